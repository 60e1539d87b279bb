/*
 * JAXB-bound metadata record for a moderation rule, serialized by field in the fixed element order
 * given below, after the inherited Metadata fields.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlElement;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModerationRule", propOrder =
{
    "action", 
    "active", 
    "description", 
    "entitiesAndFields", 
    "masterLabel", 
    "userMessage"
})
public class ModerationRule extends Metadata
{

    // action and masterLabel are marked required for the binding, but the setters accept null
    // without checking.
    @XmlElement(required = true)
    protected ModerationRuleAction action;
    // This is a primitive, so it defaults to false and is always written out, unlike the String
    // fields, which are left out when null.
    protected boolean active;
    protected String description;
    protected List<ModeratedEntityField> entitiesAndFields;
    @XmlElement(required = true)
    protected String masterLabel;
    protected String userMessage;

    public ModerationRuleAction getAction() 
    {
        return action;
    }

    public void setAction(ModerationRuleAction value) 
    {
        this.action = value;
    }

    public boolean isActive() 
    {
        return active;
    }

    public void setActive(boolean value) 
    {
        this.active = value;
    }

    public String getDescription() 
    {
        return description;
    }

    public void setDescription(String value) 
    {
        this.description = value;
    }

    // No setter exists for this list. The getter creates an empty ArrayList on first use and
    // returns the live list, so callers add entries to it directly. A rule whose list was never
    // requested marshals with no entitiesAndFields elements.
    public List<ModeratedEntityField> getEntitiesAndFields() 
    {
        if (entitiesAndFields == null) 
        {
            entitiesAndFields = new ArrayList<>();
        }
        return this.entitiesAndFields;
    }

    public String getMasterLabel() 
    {
        return masterLabel;
    }

    public void setMasterLabel(String value) 
    {
        this.masterLabel = value;
    }

    public String getUserMessage() 
    {
        return userMessage;
    }

    public void setUserMessage(String value) 
    {
        this.userMessage = value;
    }

}
