/*
 * Stand-in for the SQL engine the Salesforce adapter is called from, which is
 * not in the tree and would outgrow all its callers (see the class comment).
 */
package com.ellefen.sforcecloud.sql;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterContext;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.AdapterFactory;
import com.ellefen.sforcecloud.adapter.Response;
import com.ellefen.sforcecloud.adapter.ResultItem;
import com.ellefen.sforcecloud.adapter.ResultRows;
import com.ellefen.sforcecloud.adapter.RowBatch;
import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.Session;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList;
import com.ellefen.sforcecloud.adapter.metadata.ColumnList2;
import com.ellefen.sforcecloud.adapter.metadata.MetadataManager;
import com.ellefen.sforcecloud.adapter.metadata.MetadataRoutine;
import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;
import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.metadata.TableReference;
import com.ellefen.sforcecloud.adapter.query.ColumnRef;
import com.ellefen.sforcecloud.adapter.query.ComparisonFilter;
import com.ellefen.sforcecloud.adapter.query.CompoundFilter;
import com.ellefen.sforcecloud.adapter.query.ExpressionNode;
import com.ellefen.sforcecloud.adapter.query.NotFilter;
import com.ellefen.sforcecloud.adapter.query.QueryColumnNode;
import com.ellefen.sforcecloud.adapter.query.QueryFilter;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.ellefen.sforcecloud.adapter.query.ValueAccessor;
import com.ellefen.sforcecloud.adapter.query.ValueListFilter;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.lib.ResourceLoader;
import com.ellefen.sforcecloud.sql.persist.PersistedOptions;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.DateValue;
import net.sf.jsqlparser.expression.DoubleValue;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.NotExpression;
import net.sf.jsqlparser.expression.NullValue;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.SignedExpression;
import net.sf.jsqlparser.expression.StringValue;
import net.sf.jsqlparser.expression.TimestampValue;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ExpressionList;
import net.sf.jsqlparser.expression.operators.relational.GreaterThan;
import net.sf.jsqlparser.expression.operators.relational.GreaterThanEquals;
import net.sf.jsqlparser.expression.operators.relational.InExpression;
import net.sf.jsqlparser.expression.operators.relational.IsNullExpression;
import net.sf.jsqlparser.expression.operators.relational.LikeExpression;
import net.sf.jsqlparser.expression.operators.relational.MinorThan;
import net.sf.jsqlparser.expression.operators.relational.MinorThanEquals;
import net.sf.jsqlparser.expression.operators.relational.NotEqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ParenthesedExpressionList;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.update.Update;
import net.sf.jsqlparser.statement.update.UpdateSet;
import net.sf.jsqlparser.statement.upsert.Upsert;

/**
 * A stand-in for the SQL engine the cloud adapters are called from, which
 * would outgrow all its callers: it opens a database through MetadataManager
 * and its adapter, lists the tables the adapter maps, and runs
 * - a SELECT of one table (TOP or LIMIT, columns or *, a WHERE of comparisons,
 *   LIKE, IN and IS NULL joined by AND, OR and NOT, an ORDER BY of one column)
 *   as the adapter's QueryRequest, or of a table joined (JOIN, LEFT JOIN or a
 *   comma) with the parent one of its reference columns points to, on that
 *   column, the parent as the request's child node;
 * - INSERT ... VALUES (rows of literals), UPSERT ... VALUES (on the external id
 *   column listed, else ROWID), UPDATE ... SET column = literal and DELETE, each
 *   WHERE as in a SELECT, as a RowBatch of the adapter (an insert, an upsert on
 *   its key, a list of updates by key, or a list of keys to delete);
 * - CREATE TABLE t (columns as the adapter's table definition reads them),
 *   ALTER TABLE t ADD [COLUMN] c (as the adapter's column definition reads it),
 *   ALTER TABLE t DROP [COLUMN] c and DROP TABLE t [CASCADE], through the
 *   adapter's object and field calls, after which the schema is loaded again;
 * - CALL p(literals), or {call p(...)}, of a procedure the adapter offers.
 * DML is parsed with JSqlParser, DDL and calls with SqlWriter; other
 * statements are refused (feature not supported).
 */
public class SqlEngine
{
  static String revision = "$Revision: #1 $";

  /** The rows of a query: its columns, where they come from and where each is in a row of the source. */
  public static class Result
  {
    public final ColumnList2 table;
    public final SchemaColumn columns[];
    private final int positions[];
    private final RowSource rows;
    private int limit;

    Result(ColumnList2 table, SchemaColumn columns[], int positions[], RowSource rows, int limit)
    {
      this.table = table;
      this.columns = columns;
      this.positions = positions;
      this.rows = rows;
      this.limit = limit;
    }

