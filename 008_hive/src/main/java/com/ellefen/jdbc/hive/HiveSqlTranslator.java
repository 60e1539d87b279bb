/*
 * Rewrites one SQL statement for the Hive server in a single left-to-right pass. nextToken copies
 * every token, with the whitespace and block comment before it, into output. The recursive parse
 * helpers then edit output in place, using offsets that nextToken records. translate handles three
 * kinds of statement: an INSERT ending in ')', which gets a TABLE keyword or a full VALUES
 * rewrite; a SELECT, whose aliases, comma joins, three-part names and legacy BETWEEN conditions
 * are adjusted; and anything else, which is returned unchanged. All per-statement state lives in
 * instance fields that reset clears, so calls to translate on one instance must not overlap.
 */
package com.ellefen.jdbc.hive;

import com.ellefen.hiveutil.StringAccess;

import java.util.HashMap;

/**
 * Rewrites SQL statements into a form accepted by the Hive server.
 */
public class HiveSqlTranslator {

	/**
	 * Maps an upper-cased word to its keyword token code. nextToken only looks words up here when
	 * they consist of letters alone.
	 */
	static private HashMap<String, Integer> keywords = new HashMap<String, Integer>();
	
	/**
	 * UNKNOWN marks a character that fits no class, or a quote with no closing quote. EOF marks
	 * the end of input.
	 */
	final static int UNKNOWN   = 51;
	final static int EOF       = -1;
	final static int T_COMMA   = 1;
	final static int T_OPEN    = 2;
	final static int T_CLOSE   = 3;
	final static int T_DOT     = 4;
	final static int T_BINOP   = 5;
	final static int T_LOGOP   = 6;
	final static int T_EQUAL   = 7;
	final static int T_CMP     = 8;
	final static int T_STAR    = 9;
	
	final static int T_ON        = 10;
	final static int T_AS        = 11;
	final static int T_BY        = 12; 
	final static int T_OR        = 13; 
	final static int T_IS        = 14;
	final static int T_AND       = 15;
	final static int T_ALL       = 16;
	final static int T_NOT       = 17;
	final static int T_FROM      = 18;
	final static int T_FULL      = 19;
	final static int T_INTO      = 20;
	final static int T_JOIN      = 21;
	final static int T_LEFT      = 22;
	final static int T_LIKE      = 23;
	final static int T_NULL      = 24;
	final static int T_SEMI      = 25;
	final static int T_SORT      = 26;
	final static int T_RIGHT     = 27;
	final static int T_OUTER     = 28;
	final static int T_CROSS     = 29;
	final static int T_UNION     = 30;
	final static int T_GROUP     = 31;
	final static int T_LIMIT     = 32;
	final static int T_WHERE     = 33;
	final static int T_TABLE     = 34;
	final static int T_INNER     = 35;
	final static int T_SELECT    = 36;
	final static int T_HAVING    = 37;
	final static int T_CREATE    = 38;
	final static int T_INSERT    = 39;
	final static int T_VALUES    = 40;
	final static int T_CLUSTER   = 41;
	final static int T_BETWEEN   = 42;
	final static int T_DISTINCT  = 43;
	final static int T_DISTRIBUTE = 44;
	
	/**
	 * A backtick-quoted name and a '?' placeholder are also T_IDENT. T_STRING1, T_STRING2 and
	 * T_STRING3 are text in single quotes, double quotes and braces.
	 */
	final static int T_IDENT    = 45;
	final static int T_STRING1  = 46;
	final static int T_STRING2  = 47;
	final static int T_STRING3  = 48;
	final static int T_UNSIGNED = 49;
	final static int T_ORDER    = 50;
	
