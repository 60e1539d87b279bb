package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.MetadataRoutine;

import java.util.ArrayList;

/**
 * Collects the objects of the organization as table routines.
 */
class MetadataCollector {
    static String revision = "$Revision: #1 $";

    final SforceErrorFactory errors;
    final ArrayList<MetadataRoutine> items = new ArrayList<MetadataRoutine>();

    MetadataCollector(SforceErrorFactory errors) {
        this.errors = errors;
    }
}
