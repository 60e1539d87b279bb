package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.ResultRows;

import java.util.ArrayList;

/**
 * Rows of strings under named columns: a Bulk API result or the result of a procedure.
 */
class CsvResult implements ResultRows {
    static String revision = "$Revision: #1 $";

    private final String columns[];
    private final SforceErrorFactory errors;
    private final ArrayList<String[]> rows = new ArrayList<String[]>();
    private boolean complete;
    private int position;

    CsvResult(String columns[], SforceErrorFactory errors) {
        this.columns = columns;
        this.errors = errors;
    }

    void addRow(String row[]) {
        rows.add(row);
    }

    /**
     * Marks that all rows are in.
     */
    void complete() {
        complete = true;
    }

    boolean isComplete() {
        return complete;
    }

    String[] getColumns() {
        return columns;
    }

    int getRowCount() {
        return rows.size();
    }

    String[] getRow(int index) {
        return rows.get(index);
    }

    public int getColumnCount() {
        return columns.length;
    }

    public String getColumnName(int index) {
        return columns[index];
    }

    public int getColumnType(int index) {
        return java.sql.Types.VARCHAR;
    }

    /**
     * The rows one by one, from the first.
     */
    public Object[] nextRow() {
        return position < rows.size() ? rows.get(position++) : null;
    }
}
