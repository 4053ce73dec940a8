/*
 * Stand-in for the chemistry platform's PropertyPredictor, which can't be had here. Written from
 * this project's callers alone; logP is computed by the CDK's ALOGP descriptor.
 */
package com.commonplatform.chemistry;

import com.welvitix.chemicalsample.ChemicalSample;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.qsar.descriptors.molecular.ALOGPDescriptor;
import org.openscience.cdk.qsar.result.DoubleArrayResult;

public class PropertyPredictor
{
	private IAtomContainer m_Molecule;
	private ALOGPDescriptor m_ALOGP;

	/**
	 * The handler is not used.
	 */
	public PropertyPredictor(Object handler)
	{
		try
		{
			m_ALOGP = new ALOGPDescriptor();
		}
		catch (CDKException e)
		{
			throw new IllegalStateException(e);
		}
	}

	public void setUpStructure(ChemicalSample sample)
	{
		m_Molecule = sample.getMolecule();
	}

	/**
	 * The Ghose-Crippen atom contribution logP of the structure set up last. The checks are not
	 * used.
	 */
	public double getLogPGC(boolean[] checks)
	{
		return ((DoubleArrayResult) m_ALOGP.calculate(m_Molecule).getValue()).get(0);
	}
}
