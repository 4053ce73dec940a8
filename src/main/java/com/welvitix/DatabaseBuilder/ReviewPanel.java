/*
 * Shows, for review before a database build, the structure sources, the properties to compute and
 * the database name and location. The constructor builds the layout once and picks either an
 * editable folder browser or read-only text fields for the location. setFields then fills each
 * part from the caller's models and paths. The getters read the current widget values back, so a
 * name typed after setFields is what getDatabaseName and getDatabaseFilename return. Action
 * listeners are passed on to the name field and, in editing mode, to the folder browser.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.ui.FolderBrowsePanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Displays a summary of the procedures that will be used to build the database.
 * 
 */
public class ReviewPanel extends JPanel {

	private JList m_SelectedProceduresList;
	private JList m_SelectPropertiesList;
	private PropertiesModel m_SelectedProperties;
	private ProcedureModel m_Procedure;
	/**
	 * Shows one source path per line as built by setFields, and the constructor makes it
	 * non-editable.
	 */
	private JTextArea m_SourceLabel = new JTextArea();
	private JTextField m_OutputLocField;
	private File m_DatabaseFile;
	/**
	 * Folder last given to setFields; getDatabaseLocation returns it only when there is no folder
	 * browser.
	 */
	private File m_DatabaseLocation;
	private FolderBrowsePanel m_LocationPanel;
	/**
	 * Both fields are 26 columns wide; in read-only mode the constructor locks them, but setFields
	 * still writes into them.
	 */
	private JTextField m_DatabaseName=new JTextField(26);
	private JTextField m_FolderTextField=new JTextField(26);
	/**
	 * Constructor
	 * 
	 * @param editing Whether the database name and location can be edited
	 */
	public ReviewPanel(boolean editing) {

		// When editing is true the location comes from a FolderBrowsePanel and m_LocationPanel is
		// set; otherwise it stays null and read-only text fields are shown, and other methods
		// branch on that null.
		JPanel mainPanel = new JPanel(new BorderLayout());

		JPanel sourcesPanel = new JPanel();
		sourcesPanel.setBorder(BorderFactory
				.createTitledBorder("Structures will read from"));
		
		m_SourceLabel.setEditable(false);
		m_SourceLabel.setRows(2);
		m_SourceLabel.setPreferredSize( new Dimension(380,30));
		sourcesPanel.add(m_SourceLabel);

		JPanel outputPanel = new JPanel();
		LayoutManager layout = new BoxLayout(outputPanel,
				BoxLayout.Y_AXIS);
		outputPanel.setLayout(layout);
		outputPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		JPanel nameField = new JPanel(new FlowLayout(FlowLayout.LEFT));
		nameField.add(new JLabel( "Name: " ) );
		nameField.add( m_DatabaseName);
		// Editing mode: the user's choice of location lives in the folder browser, which is read
		// back through m_LocationPanel.
		if (editing){
			outputPanel.setBorder(BorderFactory
					.createTitledBorder("Specify the name of the database and where to save it"));	
			outputPanel.add( nameField );
			m_LocationPanel=new FolderBrowsePanel("Location: ", m_DatabaseLocation,26);
			outputPanel.add(m_LocationPanel);
			}
		else{
			outputPanel.setBorder(BorderFactory
					.createTitledBorder("Database name and location"));	
			JPanel locField=new JPanel(new FlowLayout(FlowLayout.LEFT));
			locField.add(new JLabel("Location: "));
			locField.add(m_FolderTextField);
			outputPanel.add( nameField);
			outputPanel.add(locField);
			// Read-only mode: both fields only display the values written by setFields.
			m_DatabaseName.setEditable(false);
			m_FolderTextField.setEditable(false);
			 	
		}
		
	
		

		

		mainPanel.add(sourcesPanel, BorderLayout.NORTH);
		mainPanel.add(makePropertiesPanel(), BorderLayout.CENTER);
		mainPanel.add(outputPanel, BorderLayout.SOUTH);

		this.add(mainPanel);
	}