    /**
     * The next row, or null after the last (or past the limit).
     */
    public Object[] nextRow()
      throws DriverException
    {
      // A negative limit (-1 when none was given) moves away from 0 as it is decremented. It
      // cannot reach 0 before about 4.3 billion rows.
      if (limit == 0)
        return null;
      // Counted before the source is read, so TOP 2 reads at most two rows from it.
      limit--;
      Object row[] = rows.nextRow();
      if (row == null)
        return null;
      Object values[] = new Object[positions.length];
      for (int i = 0; i < positions.length; i++)
        values[i] = row[positions[i]];
      return values;
    }
  }

  /**
   * The tables of a query, each as the query names it: its table and the parent
   * one of its reference columns (the link column) points to, joined to it by the
   * link condition, and reached through its node.
   */
  private static final class Scope
  {
    final ColumnList2 table;
    ColumnList2 parent;
    Table parentName;
    Expression link;
    SchemaColumn linkColumn;
    QueryColumnNode node;

    Scope(ColumnList2 table)
    {
      this.table = table;
    }

    /**
     * The table a qualifier names: the parent when it names the parent.
     */
    ColumnList2 tableOf(Table qualifier)
    {
      // Only the parent's name or alias selects the parent. Any other qualifier, known or not,
      // resolves to the table.
      if (parent != null && qualifier != null && qualifier.getName() != null && (matches(qualifier.getName(), parentName.getName())
        || (parentName.getAlias() != null && matches(qualifier.getName(), parentName.getAlias().getName()))))
        return parent;
      return table;
    }

    /**
     * The column a name means: in the table its qualifier names, or when it has
     * none, in the table, else in the parent.
     */
    SchemaColumn find(Column name)
      throws DriverException
    {
      // Without a join, or with a qualifier, only the named table is searched. An unqualified name
      // found in both tables resolves to the table.
      if (parent == null || (name.getTable() != null && name.getTable().getName() != null))
        return findColumn(tableOf(name.getTable()), name);
      try
      {
        return findColumn(table, name);
      }
      catch (DriverException ex)
      {
        // When the parent lacks it too, the parent's DriverException is the one thrown.
        return findColumn(parent, name);
      }
    }

    ColumnRef ref(SchemaColumn column)
    {
      // Parent columns are reached through the join's node; the table's own columns have none.
      return new ColumnRef(column, column.getTable() == parent ? node : null);
    }
  }

  /** A table of a query bound as the adapter's query nodes read it: its plan, no filter. */
  private static final class BoundTable extends SqlSession
  {
    private final QueryPlan plan;

    BoundTable(ColumnList2 table)
    {
      this.plan = new QueryPlan(table, null);
    }

    public Object getPlan()
    {
      return plan;
    }

    public ExpressionNode getExpression()
    {
      return null;
    }

    /**
     * Returns itself for any database and schema name.
     */
    public Object lookup(String databaseName, String schemaName)
    {
      return this;
    }
  }

  private final MetadataManager manager;
  private final AdapterContext context;

  private SqlEngine(MetadataManager manager, AdapterContext context)
  {
    this.manager = manager;
    this.context = context;
  }

  /**
   * Opens the database of the given base path (its files beside it) with the
   * cloud* options: cloudadapter, clouduser, cloudpassword, cloudconnectionstring,
   * cloudconfigoptions, cloudcreatedb, cloudschema.
   */
  public static SqlEngine open(String basePath, Properties cloudOptions)
    throws DriverException
  {
    File base = new File(basePath).getAbsoluteFile();
    // The database's files live in the base path's directory, created here when missing.
    base.getParentFile().mkdirs();
    MetadataManager manager = new MetadataManager(cloudOptions.getProperty("cloudadapter"), base.getName());
    AdapterContext context = manager.openDatabase(new PersistedOptions(cloudOptions),
      new StorageContext(new ResourceLoader(base.getParentFile())));
    return new SqlEngine(manager, context);
  }

  public AdapterContext getContext()
  {
    return context;
  }

  /**
   * The tables of every schema, schema by schema.
   */
  public List<ColumnList2> getTables()
  {
    ArrayList<ColumnList2> result = new ArrayList<ColumnList2>();
    for (int i = 0; i < manager.getTableCount(); i++)
    {
      ColumnList tables = manager.getTableAt(i).getColumns();
      for (int j = 0; j < tables.size(); j++)
        result.add(tables.get(j));
    }
    return result;
  }

  public void close()
  {
    for (int i = 0; i < context.getProviderCount(); i++)
      context.getEntry(i).disconnect();
  }

