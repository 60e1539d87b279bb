package com.ellefen.sforcecloud.adapter.sforce;

/**
 * A field of an object to create or drop, or a batch of a bulk job.
 */
class FieldRequest {
    static String revision = "$Revision: #1 $";

    final String objectName;
    final String name;

    FieldRequest(String objectName, String name) {
        this.objectName = objectName;
        this.name = name;
    }
}
