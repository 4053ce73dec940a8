/*
 * Reuses FileBrowsePanel with folder naming and a chooser limited to directories.
 */
package com.welvitix.ui;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * A FileBrowsePanel whose Browse... button picks folders.
 */
public class FolderBrowsePanel extends FileBrowsePanel
{
	public FolderBrowsePanel(String label, File folder, int columns)
	{
		super(label, folder, columns);
	}

	public File getSelectedFolder()
	{
		return getSelectedFile();
	}

	public void setSelectedFolder(File folder)
	{
		// Setting the text does not notify the action listeners; a null folder empties the field.
		m_PathField.setText(folder == null ? "" : folder.getPath());
	}

	@Override
	protected int getFileSelectionMode()
	{
		return JFileChooser.DIRECTORIES_ONLY;
	}
}