	public void setFields(File structureFile, File structureFolder,
			PropertiesModel selectedPropertyModel, ProcedureModel procedureModel,
			String databaseName, File databaseFolder) {

		m_SelectedProperties = selectedPropertyModel;
		m_Procedure = procedureModel;
		// Replaces the placeholder models made in makePropertiesPanel, so the lists now show the
		// caller's models and follow later changes to them.
		m_SelectedProceduresList.setModel(m_Procedure);
		m_SelectPropertiesList.setModel(m_SelectedProperties);
		m_DatabaseName.setText(databaseName);
		m_DatabaseLocation=databaseFolder;
		// A null folder leaves the read-only location field with whatever text it had before.
		if (m_DatabaseLocation!=null){
		   m_FolderTextField.setText(databaseFolder.getPath());
		}
		// Only in editing mode; the folder is passed on unchanged, even when it is null.
		if (m_LocationPanel!=null){
		    m_LocationPanel.setSelectedFolder(databaseFolder );
		}

		// Each non-empty path is followed by a newline: a file /in/a.sdf and a folder /in give
		// "/in/a.sdf\n/in\n", and with neither the text is empty.
		String sourcesText = "";
		if (structureFile!=null && !structureFile.getPath().isEmpty()) {
			sourcesText = sourcesText + structureFile.getPath()+"\n";
		}
		if (structureFolder!=null && !structureFolder.getPath().isEmpty()){
			sourcesText= sourcesText+structureFolder.getPath()+"\n";
		}
		m_SourceLabel.setText(sourcesText);

	}

	/**
	 * 
	 * @return The panel listing the properties computed for each structure
	 */
	protected JPanel makePropertiesPanel() {
		/*
		 * Create the panel
		 */

		m_SelectedProperties = new PropertiesModel();
		// Runs from the constructor before setFields, so these empty models only hold the lists'
		// places until setFields swaps in the caller's models.
		m_Procedure = new ProcedureModel(); 
		m_SelectedProceduresList = new JList(m_SelectedProperties);
		m_SelectedProceduresList.setCellRenderer(new ProcedureListRenderer());

		JScrollPane procedurePane = new JScrollPane(m_SelectedProceduresList);
		procedurePane.setPreferredSize(new Dimension(200, 40));

		m_SelectPropertiesList = new JList(m_Procedure);
		m_SelectPropertiesList.setCellRenderer(new PropertyListRenderer());
		JScrollPane propertyPane = new JScrollPane(
				m_SelectPropertiesList);
		propertyPane.setPreferredSize(new Dimension(200, 40));

		JPanel panel = new JPanel(new BorderLayout());
		
		 panel.setBorder(BorderFactory
					.createTitledBorder("Properties computed for each structure"));
		panel.add(propertyPane);
  
		return panel;
	}

	public String getDatabaseName() {
		return m_DatabaseName.getText();
	}

	/**
	 * In editing mode the folder currently chosen in the browser wins over the one given to
	 * setFields.
	 */
	public File getDatabaseLocation() {
		if (m_LocationPanel!=null){
		   return m_LocationPanel.getSelectedFile();
		}
		return m_DatabaseLocation;
	}

	/**
	 * Joins the folder, the platform separator and the name turned into an SD file name. For
	 * example, folder /data and name lib give /data/lib.sdf where the separator is a slash. In
	 * read-only mode the folder is the text field's text, so an empty field gives a path that
	 * starts with the separator.
	 */
	public File getDatabaseFilename() {
		if (m_LocationPanel!=null){
		   return new File(m_LocationPanel.getSelectedFile().getPath()
				+File.separator+makeFilename( m_DatabaseName.getText()));
		}
		return new File(m_FolderTextField.getText()+File.separator+makeFilename(m_DatabaseName.getText()));
	}

	   /**
	    * Adds .sdf unless the name already ends in .sdf or .sd, compared ignoring case, and keeps
	    * the original case. So Set.SD stays Set.SD, Drugs becomes Drugs.sdf, and an empty name
	    * becomes .sdf.
	    */
	   private String makeFilename(String filepath){
	    	String filename=filepath.toLowerCase();
	    	if (!filename.endsWith(".sdf") &&!filename.endsWith(".sd")){
	    		return filepath+".sdf";
	    	}
	    	return filepath;
	    }
	/**
	 * The same listener goes to both sources, so it fires when Enter is pressed in the name field
	 * and, in editing mode, for the browser's actions. Remove it with the same instance to detach
	 * it from both.
	 */
	public void addActionListener( ActionListener l){
		m_DatabaseName.addActionListener(l);
		if (m_LocationPanel!=null){
		    m_LocationPanel.addActionListener(l);
		}
	}
	public void removeActionListener(ActionListener l){
		m_DatabaseName.removeActionListener(l);
		if (m_LocationPanel!=null){
		    m_LocationPanel.removeActionListener(l);
		}
	}
}
