/*
 * Buffers bytes read from a socket connection's input stream for the wire reader, refilling on
 * demand and turning read failures into SQL exceptions. Setting security wraps the stream in a GSS
 * unwrapping stream, and clearing it detaches the socket stream again. An error stored with
 * setPendingError is thrown instead of the generic error when the stream ends.
 */
package com.ellefen.jdbc.hive.network;

import com.ellefen.hiveutil.UtilException;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseConnection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.MessageProp;

public class SocketReadBuffer extends WireReader {
	private static String revision = "$Revision: #4 $";

	public boolean timedOut;
	SQLException pendingError;
	
	
	protected SocketReadBuffer(SocketConnection source, int size) {
		flags = 0;
        // The buffer is never smaller than 4096 bytes, so a requested size of 100 still gives
        // 4096.
        buffer = new byte[size < (1<<12) ? 1<<12 : size];
        this.source = source;
		try { input = source.socket.getInputStream(); } catch(Exception exp) { }        
	}
    
	@Override
	public int readLength() throws SQLException { 
		// Secured input carries no length prefix here, so only one byte is made available and the
		// length is reported as zero.
		if(secured) { ensureAvailable(1); return 0; }
		return super.readLength();
	}
	
	@Override
	public void setSecurity(GSSContext sm, MessageProp p, int maxMessageSize) {
		super.setSecurity(sm, p, maxMessageSize); 
		super.input = new GssUnwrapInputStream(this, input, sm, p, maxMessageSize, buffer.length);
	}
	
	public void setPendingError(SQLException e) {
		pendingError = e;
	}
	
	@Override
	public void clearSecurity() {
		if(secured) {
			super.clearSecurity();
			input = ((GssUnwrapInputStream)input).detachSource();
		}
	}
	
	@Override
	public void ensureAvailable(int amount) throws SQLException {
		int max = limit - position;
		// Unread bytes move to the front, and the bytes already held count toward the request:
		// with 3 held and 10 asked, at least 7 more are read.
		if(0 < max) {
			System.arraycopy(buffer, position, buffer, 0, max);
			limit = max;
			position = 0;
			amount -= max;
		}
		else { limit = 0; position = 0; }

        timedOut = false;
		while(0 < amount) {
			int recvVal;
            try {
                recvVal = input.read(buffer, limit, buffer.length - limit);
                // The pending error is cleared before it is thrown, so it surfaces once, on the
                // first end of stream.
                if(-1 == recvVal && null != pendingError) {
                	SQLException temp = pendingError;
                	pendingError = null;
                	throw temp;
                }
            } catch(InterruptedIOException e) {
            	int timeout = -1;
            	try {  
            		timeout = source.socket.getSoTimeout(); 
            	} catch (Exception x) { }
            	
            	// A socket timeout equal to the login timeout is reported as a login failure; any
            	// other timeout sets timedOut.
            	if (timeout == ((BaseConnection)(source.connection)).options.loginTimeout) 
            		throw source.exceptions.create(new UtilException(1069));
            	else {
            		timedOut = true; throw source.exceptions.create(new UtilException(1029));
            	}
            }
            catch(IOException ioe) {            	
                // On the first read failure, verbose output is switched over to tracing.
                if(WireReader.verbose) {
                	WireReader.trace = true;
                	WireReader.verbose = false;
                }

                if(ioe.getMessage().indexOf("recv failed") != -1 ||
                   ioe.getMessage().indexOf("Connection reset") != -1) {
                	throw source.exceptions.create(new UtilException(1032, ioe.getMessage(), true));

                } else {
                    throw source.exceptions.create(new UtilException(1001, true));
                }
            }
			if(-1 == recvVal) {
                if(WireReader.verbose) {
                        WireReader.trace = true;
                        WireReader.verbose = false;
                }
                throw source.exceptions.create(new UtilException(1001, true));
				
			}
			amount -= recvVal;
			limit += recvVal;
			source.bytesRead += recvVal;
		}
	}
}
