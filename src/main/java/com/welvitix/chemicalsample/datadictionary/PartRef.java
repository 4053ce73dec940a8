/*
 * Wraps one IAtom so that callers can hold a row of the atom table.
 */
package com.welvitix.chemicalsample.datadictionary;

import org.openscience.cdk.interfaces.IAtom;

/**
 * A reference to one atom of a ChemicalSample.
 */
public class PartRef
{
	/**
	 * The atom object itself, so identity follows the atom and not a position.
	 */
	private IAtom m_Atom;

	public PartRef(IAtom atom)
	{
		m_Atom = atom;
	}

	public IAtom getAtom()
	{
		return m_Atom;
	}
}
