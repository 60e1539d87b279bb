/*
 * Runs SQL text against the server through a HiveProtocol operation, binding parameters by
 * rewriting the SQL with literal values rather than sending them separately. prepare classifies
 * the parsed command into a numeric state and a hasResults flag. preExecute then restores that
 * state, binds the first parameter row, strips a trailing semicolon and executes. setupResultSet
 * or openResultSet hand the operation and row description to a HiveMetaResultSet registered on the
 * connection. describeResults gets column metadata by running a wrapped query that returns no
 * rows, and fast path is allowed only for multi-batch INSERTs, where enabling it switches literals
 * to their uncast form.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.hiveutil.LocaleInfo;
import com.ellefen.hiveutil.StringAccess;
import com.ellefen.jdbc.hive.network.SocketConnection;
import com.ellefen.jdbc.hivebase.BaseResultSet;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.ExceptionFactory;
import com.ellefen.jdbc.hivebase.ParameterRow;
import com.ellefen.jdbc.hivebase.ParameterValue;
import com.ellefen.jdbc.hivebase.ParsedStatement;
import com.ellefen.jdbc.hivebase.ResultDescription;

import java.sql.SQLException;
import java.sql.Types;

public class HiveStatement extends BaseStatement
{
    private static String footprint = "$Revision: #29 $";

    public SocketConnection             channel;
    public String                       sql;
    public ResultDescription            resultDescription;
    byte[] buffer;
    /**
     * Set by prepare: 2 for queries, SHOW and DESCRIBE; 3 for INSERT and command type 6; 1 for
     * UPDATE, DROP, ALTER, CREATE and LOAD; 0 otherwise. takeState resets it to 1, and preExecute
     * restores it from savedState.
     */
    public int                        state;
    public boolean                                hasResults;
    /**
     * Copy of the state chosen by prepare, kept so preExecute can undo takeState when pending rows
     * are executed.
     */
    int                             savedState;
    /**
     * Set by addRow through markPendingRows; tells preExecute to bind the first parameter row into
     * the SQL.
     */
    boolean                         hasPendingRows;
    SQLException                    lastError;
    public HiveProtocol                 operation;

    protected ExceptionFactory errors;

    /**
     * When true, binary, float and double parameters are written without cast(...); enableFastPath
     * sets it.
     */
    public boolean castLiterals;

    /** Whether an execution waits for the server to report the operation finished. */
    public boolean autoComplete;

    protected
    HiveStatement(
        SocketConnection    trx,
        int                 type,
        int                 concurrency,
        ExceptionFactory    errors )
    {

        this.channel = trx;
        buffer = new byte[32];

        this.errors = errors;

        castLiterals = false;
    }

    public void setOperation(HiveProtocol op)
    {
        operation = op;
    }

    @Override
    public void preExecute()
        throws SQLException
    {
        int useapply = 0;
        String usecatalog = null;

        lastError = null;
        if (hasPendingRows == true)
        {
            state = savedState;
            bindFirstRow();
        }

        // Strip a terminating semicolon
        sql = sql.trim();
        String localsql = sql;
        // Example: "select 1 ;" loses its last character and is trimmed again to "select 1". Only
        // one semicolon is removed.
        if (';' == localsql.charAt(localsql.length() -1))
        {
            sql = sql.substring(0,sql.length()-1).trim();
        }

        // Matches USE case-insensitively when followed by whitespace, so "use  sales" gives
        // catalog "sales". The length check keeps the charAt calls inside the string.
        if (sql.length() > 5 &&
            ('U' == sql.charAt(0) || 'u' == sql.charAt(0)) &&
            ('S' == sql.charAt(1) || 's' == sql.charAt(1)) &&
            ('E' == sql.charAt(2) || 'e' == sql.charAt(2)) &&
            Character.isWhitespace(sql.charAt(3)))
        {
            useapply = 1;
            usecatalog = sql.substring(4).trim();
        }

        operation.executeStatement( sql );
        // After USE, the server operation is closed at once, state goes to 0 and the connection's
        // current schema is recorded, so no result metadata is read.
        if ( useapply != 0 )
        {
            operation.closeOperation();
            state = 0;
            ((HiveImplConnection)connection).currentSchema = usecatalog;
        }
        else if ( 2 == state &&
            null == resultDescription )
        {
            // Result metadata is read only in state 2, and only while the description that prepare
            // cleared is still empty.
            operation.readResultMetadata();
        }
    }

    @Override
    public int takeState() throws SQLException
    {
       // Returns the state to the caller and leaves 1 behind; preExecute restores the saved value
       // for pending rows.
       int previous = state;
       state = 1;
       return( previous );
    }

    @Override
    public ResultDescription describeResults( ResultDescription current )
        throws SQLException
    {
        // Runs only when neither this statement nor the caller already has a description.
        if ( null == resultDescription &&
            null == current )
        {
            // Describe by running the statement with all parameters null and no rows
            int count = command.getParameterCount();

            for ( int i = 0; i < count; ++i )
            {
                // Parameter indices here are 0-based. Each parameter becomes the literal null so
                // the wrapped SQL parses without bound values.
                command.setParameterText( i, "null");
            }

            // The outer "where 0 = 1" makes the server return column metadata with no rows.
            String noresultsql = "select * from (" + command.getSql()
                                 + ") T_aLiAs347 where 0 = 1"; //$NON-NLS-1$
            // With a limit placeholder the fake query also carries a LIMIT clause.

            if ( ((HiveImplConnection)connection).isHiveServer2 &&
                ((HiveImplConnection) connection).majorVersion == 1 &&
                ((HiveImplConnection) connection).minorVersion <= 3 &&
                command.hasLimitPlaceholder())
            {
                noresultsql = "select * from (" + command.getSql()
                              + " LIMIT 1) T_aLiAs347 where 0 = 1"; //$NON-NLS-1$
            }


            // lastError is cleared before the round trip, and the operation is closed afterwards
            // so it does not stay open on the server.
            lastError = null;
            operation.executeStatement( noresultsql );
            operation.readResultMetadata();
            operation.closeOperation();
        }

        // Returns the field as it stands, which may still be null if the metadata read left it
        // unset.
        return resultDescription;
    }

    @Override
    public BaseResultSet newResultSet() throws SQLException
    {
        return new HiveMetaResultSet( this );
    }

    @Override
    public int getUpdateCount() throws SQLException
    {
        // Always -1, so no statement reports a row count.
        return( -1 );
    }

    @Override
    public int getParameterMode( String parameter )
    {
        return( 4 );
    }

    @Override
    public void release() throws SQLException
    {
        // Closes the server operation, if one was attached through setOperation.
        if (operation != null)
            operation.closeOperation();
    }

    @Override
    public boolean supportsParsing() { return( false ); }

    @Override
    public void applyTimeout() throws SQLException
    {
    }

    @Override
    public void processCancelResponse() throws SQLException
    {
        // Writes a line to standard output before handing the cancel to the operation.
        System.out.println("Executing stmt.processCancelResponse()");
        operation.finishCancelledRequest();
    }

    @Override
    public ResultDescription getNextResultDescription() throws SQLException
    {
        return(null);
    }

    @Override
    public boolean hasReturnValue()
    {
        return(false);
    }

    /**
     * Indicates whether next resultset is available
     */
    @Override
    public boolean hasNextResultSet()
    {
        return false;
    }

    @Override
    public boolean supportsLocale( LocaleInfo locale )
    {
        return false;
    }

    @Override
    public BaseResultSet openResultSet( int type ) throws SQLException
    {
    	// The requested type is not consulted; the new result set becomes the connection's current
    	// one.
    	HiveMetaResultSet result = (HiveMetaResultSet)newResultSet();

    	((HiveImplConnection) connection).currentResultSet = result;

        return result;
    }

    @Override
    public void markPendingRows() throws SQLException
    {
        hasPendingRows = true;
    }

    @Override
    public void addRow( ParameterRow row )
        throws SQLException
    {
        // The row itself is not stored here; only the pending flag is set.
        markPendingRows();
    }

    @Override
    public
    void prepare( ParsedStatement request )
        throws SQLException
    {
        // Both outputs are reset so a reused statement does not keep its previous classification.
        hasResults = false;
        state = 0;

        int type = request.getCommandType();

        // Parser command types decide first; only other types fall through to matching the leading
        // verb below.
        if (type == ParsedStatement.QUERY) {
            state = 2;
        } else if (type == ParsedStatement.INSERT) {
            hasResults = true;
            state = 3;
        } else if (type == 6) {
            state = 3;
        } else if (type == ParsedStatement.UPDATE) {
            hasResults = true;
            state = 1;

        } else {

            // Classify by the leading keyword
            String query = request.getVerb();

            char[] chars = StringAccess.getChars( query );

            // Verbs are matched case-insensitively by exact length, except CREATE, which matches
            // any verb of six or more characters starting with those letters.
            if (4 == query.length())
            {
                if  (
                    ('D' == chars[0] || 'd' == chars[0]) &&
                    ('R' == chars[1] || 'r' == chars[1]) &&
                    ('O' == chars[2] || 'o' == chars[2]) &&
                    ('P' == chars[3] || 'p' == chars[3])
                    )
                {
                    hasResults = true;
                    state = 1;
                } else if (
                    ('S' == chars[0] || 's' == chars[0]) &&
                    ('H' == chars[1] || 'h' == chars[1]) &&
                    ('O' == chars[2] || 'o' == chars[2]) &&
                    ('W' == chars[3] || 'w' == chars[3]))
                {
                    state = 2;
                } else if (
                    ('L' == chars[0] || 'l' == chars[0]) &&
                    ('O' == chars[1] || 'o' == chars[1]) &&
                    ('A' == chars[2] || 'a' == chars[2]) &&
                    ('D' == chars[3] || 'd' == chars[3]))
                {
                    state = 1;
                }
            }
            else if (
                5 == query.length() &&
                ('A' == chars[0] || 'a' == chars[0]) &&
                ('L' == chars[1] || 'l' == chars[1]) &&
                ('T' == chars[2] || 't' == chars[2]) &&
                ('E' == chars[3] || 'e' == chars[3]) &&
                ('R' == chars[4] || 'r' == chars[4]))
            {
                hasResults = true;
                state = 1;
            }
            else if (
                8 == query.length() &&
                ('D' == chars[0] || 'd' == chars[0]) &&
                ('E' == chars[1] || 'e' == chars[1]) &&
                ('S' == chars[2] || 's' == chars[2]) &&
                ('C' == chars[3] || 'c' == chars[3]) &&
                ('R' == chars[4] || 'r' == chars[4]) &&
                ('I' == chars[5] || 'i' == chars[5]) &&
                ('B' == chars[6] || 'b' == chars[6]) &&
                ('E' == chars[7] || 'e' == chars[7]))
            {
                state = 2;
            }
            else if (
                query.length() >= 6 && // CREATE
                ('C' == chars[0] || 'c' == chars[0]) &&
                ('R' == chars[1] || 'r' == chars[1]) &&
                ('E' == chars[2] || 'e' == chars[2]) &&
                ('A' == chars[3] || 'a' == chars[3]) &&
                ('T' == chars[4] || 't' == chars[4]) &&
                ('E' == chars[5] || 'e' == chars[5]))
            {
                hasResults = true;
                state = 1;
            }
        }

        // Saved for preExecute, which restores it when pending rows are bound.
        savedState = state;

        // Cleared so preExecute and describeResults fetch a fresh description for the new text.
        resultDescription = null;
        HiveImplConnection imsvr =
            (HiveImplConnection)connection;

        sql = request.getSql();

        super.prepare( request );
    }

    /**
     * Registers the result set on the connection and gives it a fetch size (1024 when the
     * statement has none or a negative one), the protocol operation to read from, and the current
     * row description.
     */
    @Override
    public
    void setupResultSet( BaseResultSet frs )
        throws SQLException
    {
        ((HiveImplConnection) connection).currentResultSet = (HiveMetaResultSet)frs;
        ((HiveMetaResultSet)frs).fetchSize = (
            fetchSize > 0 )
            ? fetchSize
            : 1024;
        ((HiveMetaResultSet)frs).fetcher = operation;
        ((HiveMetaResultSet)frs).rows = resultDescription;


    }

    // Wraps the text in single quotes, escaping quotes and backslashes
    private final
    String quoteString( String s )
    {
        // Example: for a'b the quote is found at i 1 and the builder becomes 'a'b with count 1. A
        // backslash is then inserted at 1+1, giving 'a\'b, and the closing quote yields 'a\'b'.
        // Text with none of the three characters is simply wrapped in quotes.
        int count = 0; // copies inserted; char at i is really at i+count
        StringBuilder escaped = null;
        int len = s.length();
        char[]  cb = StringAccess.getChars( s );
        int i = StringAccess.getOffset( s );
        int ix = i;
        int limit = i + len;
        boolean got = true;
        // The outer loop restarts the scan from the character after each escape until a pass finds
        // nothing more.
        while ( true == got )
        {
            got = false;
            while ( i < limit )
            {
                char c;
                if( '\'' == ( c = cb[i] ) ||
                    '"' == c ||
                    '\\' == c )
                {
                    got = true;
                    break;
                }

                ++i;
            }

            if ( true == got &&
                i <= limit )
            {
                if ( null == escaped )
                {
                    // The builder starts with the opening quote plus the whole text, which is why
                    // count begins at 1 for that quote.
                    escaped =
                        new StringBuilder( len + ( len >> 2 ) + 2 );
                    escaped.append( '\'' );
                    escaped.append( s );
                    ++count;
                }

                // i indexes the shared character array, so subtracting the start offset and adding
                // the count of inserted characters gives the position in the builder.
                escaped.insert( i + count - ix, '\\' );
                ++count;
                ++i;
            }
        }

        if ( null == escaped )
        {
            s = '\'' + s + '\'';
        }
        else
        {
            escaped.append( '\'' );
            s = escaped.toString();
        }

        return( s );
    }

    private final
    void bindFirstRow()
        throws SQLException
    {
        String argument = null;

        // Only row 0 is bound; with no parameter rows or no first row, the SQL text is left
        // unchanged.
        if ( parameterRows == null )
            return;
        ParameterRow args = ( ParameterRow )parameterRows.getRow(0);

        if ( null == args )
        {
            return;    // No data to bind
        }

        int count = command.getParameterCount();
        for ( int i = 1; i <= count; ++i )
        {
            // Row parameters are 1-based, while setParameterText is 0-based.
            ParameterValue parameter = args.getParameter(i, 1);

            argument = formatParameter(parameter);

            command.setParameterText( i-1, argument );
        }

        // Replace the command with the bound version
        sql = command.getSql();

    }

    @Override
    public String formatParameter( ParameterValue paramValue)      throws SQLException {
        String argument = null;
        HiveImplConnection conn = (HiveImplConnection)connection;
        // Null becomes the bare literal null, and a value of type 10 is quoted from its text
        // whatever its sqlType.
        if ( paramValue.isNull() )
        {
            argument = "null"; //$NON-NLS-1$

        }
        else if ( paramValue.getValue().getType() ==
            10 )
        {
            argument = quoteString(paramValue.getValue().getText());
        }
        else
        {
            switch (paramValue.sqlType)
            {
                case Types.LONGNVARCHAR:
                case Types.NCHAR:
                case Types.NVARCHAR:
                case Types.LONGVARCHAR:
                case Types.CHAR:
                case Types.VARCHAR:
                case Types.CLOB:
                    // Quotes and backslashes in the string are escaped.
                    argument  =
                        quoteString(paramValue.getString( Integer.MAX_VALUE, errors));
                     break;

                case Types.BIT:
                case Types.BOOLEAN:
                    argument = (paramValue.getBoolean(errors)) ? "true" : "false";
                    break;

                case Types.TINYINT:
                case Types.SMALLINT:
                    argument = "" + (paramValue.getShort(errors));

                    break;

                case Types.BIGINT:
                    argument = "" + (paramValue.getLong(errors));

                    break;

                case Types.LONGVARBINARY:
                case Types.VARBINARY:
                case Types.BINARY:
                case Types.BLOB:
                    // Without castLiterals, binary values become cast('text' as binary); with it,
                    // only the quoted text is written.
                    if (!castLiterals)
                        argument = "cast(" +
                                quoteString(paramValue.getString( Integer.MAX_VALUE, errors)) + " as binary)";
                    else
                        argument =
                                quoteString(paramValue.getString( Integer.MAX_VALUE, errors));

                    break;

                case Types.NUMERIC:
                case Types.DECIMAL:
                    argument = (paramValue.getBigDecimal(errors)).toString();

                    break;

                case Types.INTEGER:
                    argument = "" + (paramValue.getInt(errors));

                    break;

                case Types.FLOAT:
                case Types.REAL:
                	// On HiveServer2 the value's text is used with a leading dot padded, so ".5"
                	// becomes "0.5" and is written as cast(0.5 as float) unless castLiterals is
                	// set. Other servers use the float's Java text.
                	if (conn.isHiveServer2) {
	                    String str = paramValue.getString( -1, errors);
	                    if (str.charAt(0) == '.') {
	                    	str = "0" + str;
	                    }
	                	if (!castLiterals)
	                        argument = "cast(" + str + " as float)";
	                	else
	                        argument = str;
                	} else {
	                    argument = "" + (paramValue.getFloat(errors));
                	}
                	break;

                case Types.DOUBLE:
                	if (conn.isHiveServer2) {
	                    String str = paramValue.getString( -1, errors);
	                    int pos = str.indexOf('.');
	                    if (pos == 0) {
	                    	str = "0" + str;
	                    }
	                	// Example: ".25" becomes "0.25" and is written as cast('0.25' as double).
	                	// Text containing '#' or 'E', or with no dot, such as "3" or "1E10", is
	                	// written bare.
	                	if ((!castLiterals)&&
	                		(str.indexOf('#')==-1)&&
                			(str.indexOf('E')==-1)&&
                			(pos != -1)) {
	                        argument = "cast(" + quoteString(str) + " as double)";
	                	} else {
	                        argument = str;
	                	}
                	} else {
	                    argument = "" + (paramValue.getDouble(errors));
                	}
                	break;

                case Types.DATE:
                	// Dates are written as quoted Java text.
                	argument = "'" + (paramValue.getDate(errors)).toString() + "'";
                    break;
                case Types.TIME:
                case Types.TIMESTAMP:
                	// TIME and TIMESTAMP both go through getTimestamp and are written as quoted
                	// timestamp text.
                	argument = "'" + ((paramValue.getTimestamp(errors)).toString()) + "'";
                    break;

                default:
                    // Unsupported parameter type
                    throw errors.create( 6024 );
            }

        }
        return argument;
    }

    final
    boolean canUseFastPath( boolean includearguments )
    {
        // Example: a three-batch INSERT into "t partition" with spec "dt=?" returns false because
        // of the placeholder. A two-batch INSERT with a literal spec returns both connection
        // fast-path flags when includearguments is true.
        if ( command.getCommandType() !=
            ParsedStatement.INSERT )
        {
            return false;
        }
        else if( batches.getCount() <=
            1 )
        {
            return false;
        }
        else if( isPartitionPlaceholder() )
        {
            // A placeholder in a partition spec
            return false;
        }
        else
        {
            return( includearguments &&
                ((HiveImplConnection) connection).fastPathEnabled &&
                ((HiveImplConnection) connection).fastPathSupported);
        }
    }

    private final
    boolean isPartitionPlaceholder()
    {
        String pa = command.getTableClause();

        // The clause ending is checked case-insensitively, and a missing partition spec counts as
        // having no placeholder.
        if ( null != pa &&
            pa.toLowerCase().endsWith(" partition") )
        {
            String partitionspec = command.getPartitionSpec();

            if( null == partitionspec)
            {
                return false;
            }

            // Example: "dt=?, region='us'" splits into two entries, and the first has "?" as its
            // trimmed value, so the method returns true. Entries without exactly one '=' are
            // skipped.
            String[] partitions = partitionspec.split(",");

            for (String spec:partitions) {
                String[] kv = (spec.split("="));

                if (kv.length==2) {
                    if (kv[1].trim().equals("?") ||
                        kv[0].trim().equals("?")) {
                        return true;
                    }
                }
            }

            return false;
        }
        else
        {
            return( false );
        }
    }

    @Override
    public boolean isFastPath()
    {
        // With false passed, every branch of canUseFastPath yields false.
        return( canUseFastPath( false ) );
    }

    @Override
    public boolean enableFastPath()
    {
        // Stores the result in castLiterals, so enabling fast path makes formatParameter emit
        // plain literals without casts.
        return( castLiterals = canUseFastPath( true ) );
    }

    @Override
    public int getRowLimit()
    {
        // Read from the connection on every call, so a change there applies to this statement at
        // once.
        return ((HiveImplConnection) connection).rowLimit;
    }

}
