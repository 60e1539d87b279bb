/*
 * Builds a Salesforce CustomField from a SQL column definition, and writes existing fields back
 * out as SQL text. The parser entry points are open for a column in CREATE and parseAlter for a
 * column in ALTER. Each reads the type, an optional size, and trailing keywords from the SqlWriter
 * token stream, and fills the one CustomField this object owns. After parsing, callers may run
 * setReferenceTarget, unboundReferenceToText or setUniqueIfAllowed to change the field, and these
 * rely on objectName, typeCode and the flags that parsing stored. The static append methods go the
 * other way, turning a FieldDescriptor into column, constraint or field spec text.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.AdapterErrors;
import com.ellefen.sforcecloud.adapter.Session;
import com.ellefen.sforcecloud.adapter.metadata.SchemaColumn;
import com.ellefen.sforcecloud.adapter.metadata.SchemaInfo;
import com.ellefen.sforcecloud.adapter.metadata.TableMetadata;
import com.ellefen.sforcecloud.adapter.metadata.TableReference;
import com.ellefen.sforcecloud.error.DriverException;
import com.ellefen.sforcecloud.error.ErrorCodes;
import com.ellefen.sforcecloud.sql.ParsedValue;
import com.ellefen.sforcecloud.sql.SqlWriter;
import com.ellefen.sforcecloud.sql.ValueParser;
import com.sforce.soap._2006._04.metadata.CustomField;
import com.sforce.soap._2006._04.metadata.EncryptedFieldMaskChar;
import com.sforce.soap._2006._04.metadata.EncryptedFieldMaskType;
import com.sforce.soap._2006._04.metadata.FieldType;

import java.util.HashMap;
import java.util.List;

/**
 * One column being defined. The static type predicates decide which sizes and keywords each
 * FieldType accepts, and the instance methods parse SQL into a single CustomField.
 */
@SuppressWarnings("unchecked")
class CustomFieldDefinition extends Session
{
  /**
   * Returns the field this object builds, not a copy, so later setters on this object still change
   * what callers hold.
   */
  final CustomField getCustomField()
  {
    return (customField);
  }

  private static boolean isNumeric(FieldType type)
  {
    if (type == FieldType.PERCENT ||
        type == FieldType.NUMBER ||
        type == FieldType.CURRENCY)
      return (true);
    return (false);
  }
  
  /**
   * Encrypted, long text and HTML count as textual here, so they all take a length and need a
   * size.
   */
  private static boolean isTextual(FieldType type)
  {
    if (type == FieldType.TEXT ||
        type == FieldType.ENCRYPTED_TEXT ||
        type == FieldType.LONG_TEXT_AREA ||
        type == FieldType.HTML)
      return (true);
    return (false);
  }

  private static boolean isLongText(FieldType type)
  {
    if (type == FieldType.LONG_TEXT_AREA ||
        type == FieldType.HTML)
        return (true);
    return (false);
  }

  /**
   * Accepts the same types that requiresSize demands a size for, so any size-taking type must be
   * given one, except INTEGER in open.
   */
  private static boolean acceptsSize(FieldType type)
  {
    if (isNumeric(type))
      return (true);
    if (isTextual(type))
      return (true);
    return (false);
  }

  private static boolean allowsScale(FieldType type)
  {
    if (isNumeric(type))
      return (true);
    return (false);
  }
  
  private static boolean requiresSize(FieldType type)
  {
    if (isNumeric(type))
      return (true);
    if (isTextual(type))
      return (true);
    return (false);
  }
  
  /**
   * Relationship, checkbox, auto number and long text types never get the required flag. NOT NULL
   * on these is handled separately by each caller.
   */
  private static boolean isRequirable(FieldType type)
  {
    if (isLongText(type) ||
        type == FieldType.CHECKBOX ||
        type == FieldType.AUTO_NUMBER ||
        type == FieldType.MASTER_DETAIL ||
        type == FieldType.LOOKUP)
      return (false);
    return (true);
  }
  
  private static boolean isUniquable(FieldType type)
  {
    if (isLongText(type))
      return (false);
    return (true);
  }
  
