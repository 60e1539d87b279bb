package com.ellefen.sforcecloud.adapter.sforce;

/**
 * A batch of a bulk job: the job's Id and its own.
 */
class FieldRequest {
    static String revision = "$Revision: #1 $";

    /**
     * Both Ids are needed for the path job/jobId/batch/batchId.
     */
    final String jobId;
    final String batchId;

    FieldRequest(String jobId, String batchId) {
        this.jobId = jobId;
        this.batchId = batchId;
    }
}