	static
	{
		keywords.put("ON", T_ON);
		keywords.put("AS", T_AS);
		keywords.put("BY", T_BY);
		keywords.put("OR", T_OR);
		keywords.put("IS", T_IS);
		keywords.put("AND", T_AND);
		keywords.put("ALL", T_ALL);
		keywords.put("NOT", T_NOT);
		keywords.put("FROM", T_FROM);
		keywords.put("FULL", T_FULL);
		keywords.put("INTO", T_INTO);
		keywords.put("JOIN", T_JOIN);
		keywords.put("LEFT", T_LEFT);
		keywords.put("LIKE", T_LIKE);
		keywords.put("NULL", T_NULL);
		keywords.put("SEMI", T_SEMI);
		keywords.put("SORT", T_SORT);
		keywords.put("RIGHT", T_RIGHT);
		keywords.put("OUTER", T_OUTER);
		keywords.put("CROSS", T_CROSS);
		keywords.put("UNION", T_UNION);
		keywords.put("GROUP", T_GROUP);
		keywords.put("LIMIT", T_LIMIT);
		keywords.put("WHERE", T_WHERE);
		keywords.put("TABLE", T_TABLE);
		keywords.put("INNER", T_INNER);
		keywords.put("SELECT", T_SELECT);
		keywords.put("HAVING", T_HAVING);
		keywords.put("CREATE", T_CREATE);
		keywords.put("INSERT", T_INSERT);
		keywords.put("VALUES", T_VALUES);
		keywords.put("CLUSTER", T_CLUSTER);
		keywords.put("BETWEEN", T_BETWEEN);
		keywords.put("DISTINCT", T_DISTINCT);
		keywords.put("DISTRIBUTE", T_DISTRIBUTE);
		keywords.put("ORDER", T_ORDER);
	}
	
	HiveImplConnection connection;
	/**
	 * When set, parseTableRef drops the first part of any three-part dotted name.
	 */
	boolean removeAliases;
	boolean enabled;
	String sql; 
	char[] sqlChars; 
	int  pos;
	String databaseName;
	boolean hasSchema;
	int  tokenType;
	boolean hasNot;
	boolean hasSelect;
	boolean hasUnion;
	/**
	 * Holds -1 until an ORDER BY is seen, then the output offset of that ORDER. It becomes 0 once
	 * a second ORDER BY appears, which turns off the UNION wrapping in translate.
	 */
	int aliasInsertPos = -1;
	/**
	 * Set by a '?' token and cleared by WHERE, HAVING, AND or OR. It therefore tells whether the
	 * current condition holds a parameter, and such a condition blocks the BETWEEN rewrite.
	 */
	boolean hasParameter;
	boolean isLegacy;
	
	StringBuilder output;
	/**
	 * tokenStart and tokenEnd are offsets into output, not into sql. Until output has been edited,
	 * the two sets of offsets are equal.
	 */
	int tokenStart;
	int tokenEnd;
	/**
	 * Output span of the last name part read by parseTableName. insertSpace copies this span as an
	 * alias.
	 */
	int rangeStart;
	int rangeEnd;
	/**
	 * Output offset just past the latest WHERE, HAVING, AND or OR keyword, where the current
	 * condition starts.
	 */
	int whereEnd;
	/**
	 * Output offset of the space before a BETWEEN that was rewritten to ">=". The span from
	 * whereEnd to this offset is the tested expression.
	 */
	int conditionStart;
	int notPos;
	
