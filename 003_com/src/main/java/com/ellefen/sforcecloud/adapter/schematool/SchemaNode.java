package com.ellefen.sforcecloud.adapter.schematool;

import com.ellefen.sforcecloud.adapter.AdapterConnection;
import com.ellefen.sforcecloud.adapter.metadata.MetadataElement;

/**
 * SchemaNode is the base for named schema elements (schemas, tables, columns).
 * Each node has a native name and an editable mapped name.
 */
public abstract class SchemaNode extends MetadataElement implements Comparable<SchemaNode>
{
    static String revision = "$Revision: #7 $";

    // The native name of the element.
    //
    protected String nativeName;

    // Editable version of name we display to the user.
    //
    protected String mappedName;

    // When true, the native name is used as this node's name.
    //
    protected boolean useNativeName;

    public boolean active;

    public boolean persistent;

    public boolean queryable;

    // maximum allowed length for a mapped name; longer names are abbreviated
    public final int maxNameLength = 128;

    // length that words are cut to when abbreviating a mapped name
    public final int abbrevLength = 3;

    /**
     * Should an external user see this SchemaNode?  This is persisted
     * as the "visible" attribute.
     */
    public boolean visible;

    public boolean internal;

    public static final String MAPPED_NAME           = "mappedName";
    public static final String NATIVE_NAME           = "nativeName";
    public static final String SIMPLE_NAME           = "simpleName";
    public static final String VISIBLE              = "visible";
    public static final String INTERNAL             = "internal";
    public static final String NATIVE               = "NATIVE";
    public static final String USER_DEFINED         = "USER_DEFINED";
    public static final String MAPPED_SQL_TYPE      = "mappedSqlType";
    public static final String MAPPED_LENGTH        = "mappedLength";
    public static final String MAPPED_NATIVE_TYPE_NAME = "mappedNativeTypeName";
    public static final String NORMAL_BASE          = "normalBase";

    public static final String TRUE_VALUE           = "true";
    public static final String FALSE_VALUE          = "false";

    protected boolean uppercaseNames;


    /////////////////////////////////
    // Constructors
    /////////////////////////////////

    /**
     * Creates a node whose mapped name is derived from its native name.
     * @param nativeName the native name of the element
     * @param uppercaseNames if true, the mapped name is the upper-cased native name
     */
	public SchemaNode(String nativeName, boolean uppercaseNames)
    {
        this.nativeName = nativeName;

        this.uppercaseNames = uppercaseNames;

        if (null != this.nativeName) {
            if (uppercaseNames)
                this.mappedName = nativeName.toUpperCase();
            else
                this.mappedName = nativeName;

            this.useNativeName = true;
        }

        this.visible = true;
        this.queryable = true;
        this.persistent = true;
        this.active = true;
	}


    /////////////////////////////////
    // Overridden methods
    /////////////////////////////////


	/**
	 * Comparator for the node based on its name.  Typically used when sorting lists of nodes.
	 * @param node the other node
	 * @return a negative number, zero or a positive number as this node's name is lower than,
	 * equal to or greater than the other node's name.
	 */
	public int compareTo(SchemaNode node)
	{
		if (useNativeName)
			return nativeName.compareTo(node.getNativeName());
		else
			return mappedName.compareTo(node.getMappedName());
	}


	/////////////////////////////////
	// Setters and getters
	/////////////////////////////////


    /**
     * @param _useNativeName whether the native name is used as this node's name
     */
    public void setUseNativeName (boolean _useNativeName)
    {
        this.useNativeName = _useNativeName;
    }


    /**
     * @return the native name
     */
    public String getNativeName ()
    {
        return nativeName;
    }


    /**
     * Set the native name of this element.
     *
     * @param name
     * @param mapName if true, also set the mapped name from this name (upper-cased when
     * uppercaseNames is set); if false the mapped name is left unchanged.
     */
    public void setNativeName(String name, boolean mapName)
    {
		this.nativeName = name;

        if (mapName)
        {
            if (uppercaseNames)
                setMappedName(name.toUpperCase());
            else
                setMappedName(name);
        }
    }


    public String getMappedName()
	{
		return mappedName;
	}


	public void setMappedName(String name)
	{
        if (null != name && name.length() > maxNameLength)
        {
            name = abbreviate(name);
        }

		mappedName = name;
	}

    public void assignMappedName(String name, AdapterConnection cxn)
	{
		setMappedName(name);
	}


    protected static String replaceLeadingUnderscore(String name, String str)
    {
        if (null != name && !"_".equals(str) && name.charAt(0) == '_')
            name = str + name.substring(1);

        return name;
    }


    /**
     * Shorten the mapped name so that it fits within maxNameLength characters.
     * @param mappedName the original mapped name we want to abbreviate
     * @return The 'abbreviated' version of the name
     */
    private final String abbreviate(String mappedName)
    {
        String abbreviatedName = mappedName;
        String[] wordArray = mappedName.split("_");

        // if there are "words" with more than abbrevLength characters, shorten words to abbrevLength chars each.  Keep doing it until the name is < maxNameLength chars.
        if (wordArray.length > 1)
        {
            for (int i = 0; i < wordArray.length; i++) // i = index of word we plan to shorten
            {
                if (wordArray[i].length() > abbrevLength)
                {
                    wordArray[i] = wordArray[i].substring(0, abbrevLength);

                    abbreviatedName = "";

                    for (int j = 0; j < wordArray.length; j++)
                    {
                        abbreviatedName += wordArray[j];

                        if ((j + 1) < wordArray.length)
                            abbreviatedName += "_";
                    }

                    if (abbreviatedName.length() < maxNameLength)
                        return abbreviatedName;
                    // else we shorten the next word and try again
                }
            }
        }

        // If the 'words' are < abbrevLength, or even if there are no words, just crop names down to maxNameLength chars.
        while (abbreviatedName.length() > maxNameLength)
        {
            abbreviatedName = abbreviatedName.substring(1);

            // Check if the new start character is an underscore.  If it IS, keep stripping names until we're left with only 1 char or the leftmost char is not an underscore.
            while (abbreviatedName.charAt(0) == '_' && 1 != abbreviatedName.length())
            {
                abbreviatedName = abbreviatedName.substring(1);
            }
        }

        return abbreviatedName;
    }


    /**
     * Will return the native or mapped name based on whether the useNativeName variable is true or false.
     *
     * @return the name
     */
    @Override
    public String getName ()
    {
        return useNativeName ? nativeName : mappedName;
    }


    public void setVisible (boolean visible)
    {
        this.visible = visible;
    }


    public boolean getVisible ()
    {
        return this.visible;
    }


    public void setInternal (boolean iternal)
    {
        this.internal = iternal;
    }


    public boolean getInternal ()
    {
        return this.internal;
    }

	/**
	 * Copy the mapped name and the state flags from another node.
	 * @param srcNode the node to copy from
	 */
	protected void copyFrom(SchemaNode srcNode) {
		this.mappedName = srcNode.mappedName;
		this.active = srcNode.active;
		this.persistent = srcNode.persistent;
		this.queryable = srcNode.queryable;
		this.visible = srcNode.visible;
		this.internal = srcNode.internal;
	}


	/**
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
        return useNativeName ? nativeName : mappedName;
	}

}
