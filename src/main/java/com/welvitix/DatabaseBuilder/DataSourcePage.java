/*
 * Builds the wizard page where the user picks an input structure file, a folder of structures, or
 * both. Each validation pass copies both selections into the static DatabaseBuilderWizard fields
 * and blocks the page only when neither names something that exists. A custom component listener
 * forwards action events from the two browse panels to the wizard so validation can run again
 * after each choice.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.ui.FileBrowsePanel;
import com.welvitix.ui.FolderBrowsePanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.spi.wizard.WizardPage;

public class DataSourcePage extends WizardPage
{
	FileBrowsePanel m_FileBrowser;
	FolderBrowsePanel m_FolderBrowsePanel;

	public DataSourcePage()
	{
		super(ResourceManager.getString("DATASOURCE_PAGE_TITLE"));
		setLongDescription(ResourceManager.getString("DATASOURCE_PAGE_DESC"));
		JPanel buttonPanel = new JPanel();
		LayoutManager layout = new BoxLayout(buttonPanel,BoxLayout.Y_AXIS);
		buttonPanel.setLayout(layout);
		// Both browse panels start from the wizard's current static selections.
		m_FileBrowser = new FileBrowsePanel("Structure File: ", 
				DatabaseBuilderWizard.m_StructureFile,
				26);
		m_FolderBrowsePanel = new FolderBrowsePanel("Structures Folder: ",
				DatabaseBuilderWizard.m_StructureFolder,
				26);
		buttonPanel.add(m_FileBrowser);
		buttonPanel.add(m_FolderBrowsePanel);
		
		JPanel mainPanel = new JPanel();
		mainPanel.setPreferredSize(new Dimension(410, 330));
		mainPanel.setMinimumSize(new Dimension(410, 330));
		mainPanel.add(buttonPanel);
		add(mainPanel);
	}

	protected CustomComponentListener createCustomComponentListener()
	{
		return new DataSourcePageComponentListener();
	}

	protected boolean invalidStructureFile()
	{
		// Stores the selection before checking it, so even a missing file is what the wizard sees;
		// returns true for null or a path that does not exist.
		DatabaseBuilderWizard.m_StructureFile = m_FileBrowser.getSelectedFile();
		return m_FileBrowser.getSelectedFile() == null || !m_FileBrowser.getSelectedFile().exists();
	}

	protected boolean invalidStructureFolder()
	{
		DatabaseBuilderWizard.m_StructureFolder = m_FolderBrowsePanel.getSelectedFolder();
		return m_FolderBrowsePanel.getSelectedFolder() == null || !m_FolderBrowsePanel.getSelectedFolder().exists();
	}

	protected String validateContents(Component component, Object event)
	{
		// The non-short-circuit & runs both checks, so both selections reach the wizard even
		// when the file alone is valid.
		if(invalidStructureFile() & invalidStructureFolder())
		{
			// Reached only when both checks fail; an existing file with no folder evaluates to
			// false & true, which is false, so the page passes.
			return "Specify a SDF file or a directory of structures to create the database from.";
		}
		else
		{
			return null;
		}
	}

	private class DataSourcePageComponentListener extends CustomComponentListener implements ActionListener
	{
		private CustomComponentNotifier notifier;


		public boolean accept(Component c)
		{
			return c instanceof JTextField || c instanceof JButton;
		}

		/**
		 * Stores the notifier before any event can be forwarded; listening attaches to the two
		 * browse panels, not to the component passed in.
		 */
		public void startListeningTo(Component c, CustomComponentNotifier n)
		{
			notifier = n;
			m_FileBrowser.addActionListener(this);
			m_FolderBrowsePanel.addActionListener(this);
		}

		public void stopListeningTo(Component c)
		{
			m_FileBrowser.removeActionListener(this);
			m_FolderBrowsePanel.removeActionListener(this);
		}

		public Object valueFor(Component c)
		{
			if(c instanceof FileBrowsePanel)
			{
				((FileBrowsePanel)c).getSelectedFile();
			}
			return null;
		}


		public void actionPerformed(ActionEvent e)
		{
			// Reports the panel that fired as user input to the wizard framework.
			notifier.userInputReceived((Component) e.getSource(), e);
		}
	}

}