	/**
	 * Appends leading whitespace, at most one block comment and the whitespace after it to output.
	 * It then classifies the token at the cursor, appends its raw text and records its output
	 * offsets. pos moves past the token.
	 */
	private final void nextToken() {
		int length = sql.length();
		int start = pos;
		int cursor = pos;
		
		// The NOT flag describes the token before the one being read, so a BETWEEN can tell that
		// NOT came just before it.
		hasNot = T_NOT == tokenType;
		if( hasNot ) {
			notPos = tokenStart;
		}
		
		tokenType = UNKNOWN;
		
		while( cursor < length && Character.isWhitespace(sqlChars[cursor]) ) {
			output.append(sqlChars[cursor++]);
		}
		
		if( cursor != length && '/' == sqlChars[cursor] && '*' == sqlChars[cursor+1]) {
			start = cursor;
			cursor += 2;
			while( cursor < length ) {
				if( '*' == sqlChars[cursor] && '/' == sqlChars[cursor+1]) {
					cursor += 2;
					break;
				}
				cursor += 1;
			}
			output.append(sqlChars, start, cursor - start);
	       	
	        while(cursor < length && Character.isWhitespace(sqlChars[cursor])) {
	        	output.append(sqlChars[cursor++]);
	        }
		}
		
		if( length == cursor ) {
			tokenType = EOF;
			pos = cursor;
			return;
		}
		
		start = cursor;
		char ch = sqlChars[start];
		
		if( '(' == ch ) {
			cursor += 1;
			tokenType = T_OPEN;
		}else if( ')' == ch ) {
			cursor += 1;
			tokenType = T_CLOSE;
		}else if( '.' == ch ) {
			cursor += 1;
			tokenType = T_DOT;
		}else if( '*' == ch ) {
			cursor += 1;
			tokenType = T_STAR;
		}else if( '&' == ch ) {
			// "&&" and "||" are logical operators; a single '&' or '|' is a binary operator.
			ch = sqlChars[++cursor];
			if( '&' == ch ) {
				cursor += 1;
				tokenType = T_LOGOP;  
			} else {
				tokenType = T_BINOP;
			}
		}else if( '|' == ch ) {
			ch = sqlChars[++cursor];
			if( '|' == ch ) {
				cursor += 1;
				tokenType = T_LOGOP;  
			} else {
				tokenType = T_BINOP;
			}
		}else if( '?' == ch ) {
			cursor += 1;
			tokenType = T_IDENT;
			hasParameter = true;
		}else if( '+' == ch || '-' == ch || '*' == ch || '/' == ch || '%' == ch || '^' == ch ) {
			cursor += 1;
			tokenType = T_BINOP;
		}else if( '~' == ch || '!' == ch ) {
			cursor += 1;
			tokenType = T_CMP;  
		}else if( '=' == ch ) {
			cursor += 1;
			tokenType = T_EQUAL;  
		}else if( '>' == ch ) {
			// '>', '>=', '<', '<=', '<>' and '<=>' all become a single T_EQUAL token, and '~' or
			// '!' become T_CMP.
			ch = sqlChars[++cursor];
			if( '=' == ch ) {
				cursor += 1;
			}
			tokenType = T_EQUAL; 
		}else if( '<' == ch ) {
			ch = sqlChars[++cursor];
			if( '=' == ch ) {
				ch = sqlChars[++cursor];
				if( '>' == ch ) {
					cursor += 1;
				}
			} else if( '>' == ch ) {
				cursor += 1;  
			}
			tokenType = T_EQUAL; 
		}else if( ',' == ch ) {
			cursor += 1;
			tokenType = T_COMMA; 
		}else if( '\'' == ch ) {
			tokenType = UNKNOWN;
			do {
				if(length == ++cursor) {
					break;
				}
				ch = sqlChars[cursor];
				if( '\'' == ch ) {
					if(cursor + 1 < length && '\'' == sqlChars[cursor + 1]) {
						cursor += 1;
					} else {
						tokenType = T_STRING1;
						cursor += 1;
						break;
					}
				}
			} while( length != cursor);
		}else if( '"' == ch ) {
			tokenType = UNKNOWN;
			do {
				ch = sqlChars[++cursor];
				if( '"' == ch ) {
					tokenType = T_STRING2;
					cursor += 1;
					break;
				}
			} while( length != cursor);
        }else if( '`' == ch ) {
        	tokenType = UNKNOWN;
    		do {
    			if(length == ++cursor) {
    				break;
    			}
    			ch = sqlChars[cursor];
    			if( '`' == ch ) {
    				tokenType = T_IDENT;
    				cursor += 1;
    				break;
    			}
    		} while( length != cursor);			
		}else if( '{' == ch ) {
			// Braces may nest, and a single-quoted run inside them is skipped, so "{fn x('}')}" is
			// one T_STRING3 token.
			tokenType = UNKNOWN;
			int count = 1;
			do {
				ch = sqlChars[++cursor];
				if( '}' == ch ) {
					cursor += 1;
					count -= 1;
					if( 0 == count) {
						tokenType = T_STRING3;
						break;
					}
				} else if( '{' == ch ) {
					count += 1;
				} else if( '\'' == ch  ) {
					 while( length > ++cursor && '\'' != sqlChars[cursor]);
				}
			} while( length != cursor);
		} else if( Character.isDigit(ch) ) {
			// Digits, '.', 'e', 'E' and '-' all continue a number, so "1e-5" is one token and so
			// is "3-2".
			start = cursor;
			while( ++cursor < length ) {
				ch = sqlChars[cursor];
				if( Character.isDigit(ch) || '.' == ch  || 'e' == ch || 'E' == ch || '-' == ch ) {
					continue;
				}
				break;
			}
			tokenType = T_UNSIGNED;
		} else if( Character.isLetter(ch) ) {
			start = cursor;
			// A word with '_', a digit or a bracketed suffix never becomes a keyword. For example,
			// "FROM_X" is T_IDENT.
			boolean identOnly = true;
			while( ++cursor < length ) {
				ch = sqlChars[cursor];
				if(length == cursor) {
					break;
				}
				if( Character.isLetter(ch) ) {
					continue;
				}else if('_' == ch || Character.isDigit(ch) ) {
					identOnly = false;
				}else if('[' == ch) {
					ch = sqlChars[++cursor];
					identOnly = false;
					int level = 1;
					do {
						if('[' == ch) {
							level += 1;
						} else if(']' == ch) {
							level -= 1;
						}
						
						if( 0 == level ) {
							break;
						}
						ch = sqlChars[++cursor];
					}while(true);
				}else {
					break;
				}
			}
			
			if( identOnly ) {
				String ident = sql.substring(start, cursor).toUpperCase();
				Integer keyword = keywords.get(ident);
				if( null != keyword) {
					tokenType = keyword;
					if( T_SELECT == tokenType) {
						hasSelect = true;
					} else if( T_UNION == tokenType) {
						hasUnion = true;
					}
				}
			}

			if( UNKNOWN == tokenType ) {
				tokenType = T_IDENT;
			}
		} else {
			tokenType = UNKNOWN;
			cursor += 1;
		}

		tokenStart = output.length();
		output.append(sqlChars, start, cursor - start);
		tokenEnd = output.length();
		
		// Starting a new condition moves whereEnd and forgets any earlier parameter.
		if( T_WHERE == tokenType || T_HAVING == tokenType || T_AND == tokenType || T_OR == tokenType ) {
			whereEnd = tokenEnd;
			hasParameter = false;
		}
		
		pos = cursor;
	}
	