  private static Statement parse(String sql)
    throws DriverException
  {
    try
    {
      return CCJSqlParserUtil.parse(sql);
    }
    catch (JSQLParserException ex)
    {
      Throwable cause = ex.getCause() == null ? ex : ex.getCause();
      // Only the first line of the parser's message is kept, or the SQL itself when there is none.
      throw ErrorCodes.errorWith(11, cause.getMessage() == null ? sql : cause.getMessage().split("\n")[0]);
    }
  }

  /**
   * Runs a SELECT through the adapter of its table.
   */
  public Result executeQuery(String sql)
    throws DriverException
  {
    Statement statement = parse(sql);
    // Only a plain SELECT whose FROM is a table. Subselects, set operations and the like are
    // refused.
    if (!(statement instanceof PlainSelect) || !(((PlainSelect)statement).getFromItem() instanceof Table))
      throw ErrorCodes.newError(AdapterErrors.ERROR_505);
    PlainSelect select = (PlainSelect)statement;

    Scope scope = new Scope(findTable((Table)select.getFromItem()));
    Join join = select.getJoins() == null ? null : select.getJoins().get(0);
    if (join != null)
    {
      // the parent a reference column points to, joined on it: by JOIN ... ON, LEFT
      // [OUTER] JOIN ... ON, or a comma with the condition in WHERE
      if (select.getJoins().size() > 1 || !(join.getRightItem() instanceof Table) || join.isRight() || join.isFull())
        throw ErrorCodes.newError(AdapterErrors.ERROR_505);
      scope.parentName = (Table)join.getRightItem();
      scope.parent = findTable(scope.parentName);
      Expression condition = join.isSimple() ? select.getWhere() : join.getOnExpression();
      // A table joined to itself gets no link and is refused below.
      scope.link = condition == null || scope.parent == scope.table ? null : link(scope, condition);
      // An explicit ON may hold only the link. For a comma join the rest of WHERE becomes the
      // filter below.
      if (scope.link == null || (!join.isSimple() && toFilter(scope, condition) != null))
        throw ErrorCodes.newError(AdapterErrors.ERROR_505);
    }

    ArrayList<SchemaColumn> columns = new ArrayList<SchemaColumn>();
    for (SelectItem<?> item : select.getSelectItems())
    {
      Expression e = item.getExpression();
      if (e instanceof AllColumns)
      {
        // *: the columns of both tables; t.*: those of t
        for (ColumnList2 table : new ColumnList2[] {scope.table, scope.parent})
        {
          // tableOf never returns null, so an unknown qualifier in t.* takes the table's columns.
          if (table != null && (!(e instanceof AllTableColumns) || table == scope.tableOf(((AllTableColumns)e).getTable())))
          {
            for (int i = 0; i < table.getColumnCount(); i++)
              columns.add(table.getColumn(i));
          }
        }
      }
      else if (e instanceof Column)
        columns.add(scope.find((Column)e));
      else
        throw ErrorCodes.newError(AdapterErrors.ERROR_505);
    }

    // a row of the source: the table's columns (its key when none is selected), then the parent's
    ArrayList<ColumnRef> refs = new ArrayList<ColumnRef>();
    int positions[] = new int[columns.size()];
    for (int i = 0; i < positions.length; i++)
    {
      if (columns.get(i).getTable() == scope.table)
      {
        positions[i] = refs.size();
        refs.add(new ColumnRef(columns.get(i)));
      }
    }
    // The key is asked for when no own column is selected, so the request names at least one
    // field. Parent positions are counted after it.
    if (refs.isEmpty())
      refs.add(new ColumnRef(keyOf(scope.table)));
    for (int i = 0; i < positions.length; i++)
    {
      if (columns.get(i).getTable() != scope.table)
      {
        // node is set here: a column outside the table can only be the parent's, which is only set
        // together with a link. Parent columns follow all the table's, in select order. Example:
        // SELECT p.Name gives refs [Id] and a position of 1 + 0 = 1.
        positions[i] = refs.size() + scope.node.getColumnCount();
        scope.node.addColumn(columns.get(i).getField());
      }
    }

    QueryFilter filter = select.getWhere() == null ? null : toFilter(scope, select.getWhere());
    // A LEFT join keeps the rows whose link column is null.
    if (join != null && !join.isLeft())
    {
      // an inner join leaves out the rows with no parent
      QueryFilter linked = new NotFilter(new ComparisonFilter(QueryFilter.IS_NULL, new ColumnRef(scope.linkColumn), null));
      filter = filter == null ? linked : new CompoundFilter(QueryFilter.AND, new QueryFilter[] {filter, linked});
    }
    QueryRequest query = new QueryRequest(scope.table, refs.toArray(new ColumnRef[refs.size()]), filter);
    if (scope.node != null)
      query.addChild(scope.node);

    List<OrderByElement> order = select.getOrderByElements();
    if (order != null)
    {
      if (order.size() > 1 || !(order.get(0).getExpression() instanceof Column))
        throw ErrorCodes.newError(AdapterErrors.ERROR_505);
      // Only one ORDER BY column. DESC sets the descending flag.
      query.setOrderBy(new QueryRequest.OrderBy(scope.ref(scope.find((Column)order.get(0).getExpression())), !order.get(0).isAsc()));
    }

    int limit = -1;
    if (select.getTop() != null)
      limit = (int)((LongValue)select.getTop().getExpression()).getValue();
    else if (select.getLimit() != null && select.getLimit().getRowCount() instanceof LongValue)
      limit = (int)((LongValue)select.getLimit().getRowCount()).getValue();

    AdapterConnection conn = context.findByMetadata(scope.table);
    return new Result(scope.table, columns.toArray(new SchemaColumn[columns.size()]), positions, conn.openQuery(query, 0, false), limit);
  }

