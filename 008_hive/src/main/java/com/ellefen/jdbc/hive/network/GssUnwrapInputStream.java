/*
 * Reads a stream of GSS-API tokens, each preceded by a 4-byte big-endian length, and serves the
 * unwrapped plaintext through read(byte[],int,int). Raw socket bytes collect in a growable buffer
 * between readPos and limit. One unwrapped token at a time is held and drained into callers'
 * arrays before the next token is read. Failures are not thrown: they are handed to the
 * SocketReadBuffer through setPendingError, and read returns -1.
 */
package com.ellefen.jdbc.hive.network;

import com.ellefen.hiveutil.UtilException;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.sql.SQLException;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.MessageProp;

public class GssUnwrapInputStream extends InputStream {
  InputStream source;
  GSSContext gssContext;
  MessageProp messageProp;
  int maxTokenSize;
  /**
   * Raw bytes from source; grows when a token is larger than its length.
   */
  byte[] buffer;
  int readPos;
  /**
   * Bytes from readPos up to limit have been received but not yet consumed.
   */
  int limit;
  /**
   * Plaintext of the last unwrapped token, consumed from unwrappedPos.
   */
  byte[] unwrapped;
  int unwrappedPos;
  SocketReadBuffer handler;
  
  
  public GssUnwrapInputStream(SocketReadBuffer handler, InputStream source, GSSContext gssContext, MessageProp messageProp, int maxTokenSize, int bufferSize) {
    this.source = source;
    this.gssContext = gssContext;
    this.messageProp = messageProp;
    this.maxTokenSize = maxTokenSize;
    this.buffer = new byte[bufferSize];
    limit=0;
    readPos=0;
    this.handler=handler;
  }
  
  public void clearBuffers() {
    unwrapped = null;
    unwrappedPos=0;    
    readPos=0;
    limit=0;
  }
  
  /**
   * Drops any buffered or unwrapped bytes so that the caller can read from source directly.
   */
  public InputStream detachSource() {
    clearBuffers();
    return this.source;
  }
  
  @Override
  public int read(byte[] bytes, int offset, int length) {
    int totalRead=0;
    int size = drainUnwrapped(bytes,offset,length);
    totalRead += size;
    int left = length - size;
    int available = limit-readPos;
    // Unwrapped bytes still pending must not be replaced by the next token
    if((totalRead > 0)&&((0==available)||(0==left))) {
      return totalRead;
    }
    
    if(4 > available) { //If the token length isn't available, try once to pull the token length out of the socket...
      try {
        fillBuffer(4);
      } catch (SQLException e) {
        handler.setPendingError(e);
        return -1;
      }
    }
    
    // Decodes the big-endian length: for example, bytes 00 00 01 00 give 256.
    int tokenLength = (buffer[readPos] << 24) | ((buffer[readPos + 1] & 0xff) << 16) | ((buffer[readPos + 2] & 0xff) << 8) | (buffer[readPos + 3] & 0xff);
    readPos+=4;
    
    // A negative length, or one above a positive maxTokenSize, fails the read; a maxTokenSize of
    // zero or less disables the upper check.
    if((tokenLength < 0) || ((0 < maxTokenSize) && (tokenLength > maxTokenSize))) {
      handler.setPendingError(((WireReader) handler).source.exceptions.create(new UtilException(1001, true)));
      return -1;
    }
    
    if(limit-readPos < tokenLength) { //The whole token isn't buffered yet, read the rest of it from the socket...
      try {
        // fillBuffer shifts the pending bytes to the start of the buffer, so the token begins at
        // readPos.
        fillBuffer(tokenLength);
      } catch (SQLException e) {
        handler.setPendingError(e);
        return -1;
      }
    }
    
    try {
      unwrapped = gssContext.unwrap(buffer, readPos, tokenLength, messageProp);
    } catch (GSSException e) {
      handler.setPendingError(((WireReader) handler).source.exceptions.createWithMessage(1072, e.getMessage()));
      return -1;
    }

    readPos += tokenLength;
    unwrappedPos = 0;
    // Fills only the space the first drain left, placing the bytes after those it already copied.
    size = drainUnwrapped(bytes,offset+totalRead,left);
    totalRead += size;
    return totalRead;
  }
  
  /**
   * Copies at most length bytes and advances unwrappedPos; returns 0 when nothing is held.
   */
  private final int drainUnwrapped(byte[] bytes,int offset, int length) {
    if(null!=unwrapped) {
      int avail = unwrapped.length - unwrappedPos;
      if(0 < avail) {
        int count=avail < length ? avail : length;
        System.arraycopy(unwrapped,unwrappedPos,bytes,offset,count);
        unwrappedPos+=count;
        return count;
      }
    }
    return 0;
  }
  
  
  /**
   * Keeps only the unread bytes, moving them to index 0 of a buffer of exactly size bytes.
   */
  private final void resizeBuffer(int size) {
    byte[] newBuffer = new byte[size];
    int available = limit-readPos;
    System.arraycopy(buffer,readPos,newBuffer,0,available);
    buffer=newBuffer;
    limit=available;
    readPos=0;
  }
  
  /**
   * On return, at least the original required bytes sit from index 0, and readPos is 0.
   */
  private final void fillBuffer(int required) throws SQLException {
    // required = the number of bytes needed at the beginning of the buffer
    if(buffer.length < required) {
      resizeBuffer(required);
      // After resizing, limit holds the bytes already kept, so only the rest must be read.
      required -= limit;
    } else {
      int available = limit-readPos;
      if(0 < available) {
        System.arraycopy(buffer,readPos,buffer,0,available);
        limit = available;
        readPos = 0;
        required -= available;
        
      } else {
        limit=0;
        readPos=0;
      }
    }
    
    int cnt;
    
    // Clears the flag so that only a timeout during this fill leaves it set.
    handler.timedOut=false;
    while(required > 0) {
      try {
        // Reads into all free space, so bytes past this token stay buffered for the next one.
        cnt = source.read(buffer, limit, buffer.length - limit);
        if(cnt == -1) {
          if(WireReader.verbose) {
            WireReader.trace=true;
            WireReader.verbose=false;
          }
          throw ((WireReader) handler).source.exceptions.create(new UtilException(1001, true));
        }    
        required -= cnt;
        limit += cnt;
      } catch (InterruptedIOException e) {
        int timeout=-1;
        try {
          timeout = ((WireReader) handler).source.getSocket().getSoTimeout();
        } catch(Exception ex) {
          //NOP
        }
        // A socket timeout equal to the login timeout is reported as error 1069; any other timeout
        // sets timedOut and gives error 1029.
        if(timeout == ((BaseConnection)((WireReader) handler).source.connection).options.loginTimeout) {
          throw ((WireReader) handler).source.exceptions.create(new UtilException(1069));            
        } else {
          handler.timedOut=true;
          throw ((WireReader) handler).source.exceptions.create(new UtilException(1029));
        }
      } catch(IOException e) {
        if(WireReader.verbose) {
          WireReader.trace=true;
          WireReader.verbose=false;
        }
        String message = e.getMessage();
        // Connection-reset messages map to error 1032; other I/O failures map to 1001.
        if(message != null && (message.indexOf("recv failed") != -1 || message.indexOf("Connection reset") != -1)) {
          throw ((WireReader) handler).source.exceptions.create(new UtilException(1032,message,true));
        } else {
          throw ((WireReader) handler).source.exceptions.create(new UtilException(1001, true));
        }
      }
    }
  }
    
  @Override
  public int read() throws IOException {
    return 0;
  }

}
