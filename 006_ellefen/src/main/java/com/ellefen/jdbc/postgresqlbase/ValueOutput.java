/*
 * Declares four writes, for a boolean, an int, a byte range and a Reader's characters; each may
 * fail with SQLException.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.io.Reader;
import java.sql.SQLException;

/**
 * Where a value writes itself to (BaseValue.writeTo).
 */
public interface ValueOutput
{
    void writeBoolean(boolean b) throws SQLException;

    void writeInt(int i) throws SQLException;

    void writeBytes(byte[] b, int off, int len) throws SQLException;

    void writeReader(Reader reader) throws SQLException;
}
