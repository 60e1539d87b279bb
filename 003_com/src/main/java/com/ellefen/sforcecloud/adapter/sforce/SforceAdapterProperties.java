/*
 * Parses the adapter's connection-string options into integer mode codes and builds a normalized
 * option string from them. The constructor has AdapterOptions take in the string, then calls the
 * overridden parseOptions. parseOptions reads this class's keys, applies a default for each absent
 * key, and throws a DriverException on an unknown word, a bad number or a forbidden pair of
 * settings. The constructor then appends each parsed mode as a key=value pair after the output of
 * appendOptions. getBaseName returns that string, and package-private getters give the codes to
 * the rest of the adapter.
 */
package com.ellefen.sforcecloud.adapter.sforce;

import com.ellefen.sforcecloud.adapter.AdapterOptions;
import com.ellefen.sforcecloud.error.DriverException;

/**
 * Class that represents the connection string properties for the adapter.
 */
public class SforceAdapterProperties extends AdapterOptions
{
    static String revision = "$Revision: #5 $";

    /** Audit columns mode "none" */
    public static final int AUDIT_NONE = 0;
    /** Audit columns mode "all" */
    public static final int AUDIT_ALL = 1;
    /** Audit columns mode "auditonly" */
    public static final int AUDIT_ONLY = 2;
    /** Audit columns mode "masteronly" */
    public static final int AUDIT_MASTER_ONLY = 3;

	/**
	 * Matched exactly as written, without lower-casing, unlike the other text options.
	 */
	public static final String DELETED_ROWS_EXCLUDE_VALUE = "exclude";
	public static final String DELETED_ROWS_INCLUDE_VALUE = "include";
	
	/**
	 * Codes kept in deletedRowsMode; exclude is the default in both code and text form.
	 */
	public static final int DELETED_ROWS_EXCLUDE_CODE = 0;
	public static final int DELETED_ROWS_INCLUDE_CODE = 1;
	public static final int DELETED_ROWS_DEFAULT_CODE = DELETED_ROWS_EXCLUDE_CODE;
	public static final String DELETED_ROWS_DEFAULT_VALUE = DELETED_ROWS_EXCLUDE_VALUE;

    /** Custom suffix mode "strip" */
    public static final int SUFFIX_STRIP = 0;
    /** Custom suffix mode "include" */
    public static final int SUFFIX_INCLUDE = 1;

    /** System column names not mapped */
    public static final int MAP_SYSTEM_COLUMNS_OFF = 0;
    /** System column names mapped */
    public static final int MAP_SYSTEM_COLUMNS_ON = 1;

    /** Map Currency values to Doubles */
    public static final int CURRENCY_DOUBLE = 0;
    /** Map Currency values to Decimals */
    public static final int CURRENCY_DECIMAL = 1;

    /** Number field mapping "emulateinteger" */
    public static final int NUMBER_EMULATE_INTEGER = 0;
    /** Number field mapping "alwaysdouble" */
    public static final int NUMBER_ALWAYS_DOUBLE = 1;
    /** Number field mapping "alwaysdecimal" */
    public static final int NUMBER_ALWAYS_DECIMAL = 2;
    
    /** maximum allowed length for MultiSelect Picklists */ 
    public static final int MAX_PICKLIST_LENGTH = 4099;
    /** minimum allowed length for MultiSelect Picklists */
    public static final int MIN_PICKLIST_LENGTH = 255;
    /** default length for multiselect picklists if option is not supplied. */
    public static final int DEFAULT_PICKLIST_LENGTH = 4000;

    /**
     * Percent describe modes, parsed from "double" and "decimal" in the same way as the currency
     * modes.
     */
    public static final int PERCENT_DOUBLE = 0;
    public static final int PERCENT_DECIMAL = 1;

    public static final int ZERO_VALUE = 0;
    public static final int ONE_VALUE = 1;

    /** Property keywords */
    static final String KEY_AUDIT_COLUMNS = "auditcolumns";
    static final String KEY_CUSTOM_SUFFIX = "customsuffix";
    static final String KEY_DELETED_ROWS_BEHAVIOR = "deletedrowsbehavior";
    static final String KEY_MAP_SYSTEM_COLUMN_NAMES = "mapsystemcolumnnames";
    static final String KEY_PERSIST_METADATA = "persistmetadata";
    static final String KEY_NUMBER_FIELD_MAPPING = "numberfieldmapping";
    static final String KEY_MULTISELECT_PICKLIST_LENGTH = "multiselectpicklistlength";
    static final String KEY_CURRENCY_DESCRIBE_TYPE = "currencydescribetype";
    static final String KEY_PERCENT_DESCRIBE_TYPE = "percentdescribetype";

