package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Creates a field; the new field's row comes back in result.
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
