package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.RowSource;
import com.ellefen.sforcecloud.adapter.query.QueryColumnNode;
import com.ellefen.sforcecloud.adapter.query.QueryRequest;
import com.ellefen.sforcecloud.error.DriverException;
import com.sforce.soap.partner.QueryResult;
import com.sforce.soap.partner.sobject.SObject;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Rows of a SOQL query, page by page (query, then queryMore).
 */
class QueryResultCursor implements RowSource {
    static String revision = "$Revision: #1 $";

    final MetadataApi api;
    final QueryRequest query;
    final SoqlQuery soql;
    final SforceTable table;
    final SoapField fields[];
    final String relationships[];
    QueryResult result;
    private int position;

    QueryResultCursor(MetadataApi api, QueryRequest query, SoqlQuery soql) {
        this.api = api;
        this.query = query;
        this.soql = soql;
        this.table = (SforceTable)query.getFrom().getTable();
        SoapField own[] = fieldsOf(query, soql, table);
        // then the columns of the parents joined under the table, each read from its relationship's record
        int count = own.length;
        for (int n = 0; n < query.getChildCount(); n++) {
            count += query.getChild(n).getColumnCount();
        }
        // The slots after own.length start as null and are filled by the loop below. The
        // relationships of own columns stay null, so readRow reads those from the record itself.
        this.fields = Arrays.copyOf(own, count);
        this.relationships = new String[count];
        // at continues from own.length and walks the nodes and their columns in the same order the
        // count above summed them.
        for (int n = 0, at = own.length; n < query.getChildCount(); n++) {
            QueryColumnNode node = query.getChild(n);
            for (int c = 0; c < node.getColumnCount(); c++, at++) {
                fields[at] = (SoapField)node.getColumn(c);
                // Every column of one node shares its reference's name, the element its values are
                // read under.
                relationships[at] = ((ReferenceTarget)node.getTableMetadata().getReference()).getName();
            }
        }
    }

    /**
     * For a table read with given fields and no query: relationships is null, so every field is
     * read from the record's own elements.
     */
    QueryResultCursor(MetadataApi api, SforceTable table, SoapField fields[]) {
        this.api = api;
        this.query = null;
        this.soql = null;
        this.table = table;
        this.fields = fields;
        this.relationships = null;
    }

    /**
     * The fields of a query's select list: its columns, then IsDeleted and
     * LastModifiedDate when they were added after them.
     */
    static SoapField[] fieldsOf(QueryRequest query, SoqlQuery soql, SforceTable table) {
        int count = query.getColumnCount();
        if (soql != null) {
            // Widens the list to one past the larger appended index. Example: 3 columns,
            // deletedIndex 3, modifiedIndex 4 gives 5 fields. With both at -1 the max is 0 and the
            // column count stands.
            count = Math.max(count, Math.max(soql.deletedIndex, soql.modifiedIndex) + 1);
        }
        SoapField fields[] = new SoapField[count];
        for (int n = 0; n < count; n++) {
            if (n < query.getColumnCount()) {
                fields[n] = (SoapField)query.getColumn(n).getColumnMetadata();
            }
            else {
                // Every appended position other than deletedIndex reads LastModifiedDate.
                fields[n] = (SoapField)table.findColumn(n == soql.deletedIndex ? "IsDeleted" : "LastModifiedDate");
            }
        }
        return fields;
    }

    /**
     * The values of a record's fields, those of a relationship (when given) from
     * its record in the record; Id from its own element when the record has no other.
     */
    static Object[] readRow(SObject record, SoapField fields[], String relationships[]) {
        Object row[] = new Object[fields.length];
        List<Object> any = record.getAny();
        for (int n = 0; n < fields.length; n++) {
            boolean found = false;
            String relationship = relationships == null ? null : relationships[n];
            // The first element whose local name matches, ignoring case, wins.
            for (int i = 0; i < any.size() && !found; i++) {
                if (any.get(i) instanceof Element && ((Element)any.get(i)).getLocalName().equalsIgnoreCase(relationship == null ? fields[n].getName() : relationship)) {
                    // For a relationship the matched element is the parent record and the field is
                    // its child. A nil parent has no such child, so the value is null.
                    Element value = relationship == null ? (Element)any.get(i) : child((Element)any.get(i), fields[n].getName());
                    row[n] = value == null ? null : fields[n].fromXmlValue(value);
                    found = true;
                }
            }
            // Only a field of the ID type falls back to the record's own Id, and only when no
            // element held it.
            if (!found && fields[n].getNativeType() == SqlTypes.ID) {
                row[n] = record.getId();
            }
        }
        return row;
    }

    /**
     * The element of a field in a record's element (none when the record is nil).
     */
    static Element child(Element record, String name) {
        for (Node n = record.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element)n).getLocalName().equalsIgnoreCase(name)) {
                return (Element)n;
            }
        }
        return null;
    }

    /**
     * The current page of the query.
     */
    void setResult(QueryResult result) {
        this.result = result;
        // A new page is read from its first record.
        this.position = 0;
    }

    public Object[] nextRow() throws DriverException {
        // Loops because a page may hold no records. The end of the rows is reached when the result
        // is done or has no locator left.
        while (position >= result.getRecords().size()) {
            if (result.isDone() || result.getQueryLocator() == null) {
                return null;
            }
            setResult(api.queryMore(result.getQueryLocator()));
        }
        return readRow(result.getRecords().get(position++), fields, relationships);
    }
}
