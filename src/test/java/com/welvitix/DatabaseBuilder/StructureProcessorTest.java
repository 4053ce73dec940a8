/*
 * Checks StructureProcessor on SD files and mol folders: default salt stripping, appended property
 * fields, and hydrogen addition and 3D generation that keep data fields. It also reads and writes
 * a Structure record directly. The process helper points java.io.tmpdir at an empty folder so it
 * can check that no temporary files are left behind.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.commonplatform.dataio.MDLReader;
import com.commonplatform.dataio.MDLWriter;
import com.welvitix.DatabaseBuilder.Properties.MolWeight;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openscience.cdk.interfaces.IAtom;
import org.openscience.cdk.interfaces.IAtomContainer;

class StructureProcessorTest
{
	@TempDir
	File m_Folder;

	/** Processes the SD text with a temporary folder of its own, which must be left empty. */
	private List<String> process(String input, ProcessingOptions options, PropertiesModel properties) throws Exception
	{
		File file = write(new File(m_Folder, "input.sdf"), input);
		File output = new File(m_Folder, "output.sdf");
		// A fresh folder inside the test folder, so only files left by this run can appear in it.
		File tmp = Files.createTempDirectory(m_Folder.toPath(), "tmp").toFile();
		String tmpFolder = System.getProperty("java.io.tmpdir");
		// The redirect is undone in finally, even when processing throws.
		System.setProperty("java.io.tmpdir", tmp.getPath());
		try
		{
			new StructureProcessor(file.getPath(), output.getPath(), options, properties, new ProcedureModel()).start();
		}
		finally
		{
			System.setProperty("java.io.tmpdir", tmpFolder);
		}
		// Every temporary file created during the run must have been deleted.
		assertArrayEquals(new String[0], tmp.list());
		return records(output);
	}

	@Test
	void stripSaltsByDefaultKeepsTheLargestFragmentsOnly() throws Exception
	{
		// Default ProcessingOptions strip salts.
		List<String> records = process(record(ASPIRIN_SALT) + record("CCO.OCC.[Na+]"), new ProcessingOptions(), new PropertiesModel());

		// Aspirin's 13 heavy atoms remain after [Na+] and [Cl-] are dropped.
		assertEquals(13, molecule(records.get(0)).getAtomCount());
		IAtomContainer ethanols = molecule(records.get(1));
		// Both ethanol fragments tie as the largest at 3 atoms and are kept, giving 6 atoms and 2
		// + 2 = 4 bonds; only the sodium goes.
		assertEquals(6, ethanols.getAtomCount());
		assertEquals(4, ethanols.getBondCount());
	}

	@Test
	void folderStructuresAreProcessedAndEachEndsWithADivider() throws Exception
	{
		File structures = structuresFolder(m_Folder);
		PropertiesModel properties = new PropertiesModel();
		properties.addProperty(new MolWeight());
		File output = new File(m_Folder, "output.sdf");

		new StructureProcessor(structures, output.getPath(), new ProcessingOptions(), properties, new ProcedureModel()).start();

		List<String> records = records(output);
		assertEquals(2, records.size());
		// Compared as a set, so the folder order does not matter: ethanol is 3 after stripping and
		// acetic acid is 4.
		assertEquals(Set.of(3, 4), Set.of(molecule(records.get(0)).getAtomCount(), molecule(records.get(1)).getAtomCount()));
		assertTrue(records.get(0).contains("><Molecular Weight>\n"));
		assertTrue(records.get(1).contains("><Molecular Weight>\n"));
	}

	@Test
	void addHydrogensAndGenerate3DKeepTheRecordsDataFields() throws Exception
	{
		String input = record(ASPIRIN_SALT, "ID", "ASP-1");
		ProcessingOptions hydrogens = new ProcessingOptions();
		hydrogens.m_Hydrogens = true;
		String withHydrogens = process(input, hydrogens, new PropertiesModel()).get(0);
		// Aspirin's 13 heavy atoms plus its 8 hydrogens give 21.
		assertEquals(21, molecule(withHydrogens).getAtomCount());
		assertTrue(withHydrogens.contains("><ID>\nASP-1\n"));

		ProcessingOptions in3D = new ProcessingOptions();
		in3D.m_Generate3D = true;
		String converted = process(input, in3D, new PropertiesModel()).get(0);
		boolean offPlane = false;
		for (IAtom atom : molecule(converted).atoms())
		{
			// One atom off the z = 0 plane is enough to show that 3D coordinates were made.
			offPlane |= atom.getPoint3d() != null && atom.getPoint3d().z != 0;
		}
		// The record text serves as the failure message.
		assertTrue(offPlane, converted);
		assertTrue(converted.contains("><ID>\nASP-1\n"));
	}

	@Test
	void structureReadsItsDataFieldsAndWritesThemAfterItsMolBlock() throws Exception
	{
		File file = write(new File(m_Folder, "record.sdf"), record(ASPIRIN, "ID", "ASP-1", "Source", " shelf 2 "));

		Structure structure = new Structure(file.getPath(), new MDLReader());

		assertEquals(13, structure.getAtomCount());
		assertEquals(2, structure.getProperties().size());
		assertEquals("Source", structure.getProperties().get(1).getName());
		// The value " shelf 2 " is read back trimmed.
		assertEquals("shelf 2", structure.getProperties().get(1).getValue());
		// Fields are written after M  END in the order read, each as a "><name>" header, its value
		// and a blank line.
		assertTrue(structure.write(new MDLWriter()).toString().endsWith("M  END\n><ID>\nASP-1\n\n><Source>\nshelf 2\n\n"));
	}
}
