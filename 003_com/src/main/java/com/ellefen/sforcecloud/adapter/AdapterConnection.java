package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.ColumnList;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.MetadataRoutine;
import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;
import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.adapter.metadata.SchemaModel;
import com.ellefen.sforcecloud.adapter.query.QueryFilter;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.ellefen.sforcecloud.adapter.schematool.MappedSchema;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.SqlExpression;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLInputFactory;

/**
 * A connection of an adapter to its data source: the operations the SQL engine
 * calls on it, and the context, schema and options they share.
 */
public abstract class AdapterConnection
{
	static String revision = "$Revision: #1 $";

  protected final Logger logger;

  private final AdapterContext context;
  private final SchemaModel schemaInfo;

  protected AdapterConnection(AdapterContext context, RequestMetadata requestMetadata)
  {
    // The logger is taken from the context. The schema model is built once per connection from the
    // request metadata.
    this.context = context;
    this.logger = context.getLogger();
    this.schemaInfo = new SchemaModel(requestMetadata);
  }

  public static XMLInputFactory createXmlInputFactory()
  {
    XMLInputFactory factory = XMLInputFactory.newInstance();
    // DTDs and external entities are turned off, so parsed XML cannot pull in other documents.
    factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
    factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
    return factory;
  }

  public AdapterContext getContext()
  {
    return context;
  }

  public SchemaModel getSchemaInfo()
  {
    return schemaInfo;
  }

  public void setOptions(AdapterOptions options)
  {
    // Options are kept on the schema model, not on the connection.
    schemaInfo.setOptions(options);
  }

  public RowCounter getRowCounter()
  {
    return context.getCounter();
  }

  public void addWarning(DriverException warning)
  {
    context.reportError(warning);
  }

  /**
   * Adapters that keep numbered items override this; others refuse.
   */
  public int getItemAt(int index)
    throws DriverException
  {
    // Refuses with ERROR_505 unless an adapter overrides it.
    throw ErrorCodes.newError(AdapterErrors.ERROR_505);
  }

  /**
   * Loads the rows of a batch in bulk, through the adapter's row cursor (mode
   * 1): the rows go in chunks of the adapter's batch size, then the cursor runs
   * and its row errors become items of the batch. Returns the rows done.
   */
  public int executeDirect(RowBatch rows)
    throws DriverException
  {
    // The 1 here and the 1 passed to getBatchSize must agree, so the chunks match the cursor's
    // operation. The descriptor is sized for all rows of the batch.
    QueryCursor cursor = openCursor(new QueryCursor.CursorDescriptor(rows.metadata, rows.columns, rows.indexes,
      rows.keyColumn, rows.kind, 1, false, rows.rows.length));
    RowBatch chunks[] = rows.split(getBatchSize(1));
    // Every chunk is filled before execute, so the cursor runs once over all of them.
    for (int i = 0; i < chunks.length; i++)
      cursor.fill(chunks[i]);
    cursor.execute();

    ArrayList<ResultItem> results = new ArrayList<ResultItem>();
    // Read only after execute. Row errors are gathered first and only then added to the batch.
    int count = cursor.readRows(rows.rows.length, results);
    for (int i = 0; i < results.size(); i++)
      rows.addItem(results.get(i));
    return count;
  }

  /**
   * The default ignores the filter and fetches fetchSize rows. Adapters may override this.
   */
  public int getMaxRows(int fetchSize, SqlExpression filter)
  {
    return fetchSize;
  }

  public void logBatch(RowBatch rows, int offset, int count)
  {
    // Logs rows offset to offset + count - 1. That range must lie inside rows.rows, and each row
    // needs one value per column.
    for (int i = offset; i < offset + count; i++)
    {
      StringBuilder sb = new StringBuilder("ROW ").append(i).append(':');
      Object row[] = rows.rows[i];
      for (int j = 0; j < row.length; j++)
        sb.append(' ').append(rows.columns[j].getName()).append('=').append(row[j]);
      logger.finest(sb.toString());
    }
  }

  public void logItem(RowBatch rows, int row, ResultItem item)
  {
    if (logger.isLoggable(Level.CONFIG))
      logger.config("ROW " + (rows.getBatchIndex() + row) + ": [" + item.getSqlState() + "] " + item.getMessage());
  }

  public abstract void connect(AdapterOptions options)
    throws DriverException;

  public abstract void disconnect();

  public abstract RowSource openQuery(QueryRequest query, long since, boolean forceFull)
    throws DriverException;

  public abstract boolean isQueryWithinLimit(QueryRequest query)
    throws DriverException;

  public abstract String buildSoql(QueryRequest query)
    throws DriverException;

  public abstract String getDatabaseName();

  public abstract String getDriverName();

  public abstract int executeBatch(RowBatch rowBatch)
    throws DriverException;

  public abstract RowSource openChangeCursor(ColumnList2 columns, QueryFilter filter, long startDate)
    throws DriverException;

  public abstract long getServerTimeMillis()
    throws DriverException;

  public abstract void writeSchema(SchemaModel schemaModel, ArrayList<MappedSchema> schemaInfo,
    AdapterOptions adapterProperties, OutputStream writer)
    throws DriverException;

  public abstract AdapterFactory getFactory();

  public abstract AdapterConnection2 getSettings();

  public abstract int getApiVersion();

  public abstract int getAttemptCount();

  public abstract void setAttemptCount(int attemptCount);

  public abstract MetadataRoutine[] getMetadataTables()
    throws DriverException;

  public abstract ResultRows executeProcedure(MetadataRoutine routine, RoutineArgument arguments[], Object argValues[])
    throws DriverException;

  public abstract int getBatchSize(int operation);

  public abstract QueryCursor openCursor(QueryCursor.CursorDescriptor cd)
    throws DriverException;

  public abstract int getSessionTimeout();

  public abstract void loadTable(MetadataRoutine routine)
    throws DriverException;

  /**
   * Relates the loaded tables of the schema, once they have their names.
   */
  public abstract void loadRelationships(ColumnList tables);

  public abstract HashMap<String, Integer> createCustomObject(Response createDef)
    throws DriverException;

  public abstract HashMap<String, Integer> addCustomField(ColumnList2 columns, Session field, int flags)
    throws DriverException;

  public abstract HashMap<String, Integer> deleteCustomField(SchemaColumn column)
    throws DriverException;

  public abstract HashMap<String, Integer> deleteObjectTree(ColumnList2 columns, boolean destroy)
    throws DriverException;

  public abstract HashMap<String, Integer> createLookupField(ColumnList2 child, SchemaColumn sc, SchemaInfo parent)
    throws DriverException;
}
