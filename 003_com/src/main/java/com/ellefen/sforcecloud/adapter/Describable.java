/*
 * Declares no methods; it holds only a static string constant.
 */
package com.ellefen.sforcecloud.adapter;

public interface Describable
{
	static String revision = "$Revision: #1 $";
}
