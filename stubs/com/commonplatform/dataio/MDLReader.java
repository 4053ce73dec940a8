/*
 * Stand-in for the chemistry platform's MDLReader, which can't be had here. Written from this
 * project's callers alone; the mol block is handed on to the CDK's MDLV2000Reader.
 */
package com.commonplatform.dataio;

import com.welvitix.chemicalsample.ChemicalSample;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;

import org.openscience.cdk.exception.CDKException;
import org.openscience.cdk.io.MDLV2000Reader;
import org.openscience.cdk.silent.SilentChemObjectBuilder;

public class MDLReader implements MoleculeReader
{
	/**
	 * Where reading stopped: after the M  END line, at a $$$$ divider, or at the end of input.
	 */
	public enum Location
	{
		MEND,
		DIVIDER,
		END
	}

	/**
	 * Reads one mol block through its M  END line into the sample and leaves the lines after it
	 * (the SD data fields) to the caller. The handler may be null.
	 */
	public Location MolToCAChe(ChemicalSample sample, BufferedReader reader, Object handler) throws IOException
	{
		StringBuilder molBlock = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null)
		{
			if (line.startsWith("$$$$"))
			{
				return Location.DIVIDER;
			}
			molBlock.append(line).append('\n');
			if (line.startsWith("M  END"))
			{
				try (MDLV2000Reader mdlReader = new MDLV2000Reader(new StringReader(molBlock.toString())))
				{
					sample.setMolecule(mdlReader.read(SilentChemObjectBuilder.getInstance().newAtomContainer()));
				}
				catch (CDKException e)
				{
					throw new IOException("Cannot read the mol block", e);
				}
				return Location.MEND;
			}
		}
		return Location.END;
	}

	/**
	 * A new sample of the file's first structure.
	 */
	public ChemicalSample read(String path, Object handler) throws IOException
	{
		ChemicalSample sample = new ChemicalSample();
		try (BufferedReader reader = new BufferedReader(new FileReader(path)))
		{
			MolToCAChe(sample, reader, handler);
		}
		return sample;
	}
}
