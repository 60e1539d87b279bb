/*
 * Reads one date column value from the protocol's wire reader by decoding a length-prefixed byte
 * payload into characters with the connection's decoder, storing them in the inherited char stream
 * buffer. readValue must run for each row before any getter; it checks a fixed header, a
 * value-or-null marker and the trailing zero bytes, resetting the protocol position and throwing
 * on any mismatch. Decoding and I/O errors during the read are held in pendingError and are thrown
 * only when getString or getDate is later called. getDate parses the first ten characters of the
 * text as yyyy-mm-dd.
 */
package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.hiveutil.Translator;
import com.ellefen.hiveutil.CharDecoder;
import com.ellefen.hiveutil.DecodingException;
import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.StreamedCharValue;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.ColumnInfo;
import com.ellefen.jdbc.hivebase.CharStreamBuffer;
import com.ellefen.jdbc.hivebase.ExceptionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;

public
class HiveDateStreamAccessor extends StreamedCharValue
    implements RowSource
{
    Translator         translator;
    CharDecoder           decoder;
    HiveProtocol        protocol;
    /**
     * Cap on the payload length, applied only when limit is -1.
     */
    private int          maxLength;
    /**
     * Column limit from ColumnInfo; the value -1 turns on truncation to maxLength.
     */
    private int          limit;
    /**
     * Initial capacity of the char stream buffer, which is created on the first non-null read and
     * reused after that.
     */
    private int          bufferSize = 2048;
    /**
     * Scratch buffers of 512 each; readValue reads and decodes in chunks of this size.
     */
    char[]               charBuffer;
    byte[]               byteBuffer;
    private static String revision = "$Revision: #7 $";
    /**
     * Error saved during readValue; it is cleared at the start of each read.
     */
    Exception            pendingError;

    
    /**
     * Takes the translator, decoder and max length from the statement's connection, and the
     * protocol from the statement's operation.
     */
    public
    HiveDateStreamAccessor ( HiveStatement statement,
                             ColumnInfo     column )
    {    
        super(((HiveImplConnection) statement.connection).baseConnection,160);
        translator = ((HiveImplConnection) statement.connection).encoding.translator;
        decoder    = ((HiveImplConnection) statement.connection).encoding.decoder;
        this.protocol = statement.operation;
        byteBuffer = new byte[512];
        charBuffer = new char[512];
        maxLength = ((HiveImplConnection) statement.connection).getMaxLength();
        limit = column.getLimit();
    }

    /**
     * Same setup as the statement constructor, but the protocol comes from the connection itself.
     */
    public
    HiveDateStreamAccessor ( HiveImplConnection implConn,
                             ColumnInfo     column )
    {    
        super( implConn.baseConnection, 160);
        this.protocol = implConn.protocol;
        translator = implConn.encoding.translator;
        decoder = implConn.encoding.decoder;
        byteBuffer = new byte[512];
        charBuffer = new char[512];
	maxLength = implConn.getMaxLength();
        limit = column.getLimit();
    }

    /**
     * Shares the translator, decoder and protocol references and copies inherited value state
     * through copyFrom; any exception from copyFrom is dropped.
     */
    public
    HiveDateStreamAccessor( HiveDateStreamAccessor other )
    {
        super( other.context, other.typeCode );
        translator = other.translator;
        decoder = other.decoder;
        protocol = other.protocol;
        decoder = other.decoder;
	maxLength = other.maxLength;
        limit = other.limit;
        try { 
            super.copyFrom(other); 
        }
        catch(Exception e) {
            // copy failures are ignored
        }
    }

    @Override
    public
    BaseValue
    copy() throws SQLException
    {
        return new HiveDateStreamAccessor(this);
    }
  

    @Override
    public
    int
    getLength ()
    {
        return super.length;
    }

    /**
     * Always returns 1 when it completes; every layout error throws instead.
     */
    public
    int
    readValue ( int cIdx, boolean lastColumn )
        throws SQLException
    {
        WireReader buffer = protocol.reader;

        // Clears the previous row's error, so an old failure is not reported for this value.
        pendingError = null;
        
        // column header: struct type and field id
        if ((12 != buffer.readByte()) || 
            (7 != buffer.readShort())) {
            
            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }
        // 11 marks a present value with a field id and length-prefixed payload; 0 marks null.
        byte flag = buffer.readByte();
        
        if (11 == flag) {
            
            int  readLength;
            int  skipAmount;
            
            super.isNull = false;
            buffer.skip(2);  // skip the field id
            readLength = buffer.readInt();
            skipAmount = 0;

            // Adjust count to fit in limit
            if ((-1 == limit) && (readLength > maxLength)) {
                
                skipAmount = readLength - maxLength;
                readLength = maxLength;
            }
        
            try {
                prepareValue();
                
                // The buffer is allocated once and reset on later rows, so its storage is reused.
                if (null == super.charData) {
                    super.charData = new CharStreamBuffer(bufferSize, super.context.getExceptions());
                }
                else {
                    
                  super.charData.reset();  // reset buffer    
                }   
                super.loaded=true;
            
                // The stream is bounded to readLength bytes, so the loop below stops at the
                // truncation point.
                InputStream s = protocol.getBinaryStream(readLength);
                int actualCharCount;
                int totalBytesRead = 0;

                
                // Resets the decoder so that partial state from the previous value does not carry
                // over.
                decoder.reset();
                
                while(-1 != (actualCharCount = s.read(byteBuffer, 0, 512))) {
                    
                    try {
                        int  charCount = decoder.decode(byteBuffer, 0, actualCharCount, charBuffer, 0, 512, false);
                        
                        totalBytesRead += charCount;
                    
                        super.charData.append(charBuffer, 0, charCount);                 
                    }
                    catch (DecodingException ex) {
                        
                        // Reading goes on after a decoding error so the stream is fully consumed
                        // and the wire position stays aligned; only the last error is kept.
                        pendingError = ex;
                    }
                }
                try {
                    // Final call with empty input and the end flag set; only its error is kept.
                    decoder.decode(byteBuffer, 0, 0, charBuffer, 0, 512, true);
                }   
                catch (DecodingException ex) {
                    
                    pendingError = ex;
                }
            }
            catch(IOException ioError) {
                // An I/O error is saved too, and the method still goes on to skip and check the
                // trailer bytes.
                pendingError = ioError;
            }
            // Moves past the bytes cut off by truncation so the next read lands on the closing
            // byte.
            buffer.skip(skipAmount);
            flag = buffer.readByte();
            if( 0 != flag) {
                
                ((HiveProtocolStatement) protocol).resetPosition();
                throw protocol.statement.connection.exceptions.create(7001);
            }
        } 
        else if (0 == flag) {
            
            super.isNull = true;
        }
        else {
            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }

        // The byte after the value must be 0; for the last column, one more 0 byte must follow.
        flag = buffer.readByte();
        
        if( 0 != flag || 
            ( lastColumn && ( 0 != buffer.readByte()))) {

            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }
        return 1;
    }

    @Override
    public
    String
    getString (int encoding, ExceptionFactory context)
        throws SQLException
    {
       // report an error saved while the value was read
        if(null!=pendingError) {
            
            // The saved error is rethrown through the exception factory on every call until the
            // next readValue clears it.
            throw super.context.getExceptions().create(pendingError);
        }
        
        return super.getString(encoding,context);
    }

    
    @Override
    public
    Date
    getDate (int encoding, ExceptionFactory context)
        throws SQLException
    {
        if(super.isNull) {
            return null;
        }    

        try {

	    // Text shaped like "yyyy-mm-dd hh:mm:ss" is trimmed and cut to "yyyy-mm-dd" for
	    // Date.valueOf; text shorter than ten characters or with a bad format falls into the catch
	    // below.
	    return Date.valueOf(getString(-1,context).trim().substring(0,10));
        }
        catch(Exception e) {
 
            // SQLExceptions such as a saved read error pass through unchanged; anything else
            // becomes the factory's error for code 6024.
            if(e instanceof SQLException) {
                throw (SQLException) e;
            }
            throw context.create(6024);
        }
    }

    @Override
    public
    Date
    getDate(int encoding, Calendar defaultCal, ExceptionFactory context)
        throws SQLException
    {
        // Builds the plain date first and then hands it to adjustDate with the caller's calendar.
        return adjustDate(getDate(encoding,context), defaultCal, false);
    }
}
