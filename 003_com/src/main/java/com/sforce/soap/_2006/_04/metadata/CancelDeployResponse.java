package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlRootElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "result"
})
@XmlRootElement(name = "cancelDeployResponse")
public class CancelDeployResponse {

    @XmlElement(required = true)
    protected CancelDeployResult result;

    /**
     * Gets the value of the result property.
     *
     * @return possible object is
     * {@link CancelDeployResult }
     *
     */
    public CancelDeployResult getResult() {
        return result;
    }

    /**
     * Sets the value of the result property.
     *
     * @param value allowed object is
     * {@link CancelDeployResult }
     *
     */
    public void setResult(CancelDeployResult value) {
        this.result = value;
    }

}
