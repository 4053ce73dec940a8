/*
 * Runs the database build chosen in the wizard inside a dialog: a review panel summarises the
 * inputs, and the Create button processes the structure file and folder into SDF outputs, merges
 * them into the review panel's database file, then replaces the progress bar with an engine
 * selector. Choosing an engine either shows a message and closes the dialog, for the flat-file
 * choice and one named engine, or imports the merged file through DatabaseManager. The dialog
 * listens to the structure processors for progress and to the selector for the engine choice.
 */
package com.welvitix.DatabaseBuilder;

import com.commonplatform.database.DatabaseManager;
import com.welvitix.ui.ScreenLayout;
import com.welvitix.util.FileSystemUtility;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

public class DatabaseBuilder extends JDialog implements SDFProcessorListener,ActionListener
{
	private File m_StructureFile = null;
	private File m_StructureFolder = null;

	// processing options
	private ProcessingOptions m_ProcessingOptions;

	// chemical properties to add to database
	private PropertiesModel m_SelectedPropertyModel;

	// procedures and procedure properties to run
	private ProcedureModel m_ProcedureModel;

	// names and directory in which to place database
	private String m_DatabaseName;
	private File	m_DatabaseFolder;

	private JTextArea m_progressOutput;
	private int m_ProcessorCount;
	private ProgressMonitor m_ProgressMonitor;
	private JButton m_cancelButton;
	private JButton m_okButton;
	private ReviewPanel m_reviewPanel;
	/**
	 * Label of selector entry 1, also matched by buildDatabaseWithEngine to skip any engine
	 * import.
	 */
	private static String FLAT_FILE = "Flat File (SDF)";
	
	public DatabaseBuilder(Frame					parent,
							File					structureFile,
							File					structureFolder,
							ProcessingOptions		processingOptions,
							PropertiesModel			selectedPropertyModel,
							ProcedureModel			procedureModel,
							String					databaseName,
							File					databaseFolder)
	{
		super(parent, "Database Builder");
		m_StructureFile = structureFile;
		m_StructureFolder = structureFolder;
		m_ProcessingOptions = processingOptions;
		m_SelectedPropertyModel = selectedPropertyModel;
		m_ProcedureModel = procedureModel;
		m_DatabaseName = databaseName;
		m_DatabaseFolder = databaseFolder;
		m_reviewPanel = new ReviewPanel(false);
		m_reviewPanel.setFields(m_StructureFile,m_StructureFolder,m_SelectedPropertyModel,m_ProcedureModel,m_DatabaseName,m_DatabaseFolder);

		JPanel panel = new JPanel();
		LayoutManager layout = new BoxLayout(panel,BoxLayout.Y_AXIS);
		panel.setLayout(layout);
		
		panel.add(m_reviewPanel);
		panel.add(makeProgressPanel());
		panel.add(makeButtonPanel());

		add(panel);
		setSize(new Dimension(440, 480));
		ScreenLayout.centerOnParent(this,parent);
	}
	
	protected JPanel makeProgressPanel()
	{
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(2,10,2,10));
		
