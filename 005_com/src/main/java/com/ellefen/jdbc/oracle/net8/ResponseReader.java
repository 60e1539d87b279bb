/*
 * Reads replies from a caller-supplied PacketReader and writes marker replies through the session
 * writer. Unlike MessageSender, processMarkers handles only the marker in the current packet and
 * then fetches one more packet. It writes the reset marker as raw bytes to the writer's output
 * stream, outside the packet writer. readResultCode and readMessage retry after SQL state HY008,
 * as MessageSender does.
 */
package com.ellefen.jdbc.oracle.net8;

import com.ellefen.oracleutil.NetException;

import java.io.IOException;
import java.sql.SQLException;

public class ResponseReader {

	public ResponseReader(NetSession session, PacketReader reader) {

		needsInit = false;
		ready = false;
		this.session = session;
		needsInit = false;
		this.reader = reader;
		writer = this.session.getWriter();
	}

	public void processMarkers(PacketWriter markerWriter) throws SQLException {

		try {
			session.pendingReset = false;
			int markerType = readMarkerType();
			// Type 0 writes a reset and skips packets until a type 1 marker arrives. Type 1 writes
			// a reset only. Any other type writes nothing. In every case one more packet is then
			// fetched.
			if (markerType == 0) {
				writeResetMarker(markerWriter);
				for (; markerType != 1; markerType = readMarkerType())
					reader.fetchPacket();

			} else if (markerType == 1) {
				writeResetMarker(markerWriter);
			}
			reader.fetchPacket();
		} catch (NetException ex) {
			throw session.errors.convert(ex);
		}
	}

	private final void writeResetMarker(PacketWriter markerWriter) throws NetException {

		try {
			// reset marker packet; the length field position depends on the framing
			if (session.legacyFraming)
				markerWriter.output.write(new byte[] { 0, 11, 0, 0, 12, 0, 0, 0, 1, 0, 2 });
			else
				markerWriter.output.write(new byte[] { 0, 0, 0, 11, 12, 0, 0, 0, 1, 0, 2 });
		} catch (IOException e) {
			// A write failure becomes NetException 1018, which public callers convert to
			// SQLException.
			throw new NetException(1018, e.getMessage());
		}
	}

	/**
	 * Same classification as MessageSender: a first byte of 1 becomes type 1 if the third byte is
	 * 2, otherwise type 0.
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
			// Markers are answered, the two data-flag bytes are skipped, and the read is retried
			// recursively for as long as HY008 repeats.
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
			// Same retry as readResultCode. readFrom restarts on the packet that follows the
			// markers.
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
	private boolean needsInit;
	public boolean ready;
	private static String footprint = "$Revision: #14 $";

}
