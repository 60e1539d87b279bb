/*
 * Represents a column IN list whose values are fetched through an accessor only when resolveValues
 * is called with a connection, so the list is built at execution time.
 */
package com.ellefen.sforcecloud.adapter.query;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.error.DriverException;

import java.util.ArrayList;

/**
 * A column IN (value, ...) filter.
 */
public class ValueListFilter extends QueryFilter {

    static String revision = "$Revision: #1 $";

    private final ColumnRef column;
    private final ValueAccessor values;

    public ValueListFilter(ColumnRef column, ValueAccessor values) {
        this.column = column;
        this.values = values;
    }

    @Override
    public int getType() {
        return IN;
    }

    public Object getColumn() {
        return column;
    }

    /**
     * The values of the list; strings longer than the column cannot match and are left out.
     */
    public Object[] resolveValues(AdapterConnection conn, int length) throws DriverException {
        Object all[] = values.getValues(conn);
        ArrayList<Object> result = new ArrayList<Object>(all.length);
        for (int i = 0; i < all.length; i++) {
            // Nulls are dropped, since an IN list never matches a null.
            if (all[i] == null)
                continue;
            // A string longer than the column cannot equal any stored value: with length 5,
            // "ABCDEF" is dropped while "ABCDE" stays. Values that are not strings are kept
            // whatever their size.
            if (all[i] instanceof String && ((String)all[i]).length() > length)
                continue;
            result.add(all[i]);
        }
        // The result may be empty when every value was dropped; the caller then gets an empty
        // array, not null.
        return result.toArray();
    }
}