    // Parsed property values
    private int auditColumnsMode;
    private int deletedRowsMode;
    private int customSuffixMode;
    private int mapSystemColumnNames;
    private int numberFieldMappingMode;
    private int multiSelectPicklistLength;
    private int currencyDescribeMode;
    private int percentDescribeMode;
    /**
     * Built once by the constructor and returned by getBaseName.
     */
    private String optionString;

    /**
     * Runs at class initialization, so the keys are registered before any constructor calls the
     * base class.
     */
    static
    {
        registerKey(KEY_AUDIT_COLUMNS);
        registerKey(KEY_DELETED_ROWS_BEHAVIOR);
        registerKey(KEY_CUSTOM_SUFFIX);
        registerKey(KEY_MAP_SYSTEM_COLUMN_NAMES);
        registerKey(KEY_PERSIST_METADATA);
        registerKey(KEY_NUMBER_FIELD_MAPPING);
        registerKey(KEY_MULTISELECT_PICKLIST_LENGTH);
        registerKey(KEY_CURRENCY_DESCRIBE_TYPE);
        registerKey(KEY_PERCENT_DESCRIBE_TYPE);
    }

    /**
     * Parses the given option string and builds its normalized form.
     * @param stringURL option string to parse.
     * @throws DriverException 
     */
    public SforceAdapterProperties(String stringURL, SforceErrorFactory errors) throws DriverException
    {
        super(stringURL, errors);
        // Must run before the string is built, because it fills the mode fields read below.
        parseOptions();

        // Construct a normalized form of the option string (derived from the user settings)
        StringBuilder sb = new StringBuilder();
        // Options written by the base class come first, followed by this class's own keys.
        appendOptions(sb);

        // Append the audit columns property
        sb.append(KEY_AUDIT_COLUMNS);
        sb.append("=");
        final String auditColumnName;
        // Any code other than the three named ones is written as "none"; parseOptions only stores
        // the four defined codes.
        switch ( this.auditColumnsMode )
        {
            case AUDIT_ALL :
                auditColumnName = "all";
                break;
            case AUDIT_ONLY :
                auditColumnName = "auditonly";
                break;
            case AUDIT_MASTER_ONLY :
                auditColumnName = "masteronly";
                break;
            default :
                auditColumnName = "none";
                break;
        }
        sb.append( auditColumnName );
        sb.append(";");

        // Append the suffix property
        sb.append(KEY_CUSTOM_SUFFIX);
        sb.append("=");
        if (this.customSuffixMode == SUFFIX_INCLUDE)
        {
            sb.append("include");
        }
        else
        {
            sb.append("strip");
        }

        // Append the deleted rows property only when deleted rows are included
        switch (deletedRowsMode)
        {
            case DELETED_ROWS_INCLUDE_CODE:
            	sb.append(";");
            	sb.append(KEY_DELETED_ROWS_BEHAVIOR);
            	sb.append("=");
                sb.append(DELETED_ROWS_INCLUDE_VALUE);
                break;
            case DELETED_ROWS_EXCLUDE_CODE:
            default:
            	break;
        }

        sb.append(";");
        sb.append(KEY_MAP_SYSTEM_COLUMN_NAMES);
        sb.append("=");
        // Written as the numeric code, 0 or 1, not as a word.
        sb.append( this.mapSystemColumnNames );

        final String KEY_NUMBER_FIELD_MAPPING_VALUE;
        // Any code other than emulateinteger and alwaysdecimal is written as "alwaysdouble".
        if (this.numberFieldMappingMode == SforceAdapterProperties.NUMBER_EMULATE_INTEGER) {
            KEY_NUMBER_FIELD_MAPPING_VALUE = "emulateinteger";
        } else {
            if (this.numberFieldMappingMode == SforceAdapterProperties.NUMBER_ALWAYS_DECIMAL) {
                KEY_NUMBER_FIELD_MAPPING_VALUE = "alwaysdecimal";
            } else {
                KEY_NUMBER_FIELD_MAPPING_VALUE = "alwaysdouble";
            }
        }
        sb.append(";");
        sb.append(KEY_NUMBER_FIELD_MAPPING);
        sb.append("=");
        sb.append(KEY_NUMBER_FIELD_MAPPING_VALUE);
		
        sb.append(";");
        sb.append(KEY_MULTISELECT_PICKLIST_LENGTH);
        sb.append("=");
        sb.append(multiSelectPicklistLength);
            
        // Any code other than CURRENCY_DECIMAL is written as "double".
        final String currDescribeValueToSet = (currencyDescribeMode == CURRENCY_DECIMAL) ? "decimal" : "double";
        sb.append(";");
        sb.append(KEY_CURRENCY_DESCRIBE_TYPE);
        sb.append("=");
        sb.append(currDescribeValueToSet);
        
        final String percentDescribeValueToSet = (percentDescribeMode == PERCENT_DECIMAL) ? "decimal" : "double";
        sb.append(";");
        sb.append(KEY_PERCENT_DESCRIBE_TYPE);
        sb.append("=");
        sb.append(percentDescribeValueToSet);

        // With all defaults the part after appendOptions reads
        // "auditcolumns=none;customsuffix=strip;mapsystemcolumnnames=1;numberfieldmapping=emulateinteger;multiselectpicklistlength=4000;currencydescribetype=double;percentdescribetype=double".
        this.optionString = sb.toString();
    }

