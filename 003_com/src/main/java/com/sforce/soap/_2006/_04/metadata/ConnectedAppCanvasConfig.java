/*
 * Binds the canvas settings of a connected app to XML through JAXB field access, emitting elements
 * in the propOrder sequence. Two values are declared required, an access method and a canvas URL.
 * The rest are optional and stay null when unset. The two lists, locations and options, are
 * created on demand by their getters and have no setters, so callers edit them in place.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectedAppCanvasConfig", propOrder = {
    "accessMethod",
    "canvasUrl",
    "lifecycleClass",
    "locations",
    "options",
    "samlInitiationMethod"
})
public class ConnectedAppCanvasConfig {

    @XmlElement(required = true)
    protected AccessMethod accessMethod;
    @XmlElement(required = true)
    protected String canvasUrl;
    // Optional, like samlInitiationMethod below; it stays null when the element is absent.
    protected String lifecycleClass;
    protected List<CanvasLocationOptions> locations;
    protected List<CanvasOptions> options;
    protected SamlInitiationMethod samlInitiationMethod;

    public AccessMethod getAccessMethod() {
        return accessMethod;
    }

    public void setAccessMethod(AccessMethod value) {
        this.accessMethod = value;
    }

    public String getCanvasUrl() {
        return canvasUrl;
    }

    public void setCanvasUrl(String value) {
        this.canvasUrl = value;
    }

    public String getLifecycleClass() {
        return lifecycleClass;
    }

    public void setLifecycleClass(String value) {
        this.lifecycleClass = value;
    }

    // Lazily creates the list and returns that same instance on later calls; adding to it is the
    // only way to set locations, since no setter exists.
    public List<CanvasLocationOptions> getLocations() {
        if (locations == null) {
            locations = new ArrayList<CanvasLocationOptions>();
        }
        return this.locations;
    }

    // Same lazy pattern as getLocations: the returned list belongs to this object, and any changes
    // made to it are kept.
    public List<CanvasOptions> getOptions() {
        if (options == null) {
            options = new ArrayList<CanvasOptions>();
        }
        return this.options;
    }

    public SamlInitiationMethod getSamlInitiationMethod() {
        return samlInitiationMethod;
    }

    public void setSamlInitiationMethod(SamlInitiationMethod value) {
        this.samlInitiationMethod = value;
    }

}
