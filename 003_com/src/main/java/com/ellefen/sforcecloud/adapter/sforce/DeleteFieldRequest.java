/*
 * Pairs the field to drop with the error factory used to report failures while dropping it.
 */
package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Drops a field.
 */
class DeleteFieldRequest {
    static String revision = "$Revision: #1 $";

    final FieldRequest field;
    final SforceErrorFactory errors;

    DeleteFieldRequest(FieldRequest field, SforceErrorFactory errors) {
        this.field = field;
        this.errors = errors;
    }
}
