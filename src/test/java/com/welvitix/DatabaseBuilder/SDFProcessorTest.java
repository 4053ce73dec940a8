/*
 * Checks that SDFProcessor copies an SD file unchanged, or turns a folder of mol files into SD
 * records. It also checks that the processor tells each listener about every structure read and
 * written, counting from 1.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SDFProcessorTest
{
	@TempDir
	File m_Folder;

	@Test
	void copiesAFileOrAFolderTellingTheListenersOfEachStructure() throws Exception
	{
		String text = record(ASPIRIN, "ID", "ASP-1") + record("CCO");
		File input = write(new File(m_Folder, "input.sdf"), text);
		File output = new File(m_Folder, "output.sdf");
		List<String> events = new ArrayList<String>();
		SDFProcessor processor = new SDFProcessor(input.getPath(), output.getPath());
		processor.addListener(new SDFProcessorListener()
		{
			public void structureRead(int count)
			{
				events.add("read " + count);
			}

			public void structureWritten(int count)
			{
				events.add("written " + count);
			}
		});

		processor.start();

		// SD input passes through unchanged, data fields included.
		assertEquals(text, Files.readString(output.toPath()));
		// For each record, the read event comes before the written event.
		assertEquals(List.of("read 1", "written 1", "read 2", "written 2"), events);

		File structures = new File(m_Folder, "structures");
		structures.mkdir();
		write(new File(structures, "ethanol.mol"), molBlock("CCO"));
		// Reusing the output path replaces its content instead of appending, so only one record
		// remains.
		new SDFProcessor(structures, output.getPath()).start();
		List<String> records = records(output);
		assertEquals(1, records.size());
		// Ethanol has 3 heavy atoms.
		assertEquals(3, molecule(records.get(0)).getAtomCount());
	}
}
