/*
 * Stand-in for the chemistry platform's MDLWriter, which can't be had here. Written from this
 * project's callers alone; the mol block is written by the CDK's MDLV2000Writer.
 */
package com.commonplatform.dataio;

import com.welvitix.chemicalsample.ChemicalSample;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.io.MDLV2000Writer;

public class MDLWriter
{
	/**
	 * Writes the sample's mol block through its M  END line, with no $$$$ divider: the callers add
	 * the data fields and the divider. The structure number is not used.
	 */
	public void CACheToSDF(ChemicalSample sample, OutputStream stream, int structureNumber) throws IOException
	{
		StringWriter molBlock = new StringWriter();
		try (MDLV2000Writer mdlWriter = new MDLV2000Writer(molBlock))
		{
			mdlWriter.write(sample.getMolecule());
		}
		catch (CDKException e)
		{
			throw new IOException("Cannot write the mol block", e);
		}
		stream.write(molBlock.toString().getBytes());
	}

	/**
	 * Writes the sample to a mol file.
	 */
	public void write(ChemicalSample sample, String path) throws IOException
	{
		try (FileOutputStream stream = new FileOutputStream(path))
		{
			CACheToSDF(sample, stream, 1);
		}
	}
}
