/*
 * Buffers outgoing request bytes for one socket connection and sends them either as-is or as
 * GSS-wrapped chunks. Callers append big-endian integers, byte arrays and Thrift-style fields (a
 * type byte, a two-byte id, then the value). Each write method flushes the buffer first when the
 * value would not fit. flush sends what is buffered and resets the count. The writer also carries
 * the session handle that the session-opening code fills in for later requests.
 */
package com.ellefen.jdbc.hive.network;

import com.ellefen.hiveutil.StringAccess;
import com.ellefen.hiveutil.UtilException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.MessageProp;

public class SocketWriteBuffer {
	private static String revision = "$Revision: #4 $";	
	public SocketConnection connection;
	private OutputStream out;	
	byte [] buffer;
	int count;
	int bufferSize;	
	/**
	 * Filled by HiveExecuteOperation when a session opens and cleared by release.
	 */
	public byte [] sessionHandle;
	byte [] wrapBuffer;
	private boolean gssWrapped; 
	private GSSContext gssContext;
	private MessageProp messageProp;
	private int maxWrapSize;
	private int qop;
	/**
	 * While true, the next GSS-wrapped send leaves out its first four bytes.
	 */
	boolean firstMessage = true;
	
	byte [] lengthPrefix = new byte[4];
	
	/**
	 * Sets firstMessage again, so the next wrapped send once more drops its first four bytes.
	 */
	public void markFirstMessage(boolean flag)
	{
		firstMessage = true;
	}
	

	public SocketWriteBuffer(SocketConnection connection,int bufferSize) {
		this.bufferSize = bufferSize;
		buffer = new byte[bufferSize];
		wrapBuffer = new byte[2048];
		this.connection = connection;
		try { this.out = connection.socket.getOutputStream(); } catch(Exception e) { }
	}
	
	
	/**
	 * Each writer checks the free room (bufferSize - count) first and stores values with the most
	 * significant byte first, so writeInt(258) appends 00 00 01 02.
	 */
	public void writeByte(byte n) throws SQLException {
		if(bufferSize - count < 1) flush();
		this.buffer[this.count++] = n;
	}
	
	public void writeShort(short n) throws SQLException {
		if(bufferSize - count < 2) flush();
		this.buffer[this.count] = (byte)(n>>8);
		this.buffer[this.count + 1] = (byte)(n);
		this.count += 2;
	}
	
	public void writeInt(int n) throws SQLException {
		if(bufferSize - count < 4) flush();
		this.buffer[this.count] = (byte)(n>>24);
		this.buffer[this.count + 1] = (byte)(n>>16);
		this.buffer[this.count + 2] = (byte)(n>>8);
		this.buffer[this.count + 3] = (byte)(n);
		this.count += 4;
	}
	
	public void writeSequenceId() throws SQLException { writeInt(connection.sequenceId); }
	
	public void write(int length, byte [] b) throws SQLException {
		// Pending bytes are flushed only when the array will not fit after them, and an array
		// larger than the whole buffer is sent directly by writeRaw. With bufferSize 65536, count
		// 65000 and length 1000, the buffer is flushed and the 1000 bytes are copied to its start.
		if(0 < this.count && bufferSize - count < length) flush();
		if(bufferSize < length) writeRaw(b, 0, length);
		else {
			System.arraycopy(b, 0, this.buffer, this.count, length);
			this.count +=length;
		}
	}	
	
	/**
	 * Writes a whole i32 field in one step: type 8, a two-byte id and a four-byte value, 7 bytes
	 * in all; writeI64Field does the same with type 10 and 11 bytes.
	 */
	public void writeI32Field(short id, int val) throws SQLException {
		if(bufferSize - count < 7) flush();
		this.buffer[this.count] = 8;
		this.buffer[this.count + 1] = (byte)(id>>8);
		this.buffer[this.count + 2] = (byte)(id);
		this.buffer[this.count + 3] = (byte)(val>>24);
		this.buffer[this.count + 4] = (byte)(val>>16);
		this.buffer[this.count + 5] = (byte)(val>>8);
		this.buffer[this.count + 6] = (byte)(val);
		this.count += 7;
	}
	
	public void writeI64Field(short id, long val) throws SQLException {
		if(bufferSize - count < 11) flush();
		this.buffer[this.count] = 10;
		this.buffer[this.count + 1] = (byte)(id>>8);
		this.buffer[this.count + 2] = (byte)(id);
		this.buffer[this.count + 3] = (byte)(val>>56);
		this.buffer[this.count + 4] = (byte)(val>>48);
		this.buffer[this.count + 5] = (byte)(val>>40);
		this.buffer[this.count + 6] = (byte)(val>>32);
		this.buffer[this.count + 7] = (byte)(val>>24);
		this.buffer[this.count + 8] = (byte)(val>>16);
		this.buffer[this.count + 9] = (byte)(val>>8);
		this.buffer[this.count + 10] = (byte)(val);
		this.count += 11;
	}
	
