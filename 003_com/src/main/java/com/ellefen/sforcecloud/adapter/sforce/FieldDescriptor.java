package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.metadata.ColumnMetadata;

/**
 * A field of a Salesforce object as its describe reports it.
 */
class FieldDescriptor extends ColumnMetadata {
    static String revision = "$Revision: #1 $";

    protected int nativeType;
    protected boolean reference;
    protected String defaultValue;
    protected SforceTable owner;

    FieldDescriptor(String name, int index, SforceTable owner) {
        super(name, index);
        this.owner = owner;
    }

    /**
     * The field's type code (see SqlTypes).
     */
    int getNativeType() {
        return nativeType;
    }

    boolean isReference() {
        return reference;
    }

    String getDefaultValue() {
        return defaultValue;
    }

    SforceTable getOwner() {
        return owner;
    }
}
