package com.ellefen.sforcecloud.adapter.query;

/**
 * A WHERE condition of a query; its type tells its kind.
 */
public abstract class QueryFilter {

    static String revision = "$Revision: #1 $";

    public static final int NOT = 20;
    public static final int AND = 28;
    public static final int IN = 30;

    public abstract int getType();
}
