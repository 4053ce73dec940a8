/*
 * Predicts LogP for a ChemicalSample through the shared PropertyPredictor and keeps the result as
 * a double.
 */
package com.welvitix.DatabaseBuilder.Properties;

import com.welvitix.chemicalsample.ChemicalSample;

public class LogP  extends ChemicalSampleProperty {
private double m_Value = 0.0;
    public LogP() {
        super("LogP");
    }

    @Override
    public void compute(ChemicalSample sample) {
        boolean parChecks[] = new boolean[1];
        parChecks[0] = true;
        // The shared predictor is loaded with this sample first, so getLogPGC reads the right
        // structure.
        getPropertyPredictor().setUpStructure(sample);
        m_Value = getPropertyPredictor().getLogPGC(parChecks);
    }

    public Object getValue() {
        return m_Value;
    }

    @Override
    public String valueToString() {
        return Double.toString( m_Value);
    }
}
