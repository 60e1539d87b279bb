package com.ellefen.jdbc.postgresqlbase;

import java.sql.SQLException;

/**
 * A value whose contents may be large and are held in a buffer that is
 * given back with free().
 */
public abstract class LobValue extends BaseValue
{
    public abstract void free() throws SQLException;
}
