/*
 * Base binding type for metadata items that carry a binary body, adding one content element to the
 * inherited Metadata fields. The subclasses listed below are registered so JAXB can choose them by
 * type when reading or writing.
 */
package com.sforce.soap._2006._04.metadata;

import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlAccessorType;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlSeeAlso;
import com.ellefen.sforce.externals.javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetadataWithContent", propOrder =
{
    "content"
})
@XmlSeeAlso(
{
    Scontrol.class, EmailTemplate.class, WaveDashboard.class, ApexPage.class, 
    DataPipeline.class, UiPlugin.class, ApexTrigger.class, StaticResource.class, 
    ApexClass.class, Document.class, SiteDotCom.class, Certificate.class, 
    ApexComponent.class, WaveLens.class, ContentAsset.class, WaveDataflow.class
})
public class MetadataWithContent extends Metadata
{
    protected byte[] content;

    public byte[] getContent() 
    {
        return content;
    }

    // Stores the array reference as given, so later changes to the caller's array also show up in
    // this object.
    public void setContent(byte[] value) 
    {
        this.content = value;
    }

}
