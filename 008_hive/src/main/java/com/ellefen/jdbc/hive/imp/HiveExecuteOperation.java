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
import com.ellefen.jdbc.hivebase.BaseConnection;

import java.sql.SQLException;

public class HiveExecuteOperation extends HiveProtocolStatement {

	
	
	public HiveExecuteOperation(SocketConnection connection,
			HiveStatement moStatement) {
		super(connection, moStatement);
	}

	@Override
	protected void measureHeader() { }
	@Override
	protected void beginRequest(int retries) throws SQLException { }
	@Override
	protected void resetPosition() throws SQLException { }

	@Override
	public void setParameter(HiveMetaResultSet m, int paramtype,
			int nodeType, boolean direct) throws SQLException {
		if(0 == resultState.flags) {
			for (int i = paramtype; i > 0; i--) 
				readColumnMetadata(1 == i);
			beforeExecute();
			((WireReader)resultState).source.connection.pendingResult = null;
		}
		else {
			SocketReadBuffer inputBuffer = ((WireReader)resultState).source.getInputBuffer();
			readResponse(inputBuffer);
		}		
		
	}
	
    @Override
	public void cancel() throws SQLException {
    	// sends the open session sequence
		final HiveImplConnection moConnection = transport.connection.connection;
    	
		lastError = null;
		transport.writeBytes(HiveRpcConstants.openSessionMessage.length, HiveRpcConstants.openSessionMessage);
		transport.writeMagic();
		
		// request struct with i32 field 1
		transport.writeByte((byte)12);
		transport.writeShort((short)1);
		
		transport.writeByte((byte)8);
		transport.writeShort((short)1);
		transport.writeInt(0);
		
		// string field 2: user name
		transport.writeByte((byte)11);
		transport.writeShort((short)2);

		char[] s = ((BaseConnection)moConnection).credentials.getUser();
		if(null == s || 0 >= s.length) {
			transport.writeInt(0);
		}
		else {
			transport.writeInt(s.length);
			for(int si = 0; si < s.length; ++si) {
				transport.writeByte((byte)s[si]);
			}
		}
		
		// string field 3: password
		transport.writeByte((byte)11);
		transport.writeShort((short)3);

		char [] t = ((BaseConnection)moConnection).credentials.getPassword();
		if(null == t || 0 >= t.length) {
			transport.writeInt(0);
		}
		else {
			transport.writeInt(t.length);
			for(int ti = 0; ti < t.length; ++ti) {
				transport.writeByte((byte)t[ti]);
			}
		}

		// map field 4 with a single string entry, only when a limit is set
		if(-1 != moConnection.defaultOrderByLimit) {
			transport.writeByte((byte)13);
			transport.writeShort((short)4);
			
			transport.writeByte((byte)11);
			transport.writeByte((byte)11);
			transport.writeInt(1);
			
			transport.writeInt(HiveRpcConstants.defaultOrderByLimitName.length);
			transport.writeBytes(HiveRpcConstants.defaultOrderByLimitName.length,HiveRpcConstants.defaultOrderByLimitName);
			
			byte [] o = null;
			try { o = String.valueOf(moConnection.defaultOrderByLimit).getBytes("ASCII"); } catch (Exception e) { }
			transport.writeInt(o.length);
			transport.writeBytes(o.length, o);
		}
		
		transport.writeByte((byte)0);
		transport.writeByte((byte)0);
		transport.flush();
		checkResponse(HiveRpcConstants.openSessionName);

		while(true) {
			byte m = resultState.readByte();
			if(0 == m) break;
			
			switch(resultState.readShort()) {
			case 0: // response struct
				if(12 == m) {				
					for(int ti = 1; ti <= 4; ++ti) { 
						byte fieldType = resultState.readByte();
						if(0 == fieldType) break;
						
						short i = resultState.readShort();
						if(ti != i) continue;
					
						switch(i) {
						case 1: // status struct
							if(12 == fieldType) handleServerError();
							break;
							
						case 2: // i32 value, read and ignored
							if(8 == fieldType) {
								int p = -1;
								p = resultState.readInt();
							}
							break;
							
						case 3: // session handle struct, copied into the writer's header
							if(12 == fieldType) {
								transport.header = new byte[54];
								transport.header[0] = 12;
								transport.header[1] = 0;
								transport.header[2] = 1;
								
								resultState.readInto(transport.header, 3, 50);
								resultState.skip(1);
							}
							break;
								
						case 4: // map, skipped
							if(13 == fieldType) { resultState.skipValue(true, fieldType); }
							break;
						}
					}
				}
				else resultState.skipValue(false, m);
				break;
			default: resultState.skipValue(false, m);
			}
		}
		
		if(null != lastError) throw lastError;
		return;
	}	
    
    @Override
    protected void onComplete() throws SQLException {
    	try {    		
        	OperationState s = OperationState.RUNNING_STATE;
        	while(OperationState.RUNNING_STATE == s) {
        		Thread.sleep(100);
        		s = pollState();
        	}
        }
    	catch(InterruptedException e) { }
    }
        
	public OperationState pollState() throws SQLException {
		prepareSession();
		lastError = null;
		transport.writeBytes(HiveRpcConstants.getOperationStatusMessage.length,HiveRpcConstants.getOperationStatusMessage);
		
		transport.writeMagic();

		// operation handle struct, field 1
		transport.writeByte((byte)12);
		transport.writeShort((short)1);
		
		transport.writeBytes(paramBuffer.length, paramBuffer);
		transport.writeByte((byte)0);
		transport.writeByte((byte)0);
		transport.flush();
		checkResponse(HiveRpcConstants.getOperationStatusName);

		byte m = resultState.readByte();
		if(0 == m) throw session.connection.errorFactory.create(7001);
		
		// response struct
		short i = resultState.readShort();		
		if(12 != m || 0 != i) throw session.connection.errorFactory.create(7001);

		// status struct, field 1
		m = resultState.readByte();
		if(0 == m) throw session.connection.errorFactory.create(7001);
		
		i = resultState.readShort();
		if(12 != m || 1 != i) throw session.connection.errorFactory.create(7001);
		
		handleServerError();
		
		// operation state, i32 field 2
		if(8 != resultState.readByte() || 2 != resultState.readShort()) {
			resetPosition(); throw session.connection.errorFactory.create(7001);
		}
		int state = resultState.readInt();
		
		if(0 != resultState.readByte() || 0 != resultState.readByte()) { 
			resetPosition(); throw session.connection.errorFactory.create(7001);
		}
		
		if(null != lastError) throw lastError;
		return OperationState.values()[state];
	}
}