  private static boolean supportsExternalId(FieldType type)
  {
    if (isLongText(type))
      return (false);
    return (true);
  }

  /**
   * Numeric values cap precision. Textual values cap the length set on the field.
   */
  static final int numericMaxLength = 18;
  /**
   * Text fields of this length are the ones setReferenceTarget turns into relationships, and
   * unboundReferenceToText gives this length back.
   */
  static final int idLength = 18;
  static final int textMaxLength = 255;
  static final int encryptedMaxLength = 175;
  static final int longTextMaxLength = 32768;
  static final int longTextMinLength = 256;
  
  /**
   * Returns 0 for types without a size, so any positive precision for them fails the range check.
   */
  private static int maxLengthOf(FieldType type)
  {
    if (isNumeric(type))
      return (numericMaxLength);
    if (type == FieldType.TEXT)
      return (textMaxLength);
    if (type == FieldType.ENCRYPTED_TEXT)
      return (encryptedMaxLength);
    if (isLongText(type))
      return (longTextMaxLength);
    return (0);
  }
  
  private static final String requiredKeyword = "REQUIRED";
  private static final String uniqueKeyword = "UNIQUE";
  private static final String masterDetailKeyword = "MASTERDETAIL";
  private static final String lookupKeyword = "LOOKUP";

  private static final String booleanType = "BOOLEAN";
  private static final String decimalType = "DECIMAL";
  private static final String integerType = "INTEGER";
  private static final String varcharIgnoreCaseType = "VARCHAR_IGNORECASE";
  private static final String varcharType = "VARCHAR";
  
  /**
   * Maps SQL type names to the names looked up in SqlTypes.typeCodes. Only open uses it, so
   * parseAlter needs the mapped names written directly.
   */
  private static final HashMap<String, String> typeNameMap = new HashMap<String, String>();

  static
  {
    typeNameMap.put(booleanType, "CHECKBOX");
    typeNameMap.put(decimalType, "NUMBER");
    typeNameMap.put(integerType, "INT");
    typeNameMap.put(varcharIgnoreCaseType, "TEXT");
    typeNameMap.put(varcharType, "TEXT");
  }
  
  /**
   * Starts with an empty CustomField. Its type stays unset until parsing reaches setType.
   */
  CustomFieldDefinition()
  {
    this.customField = new CustomField();
  }

  /**
   * An auto number field, or a text field of length exactly 80, counts as usable for an id column.
   */
  private boolean isIdField()
  {
    FieldType type = this.customField.getType();

    if (type == FieldType.AUTO_NUMBER ||
        (type == FieldType.TEXT && this.customField.getLength() == 80))
      return (true);
    return (false);
  }