	public void writeStringField(short id, String val) throws SQLException { 
		int utf;
		
		// The worst-case size of the encoded string plus its length prefix: 100 characters at 3
		// bytes each gives 304.
		final int maxSize = (val.length() * this.connection.maxBytesPerChar) + 4; // max size for a single string field 
		if(bufferSize - count < 7) flush();
		try {
			this.buffer[this.count] = 11;
			this.buffer[this.count + 1] = (byte)(id>>8);
			this.buffer[this.count + 2] = (byte)(id);	
			this.count += 3;

			// If the worst case does not fit after the header, the string is encoded into
			// wrapBuffer and copied in pieces, flushing each full buffer. Otherwise it is encoded
			// straight into buffer behind a four-byte slot, which is filled once the encoded
			// length is known.
			if(bufferSize - count < maxSize) {
				// Grows to maxSize + 1024 rounded down to a multiple of 1024, so a maxSize of 3000
				// gives 3072.
				if(wrapBuffer.length < maxSize) { wrapBuffer = new byte[(maxSize + 1024) & 0x7FFFFC00]; }
				
				utf = this.connection.converter.encode(StringAccess.getChars(val), StringAccess.getOffset(val), (val).length(), wrapBuffer, 0);

				this.buffer[this.count] = (byte)(utf>>24);
				this.buffer[this.count + 1] = (byte)(utf>>16);
				this.buffer[this.count + 2] = (byte)(utf>>8);
				this.buffer[this.count + 3] = (byte)(utf);
				
				this.count += 4;

				// With 5000 encoded bytes and 2000 free, the loop copies 2000, flushes, then
				// copies the other 3000 into the emptied buffer.
				for(int offset = 0, x; utf != 0;) {
					x = bufferSize - count > utf ? utf : bufferSize - count;
					System.arraycopy(wrapBuffer, offset, buffer, this.count, x); 
					utf -= x; offset += x; this.count += x;
					if(utf==0) break;
					flush();
				}
			}
			else { 
				utf = this.connection.converter.encode(StringAccess.getChars(val), StringAccess.getOffset(val), (val).length(), this.buffer, this.count + 4);	
	
				this.buffer[this.count] = (byte)(utf>>24);
				this.buffer[this.count + 1] = (byte)(utf>>16);
				this.buffer[this.count + 2] = (byte)(utf>>8);
				this.buffer[this.count + 3] = (byte)(utf);

				this.count += 4 + utf;
			}
		}
		catch(UtilException ex) {
			throw this.connection.exceptions.create(ex);
		}
	}
	
	/**
	 * From now on flush and writeRaw pass their bytes through writeGssWrapped, using this context,
	 * message property and chunk size.
	 */
	public void enableGssWrap(GSSContext context, MessageProp prop, int qop, int maxSize){ 
		gssContext = context;
		messageProp = prop;
		maxWrapSize = maxSize;
		this.qop = qop;
		gssWrapped = true;		
	}	
	public void disableGssWrap() { gssWrapped = false; gssContext=null; }

	/**
	 * Drops what waits to be sent and the session handle.
	 */
	public void release() {
		count = 0;
		sessionHandle = null;
	}

	/**
	 * Writes the <code>rows</code> rows of <code>rowSize</code> bytes of
	 * <code>data</code> from <code>offset</code>.
	 */
	public void setBatch(byte [] data, int offset, int rows, int rowSize) {
		// The checked SQLException is rethrown unchecked because this method declares none.
		try { writeRaw(data, offset, rows * rowSize); } catch(SQLException e) { throw new IllegalStateException(e.getMessage(), e); }
	}
	
	public void flush() throws SQLException {
		// Nothing is sent when nothing is buffered. The count is reset only after a successful
		// send, so on an I/O error the bytes stay buffered.
		if(0 == this.count) return;
		try {
			// The connection's bytesRead counter restarts from 0 with each send.
			connection.bytesRead=0;
			if(this.gssWrapped) writeGssWrapped(this.buffer, 0, this.count);
			else out.write(this.buffer, 0, this.count);
			this.out.flush();
		}
		catch(InterruptedIOException e) {
			// A timed-out write becomes error 1018 with message 1033; other I/O errors are mapped
			// through the exception factory with "08S01".
			String msg = UtilException.formatMessage(1033, (String) null);
            throw connection.exceptions.createWithMessage(1018, msg);
		}
		catch(IOException e) { throw this.connection.exceptions.fromException(e, "08S01"); }
		this.count = 0;
	}	
	
	public void writeRaw(byte [] b, int offset, int count) throws SQLException {
		// Buffered bytes go out first, so they come before the raw bytes on the wire.
		if(0 != this.count) flush();
		if(0 == count) return;
		
		try {
			connection.bytesRead=0;
			if(this.gssWrapped) writeGssWrapped(b, offset, count);
			else out.write(b, offset, count);
			this.out.flush();
		}
		catch(InterruptedIOException e) {
			String msg = UtilException.formatMessage(1033, (String) null);
            throw connection.exceptions.createWithMessage(1018, msg);
		}
		catch(IOException e) { throw this.connection.exceptions.createWithMessage(1018, "08S01"); }
		this.count = 0;
	}
	
	/**
	 * Splits the bytes into chunks of at most maxWrapSize, wraps each one with the GSS context,
	 * and writes it behind its wrapped length as a four-byte big-endian prefix. On a first
	 * message, 10000 bytes become 9996 after the skip and are sent as chunks of 4096, 4096 and
	 * 1804 when maxWrapSize is 4096.
	 */
	public void writeGssWrapped(byte [] buff, int offset, int len) throws SQLException, IOException {
		byte [] m;
		int position = offset;
		int l = len;
		// the first message leaves out its leading four bytes
		if(firstMessage)
		{
			position = position + 4;
			firstMessage = false;
			l = l - 4;
		}
		
		while(0 < l) {
			int x = l <= maxWrapSize ? l : maxWrapSize;
			try { m = gssContext.wrap(buff, position, x, messageProp); }
			catch(GSSException e) {
				// A wrap failure is reported as error 1072 carrying the GSS message.
				throw this.connection.exceptions.createWithMessage(1072, e.getMessage());
			}
			lengthPrefix[0] = (byte)(m.length>>24);
			lengthPrefix[1] = (byte)(m.length>>16);
			lengthPrefix[2] = (byte)(m.length>>8);
			lengthPrefix[3] = (byte)(m.length);		
			out.write(lengthPrefix, 0, 4);
			out.write(m, 0, m.length);			
			position = position + x;
			l = l - x;
		}

	}
}
