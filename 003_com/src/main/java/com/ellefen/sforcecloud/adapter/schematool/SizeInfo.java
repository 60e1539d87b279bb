package com.ellefen.sforcecloud.adapter.schematool;

/**
 * SizeInfo holds size information for a named schema field.
 */
public class SizeInfo
{
    static String revision = "$Revision: #2 $";


    // The name of the schema field whose count we are recording here.
    //
    private String name;

    // The field's size
    protected int size;

    // The field's minimal size.
    public int minSize;

    // The field's maximal size.
    public int maxSize;


	/////////////////////////////////
	// Setters and getters
	/////////////////////////////////

    public void setName (String n)
    {
        this.name = n;
    }

    public String getName ()
    {
        return this.name;
    }

    public int getSize()
    {
        return size;
    }

	public void setSize(int val)
	{
		this.size = val;
	}

    public int getMinSize()
    {
        return this.minSize;
    }

    public int getMaxSize()
    {
        return this.maxSize;
    }
}