  /**
   * Parses a column clause for ALTER: a type name from SqlTypes, an optional LOOKUP or
   * MASTERDETAIL target for references, an optional size, then REQUIRED, UNIQUE and EXT_ID. Unlike
   * open, it adds no namespace prefix.
   */
  final void parseAlter(AdapterConnection iConn, SchemaInfo parentMetadata, String columnName, SqlWriter qWriter)
    throws DriverException
  {
    ObjectDefinition objDef = (ObjectDefinition)parentMetadata.getTableSchema();
    objectName = parentMetadata.getTableName();
    String upperName = columnName.toUpperCase();
    idFlag = objDef.isIdField(upperName);
    typeMatchFlag = objDef.isTypeMatch(upperName);
    primaryKey = objDef.isPrimaryKey(upperName);
    this.customField.setLabel(columnName);
    // With table Invoice__c and column Total, the full name is Invoice__c.Total__c.
    this.customField.setFullName(objectName + "." + columnName + "__c");
    setName(columnName);

    MetadataApi conn = (MetadataApi)iConn;
    String typeName = qWriter.nextToken();
    Integer typeCode = SqlTypes.typeCodes.get(typeName);

    if (typeCode == null)
      throw (AdapterErrors.codedError(515, typeName));

    this.typeCode = typeCode;
    int precision = 0;
    int scale = 0;
    FieldType newType = null;
    
    // Reference columns read a relationship keyword and a target table name, and the target must
    // already exist in the connection's schema.
    if (this.typeCode == SqlTypes.REFERENCE)         // Assume it's a relationship
    {
      String relationshipType = qWriter.nextToken();
      if (relationshipType.equals(lookupKeyword))
        newType = FieldType.LOOKUP;
      else if (relationshipType.equals(masterDetailKeyword))
        newType = FieldType.MASTER_DETAIL;
      else
        throw(ErrorCodes.errorWith(11, relationshipType));

      String targetTableName = qWriter.readName();

      TableMetadata targetTable = iConn.getSchemaInfo().getTables().findTable(targetTableName);

      if (targetTable == null)
        throw(ErrorCodes.errorCode(22));
      
      // The type is set before setReferenceTarget runs, because that method only accepts LOOKUP,
      // MASTER_DETAIL or 18-long text.
      customField.setType(newType);
      setReferenceTarget(targetTable);
    }
    else
    {
      newType = SqlTypes.fromCode(this.typeCode);

      if (newType == null)
        throw (AdapterErrors.codedError(515, typeName));
    }

    customField.setType(newType);
    
    boolean numericFlag = isNumeric(newType);

    // The integer is read before acceptsSize is checked, so a bad type fails only after its number
    // is consumed. A scale is allowed only for numeric types.
    if (qWriter.consumeIf("("))                                   // The API doesn't require sizes for everything
    {
      precision = qWriter.readInt();
      ErrorCodes.requireIf(acceptsSize(newType), 11);

      if (precision < 0)
        throw (ErrorCodes.errorCode(254));

      if (precision > maxLengthOf(newType))
        throw (ErrorCodes.errorCode(254));
        
      // Long text needs at least 256, so LONG_TEXT_AREA(100) fails even though it is under the
      // maximum.
      if (isLongText(newType) && precision < longTextMinLength)
        throw (ErrorCodes.errorCode(254));
        
      if (qWriter.consumeIf(","))
      {
        ErrorCodes.requireIf(allowsScale(newType), 11);
        scale = qWriter.readInt();
      }
    
      qWriter.expect(")");
    }
    else if (requiresSize(newType))
      throw (ErrorCodes.errorCode(253));
    
    // Scale must stay below precision. NUMBER(10,2) passes, but NUMBER(5,5) is rejected.
    if (numericFlag)
    {
      if (scale >= precision)
        throw(conn.errors.missingKey());

      this.customField.setPrecision(precision);
      this.customField.setScale(scale);
    }

    if (isTextual(newType))
    	this.customField.setLength(precision);

    // Long text and HTML get fixed visible line counts, and checkboxes get a default of "false".
    if (newType == FieldType.LONG_TEXT_AREA)
      this.customField.setVisibleLines(3);
    else if (newType == FieldType.HTML)
      this.customField.setVisibleLines(11);
    else if (newType == FieldType.CHECKBOX)
    	this.customField.setDefaultValue("false");

    // Keywords are read until a comma, a closing parenthesis or an empty token, which ends this
    // column.
    String keyword = qWriter.nextToken();
    
    while (!keyword.equals(",") && !keyword.equals(")") && keyword.length() != 0)
    {
      if (keyword.equals(requiredKeyword))
      {
        if (isRequirable(newType))
          this.customField.setRequired(true);
        else
          throw (conn.errors.columnMismatch(requiredKeyword, typeName));
      }
      else if (keyword.equals(uniqueKeyword))
      {
        if (isUniquable(newType))
          this.customField.setUnique(true);
        else
          throw (conn.errors.columnMismatch(uniqueKeyword, typeName));
      }
      else if (keyword.equals("EXT_ID"))
      {
        if (supportsExternalId(newType))
          this.customField.setExternalId(true);
        else
          throw (conn.errors.columnMismatch("EXT_ID", typeName));
      }
      else
        throw (ErrorCodes.errorWith(11, keyword));
        
      keyword = qWriter.nextToken();
    }

    // Ends this column's clause in the token stream after its keywords are used up.
    qWriter.end();
  }

