/*
 * Launches the four-page wizard and, on finish, hands everything gathered to a DatabaseBuilder
 * dialog. The pages and this class share state through public static fields that the constructor
 * resets before show builds the pages. finish reads those fields, including the text of the shared
 * name field, opens the builder and returns null.
 */
package com.welvitix.DatabaseBuilder;

import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.netbeans.api.wizard.WizardDisplayer;
import org.netbeans.spi.wizard.Wizard;
import org.netbeans.spi.wizard.WizardException;
import org.netbeans.spi.wizard.WizardPage;

public class DatabaseBuilderWizard implements WizardPage.WizardResultProducer
{
	// log4j2 logger object
	private static Logger m_log = LogManager.getLogger(DatabaseBuilderWizard.class);

	private Frame m_Parent;
	
	// input structure file
	public static File		m_StructureFile;
	public static File		m_StructureFolder;
	
	// processing options
	public static ProcessingOptions m_ProcessingOptions;
	
	// chemical properties to add to database
	public static PropertiesModel			m_SelectedPropertyModel;
	
	// procedures and procedure properties to run
	public static ProcedureModel			m_ProcedureModel;
	
	// names and directory in which to place database
	public static JTextField 	m_DatabaseName;
	public static File		m_DatabaseFolder;
	
	public DatabaseBuilderWizard(Frame parent)
	{
		 m_Parent = parent;

		try 
		{
			URL resource = getClass().getResource("/com/welvitix/DatabaseBuilder/images/wizard_image.png");  
			BufferedImage wizardImg = ImageIO.read(resource);
			UIManager.put("wizard.sidebar.image",wizardImg);
			// These resets come after the image load, so an IOException from ImageIO.read leaves
			// the statics at their previous values.
			m_StructureFile = null;
			m_StructureFolder = null;
			m_SelectedPropertyModel = new PropertiesModel();
			m_ProcedureModel = new ProcedureModel();
			m_DatabaseName = new JTextField();
			m_DatabaseName.setColumns(20);
			m_DatabaseFolder = null;
			m_ProcessingOptions = new ProcessingOptions();
		}
		catch (IOException ioe) 
		{
			m_log.error("Cannot load wizard sidebar image",ioe);
		}
	}
	
	public static void main(String[] args)
	{
		new DatabaseBuilderWizard(null).show();
	}

	public void show()
	{
		// Pages appear in this order: source, processing, properties, review.
		Wizard wizard = WizardPage.createWizard(
				ResourceManager.getString("WIZARD_TITLE"),
				new WizardPage[]
		{
				new DataSourcePage(),
				new DataProcessingPage(),
				new PropertiesPage(),
				new ReviewPage()

		},this);
		WizardDisplayer.showWizard(wizard);
	}

	public Object finish(Map map) throws WizardException
	{
		DatabaseBuilder builder = new DatabaseBuilder(m_Parent,
											  m_StructureFile,
											  m_StructureFolder,
											  m_ProcessingOptions,
											  m_SelectedPropertyModel,
											  m_ProcedureModel,
											  m_DatabaseName.getText(),
											  m_DatabaseFolder);
		builder.setVisible(true);
		return null;
	}

	public boolean cancel(Map map)
	{
		// Returning true lets the wizard close on cancel.
		return true;
	}

}
