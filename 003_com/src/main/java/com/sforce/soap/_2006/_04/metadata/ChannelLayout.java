/*
 * Binds a ChannelLayout, a Metadata subtype with a required label and two repeated elements; JAXB
 * accesses the fields directly and writes them in propOrder sequence.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChannelLayout", propOrder = {
    "enabledChannels",
    "label",
    "layoutItems"
})
public class ChannelLayout
    extends Metadata
{

    protected List<String> enabledChannels;
    @XmlElement(required = true)
    protected String label;
    protected List<ChannelLayoutItem> layoutItems;


    // Creates the list on the first call and returns the live list rather than a copy, so callers
    // add entries to it instead of calling a setter. An empty list writes no elements.
    public List<String> getEnabledChannels() {
        if (enabledChannels == null) {
            enabledChannels = new ArrayList<String>();
        }
        return this.enabledChannels;
    }


    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }


    // Follows the same lazy pattern, so repeated calls return one shared list instance.
    public List<ChannelLayoutItem> getLayoutItems() {
        if (layoutItems == null) {
            layoutItems = new ArrayList<ChannelLayoutItem>();
        }
        return this.layoutItems;
    }

}