  /**
   * Finds, among the conditions joined by AND, the one that joins the table to
   * its parent: a reference column of the table that points to the parent, equal
   * to the parent's key. The parent is then the query's node that the column's
   * relationship reaches.
   */
  private static Expression link(Scope scope, Expression e)
    throws DriverException
  {
    // Only parentheses and AND are searched, so a link under OR or NOT is not found. The left side
    // is searched first.
    if (e instanceof Parenthesis)
      return link(scope, ((Parenthesis)e).getExpression());
    if (e instanceof AndExpression)
    {
      Expression found = link(scope, ((AndExpression)e).getLeftExpression());
      return found != null ? found : link(scope, ((AndExpression)e).getRightExpression());
    }
    // Both sides must be columns. TRUE and FALSE arrive as columns and are refused.
    if (!(e instanceof EqualsTo) || !(((EqualsTo)e).getLeftExpression() instanceof Column) || isBoolean(((EqualsTo)e).getLeftExpression())
      || !(((EqualsTo)e).getRightExpression() instanceof Column) || isBoolean(((EqualsTo)e).getRightExpression()))
      return null;
    // A column found in neither table throws here instead of returning null.
    SchemaColumn left = scope.find((Column)((EqualsTo)e).getLeftExpression());
    SchemaColumn right = scope.find((Column)((EqualsTo)e).getRightExpression());
    // Either order of the sides works: t.ParentId = p.Id as well as p.Id = t.ParentId.
    SchemaColumn column = left.getTable() == scope.table ? left : right;
    SchemaColumn key = column == left ? right : left;
    List<TableReference> references = scope.table.getDefinition().findReferences(column);
    // Only the column's first reference counts. It must point to the parent, compared against the
    // parent's primary key.
    if (column.getTable() != scope.table || key.getTable() != scope.parent || !key.isPrimaryKey() || references.isEmpty()
      || references.get(0).getElement() != scope.parent)
      return null;
    // These are set only on a match. toFilter later skips this very expression by identity.
    scope.linkColumn = column;
    scope.node = new QueryColumnNode(new BoundTable(scope.parent), references.get(0).getTarget());
    return e;
  }

  /**
   * True for a call of a procedure: CALL p(...) or {call p(...)}.
   */
  public static boolean isCall(String sql)
  {
    String text = sql.trim();
    // Any text starting with { counts. CALL must be followed by a space, so CALL( is not a call.
    return text.startsWith("{") || (text.length() > 4 && text.substring(0, 5).equalsIgnoreCase("call "));
  }

  /**
   * Runs a call of a procedure the adapter of a schema offers, its arguments
   * literals of the procedure's parameter types.
   */
  public ResultRows call(String sql)
    throws DriverException
  {
    String text = sql.trim();
    // Braces are stripped only when both are present.
    if (text.startsWith("{") && text.endsWith("}"))
      text = text.substring(1, text.length() - 1);
    SqlWriter writer = new SqlWriter(text);
    writer.expect("CALL");
    String name = writer.readIdentifier();
    // The first routine whose name matches wins, schema by schema.
    for (int i = 0; i < manager.getTableCount(); i++)
    {
      RequestMetadata md = manager.getTableAt(i);
      for (MetadataRoutine routine : md.getRoutines())
      {
        if (!matches(name, routine.getName()))
          continue;
        ArrayList<Object> values = new ArrayList<Object>();
        // p and p() both mean no arguments.
        if (writer.consumeIf("(") && !writer.consumeIf(")"))
        {
          do
          {
            // Checked before reading, so the first extra argument is refused.
            if (values.size() == routine.getArgumentCount())
              throw AdapterErrors.parameterCountMismatch();
            values.add(literal(writer, routine.getArgument(values.size()).getJdbcType()));
          }
          while (writer.nextToken().equals(","));
          writer.end();
          writer.expect(")");
        }
        // Nothing may follow the call.
        end(writer);
        if (values.size() != routine.getArgumentCount())
          throw AdapterErrors.parameterCountMismatch();
        RoutineArgument arguments[] = new RoutineArgument[values.size()];
        for (int j = 0; j < arguments.length; j++)
          arguments[j] = routine.getArgument(j);
        return context.findByName(md.getName()).executeProcedure(routine, arguments, values.toArray());
      }
    }
    throw ErrorCodes.errorWith(502, name);
  }

