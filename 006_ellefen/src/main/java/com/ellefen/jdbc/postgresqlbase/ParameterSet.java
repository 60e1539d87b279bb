package com.ellefen.jdbc.postgresqlbase;

/**
 * The values of a statement's parameters, as set (inputs) and as returned
 * (outputs), with what is known of each parameter's type.
 */
public class ParameterSet
{
    public ParameterValue[] inputs;
    public ParameterValue[] outputs;
    private ParameterInfo[] infos;

    public ParameterSet(int count)
    {
        inputs = new ParameterValue[count];
        outputs = new ParameterValue[count];
        infos = new ParameterInfo[count];
    }

    /** A copy of the inputs, sharing the outputs and the type information. */
    public ParameterSet(ParameterSet other)
    {
        inputs = other.inputs.clone();
        outputs = other.outputs;
        infos = other.infos;
    }

    public int getCount()
    {
        return inputs.length;
    }

    public ParameterInfo getInfo(int index)
    {
        return infos[index];
    }

    public void setInfo(int index, ParameterInfo info)
    {
        infos[index] = info;
    }
}
