/*
 * Stores the molecular weight reported by a ChemicalSample and returns it boxed from getValue or
 * as text from valueToString.
 */
package com.welvitix.DatabaseBuilder.Properties;

import com.welvitix.chemicalsample.ChemicalSample;

public class MolWeight extends ChemicalSampleProperty {
    /**
     * Zero until compute runs.
     */
    private double m_Value;
    public MolWeight()    {
        super("Molecular Weight");
    }

    @Override
    public void compute(ChemicalSample sample) {
        m_Value =  sample.getMolecularWeight();
    }

    public Object getValue()  {
        return m_Value;
    }

    @Override
    public String valueToString() {
        return Double.toString( m_Value);
    }
}