  /**
   * A literal argument as a value of the JDBC type: NULL, TRUE, FALSE, a
   * number, a 'string', or TIMESTAMP 'yyyy-mm-dd hh:mm:ss'.
   */
  private Object literal(SqlWriter writer, int jdbcType)
    throws DriverException
  {
    String token = writer.nextToken();
    // NULL is returned for any type without parsing.
    if (token.equals("NULL"))
      return null;
    if (!token.equals("TIMESTAMP"))
      writer.end();
    Object value = ValueParser.parse(context, writer, jdbcType, 0, 0).toObject(null, jdbcType);
    try
    {
      // A timestamp comes back as a string here; a bad format is reported as an unexpected value.
      return jdbcType == Types.TIMESTAMP ? Timestamp.valueOf((String)value) : value;
    }
    catch (IllegalArgumentException ex)
    {
      throw AdapterErrors.unexpectedValue(value);
    }
  }

  private static void end(SqlWriter writer)
    throws DriverException
  {
    String rest = writer.nextToken();
    // An empty token means the text is used up; any other token is reported.
    if (rest.length() != 0)
      throw ErrorCodes.errorWith(11, rest);
  }

  /**
   * Runs an INSERT, UPDATE or DELETE, or a CREATE, ALTER or DROP of a table.
   * The errors of rows go to errors; returns the rows changed (0 for DDL).
   */
  public int executeUpdate(String sql, ArrayList<ResultItem> errors)
    throws DriverException
  {
    SqlWriter writer = new SqlWriter(sql);
    String verb = writer.nextToken();
    // DDL is told apart by its first token and never reaches JSqlParser.
    if (verb.equals("CREATE") || verb.equals("ALTER") || verb.equals("DROP"))
      return executeDdl(verb, writer);

    Statement statement = parse(sql);
    ColumnList2 table;
    ArrayList<SchemaColumn> columns = new ArrayList<SchemaColumn>();
    ArrayList<Object[]> rows = new ArrayList<Object[]>();
    int kind;
    SchemaColumn keyColumn = null;
    // Only UPSERT with VALUES counts as an upsert; any other form falls through and is refused.
    boolean upsert = statement instanceof Upsert && ((Upsert)statement).getValues() != null;
    if (upsert || (statement instanceof Insert && ((Insert)statement).getValues() != null))
    {
      // an upsert's rows are given as an insert's are
      List<Column> names = upsert ? ((Upsert)statement).getColumns() : ((Insert)statement).getColumns();
      kind = upsert ? RowBatch.KIND_UPSERT : RowBatch.KIND_INSERT;
      table = findTable(upsert ? ((Upsert)statement).getTable() : ((Insert)statement).getTable());
      // The key always comes first in the batch's columns, even when it is not listed. Its slot
      // stays null when no value is given.
      columns.add(keyOf(table));
      ArrayList<ColumnRef> given = new ArrayList<ColumnRef>();
      if (names == null)
      {
        for (int i = 0; i < table.getColumnCount(); i++)
          given.add(new ColumnRef(table.getColumn(i)));
      }
      else
      {
        for (Column c : names)
          given.add(new ColumnRef(findColumn(table, c)));
      }
      for (ColumnRef c : given)
      {
        if (c.getSchemaColumn() != columns.get(0))
          columns.add(c.getSchemaColumn());
        // the key of an upsert: the external id column listed, else ROWID where it is listed
        if (upsert && (c.getColumnMetadata().isExternalId() || (keyColumn == null && c.getSchemaColumn() == columns.get(0))))
          keyColumn = c.getSchemaColumn();
      }
      if (upsert && keyColumn == null)
        throw ErrorCodes.errorWith(535, table.getName());
      ExpressionList<?> values = (upsert ? ((Upsert)statement).getValues() : ((Insert)statement).getValues()).getExpressions();
      // one row in parentheses, or a list of rows, each in parentheses
      for (Object v : values instanceof ParenthesedExpressionList ? Collections.singletonList(values) : values)
      {
        ExpressionList<?> list = v instanceof Parenthesis ? new ExpressionList<Expression>(((Parenthesis)v).getExpression()) : (ExpressionList<?>)v;
        if (list.size() != given.size())
          throw AdapterErrors.parameterCountMismatch();
        Object row[] = new Object[columns.size()];
        for (int i = 0; i < given.size(); i++)
          row[columns.indexOf(given.get(i).getSchemaColumn())] = valueOf(given.get(i), list.get(i));
        rows.add(row);
      }
    }
    else if (statement instanceof Update)
    {
      Update update = (Update)statement;
      kind = RowBatch.KIND_UPDATE;
      table = findTable(update.getTable());
      columns.add(keyOf(table));
      // Slot 0 holds each row's key. toArray copies the list, so every row gets its own key with
      // the same new values.
      ArrayList<Object> values = new ArrayList<Object>(Collections.singletonList(null));
      for (UpdateSet set : update.getUpdateSets())
      {
        for (int i = 0; i < set.getColumns().size(); i++)
        {
          ColumnRef column = new ColumnRef(findColumn(table, set.getColumns().get(i)));
          columns.add(column.getSchemaColumn());
          values.add(valueOf(column, set.getValues().get(i)));
        }
      }
      // All matching keys are read first, then each row is updated by key.
      for (Object key : keys(table, update.getWhere()))
      {
        values.set(0, key);
        rows.add(values.toArray());
      }
    }
    else if (statement instanceof Delete)
    {
      kind = RowBatch.KIND_DELETE;
      table = findTable(((Delete)statement).getTable());
      columns.add(keyOf(table));
      for (Object key : keys(table, ((Delete)statement).getWhere()))
        rows.add(new Object[] {key});
    }
    else
      throw ErrorCodes.newError(AdapterErrors.ERROR_505);

    // When no row matches, the adapter is not called and 0 is returned.
    if (rows.isEmpty())
      return 0;
    RowBatch batch = new RowBatch(kind, table, columns.toArray(new SchemaColumn[columns.size()]), null, keyColumn, rows.size());
    for (Object row[] : rows)
      batch.appendRow(row);
    int count = context.findByMetadata(table).executeBatch(batch);
    // Row errors are collected for the caller, not thrown. The count is what the adapter reports.
    for (int i = 0; i < batch.getItemCount(); i++)
      errors.add(batch.getItem(i));
    return count;
  }

