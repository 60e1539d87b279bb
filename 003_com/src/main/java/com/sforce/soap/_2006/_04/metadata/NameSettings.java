/*
 * Metadata settings that hold two optional name-format flags, each bound by field as its own
 * element.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameSettings", propOrder =
{
    "enableMiddleName", 
    "enableNameSuffix"
})
public class NameSettings extends Metadata
{

    // The Boolean wrapper type allows null, which leaves the element out of the XML instead of
    // writing false.
    protected Boolean enableMiddleName;
    protected Boolean enableNameSuffix;

    // Returns null when the flag was never set, so unboxing the result directly can throw.
    public Boolean isEnableMiddleName() 
    {
        return enableMiddleName;
    }

    public void setEnableMiddleName(Boolean value) 
    {
        this.enableMiddleName = value;
    }

    public Boolean isEnableNameSuffix() 
    {
        return enableNameSuffix;
    }

    public void setEnableNameSuffix(Boolean value) 
    {
        this.enableNameSuffix = value;
    }
}
