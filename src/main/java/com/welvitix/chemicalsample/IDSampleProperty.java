/*
 * Converts between an atom's position in the shared container and a PartRef that wraps it.
 */
package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.PartRef;

import org.openscience.cdk.interfaces.IAtomContainer;

/**
 * Maps the 0-based row index of an atom to its PartRef and back.
 */
public class IDSampleProperty
{
	private IAtomContainer m_Molecule;

	IDSampleProperty(IAtomContainer molecule)
	{
		m_Molecule = molecule;
	}

	public PartRef getPartRef(int index)
	{
		// Each call makes a new PartRef, so compare references through getAtom.
		return new PartRef(m_Molecule.getAtom(index));
	}

	public int IDtoIndex(PartRef partRef)
	{
		// CDK's indexOf gives -1 when the atom is not in this container.
		return m_Molecule.indexOf(partRef.getAtom());
	}
}
