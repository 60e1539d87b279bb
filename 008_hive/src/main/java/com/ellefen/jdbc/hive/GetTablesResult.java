/*
 * Serves the server's table list as a result set. The first fetchNext sends the getTables request
 * and reads the header, and rows are then read through the inherited fetch logic. getData passes
 * some columns through and rewrites others.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.jdbc.hive.hiveServer2.HiveProtocolStatement;
import com.ellefen.jdbc.hivebase.BaseData;
import com.ellefen.jdbc.hivebase.BaseStatement;
import com.ellefen.jdbc.hivebase.MetaDataRequest;

import java.sql.SQLException;

public
class GetTablesResult
extends HiveMetaResultSet
{
  private static String footprint = "$Revision: #2 $";

  BaseData stringValue;

  boolean             firstCall;

  MetaDataRequest request;

  GetTablesResult( MetaDataRequest rq )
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

    // A statement fetch size of zero or less becomes 1024.
    fetchSize = ( stmt.fetchSize > 0 )
        ? stmt.fetchSize
        : 1024;
    hs.state = 2;
    firstCall = true;
    stringValue = stmt.connection.createStringData();
    resultType = 4;
  }

  @Override
  public BaseData getData( int c, int type )
  throws SQLException
  {
    BaseData var;
    switch ( c )
    {
    // Column 1 is always SQL NULL, as is any column number above 5.
    case 1:
      stringValue.setNull();

      var = stringValue;

      break;

    case 2:
    case 3:
      var = super.getData(c, type);
      break;

    case 4:
      {
        var = super.getData(c, type);
        String tableTypetext = var.getString(-1, exceptions);
        // Server table kinds are renamed: "INDEX_TABLE" becomes "SYSTEM TABLE" and "VIRTUAL_VIEW"
        // becomes "VIEW". Other kinds pass through unchanged.
        if (tableTypetext.equals("INDEX_TABLE")) {
          stringValue.setString("SYSTEM TABLE");
          var = stringValue;
        } else if (tableTypetext.equals("VIRTUAL_VIEW")) {
          stringValue.setString("VIEW");
          var = stringValue;
        }
      }
      break;

    case 5:
      {
        var = super.getData(c, type);
        String remarks = var.getString(-1, exceptions);
        // A missing remark and an empty remark are both reported as SQL NULL.
        if ( remarks == null || remarks.length() == 0 ){
          stringValue.setNull();

          var = stringValue;
        }
      }
      break;

    default:
      stringValue.setNull();
      var = stringValue;
      break;
    }

    return var;
  }

  @Override
  public
  boolean fetchNext( int pos )
  throws SQLException
  {
    if ( closed )
      return false;

    // Get the result set header
    if ( firstCall)
    {
      boolean ret = false;
      try {
        ret = ((HiveProtocolStatement)fetcher).getTables(request);
      } catch (SQLException s) {
        // Ignored; treated as no result
      }
      // A false reply, or any SQLException from the request, closes the result set and reports no
      // row.
      if ( !ret )
      {
        closed = true;
        return false;
      }
      else
      {
        fetcher.readResultMetadata();

        rows = ((HiveStatement)statement).resultDescription;

        firstCall = false;
      }
    }

    // Position 0 is satisfied by the header alone.
    if ( 0 == pos )
      return true;

    return super.fetchNext( pos );
  }

  @Override
  public void close()
  throws SQLException
  {
    if ( closed )
      return;

    closed = true;
  }

}
