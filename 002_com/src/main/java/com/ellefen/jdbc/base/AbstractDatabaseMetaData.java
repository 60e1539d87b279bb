/*
 * Gives every method of java.sql.DatabaseMetaData a body, so a driver's metadata class can
 * override only what it can answer. Capability questions answer in the negative: flags return
 * false, limits and version numbers return 0, and descriptive strings return an empty string. Each
 * method that would return a ResultSet throws the exception returned by NotSupported.feature
 * instead, and so do getConnection and getRowIdLifetime. The class holds no fields and no method
 * consults another, so every answer stays fixed until it is overridden on its own.
 */
package com.ellefen.jdbc.base;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;

/**
 * DatabaseMetaData plumbing shared by the drivers: a feature a driver does
 * not report is unsupported (false, 0 or an empty list), and a catalog query
 * it does not override is refused with SQLSTATE 0A000.
 */
public abstract class AbstractDatabaseMetaData extends JdbcWrapper implements DatabaseMetaData {

  /**
   * allProceduresAreCallable and allTablesAreSelectable both answer false. This tells a tool it
   * may not assume every listed procedure or table is usable, and it needs no catalog access to
   * say so.
   */
  public boolean allProceduresAreCallable() throws SQLException {
    return false;
  }

  public boolean allTablesAreSelectable() throws SQLException {
    return false;
  }

  /**
   * Returns an empty string rather than null, like the user name, product and driver strings
   * below. Tools that print or concatenate these get no NullPointerException, but they learn
   * nothing either.
   */
  public String getURL() throws SQLException {
    return "";
  }

  public String getUserName() throws SQLException {
    return "";
  }

  /**
   * False means the database is not reported as read-only. Whether a write then succeeds depends
   * on the connection, not on this flag.
   */
  public boolean isReadOnly() throws SQLException {
    return false;
  }

  /**
   * All four null-sorting flags answer false, so a caller cannot tell where nulls sort. Nothing
   * here keeps the four consistent with one another, so a driver that overrides one has to check
   * the other three.
   */
  public boolean nullsAreSortedHigh() throws SQLException {
    return false;
  }

  public boolean nullsAreSortedLow() throws SQLException {
    return false;
  }

  public boolean nullsAreSortedAtStart() throws SQLException {
    return false;
  }

  public boolean nullsAreSortedAtEnd() throws SQLException {
    return false;
  }

  public String getDatabaseProductName() throws SQLException {
    return "";
  }

  public String getDatabaseProductVersion() throws SQLException {
    return "";
  }

  public String getDriverName() throws SQLException {
    return "";
  }

  public String getDriverVersion() throws SQLException {
    return "";
  }

  /**
   * Declares no SQLException, as the interface does for this pair, so an override cannot throw a
   * checked exception here. Major 0 and minor 0 are what a version check compares against.
   */
  public int getDriverMajorVersion(){
    return 0;
  }

  public int getDriverMinorVersion(){
    return 0;
  }

  public boolean usesLocalFiles() throws SQLException {
    return false;
  }

  public boolean usesLocalFilePerTable() throws SQLException {
    return false;
  }

  /**
   * All eight identifier-case flags are false, so none says identifiers are stored upper, lower or
   * mixed case. These flags give a tool no case rule to apply.
   */
  public boolean supportsMixedCaseIdentifiers() throws SQLException {
    return false;
  }

  public boolean storesUpperCaseIdentifiers() throws SQLException {
    return false;
  }

  public boolean storesLowerCaseIdentifiers() throws SQLException {
    return false;
  }

  public boolean storesMixedCaseIdentifiers() throws SQLException {
    return false;
  }

  public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException {
    return false;
  }

  public boolean storesUpperCaseQuotedIdentifiers() throws SQLException {
    return false;
  }

  public boolean storesLowerCaseQuotedIdentifiers() throws SQLException {
    return false;
  }

  public boolean storesMixedCaseQuotedIdentifiers() throws SQLException {
    return false;
  }

  public String getIdentifierQuoteString() throws SQLException {
    return "";
  }

  /**
   * The keyword list and the four function lists (numeric, string, system, time-date) are each
   * empty. A tool checking names against them finds no extra keyword or function.
   */
  public String getSQLKeywords() throws SQLException {
    return "";
  }

  public String getNumericFunctions() throws SQLException {
    return "";
  }

  public String getStringFunctions() throws SQLException {
    return "";
  }

  public String getSystemFunctions() throws SQLException {
    return "";
  }

  public String getTimeDateFunctions() throws SQLException {
    return "";
  }

  public String getSearchStringEscape() throws SQLException {
    return "";
  }

  public String getExtraNameCharacters() throws SQLException {
    return "";
  }

