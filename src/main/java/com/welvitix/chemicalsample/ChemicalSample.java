/*
 * Wraps one CDK atom container and works out views and values from it on request. These are the
 * atom and bond tables, deletion of flagged atoms, a planarity test, the molecular weight and
 * descriptor counts. Nothing is cached, so each call sees the container as it is at that moment.
 * setMolecule swaps the container that later calls use.
 */
package com.welvitix.chemicalsample;

import java.util.Arrays;
import java.util.List;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.interfaces.IBond;
import org.openscience.cdk.qsar.descriptors.molecular.HBondAcceptorCountDescriptor;
import org.openscience.cdk.qsar.descriptors.molecular.HBondDonorCountDescriptor;
import org.openscience.cdk.qsar.descriptors.molecular.RotatableBondsCountDescriptor;
import org.openscience.cdk.qsar.result.IntegerResult;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

/**
 * A chemical structure, held as a CDK atom container, with the atom and bond tables that the
 * structure processing walks and the properties computed from it.
 */
public class ChemicalSample
{
	/**
	 * Starts as an empty container, so before setMolecule the counts are 0 and is2DinZ returns
	 * true.
	 */
	private IAtomContainer m_Molecule = SilentChemObjectBuilder.getInstance().newAtomContainer();

	public IAtomContainer getMolecule()
	{
		return m_Molecule;
	}

	public void setMolecule(IAtomContainer molecule)
	{
		m_Molecule = molecule;
	}

	public int getAtomCount()
	{
		return m_Molecule.getAtomCount();
	}

	public int getSizeOfAtoms()
	{
		return getAtomCount();
	}

	public Atoms getAtomsTable()
	{
		// The table is bound to the current container; after setMolecule it still refers to the
		// old one.
		return new Atoms(m_Molecule);
	}

	public List<IBond> getBondsTable()
	{
		// This is a fixed-size snapshot: later edits to the container do not change it, and adding
		// to or removing from the list fails.
		return Arrays.asList(AtomContainerManipulator.getBondArray(m_Molecule));
	}

	/**
	 * Removes every atom that carries the flag, with the bonds that join it to the rest.
	 */
	public void deleteSelectedObjects(SelFlag flag)
	{
		// The loop walks a copied array, so removing atoms from the container during the loop does
		// not disturb it.
		for (IAtom atom : AtomContainerManipulator.getAtomArray(m_Molecule))
		{
			// Any non-null value counts as set, whatever value DFlagProperty or another caller
			// stored.
			if (atom.getProperty(flag) != null)
			{
				m_Molecule.removeAtom(atom);
			}
		}
	}

	/**
	 * True when every atom lies in the plane z = 0, as the atoms of a 2D structure do.
	 */
	public boolean is2DinZ()
	{
		for (IAtom atom : m_Molecule.atoms())
		{
			// Atoms with no 3D point are skipped, so a structure with only 2D coordinates, or no
			// atoms at all, counts as planar.
			if (atom.getPoint3d() != null && atom.getPoint3d().z != 0)
			{
				return false;
			}
		}
		return true;
	}

	public double getMolecularWeight()
	{
		// Uses CDK's MolWeight mode of getMass.
		return AtomContainerManipulator.getMass(m_Molecule, AtomContainerManipulator.MolWeight);
	}

	/**
	 * The options string is not used: the count follows CDK's acceptor rules.
	 */
	public int countHBondAcceptors(String options)
	{
		// A new descriptor is built on each call and its result read as an IntegerResult.
		return ((IntegerResult) new HBondAcceptorCountDescriptor().calculate(m_Molecule).getValue()).intValue();
	}

	public int countHBondDonors(String options)
	{
		return ((IntegerResult) new HBondDonorCountDescriptor().calculate(m_Molecule).getValue()).intValue();
	}

	/**
	 * Counts the rotatable single bonds; with excludeTerminal, bonds to a terminal heavy atom (such
	 * as a methyl or hydroxyl group) are left out.
	 */
	public int countRotatableBonds(boolean excludeTerminal)
	{
		RotatableBondsCountDescriptor descriptor = new RotatableBondsCountDescriptor();
		try
		{
			// The descriptor's first parameter switches terminal bonds on, so it gets the negation
			// of excludeTerminal; the second flag stays off.
			descriptor.setParameters(new Object[] { !excludeTerminal, false });
		}
		catch (CDKException e)
		{
			// A rejected parameter array is rethrown unchecked, so callers need no throws clause.
			throw new IllegalStateException(e);
		}
		return ((IntegerResult) descriptor.calculate(m_Molecule).getValue()).intValue();
	}
}