  /**
   * Writes a column as DDL: name, type, and for sized types a size. A relationship adds NOT NULL
   * when it is master-detail. Other columns may add NOT NULL, EXT_ID and a DEFAULT.
   */
  static void appendColumnSpec(StringBuilder sb, SchemaColumn cInfo)
    throws DriverException
  {
    sb.append(cInfo.getColumnName());
    sb.append(" ");

    FieldDescriptor field = (FieldDescriptor)cInfo.getField();
    int nullJDBCType = field.getNativeType();

    // Native codes 19 and 15 are written under code 22's type name and handled as that type.
    if (nullJDBCType == 19 || nullJDBCType == 15)
    	nullJDBCType = 22;
    
    sb.append(SqlTypes.typeName(nullJDBCType));

    boolean notNull = !field.isNullable();
    FieldType type = SqlTypes.fromCode(nullJDBCType);

    if (type == null)
    {
      if (nullJDBCType == 12)   // Skip primary key information
        return;
      else if (nullJDBCType == 20)   // Consider this to be a relationship
      {
        if (notNull)
        {
          type = FieldType.MASTER_DETAIL;
          
          sb.append(" ");
          sb.append("NOT");
          sb.append(" ");
          sb.append("NULL");
        }
        else
          type = FieldType.LOOKUP;
      }
      else
        throw (AdapterErrors.codedError(515, field.getName()));
    }
    else
    {
      boolean numericFlag = isNumeric(type);

      // Code 13 never gets a size. Numeric types write precision and scale, so precision 10 with
      // scale 2 gives (10,2). Textual types write their length.
      if (nullJDBCType != 13 && acceptsSize(type))
      {
        sb.append("(");
        
        int maxWidth = field.getLength();

        if (numericFlag)
          maxWidth = field.getPrecision();

        sb.append(maxWidth);

        if (allowsScale(type))
        {
          sb.append(",");
          sb.append(field.getScale());
        }
        
        sb.append(")");
      }
    }

    if (notNull && isRequirable(type))
    {
      sb.append(" ");
      sb.append("NOT");
      sb.append(" ");
      sb.append("NULL");
    }

    if (field.isExternalId() && supportsExternalId(type))
    {
      sb.append(" ");
      sb.append("EXT_ID");
    }

    // The stored default is written as it is, with no quoting added.
    String defaultStr = field.getDefaultValue();

    if (defaultStr != null)
    {
      sb.append(" ");
      sb.append("DEFAULT");
      sb.append(" ");
      sb.append(defaultStr);
    }
  }

  /**
   * Writes at most one table constraint for a column. Code 12 gets PRIMARY KEY. For a column that
   * is not type-matched, code 20 gets a FOREIGN KEY and a unique column gets UNIQUE.
   */
  static void appendConstraints(StringBuilder sb, SchemaColumn cInfo)
    throws DriverException
  {
    FieldDescriptor field = (FieldDescriptor)cInfo.getField();    
    ObjectDefinition objDef = field.getOwner().getObject();
    int nullJDBCType = field.getNativeType();

    if (nullJDBCType == 12)   // Primary key column
    {
      sb.append(", ");
      sb.append("PRIMARY");
      sb.append(" ");
      sb.append("KEY");
      sb.append(" (");
      sb.append(cInfo.getColumnName());
      sb.append(")");
    }
    else if (!objDef.isTypeMatch(cInfo.getColumnName()))
    {
      if (nullJDBCType == 20)
      {
        sb.append(", ");
        sb.append("FOREIGN");
        sb.append(" ");
        sb.append("KEY");
        sb.append(" (");
        sb.append(cInfo.getColumnName());
        sb.append(") ");
        sb.append("REFERENCES");
        sb.append(" ");

        // Only the first reference found is used for the REFERENCES clause, and finding none is an
        // error.
        List<TableReference> references = cInfo.getTable().getDefinition().findReferences(cInfo);

        if (references.isEmpty())
          throw(ErrorCodes.errorWith(265, cInfo.getColumnName()));
        
        TableReference refTable = references.get(0);
        sb.append(refTable.getElement().getName());
        sb.append(" (");
        // The referenced column name comes from the owning object's definition.
        sb.append(objDef.getKeyColumn());
        sb.append(")");
      }
      else if (field.isUnique() && isUniquable(SqlTypes.fromCode(nullJDBCType)))
      {
        sb.append(", ");
        sb.append("UNIQUE");
        sb.append(" (");
        sb.append(cInfo.getColumnName());
        sb.append(")");
      }
    }
  }

