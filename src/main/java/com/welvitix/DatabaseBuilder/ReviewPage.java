/*
 * Final wizard page that shows a summary of everything chosen on the earlier pages and asks for
 * the database name, location and engine. Each time the page gains focus, update copies the
 * wizard's shared static fields into the ReviewPanel. Validation reads the name and location back
 * from the panel. Only when both are present, the folder exists and no file with that name is
 * there does it store them into the wizard's static fields and enable the engine selector. The
 * same check backs both validateContents and allowFinish, and a custom component listener turns
 * the panel's action events into wizard input so the check runs again as the user edits.
 */
package com.welvitix.DatabaseBuilder;

import com.commonplatform.database.DatabaseManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardPage;
import org.netbeans.spi.wizard.WizardPanelNavResult;

/**
 * Page for reviewing selections.
 */
public class ReviewPage extends WizardPage {

	ReviewPanel  m_ReviewPanel;
	private String m_Error;
	/**
	 * m_Error holds whichever of these two messages the last validation chose.
	 */
	private static String ERROR  = "Specify a name and location for the database";
	private static String DBNAME_ERROR  = "A database with the specified name already exists in the specified location";
	private static String FLAT_FILE = "Flat File (SDF)";


	/*
	 JComboBox for selecting a database engine
	 */
	private JComboBox    m_EngineNames;

	/**
	 * Create the review page and register to fill it when it's displayed.
	 */
	public ReviewPage() {
		super( ResourceManager.getString("REVIEW_PAGE_TITLE") );
		setLongDescription( ResourceManager.getString("REVIEW_PAGE_DESC") );

        String[] names = DatabaseManager.getInstance().getDatabaseFactories();
        // Two extra slots come first, a prompt at index 0 and the flat-file choice at index 1, so
        // a factory at names[i] lands at strings[i+2]. Three factories give an array of five.
        String[] strings = new String[names.length+2];
        strings[0] = "Select Engine";
        strings[1] = FLAT_FILE;

        for ( int i = 0; i < names.length; i++ ) {
        	strings[i+2] = names[i];
        }
    	
		m_EngineNames = new JComboBox( strings );
		m_EngineNames.setPreferredSize( new Dimension( 380, 20 ));
		 // Fires on every selection, including a return to the prompt entry.
		 // buildDatabaseWithEngine shows a message for only two names and ignores the rest.
		 m_EngineNames.addActionListener( new ActionListener() {
		        public void actionPerformed(ActionEvent event) {

		            if ( event.getSource() instanceof JComboBox ) {

		                JComboBox selector = (JComboBox)event.getSource();
		                buildDatabaseWithEngine( (String)selector.getSelectedItem() );
		            }
		        }
		     });

		
		m_ReviewPanel = new ReviewPanel( true );

		add( m_ReviewPanel );
		
		JPanel enginePanel = new JPanel();
		enginePanel.setBorder(  BorderFactory.createTitledBorder( "Database Engine") );
		enginePanel.add( m_EngineNames );
		add( enginePanel );



		// Refreshing on focus makes changes made on earlier pages show up each time this page
		// gains focus again.
		addFocusListener( new FocusListener() {
			public void focusGained( FocusEvent event ) {
				update();
			}

			public void focusLost( FocusEvent event ) {	
			}
		});
	}

	@Override
	protected CustomComponentListener createCustomComponentListener() {
		return new ReviewPageComponentListener();
	}


	/*
	 Update the page fields.
	 */
	protected void update() {

		m_ReviewPanel.setFields( DatabaseBuilderWizard.m_StructureFile, 
				DatabaseBuilderWizard.m_StructureFolder,
				DatabaseBuilderWizard.m_SelectedPropertyModel,
				DatabaseBuilderWizard.m_ProcedureModel,
				DatabaseBuilderWizard.m_DatabaseName.getText(),
				DatabaseBuilderWizard.m_DatabaseFolder );

	}

