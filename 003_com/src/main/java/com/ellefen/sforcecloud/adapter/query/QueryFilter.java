/*
 * Gives each kind of WHERE condition an int code, which each subclass returns from getType so
 * callers can branch on the kind; AND and OR share one class, so only the code tells them apart.
 */
package com.ellefen.sforcecloud.adapter.query;

/**
 * A WHERE condition of a query; its type tells its kind.
 */
public abstract class QueryFilter {

    static String revision = "$Revision: #1 $";

    public static final int NOT = 20;
    public static final int EQUAL = 21;
    public static final int BIGGER_EQUAL = 22;
    public static final int BIGGER = 23;
    public static final int SMALLER = 24;
    public static final int SMALLER_EQUAL = 25;
    public static final int NOT_EQUAL = 26;
    public static final int LIKE = 27;
    public static final int AND = 28;
    public static final int OR = 29;
    public static final int IN = 30;
    public static final int IS_NULL = 34;

    public abstract int getType();
}