    /**
     * Parse the property settings into the relevant properties of the class
     * @throws DriverException
     * */
    @Override
    protected void parseOptions() throws DriverException
    {
        super.parseOptions();
        // An absent key yields null and takes the default below. Values match regardless of case,
        // so "AuditOnly" gives AUDIT_ONLY.
        String mode = getOption(KEY_AUDIT_COLUMNS, (String) null);
        if ( mode != null )
        {
            mode = mode.toLowerCase();
            if ( mode.equals("none") )
            {
                this.auditColumnsMode = AUDIT_NONE;
            }
            else if ( mode.equals("all") )
            {
                this.auditColumnsMode = AUDIT_ALL;
            }
            else if ( mode.equals("auditonly") )
            {
                this.auditColumnsMode = AUDIT_ONLY;
            }
            else if ( mode.equals("masteronly") )
            {
                this.auditColumnsMode = AUDIT_MASTER_ONLY;
            }
            else
            {
                // Any other word is rejected with the DriverException that errors.duplicateName
                // builds for this key; the same pattern is used for each option below.
                throw this.errors.duplicateName(KEY_AUDIT_COLUMNS);
            }
        }
        else
        {
            this.auditColumnsMode = AUDIT_NONE;
        }

        // "strip" is the default; for example, "INCLUDE" becomes SUFFIX_INCLUDE after
        // lower-casing.
        String suffix = getOption(KEY_CUSTOM_SUFFIX, (String) null);
        if ( suffix != null )
        {
            suffix = suffix.toLowerCase();
            if ( suffix.equals("strip") )
            {
                this.customSuffixMode = SUFFIX_STRIP;
            }
            else if ( suffix.equals("include") )
            {
                this.customSuffixMode = SUFFIX_INCLUDE;
            }
            else
            {
                throw this.errors.duplicateName(KEY_CUSTOM_SUFFIX);
            }
        }
        else
        {
            this.customSuffixMode = SUFFIX_STRIP;
        }


        // Defaults to "exclude" when absent. Because the match is case-sensitive, "Include" is
        // rejected.
        String deletedRows = getOption(KEY_DELETED_ROWS_BEHAVIOR, DELETED_ROWS_DEFAULT_VALUE);
        if (DELETED_ROWS_INCLUDE_VALUE.equals(deletedRows))
        {
            deletedRowsMode = DELETED_ROWS_INCLUDE_CODE;
        }
        else if (DELETED_ROWS_EXCLUDE_VALUE.equals(deletedRows))
        {
        	deletedRowsMode = DELETED_ROWS_EXCLUDE_CODE;
        }
        else 
        {
            throw this.errors.duplicateName(KEY_DELETED_ROWS_BEHAVIOR);
        }
        
        // deleted rows can only be included when audit columns are "all" or "auditonly"
        if (deletedRowsMode != DELETED_ROWS_EXCLUDE_CODE && 
        		auditColumnsMode != AUDIT_ALL && auditColumnsMode != AUDIT_ONLY) {
        	
        	// Throws ClassCastException unless the inherited errors object is an
        	// SforceErrorFactory.
        	throw ((SforceErrorFactory) errors).incompatibleOptionsError(KEY_DELETED_ROWS_BEHAVIOR, 
        			deletedRows, KEY_AUDIT_COLUMNS, mode);
        }

        // Defaults to 1 (mapped); only 0 and 1 pass, so a value of 2 throws.
        this.mapSystemColumnNames = getIntOption(KEY_MAP_SYSTEM_COLUMN_NAMES, MAP_SYSTEM_COLUMNS_ON);
        if (this.mapSystemColumnNames != MAP_SYSTEM_COLUMNS_OFF
        		&& this.mapSystemColumnNames != MAP_SYSTEM_COLUMNS_ON )
        {
            throw this.errors.duplicateName(KEY_MAP_SYSTEM_COLUMN_NAMES);
        }

        // Defaults to emulateinteger when absent; the variable n is reused for the describe-type
        // options below.
        String n = getOption(KEY_NUMBER_FIELD_MAPPING, (String) null);
        if ( n != null )
        {
            n = n.toLowerCase();
            if ( n.equals("emulateinteger") )
            {
                this.numberFieldMappingMode = NUMBER_EMULATE_INTEGER;
            }
            else if ( n.equals("alwaysdouble") )
            {
                this.numberFieldMappingMode = NUMBER_ALWAYS_DOUBLE;
            }
            else if ( n.equals("alwaysdecimal") )
            {
                this.numberFieldMappingMode = NUMBER_ALWAYS_DECIMAL;
            }
            else
            {
                throw this.errors.duplicateName(KEY_NUMBER_FIELD_MAPPING);
            }
        }
        else
        {
            this.numberFieldMappingMode = NUMBER_EMULATE_INTEGER;
        }

        // The bounds are inclusive: 255 and 4099 pass, while 254 and 4100 throw. The default is
        // 4000.
        this.multiSelectPicklistLength = getIntOption(KEY_MULTISELECT_PICKLIST_LENGTH, DEFAULT_PICKLIST_LENGTH);
        if (this.multiSelectPicklistLength < MIN_PICKLIST_LENGTH || 
        		this.multiSelectPicklistLength > MAX_PICKLIST_LENGTH ) {
            throw this.errors.duplicateName(KEY_MULTISELECT_PICKLIST_LENGTH);
        }

        // Absent or "double" gives CURRENCY_DOUBLE; only "decimal", in any case, gives
        // CURRENCY_DECIMAL.
        n = getOption(KEY_CURRENCY_DESCRIBE_TYPE, (String) null);
        if ( n != null )
        {
        	n = n.toLowerCase();
            if ( n.equals("double") )
            {
                this.currencyDescribeMode = CURRENCY_DOUBLE;
            }
            else if ( n.equals("decimal") )
            {
                this.currencyDescribeMode = CURRENCY_DECIMAL;
            }
            else
            {
                throw this.errors.duplicateName(KEY_CURRENCY_DESCRIBE_TYPE);
            }
        }
        else
        {
            this.currencyDescribeMode = CURRENCY_DOUBLE;
        }
        
        // Same rules as the currency option, storing PERCENT_DOUBLE or PERCENT_DECIMAL.
        n = getOption(KEY_PERCENT_DESCRIBE_TYPE, (String) null);
        if ( n != null )
        {
        	n = n.toLowerCase();
            if ( n.equals("double") )
            {
                this.percentDescribeMode = PERCENT_DOUBLE;
            }
            else if ( n.equals("decimal") )
            {
                this.percentDescribeMode = PERCENT_DECIMAL;
            }
            else
            {
                throw this.errors.duplicateName(KEY_PERCENT_DESCRIBE_TYPE);
            }
        }
        else
        {
            this.percentDescribeMode = PERCENT_DOUBLE;
        }
    }

    /**
     * Returns one of the four AUDIT_ codes stored by parseOptions.
     */
    final int getAuditColumns()
    {
        return this.auditColumnsMode;
    }

    final int getCustomSuffix()
    {
        return this.customSuffixMode;
    }

    /**
     * Determine if deleted rows should be returned in query results.
     * @return deleted rows mode
     */
    public int getDeletedRowsBehavior()
    {
    	return this.deletedRowsMode;
    }

    final int getMapSystemColumns()
    {
        return this.mapSystemColumnNames;
    }


    final int getNumberFieldMapping()
    {
        return this.numberFieldMappingMode;
    }


    /**
     * Always between 255 and 4099 once construction has succeeded.
     */
    final int getMultiSelectPicklistLength() 
    {
        return this.multiSelectPicklistLength;
    }
    
    final int getCurrencyDescribeType()
    {
    	return this.currencyDescribeMode;
    }  
    
    final int getPercentDescribeType()
    {
    	return this.percentDescribeMode;
    }

    /**
     * Returns the normalized string, not the raw input, so for this class's keys
     * "AUDITCOLUMNS=AuditOnly" and "auditcolumns=auditonly" give the same text.
     */
    @Override
    public String getBaseName()
    {
        return this.optionString;
    }
}