	/**
	 * accept and acceptCopy behave the same: each advances only on a match. The matched text is
	 * already in output, because nextToken copied it.
	 */
	private final boolean accept(final int type) {
		if( tokenType == type ) {
			nextToken();
			return true;
		}
		return false;
	}
	
	private final boolean acceptCopy(final int type) {
		if( tokenType == type ) {
			nextToken();
			return true;
		}
		return false;
	}
	
	/**
	 * Replaces output[start, end) with one space and shifts the recorded offsets by the removed
	 * length. For example, with start 0 and end 2, "db.t.c" becomes " .t.c".
	 */
	private void deleteRange(int start, int end) {
		int length = end - start - 1;
		output.setCharAt(start++, ' ');
		output.delete(start, end);
		tokenStart -= length;
		tokenEnd -= length;
		if( 0 < conditionStart ) {
			conditionStart -= length;
		}
	}

	/**
	 * Inserts a space and a copy of the last table name part right after it, so an item with no
	 * alias is aliased by its own name: "FROM db.t WHERE" becomes "FROM db.t t WHERE". whereEnd
	 * and conditionStart move by the inserted length.
	 */
	private void insertSpace() {
		int length = rangeEnd - rangeStart;
		if( 0 < length) {
			length += 1;
			output.insert(rangeEnd, ' ');
			output.insert(rangeEnd+1, output.subSequence(rangeStart, rangeEnd));
			if( 0 < whereEnd ) whereEnd += length;
			if( 0 < conditionStart) conditionStart += length;
		}
	}

	/**
	 * Only an alias quoted with ' or " changes. Its first and last characters become backticks, so
	 * 'c' becomes `c`.
	 */
	private void quoteWithBackticks(int start, final int end) {
		char ch = output.charAt(start);
		if ('`' == ch) {
			return;
		}
		if ('"' != ch && '\'' != ch) {
			return;
		}
		output.setCharAt(start, '`');
		output.setCharAt(end-1, '`');
	}
	
	/**
	 * Scans forward to the AND of a BETWEEN whose keyword has already become ">=". It then appends
	 * the tested expression and "<=". "WHERE x BETWEEN 1 AND 5" ends up as "WHERE x >= 1 AND x <=
	 * 5", with the 5 copied later by the caller's loop. It returns false at end of input.
	 */
	private boolean parseRangeEnd() {
		int start = whereEnd;
		int end = conditionStart + 1;

		do {
			if ( T_IDENT == tokenType) {
				parseTableRef(false);
			} else if (EOF == tokenType) {
				return false;
			} else if (T_AND == tokenType) {
				output.append(output.subSequence(start, end));
				output.append("<=");
				return true;
			} else {
				nextToken();
			}
		} while (true);
	}

