package com.ellefen.sforcecloud.adapter.sforce;

/**
 * A batch of a bulk job: the job's Id (objectName) and its own (name).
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