  /**
   * The grammar, join, subquery and union flags all return false, even for basic features such as
   * GROUP BY and column aliasing. A tool that trusts them may restrict itself to the narrowest
   * SQL. Each supported flag has to be overridden one by one to widen this.
   */
  public boolean supportsAlterTableWithAddColumn() throws SQLException {
    return false;
  }

  public boolean supportsAlterTableWithDropColumn() throws SQLException {
    return false;
  }

  public boolean supportsColumnAliasing() throws SQLException {
    return false;
  }

  public boolean nullPlusNonNullIsNull() throws SQLException {
    return false;
  }

  public boolean supportsConvert() throws SQLException {
    return false;
  }

  /**
   * Answers false for every pair of type codes without looking at them. For example,
   * (Types.INTEGER, Types.VARCHAR) gives false, just as an unknown pair does.
   */
  public boolean supportsConvert(int fromType, int toType) throws SQLException {
    return false;
  }

  public boolean supportsTableCorrelationNames() throws SQLException {
    return false;
  }

  public boolean supportsDifferentTableCorrelationNames() throws SQLException {
    return false;
  }

  public boolean supportsExpressionsInOrderBy() throws SQLException {
    return false;
  }

  public boolean supportsOrderByUnrelated() throws SQLException {
    return false;
  }

  public boolean supportsGroupBy() throws SQLException {
    return false;
  }

  public boolean supportsGroupByUnrelated() throws SQLException {
    return false;
  }

  public boolean supportsGroupByBeyondSelect() throws SQLException {
    return false;
  }

  public boolean supportsLikeEscapeClause() throws SQLException {
    return false;
  }

  public boolean supportsMultipleResultSets() throws SQLException {
    return false;
  }

  public boolean supportsMultipleTransactions() throws SQLException {
    return false;
  }

  public boolean supportsNonNullableColumns() throws SQLException {
    return false;
  }

  /**
   * supportsMinimumSQLGrammar is false too, so not even the lowest ODBC grammar level is claimed.
   */
  public boolean supportsMinimumSQLGrammar() throws SQLException {
    return false;
  }

  public boolean supportsCoreSQLGrammar() throws SQLException {
    return false;
  }

  public boolean supportsExtendedSQLGrammar() throws SQLException {
    return false;
  }

  public boolean supportsANSI92EntryLevelSQL() throws SQLException {
    return false;
  }

  public boolean supportsANSI92IntermediateSQL() throws SQLException {
    return false;
  }

  public boolean supportsANSI92FullSQL() throws SQLException {
    return false;
  }

  public boolean supportsIntegrityEnhancementFacility() throws SQLException {
    return false;
  }

  public boolean supportsOuterJoins() throws SQLException {
    return false;
  }

  public boolean supportsFullOuterJoins() throws SQLException {
    return false;
  }

  public boolean supportsLimitedOuterJoins() throws SQLException {
    return false;
  }

  /**
   * The schema, procedure and catalog terms and the catalog separator are all empty, and
   * isCatalogAtStart is false. A tool building qualified names from these has no separator to
   * place between catalog and table.
   */
  public String getSchemaTerm() throws SQLException {
    return "";
  }

  public String getProcedureTerm() throws SQLException {
    return "";
  }

  public String getCatalogTerm() throws SQLException {
    return "";
  }

  public boolean isCatalogAtStart() throws SQLException {
    return false;
  }

  public String getCatalogSeparator() throws SQLException {
    return "";
  }

  /**
   * The ten schema and catalog placement flags are all false. A caller learns that neither may
   * qualify names in DML, procedure calls, or table, index or privilege definitions.
   */
  public boolean supportsSchemasInDataManipulation() throws SQLException {
    return false;
  }

  public boolean supportsSchemasInProcedureCalls() throws SQLException {
    return false;
  }

  public boolean supportsSchemasInTableDefinitions() throws SQLException {
    return false;
  }

  public boolean supportsSchemasInIndexDefinitions() throws SQLException {
    return false;
  }

  public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException {
    return false;
  }

  public boolean supportsCatalogsInDataManipulation() throws SQLException {
    return false;
  }

  public boolean supportsCatalogsInProcedureCalls() throws SQLException {
    return false;
  }

  public boolean supportsCatalogsInTableDefinitions() throws SQLException {
    return false;
  }

  public boolean supportsCatalogsInIndexDefinitions() throws SQLException {
    return false;
  }

  public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException {
    return false;
  }

  public boolean supportsPositionedDelete() throws SQLException {
    return false;
  }

  public boolean supportsPositionedUpdate() throws SQLException {
    return false;
  }

  public boolean supportsSelectForUpdate() throws SQLException {
    return false;
  }

  public boolean supportsStoredProcedures() throws SQLException {
    return false;
  }

