/*
 * Fills the inherited PacketReader buffer from the socket, one packet at a time. fillPacket either
 * moves to a packet already whole in the buffer, or moves leftover bytes to the front and calls
 * refillBuffer. refillBuffer reads until the length field and then the full packet are present.
 * fillPacket then records the packet type and steps over the header. Reads go straight to the
 * socket only while session.negotiatedMode and session.algorithm are both zero; otherwise they go
 * through the superclass readPacket.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.SQLException;

public class SocketReader extends PacketReader {

	public SocketReader(NetSession session, boolean chunked) {

		this.session = session;
		try {
			stream = this.session.socket.getInputStream();
		} catch (Exception ignored) {
			;
		}

		// The buffer is sized to the session's SDU at construction. setSduSize changes it later
		// through setCapacity.
		capacity = this.session.sduSize;
		buffer = new byte[capacity];
		this.chunked = chunked;
	}

	protected int readFromSocket(byte[] bytes, int offset, int length) throws NetException, SQLException {

		int count = 0;
		if (session.negotiatedMode == 0 && session.algorithm == 0) {
			try {
				count = stream.read(bytes, offset, length);
			} catch (InterruptedIOException e) {
				int timeout = -1;
				try {
					timeout = session.socket.getSoTimeout();
				} catch (Exception ignored) {
					;
				}
				// A timeout is thrown as SOCKETTIMEOUT unless the socket's current timeout equals
				// the configured socketTimeout. Only then is the connection probed.
				if (timeout != session.connection.settings.socketTimeout)
					throw new SQLException("SOCKETTIMEOUT");

				// retry the read up to five times while a marker can still be sent
				boolean done = false;
				int retries = 5;
				while (done == false) {
					if (sendEmptyDataPacket() && retries > 0)
						try {
							count = stream.read(bytes, offset, length);
							done = true;
						} catch (InterruptedIOException retryTimeout) {
							;
						} catch (IOException retryFailure) {
							session.connection.handleConnectionLost();
						}
					else
						session.connection.handleConnectionLost();
					retries--;
				}
			} catch (IOException e) {
				session.connection.handleConnectionLost();
			}
			// A 0-byte read raises error 7004. A return of -1 (end of stream) is handled as a lost
			// connection.
			if (count == 0)
				throw session.errors.createException(7004);
			if (count == -1)
				session.connection.handleConnectionLost();
			// mark counts all bytes taken in by either path.
			mark += count;
			return count;
		} else {
			int unwrapped = super.readPacket(bytes, offset, length);
			mark += unwrapped;
			return unwrapped;
		}
	}

	private final void refillBuffer() throws NetException, SQLException {

		// Leftover bytes are already at the front and limit holds their count. Reading goes on
		// until minFrameLength bytes give a length, then until that whole packet is in. For
		// example, with 1 leftover byte and 2-byte framing it reads until limit is at least 2, and
		// if the length is 300 it reads until limit is at least 300.
		position = 0;
		limit += readFromSocket(buffer, limit, capacity - limit);
		for (; limit < session.minFrameLength; limit += readFromSocket(buffer, limit, capacity - limit))
			;
		int packetLength = readIntAt(0);
		for (; limit < packetLength; limit += readFromSocket(buffer, limit, capacity - limit))
			;
		remaining = packetLength;
	}

	@Override
	protected void fillPacket() throws NetException, SQLException {

		int available = limit - position;
		// Fewer than minFrameLength bytes cannot hold a length field, so they are moved to the
		// front and the buffer is refilled.
		if (available < session.minFrameLength) {
			for (int j = 0; j < available; j++)
				buffer[j] = buffer[position + j];

			limit = available;
			refillBuffer();
		} else {
			int nextLength = readIntAt(position);
			// The packet at position runs past limit, so its bytes are compacted to the front
			// before refilling.
			if (nextLength + position > limit) {
				System.arraycopy(buffer, position, buffer, 0, available);
				limit = available;
				refillBuffer();
			} else {
				// The packet is already whole in the buffer, so no socket read happens.
				position += remaining;
				remaining = nextLength;
			}
		}
		// The packet type sits at byte 4 of the header. position and remaining then skip the
		// headerSize header bytes, so reads start at the body.
		packetType = buffer[position + 4];
		position += headerSize;
		remaining -= headerSize;
	}

	private static String footprint = "$Revision: #47 $";

}
