/*
 * Thin wrappers over java.io.File that report failure as false instead of throwing, plus helpers
 * that name and create temporary files.
 */
package com.welvitix.util;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * File operations on paths given as strings, and names for temporary files.
 */
public class FileSystemUtility
{
	public static boolean fileExists(String path)
	{
		return new File(path).exists();
	}

	public static boolean renameFile(String from, String to)
	{
		// Returns false on failure; no exception reports why.
		return new File(from).renameTo(new File(to));
	}

	public static boolean deleteFile(String path)
	{
		return new File(path).delete();
	}

	public static File makeTmpFile(String prefix, String suffix) throws IOException
	{
		// Creates an empty file in the temporary folder and returns it.
		return File.createTempFile(prefix, suffix);
	}

	/**
	 * The temporary folder, ending with the separator so that a file name can be appended to it.
	 */
	public static String getTmpFolder()
	{
		String folder = System.getProperty("java.io.tmpdir");
		// For example "/tmp" becomes "/tmp/", and "/tmp/" stays as it is.
		return folder.endsWith(File.separator) ? folder : folder + File.separator;
	}

	/**
	 * A new file name, different on every call, e.g. structure1f0c...e2.mol.
	 */
	public static String makeTmpFileName(String prefix, String suffix)
	{
		// Only builds a name; no file is created and no existence check is made.
		return prefix + UUID.randomUUID() + suffix;
	}
}
