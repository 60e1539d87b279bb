// Stand-in for DeletedRecord, generated from Salesforce's partner WSDL, which this tree lacks.
package com.sforce.soap.partner;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DeletedRecord", propOrder = {
    "deletedDate",
    "id"
})
public class DeletedRecord {

    // Unlike the xjc-generated class, this stub has no setters for either field.
    protected XMLGregorianCalendar deletedDate;
    protected String id;

    public XMLGregorianCalendar getDeletedDate() {
        return deletedDate;
    }

    public String getId() {
        return id;
    }
}