  /**
   * Writes a field in the keyword form the parsers read: type name, then for references
   * T_MASTERDETAIL or T_LOOKUP with the target table, then size, REQUIRED, UNIQUE, EXT_ID and
   * DEFAULT.
   */
  static void appendFieldSpec(StringBuilder sb, SchemaColumn cInfo)
    throws DriverException
  {
    sb.append(cInfo.getColumnName());
    sb.append(" ");

    FieldDescriptor field = (FieldDescriptor)cInfo.getField();
    int nullJDBCType = field.getNativeType();

    if (nullJDBCType == 19 || nullJDBCType == 15)
    	nullJDBCType = 22;
    
    sb.append(SqlTypes.typeName(nullJDBCType));
    sb.append(" ");

    FieldType type = null;
    boolean references = field.isReference();
    boolean notNull = !field.isNullable();

    // Nullability picks the relationship kind: non-null means master-detail, otherwise lookup.
    // Neither kind takes a size or REQUIRED afterwards.
    if (references)    // This is either a LOOKUP or a MASTER_DETAIL
    {
      if (notNull)
      {
        type = FieldType.MASTER_DETAIL;
        sb.append("T_MASTERDETAIL");
      }
      else
      {
        type = FieldType.LOOKUP;
        sb.append("T_LOOKUP");
      }

      sb.append(" ");

      List<TableReference> targets = cInfo.getTable().getDefinition().findReferences(cInfo);

      if (targets.isEmpty())
        throw(ErrorCodes.errorWith(265, cInfo.getColumnName()));

      TableReference relTable = targets.get(0);
      sb.append(relTable.getElement().getName());
    }
    else
    {
      type = SqlTypes.fromCode(nullJDBCType);

      if (type == null)
        throw (AdapterErrors.codedError(515, field.getName()));
    }

    boolean numericFlag = isNumeric(type);
    
    if (nullJDBCType != 13 && acceptsSize(type))
    {
      sb.append("(");

      int maxWidth = field.getLength();

      if (numericFlag)
        maxWidth = field.getPrecision();

      sb.append(maxWidth);

      if (allowsScale(type))
      {
        sb.append(",");
        sb.append(field.getScale());
      }
        
      sb.append(")");
    }
      
    if (notNull && isRequirable(type))
    {
      sb.append(" ");
      sb.append("REQUIRED");
    }

    if (field.isUnique() && isUniquable(type))
    {
      sb.append(" ");
      sb.append("UNIQUE");
    }

    if (field.isExternalId() && supportsExternalId(type))
    {
      sb.append(" ");
      sb.append("EXT_ID");
    }

    String defaultStr = field.getDefaultValue();

    if (defaultStr != null)
    {
      sb.append(" ");
      sb.append("DEFAULT");
      sb.append(" ");
      sb.append(defaultStr);
    }
  }

  /**
   * Set from the owning object's definition during parsing. idFlag and typeMatchFlag add final
   * checks in open, and primaryKey allows the ID type.
   */
  boolean idFlag;
  boolean typeMatchFlag;
  boolean primaryKey;
  // Inputs from the adapter from SQL text
  private String objectName;
  /**
   * Starts as the SqlTypes code from the SQL text. unboundReferenceToText may change it to TEXT.
   */
  private int typeCode;

  // The custom field being built
  private CustomField customField;
  /**
   * Null until setReferenceTarget runs. unboundReferenceToText tests this null to find references
   * that were never bound.
   */
  private SchemaInfo referenceTarget;
  
  // Interface layer between adapter and API
  @Override
  public boolean isPrimaryKey()
  {
    // Reports the flag taken from the object definition while parsing, not whether PRIMARY KEY was
    // written.
    return (primaryKey);
  }