		m_ProcessorCount = Runtime.getRuntime().availableProcessors();
		m_ProgressMonitor = new ProgressMonitor("Processing ");
		JPanel progressPanel = new JPanel();
		progressPanel.setBorder(BorderFactory.createTitledBorder("Progress "));
		LayoutManager layout = new BoxLayout(progressPanel,BoxLayout.Y_AXIS);
		progressPanel.setLayout(layout);
		progressPanel.add(m_ProgressMonitor);
		panel.add(progressPanel);
		return panel;
	}

	/**
	 * Starts as a label, progress bar and status text; complete swaps these for the engine
	 * selector once the files are built.
	 */
	class ProgressMonitor extends JPanel
	{
		private JLabel m_Label = new JLabel();
		private JLabel m_Status = new JLabel();
		private JProgressBar m_ProgressBar = new JProgressBar();
		private JComboBox	m_EngineNames;
				
		public ProgressMonitor(String label)
		{
			setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
			m_Label = new JLabel(label);
			m_Status.setText("0 structures");
			add(m_Label);
			add(m_ProgressBar);
			add(m_Status);
			setPreferredSize(new Dimension(390,30));
		}
		
		public JProgressBar getProgressBar()
		{
			return m_ProgressBar;
		}
		
		/**
		 * Entry 0 is a prompt and entry 1 the flat-file choice, so factory names shift by two;
		 * with three factories the array has five entries, with the names at indexes 2 to 4.
		 */
		public void complete(ActionListener actionListener)
		{
			m_ProgressBar.setVisible(false);
			m_Status.setVisible(false);
			remove(m_Label);
			remove(m_ProgressBar);
			remove(m_Status);
			String[] names = DatabaseManager.getInstance().getDatabaseFactories();
			String[] strings = new String[names.length+2];
			strings[0] = "Select Engine";
			strings[1] = FLAT_FILE; // create sdf file only
			for(int i=0;i<names.length;i++)
			{
				strings[i+2] = names[i];
			}			
			m_EngineNames = new JComboBox<String>(strings);
			m_EngineNames.addActionListener(actionListener);
			add(m_EngineNames);
			// The children changed after display, so layout and painting are redone to show the
			// selector.
			revalidate();
			repaint();
		}
		
		/**
		 * Only the label text changes and the bar turns indeterminate; the status label keeps its
		 * first text.
		 */
		public void setProgress(String label)
		{
			m_ProgressBar.setIndeterminate(true);
			m_Label.setText(label);
		}
	}

	protected JPanel makeButtonPanel()
	{
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10,0,10,20));
		m_okButton = new JButton("Create");
		// Runs the build on the click; an IOException from processing or merging is printed and
		// shown to the user, and Create stays enabled because execute stops before disabling it.
		m_okButton.addActionListener(
		new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{			
				try 
				{
					execute();
				} 
				catch (IOException e1) 
				{
					e1.printStackTrace();
					JOptionPane.showMessageDialog(DatabaseBuilder.this, "The database could not be created:\n" + e1.getMessage());
				}
			}
		});

		m_cancelButton = new JButton("Cancel");		
		m_cancelButton.addActionListener(
		new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if(m_cancelButton.getText().compareTo("Cancel") == 0)
				{
					dispose();
				}
				else
				{
					dispose();
				}
			}
		});

		buttonPanel.add(m_okButton);
		buttonPanel.add(m_cancelButton);
		return buttonPanel;
	}

	protected String processSDFFile() throws IOException
	{
		// Output is written as <folder>/<name>_File.sdf, so folder /out and name lib give
		// /out/lib_File.sdf; without an existing input file nothing is started and null is
		// returned.
		if(m_StructureFile != null && m_StructureFile.exists())
		{
			String databaseFile = m_DatabaseFolder.getPath() + File.separator + m_DatabaseName + "_File.sdf";
			StructureProcessor processor = new StructureProcessor(m_StructureFile.getPath(), databaseFile, m_ProcessingOptions,m_SelectedPropertyModel,m_ProcedureModel);

			processor.addListener(this);
			processor.start();
			return databaseFile;
		}		
		return null;
	}

	protected String processFolder() throws IOException
	{
		// Needs a folder with at least one entry; its output is <folder>/<name>_Folder.sdf.
		if(m_StructureFolder != null && m_StructureFolder.listFiles().length > 0)
		{
			String databaseFile = m_DatabaseFolder.getPath() + File.separator + m_DatabaseName + "_Folder.sdf";
			StructureProcessor processor = new StructureProcessor(m_StructureFolder, databaseFile, m_ProcessingOptions,m_SelectedPropertyModel, m_ProcedureModel);

			processor.addListener(this);
			processor.start();
			return databaseFile;
		}		
		return null;
	}

	/**
	 * Builds databaseFile from up to two parts. The file result is renamed into place first. The
	 * folder result is then renamed if nothing exists yet, or appended and deleted otherwise.
	 */
	protected void mergeFiles(String fileDB,String folderDB,String databaseFile) throws IOException
	{
		if(fileDB != null && FileSystemUtility.fileExists(fileDB))
		{
			FileSystemUtility.renameFile(fileDB, databaseFile);
		}
		if(folderDB != null && FileSystemUtility.fileExists(folderDB))
		{
			if(!FileSystemUtility.fileExists(databaseFile))
			{
				FileSystemUtility.renameFile(folderDB, databaseFile);
			}
			else
			{
				// Opened in append mode so the file result renamed into place above is kept; both
				// streams use 100000-character buffers.
				BufferedWriter fileWriter = new BufferedWriter(new FileWriter(databaseFile,true),100000);
				BufferedReader fileReader = new BufferedReader(new FileReader(folderDB),100000);
				// read and output the string
				String inputString;
				while ((inputString = fileReader.readLine()) != null)
				{
					// Lines are rewritten with \n, so any other line endings in the folder output
					// become \n.
					fileWriter.write(inputString);
					fileWriter.write("\n");
				}
				fileReader.close();
				fileWriter.close();
				
				// The folder output is removed only after its lines are copied and both streams
				// are closed.
				FileSystemUtility.deleteFile(folderDB);
				
			}
		}
	}
	
	/**
	 * Steps run in order: file processing, then folder processing, then a merge of both into the
	 * review panel's file; the method returns that file's path after swapping the progress view
	 * for the engine selector.
	 */
	public String execute() throws IOException
	{	
		String fileDatabase = processSDFFile();
		String folderDatabase = processFolder();
		
		mergeFiles(fileDatabase, folderDatabase, m_reviewPanel.getDatabaseFilename().getPath());
		// This dialog becomes the selector's listener, so picking an entry calls actionPerformed
		// and then, for any entry but the prompt, buildDatabaseWithEngine.
		m_ProgressMonitor.complete(this);
		// Disabling Create keeps a second click from rebuilding and adding another selector.
		m_okButton.setEnabled(false);
		return m_reviewPanel.getDatabaseFilename().getPath();
	}	

	/**
	 * Two names end the dialog with a message instead of importing: one engine that needs a manual
	 * import, and the flat-file choice; any other name is passed to DatabaseManager as the
	 * factory.
	 */
	public void buildDatabaseWithEngine(String factoryName)
	{
		try
		{
			
			if(factoryName.compareTo("ChemFinder") == 0)
			{
				String database = m_reviewPanel.getDatabaseFilename().getPath();
				String message = "This database engine requires the database be created manually.\n\n" +
				
					"1 - Start ChemFinder and import the database in the file\n      " + database +
					"\n\n" +
					
					"2 - Browse for and open the ChemFinder database using the Database Explorer\n\n" +
					
					"Consult the ChemFinder user guide for details on how to create a database.";
				JOptionPane.showMessageDialog(this,message);
				m_cancelButton.setText("Close");
				dispose();
				return;
			}
			else if(factoryName.compareTo(FLAT_FILE) == 0)
			{
				String database = m_reviewPanel.getDatabaseFilename().getPath();
				String message = "The database was saved to the file:\n" + database +
						"\n\nThis is not a searchable database and must be processed" +
						"\nby a chemical structure database engine to make it searchable.";
				JOptionPane.showMessageDialog(this,message);
				m_cancelButton.setText("Close");
				dispose();
				return;
			}
			
			
			
			URL url = new URL("file://" + m_reviewPanel.getDatabaseFilename().getPath());
			DatabaseManager.getInstance().importDatabaseFromSource(m_DatabaseName, url.toExternalForm(), factoryName);
			// After an import the dialog stays open and its cancel button reads Close.
			m_cancelButton.setText("Close");
		}
		catch (MalformedURLException e) 
		{
			e.printStackTrace();
		}
	}
	
	public void actionPerformed(ActionEvent e)
	{
		// Index 0 is the Select Engine prompt, so only real choices trigger a build.
		if(e.getSource() instanceof JComboBox && ((JComboBox)e.getSource()).getSelectedIndex() > 0)
		{
			@SuppressWarnings("unchecked")
			JComboBox<String> selector = (JComboBox<String>)e.getSource();
			String selectedString = (String)selector.getSelectedItem();
			buildDatabaseWithEngine(selectedString);
		}	
	}

	@Override
	public void structureRead(int total) 
	{
	}

	@Override
	public void structureWritten(int total) 
	{
		// Each written structure relabels the progress line with the running total, then pauses
		// the calling thread for 10 ms.
		m_ProgressMonitor.setProgress(" " + total + " structures");
		try 
		{
			Thread.sleep(10);
		} 
		catch (InterruptedException e) 
		{
			e.printStackTrace();
		}
	}
}
