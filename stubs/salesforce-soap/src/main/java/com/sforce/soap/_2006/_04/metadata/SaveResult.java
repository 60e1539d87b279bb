// Stand-in for SaveResult, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SaveResult", propOrder = {
    "errors",
    "fullName",
    "success"
})
public class SaveResult {

    protected List<Error> errors;
    // This stub has no setters for fullName and success, unlike the generated class, so a result
    // built here keeps null and false for them.
    protected String fullName;
    protected boolean success;

    public List<Error> getErrors() {
        if (errors == null) {
            errors = new ArrayList<Error>();
        }
        return this.errors;
    }

    public String getFullName() {
        return fullName;
    }

    public boolean isSuccess() {
        return success;
    }
}
