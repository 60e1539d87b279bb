package com.ellefen.jdbc.postgresqlbase;

/**
 * The JDBC statement an implementation statement works for.
 */
public interface StatementContext
{
}
