package com.ellefen.sforcecloud.adapter.sforce;

/**
 * A SOQL statement built for a query, with the positions of the IsDeleted and
 * LastModifiedDate columns in its select list (-1 when absent).
 */
class SoqlQuery {
    static String revision = "$Revision: #1 $";

    String soql;
    /**
     * -1 means the column is absent. fieldsOf only appends columns at indexes past the query's
     * own.
     */
    int deletedIndex = -1;
    int modifiedIndex = -1;
}
