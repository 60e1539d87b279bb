/*
 * Presents the server's column metadata as a result set, rewriting values by column number, and
 * switches to a separate ColumnsResultSet when the server rejects a column type. attach wires this
 * result set to the statement's channel and protocol operation. The first fetchNext sends the
 * getColumns request and reads the result header, and later calls move through the rows. For each
 * row, getData derives a normalised type name from column 6 once, looks it up in the connection's
 * type table, and builds most answers from that name. Once the fallback exists, getData, fetchNext
 * and close all hand over to it.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hive.hiveServer2.HiveProtocolStatement;
import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.MetaDataRequest;
import com.ellefen.jdbc.hivebase.TypeInfo;

import java.sql.SQLException;

public
class GetColumnsResult
    extends HiveMetaResultSet
{
    private static String footprint = "$Revision: #7 $";

    /**
     * stringValue and intValue are shared output holders. Each getData call that returns one
     * overwrites the value handed back by the previous call, so a caller must read a returned
     * value before asking for the next column.
     */
    BaseData stringValue;

    BaseData intValue;

    HiveImplConnection  connection;

    TypeInfo       typeInfo;

    /**
     * Normalised type name for the current row. getData fills it lazily, and fetchNext clears it
     * before each move so the next row recomputes it.
     */
    String              typeName = null;

    /**
     * True until the first fetchNext has sent the request and read the result header.
     */
    boolean             firstCall;

    MetaDataRequest request;

    /**
     * Set only when the server reports an invalid primitive type; from then on it answers every
     * getData, fetchNext and close call.
     */
    ColumnsResultSet fallback = null;

    GetColumnsResult( MetaDataRequest rq )
    {
        request = rq;
    }

    @Override
    public void attach( BaseStatement stmt )
    {
        super.attach( stmt );

        HiveStatement hs = (HiveStatement)stmt;

        super.networkLink = hs.channel;
        fetcher = hs.operation;

        // A statement fetch size of zero or less falls back to 1024 rows per fetch.
        super.fetchSize = ( stmt.fetchSize > 0 )
            ? stmt.fetchSize
            : 1024;
        hs.state = 2;
        firstCall = true;
        // Created once per attach and reused for every row, so most getData paths allocate
        // nothing.
        stringValue = stmt.connection.createStringData();
        intValue = stmt.connection.createIntData();
        connection = (HiveImplConnection)stmt.connection;
        resultType = 4;
    }

    @Override
    public BaseData getData( int c, int type )
        throws SQLException
    {
        if (fallback != null) {
            return fallback.getData(c,type);
        }

        // The returned value is discarded; the call only rejects an out-of-range column index
        // before any work is done.
        super.getData( c, type ); // Validate Index

        if (typeName == null) {
            // Full type text such as "VARCHAR(50)" is lowercased and cut to "varchar", and
            // "char(10)" to "char", so the lookup and the comparisons below see the bare name.
            // Other names, including parameterised ones, keep their full lowercased text.
            typeName = super.getData( 6, type ).getString( -1, exceptions );
            typeName = typeName.toLowerCase();
            if (typeName.startsWith("varchar") == true)
              typeName = "varchar";
            else if (typeName.startsWith("char") == true)
              typeName = "char";
            // The lookup may give null for a name the table lacks; columns 7, 10 and 16 check for
            // that.
            typeInfo = connection.typeInfos.lookup( typeName );
        }

        BaseData var;
        try {
            switch ( c )
            {
                case 1:
                    stringValue.setNull();

                    var = stringValue;

                    break;

                case 2:
                case 3:
                case 4:
                case 13:
                case 17:
                case 19:
                case 20:
                case 21:
                    // These columns are passed through unchanged from the server row.
                    var = super.getData( c, type );
                    break;

                case 5:
                case 14:
                    // Float, varchar/string and boolean get fixed codes, and the string types use
                    // the connection's configured code. Every other type keeps the server's column
                    // 5 value, which column 14 also reads.
                    if (typeName.startsWith("float")) {
                        intValue.setInt( 7 );

                        var = intValue;

                    } else if (typeName.startsWith("varchar") || typeName.startsWith("string")) {
                        intValue.setInt( connection.stringTypeCode );

                        var = intValue;
                    } else if (typeName.startsWith("boolean")) {
                        intValue.setInt( 16 );

                        var = intValue;
                    } else {
                        var = super.getData( 5, type );
                    }

                    break;

                case 6:
                    // Returns the normalised name, so "varchar(50)" is reported as "varchar".
                    stringValue.setString( typeName );

                    var = stringValue;

                    break;

                case 7:
                    {
                        if (typeName.startsWith("varchar") || typeName.startsWith("char")) {
                            // Size is taken from the parenthesised part of the full type name
                            String fullName = super.getData( 6, type ).getString( -1, exceptions ).toLowerCase();
                            // Example: "varchar(50)" gives open 7 and end 10, so the substring
                            // "50" parses to 50. With no parentheses, varchar reports
                            // Integer.MAX_VALUE and char reports 255.
                            int open = fullName.indexOf( '(' );
                            int end = fullName.indexOf( ')' );
                            if (open >= 0 && end >= 0) {
                                int size = Integer.parseInt( fullName.substring( open + 1, end ) );
                                intValue.setInt( size );
                            } else if (typeName.startsWith("varchar")) {
                                intValue.setInt( Integer.MAX_VALUE );
                            } else {
                                intValue.setInt( 255 );
                            }
                        } else if ("decimal".equals( typeName )) {
                            BaseData size = super.getData( 7, type );
                            if (size.isNull()) {
                                intValue.setNull();
                            } else {
                                intValue.setInt( size.getInt( exceptions ) );
                            }
                        } else if ("string".equals( typeName )) {
                            intValue.setInt( connection.getStringColumnSize() );
                        } else if (null == typeInfo) {
                            // A type with no table entry reports size 0.
                            intValue.setInt( 0 );
                        } else {
                            intValue.setInt( typeInfo.columnSize.intValue() );
                        }

                        var = intValue;
                    }
                    break;

                case 8:
                    {
                        // A fresh value is created on each call instead of reusing intValue; types
                        // not named in the chain below leave it as created.
                        BaseData length = ((BaseStatement)statement).connection.createIntData();
                        if ("string".equals( typeName )) {
                            length.setInt( connection.getStringColumnSize() );
                        } else if ("binary".equals( typeName ) || typeName.startsWith("varchar")) {
                            length.setInt( Integer.MAX_VALUE );
                        } else if ("int".equals( typeName ) || "float".equals( typeName )) {
                            length.setInt( 4 );
                        } else if ("bigint".equals( typeName ) || "double".equals( typeName )) {
                            length.setInt( 8 );
                        } else if ("boolean".equals( typeName ) || "tinyint".equals( typeName )) {
                            length.setInt( 1 );
                        } else if ("smallint".equals( typeName )) {
                            length.setInt( 2 );
                        } else if ("timestamp".equals( typeName )) {
                            length.setInt( 16 );
                        } else if (typeName.startsWith("char")) {
                            length.setInt( 255 );
                        }

                        var = length;
                    }
                    break;

                case 9:
                    // Timestamp reports 9; string, double and float report null; every other type
                    // keeps the server's value.
                    if ("timestamp".equals( typeName ))
                    {
                        intValue.setInt( 9 );

                        var = intValue;
                    }
                    else if ("string".equals( typeName ) ||
                        "double".equals( typeName ) ||
                        "float".equals( typeName) )
                    {
                        intValue.setNull();

                        var = intValue;
                    }
                    else
                    {
                        var = super.getData( 9, type);
                    }

                    break;

                case 10:
                    // Radix comes only from the type table; a missing entry or a missing radix
                    // gives null.
                    if ( null != typeInfo &&
                        null != typeInfo.radix )
                    {
                        intValue.setInt( typeInfo.radix.intValue() );
                    }
                    else
                    {
                        intValue.setNull();
                    }

                    var = intValue;

                    break;

                case 11:
                    // Constant 1 for every row, whatever the server data says.
                    intValue.setInt( 1 );

                    var = intValue;

                    break;

                case 12:
                    {
                        BaseData remarks = super.getData( 12, type );
                        // A missing remark becomes an empty string on HiveServer2 connections and
                        // the text "None" otherwise.
                        if ( remarks.getString( 12, exceptions ) == null ) {
                            stringValue.setString( connection.isHiveServer2?"":"None");
                            var = stringValue;
                        } else {
                            var = remarks;
                        }
                    }
                    break;

                case 15:
                    // Only timestamp gets a value here (3); every other type reports null.
                    if (typeName.equals("timestamp")) {
                        intValue.setInt( 3 );
                    } else {
                        intValue.setNull();
                    }
                    var = intValue;
                    break;

                case 16:
                    // string uses the connection's configured size. Types whose table entry has
                    // data type 1, 2005, 12 or -1 report their table column size. All others,
                    // including types missing from the table, report null.
                    if ("string".equals( typeName ))
                    {
                        intValue.setInt( connection.getStringColumnSize() );
                        var = intValue;
                    }
                    else if ( typeInfo != null && (typeInfo.dataType.shortValue() == 1 ||
                        typeInfo.dataType.shortValue() == 2005 ||
                        typeInfo.dataType.shortValue() == 12 ||
                        typeInfo.dataType.shortValue() == -1 ) )
                    {
                        intValue.setInt(  typeInfo.columnSize.intValue() );
                        var = intValue;
                    } else {
                        intValue.setNull();
                        var = intValue;
                    }
                    break;

                case 18:
                    // Columns 18 and 23 are constants, "YES" and "NO", for every row.
                    stringValue.setString( "YES" );
                    var = stringValue;

                    break;

                case 23:
                    stringValue.setString( "NO" );
                    var = stringValue;

                    break;

                default:
                    // Unlisted column numbers, such as 22, return SQL NULL.
                    stringValue.setNull();
                    var = stringValue;

                    break;
            }
        }
        catch ( Exception e )
        {
            var = null;
            // Quietly return null at any error at all
        }

        return var;
    }

    @Override
    public
    boolean fetchNext( int pos )
        throws SQLException
    {
        if (fallback != null)
            return fallback.fetchNext(pos);

        if ( closed )
            return false;

        // Get the result set header
        if ( firstCall)
        {
            // ret stays false if getColumns returns false normally, which closes the result set
            // below.
            boolean ret = false;
            try {
                // A bad column type is reported here; switch to the fallback result set.
                ret = ((HiveProtocolStatement)fetcher).getColumns(request);
            } catch (SQLException s) {
                // Only this server message triggers the switch; any other SQLException is
                // rethrown. The fallback's row description replaces ours, position 0 succeeds at
                // once, and later positions are fetched from the fallback.
                if (s.getMessage().indexOf("Invalid primitive type")!=-1) {
                    fallback = new ColumnsResultSet((HiveStatement)statement,request);
                    rows = fallback.rows;
                    return 0 == pos || fallback.fetchNext(pos);
                }
                throw s;
            }
            if ( !ret )
            {
                closed = true;
                return false;
            }
            else
            {
                // The header is read once, and the statement's resultDescription then becomes this
                // result set's row description.
                fetcher.readResultMetadata();

                rows = ((HiveStatement)statement).resultDescription;

                firstCall = false;
            }
        }

        // Position 0 only needs the header, so no row is fetched.
        if ( 0 == pos )
            return true;

        // Cleared before moving so getData recomputes the type name for the new row.
        typeName = null;

        return super.fetchNext( pos );
    }

    @Override
    public void close()
        throws SQLException
    {
        // The fallback is closed even when this result set is already marked closed.
        if (fallback != null)
            fallback.close();

        if ( closed )
            return;

        closed = true;
    }

}
