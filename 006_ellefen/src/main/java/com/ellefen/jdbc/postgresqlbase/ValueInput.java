package com.ellefen.jdbc.postgresqlbase;

import java.io.Reader;
import java.sql.SQLException;

/**
 * Where a value reads itself back from (BaseValue.receive).
 */
public interface ValueInput
{
    boolean readBoolean() throws SQLException;

    int readInt() throws SQLException;

    void readBytes(byte[] b, int off, int len) throws SQLException;

    /**
     * Character data comes back as a Reader, not as a whole String.
     */
    Reader readReader() throws SQLException;
}
