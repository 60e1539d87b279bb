/*
 * Returns a DDBulkLoad for a connection by checking, in order, null, closed and type; the first
 * failed check picks a message code, which is thrown in an SQLException with state HY000.
 */
package com.ellefen.jdbc.extensions;

import com.ellefen.jdbc.base.BaseConnectionInternal;
import com.ellefen.jdbc.sybasebase.BaseMessages;

import java.sql.Connection;
import java.sql.SQLException;

public final class DDBulkLoadFactory
{
	  public static final DDBulkLoad getInstance(Connection conn) throws SQLException
	  {
	    int code = 0;
	    if (conn == null) {
	      code = 6164;
	    } else if (conn.isClosed()) {
	      code = 6166;
	    } else if (!(conn instanceof BaseConnectionInternal)) {
	      code = 6165;
	    }
	    // Zero means every check passed.
	    if (code == 0) {
	      return ((BaseConnectionInternal)conn).b();
	    }
	    BaseMessages bm = new BaseMessages();
	    throw new SQLException(bm.a(code, null, false), "HY000");
	  }
}
