/*
 * Gives row-style access to a structure's atoms: the count, an index mapper, neighbour lookup and
 * selection flags. All of these read from or write to the CDK container it shares with the sample.
 */
package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.PartRef;

import java.util.List;

import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;

/**
 * The atoms table of a ChemicalSample: one row for each atom, in the order of the atom container.
 */
public class Atoms
{
	/**
	 * This is the sample's container itself, so changes made through either object show in both.
	 */
	private IAtomContainer m_Molecule;

	Atoms(IAtomContainer molecule)
	{
		m_Molecule = molecule;
	}

	public int size()
	{
		return m_Molecule.getAtomCount();
	}

	public IDSampleProperty getIDProperty()
	{
		return new IDSampleProperty(m_Molecule);
	}

	public PartRef[] getBondedAtoms(PartRef atom)
	{
		// Neighbours come in the order the container gives, and each call wraps them in new
		// PartRef objects.
		List<IAtom> bonded = m_Molecule.getConnectedAtomsList(atom.getAtom());
		PartRef[] partRefs = new PartRef[bonded.size()];
		for (int i = 0; i < partRefs.length; i++)
		{
			partRefs[i] = new PartRef(bonded.get(i));
		}
		return partRefs;
	}

	public void clearAllSelectionFlag(SelFlag flag)
	{
		// Flags are atom properties keyed by the SelFlag, so clearing removes that key from every
		// atom.
		for (IAtom atom : m_Molecule.atoms())
		{
			atom.removeProperty(flag);
		}
	}

	public DFlagProperty getOrMakeDFlagProperty()
	{
		// A new instance each call loses nothing, because the flags it sets are stored on the
		// atoms.
		return new DFlagProperty();
	}
}