  public boolean supportsSubqueriesInComparisons() throws SQLException {
    return false;
  }

  public boolean supportsSubqueriesInExists() throws SQLException {
    return false;
  }

  public boolean supportsSubqueriesInIns() throws SQLException {
    return false;
  }

  public boolean supportsSubqueriesInQuantifieds() throws SQLException {
    return false;
  }

  public boolean supportsCorrelatedSubqueries() throws SQLException {
    return false;
  }

  public boolean supportsUnion() throws SQLException {
    return false;
  }

  public boolean supportsUnionAll() throws SQLException {
    return false;
  }

  /**
   * The four across-commit and across-rollback flags are false, so a caller assumes cursors and
   * statements close when a transaction ends.
   */
  public boolean supportsOpenCursorsAcrossCommit() throws SQLException {
    return false;
  }

  public boolean supportsOpenCursorsAcrossRollback() throws SQLException {
    return false;
  }

  public boolean supportsOpenStatementsAcrossCommit() throws SQLException {
    return false;
  }

  public boolean supportsOpenStatementsAcrossRollback() throws SQLException {
    return false;
  }

  /**
   * For each getMax method, a 0 means there is no limit or the limit is not known. A tool that
   * divides by or loops up to one of these values has to treat 0 as a separate case.
   */
  public int getMaxBinaryLiteralLength() throws SQLException {
    return 0;
  }

  public int getMaxCharLiteralLength() throws SQLException {
    return 0;
  }

  public int getMaxColumnNameLength() throws SQLException {
    return 0;
  }

  public int getMaxColumnsInGroupBy() throws SQLException {
    return 0;
  }

  public int getMaxColumnsInIndex() throws SQLException {
    return 0;
  }

  public int getMaxColumnsInOrderBy() throws SQLException {
    return 0;
  }

  public int getMaxColumnsInSelect() throws SQLException {
    return 0;
  }

  public int getMaxColumnsInTable() throws SQLException {
    return 0;
  }

  public int getMaxConnections() throws SQLException {
    return 0;
  }

  public int getMaxCursorNameLength() throws SQLException {
    return 0;
  }

  public int getMaxIndexLength() throws SQLException {
    return 0;
  }

  public int getMaxSchemaNameLength() throws SQLException {
    return 0;
  }

  public int getMaxProcedureNameLength() throws SQLException {
    return 0;
  }

  public int getMaxCatalogNameLength() throws SQLException {
    return 0;
  }

  public int getMaxRowSize() throws SQLException {
    return 0;
  }

  /**
   * getMaxRowSize is already 0, so this flag has no size to qualify.
   */
  public boolean doesMaxRowSizeIncludeBlobs() throws SQLException {
    return false;
  }

  public int getMaxStatementLength() throws SQLException {
    return 0;
  }

  public int getMaxStatements() throws SQLException {
    return 0;
  }

  public int getMaxTableNameLength() throws SQLException {
    return 0;
  }

  public int getMaxTablesInSelect() throws SQLException {
    return 0;
  }

  public int getMaxUserNameLength() throws SQLException {
    return 0;
  }

  /**
   * 0 is the value of Connection.TRANSACTION_NONE, so the reported default is no transactions.
   * This matches supportsTransactions returning false.
   */
  public int getDefaultTransactionIsolation() throws SQLException {
    return 0;
  }

  /**
   * Reports no transaction support, and AbstractConnection's commit and rollback throw. The two
   * sides agree until a driver overrides one of them.
   */
  public boolean supportsTransactions() throws SQLException {
    return false;
  }

  /**
   * Answers false for every isolation level without checking the argument, TRANSACTION_NONE
   * included.
   */
  public boolean supportsTransactionIsolationLevel(int level) throws SQLException {
    return false;
  }

  public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException {
    return false;
  }

  public boolean supportsDataManipulationTransactionsOnly() throws SQLException {
    return false;
  }

  public boolean dataDefinitionCausesTransactionCommit() throws SQLException {
    return false;
  }

  public boolean dataDefinitionIgnoredInTransactions() throws SQLException {
    return false;
  }

