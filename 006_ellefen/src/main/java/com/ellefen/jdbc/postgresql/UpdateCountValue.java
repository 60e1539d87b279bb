/*
 * Reads an update count from a length-prefixed protocol field: a positive length is followed by a
 * 4-byte integer that becomes the value, and a negative length marks the value NULL.
 */
package com.ellefen.jdbc.postgresql;

import com.ellefen.jdbc.postgresqlbase.IntegerValue;

import java.sql.SQLException;

public class UpdateCountValue
extends IntegerValue
    implements BinaryReadable
{
    private static String footprint = "$Revision: #3 $";

    public UpdateCountValue(final PostgreSQLImplConnection con)
    {
        super(con.baseConnection, 170);
    }

    public void readFrom(final com.ellefen.jdbc.postgresql.wp.ProtocolReader stream)
    throws SQLException
    {
        int sz = stream.readInt32();

        // A zero length reads nothing, so the previous value is kept while isNull becomes false.
        if (sz > 0)
            value = stream.readInt32();

        isNull = (sz < 0);
    }
}
