/*
 * A Describable that can also supply its ItemMetadata on request.
 */
package com.ellefen.sforcecloud.adapter;

import com.ellefen.sforcecloud.adapter.metadata.ItemMetadata;

public interface MetadataSource extends Describable
{
	static String revision = "$Revision: #1 $";

	ItemMetadata getMetadata();
}
