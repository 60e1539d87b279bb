/*
 * Describes one named, JDBC-typed argument of a test procedure; all other behaviour is inherited
 * from the routine argument class.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.RoutineArgument;

/**
 * A parameter of a test procedure.
 */
class ProcedureParameter extends RoutineArgument {
    static String revision = "$Revision: #1 $";

    ProcedureParameter(String name, int jdbcType) {
        super(name, jdbcType);
    }
}