	/**
	 * Removes "NOT " and wraps the whole rewritten range in NOT( ... ). "WHERE x NOT BETWEEN 1 AND
	 * 5" becomes "WHERE NOT( x >= 1 AND x <= 5)". The start and end offsets move by 5 to account
	 * for the inserted " NOT(".
	 */
	private boolean wrapNotClause() {
		int start = whereEnd;
		int end = notPos;		
		int depth = 0;

		output.delete(notPos, notPos + 4);
		output.insert(whereEnd, " NOT(");
		start += 5;
		end += 5;
		
		do {
			if ( T_IDENT == tokenType) {
				parseTableRef(false);
			} else if (EOF == tokenType) {
				return false;
			} else if (T_OPEN == tokenType) {
				depth += 1;
				nextToken();
			} else if (T_CLOSE == tokenType) {
				depth -= 1;
				if (depth < 0) {
					return false;
				}
				nextToken();
			} else if (T_AND == tokenType) {
				break;
			} else {
				nextToken();
			}
		} while (true);
		
		// The tested expression is copied from the output offsets shifted by the earlier edits.
		// The AND has already been read, so the upper bound follows.
		output.append(output.subSequence(start, end));
		output.append("<=");
		nextToken();

		do {
			if (T_IDENT == tokenType) {
				parseTableRef(false);
			} else if (EOF == tokenType) {
				output.append(')');
				return true;
			} else if (T_OPEN == tokenType) {
				depth += 1;
				nextToken();
			} else if (T_CLOSE == tokenType) {
				depth -= 1;
				if (depth < 0) {
					output.append(')');
					return true;
				}
				nextToken();
			} else if (T_AND == tokenType || T_OR == tokenType || T_GROUP == tokenType || T_CLUSTER == tokenType
					|| T_DISTRIBUTE == tokenType || T_SORT == tokenType || T_LIMIT == tokenType
					|| T_UNION == tokenType) {
				// The closing parenthesis goes before a token that ends the condition. End of
				// input, or a close parenthesis with no match, instead appends one.
				output.insert(tokenStart, ')');
				return true;
			} else {
				nextToken();
			}
		} while (true);
	}

	private boolean parseAlias() {
		accept(T_AS); 
		return acceptCopy(T_IDENT);
	}
	
	/**
	 * Returns false only when AS is not followed by an alias. The offsets are taken after AS, so
	 * they point at the alias token.
	 */
	private boolean parseOptionalAlias() {
		boolean hasAs = accept(T_AS);
		int start = tokenStart;
		int end = tokenEnd;
		if (accept(T_IDENT)) {
			return true;
		}
		if (accept(T_STRING1) || accept(T_STRING2)) {
			quoteWithBackticks(start, end);
			return true;
		}
		if (hasAs) {
			return false;
		}
		return true;
	}
	
	/**
	 * Reads up to three dotted parts, and the third may be '*'. When withAlias is set, an optional
	 * alias follows. It returns false if the reference does not start with an identifier or a dot
	 * is not followed by one.
	 */
	private boolean parseTableRef(final boolean withAlias) {
		int start = tokenStart;
		if (!acceptCopy(T_IDENT)) {
			return false;
		}
		int end = tokenEnd;
		
		if (accept(T_DOT)) {
			if (!acceptCopy(T_IDENT)) {
				return false;
			}
			if (accept(T_DOT)) {
				if (!acceptCopy(T_IDENT) && !acceptCopy(T_STAR)) {
					return false;
				}
				// start and end still span the first identifier, so only that part is removed.
				if (removeAliases) {
					deleteRange(start, end);
				}
		    } 
		}
		if (withAlias) {
			parseOptionalAlias();
		}
		return true;
	}
	
	/**
	 * The range is taken before each identifier is accepted, so it ends on the table part.
	 * hasSchema records whether a schema part came first.
	 */
	private boolean parseTableName() {
		hasSchema = false;
		rangeStart = tokenStart;
		rangeEnd = tokenEnd;
		if (!acceptCopy(T_IDENT)) {
			return false;
		}
				
		if (accept(T_DOT)) {
			rangeStart = tokenStart;
			rangeEnd = tokenEnd;
		   	if (!acceptCopy(T_IDENT)) {
		   		return false;
		   	}
		    hasSchema = true;
		}
		
		return true;
	}

