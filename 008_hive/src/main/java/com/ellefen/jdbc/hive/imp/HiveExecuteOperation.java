/*
 * Opens a session and tracks operations over the raw socket, using the inherited writer and
 * reader. openSessionWithLogin writes a request carrying the user, the password and an optional
 * ordering-limit setting, then reads back the session handle into the writer. pollState sends a
 * status request for the current operation and returns its state, and waitForCompletion repeats it
 * while the operation is running. Every request follows the same order: message header, sequence
 * id, fields, flush, checkResponse, then field-by-field reads. Server errors found while reading
 * are kept in lastError and thrown after the reply has been read.
 */
package com.ellefen.jdbc.hive.imp;

import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveMetaResultSet;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hive.hiveServer2.HiveProtocolStatement;
import com.ellefen.jdbc.hive.network.HiveRpcConstants;
import com.ellefen.jdbc.hive.network.HiveRpcConstants.OperationState;
import com.ellefen.jdbc.hive.network.SocketConnection;
import com.ellefen.jdbc.hive.network.SocketReadBuffer;

import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

public class HiveExecuteOperation extends HiveProtocolStatement {

	
	
	public HiveExecuteOperation(SocketConnection connection,
			HiveStatement moStatement) {
		super(connection, moStatement);
	}

	/**
	 * measureHeader, beginRequest and resetPosition do nothing in this class, so the resetPosition
	 * calls in pollState leave the reader where it stopped.
	 */
	@Override
	protected void measureHeader() { }
	@Override
	protected void beginRequest(int retries) throws SQLException { }
	@Override
	protected void resetPosition() throws SQLException { }

	/**
	 * When reader.flags is 0, the remaining rows are read off the wire one by one, with only the
	 * last call passing true; the operation is then closed and the connection no longer points at
	 * a result set. Otherwise the buffered input is handed to setResult instead.
	 */
	@Override
	public void skipRows(HiveMetaResultSet m, int rowsLeft,
			int fetchSize, boolean moreRows) throws SQLException {
		if(0 == reader.flags) {
			for (int i = rowsLeft; i > 0; i--) 
				skipRow(1 == i);
			closeOperation();
			reader.source.connection.currentResultSet = null;
		}
		else {
			SocketReadBuffer inputBuffer = reader.source.getInputBuffer();
			setResult(inputBuffer);
		}		
		
	}
	
    @Override
	public void openSessionWithLogin() throws SQLException {
    	// sends the open session sequence
		final HiveImplConnection moConnection = writer.connection.connection;
    	
		// Cleared so that only an error from this exchange is thrown at the end.
		lastError = null;
		writer.write(HiveRpcConstants.openSessionMessage.length, HiveRpcConstants.openSessionMessage);
		writer.writeSequenceId();
		
		// request struct with i32 field 1
		writer.writeByte((byte)12);
		writer.writeShort((short)1);
		
		writer.writeByte((byte)8);
		writer.writeShort((short)1);
		writer.writeInt(0);
		
		// string field 2: user name
		writer.writeByte((byte)11);
		writer.writeShort((short)2);

		// A null or empty user is sent as a zero-length string; otherwise the characters go as
		// UTF-8 bytes behind a four-byte length, so "hé" is sent with length 3.
		char[] s = moConnection.credentials.getUser();
		if(null == s || 0 >= s.length) {
			writer.writeInt(0);
		}
		else {
			byte[] sb = new String(s).getBytes(StandardCharsets.UTF_8);
			writer.writeInt(sb.length);
			for(int si = 0; si < sb.length; ++si) {
				writer.writeByte(sb[si]);
			}
		}
		
		// string field 3: password
		writer.writeByte((byte)11);
		writer.writeShort((short)3);

		// The password is encoded the same way as the user name.
		char [] t = moConnection.credentials.getPassword();
		if(null == t || 0 >= t.length) {
			writer.writeInt(0);
		}
		else {
			byte[] tb = new String(t).getBytes(StandardCharsets.UTF_8);
			writer.writeInt(tb.length);
			for(int ti = 0; ti < tb.length; ++ti) {
				writer.writeByte(tb[ti]);
			}
		}

		// map field 4 with a single string entry, only when a limit is set
		if(-1 != moConnection.defaultOrderByLimit) {
			// The key and value type bytes (both string) come before the entry count. The value is
			// the limit in decimal ASCII, so 500 is sent as length 3 followed by the bytes of
			// "500"; a limit of -1 leaves the field out.
			writer.writeByte((byte)13);
			writer.writeShort((short)4);
			
			writer.writeByte((byte)11);
			writer.writeByte((byte)11);
			writer.writeInt(1);
			
			writer.writeInt(HiveRpcConstants.defaultOrderByLimitName.length);
			writer.write(HiveRpcConstants.defaultOrderByLimitName.length,HiveRpcConstants.defaultOrderByLimitName);
			
			byte [] o = null;
			try { o = String.valueOf(moConnection.defaultOrderByLimit).getBytes("ASCII"); } catch (Exception e) { }
			writer.writeInt(o.length);
			writer.write(o.length, o);
		}
		
		// The first 0 ends the request struct and the second ends the argument struct that wraps
		// it.
		writer.writeByte((byte)0);
		writer.writeByte((byte)0);
		writer.flush();
		checkResponse(HiveRpcConstants.openSessionName);

		// Reads the reply's top-level fields until a stop byte; only field 0 holding a struct is
		// parsed, and any other field is skipped whole.
		while(true) {
			byte m = reader.readByte();
			if(0 == m) break;
			
			switch(reader.readShort()) {
			case 0: // response struct
				if(12 == m) {				
					// The inner loop reads at most four field headers and stops early on a stop
					// byte.
					for(int ti = 1; ti <= 4; ++ti) { 
						byte fieldType = reader.readByte();
						if(0 == fieldType) break;
						
						short i = reader.readShort();
						if(ti != i) continue;
					
						switch(i) {
						case 1: // status struct
							if(12 == fieldType) handleServerError();
							break;
							
						case 2: // i32 value, read and ignored
							if(8 == fieldType) {
								reader.readInt();
							}
							break;
							
						case 3: // session handle struct, copied into the writer's header
							if(12 == fieldType) {
								// The first three bytes form a struct field header with id 1 (type
								// 12, id 0x0001). The next 50 bytes come from the reply, the last
								// array slot stays 0, and the byte that follows the 50 on the wire
								// is skipped.
								writer.sessionHandle = new byte[54];
								writer.sessionHandle[0] = 12;
								writer.sessionHandle[1] = 0;
								writer.sessionHandle[2] = 1;
								
								reader.readFully(writer.sessionHandle, 3, 50);
								reader.skip(1);
							}
							break;
								
						case 4: // map, skipped
							if(13 == fieldType) { reader.skipField(true, fieldType); }
							break;
						}
					}
				}
				else reader.skipField(true, m);
				break;
			default: reader.skipField(true, m);
			}
		}
		
		// Raised only here, so the whole reply is consumed before an error from the status struct
		// is thrown.
		if(null != lastError) throw lastError;
		return;
	}	
    
