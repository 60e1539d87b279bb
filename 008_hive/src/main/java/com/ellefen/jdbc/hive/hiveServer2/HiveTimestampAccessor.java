/*
 * Reads a timestamp column as raw text bytes, at most 30, into the inherited byte array and
 * converts them only when asked. getString builds a fixed 29-character string and pads missing
 * fraction digits with zeros. parseParts reads the digits at fixed positions into the component
 * fields, which the Calendar-based and direct-constructor getters then use. readValue must fill
 * bytes and length first, and each getter reruns parseParts, overwriting the shared component
 * fields.
 */
package com.ellefen.jdbc.hive.hiveServer2;

import com.ellefen.jdbc.hive.HiveImplConnection;
import com.ellefen.jdbc.hive.HiveStatement;
import com.ellefen.jdbc.hive.HiveProtocol;
import com.ellefen.jdbc.hive.RowSource;
import com.ellefen.jdbc.hive.WireReader;
import com.ellefen.jdbc.hivebase.BaseValue;
import com.ellefen.jdbc.hivebase.ByteArrayValue;
import com.ellefen.jdbc.hivebase.ColumnInfo;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.TimestampValue;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public
class HiveTimestampAccessor extends ByteArrayValue
    implements RowSource
{
    /**
     * Created on first use with 29 characters and reused for later getString calls.
     */
    char[]              charBuffer; 
    HiveProtocol             protocol;
    private static String revision = "$Revision: #7 $";

    
    // components of the timestamp value
    int                 year; 
    int                 month;
    int                 day;
    int                 hour;
    int                 minute;
    int                 second;
    int                 nanos;

    
    public
    HiveTimestampAccessor( HiveStatement statement,
                           ColumnInfo     column )
    {
        // 30 is the byte capacity, which is the upper bound checked against the payload length in
        // readValue.
        super(((HiveImplConnection) statement.connection).baseConnection,168,30);
        this.protocol = statement.operation;
    }

    public
    HiveTimestampAccessor( HiveImplConnection implConn,
                           ColumnInfo     column )
    {
        super( implConn.baseConnection,168,30);
        this.protocol = implConn.protocol;
    }

    /**
     * charBuffer is not copied; getString recreates it when it is needed.
     */
    public
    HiveTimestampAccessor( HiveTimestampAccessor other )
    {
        super(other.context, other.typeCode, 30);
        protocol = other.protocol;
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
        return new HiveTimestampAccessor(this);
    }

    @Override
    public
    int
    getLength ()
    {
        return super.length;
    }

    public
    int
    readValue ( int cIdx, boolean lastColumn )
        throws SQLException
    {
      byte flag;
        WireReader buffer = protocol.reader;
        
        // column header: struct type and field id
        if( ( 12 != buffer.readByte()) || 
            ( 7 != buffer.readShort())) {
            
            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }
        flag = buffer.readByte();
        
        if( 11 == flag) {
            super.isNull= false;
            buffer.skip(2);  // skip the field id
            int len = buffer.readInt();
            
            // Rejects a negative length or one larger than the byte buffer before readFully, so
            // the buffer is never overrun.
            if( len < 0 || len > super.bytes.length) {
                
                ((HiveProtocolStatement) protocol).resetPosition();
                throw protocol.statement.connection.exceptions.create(7001);
            }
            buffer.readFully( super.bytes,0,len);
            
            flag = buffer.readByte();
            if( 0 != flag) {
                
                ((HiveProtocolStatement) protocol).resetPosition();
                throw protocol.statement.connection.exceptions.create(7001);
            }
            // The length is updated only after the closing byte has been checked.
            super.length = len;
        } 
        else if( 0 == flag) {
            
            super.isNull= true;
        }
        else {
            ((HiveProtocolStatement) protocol).resetPosition();
            throw protocol.statement.connection.exceptions.create(7001);
        }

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
        if(super.isNull) {
            return null;
        }    
        if (null== charBuffer) {
            charBuffer = new char[29];
        }
        int len = super.length;
        int pos = 0;
        // time-only values get today's date as prefix; missing fraction digits are padded with zeros
        if( 8 == len) {
            
            (new Date(System.currentTimeMillis()))
            .toString().getChars(0,10,charBuffer,0);
            charBuffer[10] = ' ';
            pos = 11;
        }  
        // Bytes past position 29 are dropped; positions after the data are filled with '0'.
        int end = Math.min(len+pos, 29);
        for( int x=pos; x<end; x++ ) {
            charBuffer[x] = (char) super.bytes[x-pos];
        }
        for( int x=end; x<29; x++) {
            charBuffer[x] = '0';
        }
        // Position 19 always becomes the fraction separator, including when the source ended at
        // the seconds and that slot held a padding '0'.
        charBuffer[19] = '.';
        return new String(charBuffer, 0, 29); 
        
    }

    @Override
    public
    TimestampValue
    getTimestampValue (int defaultCal, ExceptionFactory context)
        throws SQLException
    {
        if(super.isNull) {
            return null;
        }    

	String ts = getString(30, context);
        // Any value other than -9999 parses with this value's context; -9999 parses the trimmed
        // string without it.
        if (defaultCal != -9999) {
	return TimestampValue.parse(ts, super.context);
	}
	return TimestampValue.parse(ts.trim());
    }

    /**
     * Assumes ASCII digits at fixed offsets of "yyyy-mm-dd hh:mm:ss[.f...]" or "hh:mm:ss"; no
     * separator or digit is checked.
     */
    final void
    parseParts()
    {
        int len = super.length;

        // time-only values take today's date, as in getString
        if( 8 == len) {
            Calendar today = Calendar.getInstance();
            year   = today.get(Calendar.YEAR);
            month  = today.get(Calendar.MONTH) + 1;
            day    = today.get(Calendar.DAY_OF_MONTH);
            // Offsets 0-1, 3-4 and 6-7 are the hour, minute and second of "hh:mm:ss".
            hour   = 10*(super.bytes[0]-'0') + (super.bytes[1]-'0');
            minute = 10*(super.bytes[3]-'0') + (super.bytes[4]-'0');
            second = 10*(super.bytes[6]-'0') + (super.bytes[7]-'0');
            nanos  = 0;
            return;
        }

        // extract the year
        year    = 1000* (super.bytes[0]-'0') + 100*(super.bytes[1]-'0') + 
            10*(super.bytes[2]-'0') + (super.bytes[3]-'0');
        month  =  10*(super.bytes[5]-'0') + (super.bytes[6]-'0');
        day    =  10*(super.bytes[8]-'0') + (super.bytes[9]-'0');
        hour   =  10*(super.bytes[11]-'0') + (super.bytes[12]-'0');
        minute =  10*(super.bytes[14]-'0') + (super.bytes[15]-'0');
        second =  10*(super.bytes[17]-'0') + (super.bytes[18]-'0');
      
        
        // Nanos are saved as exact decimal digits
        nanos = 0;
        // Offset 19 is the separator; fraction digits run from 20 to the end.
        int idx = 19;
        if(idx<len) {

            idx = idx+1;
            int c = len-idx;
 
            int sum=0;
            // Example: a fraction "123" gives c=3 and sum 123, and the loop below multiplies by 10
            // six times to get 123000000 nanoseconds.
            for(int z=1;z<=c;z++) {
                
                sum = 10*sum+(super.bytes[idx++]-'0');
            }
            nanos = sum;
            
            for(int z=9;z>c;z--) {
                nanos*=10;
            }
        }
    }


    @Override
    public
    Timestamp
    getTimestamp (Calendar defaultCal, ExceptionFactory context)
        throws SQLException
    {
        if(super.isNull) {
            return null;
        }    
 
        parseParts();
        // Clearing first drops stale fields such as milliseconds before the six components are
        // set; Calendar months are zero-based, hence month-1.
        defaultCal.clear();
        defaultCal.set(year, month-1, day,  hour, minute, second);
        Timestamp r =  
            (new java.sql.Timestamp(defaultCal.getTimeInMillis()));
        // Nanos are set last, so they replace the millisecond part that came from the calendar.
        r.setNanos(nanos);
        return r;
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
 
        parseParts();
        // Uses the deprecated constructor, which takes years since 1900 and a zero-based month in
        // the default time zone.
        return new Date(year-1900, month-1, day);
    }

    @Override
    public
    Date
    getDate(int encoding, Calendar defaultCal, ExceptionFactory context)
        throws SQLException
    {
        if(super.isNull) {
            return null;
        }    

       parseParts();
       defaultCal.clear();
       defaultCal.set(year, month-1, day,  hour, minute, second);
       // The date is built from the full calendar instant, so the time-of-day fields are carried
       // in its milliseconds.
       return new Date(defaultCal.getTimeInMillis());
    }

    @Override
    public
    Time
    getTime (int encoding, ExceptionFactory context)
        throws SQLException
    {
        if(super.isNull) {
            return null;
        }    

        parseParts();
        // Deprecated constructor; hour, minute and second are read in the default time zone.
        return (new Time(hour, minute, second));
    }


    @Override
    public
    Time
    getTime(int encoding, Calendar defaultCal, ExceptionFactory context)
        throws SQLException
    {
        if(super.isNull) {
            return null;
        }    

        parseParts();
        defaultCal.clear();
        // The date part is fixed to 1970-01-01 so only the time of day varies with the calendar's
        // zone.
        defaultCal.set(1970, 0, 1,  hour, minute, second);
        return new Time(defaultCal.getTimeInMillis());
    }

}