	/**
	 * Handles a parenthesised group. If it opens with SELECT, its select list gets the same alias
	 * quoting as translate, with parenDepth 0 meaning "in the select list". depth counts open
	 * parentheses, and the group ends at the matching ')'. The return value tells whether the
	 * group started with SELECT, and false is also returned at end of input or when the NOT
	 * wrapping fails.
	 */
	private boolean parseSubquery() {
		boolean distinct;
		int fixupCount;
		int depth;
		int parenDepth;
		if (acceptCopy(T_OPEN)) {
			parenDepth = 0;
			distinct = acceptCopy(T_SELECT);
			depth = 1;
			fixupCount = 0;
			int fixupStart = 0;
			int fixupEnd = 0; 
			
		    do { // parenDepth>0 is NOT in select list, =0 is in select list
		    	if (distinct && parenDepth == 0) {
		    		if (T_IDENT == tokenType) {// parse select item
		    			fixupCount += 1;
		    			fixupStart = tokenStart;
		    			fixupEnd = tokenEnd;
		    			parseTableRef(true);
		    		} else if (T_UNSIGNED == tokenType || T_STRING1 == tokenType || T_STRING2 == tokenType || T_STRING3 == tokenType) {
		    	    	fixupCount += 1;
		    			fixupStart = tokenStart;
		    			fixupEnd = tokenEnd;
		    			nextToken();
		    		} else if (T_BINOP == tokenType || T_AND == tokenType) {
		    			fixupCount = 0;
		    			nextToken();
		    		} else if ( T_AS == tokenType) {// skip
		    			nextToken();
		    		} else if (T_FROM == tokenType) {
		    			parenDepth = 1;
		    			// a select item of two tokens ends with its alias
		    			if (2 == fixupCount) {
		    				quoteWithBackticks(fixupStart, fixupEnd);
		    			}
		    			fixupCount = 0;
	    				parseJoin();
		    		} else if (T_COMMA == tokenType) {
		    			if (2 == fixupCount) {
		    				quoteWithBackticks(fixupStart, fixupEnd);
		    			}
		    			fixupCount = 0;
	    				nextToken();
		    		} else if (EOF == tokenType) {
						return false;
		    		} else {
		    			nextToken();
		    		}
		    	} else {
					if (T_IDENT == tokenType) {
						parseTableRef(parenDepth == 0);
						continue;
					} else if (T_UNION == tokenType) {
						nextToken();
						if (acceptCopy(T_ALL)) {
							if (acceptCopy(T_SELECT)) {
								parenDepth = 0;
							}
						}
						continue;
					} else if (T_FROM == tokenType) {
						parenDepth = 1;
						parseJoin();
						continue;
					} else if (T_BETWEEN == tokenType) {
						if (parenDepth != 0 && !hasParameter && isLegacy) {
							// BETWEEN is rewritten only past the select list, only on legacy
							// releases and only when the condition has no parameter. The 7
							// characters removed are the keyword BETWEEN itself.
							int start = output.length() - 7;
							output.setLength(start);
							conditionStart = start - 1;
							tokenStart = start;
							output.append(">=");
							tokenEnd = start + 2;
							
							if (hasNot) {
								if (!wrapNotClause()) {
									return false;
								}
								
								if (T_CLOSE == tokenType) {
									depth -= 1;
									if (0 == depth) {
										break;
									}
								} else if (T_OPEN == tokenType) {
									depth += 1;
								}
							} else {
								if (!parseRangeEnd()) {
									return false;
								}
							}
							
							nextToken();
							continue;
						}
					} else if (EOF == tokenType) {
						return false;
					}
	
					if (T_CLOSE == tokenType) {
						depth -= 1;
						if (0 == depth) {
							break;
						}
					} else if (T_OPEN == tokenType) {
						depth += 1;
					}
					nextToken();
				}
		    } while (true);
		    
		    nextToken();
		    return distinct;
		}
		return false;
	}

	/**
	 * A table name without an alias gets its own name as the alias. A subquery counts only when it
	 * starts with SELECT and is followed by an alias.
	 */
	private boolean parseFromItem() {
		if (parseTableName()) {
			if (!parseAlias()) {
				insertSpace();
			}
			return true;
		}
		if (parseSubquery()) {
			return parseAlias();
		}
		return false;
	}

	/**
	 * The fallback succeeds only when the current token is FROM.
	 */
	private boolean parseFromClause() {
		if (parseFromItem()) {
			return true;
		}
		return parseJoin();
	}
	
