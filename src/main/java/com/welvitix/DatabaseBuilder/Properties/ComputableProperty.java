/*
 * Abstract base for properties derived from a ChemicalSample: subclasses supply compute, while
 * parameters default to none.
 */
package com.welvitix.DatabaseBuilder.Properties;

import com.welvitix.chemicalsample.ChemicalSample;
import com.welvitix.chemicalsample.MolProperty;

import java.awt.Component;

/**
 * A base class for computable properties.
 */
public abstract class ComputableProperty  extends MolProperty{
    /**
     * Only read here, so isParameterized reports false unless other code sets it.
     */
    boolean m_Parameterized = false;
    public ComputableProperty(String name) {
        super(name);
    }

    public boolean isParameterized()  {
        return m_Parameterized;
    }

    public void setParameters(Component parent)  {
        return;
    }
    abstract public void compute(ChemicalSample chemSamp);


}
