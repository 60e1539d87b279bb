// Stand-in for DeleteResult, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeleteResult", propOrder = {
    "errors",
    "id",
    "success"
})
public class DeleteResult {

    protected List<Error> errors;
    // No setId or setSuccess here, unlike the xjc-generated class, which has both.
    protected String id;
    protected boolean success;

    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return this.errors;
    }

    public String getId() {
        return id;
    }

    public boolean isSuccess() {
        return success;
    }
}