	/**
	 * The comma is always the last character of output here, because nextToken appends whitespace
	 * before a token and never after it. As a result, "FROM a, b" becomes "FROM a a JOIN b b",
	 * apart from spacing.
	 */
	private void appendJoin() {
		output.setLength(output.length() - 1);
		if(connection.crossJoinDialect) {
			output.append(" CROSS JOIN ");
		} else {
			output.append(" JOIN ");
		}
	}
	
	private boolean parseJoin() {
		if (!acceptCopy(T_FROM)) {
			return false;
	    }
		
	    if (!parseFromClause()) {
	    	return false;
	    }
	    
	    while (T_COMMA == tokenType) {
	    	appendJoin();
	    	accept(T_COMMA);
	    	if (!parseFromItem()) {
	    		return false;
	    	}
	    }
	    
	    return true;
	}

	public HiveSqlTranslator(HiveImplConnection connection, int release, boolean enabled, boolean removeAliases) {
		this.connection = connection;
		this.enabled = enabled;
		this.removeAliases = removeAliases;
		// Releases below 9 count as legacy and get the BETWEEN rewrite.
		this.isLegacy = 9 > release;
	}
	
	/**
	 * Clears per-statement parse state. output and sqlChars are reused or replaced by translate.
	 */
	final void reset() {
		hasNot = false;
		hasSelect = false;
		hasParameter = false;
		hasUnion = false;
		aliasInsertPos = -1;
		
		pos = 0;
		tokenType = 0;
		tokenStart = 0;
		tokenEnd = 0;
		rangeStart = 0;
		rangeEnd = 0;
		notPos = 0;
		
		whereEnd = 0;
		conditionStart = 0;
	}
	
	/**
	 * Turns "INSERT INTO t VALUES (1, 'a')" with database db into "INSERT INTO TABLE db.t SELECT
	 * 1, 'a' FROM (SELECT COUNT(*) FROM db.t) tempalias", apart from spacing. The cross-join
	 * dialect, or any other shape, returns sql unchanged.
	 */
	private String rewriteInsert() {
		if(connection.crossJoinDialect) {
			return sql;
		}
		
		nextToken();
		if( acceptCopy(T_INTO) ) {
			int begin = tokenStart;
			if(parseTableName()) {
				// The span runs from the table name to VALUES, so it includes the whitespace
				// before VALUES.
				int tableLength = tokenStart - begin;
				if (acceptCopy(T_VALUES)) {
					if (T_OPEN == tokenType) {
						// Output offsets still equal sql offsets, so they index sqlChars directly.
						// The value list runs from just past '(' up to the final ')', which is
						// left out.
						int start = tokenStart + 1;
						int length = sql.length() - start - 1;
						
						output.replace(0, output.length(), "INSERT INTO TABLE ");
						
						if(!hasSchema) {
							output.append(databaseName);
							output.append('.');
						}
						
						output.append(sqlChars, begin, tableLength);
						output.append(" SELECT ");
						output.append(sqlChars, start, length);
						output.append(" FROM (SELECT COUNT(*) FROM ");

						if(!hasSchema) {
							output.append(databaseName);
							output.append('.');
						}
						
						// table name
						output.append(sqlChars, begin, tableLength);
						output.append(") tempalias");
						return output.toString();
					}
				}
			}
		}
			
		return sql;
	}
	
