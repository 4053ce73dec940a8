/*
 * Counts hydrogen bond donors in a ChemicalSample and keeps the count for getValue and
 * valueToString.
 */
package com.welvitix.DatabaseBuilder.Properties;

import com.welvitix.chemicalsample.ChemicalSample;

public class HBondDonor  extends ChemicalSampleProperty {
    /**
     * Zero until compute runs; each compute overwrites it.
     */
    private int m_Value;

    public HBondDonor()    {
        super("Hydrogen Bond Donors");
    }

    @Override
    public  void compute(ChemicalSample sample)  {
        m_Value = sample.countHBondDonors("");
    }

    public Object getValue()  {
        return m_Value;
    }

    @Override
    public String valueToString() {
        return Integer.toString(m_Value);
    }
}