  /**
   * Catalog queries throw instead of returning an empty ResultSet. A tool browsing procedures,
   * tables, columns, keys or types fails at the first call rather than showing an empty tree, and
   * each query has to be overridden on its own.
   */
  public ResultSet getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getProcedures");
  }

  public ResultSet getProcedureColumns(String catalog, String schemaPattern, String procedureNamePattern, String columnNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getProcedureColumns");
  }

  public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getTables");
  }

  /**
   * This no-argument getSchemas and the two-argument form further down do not call each other, so
   * overriding one leaves the other throwing.
   */
  public ResultSet getSchemas() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getSchemas");
  }

  public ResultSet getCatalogs() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getCatalogs");
  }

  public ResultSet getTableTypes() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getTableTypes");
  }

  public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getColumns");
  }

  public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getColumnPrivileges");
  }

  public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getTablePrivileges");
  }

  public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getBestRowIdentifier");
  }

  public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getVersionColumns");
  }

  public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getPrimaryKeys");
  }

  public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getImportedKeys");
  }

  public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getExportedKeys");
  }

  public ResultSet getCrossReference(String parentCatalog, String parentSchema, String parentTable, String foreignCatalog, String foreignSchema, String foreignTable) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getCrossReference");
  }

  public ResultSet getTypeInfo() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getTypeInfo");
  }

  public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getIndexInfo");
  }

  /**
   * Returns false even for ResultSet.TYPE_FORWARD_ONLY. The visibility and detection flags that
   * follow also take a result-set type, and they are false for every type too.
   */
  public boolean supportsResultSetType(int type) throws SQLException {
    return false;
  }

  public boolean supportsResultSetConcurrency(int type, int concurrency) throws SQLException {
    return false;
  }

  public boolean ownUpdatesAreVisible(int type) throws SQLException {
    return false;
  }

  public boolean ownDeletesAreVisible(int type) throws SQLException {
    return false;
  }

  public boolean ownInsertsAreVisible(int type) throws SQLException {
    return false;
  }

  public boolean othersUpdatesAreVisible(int type) throws SQLException {
    return false;
  }

  public boolean othersDeletesAreVisible(int type) throws SQLException {
    return false;
  }

  public boolean othersInsertsAreVisible(int type) throws SQLException {
    return false;
  }

  public boolean updatesAreDetected(int type) throws SQLException {
    return false;
  }

  public boolean deletesAreDetected(int type) throws SQLException {
    return false;
  }

  public boolean insertsAreDetected(int type) throws SQLException {
    return false;
  }

  public boolean supportsBatchUpdates() throws SQLException {
    return false;
  }

  public ResultSet getUDTs(String catalog, String schemaPattern, String typeNamePattern, int[] types) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getUDTs");
  }

  /**
   * Refused, so code holding only this metadata object cannot get back to a connection through it.
   */
  public Connection getConnection() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getConnection");
  }

  /**
   * False here, and AbstractConnection's setSavepoint throws, so the flag and the connection agree
   * by default.
   */
  public boolean supportsSavepoints() throws SQLException {
    return false;
  }

  public boolean supportsNamedParameters() throws SQLException {
    return false;
  }

  public boolean supportsMultipleOpenResults() throws SQLException {
    return false;
  }

  public boolean supportsGetGeneratedKeys() throws SQLException {
    return false;
  }

  public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getSuperTypes");
  }

  public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getSuperTables");
  }

  public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getAttributes");
  }

  public boolean supportsResultSetHoldability(int holdability) throws SQLException {
    return false;
  }

  public int getResultSetHoldability() throws SQLException {
    return 0;
  }

  /**
   * The database and JDBC version numbers are all 0. Any comparison such as getJDBCMajorVersion()
   * >= 4 comes out false.
   */
  public int getDatabaseMajorVersion() throws SQLException {
    return 0;
  }

  public int getDatabaseMinorVersion() throws SQLException {
    return 0;
  }

  public int getJDBCMajorVersion() throws SQLException {
    return 0;
  }

  public int getJDBCMinorVersion() throws SQLException {
    return 0;
  }

  public int getSQLStateType() throws SQLException {
    return 0;
  }

  public boolean locatorsUpdateCopy() throws SQLException {
    return false;
  }

  public boolean supportsStatementPooling() throws SQLException {
    return false;
  }

  /**
   * Throws rather than returning one of the RowIdLifetime constants, so callers asking about
   * row-id support get an exception instead of an answer.
   */
  public RowIdLifetime getRowIdLifetime() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getRowIdLifetime");
  }

  public ResultSet getSchemas(String catalog, String schemaPattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getSchemas");
  }

  public boolean supportsStoredFunctionsUsingCallSyntax() throws SQLException {
    return false;
  }

  public boolean autoCommitFailureClosesAllResultSets() throws SQLException {
    return false;
  }

  /**
   * The same holds on the connection side, where AbstractConnection refuses every client-info
   * call.
   */
  public ResultSet getClientInfoProperties() throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getClientInfoProperties");
  }

  public ResultSet getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getFunctions");
  }

  public ResultSet getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern, String columnNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getFunctionColumns");
  }

  public ResultSet getPseudoColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException {
    throw NotSupported.feature("DatabaseMetaData.getPseudoColumns");
  }

  /**
   * Matches supportsGetGeneratedKeys returning false, so no generated keys are claimed at all.
   */
  public boolean generatedKeyAlwaysReturned() throws SQLException {
    return false;
  }
}
