package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApexTestSuite", propOrder = {
    "testClassName"
})
public class ApexTestSuite
        extends Metadata {

    protected List<String> testClassName;

    /**
     * Gets the value of the testClassName property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the testClassName property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTestClassName().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getTestClassName() {
        if (testClassName == null) {
            testClassName = new ArrayList<String>();
        }
        return this.testClassName;
    }

}
