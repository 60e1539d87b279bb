/*
 * Sends request messages and reads replies through the session's shared reader and writer.
 * sendMessage opens a data packet (type 6) on first use and appends messages to it. The packet
 * goes out only when flushWriter or endMessage flushes it and clears packetStarted, so several
 * messages can share one packet. When a reply read fails with SQL state HY008 (operation
 * cancelled), processMarkers answers the server's marker packets, skips two flag bytes and retries
 * the read. sendAttention sets session.pendingReset and processMarkers clears it.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.jdbc.oracle.OracleImplConnection;
import com.ellefen.oracleutil.NetException;

import java.sql.SQLException;

public class MessageSender {

	public MessageSender(NetSession session) {

		packetStarted = false;
		eof = false;
		this.session = session;
		packetStarted = false;
		reader = this.session.getReader();
		writer = this.session.getWriter();
	}

	public void sendMessage(Message message) throws SQLException {

		try {
			if (!packetStarted) {
				session.beginPacket(6);
				// The data flags are written once per packet, at its start, not once per message.
				writer.writeDataFlags(2);
				packetStarted = true;
			}
			writer.writeByte((byte) message.type);
			// Types 3 and 17 must be MessageWithData, otherwise the cast throws
			// ClassCastException. Only these types carry a subtype byte and a sequence number
			// before the body.
			if (message.type == 3 || message.type == 17) {
				writer.writeByte((byte) ((MessageWithData) message).subType);
				writer.writeSequence();
			}
			message.writeTo(writer);
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	public void flushWriter() throws SQLException {

		try {
			// If interceptSend is set, the connection's prepareSend runs before the bytes leave.
			if (session.connection.interceptSend)
				session.connection.prepareSend();
			writer.flush();
			packetStarted = false;
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	public void endMessage() throws SQLException {

		try {
			// With interceptSend set, prepareSend runs and any pending action stays pending.
			// Otherwise a pending action runs once and its flag is cleared before the flush.
			if (session.connection.interceptSend)
				session.connection.prepareSend();
			else if (session.connection.pendingAction) {
				session.connection.runPendingAction();
				session.connection.pendingAction = false;
			}
			writer.flush();
			packetStarted = false;
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	public void readHeader() throws SQLException {

		try {
			reader.reset();
			// A marker packet (type 12) at the head of a reply re-initialises the session ciphers.
			// The markers are then answered before the two data-flag bytes are read.
			if (reader.getPacketType() == 12) {
				session.initCiphers();
				processMarkers(writer);
			}
			highFlags = reader.readByte();
			lowFlags = reader.readByte();
			// eof is true only when the low flag byte is exactly 64.
			eof = lowFlags == 64;
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	public void processMarkers(PacketWriter markerWriter) throws SQLException {

		try {
			boolean resetSent = false;
			session.pendingReset = false;
			// consume marker packets, answering with a single reset marker
			for (; reader.getPacketType() == 12; reader.fetchPacket()) {
				int markerType = readMarkerType();
				if (markerType == 0) {
					if (!resetSent) {
						writeResetMarker(markerWriter);
						resetSent = true;
					}
					for (; markerType != 1; markerType = readMarkerType())
						reader.fetchPacket();

				} else if (markerType == 1 && !resetSent) {
					writeResetMarker(markerWriter);
					resetSent = true;
				}
			}

		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	/**
	 * The body 1, 0, 2 is the pattern readMarkerType classifies as type 1.
	 */
	private final void writeResetMarker(PacketWriter markerWriter) throws NetException {

		markerWriter.beginPacket(12);
		markerWriter.writeByte((byte) 1);
		markerWriter.writeByte((byte) 0);
		markerWriter.writeByte((byte) 2);
		markerWriter.flushMarker();
	}

	public void sendAttention(OracleImplConnection connection) throws NetException {

		// When breakOptions bit 0x400 is set, urgent TCP data (byte 33) goes out and send failures
		// are ignored. The in-band marker is then skipped only if bit 0x800 is also set. Without
		// bit 0x400 only the in-band marker goes out. Its body 1, 0, 1 is what readMarkerType
		// reads as type 0.
		if ((connection.breakOptions & 0x400) == 1024) {
			try {
				session.socket.sendUrgentData(33);
			} catch (Exception ignored) {
				;
			}
			if ((connection.breakOptions & 0x800) != 2048) {
				writer.beginPacket(12);
				writer.writeByte((byte) 1);
				writer.writeByte((byte) 0);
				writer.writeByte((byte) 1);
				writer.flushMarker();
			}
		} else {
			writer.beginPacket(12);
			writer.writeByte((byte) 1);
			writer.writeByte((byte) 0);
			writer.writeByte((byte) 1);
			writer.flushMarker();
		}
		session.pendingReset = true;
	}

	/**
	 * Starts a data packet with body 0, 0, 19 but does not flush it. It leaves with the next
	 * flush.
	 */
	public void sendReset() throws SQLException {

		try {
			writer.beginPacket(6);
			writer.writeByte((byte) 0);
			writer.writeByte((byte) 0);
			writer.writeByte((byte) 19);
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	/**
	 * Reads a marker body. A first byte of 1 becomes type 1 when the third byte is 2, otherwise
	 * type 0. Any other first byte is returned as is, and the third byte is not read. For example,
	 * 1,0,2 gives 1, 1,0,1 gives 0, and 2,0 gives 2.
	 */
	private final int readMarkerType() throws NetException, SQLException {

		byte marker = reader.readByte();
		reader.readByte();
		if (marker == 1)
			if (reader.readByte() == 2)
				marker = 1;
			else
				marker = 0;
		return marker;
	}

	public int readResultCode() throws SQLException {

		try {
			return reader.readByte();
		} catch (NetException ex) {
			throw session.errors.convert(ex);

		} catch (SQLException e) {
			// After the markers are handled, the two data-flag bytes are skipped, as readHeader
			// reads them, and the read is retried. Each further HY008 recurses again.
			if ("HY008".equalsIgnoreCase(e.getSQLState())) {
				processMarkers(writer);
				try {
					reader.readByte();
					reader.readByte();
					return readResultCode();
				} catch (NetException ex) {
					throw session.errors.convert(ex);
				}
			} else {
				throw e;
			}
		}
	}

	public void readMessage(Message message) throws SQLException {

		try {
			message.readFrom(reader);
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		} catch (SQLException e) {
			// Same retry as readResultCode. readFrom runs again from the start on whatever packet
			// follows the markers.
			if ("HY008".equalsIgnoreCase(e.getSQLState())) {
				processMarkers(writer);
				try {
					reader.readByte();
					reader.readByte();
					readMessage(message);
				} catch (NetException ex) {
					throw session.errors.convert(ex);
				}
			} else {
				throw e;
			}
		}
	}

	protected NetSession session;
	public PacketReader reader;
	public PacketWriter writer;
	private boolean packetStarted;
	/**
	 * Data-flag bytes read by readHeader. lowFlags decides eof.
	 */
	protected int highFlags;
	protected int lowFlags;
	public boolean eof;
	private static String footprint = "$Revision: #22 $";

}
