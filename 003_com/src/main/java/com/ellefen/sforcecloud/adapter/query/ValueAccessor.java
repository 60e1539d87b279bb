/*
 * Declares how a query value is read through an AdapterConnection: a value count, arrays or single
 * objects, each either without an index or at a record number.
 */
package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.error.DriverException;

public interface ValueAccessor {
    static String revision = "$Revision: #2 $";
	int getValueCount();
	Object[] getValues(AdapterConnection conn) throws DriverException;
	Object[] getValues(AdapterConnection conn, int recordNr) throws DriverException;
	Object getValue(AdapterConnection conn) throws DriverException;
	Object getValue(AdapterConnection conn, int recordNr) throws DriverException;
	/**
	 * Takes no connection, unlike the getters, so the null check works on the record number alone.
	 */
	boolean isNullAt(int recordNr);
}