    /**
     * Sleeps 100 ms before each poll and stops at the first state that is not RUNNING_STATE; an
     * interrupt ends the wait without an error.
     */
    @Override
    protected void waitForCompletion() throws SQLException {
    	try {    		
        	OperationState s = OperationState.RUNNING_STATE;
        	while(OperationState.RUNNING_STATE == s) {
        		Thread.sleep(100);
        		s = pollState();
        	}
        }
    	catch(InterruptedException e) { }
    }
        
	/**
	 * Sends a status request whose operation handle bytes are paramBuffer. It expects exactly this
	 * reply: a struct at field 0, a status struct at field 1, an i32 state at field 2, then two
	 * stop bytes. Any other shape raises error 7001.
	 */
	public OperationState pollState() throws SQLException {
		freeWire();
		lastError = null;
		writer.write(HiveRpcConstants.getOperationStatusMessage.length,HiveRpcConstants.getOperationStatusMessage);
		
		writer.writeSequenceId();

		// operation handle struct, field 1
		writer.writeByte((byte)12);
		writer.writeShort((short)1);
		
		writer.write(paramBuffer.length, paramBuffer);
		writer.writeByte((byte)0);
		writer.writeByte((byte)0);
		writer.flush();
		checkResponse(HiveRpcConstants.getOperationStatusName);

		byte m = reader.readByte();
		if(0 == m) throw statement.connection.exceptions.create(7001);
		
		// response struct
		short i = reader.readShort();		
		if(12 != m || 0 != i) throw statement.connection.exceptions.create(7001);

		// status struct, field 1
		m = reader.readByte();
		if(0 == m) throw statement.connection.exceptions.create(7001);
		
		i = reader.readShort();
		if(12 != m || 1 != i) throw statement.connection.exceptions.create(7001);
		
		handleServerError();
		
		// operation state, i32 field 2
		if(8 != reader.readByte() || 2 != reader.readShort()) {
			resetPosition(); throw statement.connection.exceptions.create(7001);
		}
		int state = reader.readInt();
		
		if(0 != reader.readByte() || 0 != reader.readByte()) { 
			resetPosition(); throw statement.connection.exceptions.create(7001);
		}
		
		if(null != lastError) throw lastError;
		// The server's state number is used as an index into OperationState, so 2 gives the third
		// constant; a number past the last constant throws ArrayIndexOutOfBoundsException.
		return OperationState.values()[state];
	}
}
