/*
 * Holds one client socket to the server together with what the protocol classes share through it:
 * the character converter and its maximum bytes per character, the exception factory, the sequence
 * id written into each request, and a byte counter that the write buffer resets on every send. The
 * constructor opens a plain or SSL socket from the connection properties, applies socket settings
 * and the timeout, and creates the read and write buffers around that socket.
 */
package com.ellefen.jdbc.hive.network;

import com.ellefen.hiveutil.CharacterConverter;
import com.ellefen.hiveutil.ConverterDescriptor;
import com.ellefen.hiveutil.DefaultCharacterConverter;
import com.ellefen.hiveutil.SocketUtil;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hivebase.ConnectionProperties;
import com.ellefen.jdbc.hivebase.DriverEnvironment;
import com.ellefen.jdbc.hivebase.ExceptionFactory;

import java.net.Socket;
import java.net.SocketException;
import java.sql.SQLException;

public class SocketConnection {
	private static String revision = "$Revision: #4 $";	
	Socket socket;
	public CharacterConverter converter;
	public ConverterDescriptor encoding;
	public ExceptionFactory exceptions;
	public int maxBytesPerChar;
	public HiveImplConnection connection;
	SocketReadBuffer inputBuffer;
	SocketWriteBuffer outputBuffer;
	public int sequenceId;
	public int defaultTimeout = 8;
	/** The version of the server's Thrift interface (HiveServer1). */
	public int protocolVersion;
	public int bytesRead;
	
	public SocketConnection(ConnectionProperties urlInfo, DriverEnvironment jv, ExceptionFactory errorFactory, HiveImplConnection connection, int timeoutMillis) throws SQLException {
		try {	
			this.bytesRead = 0;
			this.connection = connection;
			
			String serverName = urlInfo.getProperty("serverName");
			int portNumber = Integer.parseInt(urlInfo.getProperty("portNumber"));
			
			// SSL is chosen only when ENCRYPTIONMETHOD equals "SSL", ignoring case; any other
			// value, or none, gives a plain socket.
			String encryptionMethod = urlInfo.getProperty("ENCRYPTIONMETHOD");
			
			if ((encryptionMethod!=null) && (encryptionMethod.equalsIgnoreCase("SSL")))
				this.socket = SocketUtil.createSslSocket(serverName, portNumber,urlInfo.getProperties());
			else
				this.socket = SocketUtil.createSocket(
						serverName, 
						portNumber, 
						urlInfo.getProperties());
			
			this.exceptions = errorFactory;
			SocketUtil.configureSocket(this.socket, urlInfo.getProperties(),0, 0);
			// A timeout of -1 keeps the socket's existing read timeout.
			if (-1 != timeoutMillis) this.socket.setSoTimeout(timeoutMillis);
			this.converter = new DefaultCharacterConverter();
			this.encoding = this.converter.getDescriptor();
			this.maxBytesPerChar = converter.maxBytesPerChar();
			// 1 << 14 is 16384 bytes for reading and 1 << 16 is 65536 bytes for writing.
			this.inputBuffer = new SocketReadBuffer(this, 1 << 14);
			this.outputBuffer = new SocketWriteBuffer(this,1 << 16);
			this.sequenceId = 544367985;
			
		}
		catch(Exception e) {
			// Any failure is rethrown through the factory with SQLState 08001, including a
			// portNumber that is not a number.
			throw errorFactory.fromException(e, "08001");
		}
	}
	
	public void setTimeout(int timeoutMillis) throws SocketException {
		this.socket.setSoTimeout(timeoutMillis);
	}
	
	/**
	 * Errors from closing the socket are ignored. The buffers and converter are dropped, so
	 * getInputBuffer and getOutputBuffer return null afterwards.
	 */
	public void close() {
		try { this.socket.close(); } catch(Exception e) { }
		this.inputBuffer = null;
		this.outputBuffer = null;
		this.converter = null;
	}
	
	public Socket getSocket() {
		return socket;
	}
	
	public SocketReadBuffer getInputBuffer() {
		return inputBuffer;
	}
	
	public SocketWriteBuffer getOutputBuffer() {
		return outputBuffer;
	}

	/**
	 * The network reader, ready for a new response: what is left of the last
	 * one is dropped.
	 */
	public SocketReadBuffer createReader() {
		inputBuffer.position = inputBuffer.limit;
		return inputBuffer;
	}
}