  /**
   * Parses a column clause for CREATE. It maps generic SQL type names, handles the ID primary key,
   * checks the size, applies NULL, NOT NULL, EXT_ID, DEFAULT and START WITH, then checks the
   * result against the object definition.
   */
  @Override
  public void open(AdapterConnection iConn, SchemaInfo parentMetadata, String columnName, SqlWriter qWriter)
    throws DriverException
  {
    MetadataApi conn = (MetadataApi)iConn;
    ObjectDefinition objDef = (ObjectDefinition)parentMetadata.getTableSchema();
    String packageName = conn.getOrganizationNamespace();        
    String baseName = parentMetadata.getTableName();
    String objName = null;
    String actualColumnName = columnName;
    
    if (baseName != null)
    {
      baseName = baseName.toUpperCase();
      // Task and Event columns go on the Activity object. For table task and column Due, the label
      // is TASK.Due and the full name is ACTIVITY.Due__c, without a namespace.
      if ("TASK".equals(baseName) || "EVENT".equals(baseName))
      {
    	  actualColumnName = baseName + "." + columnName;
    	  baseName = "ACTIVITY";
      }
    }
    
    // With namespace ns and table Invoice__c, objectName becomes ns__Invoice__c, and the full name
    // uses the same prefix on the base name.
    if (packageName != null && packageName.length() > 0)
    {
      objectName = packageName + "__" + parentMetadata.getTableName();
      objName = packageName + "__" + baseName;
    }
    else
    {
      objectName = parentMetadata.getTableName();
      objName = baseName;
    }
    
    String upperName = columnName.toUpperCase();
    idFlag = objDef.isIdField(upperName);
    typeMatchFlag = objDef.isTypeMatch(upperName);
    primaryKey = objDef.isPrimaryKey(upperName);
    
    customField.setLabel(actualColumnName);
    customField.setFullName(objName + "." + columnName + "__c");
    setName(columnName);

    String typeName = qWriter.nextToken();   
    boolean numericReplacementFlag = false;
    boolean textualOrNumericFlag = false;
    int precision = 0;
    int scale = 0;

    // Keeps the name as written so errors show the user's type, not the mapped one.
    String customTypeName = typeName;

    // VARCHAR and VARCHAR_IGNORECASE set the flag that lets a long length switch the type to long
    // text.
    if (typeNameMap.containsKey(typeName))
    {
    	String internalName = typeName;
        typeName = typeNameMap.get(internalName);
    	if (internalName.equals(varcharType) || internalName.equals(varcharIgnoreCaseType))
    		textualOrNumericFlag = true;
    }

    Integer typeCode = SqlTypes.typeCodes.get(typeName);

    if (typeCode == null)
      throw (AdapterErrors.codedError(515, customTypeName));

    this.typeCode = typeCode;
    // INTEGER gets a fixed precision of 9, takes no parentheses, and needs no size.
    if (this.typeCode == SqlTypes.INT)
    {
      numericReplacementFlag = true;
      precision = 9;
    }
    FieldType newType = SqlTypes.fromCode(this.typeCode);

    if (newType == null)
    {
      if (this.typeCode == SqlTypes.REFERENCE)                    // Treated as a relationship
        newType = FieldType.LOOKUP;
      else
      {
        // The ID type is allowed only on the primary key column. An optional PRIMARY KEY is read,
        // the column must then end, and the method returns without giving the field a type.
        if (this.typeCode == SqlTypes.ID)
        {
          if (primaryKey)
          {
            if (qWriter.consumeIf("PRIMARY"))
              qWriter.expect("KEY");

            String lookahead = qWriter.nextToken();
            
            if (lookahead.equals(",") || lookahead.equals(")"))
              qWriter.end();
            else
              throw(ErrorCodes.errorWith(11, lookahead));
            return;
          }

          throw (conn.errors.missingName(objDef.getKeyColumn()));
        }
        
        throw (AdapterErrors.codedError(515, customTypeName));
      }
    }

    if (qWriter.consumeIf("("))                                   // The API doesn't require sizes for everything
    {
      // Rejects a size for INTEGER, or for any type that takes no size.
      if (numericReplacementFlag || !acceptsSize(newType))
        throw(ErrorCodes.errorWith(11, "("));

      precision = qWriter.readInt();

      if (precision < 0)
        throw (ErrorCodes.errorCode(254));

      // VARCHAR(300) is over 255, so it becomes LONG_TEXT_AREA and passes the 256 to 32768 checks
      // with length 300.
      if (textualOrNumericFlag && precision > textMaxLength)
        newType = FieldType.LONG_TEXT_AREA;
      
      if (precision > maxLengthOf(newType))
        throw (ErrorCodes.errorCode(254));

      if (isLongText(newType) && precision < longTextMinLength)
        throw (ErrorCodes.errorCode(254));
        
      if (qWriter.consumeIf(","))
      {
        ErrorCodes.requireIf(allowsScale(newType), 11);
        scale = qWriter.readInt();
      }

      qWriter.expect(")");
    }
    else if (!numericReplacementFlag && requiresSize(newType))
      throw (ErrorCodes.errorCode(253));

    // INTEGER reaches here with precision 9 and scale 0, so it passes the scale check.
    if (isNumeric(newType))
    {
      if (scale >= precision)
        throw (conn.errors.missingKey());

      this.customField.setPrecision(precision);
      this.customField.setScale(scale);
    }

    if (isTextual(newType))
    	this.customField.setLength(precision);

    if (newType == FieldType.LONG_TEXT_AREA)
      this.customField.setVisibleLines(3);
    else if (newType == FieldType.HTML)
      this.customField.setVisibleLines(11);
    else if (newType == FieldType.CHECKBOX)
    	this.customField.setDefaultValue("false");
    else if (newType == FieldType.ENCRYPTED_TEXT)
    {
    	this.customField.setMaskChar(EncryptedFieldMaskChar.ASTERISK);
    	this.customField.setMaskType(EncryptedFieldMaskType.ALL);
    }
    
    String keyword = qWriter.nextToken();
        
    // NOT NULL on a lookup makes it master-detail. A requirable type is marked required. Long text
    // is rejected. Other non-requirable types keep the required flag unset.
    while (!keyword.equals(",") && !keyword.equals(")") && keyword.length() != 0)
    {
      if (keyword.equals("NULL"))
        this.customField.setRequired(false);
      else if (keyword.equals("NOT"))
      {
        qWriter.expect("NULL");
        if (newType == FieldType.LOOKUP)
        {
          newType = FieldType.MASTER_DETAIL;
        }
        else if (isRequirable(newType))
          this.customField.setRequired(true);
        else if (isLongText(newType))
          throw (conn.errors.columnMismatch("NOT NULL", customTypeName));
      }
      else if (keyword.equals("EXT_ID"))
      {
        if (supportsExternalId(newType))
          this.customField.setExternalId(true);
        else
          throw (conn.errors.columnMismatch("EXT_ID", customTypeName));
      }
      else if (keyword.equals("DEFAULT"))
      {
        // The default is parsed using the column's JDBC type, precision and scale. Value types 1,
        // 4 and -4 go through the type's formatter. Type 7 is accepted only as two kinds, stored
        // as TODAY() or NOW().
        int jdbcType = SqlTypes.jdbcTypeOf(this.typeCode);
        ParsedValue pValue = ValueParser.parse(iConn.getContext(), qWriter, jdbcType, precision, scale);
        int vType = pValue.getType();
        
        if (vType == 1 || vType == 4 || vType == -4)
        {
          ValueFormatter field = SqlTypes.formatterFor(jdbcType);
          Object value = pValue.toObject(iConn, jdbcType);

          // If a literal converts to null, the field keeps any default it already had, such as
          // "false" for a checkbox.
          if (value != null)
          {
        	  StringBuilder valueBuilder = new StringBuilder();
        	  field.appendValue(valueBuilder, value);
        	  this.customField.setDefaultValue(valueBuilder.toString());
          }
        }
        else if (vType == 7)
        {
          if (pValue.isType(9))
            this.customField.setDefaultValue("TODAY()");
          else if (pValue.isType(42))
            this.customField.setDefaultValue("NOW()");
          else
            throw (ErrorCodes.errorCode(46));
        }
        else
          throw (ErrorCodes.errorCode(46));
      }
      else if (keyword.equals("START"))
      {
        // The START WITH number is read before the type check, and only AUTO_NUMBER keeps it.
        qWriter.expect("WITH");
        
        int startWith = qWriter.readInt();

        if (newType == FieldType.AUTO_NUMBER)
          this.customField.setStartingNumber(startWith);
        else
          throw (conn.errors.columnMismatch("START WITH", customTypeName));
      }
      else
        throw (ErrorCodes.errorWith(11, keyword));
        
      keyword = qWriter.nextToken();
    }

    qWriter.end();

    // The type is set only after the keywords, because NOT NULL may have changed a lookup to
    // master-detail.
    this.customField.setType(newType);
    
    // An id column must end up as an auto number or 80-long text. A type-matched column must have
    // the same SqlTypes code the object definition records for that name.
    if (idFlag)
    {
      if (!isIdField())
        throw(conn.errors.noTransaction());
    }
    else if (typeMatchFlag)
    {
      int metadataCode = objDef.typeCodeOf(columnName);
      if (this.typeCode != metadataCode)
        throw(conn.errors.typeMismatch(columnName, SqlTypes.typeName(metadataCode)));
    }
  }

