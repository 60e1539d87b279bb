/*
 * Builds the SQL for DatabaseMetaData.getProcedureColumns against pg_proc, with one row per
 * procedure and per ordinal from generate_series. Names go in as escape-string literals.
 */
package com.ellefen.jdbc.postgresql;

/**
 * Catalog queries of the driver.
 */
public class MetaDataQueries
{
    /**
     * Quotes s as an escape-string literal, doubling backslashes first and then quotes, so a'b\c
     * becomes E'a''b\\c'.
     */
    private static String literal(String s)
    {
        return "E'" + s.replace("\\", "\\\\").replace("'", "''") + "'";
    }

    /**
     * The parameters of the procedures (functions) of that name, in the
     * columns of DatabaseMetaData.getProcedureColumns: 5 the mode, 6 the type
     * OID, 7 the ordinal. Each procedure's return value comes first, as
     * ordinal 0.
     */
    public static String buildColumnsQuery(PostgreSQLImplConnection con, String catalog, String procedure, String column)
    {
        String schema = null;
        // Only a dot after the first character splits off a schema: s.f gives schema s and name f,
        // while .f stays the whole name.
        int dot = procedure.lastIndexOf('.');
        if (dot > 0)
        {
            schema = procedure.substring(0, dot);
            procedure = procedure.substring(dot + 1);
        }
        StringBuilder query = new StringBuilder(1024);
        query.append("select null as procedure_cat,n.nspname as procedure_schem,p.proname as procedure_name,");
        query.append("case when s.i=0 then 'returnValue' else coalesce(p.proargnames[s.i],'$'||s.i) end as column_name,");
        // Modes map to the procedureColumn codes: o is out (4), b is inout (2), t is a table
        // result (3), and other or missing modes are in (1). Ordinal 0 is the return value (5).
        query.append("case when s.i=0 then 5 else case coalesce(p.proargmodes[s.i],'i') when 'o' then 4 when 'b' then 2 when 't' then 3 else 1 end end as column_type,");
        // proallargtypes is indexed from 1 like s.i, while proargtypes is an oidvector indexed
        // from 0, hence s.i-1.
        query.append("case when s.i=0 then p.prorettype else coalesce(p.proallargtypes[s.i],p.proargtypes[s.i-1]) end as type_oid,");
        query.append("s.i as ordinal from pg_catalog.pg_proc p inner join pg_catalog.pg_namespace n on n.oid=p.pronamespace");
        // Ordinals run from 0 to the argument count. The count comes from proallargtypes when that
        // array is set, and from pronargs otherwise.
        query.append(" cross join lateral generate_series(0,coalesce(array_length(p.proallargtypes,1),p.pronargs)) s(i)");
        query.append(" where p.proname=").append(literal(procedure));
        if (schema != null)
            query.append(" and n.nspname=").append(literal(schema));
        else
            query.append(" and pg_catalog.pg_function_is_visible(p.oid)");
        // The return-value row (s.i=0) is kept whatever column is asked for.
        if (column != null)
            query.append(" and (s.i=0 or p.proargnames[s.i]=").append(literal(column)).append(")");
        query.append(" order by p.oid,s.i");
        return query.toString();
    }
}
