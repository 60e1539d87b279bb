package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Waits for a batch of a bulk job to be done; its result rows come back in result.
 */
class CreateFieldRequest {
    static String revision = "$Revision: #1 $";

    final FieldRequest field;
    final SforceErrorFactory errors;
    CsvResult result;

    CreateFieldRequest(FieldRequest field, SforceErrorFactory errors) {
        this.field = field;
        this.errors = errors;
    }
}
