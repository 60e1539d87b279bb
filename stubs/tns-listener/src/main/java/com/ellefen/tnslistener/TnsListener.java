/*
 * Stand-in for an Oracle listener and the server behind it, which can't be had
 * here. It speaks TNS on loopback: it reads CONNECT and answers with ACCEPT,
 * REFUSE, REDIRECT or RESEND as its service table says, then answers the
 * connection's first message over DATA packets and a client's break with the
 * break and reset markers. There is no SQL behind it.
 *
 *   java -cp 'lib/*' com.ellefen.tnslistener.TnsListener <port> [service=action ...]
 *
 * action: accept, refuse, resend (RESEND once, then ACCEPT) or redirect:<port>
 * (to a listener on that port of the same host). With no services, every
 * service is accepted; a service not in the table is refused. The highest TNS
 * version it accepts comes from -Dtnslistener.version (default 315; from 315
 * on, packets after ACCEPT carry 4-byte lengths).
 */
package com.ellefen.tnslistener;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TnsListener implements Closeable {

  private static final int CONNECT = 1, ACCEPT = 2, REFUSE = 4, REDIRECT = 5, DATA = 6, RESEND = 11, MARKER = 12;
  private static final int SDU = 8192;
  private static final int TTC_VERSION = 6;
  private static final Pattern SERVICE = Pattern.compile("\\(SERVICE_NAME=([^)]*)\\)", Pattern.CASE_INSENSITIVE);

  private final ServerSocket server;
  private final int version;
  private final Map<String, String> services = new HashMap<>();
  private final List<Socket> sockets = new CopyOnWriteArrayList<>();

  /**
   * Listens on the loopback port (0 for a free one), accepting TNS versions up
   * to the given one; services maps a service name to its action.
   */
  public TnsListener(int port, int version, Map<String, String> services) throws IOException {
    this.version = version;
    services.forEach((name, action) -> this.services.put(name.toUpperCase(), action));
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    Thread acceptor = new Thread(this::acceptConnections, "tns-listener");
    acceptor.setDaemon(true);
    acceptor.start();
  }

  public int getPort() {
    return server.getLocalPort();
  }

  public void close() throws IOException {
    server.close();
    for (Socket socket : sockets) {
      socket.close();
    }
  }

  private void acceptConnections() {
    try {
      while (true) {
        Socket socket = server.accept();
        sockets.add(socket);
        Thread session = new Thread(() -> serve(socket), "tns-session");
        session.setDaemon(true);
        session.start();
      }
    } catch (IOException e) {
      // closed
    }
  }

  private void serve(Socket socket) {
    try (socket) {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      OutputStream out = socket.getOutputStream();
      boolean resent = false;
      while (true) {
        byte[] connect = readPacket(in, false);
        if (connect[4] != CONNECT) {
          return;
        }
        ByteBuffer body = ByteBuffer.wrap(connect);
        int clientVersion = body.getShort(8);
        int sdu = body.getShort(14) & 0xffff;
        int tdu = body.getShort(16) & 0xffff;
        if (clientVersion >= 315) {
          sdu = body.getInt(58);
          tdu = body.getInt(62);
        }
        int dataLength = body.getShort(24) & 0xffff;
        int dataOffset = body.getShort(26) & 0xffff;
        String connectData = connect.length >= dataOffset + dataLength
            ? new String(connect, dataOffset, dataLength, StandardCharsets.ISO_8859_1)
            // a long connect string follows in a DATA packet, after its two flag bytes
            : new String(readPacket(in, false), 10, dataLength, StandardCharsets.ISO_8859_1);
        Matcher m = SERVICE.matcher(connectData);
        String service = m.find() ? m.group(1).trim() : "";
        String action = services.isEmpty() ? "accept" : services.get(service.toUpperCase());
        if (action == null) {
          refuse(out, "listener does not know of service " + service);
          return;
        } else if (action.equals("refuse")) {
          refuse(out, "service " + service + " refuses connections");
          return;
        } else if (action.startsWith("redirect:")) {
          byte[] address = ("(ADDRESS=(PROTOCOL=tcp)(HOST=" + socket.getLocalAddress().getHostAddress()
              + ")(PORT=" + action.substring(9) + "))").getBytes(StandardCharsets.ISO_8859_1);
          send(out, false, REDIRECT, ByteBuffer.allocate(2 + address.length)
              .putShort((short) address.length).put(address).array());
          return;
        } else if (action.equals("resend") && !resent) {
          resent = true;
          send(out, false, RESEND, new byte[0]);
        } else {
          int accepted = Math.min(clientVersion, version);
          accept(out, accepted, Math.min(sdu, SDU), tdu);
          converse(in, out, accepted >= 315);
          return;
        }
      }
    } catch (IOException e) {
      // the client went away
    } finally {
      sockets.remove(socket);
    }
  }

  private void refuse(OutputStream out, String reason) throws IOException {
    byte[] text = reason.getBytes(StandardCharsets.ISO_8859_1);
    send(out, false, REFUSE, ByteBuffer.allocate(4 + text.length)
        .put((byte) 34).put((byte) 0).putShort((short) text.length).put(text).array());
  }

  // ACCEPT: version, options, SDU, TDU, byte order, data length and offset, two flags,
  // and from version 315 on, four reserved shorts and the 32-bit SDU and TDU
  private void accept(OutputStream out, int accepted, int sdu, int tdu) throws IOException {
    ByteBuffer body = ByteBuffer.allocate(accepted >= 315 ? 32 : 16);
    body.putShort((short) accepted).putShort((short) 0)
        .putShort((short) Math.min(sdu, 0xffff)).putShort((short) Math.min(tdu, 0xffff))
        .putShort((short) 0x0100).putShort((short) 0).putShort((short) (8 + body.capacity()))
        .put((byte) 0).put((byte) 0);
    if (accepted >= 315) {
      body.putLong(0).putInt(sdu).putInt(tdu);
    }
    send(out, false, ACCEPT, body.array());
  }

  // After ACCEPT: answers the first message, and a break
  private void converse(DataInputStream in, OutputStream out, boolean wide) throws IOException {
    while (true) {
      byte[] packet = readPacket(in, wide);
      if (packet[4] == DATA && packet.length > 10 && packet[10] == 1) {
        send(out, wide, DATA, answerFirstMessage(packet));
      } else if (packet[4] == MARKER && packet.length == 11 && packet[10] == 1) {
        // break: answer with break, wait for the client's reset, reset, then end the call
        send(out, wide, MARKER, new byte[] {1, 0, 1});
        byte[] reset;
        do {
          reset = readPacket(in, wide);
        } while (!(reset[4] == MARKER && reset.length == 11 && reset[10] == 2));
        send(out, wide, MARKER, new byte[] {1, 0, 2});
        send(out, wide, DATA, new byte[] {0, 0, 4});
      }
    }
  }

  // The first message lists the client's versions (ending with 0) and its name;
  // the answer holds the highest version both speak and the server's banner
  private byte[] answerFirstMessage(byte[] packet) {
    int chosen = 0;
    for (int i = 11; i < packet.length && packet[i] != 0; i++) {
      if (packet[i] <= TTC_VERSION) {
        chosen = Math.max(chosen, packet[i]);
      }
    }
    byte[] banner = ("TNS listener stand-in, TNS version " + version).getBytes(StandardCharsets.ISO_8859_1);
    return ByteBuffer.allocate(6 + banner.length)
        .putShort((short) 0).put((byte) 1).put((byte) chosen).put((byte) 0).put(banner).put((byte) 0).array();
  }

  private static byte[] readPacket(DataInputStream in, boolean wide) throws IOException {
    byte[] header = new byte[8];
    in.readFully(header);
    int length = wide ? ByteBuffer.wrap(header).getInt() : ByteBuffer.wrap(header).getShort() & 0xffff;
    byte[] packet = Arrays.copyOf(header, length);
    in.readFully(packet, 8, length - 8);
    return packet;
  }

  private static void send(OutputStream out, boolean wide, int type, byte[] body) throws IOException {
    ByteBuffer packet = ByteBuffer.allocate(8 + body.length);
    if (wide) {
      packet.putInt(packet.capacity());
    } else {
      packet.putShort((short) packet.capacity()).putShort((short) 0);
    }
    packet.put((byte) type).put((byte) 0).putShort((short) 0).put(body);
    out.write(packet.array());
    out.flush();
  }

  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("usage: TnsListener <port> [service=accept|refuse|resend|redirect:<port> ...]");
      System.exit(1);
    }
    Map<String, String> services = new HashMap<>();
    for (int i = 1; i < args.length; i++) {
      String[] entry = args[i].split("=", 2);
      services.put(entry[0], entry.length > 1 ? entry[1] : "accept");
    }
    TnsListener listener = new TnsListener(Integer.parseInt(args[0]),
        Integer.getInteger("tnslistener.version", 315), services);
    System.out.println("TNS listener stand-in on " + InetAddress.getLoopbackAddress().getHostAddress()
        + ":" + listener.getPort() + ", Ctrl-C stops it");
    Thread.currentThread().join();
  }
}
