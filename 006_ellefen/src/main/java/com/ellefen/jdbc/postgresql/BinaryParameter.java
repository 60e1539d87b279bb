/*
 * Holds a binary-format value that is read straight from the protocol reader into the buffer
 * inherited from BufferedValue. readFrom takes a 32-bit length and then the bytes, setRow defers
 * to the base row handling, and getValue returns the value's string form.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.BaseConnection;
import com.ellefen.jdbc.postgresqlbase.BufferedValue;
import com.ellefen.jdbc.postgresqlbase.DataValue;
import com.ellefen.jdbc.postgresqlbase.ExceptionFactory;
import com.ellefen.jdbc.postgresqlbase.RowData;

import java.sql.SQLException;

public abstract class BinaryParameter extends BufferedValue
  implements BinaryReadable
{
  boolean isNull;

  public BinaryParameter(BaseConnection connection, int type, int size)
  {
    super(connection, type, size);
  }

  public void readFrom(com.ellefen.jdbc.postgresql.wp.ProtocolReader in)
    throws SQLException
  {
    // The buffer is replaced only when the length exceeds its capacity, so it grows but is
    // otherwise reused. A zero or negative length reads no bytes, and only a negative one sets the
    // inherited NULL flag, while this class's own isNull field is cleared.
    this.dataLength = in.readInt32();
    if (this.dataLength > 0)
    {
      if (this.dataLength > this.data.length)
        this.data = new byte[this.dataLength];
      in.readBytes(this.data, 0, this.dataLength);
    }
    // a negative length marks a NULL value
    super.isNull = (this.dataLength < 0);
    this.isNull = false;
  }

  @Override
  public void setRow(RowData row)
    throws SQLException
  {
    super.setRow(row);
    this.isNull = false;
  }

  @Override
  public Object getValue() throws SQLException
  {
    return getString(-1, (ExceptionFactory)null);
  }
}
