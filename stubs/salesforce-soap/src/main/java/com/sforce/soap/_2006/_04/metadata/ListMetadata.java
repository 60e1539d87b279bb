// Stand-in for ListMetadata, generated from Salesforce's Metadata WSDL, which this tree lacks.
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"queries", "asOfVersion"})
@XmlRootElement(name = "listMetadata")
public class ListMetadata {

    protected List<ListMetadataQuery> queries;

    protected double asOfVersion;

    public List<ListMetadataQuery> getQueries() {
        if (queries == null) {
            queries = new ArrayList<ListMetadataQuery>();
        }
        return this.queries;
    }

    public double getAsOfVersion() {
        return asOfVersion;
    }

    public void setAsOfVersion(double value) {
        this.asOfVersion = value;
    }
}
