/*
 * Parses a statement's text: a call escape is rewritten to a select from the procedure, the
 * leading word sets the type, and the text is cut at each ? outside quotes, comments and dollar
 * strings. getSql joins the chunks with markers, which start as ? and can each be replaced through
 * setParameterMarker. A batch parses its entries in turn on nextBatchEntry. repeatValues builds a
 * new statement with the insert's VALUES list repeated.
 */
package com.ellefen.jdbc.postgresqlbase;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The text of a statement, cut at its parameter markers, or the statements of
 * a batch. A procedure call {[? =] call name(...)} becomes
 * "select * from name(...)"; the return value's marker stands in front of the
 * star.
 */
public class SqlStatement
{
    public static final int QUERY = 1;
    public static final int UPDATE = 2;
    public static final int CALL = 3;
    public static final int INSERT = 4;

    /**
     * Matches the whole trimmed text; the name runs up to white space, ( or }, the argument list
     * is optional, and DOTALL lets it span lines.
     */
    private static final Pattern CALL_ESCAPE = Pattern.compile(
        "\\{\\s*(\\?\\s*=\\s*)?call\\s+([^\\s(}]+)\\s*(?:\\((.*)\\))?\\s*\\}", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern VALUES = Pattern.compile("\\bvalues\\s*\\(", Pattern.CASE_INSENSITIVE);

    private String text;
    private final ArrayList<String> chunks = new ArrayList<String>();
    private String[] markers;
    private int type;
    private String procedureName;
    private boolean returnParameter;

    private List<String> batch;
    private int batchIndex = -1;

    public SqlStatement(String sql)
    {
        parse(sql);
    }

    /** The statements of a batch; nextBatchEntry() moves to the first. */
    public SqlStatement(List<String> batch)
    {
        this.batch = batch;
        parse("");
    }

    private void parse(String sql)
    {
        text = sql;
        String trimmed = sql.trim();
        Matcher call = CALL_ESCAPE.matcher(trimmed);
        if (call.matches())
        {
            returnParameter = call.group(1) != null;
            procedureName = call.group(2);
            // Example: {? = call f(?, ?)} becomes select ?* from f(?, ?), whose first marker is
            // the return value.
            sql = "select " + (returnParameter ? "?" : "") + "* from " + procedureName
                + "(" + (call.group(3) == null ? "" : call.group(3)) + ")";
            type = CALL;
        }
        else
        {
            // Only the leading word counts, taken after white space and comments; any word not
            // listed, such as delete, makes an UPDATE.
            String word = trimmed.substring(com.ellefen.postgresqlutil.SqlTextUtil.startOf(trimmed)).toLowerCase();
            if (word.startsWith("select") || word.startsWith("with") || word.startsWith("values")
                || word.startsWith("show") || word.startsWith("table") || word.startsWith("explain"))
                type = QUERY;
            else if (word.startsWith("insert"))
                type = INSERT;
            else
                type = UPDATE;
        }
        chunks.clear();
        int start = 0;
        int i = 0;
        int n = sql.length();
        while (i < n)
        {
            char c = sql.charAt(i);
            // An unclosed quote, comment or dollar string runs to the end of the text, so no ?
            // after it becomes a marker.
            if (c == '\'' || c == '"')
            {
                int end = sql.indexOf(c, i + 1);
                i = (end < 0) ? n : end + 1;
            }
            else if (c == '-' && sql.startsWith("--", i))
            {
                int end = sql.indexOf('\n', i);
                i = (end < 0) ? n : end + 1;
            }
            else if (c == '/' && sql.startsWith("/*", i))
            {
                int end = sql.indexOf("*/", i + 2);
                i = (end < 0) ? n : end + 2;
            }
            else if (c == '$' && (i == 0 || !Character.isJavaIdentifierPart(sql.charAt(i - 1))))
            {
                // a dollar quoted string: $tag$ ... $tag$
                int tagEnd = sql.indexOf('$', i + 1);
                String tag = (tagEnd < 0) ? null : sql.substring(i, tagEnd + 1);
                // Only a tag of letters and underscores, such as $$ or $body$, opens a dollar
                // string; in $1 = $2 the text between the dollars is no tag, so the $ is passed
                // over.
                if (tag != null && tag.substring(1, tag.length() - 1).matches("[A-Za-z_]*"))
                {
                    int end = sql.indexOf(tag, tagEnd + 1);
                    i = (end < 0) ? n : end + tag.length();
                }
                else
                {
                    i++;
                }
            }
            else if (c == '?')
            {
                chunks.add(sql.substring(start, i));
                start = ++i;
            }
            else
            {
                i++;
            }
        }
        chunks.add(sql.substring(start));
        // There is always one chunk more than there are markers, e.g. a = ? and b = ? gives chunks
        // "a = ", " and b = " and an empty one.
        markers = new String[chunks.size() - 1];
        for (int j = 0; j < markers.length; j++)
            markers[j] = "?";
    }

    public String getSql()
    {
        // In batch mode the entry's text is returned as written, without the call rewrite or
        // changed markers.
        if (batch != null)
            return text;
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < markers.length; j++)
            sb.append(chunks.get(j)).append(markers[j]);
        // Example: chunks "a = ", " and b = ", "" with markers $1 and $2 give a = $1 and b = $2.
        return sb.append(chunks.get(markers.length)).toString();
    }

    public int getParameterCount()
    {
        return markers.length;
    }

    public int getStatementType()
    {
        return type;
    }

    public void setParameterMarker(int index, String marker)
    {
        markers[index] = marker;
    }

    public String getProcedureName()
    {
        return procedureName;
    }

    public boolean hasReturnParameter()
    {
        return returnParameter;
    }

    public int getBatchCount()
    {
        return (batch == null) ? 0 : batch.size();
    }

    public void nextBatchEntry()
    {
        // batchIndex starts at -1, so the first call parses entry 0; going past the last entry
        // makes List.get throw.
        parse(batch.get(++batchIndex));
    }

    /**
     * The insert with its VALUES (...) list written rows times, or null when
     * its markers are not all inside that list.
     */
    public SqlStatement repeatValues(int rows)
    {
        Matcher m = VALUES.matcher(text);
        if (type != INSERT || !m.find())
            return null;
        int open = m.end() - 1;
        int depth = 0;
        int close = open;
        // Finds the ) that closes the first values( list by counting depth and skipping
        // single-quoted strings; an unclosed quote or list gives null.
        for (; close < text.length(); close++)
        {
            char c = text.charAt(close);
            if (c == '\'')
                close = text.indexOf('\'', close + 1);
            else if (c == '(')
                depth++;
            else if (c == ')' && --depth == 0)
                break;
            if (close < 0)
                return null;
        }
        if (close >= text.length())
            return null;
        String row = text.substring(open, close + 1);
        StringBuilder sb = new StringBuilder(text.substring(0, close + 1));
        for (int r = 1; r < rows; r++)
            sb.append(',').append(row);
        SqlStatement multi = new SqlStatement(sb.append(text.substring(close + 1)).toString());
        // Example: insert into t values (?, ?) with rows 3 gives values (?, ?),(?, ?),(?, ?),
        // which has 6 = 3 × 2 markers and is returned; with a marker after the list, as in
        // returning ?, the counts differ and null comes back.
        return (multi.getParameterCount() == rows * markers.length) ? multi : null;
    }
}