	/*
	 Verifies a database name and location was specified.
	 */
	protected boolean validateDatabaseNameAndLocation() {

		// Set to the general message up front, so every failing path below that does not replace
		// it reports a missing name or location.
		m_Error = ERROR;

		// A null name or location ends the check before getDatabaseFilename is called.
		if ( m_ReviewPanel.getDatabaseName() == null || 
				m_ReviewPanel.getDatabaseLocation() == null ) {

			m_EngineNames.setEnabled( false );
			return false;
		}
		
		File  databaseFile = m_ReviewPanel.getDatabaseFilename();

		// An existing file at the target path fails validation with the duplicate-name message.
		if ( databaseFile.exists() == true ) {
			m_Error = DBNAME_ERROR;
			m_EngineNames.setEnabled( false );
			return false;
		}

		// An empty name or a folder that does not exist falls through to the final false. Only a
		// valid pair is written into the wizard's shared fields, which update reads back.
		if ( m_ReviewPanel.getDatabaseName().length() > 0 && 
				m_ReviewPanel.getDatabaseLocation().exists() ) {

			DatabaseBuilderWizard.m_DatabaseName.setText( m_ReviewPanel.getDatabaseName() );
			DatabaseBuilderWizard.m_DatabaseFolder = m_ReviewPanel.getDatabaseLocation();

			// The engine selector is enabled only on this path, so an engine can be picked only
			// after the name and location pass.
			m_EngineNames.setEnabled( true );
			return true;	
		}

		m_EngineNames.setEnabled( false );
		return false;

	}


	/*
	 Verify content
	 */
	@Override
	protected String validateContents( Component component, Object event) {

		// Null is the wizard's signal that the page is valid; any string becomes the problem
		// message shown to the user.
		if (validateDatabaseNameAndLocation() ) {
			return null;
		}

		return m_Error;
	}

	/*
	 Override default to make sure the database name and folder name are set.
	 */
	@Override
	public WizardPanelNavResult allowFinish(String stepName, Map settings, Wizard wizard) {

		if ( validateDatabaseNameAndLocation() ) {
			return WizardPanelNavResult.PROCEED;
		}

		// Finish runs the check again, so a name or folder changed since the last check is caught.
		// On failure the message is shown and the wizard stays on this page.
		setProblem( m_Error );
		return WizardPanelNavResult.REMAIN_ON_PAGE;
	}


	/**
	 * Listener for source component changes.
	 */
	private class ReviewPageComponentListener extends CustomComponentListener implements ActionListener {

		/*
		 Accept text fields and buttons.
		 */
		public boolean accept( Component component ) {

			// Only text fields and buttons are handed to startListeningTo.
			return component instanceof JTextField || component instanceof JButton;

		}

		private CustomComponentNotifier notifier;

		/*
		 Keep the notifier and listen to the review panel's actions
		 */
		@Override
		public void startListeningTo(Component component, CustomComponentNotifier n ) {

			// The notifier is kept for actionPerformed. The listener goes on the ReviewPanel
			// itself rather than on the passed component, so any action the panel fires counts as
			// input.
			this.notifier = n;
			m_ReviewPanel.addActionListener( this );

		}

		@Override
		public void stopListeningTo( Component component ) {

			m_ReviewPanel.removeActionListener( this );
		}

		@Override
		public Object valueFor( Component component ) {
			return null;

		}


		public void actionPerformed( ActionEvent event ) {

			// Passing the event source to the notifier reports the edit to the wizard framework,
			// which then re-runs validateContents.
			this.notifier.userInputReceived( (Component)event.getSource(), event );
		}

	}
	/*
	 Inform the user how the database will be built with the specified engine
	 */
	protected void buildDatabaseWithEngine( String factoryName ) {
		
	    // compareTo returning 0 means an exact, case-sensitive match. This engine gets a message
	    // telling the user to create the database by hand from the written file.
	    if ( factoryName.compareTo( "ChemFinder" ) == 0 ) {
		
	    	String database  = m_ReviewPanel.getDatabaseFilename().getPath();
			String message = "This database engine requires the database be created manually.\nOnce the Database Builder has completed:\n\n1 - Start ChemFinder and import the database in the file\n      "
				+ database + "\n\n2 - Browse for and open the ChemFinder database using the Database Explorer\n\nConsult the ChemFinder user guide for details on how to create a database.";
		
	    	JOptionPane.showMessageDialog( this, message );
	    }
	    else if ( factoryName.compareTo( FLAT_FILE ) == 0 ) {
		
	    	// The file path comes from the review panel, so the message reflects the name and
	    	// location currently entered.
	    	String database  = m_ReviewPanel.getDatabaseFilename().getPath();
			String message = "The database will be saved to the file:\n" + database + "\n\nThis is not a searchable database and must be processed\nby a chemical structure database engine to make it searchable.";

			JOptionPane.showMessageDialog( this, message );
	    }
	}
}
