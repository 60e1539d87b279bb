/*
 * Turns a filter tree into SOQL condition text by walking it recursively and appending to one
 * StringBuilder held by the instance. toSoql empties that builder before each walk, so one builder
 * can serve many filters, one at a time. Column names come from nameOf and literal values from
 * SoqlLiterals, so strings get quoted and escaped there.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.query.ColumnRef;
import com.ellefen.sforcecloud.adapter.query.ComparisonFilter;
import com.ellefen.sforcecloud.adapter.query.CompoundFilter;
import com.ellefen.sforcecloud.adapter.query.NotFilter;
import com.ellefen.sforcecloud.adapter.query.QueryFilter;
import com.ellefen.sforcecloud.adapter.query.ValueListFilter;
import com.ellefen.sforcecloud.error.DriverException;

/**
 * Turns a query filter into a SOQL condition.
 */
class SoqlBuilder {
    static String revision = "$Revision: #1 $";

    /** The SOQL operators of the comparisons, from EQUAL to IS_NULL. */
    private static final String OPERATORS[] = {
        " = ", " >= ", " > ", " < ", " <= ", " != ", " LIKE ", null, null, null, null, null, null, " = "};

    private final MetadataApi api;
    /**
     * Holds the text of the current toSoql call only.
     */
    private final StringBuilder soql = new StringBuilder();

    SoqlBuilder(MetadataApi api) {
        this.api = api;
    }

    void reset() {
        soql.setLength(0);
    }

    /**
     * The field of a column in SOQL: through the relationship of its node when it
     * is a joined parent's (Account.Name).
     */
    static String nameOf(ColumnRef column) {
        String name = column.getColumnMetadata().getName();
        // A column reached through a joined parent gets its relationship's name as a prefix, so
        // Name on a node whose reference is named Account gives "Account.Name"; the reference must
        // be a ReferenceTarget.
        return column.getNode() == null ? name : ((ReferenceTarget)column.getNode().getTableMetadata().getReference()).getName() + "." + name;
    }

    String toSoql(QueryFilter filter) throws DriverException {
        // Without this reset, the text of the previous filter would lead the result.
        reset();
        append(filter);
        return soql.toString();
    }

    private void append(QueryFilter filter) throws DriverException {
        switch (filter.getType()) {
            case QueryFilter.NOT:
                soql.append("NOT (");
                append(((NotFilter)filter).getInner());
                soql.append(")");
                break;
            case QueryFilter.AND:
            case QueryFilter.OR:
                CompoundFilter and = (CompoundFilter)filter;
                for (int n = 0; n < and.getFilterCount(); n++) {
                    // Every child is wrapped in parentheses and only later children get the
                    // connective, so an AND of a and b gives "(a) AND (b)"; a compound with no
                    // children adds nothing.
                    soql.append(n == 0 ? "(" : filter.getType() == QueryFilter.OR ? " OR (" : " AND (");
                    append(and.getFilter(n));
                    soql.append(")");
                }
                break;
            case QueryFilter.IN:
                ValueListFilter in = (ValueListFilter)filter;
                ColumnRef column = (ColumnRef)in.getColumn();
                // The values are resolved with the length of the schema column.
                Object values[] = in.resolveValues(api, column.getSchemaColumn().getLength());
                soql.append(nameOf(column)).append(" IN (");
                for (int n = 0; n < values.length; n++) {
                    soql.append(n == 0 ? "" : ",").append(SoqlLiterals.format(values[n]));
                }
                soql.append(")");
                break;
            case QueryFilter.EQUAL:
            case QueryFilter.BIGGER_EQUAL:
            case QueryFilter.BIGGER:
            case QueryFilter.SMALLER:
            case QueryFilter.SMALLER_EQUAL:
            case QueryFilter.NOT_EQUAL:
            case QueryFilter.LIKE:
            case QueryFilter.IS_NULL:
                ComparisonFilter comparison = (ComparisonFilter)filter;
                soql.append(nameOf(comparison.getColumn()));
                soql.append(OPERATORS[filter.getType() - QueryFilter.EQUAL]);
                // IS_NULL gives for example "Name = null"; every other comparison formats its
                // value as a literal.
                soql.append(filter.getType() == QueryFilter.IS_NULL ? "null" : SoqlLiterals.format(comparison.getValue()));
                break;
            default:
                // Any other filter type, such as an unlisted one, fails with the
                // unsupported-feature error.
                throw api.errors.unsupportedFeature();
        }
    }
}
