/*
 * Runs the database builder end to end on SD and mol files written into a temporary folder. It
 * covers a full run that yields one merged SD file, a run that stops at an unreadable record, the
 * merge step alone, and import into an engine. Records and atom counts are read back through the
 * TestStructures helpers.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.commonplatform.database.DatabaseManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseBuilderTest
{
	@TempDir
	File m_Folder;

	/** A builder over an SD file of a salt and a record with a data field, and a folder of two mol files. */
	private DatabaseBuilder makeBuilder(String name, PropertiesModel properties) throws Exception
	{
		// The salt record is stripped to aspirin's 13 atoms; phenol (7 atoms) carries an ID field
		// to show that data fields survive.
		File sdf = write(new File(m_Folder, "input.sdf"), record(ASPIRIN_SALT) + record("Oc1ccccc1", "ID", "PHENOL-1"));
		File structures = structuresFolder(m_Folder);
		return new DatabaseBuilder(null, sdf, structures, new ProcessingOptions(), properties, new ProcedureModel(), name, m_Folder);
	}

	@Test
	void createWritesEveryProcessedStructureWithItsPropertiesToOneFile() throws Exception
	{
		PropertiesModel properties = new PropertiesModel();
		AllPropertiesModel all = new AllPropertiesModel();
		// Every property AllPropertiesModel offers is added, so every record must carry every
		// field.
		for (int i = 0; i < all.size(); i++)
		{
			properties.addProperty(all.getProperty(i));
		}
		String path = makeBuilder("lib", properties).execute();

		assertEquals(new File(m_Folder, "lib.sdf").getPath(), path);
		List<String> records = records(new File(path));
		// Two records come from the SD file and two from the structures folder.
		assertEquals(4, records.size());
		for (String record : records)
		{
			for (int i = 0; i < all.size(); i++)
			{
				// Output headers have no space, "><name>", unlike the "> <name>" the input helper
				// writes.
				assertTrue(record.contains("><" + all.getProperty(i).getName() + ">\n"), record);
			}
		}
		assertEquals(13, molecule(records.get(0)).getAtomCount());
		assertEquals(7, molecule(records.get(1)).getAtomCount());
		assertTrue(records.get(1).contains("><ID>\nPHENOL-1\n"));
		// Compared as a set, so either order of the two folder records passes; 3 is ethanol after
		// salt stripping and 4 is acetic acid.
		assertEquals(Set.of(3, 4), Set.of(molecule(records.get(2)).getAtomCount(), molecule(records.get(3)).getAtomCount()));
		// The per-source intermediate files must be gone once merged into lib.sdf.
		assertFalse(new File(m_Folder, "lib_File.sdf").exists());
		assertFalse(new File(m_Folder, "lib_Folder.sdf").exists());
	}

	@Test
	void createStopsAtARecordThatCannotBeReadAndBuildsNoDatabase() throws Exception
	{
		// The second record's counts line promises 2 atoms and 1 bond, but no atom lines follow,
		// so it cannot be read.
		File sdf = write(new File(m_Folder, "input.sdf"), record(ASPIRIN) + "cut short\n\n\n  2  1  0  0  0  0  0  0  0  0999 V2000\nM  END\n$$$$\n");
		DatabaseBuilder builder = new DatabaseBuilder(null, sdf, null, new ProcessingOptions(), new PropertiesModel(), new ProcedureModel(), "bad", m_Folder);

		assertThrows(IOException.class, builder::execute);
		// The failed run leaves no output file.
		assertFalse(new File(m_Folder, "bad.sdf").exists());
	}

	@Test
	void mergeFilesAppendsTheFolderRecordsWithNoEmptyRecord() throws Exception
	{
		DatabaseBuilder builder = new DatabaseBuilder(null, null, null, new ProcessingOptions(), new PropertiesModel(), new ProcedureModel(), "merged", m_Folder);
		File fileDB = write(new File(m_Folder, "merged_File.sdf"), "A\n$$$$\n");
		File folderDB = write(new File(m_Folder, "merged_Folder.sdf"), "B\n$$$$\n");
		File merged = new File(m_Folder, "merged.sdf");

		builder.mergeFiles(fileDB.getPath(), folderDB.getPath(), merged.getPath());

		// The folder records follow the file records with no empty record between them, and both
		// inputs are deleted.
		assertEquals("A\n$$$$\nB\n$$$$\n", Files.readString(merged.toPath()));
		assertFalse(fileDB.exists());
		assertFalse(folderDB.exists());
	}

	@Test
	void chosenEngineImportsTheDatabaseFileAndThePromptImportsNothing() throws Exception
	{
		DatabaseBuilder builder = makeBuilder("engine", new PropertiesModel());
		builder.execute();

		builder.buildDatabaseWithEngine("Select Engine");
		// The prompt text is not an engine name, so nothing is imported and the count stays null.
		assertNull(DatabaseManager.getInstance().getStructureCount("engine"));

		builder.buildDatabaseWithEngine(DatabaseManager.STAND_IN_ENGINE);
		// All four records of engine.sdf are imported.
		assertEquals(4, DatabaseManager.getInstance().getStructureCount("engine"));
		// Only checks that the builder offers a Close button; it is not clicked.
		button(builder.getContentPane(), "Close");
	}
}
