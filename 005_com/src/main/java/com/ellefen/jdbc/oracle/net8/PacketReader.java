/*
 * Decodes the receive side of a packet-framed network protocol. A subclass supplies fillPacket to
 * load the next packet into buffer, and this class walks that buffer with position and remaining.
 * The scalar readers decode variable-length integers whose first byte gives the byte count and
 * sign. The chunked readers assemble values split into length-prefixed chunks, calling
 * readNextPacket whenever remaining reaches zero so a value can span packets. readPacket and
 * readFromStream work on raw bytes from the stream: they check lengths, decrypt and verify
 * checksums using state held in the shared NetSession, and rewrite the length header. The buffer
 * must be primed with reset or fetchPacket before the read methods run, because they index buffer
 * directly.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.jdbc.oraclebase.CharDecoder;
import com.ellefen.oracleutil.ByteChunker;
import com.ellefen.oracleutil.ByteSink;
import com.ellefen.oracleutil.DataBuffer;
import com.ellefen.oracleutil.Diagnostics;
import com.ellefen.oracleutil.NetException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Arrays;

public abstract class PacketReader {

  private static String footprint = "$Revision: #56 $";

  /**
   * Supplied by the subclass. reset, fetchPacket and readNextPacket call it and then rely on
   * buffer, position, remaining and packetType describing the newly loaded packet.
   */
  protected abstract void fillPacket() throws NetException, SQLException;

  /**
   * Shared connection state: framing style, chunk-length format, ciphers, checksum keys, the error
   * factory, and the socket used for raw writes and timeouts.
   */
  protected NetSession session;

  /**
   * Next byte to be read.
   */
  protected int position;

  /**
   * Where to stop reading; one past the last valid entry.
   */
  protected int limit;

  /**
   * Bytes left in buffer
   */
  public int remaining;

  /**
   * Holds the current packet. Read methods index it directly, so position plus remaining must stay
   * within its length.
   */
  protected byte[] buffer;

  /**
   * Length last passed to setCapacity, which is also buffer's length after that call.
   */
  protected int capacity;

  /**
   * Type byte of the last packet read by readPacket, taken from offset 4 of its header;
   * readNextPacket checks it after each fill.
   */
  protected int packetType;

  /**
   * When set, the multi-chunk readers treat a length of 254 that follows a chunk shorter than 254
   * as a marker, and read the real length after it.
   */
  protected boolean chunked;

  /**
   * Returned by readLengthBytes for a zero length, so that case allocates nothing.
   */
  protected static byte[] EMPTY_BYTES = new byte[0];

  /**
   * Smallest packet length checkPacketLength accepts.
   */
  protected final int headerSize = 8;

  protected int mark = 0;

  /**
   * Raw input read by readFromStream; reads from it bypass buffer and the packet counters.
   */
  protected InputStream stream;

  /**
   * Allocates a fresh buffer only when the size changes, so any bytes in the old buffer are
   * dropped; an equal size keeps the buffer and its contents.
   */
  public void setCapacity(int toSet) {
    if (toSet != capacity) {
      capacity = toSet;
      buffer = new byte[capacity];
    }
  }

  /**
   * Reads a big-endian value at an absolute index without moving position or remaining: two bytes
   * under legacy framing, four otherwise. Example: in legacy mode, bytes 0x01 0x2C give 300.
   */
  public int readIntAt(int index) {
    int result;

    if (session.legacyFraming)
      result = (((buffer[index]) & 0x00FF) << 8) + ((buffer[index + 1]) & 0xFF);

    else
      result =
        (buffer[index] << 24) + (((buffer[index + 1]) & 0xFF) << 16) + (((buffer[index + 2]) & 0xFF) << 8) +
        ((buffer[index + 3]) & 0xFF);

    return result;
  }

  public void resetMark() {
    mark = 0;
  }

  public int getMark() {
    return mark;
  }

  /**
   * Hands out the session's send buffer; getFormatB below returns its receive buffer.
   */
  public DataBuffer getFormatA() {
    return (session.sendBuffer);
  }

  public DataBuffer getFormatB() {
    return (session.recvBuffer);
  }

  /**
   * Returns the network packet type for the last fetched packet.
   * 
   * @return the packet type.
   */
  public int getPacketType() {
    return packetType;
  }

  /**
   * Reads and returns the single next byte from the stream.
   */
  public byte readByte() throws NetException, SQLException {

    // Refills only when the packet is used up, so remaining must be accurate. readNextPacket
    // leaves remaining above zero, so the index below points at payload.
    if (0 == remaining)
      readNextPacket();

    final byte retval = buffer[position];

    ++position;
    --remaining;

    return retval;
  }

  /**
   * Same refill rule as readByte, but the byte is only passed over.
   */
  public void skipByte() throws NetException, SQLException {
    if (0 == remaining)
      readNextPacket();

    ++position;
    --remaining;
  }

  /**
   * Decodes a signed length whose first byte is an indicator. 0 means zero; 1 or 2 gives the
   * number of big-endian bytes that follow; -127 or -126 mean the same counts negated. Example:
   * 0x02 0x01 0x2C gives 300, and 0x81 0x05 gives -5. Any other indicator is reported through
   * Diagnostics and 0 is returned.
   */
  public final short readLengthShort() throws NetException, SQLException // B2
  {
    // With at least three bytes left, the largest form fits in this packet, so the buffer is read
    // directly and remaining is adjusted once. Otherwise each byte goes through readByte, which
    // can cross into the next packet.
    if (remaining >= 3) {
      switch (buffer[position++]) {
      case -127:
        remaining -= 2;
        return (short) -(buffer[position++]&0xff);
      case -126:
        remaining -= 3;
        return (short) -((buffer[position++] << 8) + (buffer[position++]&0xFF));
      case 0:
        --remaining;
        return 0;
      case 1:
        remaining -= 2;
        return (short) (buffer[position++]&0xff);
      case 2:
        remaining -= 3;
        return (short) ((buffer[position++] << 8) + (buffer[position++]&0xFF));
      default:
        Diagnostics.check("Unexpected length indicator for readB2", false);
        return (short) 0;
      }
    }

    switch (readByte()) {
    case -127:
      return (short) -(readByte()&0xff);
    case -126:
      return (short) -((readByte() << 8) + (readByte()&0xFF));
    case 0:
      return 0;
    case 1:
      return (short) (readByte()&0xff);
    case 2:
      return (short) ((readByte() << 8) + (readByte()&0xFF));
    default:
      Diagnostics.check("Unexpected length indicator for readB2", false);
      return (short) 0;
    }
  }

  /**
   * Consumes the same encoding as readLengthShort without building the value. Indicators with the
   * same byte count share a branch, because the sign does not change how much is skipped.
   */
  public final void skipLengthShort() throws NetException, SQLException // B2
  {
    if (remaining >= 3) {
      switch (buffer[position++]) {
      case 1:
      case -127:
        remaining -= 2;
        position++;
        return;
      case 2:
      case -126:
        remaining -= 3;
        position += 2;
        return;
      case 0:
        --remaining;
        return;
      default:
        Diagnostics.check("Unexpected length indicator for readB2", false);
        return;
      }
    }

    switch (readByte()) {
    case 0:
      break;
    case 1:
    case -127:
      skipByte();
      break;
    case 2:
    case -126:
      skipByte();
      skipByte();
      break;
    default:
      Diagnostics.check("Unexpected length indicator for readB2", false);
    }
  }

  /**
   * Reads the same indicator-prefixed form, then masks to 16 bits, so a negative form wraps: 0x81
   * 0x05 gives -5 and then 65531. Unlike readLengthShort it has no in-buffer fast path and always
   * goes through readByte.
   */
  public final int readUnsignedB2() throws NetException, SQLException {
    int retval;

    switch (readByte()) // UB2
    {
    case 0:
      retval = 0;
      break;
    case 1:
      retval = (readByte()&0xff);
      break;
    case 2:
      retval = (readByte()&0xff) << 8;
      retval += (readByte()&0xff);
      break;
    case -127:
      retval = -(readByte()&0xff);
      break;
    case -126:
      retval = (readByte()&0xff) << 8;
      retval = -((readByte()&0xff) + retval);
      break;
    default:
      retval = 0;
      Diagnostics.check("Unexpected length indicator for readUB2", false);
    }

    return retval & 0xffff;
  }

  /**
   * Skips the form read by readUnsignedB2; the two-byte forms use skipBytes, which can also cross
   * packets.
   */
  public final void skipUnsignedB2() throws NetException, SQLException {
    switch (readByte()) // UB2
    {
    case 0:
      break;
    case 1:
    case -127:
      skipByte();
      break;
    case 2:
    case -126:
      skipBytes(2);
      break;
    default:
      Diagnostics.check("Unexpected length indicator for readUB2", false);
    }
  }

  /**
   * Does the same as skipLengthShort, including the three-byte fast path.
   */
  public void skipVarLengthB2() throws NetException, SQLException // B2
  {
    if (remaining >= 3) {
      switch (buffer[position++]) {
      case 1:
      case -127:
        remaining -= 2;
        position++;
        return;
      case 2:
      case -126:
        remaining -= 3;
        position += 2;
        return;
      case 0:
        --remaining;
        return;
      default:
        Diagnostics.check("Unexpected length indicator for skipB2", false);
        return;
      }
    }

    switch (readByte()) {
    case 0:
      break;
    case 1:
    case -127:
      readByte();
      break;
    case 2:
    case -126:
      readByte();
      readByte();
      break;
    default:
      Diagnostics.check("Unexpected length indicator for readB4", false);
    }
  }

  /**
   * Four-byte counterpart: an indicator of 0 to 4 gives the number of big-endian bytes that
   * follow, with no negative forms. Example: 0x03 0x01 0x00 0x00 gives 65536. The fast path needs
   * five bytes, the length of the longest form.
   */
  public final int readLengthInt() throws NetException, SQLException // B4
  {
    if (remaining >= 5) {
      switch (buffer[position++]) {
      case 0:
        --remaining;
        return 0;
      case 1:
        remaining -= 2;
        return buffer[position++]&0xff;
      case 2:
        remaining -= 3;
        return ((buffer[position++]&0xFF) << 8) + (buffer[position++]&0xff);
      case 3:
        remaining -= 4;
        return (buffer[position++]&0xFF) << 16 | (buffer[position++]&0xFF) << 8 | buffer[position++]&0xFF;
      case 4:
        remaining -= 5;
        return (buffer[position++]&0xFF) << 24 | (buffer[position++]&0xFF) << 16 | (buffer[position++]&0xFF) << 8
            | buffer[position++]&0xFF;
      default:
        Diagnostics.check("Unexpected length indicator for readB4", false);
        return 0;
      }
    }

    switch (readByte()) {
    case 0:
      return 0;
    case 1:
      return readByte()&0xff;
    case 2:
      return ((readByte()&0xFF) << 8) + (readByte()&0xff);
    case 3:
      return (readByte()&0xFF) << 16 | (readByte()&0xFF) << 8 | readByte()&0xFF;
    case 4:
      return (readByte()&0xFF) << 24 | (readByte()&0xFF) << 16 | (readByte()&0xFF) << 8 | readByte()&0xFF;
    default:
      Diagnostics.check("Unexpected length indicator for readB4", false);
      return 0;
    }
  }

  /**
   * Skips what readLengthInt reads. On an unknown indicator, the indicator byte has already been
   * consumed in both paths.
   */
  public final void skipLengthInt() throws NetException, SQLException // B4
  {
    if (remaining >= 5) {
      switch (buffer[position++]) {
      case 0:
        --remaining;
        return;
      case 1:
        remaining -= 2;
        position++;
        return;
      case 2:
        remaining -= 3;
        position += 2;
        return;
      case 3:
        remaining -= 4;
        position += 3;
        return;
      case 4:
        remaining -= 5;
        position += 4;
        return;
      default:
        break;
      }
      Diagnostics.check("Unexpected length indicator for skipB4", false);
      return;
    }

    switch (readByte()) {
    case 0:
      break;
    case 1:
      readByte();
      break;
    case 2:
      readByte();
      readByte();
      break;
    case 3:
      readByte();
      readByte();
      readByte();
      break;
    case 4:
      readByte();
      readByte();
      readByte();
      readByte();
      break;
    default:
      Diagnostics.check("Unexpected length indicator for readB4", false);
    }
  }

  /**
   * Reads indicators 0 to 4 and their negated forms -127 to -124, each followed by that many
   * big-endian bytes. The four-byte forms widen to long before shifting by 24, so a top byte of
   * 0x80 or more stays positive: 0x04 0xFF 0xFF 0xFF 0xFF gives 4294967295.
   */
  public final long readLengthLong() throws NetException, SQLException
  {
    long retval;

    switch (readByte()) {
    case 0:
      retval = 0;
      break;
    case 1:
      retval = (readByte()&0xff);
      break;
    case 2:
      retval = (readByte()&0xff) << 8;
      retval += (readByte()&0xff);
      break;
    case 3:
      retval = (readByte()&0xff) << 16;
      retval += (readByte()&0xff) << 8;
      retval += readByte()&0xff;
      break;
    case 4:
      retval = ((long) (readByte()&0xff)) << 24;
      retval += (readByte()&0xff) << 16;
      retval += (readByte()&0xff) << 8;
      retval += (readByte()&0xff);
      break;
    case -127:
      retval = -(readByte()&0xff);
      break;
    case -126:
      retval = (readByte()&0xff) << 8;
      retval = -((readByte()&0xff) + retval);
      break;
    case -125:
      retval = -((readByte()&0xff) << 16);
      retval += -(readByte()&0xff) << 8;
      retval += -(readByte()&0xff);
      break;
    case -124:
      retval = -(((long) (readByte()&0xff)) << 24);
      retval += -(readByte()&0xff) << 16;
      retval += -(readByte()&0xff) << 8;
      retval += -(readByte()&0xff);
      break;
    default:
      retval = 0;
      Diagnostics.check("Unexpected length indicator for readB4", false);
    }

    return retval;
  }

  /**
   * Skips any form readLengthLong accepts; the fast path needs five bytes, enough for the longest.
   */
  public final void skipSignedLength() throws NetException, SQLException // SB4
  {
    if (remaining >= 5) {
      switch (buffer[position++]) {
      case 1:
      case -127:
        remaining -= 2;
        position++;
        return;
      case 2:
      case -126:
        remaining -= 3;
        position += 2;
        return;
      case 3:
      case -125:
        remaining -= 4;
        position += 3;
        return;
      case 4:
      case -124:
        remaining -= 5;
        position += 4;
        return;
      case 0:
        --remaining;
        return;
      default:
        break;
      }
      Diagnostics.check("Unexpected length indicator for skipSB4", false);
      return;
    }

    switch (readByte()) {
    case 0:
      break;
    case 1:
    case -127:
      readByte();
      break;
    case 2:
    case -126:
      readByte();
      readByte();
      break;
    case 3:
    case -125:
      readByte();
      readByte();
      readByte();
      break;
    case 4:
    case -124:
      readByte();
      readByte();
      readByte();
      readByte();
      break;
    default:
      Diagnostics.check("Unexpected length indicator for readB4", false);
    }
  }

  /**
   * Extends the same scheme to eight value bytes: indicators 1 to 8 are positive and -127 to -120
   * negative. Forms of four or more bytes cast each byte to long before shifting, since an int
   * shift by 32 or more would wrap. Example: 0x05 0x01 0x00 0x00 0x00 0x00 gives 4294967296.
   */
  public final long readSignedLength8() throws NetException, SQLException {
    switch (readByte()) {
    case 0:
      return 0;
    case 1:
      return (readByte()&0xff);
    case 2:
      return ((readByte()&0xff) << 8) + (readByte()&0xff);
    case 3:
      return (readByte()&0xff) << 16 | (readByte()&0xff) << 8 | readByte()&0xff;
    case 4:
      return (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16 | (long) (readByte()&0xff) << 8 | readByte()&0xff;
    case 5:
      return (long) (readByte()&0xff) << 32 | (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16
          | (long) (readByte()&0xff) << 8 | readByte()&0xff;
    case 6:
      return (long) (readByte()&0xff) << 40 | (long) (readByte()&0xff) << 32 | (long) (readByte()&0xff) << 24
          | (long) (readByte()&0xff) << 16 | (long) (readByte()&0xff) << 8 | readByte()&0xff;
    case 7:
      return (long) (readByte()&0xff) << 48 | (long) (readByte()&0xff) << 40 | (long) (readByte()&0xff) << 32
          | (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16 | (long) (readByte()&0xff) << 8 | readByte()&0xff;
    case 8:
      return (long) (readByte()&0xff) << 56 | (long) (readByte()&0xff) << 48 | (long) (readByte()&0xff) << 40
          | (long) (readByte()&0xff) << 32 | (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16
          | (long) (readByte()&0xff) << 8 | readByte()&0xff;
    case -127:
      return -(readByte()&0xff);
    case -126:
      return -(((readByte()&0xff) << 8) + (readByte()&0xff));
    case -125:
      return -((readByte()&0xff) << 16 | (readByte()&0xff) << 8 | readByte()&0xff);
    case -124:
      return -((long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16 | (long) (readByte()&0xff) << 8 | readByte()&0xff);
    case -123:
      return -((long) (readByte()&0xff) << 32 | (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16
          | (long) (readByte()&0xff) << 8 | readByte()&0xff);
    case -122:
      return -((long) (readByte()&0xff) << 40 | (long) (readByte()&0xff) << 32 | (long) (readByte()&0xff) << 24
          | (long) (readByte()&0xff) << 16 | (long) (readByte()&0xff) << 8 | readByte()&0xff);
    case -121:
      return -((long) (readByte()&0xff) << 48 | (long) (readByte()&0xff) << 40 | (long) (readByte()&0xff) << 32
          | (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16 | (long) (readByte()&0xff) << 8 | readByte()&0xff);
    case -120:
      return -((long) (readByte()&0xff) << 56 | (long) (readByte()&0xff) << 48 | (long) (readByte()&0xff) << 40
          | (long) (readByte()&0xff) << 32 | (long) (readByte()&0xff) << 24 | (long) (readByte()&0xff) << 16
          | (long) (readByte()&0xff) << 8 | readByte()&0xff);
    default:
      Diagnostics.check("Unexpected length indicator for readS8", false);
      return 0;
    }
  }

  /**
   * Takes the bytes available between position and limit, then reads the rest straight from the
   * raw stream with readFromStream. It measures what is available as limit minus position and
   * leaves remaining unchanged, unlike readBytesFully, which stays within packet framing.
   */
  public void readBytes(byte[] toFill, int offset, int length) throws NetException, SQLException {
    int partial_length = limit - position;

    if (length <= partial_length) {
      if (length < 15) {
        // very short length, copy byte by byte
        while (length > 0) {
          toFill[offset++] = buffer[position++];
          length--;
        }
      }
      else {
        System.arraycopy(buffer, position, toFill, offset, length);
        position += length;
      }
    }
    else {
      if (partial_length < 15) {
        // very short partial_length, copy byte by byte
        int count = partial_length;
        while (count > 0) {
          toFill[offset++] = buffer[position++];
          count--;
        }
      }
      else {
        System.arraycopy(buffer, position, toFill, offset, partial_length);
        position += partial_length;
        offset += partial_length;
      }

      // Example: a length of 40 with 10 bytes before limit copies those 10, then asks the stream
      // for 30 more, written after them.
      readFromStream(toFill, offset, length - partial_length);
    }
  }

  /**
   * Copies across packet boundaries: it empties the current packet, loads the next with
   * readNextPacket and recurses for the rest, one level per packet. Example: length 100 with
   * remaining 30 copies 30, refills, then recurses for 70.
   */
  public void readBytesFully(byte[] toFill, int offset, int length) throws NetException, SQLException {
    if (length <= remaining) {
      if (length < 15) {
        // very short length, copy byte by byte
        while (length > 0) {
          toFill[offset++] = buffer[position++];
          length--;
          remaining--;
        }
      }
      else {
        System.arraycopy(buffer, position, toFill, offset, length);
        position += length;
        remaining -= length;
      }
    }
    else {
      if (remaining < 15) {
        // very short remaining, copy byte by byte
        int count = remaining;
        while (count > 0) {
          toFill[offset++] = buffer[position++];
          count--;
        }
      }
      else {
        System.arraycopy(buffer, position, toFill, offset, remaining);
        position += remaining;
        offset += remaining;
      }

      int partial_length = length - remaining;

      // The byte-by-byte branch above leaves remaining untouched, so it is cleared here before the
      // next packet is loaded.
      remaining = 0;

      readNextPacket();

      // Recursive call
      readBytesFully(toFill, offset, partial_length);
    }
  }

  /**
   * Advances across as many packets as needed; a zero or negative length does nothing.
   */
  public void skipBytes(int length) throws NetException, SQLException {
    while (length > 0) {
      if (length <= remaining) {
        position += length;
        remaining -= length;

        break;
      }

      position += remaining;
      length -= remaining;
      remaining = 0;

      readNextPacket();
    }
  }

  /**
   * Reads two big-endian bytes with no refill check, so the caller must know both are in this
   * packet. readLittleShort, readLittleInt and readBigInt share that precondition.
   */
  public short readBigShort() {
    remaining -= 2;

    return (short) (((buffer[position++]&0xFF) << 8) + (buffer[position++]&0xFF));
  }

  public short readLittleShort() {
    remaining -= 2;

    return (short) (((buffer[position++]&0xFF)) + ((buffer[position++]&0xFF) << 8));
  }

  public int readLittleInt() {
    remaining -= 4;

    return ((buffer[position++]&0xFF)) + ((buffer[position++]&0xFF) << 8) + ((buffer[position++]&0xFF) << 16) + ((buffer[position++]&0xFF) << 24);
  }

  public int readBigInt() {
    remaining -= 4;

    return ((buffer[position++]&0xFF) << 24) + ((buffer[position++]&0xFF) << 16) + ((buffer[position++]&0xFF) << 8) + (buffer[position++]&0xFF);
  }

  /**
   * Decodes exactly length bytes, possibly spanning packets, as windows-1252 text; if that charset
   * is missing, the platform default is used.
   */
  public String readString(int length) throws NetException, SQLException {
    byte[] bytes = new byte[length];

    readBytesFully(bytes, 0, length);

    try {
      return new String(bytes, 0, length, "Cp1252");
    }
    catch (UnsupportedEncodingException x) {
      return new String(bytes, 0, length);
    }
  }

  /**
   * Reads a "chunked" value into buf[0], replacing buf[0] with a larger array when needed. Returns the number of bytes
   * read, or -1 for a null value.
   */
  public int readChunked(byte[][] buf) throws NetException, SQLException {
    int nextChunk;
    int chunkLength;
    int chunkOffset = 0;

    // Reads the header byte from the buffer when one is available, sparing readByte's refill
    // check.
    if (remaining >= 1) {
      chunkLength = buffer[position++] & 0xff;
      --remaining;
    }
    else
      chunkLength = readByte() & 0xff;

    // The header selects the form. 0, 253 and 255 mean null; 254 starts a sequence of
    // length-prefixed chunks that ends with a zero length; any other value is the length of a
    // single chunk that follows.
    switch (chunkLength) {
    case 0:
    case 253:
    case 255:
      return -1;
    case 254: {
      boolean firstChunk = true;

      // Chunk lengths are read with readLengthInt when the session uses four-byte chunk lengths,
      // otherwise as one unsigned byte. The loop ends at the first zero length.
      chunkLength = (session.ub4ChunkLengths ? readLengthInt() : readByte() & 0xff);

    chunkless:
      while (chunkLength > 0) {
        if (chunked) {
          // After a chunk shorter than 254 has been seen, a length of 254 is not data but is
          // followed by the real length, which is read in its place.
          if (chunkLength == 254 && !firstChunk) {
            chunkLength = (session.ub4ChunkLengths ? readLengthInt() : readByte() & 0xff);
          }

          if (chunkLength < 254) {
            firstChunk = false;
          }
        }

        // Grows the caller's array. Below 255 bytes it grows to exactly what this chunk needs,
        // otherwise to eight times its length. Example: a 1024-byte array with chunkOffset 1000
        // and chunkLength 100 becomes 8192 bytes. The test uses >=, so an exact fit also grows.
        if (chunkOffset + chunkLength >= buf[0].length)
        {
          final byte[] new_buf = new byte[buf[0].length < 255 ? chunkOffset + chunkLength : (buf[0].length << 3)];

          System.arraycopy(buf[0], 0, new_buf, 0, buf[0].length);

          buf[0] = new_buf;
        }

        int bytesToRead = chunkLength;
        int bytesRead = 0;
        boolean finished = false;

      packeted:
        while (!finished) {
          // Copies as much of the chunk as this packet holds, and loads another packet until the
          // chunk is done. Example: a 300-byte chunk with remaining 120 copies 120, refills, then
          // copies 180.
          if (bytesToRead < remaining)
            bytesRead = bytesToRead;
          else
            bytesRead = remaining;

          System.arraycopy(buffer, position, buf[0], chunkOffset, bytesRead);

          position += bytesRead;
          chunkOffset += bytesRead;
          remaining -= bytesRead;
          bytesToRead -= bytesRead;

          if (bytesToRead != 0)
            readNextPacket();
          else
            break packeted;
        }

        // The length after each chunk decides whether another chunk follows; zero ends the value,
        // and chunkOffset is then the total copied.
        nextChunk = (session.ub4ChunkLengths ? readLengthInt() : readByte()&0xff);

        if (nextChunk > 0) {
          chunkLength = nextChunk;

          continue chunkless;
        }

        break chunkless;
      }

      return chunkOffset;
    }
    default: {
      // A single chunk replaces buf[0] only when buf[0] is too short. A longer array is kept, and
      // only its first chunkLength bytes are written.
      if (chunkLength > buf[0].length)
        buf[0] = new byte[chunkLength];

      if (chunkLength <= remaining) {
        System.arraycopy(buffer, position, buf[0], chunkOffset, chunkLength);
        position += chunkLength;
        remaining -= chunkLength;
        chunkOffset += chunkLength;
      }
      else {
        // A single chunk split across packets is finished from the next packet in one copy, so the
        // rest of the chunk has to sit in that packet.
        int partialChunkSize = remaining;

        System.arraycopy(buffer, position, buf[0], chunkOffset, partialChunkSize);
        position += partialChunkSize;
        chunkOffset += partialChunkSize;

        chunkLength -= partialChunkSize;
        remaining = 0;

        readNextPacket();

        System.arraycopy(buffer, position, buf[0], chunkOffset, chunkLength);
        position += chunkLength;
        remaining -= chunkLength;
        chunkOffset += chunkLength;
      }

      return chunkOffset;
    }
    }
  }

  /**
   * Reads a "chunked" value into buf starting at off. Returns the number of bytes read, or -1 for a null value.
   */
  public int readChunkedInto(byte[] buf, int off, int len) throws NetException, SQLException {
    int nextChunk;
    int chunkLength;
    int chunkOffset = 0;

    if (remaining >= 1) {
      chunkLength = buffer[position++] & 0xff;
      --remaining;
    }
    else
      chunkLength = readByte() & 0xff;

    // Same header and chunk rules as readChunked, but bytes land in buf from off onward and the
    // array is never grown, so it must have room for the whole value.
    switch (chunkLength) {
    case 0:
    case 253:
    case 255:
      return -1;
    case 254: {
      boolean firstChunk = true;

      chunkLength = (session.ub4ChunkLengths ? readLengthInt() : readByte() & 0xff);

    chunkless:
      while (chunkLength > 0) {
        if (chunked) {
          if (chunkLength == 254 && !firstChunk) {
            chunkLength = (session.ub4ChunkLengths ? readLengthInt() : readByte() & 0xff);
          }

          if (chunkLength < 254) {
            firstChunk = false;
          }
        }

        int bytesToRead = chunkLength;
        int bytesRead = 0;
        boolean finished = false;

      packeted:
        while (!finished) {
          if (bytesToRead < remaining)
            bytesRead = bytesToRead;
          else
            bytesRead = remaining;

          System.arraycopy(buffer, position, buf, (off + chunkOffset), bytesRead);

          position += bytesRead;
          chunkOffset += bytesRead;
          remaining -= bytesRead;
          bytesToRead -= bytesRead;

          if (bytesToRead != 0)
            readNextPacket();
          else
            break packeted;
        }

        nextChunk = (session.ub4ChunkLengths ? readLengthInt() : readByte()&0xff);

        if (nextChunk > 0) {
          chunkLength = nextChunk;

          continue chunkless;
        }

        break chunkless;
      }

      return chunkOffset;
    }
    default: {
      int partialChunkSize;

      if (chunkLength <= remaining) {
        System.arraycopy(buffer, position, buf, chunkOffset + off, chunkLength);
        position += chunkLength;
        remaining -= chunkLength;
        chunkOffset += chunkLength;
      }
      else {
        partialChunkSize = remaining;

        System.arraycopy(buffer, position, buf, (off + chunkOffset), partialChunkSize);
        position += partialChunkSize;
        chunkOffset += partialChunkSize;

        chunkLength -= partialChunkSize;
        remaining = 0;

        readNextPacket();

        System.arraycopy(buffer, position, buf, (off + chunkOffset), chunkLength);
        position += chunkLength;
        remaining -= chunkLength;
        chunkOffset += chunkLength;
      }

      return chunkOffset;
    }
    }
  }

  /**
   * Reads a "chunked" value and returns its bytes. For a multi-chunk value, len is the initial buffer size, which is
   * grown when needed. A null value gives an empty array.
   */
  public byte[] readBytesOfLength(int len) throws NetException, SQLException {
    int nextChunk;
    int chunkLength;
    int chunkOffset = 0;
    byte[] res = null;

    if (remaining >= 1) {
      chunkLength = buffer[position++] & 0xff;
      --remaining;
    }
    else
      chunkLength = readByte() & 0xff;

    switch (chunkLength) {
    case 0:
    case 253:
    case 255:
      return new byte[0];
    case 254: {
      boolean firstChunk = true;

      // A multi-chunk value starts in a len-byte array. Each chunk that would overflow it
      // multiplies the size by eight, and the result is trimmed to the bytes read. Example: with
      // len 100 and chunks of 60 and 60, the second chunk needs 120, more than 100, so the array
      // becomes 800 bytes and is then trimmed to 120.
      res = new byte[len];
      chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));

    chunkless:
      while (chunkLength > 0) {
        if (chunked) {
          if (chunkLength == 254 && !firstChunk) {
            chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));
          }

          if (chunkLength < 254) {
            firstChunk = false;
          }
        }

        if ((chunkOffset + chunkLength) > len)
        {
          final byte[] new_buf = new byte[len << 3];

          System.arraycopy(res, 0, new_buf, 0, len);

          res = new_buf;
          len = len << 3;
        }

        int bytesToRead = chunkLength;
        int bytesRead = 0;
        boolean finished = false;

      packeted:
        while (!finished) {
          if (bytesToRead < remaining)
            bytesRead = bytesToRead;
          else
            bytesRead = remaining;

          System.arraycopy(buffer, position, res, chunkOffset, bytesRead);

          position += bytesRead;
          chunkOffset += bytesRead;
          remaining -= bytesRead;
          bytesToRead -= bytesRead;

          if (bytesToRead != 0) {
            readNextPacket();
          }
          else
            break packeted;
        }

        nextChunk = (session.ub4ChunkLengths ? readLengthInt() : readByte()&0xff);

        if (nextChunk > 0) {
          chunkLength = nextChunk;

          continue chunkless;
        }

        break chunkless;
      }

      // Now remove the trailing buffer space
      if (res.length != chunkOffset) {
        final byte[] new_buf = new byte[chunkOffset];

        System.arraycopy(res, 0, new_buf, 0, chunkOffset);

        res = new_buf;
      }

      return res;
    }
    default: {
      // A single chunk gets an array of exactly its length, so len does not matter on this path.
      res = new byte[chunkLength];

      if (chunkLength <= remaining) {
        System.arraycopy(buffer, position, res, chunkOffset, chunkLength);
        position += chunkLength;
        remaining -= chunkLength;
        chunkOffset += chunkLength;
      }
      else {
        int partialChunkSize = remaining;

        System.arraycopy(buffer, position, res, chunkOffset, partialChunkSize);
        position += partialChunkSize;
        chunkOffset += partialChunkSize;

        chunkLength -= partialChunkSize;
        remaining = 0;

        readNextPacket();

        System.arraycopy(buffer, position, res, chunkOffset, chunkLength);
        position += chunkLength;
        remaining -= chunkLength;
        chunkOffset += chunkLength;
      }
      return res;
    }
    }
  }

  /**
   * Skips a "chunked" stream.
   */
  public void skipChunked() throws NetException, SQLException {
    int chunkLength;

    // Always uses readByte for the header. It does not apply the chunked-flag rule for a 254
    // length, so every nonzero length read is skipped as data until a zero length.
    chunkLength = readByte() & 0xff;

    switch (chunkLength) {
    case 0:
    case 253:
    case 255:
      return;

    case 254: {
      chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));

      while (chunkLength > 0) {
        skipBytes(chunkLength);

        chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));
      }

      return;
    }
    default: {
      skipBytes(chunkLength);

      return;
    }
    }
  }

  public byte[] readLengthBytes() throws NetException, SQLException {
    // A leading length of zero means no value follows. Otherwise the chunked value is read, with
    // that length as the starting array size.
    int l = readLengthInt();

    return (l == 0 ? EMPTY_BYTES : readBytesOfLength(l));
  }

  public void skipLengthBytes() throws NetException, SQLException {
    // Mirrors readLengthBytes: the chunked value is skipped only when the leading length is
    // nonzero.
    if (0 != readLengthInt())
      skipChunked();
  }

  public void reset() throws NetException, SQLException {
    // Clears the counters before loading, so no bytes from the previous packet are seen;
    // fetchPacket loads without clearing.
    limit = position = remaining = 0;

    this.fillPacket();
  }

  public void fetchPacket() throws NetException, SQLException {
    this.fillPacket();
  }

  protected void readNextPacket() throws NetException, SQLException {
    // Loads packets until one has bytes left after its first two; a packet holding only those two
    // bytes is passed over.
    do {
      this.fillPacket();

      // A packet of type 12 ends the read: the session's ciphers are reinitialized and an error is
      // thrown instead of data being returned.
      if (packetType == 12) {
        session.initCiphers();

        throw session.errors.createException(6078, "HY008");
      }

      // skip two bytes of the new packet
      position += 2;
      remaining -= 2;
    }
    while (0 == remaining);
  }

  // Writes a ten-byte packet to the socket; returns false if the write fails.
  public boolean sendEmptyDataPacket() {
    byte[] packet = { 0x00, 0x0A, 0x00, 0x00, 0x06, 0x00, 0x00, 0x00, 0x00, 0x00 };

    // Writes straight to the socket's output stream, bypassing any send buffering, and flushes so
    // the bytes leave at once. Any exception is swallowed and reported as false.
    try {
      session.socket.getOutputStream().write(packet);
      session.socket.getOutputStream().flush();
    }
    catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Reads a "chunked" value and passes its bytes to the sink, starting at the given index.
   */
  public void readLongBytesTo(long index, ByteSink blob) throws NetException, SQLException {
    short chunkHeader;

    if (remaining >= 1) {
      chunkHeader = (short) (buffer[position++] & 0xff);
      --remaining;
    }
    else
      chunkHeader = (short) (readByte() & 0xff);

    // Follows readChunked's header rules, but passes each run of bytes straight from the packet
    // buffer to the sink. It advances index by the bytes written, so the value lands contiguously
    // from the starting index.
    switch (chunkHeader) {
    case 254:
      boolean firstChunk = true;
      int chunkLength;

      chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));

      while (chunkLength != 0) {
        if (chunked) {
          if (chunkLength == 254 && !firstChunk) {
            chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));
          }

          if (chunkLength < 254) {
            firstChunk = false;
          }
        }

        int bytesToCopy = chunkLength;

        // Within one chunk, writes what this packet holds and refills until the chunk is done. The
        // outer loop continues on any nonzero length, not only positive ones.
        while (bytesToCopy > 0) {
          if (bytesToCopy <= remaining) {
            blob.write(index, buffer, position, bytesToCopy);

            index += bytesToCopy;
            position += bytesToCopy;
            remaining -= bytesToCopy;

            bytesToCopy = 0;

            continue;
          }

          blob.write(index, buffer, position, remaining);
          index += remaining;

          bytesToCopy -= remaining;
          position += remaining;
          remaining = 0;

          readNextPacket();
        }

        chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));
      }

      return;
    case 0:
    case 253:
    case 255:
      return;
    default:
      // The header byte itself is the length of a single chunk. When the chunk is split, the rest
      // is written from the next packet in one call.
      if (chunkHeader <= remaining) {
        blob.write(index, buffer, position, chunkHeader);
        position += chunkHeader;
        remaining -= chunkHeader;
      }
      else {
        blob.write(index, buffer, position, remaining);
        index += remaining;
        position += remaining;

        chunkHeader -= remaining;
        remaining = 0;

        readNextPacket();

        blob.write(index, buffer, position, chunkHeader);
        position += chunkHeader;
        remaining -= chunkHeader;
      }

      return;
    }
  }

  /*
   * Passes the bytes of a "chunked" value to the decoder, which feeds toBuf's chunker. Once the value is read, the
   * chunker gets a final null block to mark the end of input and is appended to toBuf. A null value leaves toBuf as it is.
   */

  public void decodeInto(CharDecoder decoder, DataBuffer toBuf) throws Exception {
    // The chunker of toBuf collects the decoder's output. It is appended only after the
    // end-of-input write, and not at all for a null value.
    final ByteChunker utbc = toBuf.getChunker();
    int bytesAppended;

    // receives the number of bytes the decoder consumed
    final int[] bytesRead = new int[1];

    // running total of the decoder's results, passed back to it on each call
    long availableBytes = 0;

    short chunkType;

    if (remaining >= 1) // Get the chunk header
    {
      chunkType = (short) (buffer[position++] & 0xff);
      --remaining;
    }
    else
      chunkType = (short) (readByte() & 0xff);

    switch (chunkType) {
    case 254:
      boolean firstChunk = true;
      int chunkLength;

      chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));

      while (chunkLength != 0) {
        if (chunked) {
          if (chunkLength == 254 && !firstChunk) {
            chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));
          }

          if (chunkLength < 254) {
            firstChunk = false;
          }
        }

        int totalBytesToRead = chunkLength;

        while (totalBytesToRead > 0) {
          if (totalBytesToRead <= remaining) {
            // decode reports through bytesRead how many input bytes it consumed, and position
            // moves by that count, not by the length offered. Its return value is added to
            // availableBytes, which is passed to the next call.
            availableBytes += decoder.decode(availableBytes, buffer, position, totalBytesToRead, utbc, bytesRead);
            position += bytesRead[0];
            remaining -= bytesRead[0];

            totalBytesToRead = 0;

            continue;
          }

          // Offers the rest of this packet, lowers the chunk's outstanding count by what was
          // consumed, then refills and loops.
          availableBytes += decoder.decode(availableBytes, buffer, position, remaining, utbc, bytesRead);
          totalBytesToRead -= bytesRead[0];
          position += bytesRead[0];
          remaining = 0;

          readNextPacket();
        }

        chunkLength = (session.ub4ChunkLengths ? readLengthInt() : (readByte()&0xff));
      }

      utbc.write(null, 0, 0, null, 0, 0, true); // signal the end of input to the chunker

      toBuf.append(utbc);

      return;

    case 0:
    case (short) 253:
    case (short) 255:
      return;

    default:

      // A single chunk: the header byte is the length, decoded either from this packet alone or
      // from this packet and the next.
      if (chunkType <= remaining) {
        bytesAppended = decoder.decode(availableBytes, buffer, position, chunkType, utbc, bytesRead);
        availableBytes += bytesAppended;
        position += bytesRead[0];
        remaining -= bytesRead[0];
      }
      else {
        // copy already read segment
        bytesAppended = decoder.decode(availableBytes, buffer, position, remaining, utbc, bytesRead);
        availableBytes += bytesAppended;

        position += bytesRead[0];
        chunkType -= bytesRead[0];

        remaining = 0;

        // read next packet of the chunk packet
        readNextPacket();

        bytesAppended = decoder.decode(availableBytes, buffer, position, chunkType, utbc, bytesRead);
        availableBytes += bytesAppended;

        position += bytesRead[0];
        remaining -= bytesRead[0];
      }

      utbc.write(null, 0, 0, null, 0, 0, true);

      toBuf.append(utbc);

      return;
    }
  }

  /**
   * Reads "len" bytes from the stream into "buf" starting at index "off" and returns the number of bytes read.
   */
  public int readFromStream(byte[] buf, int off, int len) throws NetException, SQLException {
    int readByteCount = 0;

    int totalCount = 0;
    int timeOut;

    // Loops because a stream read can return fewer bytes than asked; each read asks only for what
    // is still missing.
    while (totalCount < len) {
      try {
        readByteCount = stream.read(buf, off + totalCount, len - totalCount);
      }
      catch (InterruptedIOException x) {
        // On a read timeout, the socket's current timeout is compared with the configured one, and
        // a differing value raises SOCKETTIMEOUT. When the timeout cannot be read, -1 is compared
        // instead.
        timeOut = -1;

        try {
          timeOut = session.socket.getSoTimeout();
        }
        catch (Exception x1) {
          // timeOut stays -1
        }
        if (timeOut != session.connection.settings.socketTimeout) {
          throw new SQLException("SOCKETTIMEOUT");
        }

        // Otherwise each pass sends the fixed packet from sendEmptyDataPacket and, while the count
        // is above zero, retries the read. A failed send, or a count that has reached zero, calls
        // handleConnectionLost.
        boolean cancelSucc = false;
        int cancelRetryCount = 5;

        while (!cancelSucc) {
          if (sendEmptyDataPacket() && cancelRetryCount > 0) {
            try {
              readByteCount = stream.read(buf, off + totalCount, len - totalCount);
              cancelSucc = true;
            }
            catch (InterruptedIOException x1) {
              cancelSucc = false;
            }
            catch (IOException x2) {
              session.connection.handleConnectionLost();
            }
          }
          else {
            // the marker could not be sent or the retries are used up
            session.connection.handleConnectionLost();
          }
          cancelRetryCount--;
        }
      }
      catch (IOException x) {
        session.connection.handleConnectionLost();
      }
      // A zero-byte read is raised as an error rather than retried, since the loop would otherwise
      // make no progress. A result of -1, end of stream, goes to handleConnectionLost.
      if (readByteCount == 0) {
        throw session.errors.createException(7004);
      }

      if (readByteCount == -1) {
        session.connection.handleConnectionLost();
      }

      totalCount += readByteCount;
    }

    return totalCount;
  }

  /**
   * Reads one packet into "buf" at "off". When encryption or checksums are in use, the packet data is decrypted and
   * checked and the length field is rewritten with the remaining length. Returns the packet length.
   */
  final int readPacket(byte[] buf, int off, int len) throws NetException, SQLException {
    int packetLength;

    // The length header is two bytes under legacy framing and four otherwise. It counts itself, so
    // the rest of the packet is the length minus the header size. Example: legacy bytes 0x00 0x2C
    // give 44, and 42 more bytes are read.
    if (session.legacyFraming) {
      readFromStream(buf, off, 2);
      packetLength = ((buf[off]&0xFF) << 8) + (buf[off + 1]&0xFF);
      // Checked before the second read, so a bad length never drives a read past the buffer.
      checkPacketLength(buf, off, packetLength);
      readFromStream(buf, off + 2, packetLength - 2);
    }
    else {
      readFromStream(buf, off, 4);
      packetLength = ((buf[off]&0xFF) << 24) + ((buf[off + 1]&0xFF) << 16) + ((buf[off + 2]&0xFF) << 8) + (buf[off + 3]&0xFF);
      checkPacketLength(buf, off, packetLength);
      readFromStream(buf, off + 4, packetLength - 4);
    }

    // The type byte sits at offset 4 in both framings.
    packetType = buf[off + 4];

    // Packets of 10 bytes or less, and an 11-byte packet of type 12, skip decryption, the checksum
    // and the length rewrite.
    if (packetLength > 10 && (packetLength != 11 || packetType != 12)) {
      if (session.negotiatedMode != 0) {
        // The last byte of an encrypted packet must be zero. end indexes that byte and is moved
        // back over each trailer byte that is removed.
        int end = packetLength - 1;

        if (buf[off + end] != 0) {
          throw session.errors.createException(7082, "HY008");
        }

        // A positive block size selects the block path, where the byte before the trailing zero
        // holds the padding count plus one.
        int blockSize = session.rc4Decrypt.getBlockSize();

        if (blockSize > 0) {
          end--;

          byte padding = (byte) (buf[off + end] - 1);

          if (padding >= blockSize) {
            throw session.errors.createException(7082, "HY008");
          }

          // Encrypted data runs from offset 10 up to end. It must be a multiple of 8 bytes for an
          // 8-byte block, and for other block sizes the check likewise rejects only lengths that
          // are not multiples of 8.
          int dataLength = end - 10;

          if (blockSize == 8) {
            if ((dataLength & 7) > 0) {
              throw session.errors.createException(7082, "HY008");
            }
          }
          else if ((dataLength & 0xf) > 0 && (dataLength & 7) > 0) {
            throw session.errors.createException(7082, "HY008");
          }

          try {
            // Modes 12, 11 and 2 decrypt in place, 8 bytes at a time. Each ciphertext block is
            // saved in cipherIv, decrypted, XORed with sessionIv, and then becomes sessionIv for
            // the next block, so the chain carries across packets through the session. Other modes
            // decrypt the whole range in one call.
            if (session.negotiatedMode != 12 && session.negotiatedMode != 11 && session.negotiatedMode != 2) {
              session.rc4Decrypt.doFinal(buf, off + 10, dataLength, buf, off + 10);
            }
            else {
              // decrypt block by block, chaining each block with the previous ciphertext
              for (int block = off + 10; block < end + off; block += 8) {
                for (int k = 0; k < 8; k++) {
                  session.cipherIv[k] = buf[block + k];
                }

                session.rc4Decrypt.doFinal(buf, block, 8, buf, block);

                for (int k = 0; k < 8; k++) {
                  buf[block + k] ^= session.sessionIv[k];
                  session.sessionIv[k] = session.cipherIv[k];
                }
              }
            }
          }
          catch (Exception e) {
            String[] args = { e.getMessage() };
            throw session.errors.createException(7088, args);
          }

          // Worked example: length 44 gives end 43 at the zero byte, then 42 at a padding byte of
          // 5, so padding is 4 and dataLength is 32, four blocks. end then becomes 38, and so does
          // packetLength.
          end -= padding;
        }
        else {
          // Without a block size, the last two bytes must both be zero. The bytes from offset 10
          // up to them go through the cipher's update, which does not finish the cipher, so its
          // state continues into the next packet.
          end--;

          if (buf[off + end] != 0) {
            throw session.errors.createException(7082, "HY008");
          }

          try {
            session.rc4Decrypt.update(buf, off + 10, end - 10, buf, off + 10);
          }
          catch (Exception e) {
            String[] args = { e.getMessage() };
            throw session.errors.createException(7088, args);
          }
        }

        packetLength = end;
      }

      // From here contentLength shrinks as the checksum trailer is taken off; the header is
      // rewritten to its final value.
      int contentLength = packetLength;

      if (session.algorithm != 0) {
        // Without encryption, a type 6 packet whose byte at offset 10 is 222 is returned as read,
        // with no checksum check and no header rewrite.
        if (session.negotiatedMode == 0 && (buf[10 + off] & 0xFF) == 222 && packetType == 6 && contentLength >= 11) {
          return contentLength;
        }

        // Without encryption, the trailing zero byte is still required and is removed here; with
        // encryption it was already removed above.
        if (session.negotiatedMode == 0) {
          contentLength--;

          if (buf[off + contentLength] != 0) {
            throw session.errors.createException(7082, "HY008");
          }
        }

        // The packet must hold the 10-byte prefix and a full checksum.
        if (contentLength < 10 + session.checksumLength) {
          throw session.errors.createException(7082, "HY008");
        }

        contentLength -= session.checksumLength;

        // Saves the received checksum before the bytes it came from are overwritten below.
        System.arraycopy(buf, off + contentLength, session.receivedChecksum, 0, session.checksumLength);

        try {
          // The session cipher processes checksumLength bytes of key material, and the output is
          // written over the checksum's place in buf. In chained mode the input is the previous
          // result (EMPTY_PAD the first time) and the output is kept as the next key, so each
          // check depends on the processing of every earlier packet.
          if (session.checksumChained) {
            session.aesEncryptB.update(session.checksumKey == null ? NetSession.EMPTY_PAD : session.checksumKey, 0,
                session.checksumLength, buf, off + contentLength);

            if (session.checksumKey == null) {
              session.checksumKey = new byte[session.checksumLength];
            }

            System.arraycopy(buf, off + contentLength, session.checksumKey, 0, session.checksumLength);
          }
          else {
            session.aesEncryptB.update(NetSession.EMPTY_PAD, 0, session.checksumLength, buf, off + contentLength);
          }

          // The digest covers the payload from offset 10 plus the key bytes just written after it.
          // Its result in computedChecksum must equal the saved checksum.
          session.md5Digest.update(buf, off + 10, contentLength - 10 + session.checksumLength);
          session.md5Digest.digest(session.computedChecksum, 0, session.computedChecksum.length);
        }
        catch (Exception e) {
          String[] args = { e.getMessage() };
          throw session.errors.createException(7087, args);
        }

        if (!Arrays.equals(session.receivedChecksum, session.computedChecksum)) {
          throw session.errors.createException(7082, "HY008");
        }
      }

      // Writes the trimmed length back into the header, so whatever parses this packet sees only
      // the plain payload.
      if (session.legacyFraming) {
        buf[off] = (byte) (contentLength >> 8);
        buf[off + 1] = (byte) contentLength;
      }
      else {
        buf[off] = (byte) (contentLength >> 24);
        buf[off + 1] = (byte) (contentLength >> 16);
        buf[off + 2] = (byte) (contentLength >> 8);
        buf[off + 3] = (byte) contentLength;
      }

      return contentLength;
    }

    return packetLength;
  }

  // A packet holds at least its header and must fit into the buffer.
  private void checkPacketLength(byte[] buf, int off, int packetLength) throws NetException, SQLException {
    // Example: with a 2048-byte buffer and off 0, lengths from 8 to 2048 pass.
    if (packetLength < headerSize || packetLength > buf.length - off) {
      throw session.errors.createException(7082, "HY008");
    }
  }
}
