/*
 * Stand-in for the chemistry platform's Beautifier, which can't be had here. Written from this
 * project's callers alone; hydrogens and layouts are made by the CDK.
 */
package com.commonplatform.chemistry;

import com.welvitix.chemicalsample.ChemicalSample;

import java.io.IOException;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.geometry.GeometryUtil;
import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.layout.HydrogenPlacer;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.modeling.builder3d.ModelBuilder3D;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.tools.manipulator.AtomContainerManipulator;

public class Beautifier
{
	/**
	 * Adds the missing hydrogens as explicit atoms with coordinates: placed in the plane of a 2D
	 * structure, or, for a 3D structure, with 3D coordinates built again for the whole structure.
	 * The flag is not used.
	 */
	public static void beautifyValence(ChemicalSample sample, boolean flag)
	{
		IAtomContainer molecule = sample.getMolecule();
		boolean flat = sample.is2DinZ();
		AtomContainerManipulator.convertImplicitToExplicitHydrogens(molecule);
		if (flat)
		{
			new HydrogenPlacer().placeHydrogens2D(molecule, GeometryUtil.getBondLengthAverage(molecule));
			return;
		}
		try
		{
			ModelBuilder3D.getInstance(SilentChemObjectBuilder.getInstance()).generate3DCoordinates(molecule, false);
		}
		catch (CDKException | CloneNotSupportedException | IOException e)
		{
			throw new IllegalStateException("Cannot place the hydrogens in 3D", e);
		}
	}

	/**
	 * Lays the structure out again in 2D.
	 */
	public static void beautifyComprehensive(ChemicalSample sample)
	{
		try
		{
			new StructureDiagramGenerator().generateCoordinates(sample.getMolecule());
		}
		catch (CDKException e)
		{
			throw new IllegalStateException("Cannot lay the structure out", e);
		}
	}
}
