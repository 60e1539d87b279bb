/*
 * Registers a test procedure as a metadata routine, built from its name and its ordered parameter
 * list.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.MetadataRoutine;

/**
 * A test procedure (enabletestprocs=1).
 */
class ProcedureRoutine extends MetadataRoutine {
    static String revision = "$Revision: #1 $";

    ProcedureRoutine(String name, ProcedureParameter parameters[]) {
        super(name, parameters);
    }
}