  @Override
  public void requirePrimaryKey()
    throws DriverException
  {
    // Errors when the column is not the object's primary key, naming the column's parsed type.
    if (!primaryKey)
      throw(AdapterErrors.codedError(515, SqlTypes.typeName(typeCode)));
  }
  
  @Override
  public void unboundReferenceToText(AdapterConnection conn)
    throws DriverException
  {
    // A REFERENCE column that never got a target and is not type-matched becomes an 18-long TEXT
    // field, and typeCode changes to match.
    if (typeCode == SqlTypes.REFERENCE && referenceTarget == null && !typeMatchFlag)
    {
      customField.setType(FieldType.TEXT);
      typeCode = SqlTypes.TEXT;
      customField.setLength(idLength);
    }
  }
  
  @Override
  public void setReferenceTarget(SchemaInfo target)
    throws DriverException
  {
    this.referenceTarget = target;

    FieldType type = this.customField.getType();

    // An 18-long text field turns into a relationship. If it is required it becomes MASTER_DETAIL
    // with relationship order 0, otherwise LOOKUP. Length and required are cleared because
    // relationships carry neither.
    if (type == FieldType.TEXT && this.customField.getLength() == idLength)
    {
      FieldType newType = null;
      
      this.customField.setLength(null);

      Boolean isRequired = this.customField.isRequired();
      
      if (isRequired != null && isRequired)
      {
      	newType = FieldType.MASTER_DETAIL;
      	this.customField.setRelationshipOrder(0);
      }
      else
      	newType = FieldType.LOOKUP;

      this.customField.setRequired(null);
      this.customField.setType(newType);
    }
    else if (type != FieldType.MASTER_DETAIL && type != FieldType.LOOKUP)
      throw (AdapterErrors.codedError(515, type.toString()));

    this.customField.setReferenceTo(this.referenceTarget.getTableName());

    // Drops a trailing __c from objectName, adds the column name, and keeps at most 40 characters.
    // Invoice__c with column Account gives InvoiceAccount, used as both name and label.
    String relationshipName = objectName;

    if (relationshipName.endsWith("__c"))
      relationshipName = relationshipName.substring(0, relationshipName.length() - 3);

    relationshipName += getName();

    if (relationshipName.length() > 40)
      relationshipName = relationshipName.substring(0, 40);
    
    this.customField.setRelationshipName(relationshipName);
    this.customField.setRelationshipLabel(relationshipName);
  }

  @Override
  public void setUniqueIfAllowed()
    throws DriverException
  {
    // Marks the field unique only when its current type allows it. Long text types are left
    // unchanged with no error.
    if (isUniquable(this.customField.getType()))
      this.customField.setUnique(true);
  }
  
  @Override
  public SchemaInfo getReferenceTarget()
  {
    // Returns null until setReferenceTarget has run.
    return (referenceTarget);
  }
  
	static String revision = "$Revision: #4 $";
}
