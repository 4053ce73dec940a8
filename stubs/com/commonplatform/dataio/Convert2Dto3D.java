/*
 * Stand-in for the chemistry platform's 2D to 3D converter, which can't be had here. Written from
 * this project's callers alone; the 3D coordinates are built by the CDK's ModelBuilder3D.
 */
package com.commonplatform.dataio;

import com.welvitix.chemicalsample.ChemicalSample;

import java.io.File;
import java.io.IOException;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.modeling.builder3d.ModelBuilder3D;
import org.openscience.cdk.silent.SilentChemObjectBuilder;

public class Convert2Dto3D
{
	/**
	 * Reads the 2D mol file, builds 3D coordinates for it and writes them to the 3D mol file.
	 */
	public static boolean convert2Dto3D(File file2D, File file3D) throws Convert2D3DException, IOException
	{
		ChemicalSample sample = new MDLReader().read(file2D.getPath(), null);
		try
		{
			ModelBuilder3D.getInstance(SilentChemObjectBuilder.getInstance()).generate3DCoordinates(sample.getMolecule(), false);
		}
		catch (CDKException | CloneNotSupportedException e)
		{
			throw new Convert2D3DException(e);
		}
		new MDLWriter().write(sample, file3D.getPath());
		return true;
	}
}