	public String translate(String sql1, String databaseName) {
		if(!enabled) {
			return sql1;
		}
		sql1 = sql1.trim();
		this.databaseName = databaseName;
		
		reset(); 
		sql = sql1; 
		int length = sql.length();
		// Reserves a quarter more than the input, so 100 characters give a capacity of 125. An
		// existing builder is reused when it is already that large.
		int newCapacity = length + (length >> 2);
		if( null != output && output.capacity() >= newCapacity ) {
			output.setLength(0);
		} else {
			output = new StringBuilder(newCapacity);
		}
		
		if(0 == StringAccess.checkAccess(sql1)) {
			sqlChars = StringAccess.getChars(sql1);
		} else {
			sqlChars = sql1.toCharArray();
		}
		
		nextToken();
		
		// Only an INSERT whose last character is ')' is rewritten. When insertNeedsTable is set,
		// "TABLE " is placed before the name after INTO unless TABLE is already there.
		if (T_INSERT== tokenType && ')' == sqlChars[sql.length() - 1]) {
			if( connection.insertNeedsTable ) {
				nextToken();
				if(T_INTO != tokenType) {
					return sql1;
				}
				nextToken();
				if(T_TABLE == tokenType) {
					return sql1;
				}
				output.setLength(tokenStart);
				output.append("TABLE ");
				output.append(sqlChars, tokenStart, sql.length() - tokenStart);
				return output.toString(); 
			} else {
				return rewriteInsert();
			}
		}else if (T_SELECT== tokenType) {
			nextToken();
		} else {	
			return sql1;
		}
		
		int fixupCount = 0;
		int fixupStart = 0;
		int fixupEnd = 0; 
		boolean distinct = false;
		
		while (EOF != tokenType) {
			// The select-list phase lasts until FROM. fixupCount counts the terms of the current
			// item, so an item of exactly two terms has its last term quoted as an alias. For
			// example, "COUNT(*) 'c'" is counted 1 at ')' and 2 at 'c', and becomes "COUNT(*)
			// `c`".
			if (hasSelect && !distinct) {
				if (T_IDENT == tokenType) { // parse select item
					fixupCount += 1;
					fixupStart = tokenStart;
					fixupEnd = tokenEnd;
					parseTableRef(true);
				} else if (T_STRING1 == tokenType || T_STRING2 == tokenType) {
					fixupCount += 1;
					fixupStart = tokenStart;
					fixupEnd = tokenEnd;
					nextToken();
				} else if (T_UNSIGNED == tokenType || T_STRING3 == tokenType) {
					// A number or brace literal starts a new term count, as a closing parenthesis
					// does below.
					fixupCount = 1;
					fixupStart = tokenStart;
					fixupEnd = tokenEnd;
					nextToken();
				} else if (T_AND == tokenType || T_BINOP == tokenType || T_OPEN == tokenType) {
					fixupCount = 0;
					nextToken();
				} else if (T_CLOSE == tokenType) { // a call's arguments are one term of the item
					fixupCount = 1;
					nextToken();
				} else if (T_AS == tokenType) {// skip
					nextToken();
				} else if (T_FROM == tokenType) {
					// This flag marks that FROM was reached, after which conditions and joins are
					// handled instead of select items.
					distinct = true;
					// a select item of two tokens ends with its alias
					if (2 == fixupCount) {
						quoteWithBackticks(fixupStart, fixupEnd);
					}
					fixupCount = 0;
					parseJoin();
				} else if (T_COMMA == tokenType) {
					if (2 == fixupCount) {
						quoteWithBackticks(fixupStart, fixupEnd);
					}
					fixupCount = 0;
					nextToken();
				} else {
					nextToken();
				}
			} else {
				if (T_IDENT == tokenType) {
					parseTableRef(false);
				} else if (T_FROM == tokenType) {
					distinct = true;
					parseJoin();
				} else if (T_JOIN == tokenType) {
					accept(T_JOIN);
					parseFromItem();
				} else if (T_BETWEEN == tokenType && distinct && !hasParameter && isLegacy) {
					// Drops the 7 characters of BETWEEN, writes ">=" and records conditionStart as
					// the space before it for the range helpers.
					output.setLength(output.length() - 7);
					tokenStart = output.length();
					conditionStart = tokenStart - 1;
					output.append(">=");
					tokenEnd = tokenStart + 2;
					
					if (hasNot) {
						if (!wrapNotClause()) {
							output.toString();
						}
					} else {
						if (!parseRangeEnd()) {
							output.toString();
						}
					}
				} else {
					nextToken(); 
				}
			}
			if (T_ORDER == tokenType) { // remember where ORDER BY starts
				// ORDER is the last 5 characters of output at this point.
				int start = output.length() - 5;
				nextToken();
				if (T_BY == tokenType) {
					if (-1 == aliasInsertPos) {
						aliasInsertPos = start;
					} else {
						aliasInsertPos = 0;
					}
				}
			}
		}
		// A UNION statement with exactly one ORDER BY is wrapped, so the ORDER BY applies to the
		// whole union: "select * from (… ) ellefenTmpAlias ORDER BY …".
		if (hasUnion && aliasInsertPos > 0) {
			output.insert(aliasInsertPos, ") ellefenTmpAlias ");
			output.insert(0, "select * from (");
		}
		return output.toString();
	}
}
