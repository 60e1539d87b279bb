/*
 * Base for the parsed metadata elements: it holds the element name and a shared set of XML tag and
 * attribute names, plus static helpers that read values from a StAX XMLStreamReader. Subclasses
 * read their own attributes from the reader's current start tag with readBooleanAttribute and
 * readIntAttribute, check nested tags with requireStartElement, and pull element text with
 * readText, which leaves the reader on an end tag. The helpers keep no state; each one works only
 * on the reader passed in, so the caller must place that reader before each call.
 */
package com.ellefen.sforcecloud.adapter.metadata;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/*
 ABSTRACT SCHEMA MetadataElement {
 ATTRIBUTE name    TYPE string
 }
 */
public abstract class MetadataElement
{
  static String revision = "$Revision: #7 $";

  /**
   * Filled by subclass readXml methods from the name attribute and null until then; getName
   * returns it as it is.
   */
  protected String name;                      // element name

  /**
   * Local element names; the helpers below match tags and attributes with no namespace, so only
   * these local names have to agree with the document.
   */
  public static final String databaseTag            = "Database";
  public static final String schemaTag              = "Schema";
  public static final String useSchemaTag           = "UseSchema";
  public static final String configOptionsTag       = "ConfigOptions";

  public static final String sessionOptionsTag      = "SessionOptions";
  public final static String userTag                = "User";
  public static final String propertyTag            = "Property";
  public static final String passwordTag            = "Password";

  /**
   * Attribute names, looked up with a null namespace URI, which in StAX means the namespace is not
   * checked.
   */
  public static final String defaultSchemaAttr      = "defaultSchema";
  public static final String typeAttr               = "type";
  public static final String modeAttr               = "mode";

  public static final String mappingTag             = "Mapping";
  public static final String mapTag                 = "Map";
  public static final String tableTag               = "Table";
  public static final String columnTag              = "Column";
  public static final String relationshipTag        = "Relationship";
  public static final String exportedKeysTag        = "ExportedKeys";
  public static final String importedKeysTag        = "ImportedKeys";
  public static final String exportedKeyTag         = "ExportedKey";
  public static final String importedKeyTag         = "ImportedKey";

  public static final String schemaAttr             = "schema";

  public static final String nativeTag              = "Native";
  public static final String objectTag              = "Object";
  public static final String fieldTag               = "Field";
  public static final String parentsTag             = "Parents";
  public static final String parentTag              = "Parent";
  public static final String childrenTag            = "Children";
  public static final String childTag               = "Child";
  public static final String optionsTag             = "Options";
  public static final String optionTag              = "Option";

  /**
   * When read through readBooleanAttribute, each of these flags takes the default if it is absent,
   * and it is false for any value other than a case-insensitive true.
   */
  public static final String canQueryAttr           = "canQuery";
  public static final String canInsertAttr          = "canInsert";
  public static final String canUpdateAttr          = "canUpdate";
  public static final String canDeleteAttr          = "canDelete";
  public static final String canQueryDeletedAttr    = "canQueryDeleted";

  public static final String nameAttr                = "name";
  public static final String nativeTypeAttr          = "nativeType";
  public static final String nullableAttr            = "nullable";
  public static final String filterableAttr          = "filterable";
  public static final String uniqueAttr              = "unique";
  public static final String createableAttr          = "createable";
  public static final String updateableAttr          = "updateable";
  public static final String generatedAttr           = "generated";
  public static final String lengthAttr              = "length";
  public static final String caseSensitiveAttr       = "caseSensitive";
  public static final String precisionAttr           = "precision";
  public static final String scaleAttr               = "scale";
  public static final String refIdAttr               = "refid";
  public static final String rowIdAttr               = "rowid";
  public static final String primaryKeyOrdinalAttr   = "primaryKeyOrdinal";

  public static final String externalIdAttr          = "externalId";
  public static final String parentObjectAttr        = "parentObject";
  public static final String parentFieldAttr         = "parentField";
  public static final String childObjectAttr         = "childObject";
  public static final String childFieldAttr          = "childField";
  public static final String cascadeDeleteAttr       = "cascadeDelete";

  public static final String objectNameAttr          = "objectName";
  public static final String fieldNameAttr           = "fieldName";