  /**
   * The key column of a table, its first.
   */
  private static SchemaColumn keyOf(ColumnList2 table)
    throws DriverException
  {
    // The key must be the table's first column and a primary key; otherwise the statement is
    // refused.
    if (table.getColumnCount() == 0 || !table.getColumn(0).isPrimaryKey())
      throw ErrorCodes.newError(AdapterErrors.ERROR_505);
    return table.getColumn(0);
  }

  /**
   * The keys of the rows of a table that the condition selects.
   */
  private ArrayList<Object> keys(ColumnList2 table, Expression where)
    throws DriverException
  {
    QueryRequest query = new QueryRequest(table, new ColumnRef[] {new ColumnRef(keyOf(table))},
      where == null ? null : toFilter(new Scope(table), where));
    RowSource source = context.findByMetadata(table).openQuery(query, 0, false);
    ArrayList<Object> keys = new ArrayList<Object>();
    for (Object row[] = source.nextRow(); row != null; row = source.nextRow())
      keys.add(row[0]);
    return keys;
  }

  private int executeDdl(String verb, SqlWriter writer)
    throws DriverException
  {
    writer.expect("TABLE");
    String schema = null;
    String name = writer.readIdentifier();
    if (writer.consumeIf("."))
    {
      schema = name;
      name = writer.readIdentifier();
    }
    RequestMetadata md = null;
    ColumnList2 table = null;
    if (verb.equals("CREATE"))
    {
      // Without a schema, CREATE uses the first schema.
      for (int i = 0; i < manager.getTableCount() && md == null; i++)
      {
        if (schema == null || matches(schema, manager.getTableAt(i).getName()))
          md = manager.getTableAt(i);
      }
      if (md == null)
        throw ErrorCodes.build(22, schema + "." + name);
    }
    else
    {
      table = findTable(new Table(schema, name));
      md = table.getSource();
    }
    AdapterConnection conn = context.findByName(md.getName());
    AdapterFactory factory = manager.getAdapter(md.getAdapterName());

    if (verb.equals("CREATE"))
    {
      Response definition = factory.describe(md);
      definition.setName(name);
      definition.writeColumnList(conn, writer);
      end(writer);
      conn.createCustomObject(definition);
    }
    else if (verb.equals("DROP"))
    {
      boolean cascade = writer.consumeIf("CASCADE");
      end(writer);
      conn.deleteObjectTree(table, cascade);
    }
    else
    {
      String action = writer.nextToken();
      // COLUMN is optional, as in ADD c or ADD COLUMN c.
      writer.consumeIf("COLUMN");
      String column = writer.readIdentifier();
      if (action.equals("ADD"))
      {
        Session field = factory.openSession();
        field.open(conn, table.getTable(), column, writer);
        end(writer);
        conn.addCustomField(table, field, 0);
      }
      else if (action.equals("DROP"))
      {
        end(writer);
        conn.deleteCustomField(findColumn(table, new Column(column)));
      }
      else
        throw ErrorCodes.newError(AdapterErrors.ERROR_505);
    }

    // the schema as the source now has it
    conn.disconnect();
    manager.loadTable(conn, md, true, null);
    return 0;
  }

