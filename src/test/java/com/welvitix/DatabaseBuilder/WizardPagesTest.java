/*
 * Drives the Database Builder's wizard pages directly, with no wizard dialog around them. Each
 * test sets static fields of DatabaseBuilderWizard or clicks a page's components. It then calls
 * validateContents or allowFinish with null arguments and checks the returned message and the
 * statics the page wrote back. Files are made in a JUnit temporary folder.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.netbeans.spi.wizard.WizardPanelNavResult;

class WizardPagesTest
{
	/**
	 * JUnit makes a new empty folder for each test, so no file written by one test is seen by
	 * another.
	 */
	@TempDir
	File m_Folder;

	@BeforeEach
	void resetWizardState()
	{
		// The pages and the tests share DatabaseBuilderWizard's static fields, which outlive a
		// single test; a new wizard is built before each test.
		new DatabaseBuilderWizard(null);
	}

	@Test
	void dataSourceNeedsAnExistingFileOrFolder() throws Exception
	{
		String message = "Specify a SDF file or a directory of structures to create the database from.";
		DatabaseBuilderWizard.m_StructureFile = new File(m_Folder, "missing.sdf");
		assertEquals(message, new DataSourcePage().validateContents(null, null));

		// The structure file still names a missing file here, so an existing folder alone is
		// enough to pass.
		DatabaseBuilderWizard.m_StructureFolder = m_Folder;
		assertNull(new DataSourcePage().validateContents(null, null));

		File sdf = write(new File(m_Folder, "input.sdf"), "");
		DatabaseBuilderWizard.m_StructureFile = sdf;
		// The page is built while both the file and the folder are set. Clearing the folder
		// afterwards changes nothing: validateContents writes the values the page holds back into
		// both statics.
		DataSourcePage both = new DataSourcePage();
		DatabaseBuilderWizard.m_StructureFolder = null;
		assertNull(both.validateContents(null, null));
		assertEquals(sdf, DatabaseBuilderWizard.m_StructureFile);
		assertEquals(m_Folder, DatabaseBuilderWizard.m_StructureFolder);
	}

	@Test
	void processingCheckBoxesSetTheProcessingOptions()
	{
		DataProcessingPage page = new DataProcessingPage();
		ProcessingOptions options = DatabaseBuilderWizard.m_ProcessingOptions;

		// Strip Salts ends up false after one click, so it starts selected; the other options
		// checked as true start unselected. Neutralize is only compared with its box, whatever its
		// start state.
		button(page, "Strip Salts").doClick();
		button(page, "Add Hydrogens").doClick();
		button(page, "Generate 3D Coordinates").doClick();
		AbstractButton neutralize = button(page, "Neutralize Molecule");
		neutralize.doClick();
		button(page, "Optimize Structure").doClick();
		button(page, "Generate Conformations").doClick();
		find(page, JSpinner.class).get(0).setValue(3);

		assertFalse(options.m_StripSalts);
		assertTrue(options.m_Hydrogens);
		assertTrue(options.m_Generate3D);
		assertEquals(neutralize.isSelected(), options.m_Neutralize);
		assertTrue(options.m_Optimize);
		assertTrue(options.m_Conformations);
		assertEquals(3, options.m_LowestConformations);
	}

	@Test
	void propertiesMoveBetweenTheTwoLists()
	{
		PropertiesPanel panel = new PropertiesPanel();
		PropertiesModel selected = DatabaseBuilderWizard.m_SelectedPropertyModel;

		panel.m_AllPropertiesList.setSelectedIndex(3);
		button(panel, ">").doClick();
		// A double click (click count 2) on the full list adds nothing more: exactly one property
		// stays selected.
		panel.m_AllPropertiesList.dispatchEvent(new MouseEvent(panel.m_AllPropertiesList, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		assertEquals(1, selected.size());
		assertEquals("Molecular Weight", selected.getProperty(0).getName());

		button(panel, ">>").doClick();
		assertEquals(5, selected.size());
		// Removing rows 0 and 2 of the five leaves the old rows 1, 3 and 4. So old row 3 is now at
		// row 1.
		panel.m_SelectPropertiesList.setSelectedIndices(new int[] { 0, 2 });
		button(panel, "<").doClick();
		assertEquals(3, selected.size());
		assertEquals("Hydrogen Bond Donors", selected.getProperty(1).getName());

		button(panel, "<<").doClick();
		assertEquals(0, selected.size());
	}

	@Test
	void reviewNeedsANameAndALocationWhereNoSuchDatabaseExists() throws Exception
	{
		String error = "Specify a name and location for the database";
		ReviewPage page = new ReviewPage();
		ReviewPanel panel = page.m_ReviewPanel;
		assertEquals(error, page.validateContents(null, null));

		panel.setFields(null, null, new PropertiesModel(), new ProcedureModel(), "", m_Folder);
		assertEquals(error, page.validateContents(null, null));

		// A name that already ends in .SD keeps it, in any case, while a bare name gets .sdf
		// appended.
		panel.setFields(null, null, new PropertiesModel(), new ProcedureModel(), "Lib.SD", m_Folder);
		assertEquals(new File(m_Folder, "Lib.SD"), panel.getDatabaseFilename());
		panel.setFields(null, null, new PropertiesModel(), new ProcedureModel(), "lib", m_Folder);
		assertEquals(new File(m_Folder, "lib.sdf"), panel.getDatabaseFilename());
		assertNull(page.validateContents(null, null));
		assertEquals("lib", DatabaseBuilderWizard.m_DatabaseName.getText());
		assertEquals(m_Folder, DatabaseBuilderWizard.m_DatabaseFolder);

		// Once lib.sdf exists, validation fails again and finishing is refused.
		write(new File(m_Folder, "lib.sdf"), "");
		assertEquals("A database with the specified name already exists in the specified location", page.validateContents(null, null));
		assertEquals(WizardPanelNavResult.REMAIN_ON_PAGE, page.allowFinish(null, null, null));
	}
}
