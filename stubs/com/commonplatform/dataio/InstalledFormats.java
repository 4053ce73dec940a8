/*
 * Stand-in for the chemistry platform's InstalledFormats, which can't be had here. Written from
 * this project's callers alone; the only format installed is MDL.
 */
package com.commonplatform.dataio;

public class InstalledFormats
{
	/**
	 * The MDL reader for .mol, .sdf and .sd files; null for any other file.
	 */
	public static MoleculeReader getMoleculeReader(String path)
	{
		String name = path.toLowerCase();
		if (name.endsWith(".mol") || name.endsWith(".sdf") || name.endsWith(".sd"))
		{
			return new MDLReader();
		}
		return null;
	}
}