  private ColumnList2 findTable(Table name)
    throws DriverException
  {
    String schema = name.getSchemaName();
    for (ColumnList2 table : getTables())
    {
      // The first match in getTables order wins. Without a schema, a name in several schemas
      // resolves to the earliest.
      if ((schema == null || matches(schema, table.getSource().getName())) && matches(name.getName(), table.getName()))
        return table;
    }
    throw ErrorCodes.build(22, name.getFullyQualifiedName());
  }

  private static SchemaColumn findColumn(ColumnList2 table, Column name)
    throws DriverException
  {
    for (int i = 0; i < table.getColumnCount(); i++)
    {
      if (matches(name.getColumnName(), table.getColumn(i).getColumnName()))
        return table.getColumn(i);
    }
    throw ErrorCodes.build(28, name.getFullyQualifiedName());
  }

  /**
   * An SQL name against a mapped name: as written when quoted, in any case when not.
   */
  private static boolean matches(String sqlName, String name)
  {
    // Example: "Name" matches only Name, while name matches NAME too. A lone quote character is
    // compared ignoring case.
    if (sqlName.length() > 1 && sqlName.startsWith("\"") && sqlName.endsWith("\""))
      return sqlName.substring(1, sqlName.length() - 1).equals(name);
    return sqlName.equalsIgnoreCase(name);
  }

  private static QueryFilter toFilter(Scope scope, Expression e)
    throws DriverException
  {
    // Compared by identity with the expression link returned.
    if (e == scope.link)
      return null;
    if (e instanceof Parenthesis)
      return toFilter(scope, ((Parenthesis)e).getExpression());
    if (e instanceof NotExpression)
      return new NotFilter(toFilter(scope, ((NotExpression)e).getExpression()));
    if (e instanceof AndExpression || e instanceof OrExpression)
    {
      BinaryExpression b = (BinaryExpression)e;
      QueryFilter left = toFilter(scope, b.getLeftExpression());
      QueryFilter right = toFilter(scope, b.getRightExpression());
      // the condition of a join is no filter
      if (left == null || right == null)
        return left == null ? right : left;
      return new CompoundFilter(e instanceof AndExpression ? QueryFilter.AND : QueryFilter.OR, new QueryFilter[] {left, right});
    }
    if (e instanceof IsNullExpression)
    {
      IsNullExpression n = (IsNullExpression)e;
      QueryFilter f = new ComparisonFilter(QueryFilter.IS_NULL, columnOf(scope, n.getLeftExpression()), null);
      return n.isNot() ? new NotFilter(f) : f;
    }
    if (e instanceof InExpression)
    {
      InExpression in = (InExpression)e;
      ColumnRef column = columnOf(scope, in.getLeftExpression());
      // IN with a subselect is refused.
      if (!(in.getRightExpression() instanceof ExpressionList))
        throw ErrorCodes.newError(AdapterErrors.ERROR_505);
      final ArrayList<Object> values = new ArrayList<Object>();
      for (Object v : (ExpressionList<?>)in.getRightExpression())
        values.add(valueOf(column, (Expression)v));
      QueryFilter f = new ValueListFilter(column, new ValueList(values.toArray()));
      return in.isNot() ? new NotFilter(f) : f;
    }
    int type;
    if (e instanceof EqualsTo)
      type = QueryFilter.EQUAL;
    else if (e instanceof NotEqualsTo)
      type = QueryFilter.NOT_EQUAL;
    else if (e instanceof GreaterThan)
      type = QueryFilter.BIGGER;
    else if (e instanceof GreaterThanEquals)
      type = QueryFilter.BIGGER_EQUAL;
    else if (e instanceof MinorThan)
      type = QueryFilter.SMALLER;
    else if (e instanceof MinorThanEquals)
      type = QueryFilter.SMALLER_EQUAL;
    else if (e instanceof LikeExpression && !((LikeExpression)e).isNot() && ((LikeExpression)e).getEscape() == null)
      type = QueryFilter.LIKE;
    else
      throw ErrorCodes.newError(AdapterErrors.ERROR_505);

    BinaryExpression b = (BinaryExpression)e;
    Expression left = b.getLeftExpression();
    Expression right = b.getRightExpression();
    if (!(left instanceof Column) || isBoolean(left))
    {
      // value op column: the column goes first, the comparison turned around
      Expression swap = left;
      left = right;
      right = swap;
      // The four order comparisons must be consecutive constants from BIGGER_EQUAL to
      // SMALLER_EQUAL, with BIGGER and SMALLER mirrored between them. EQUAL, NOT_EQUAL and LIKE
      // must lie outside that range. Example: 5 > x becomes x < 5.
      if (type >= QueryFilter.BIGGER_EQUAL && type <= QueryFilter.SMALLER_EQUAL)
        type = QueryFilter.BIGGER_EQUAL + QueryFilter.SMALLER_EQUAL - type;
    }
    // When neither side is a column, columnOf refuses the condition.
    ColumnRef column = columnOf(scope, left);
    return new ComparisonFilter(type, column, valueOf(column, right));
  }

