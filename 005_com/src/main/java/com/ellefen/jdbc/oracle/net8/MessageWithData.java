package com.ellefen.jdbc.oracle.net8;

/**
 * A message of type 3 or 17, which MessageSender sends with its subtype and
 * the session's sequence number after the type byte.
 */
public abstract class MessageWithData extends Message {

	public int subType;
	private static String footprint = "$Revision: #1 $";

}
