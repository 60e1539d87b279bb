/*
 * Messages pile up in one growing buffer until writeTo sends them in a single write and empties
 * it, so several messages can go out together. nextMessage closes the message before it and
 * reserves four bytes for the new one's length, which finish fills in once the body is known.
 * lengthAt is -1 whenever no message is open, and bytes written then are sent as they are. A
 * caller starts each message with nextMessage and writes its body before the next nextMessage or
 * writeTo.
 */
package com.ellefen.jdbc.postgresql.wp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * Builds frontend messages: a type byte (none for the startup and cancel
 * packets), the Int32 length, the body. The value encoders write a Bind
 * parameter: its Int32 length and its bytes, in the format that
 * PostgreSQLImplConnection.formatCodeForOid gives its type: binary for bytea,
 * int2, int4, int8, float4 and float8, text for the others.
 */
public class MessageBuilder
{
    private final WireConnection wire;
    private byte[] buf = new byte[256];
    private int length;
    /**
     * Where the open message's length field starts, or -1.
     */
    private int lengthAt = -1;

    MessageBuilder(WireConnection wire)
    {
        this.wire = wire;
    }

    public void nextMessage(char type)
    {
        finish();
        if (type != '\0')
            writeByte((byte)type);
        lengthAt = length;
        writeInt32(0);
    }

    void finish()
    {
        if (lengthAt >= 0)
        {
            // The length counts itself and the body but not the type byte, so a message with a
            // type and an empty body gets 4, written big-endian over the reserved bytes.
            int n = length - lengthAt;
            buf[lengthAt] = (byte)(n >>> 24);
            buf[lengthAt + 1] = (byte)(n >>> 16);
            buf[lengthAt + 2] = (byte)(n >>> 8);
            buf[lengthAt + 3] = (byte)n;
            lengthAt = -1;
        }
    }

    void writeTo(java.io.OutputStream out) throws IOException
    {
        finish();
        out.write(buf, 0, length);
        length = 0;
    }

    private void ensure(int more)
    {
        // Grows to double the size or to what is needed, whichever is larger: with 256 bytes and
        // 250 used, writing 300 more gives 550.
        if (length + more > buf.length)
            buf = java.util.Arrays.copyOf(buf, Math.max(buf.length * 2, length + more));
    }

    public void writeByte(byte b)
    {
        ensure(1);
        buf[length++] = b;
    }

    public void writeInt16(int v)
    {
        // Big-endian, the network order the protocol uses.
        writeByte((byte)(v >>> 8));
        writeByte((byte)v);
    }

    public void writeInt32(int v)
    {
        writeInt16(v >>> 16);
        writeInt16(v);
    }

    public void writeBytes(byte[] b, int off, int len)
    {
        ensure(len);
        System.arraycopy(b, off, buf, length, len);
        length += len;
    }

    /** A null terminated string in the client encoding. */
    public void writeString(String s)
    {
        byte[] b = s.getBytes(wire.getEncoding());
        writeBytes(b, 0, b.length);
        writeByte((byte)0);
    }

    public void writeEmptyString()
    {
        writeByte((byte)0);
    }

    public void writeZeroCount()
    {
        writeInt16(0);
    }

    public void writeNullValue()
    {
        // A length of -1 stands for SQL NULL in a Bind parameter, with no bytes after it.
        writeInt32(-1);
    }

    // ---- parameter values

    private void writeValue(byte[] b)
    {
        writeInt32(b.length);
        writeBytes(b, 0, b.length);
    }

    public void writeEncodedValue(String s, Charset encoding)
    {
        writeValue(s.getBytes(encoding));
    }

    public void writeTextValue(String s)
    {
        writeEncodedValue(s, wire.getEncoding());
    }

    public void writeDateValue(Date d)
    {
        // LocalDate.toString gives the ISO form yyyy-mm-dd.
        writeTextValue(d.toLocalDate().toString());
    }

    public void writeDateFromTimestamp(Timestamp ts)
    {
        writeTextValue(ts.toLocalDateTime().toLocalDate().toString());
    }

    public void writeTimeValue(Time t)
    {
        writeTextValue(t.toString());
    }

    public void writeTimeFromTimestamp(Timestamp ts)
    {
        // LocalTime.toString drops zero seconds and keeps any fraction, so 10:15:00 is sent as
        // 10:15.
        writeTextValue(ts.toLocalDateTime().toLocalTime().toString());
    }

    public void writeTimestampValue(Timestamp ts)
    {
        // LocalDateTime.toString puts a T between the date and the time, which is sent as a space;
        // zero seconds are dropped here too.
        writeTextValue(ts.toLocalDateTime().toString().replace('T', ' '));
    }

    public void writeTimestampFromDate(Date d)
    {
        writeTextValue(d.toLocalDate() + " 00:00:00");
    }

    public void writeTimestampFromTime(Time t)
    {
        writeTextValue("1970-01-01 " + t);
    }

    public void writeByteaValue(byte[] b)
    {
        writeValue(b);
    }

    /** length bytes of the stream. */
    public void writeByteaStream(InputStream in, long length) throws SQLException
    {
        // The length goes out first, so the stream must supply all of it; an early end raises
        // message 6024, and an IOException is converted.
        writeInt32((int)length);
        byte[] chunk = new byte[8192];
        try
        {
            for (long left = length; left > 0; )
            {
                // Reads at most 8192 bytes at a time and never past the declared length.
                int n = in.read(chunk, 0, (int)Math.min(chunk.length, left));
                if (n < 0)
                    throw wire.exceptions.create(6024);
                writeBytes(chunk, 0, n);
                left -= n;
            }
        }
        catch (IOException e)
        {
            throw wire.exceptions.convert(e);
        }
    }

    public void writeBoolValue(boolean b)
    {
        writeTextValue(b ? "t" : "f");
    }

    public void writeInt2Value(short v)
    {
        // Binary integers send the Int32 byte count and then the value big-endian; writeInt8Value
        // sends the high word first.
        writeInt32(2);
        writeInt16(v);
    }

    public void writeInt4Value(int v)
    {
        writeInt32(4);
        writeInt32(v);
    }

    public void writeInt8Value(long v)
    {
        writeInt32(8);
        writeInt32((int)(v >>> 32));
        writeInt32((int)v);
    }

    public void writeNumericValue(long v)
    {
        // Sent as text digits, unlike the binary integer encoders around it.
        writeTextValue(Long.toString(v));
    }

    public void writeFloat4Value(float v)
    {
        writeInt32(4);
        // The raw IEEE 754 bits, big-endian.
        writeInt32(Float.floatToIntBits(v));
    }

    public void writeFloat8Value(double v)
    {
        long bits = Double.doubleToLongBits(v);
        writeInt32(8);
        writeInt32((int)(bits >>> 32));
        writeInt32((int)bits);
    }

    /** The bits of the bytes, the first byte's highest bit first. */
    public void writeBitFromBytes(byte[] b)
    {
        // Each byte gives eight characters, so the single byte 5 becomes 00000101.
        StringBuilder bits = new StringBuilder(b.length * 8);
        for (byte x : b)
            for (int i = 7; i >= 0; i--)
                bits.append(((x >> i) & 1) == 1 ? '1' : '0');
        writeTextValue(bits.toString());
    }

    public void writeBitFromBoolean(boolean b)
    {
        writeTextValue(b ? "1" : "0");
    }
}
