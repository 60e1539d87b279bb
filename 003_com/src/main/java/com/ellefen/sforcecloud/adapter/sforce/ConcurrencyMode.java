package com.ellefen.sforcecloud.adapter.sforce;

/**
 * How the Bulk API runs the batches of a job.
 */
public enum ConcurrencyMode {
    SERIAL,
    PARALLEL;

    static ConcurrencyMode getDefault() {
        return PARALLEL;
    }
}