  public static final String sqlTypeAttr             = "sqlType";
  public static final String primaryKeyAttr          = "primaryKey";
  public static final String foreignKeyAttr          = "foreignKey";
  public static final String fkSchemaAttr            = "fkSchema";
  public static final String pkSchemaAttr            = "pkSchema";
  public static final String fkTableAttr             = "fkTable";
  public static final String pkTableAttr             = "pkTable";
  public static final String fkColumnAttr            = "fkColumn";
  public static final String pkColumnAttr            = "pkColumn";
  public static final String canNavigateAttr         = "canNavigate";

  public static final String parentToChildAttr       = "parentToChild";
  public static final String childToParentAttr       = "childToParent";

  public static final String versionAttr           = "version";
  public static final String valueAttr             = "value";
  public static final String labelAttr             = "label";
  public static final String defaultValueAttr      = "defaultValue";

  public static final String nativeUrl             = "http//vendor.example/cloud/native";
  public static final String mapUrl                = "http//vendor.example/cloud/map";
  public static final String configUrl             = "http//vendor.example/cloud/config";
  public static final String scriptUrl             = "http//vendor.example/cloud/script";

  public static final String configExtension       = ".config";
  public static final String mapExtension          = ".map";
  public static final String nativeExtension       = ".native";

  public static final String schemaViewTag         = "SchemaView";
  public static final String mappedSchemaTag       = "MappedSchema";

  public static final int currentVersion             = 1;


  public String getName()
  {
    return name;
  }


  /**
   * Copies only the name field, by reference; any other subclass state is left to the caller.
   */
  protected void copyNameFrom(MetadataElement element)
  {
    name = element.name;
  }


  /**
   * Returns defaultVal only when the attribute is absent. A present value goes through
   * Boolean.parseBoolean, so "TRUE" gives true, while "yes", "1" or an empty string give false
   * rather than the default.
   */
  protected static boolean readBooleanAttribute(XMLStreamReader reader, String namespaceURI, String localName, boolean defaultVal) throws XMLStreamException
  {
    String valStr = reader.getAttributeValue(namespaceURI, localName);
    if (valStr == null)
      return defaultVal;
    return Boolean.parseBoolean(valStr);
  }


  /**
   * An absent attribute gives defaultVal. A present value must parse as a decimal int, or
   * Integer.parseInt throws NumberFormatException, which is unchecked and not wrapped here. For
   * example, "3" gives 3 and "" throws.
   */
  public static int readIntAttribute(XMLStreamReader reader, String namespaceURI, String localName, int defaultVal) throws XMLStreamException
  {
    String valStr = reader.getAttributeValue(namespaceURI, localName);
    if (valStr == null)
      return defaultVal;
    return Integer.parseInt(valStr);
  }


  protected static void requireStartElement(XMLStreamReader reader, String localName) throws XMLStreamException
  {
    // The null namespace makes require check only the event type and the local name. On a mismatch
    // it throws XMLStreamException, and on success the reader does not move.
    reader.require(javax.xml.stream.XMLStreamConstants.START_ELEMENT, null, localName);
  }


  /**
   * Must be called with the reader on a start tag; it reads forward and leaves the reader on the
   * first end tag it meets. It returns null when no character event comes before that end tag.
   */
  protected static String readText(XMLStreamReader reader) throws XMLStreamException
  {
    StringBuilder objectName = null;
    String str = null;

    for (int eventType = reader.next(); ; eventType = reader.next())
    {
      // Nested start tags are not tracked, so the loop ends at the first end tag of any depth.
      if (eventType == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
        break;

      // A parser may split one text node into several CHARACTERS events, so the chunks are joined.
      // The builder is made only when a second chunk arrives, so a single chunk needs no
      // allocation. For "ab" then "cd", str holds "ab"; the second event moves it into the builder
      // and str becomes "cd"; after the loop the builder yields "abcd".
      if (eventType == javax.xml.stream.XMLStreamConstants.CHARACTERS)
      {
        if (str != null)
        {
          if (objectName == null)
            objectName = new StringBuilder();
          objectName.append(str);
        }
        str = reader.getText();
      }
    }
    // The last chunk is still in str and has to be appended here.
    if (objectName != null)
    {
      objectName.append(str);
      str = objectName.toString();
    }
    return str;
  }
}
