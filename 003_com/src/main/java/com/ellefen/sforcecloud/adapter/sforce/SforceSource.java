package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.RequestMetadata;

/**
 * A Salesforce schema of a database.
 */
class SforceSource extends RequestMetadata {
    static String revision = "$Revision: #1 $";

    boolean isEnabled() {
        return !isDisabled();
    }
}