  private static boolean isBoolean(Expression e)
  {
    // The parser gives TRUE and FALSE as columns. This check keeps them from being looked up as
    // column names.
    return e instanceof Column && (((Column)e).getColumnName().equalsIgnoreCase("TRUE") || ((Column)e).getColumnName().equalsIgnoreCase("FALSE"));
  }

  private static ColumnRef columnOf(Scope scope, Expression e)
    throws DriverException
  {
    if (!(e instanceof Column) || isBoolean(e))
      throw ErrorCodes.newError(AdapterErrors.ERROR_505);
    return scope.ref(scope.find((Column)e));
  }

  /**
   * A literal as a value of the column's type.
   */
  private static Object valueOf(ColumnRef column, Expression e)
    throws DriverException
  {
    Object value;
    if (e instanceof StringValue)
      value = ((StringValue)e).getValue().replace("''", "'");
    else if (e instanceof LongValue || e instanceof DoubleValue)
      value = new BigDecimal(e.toString());
    else if (e instanceof SignedExpression && ((SignedExpression)e).getSign() == '-')
      value = ((BigDecimal)valueOf(column, ((SignedExpression)e).getExpression())).negate();
    else if (e instanceof DateValue)
      value = ((DateValue)e).getValue();
    else if (e instanceof TimestampValue)
      value = ((TimestampValue)e).getValue();
    else if (isBoolean(e))
      value = Boolean.valueOf(((Column)e).getColumnName());
    else if (e instanceof NullValue)
      value = null;
    else
      throw ErrorCodes.newError(AdapterErrors.ERROR_505);

    try
    {
      switch (column.getColumnMetadata().getJdbcType())
      {
        case Types.TIMESTAMP:
          if (value instanceof String)
            return ((String)value).length() == 10 ? Timestamp.valueOf(value + " 00:00:00") : Timestamp.valueOf((String)value);
          if (value instanceof java.sql.Date)
            return new Timestamp(((java.sql.Date)value).getTime());
          break;
        case Types.DATE:
          if (value instanceof String)
            return java.sql.Date.valueOf((String)value);
          break;
        case Types.BOOLEAN:
          if (value instanceof String)
            return Boolean.valueOf((String)value);
          break;
        default:
          break;
      }
    }
    catch (IllegalArgumentException ex)
    {
      throw ErrorCodes.build(544, new Object[] {column.getSchemaColumn().getColumnName(), value});
    }
    // Other types keep the parsed value; numbers stay BigDecimal.
    return value;
  }

  /** The literals of an IN list. */
  private static final class ValueList implements ValueAccessor
  {
    private final Object values[];

    ValueList(Object values[])
    {
      this.values = values;
    }

    public int getValueCount()
    {
      return values.length;
    }

    public Object[] getValues(AdapterConnection conn)
    {
      return values;
    }

    public Object[] getValues(AdapterConnection conn, int recordNr)
    {
      // Every record shares the same list.
      return values;
    }

    public Object getValue(AdapterConnection conn)
    {
      return values[0];
    }

    public Object getValue(AdapterConnection conn, int recordNr)
    {
      return values[recordNr];
    }

    public boolean isNullAt(int recordNr)
    {
      return values[recordNr] == null;
    }
  }
}
