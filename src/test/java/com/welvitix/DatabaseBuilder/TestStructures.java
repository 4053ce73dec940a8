/*
 * Builds SD test data from SMILES strings, parses written files back into records and CDK
 * molecules, and finds and waits for Swing components so GUI tests can drive dialogs. Text is
 * produced with CDK's SMILES parser, 2D layout and MDL V2000 writer, and read back with the
 * matching V2000 reader.
 */
package com.welvitix.DatabaseBuilder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.openscience.cdk.interfaces.IAtomContainer;
import org.openscience.cdk.io.MDLV2000Reader;
import org.openscience.cdk.io.MDLV2000Writer;
import org.openscience.cdk.layout.StructureDiagramGenerator;
import org.openscience.cdk.silent.SilentChemObjectBuilder;
import org.openscience.cdk.smiles.SmilesParser;

/**
 * Test helpers: SD text made from SMILES, records read back, and Swing components found by type.
 */
class TestStructures
{
	static final String ASPIRIN = "CC(=O)Oc1ccccc1C(=O)O";
	/**
	 * Aspirin with two counter-ions, so salt stripping has something to remove.
	 */
	static final String ASPIRIN_SALT = ASPIRIN + ".[Na+].[Cl-]";

	/** A 2D mol block of the structure, ending at M  END. */
	static String molBlock(String smiles) throws Exception
	{
		IAtomContainer molecule = new SmilesParser(SilentChemObjectBuilder.getInstance()).parseSmiles(smiles);
		// Coordinates are laid out before writing, so the mol block carries 2D positions.
		new StructureDiagramGenerator().generateCoordinates(molecule);
		StringWriter text = new StringWriter();
		try (MDLV2000Writer writer = new MDLV2000Writer(text))
		{
			writer.write(molecule);
		}
		return text.toString();
	}

	/** An SD record: the mol block, then the name/value data fields, then the divider. */
	static String record(String smiles, String... fields) throws Exception
	{
		StringBuilder record = new StringBuilder(molBlock(smiles));
		// Fields alternate name and value; for example, record(s, "ID", "ASP-1") adds ">
		// <ID>\nASP-1\n\n".
		for (int i = 0; i < fields.length; i += 2)
		{
			record.append("> <").append(fields[i]).append(">\n").append(fields[i + 1]).append("\n\n");
		}
		return record.append("$$$$\n").toString();
	}

	/** A folder "structures" of two mol files: ethanol with a salt (3 atoms left) and acetic acid (4 atoms). */
	static File structuresFolder(File parent) throws Exception
	{
		File structures = new File(parent, "structures");
		structures.mkdir();
		// Under default processing the ions are stripped, leaving 3 atoms.
		write(new File(structures, "a.mol"), molBlock("CCO.[Na+].[Cl-]"));
		write(new File(structures, "b.mol"), molBlock("CC(=O)O"));
		return structures;
	}

	static File write(File file, String text) throws IOException
	{
		// Overwrites any existing file; Files.writeString writes UTF-8.
		Files.writeString(file.toPath(), text);
		return file;
	}

	/** The records of an SD file, each without its divider; the file must end with a divider. */
	static List<String> records(File file) throws IOException
	{
		String text = Files.readString(file.toPath());
		// Fails loudly instead of splitting text whose last record is not closed.
		if (!text.endsWith("$$$$\n"))
		{
			throw new AssertionError("SD file does not end with a divider:\n" + text);
		}
		// Drops the final "$$$$\n" and splits on the dividers; the -1 limit keeps empty records so
		// they show up in counts. For example, "A\n$$$$\nB\n$$$$\n" gives ["A", "B"].
		return new ArrayList<String>(Arrays.asList(text.substring(0, text.length() - 5).split("\n\\$\\$\\$\\$\n", -1)));
	}

	static IAtomContainer molecule(String record) throws Exception
	{
		try (MDLV2000Reader reader = new MDLV2000Reader(new StringReader(record)))
		{
			// Parses the record's mol block into a new container.
			return reader.read(SilentChemObjectBuilder.getInstance().newAtomContainer());
		}
	}

	/** The components of the type under the container, in layout order. */
	static <T> List<T> find(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		// Depth-first: a matching container is listed before the matches inside it.
		for (Component component : container.getComponents())
		{
			if (type.isInstance(component))
			{
				found.add(type.cast(component));
			}
			if (component instanceof Container)
			{
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	static AbstractButton button(Container container, String text)
	{
		for (AbstractButton button : find(container, AbstractButton.class))
		{
			// Exact, case-sensitive text match; the first such button in layout order wins.
			if (text.equals(button.getText()))
			{
				return button;
			}
		}
		throw new AssertionError("No button " + text);
	}

	/** Waits for a showing dialog of the type, other than the one excluded. */
	static <T extends JDialog> T waitForDialog(Class<T> type, JDialog excluded) throws InterruptedException
	{
		// Polls every 50 ms for up to 200 rounds, about 10 seconds, before failing.
		for (int i = 0; i < 200; i++)
		{
			for (Window window : Window.getWindows())
			{
				// Only showing windows count, so a dialog that is hidden or disposed of is passed
				// over.
				if (type.isInstance(window) && window != excluded && window.isShowing())
				{
					return type.cast(window);
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("No dialog shown");
	}

	/** Runs the work on the event thread and waits for it. */
	static void onEventThread(Runnable work) throws Exception
	{
		// invokeAndWait waits for the work to finish, and it must not be called from the event
		// thread itself.
		SwingUtilities.invokeAndWait(work);
	}
}
