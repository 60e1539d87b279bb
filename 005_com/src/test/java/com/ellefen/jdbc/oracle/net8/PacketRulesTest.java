package com.ellefen.jdbc.oracle.net8;

import static org.junit.jupiter.api.Assertions.*;

import com.ellefen.jdbc.oracle.OracleImplConnection;
import com.ellefen.jdbc.oraclebase.ConnectionState;
import com.ellefen.jdbc.oraclebase.ExceptionFactory;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

// The rules the Net8 reader and writer keep, against a socket the test plays the server on
class PacketRulesTest {

  private Socket client;
  private Socket server;
  private NetSession session;

  @BeforeEach
  void connect() throws Exception {
    // The listening socket is closed once accepted; the client and server sockets stay open for
    // the test.
    try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      client = new Socket(InetAddress.getLoopbackAddress(), listener.getLocalPort());
      server = listener.accept();
      // A 10-second read timeout makes a packet that never comes fail the test instead of hanging
      // it.
      server.setSoTimeout(10000);
    }
    // The session uses an SDU of 2048.
    session = new NetSession(client, new OracleImplConnection(), 2048, new ExceptionFactory(), new ConnectionState());
  }

  @AfterEach
  void close() throws Exception {
    client.close();
    server.close();
  }

  // A packet as the server frames it: 2-byte length, or 4-byte once the session is wide
  private static byte[] packet(boolean wide, int type, int... body) {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The length counts the 8-byte header, e.g. a 3-byte body gives 11: 00 0b 00 00 in the 2-byte
    // framing, 00 00 00 0b in the 4-byte framing.
    int length = 8 + body.length;
    if (wide) {
      out.write(length >> 24);
      out.write(length >> 16);
    }
    out.write(length >> 8);
    out.write(length);
    if (!wide) {
      out.write(0);
      out.write(0);
    }
    out.write(type);
    out.write(0);
    out.write(0);
    out.write(0);
    for (int b : body) {
      out.write(b);
    }
    return out.toByteArray();
  }

  private void serverSends(byte[]... packets) throws Exception {
    OutputStream out = server.getOutputStream();
    for (byte[] p : packets) {
      out.write(p);
    }
    out.flush();
  }

  @Test
  void lengthsAndChunkedValuesAcrossPackets() throws Exception {
    // Each DATA packet starts with two zero flag bytes; 0x84 marks a negative 4-byte value and
    // 0xff a null. The chunk of 2 ends with 'e' after the next packet's flag bytes, and a 0 chunk
    // length ends the value.
    serverSends(
        packet(false, 6, 0, 0,
            4, 1, 2, 3, 4,            // UB4 length with 4 bytes
            4, 9, 9, 9, 9,            // skipped UB4 with 4 bytes
            0x84, 9, 9, 9, 9,         // skipped SB4, negative, 4 bytes
            0xff,                     // null chunked value
            0xfe, 3, 'a', 'b', 'c', 2, 'd'),   // chunked value, going on in the next packet
        packet(false, 6, 0, 0, 'e', 0, 42));
    MessageSender sender = new MessageSender(session);
    sender.readHeader();
    PacketReader reader = session.getReader();
    assertEquals(0x01020304, reader.readLengthInt());
    reader.skipLengthInt();
    reader.skipSignedLength();
    assertEquals(-1, reader.readChunked(new byte[][] {new byte[8]}));
    // The chunked value is read as 'abc' plus 'de', across the packet boundary.
    assertEquals("abcde", new String(reader.readBytesOfLength(2)));
    assertEquals(42, reader.readByte());
  }

  // A break in the middle of a response: the reader gives HY008, the sender answers the
  // reset marker in the session's framing, and reading goes on with the next DATA packet
  @ParameterizedTest
  @ValueSource(booleans = {false, true})
  void breakMarkerIsAnsweredWithReset(boolean wide) throws Exception {
    if (wide) {
      // This switches the session to 4-byte lengths, so that both framings are checked.
      session.legacyFraming = false;
      session.minFrameLength = 4;
    }
    // Two marker packets (type 12) come mid-response, 1 0 1 and then 1 0 2, followed by a DATA
    // packet carrying the result code 8.
    serverSends(packet(wide, 6, 0, 0),
        packet(wide, 12, 1, 0, 1),
        packet(wide, 12, 1, 0, 2),
        packet(wide, 6, 0, 0, 8));
    MessageSender sender = new MessageSender(session);
    sender.readHeader();
    assertEquals(8, sender.readResultCode());
    // The reset is 11 bytes: an 8-byte header and a 3-byte marker body.
    byte[] reset = new byte[11];
    new DataInputStream(server.getInputStream()).readFully(reset);
    // The answer is the reset marker, framed as the session frames its packets.
    assertArrayEquals(packet(wide, 12, 1, 0, 2), reset);
  }

  @Test
  void lostConnectionIsAnSQLException() throws Exception {
    // Closing the server side makes the client's read hit end of stream, which must surface as
    // 7002 with SQLState 08S01.
    server.close();
    SQLException e = assertThrows(SQLException.class, () -> new MessageSender(session).readHeader());
    assertEquals(7002, e.getErrorCode());
    assertEquals("08S01", e.getSQLState());
  }
}
