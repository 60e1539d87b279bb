package com.ellefen.sforcecloud.adapter.sforce;

/**
 * Waits for a batch of a bulk job to be done; its result rows come back in result.
 */
class CreateFieldRequest {
    static String revision = "$Revision: #1 $";

    final FieldRequest batch;
    final SforceErrorFactory errors;
    /**
     * Stays null until the batch has completed and its results are parsed.
     */
    CsvResult result;

    CreateFieldRequest(FieldRequest batch, SforceErrorFactory errors) {
        this.batch = batch;
        this.errors = errors;
    }
}
