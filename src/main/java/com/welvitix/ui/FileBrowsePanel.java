/*
 * Lays out a label, a path field and a Browse... button, and sends both Enter in the field and a
 * confirmed file choice through one handler to the panel's own action listeners. Subclasses change
 * what the chooser may pick through getFileSelectionMode.
 */
package com.welvitix.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A label above a text field for a file path and a Browse... button. Action listeners are told when the
 * user presses Enter in the field or picks a file with Browse.
 */
public class FileBrowsePanel extends JPanel implements ActionListener
{
	/**
	 * Protected so subclasses can set the path text directly.
	 */
	protected JTextField m_PathField;
	private JButton m_BrowseButton = new JButton("Browse...");

	public FileBrowsePanel(String label, File file, int columns)
	{
		// The 4 and 2 are the horizontal and vertical gaps in pixels.
		super(new BorderLayout(4, 2));
		// A null file starts the field empty.
		m_PathField = new JTextField(file == null ? "" : file.getPath(), columns);
		// Both the field and the button report to this panel, so actionPerformed is the single
		// path to the listeners.
		m_PathField.addActionListener(this);
		m_BrowseButton.addActionListener(this);
		add(new JLabel(label), BorderLayout.NORTH);
		add(m_PathField, BorderLayout.CENTER);
		add(m_BrowseButton, BorderLayout.EAST);
	}

	/**
	 * Null while the field is empty.
	 */
	public File getSelectedFile()
	{
		// Surrounding spaces are trimmed, so a field holding only spaces also gives null.
		String path = m_PathField.getText().trim();
		return path.isEmpty() ? null : new File(path);
	}

	public void addActionListener(ActionListener listener)
	{
		// Stored in JComponent's listenerList, apart from the Swing listeners of the field and
		// button.
		listenerList.add(ActionListener.class, listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		listenerList.remove(ActionListener.class, listener);
	}

	/**
	 * The hook FolderBrowsePanel overrides to pick folders.
	 */
	protected int getFileSelectionMode()
	{
		return JFileChooser.FILES_ONLY;
	}

	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == m_BrowseButton)
		{
			// Opens at the current path; with an empty field it opens at the chooser's default
			// directory.
			JFileChooser chooser = new JFileChooser(getSelectedFile());
			chooser.setFileSelectionMode(getFileSelectionMode());
			// On cancel the field is left unchanged and no listener is told.
			if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			{
				return;
			}
			m_PathField.setText(chooser.getSelectedFile().getPath());
		}
		// The original event is forwarded, so its source is the field or the button, not the
		// panel.
		for (ActionListener listener : listenerList.getListeners(ActionListener.class))
		{
			listener.actionPerformed(event);
		}
	}
}
