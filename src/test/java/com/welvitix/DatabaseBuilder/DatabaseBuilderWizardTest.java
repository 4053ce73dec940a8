/*
 * Drives the wizard dialog from choosing an SD file to opening the database builder. Each user
 * action runs through onEventThread, so checks of enabled states afterwards see its effects.
 * Components are found by type and by layout order.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.welvitix.ui.FileBrowsePanel;

import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatabaseBuilderWizardTest
{
	@TempDir
	File m_Folder;

	@Test
	void wizardWalksFromTheDataSourceToTheDatabaseBuilder() throws Exception
	{
		File sdf = write(new File(m_Folder, "input.sdf"), record(ASPIRIN));
		// Shown from the event thread; waitForDialog then polls until the dialog appears.
		SwingUtilities.invokeLater(() -> new DatabaseBuilderWizard(null).show());
		JDialog wizard = waitForDialog(JDialog.class, null);
		assertEquals("Database Builder", wizard.getTitle());
		assertNotNull(UIManager.get("wizard.sidebar.image"));
		AbstractButton next = button(wizard, "Next >");
		AbstractButton finish = button(wizard, "Finish");
		assertFalse(next.isEnabled());
		// String.valueOf covers labels whose text is null.
		assertTrue(find(wizard, JLabel.class).stream().anyMatch(label -> String.valueOf(label.getText()).startsWith("Specify a SDF file")));
		DataSourcePage dataSource = find(wizard, DataSourcePage.class).get(0);
		assertEquals(2, find(dataSource, FileBrowsePanel.class).size());

		// The first text field of the data source page is the structure file path.
		JTextField structureFile = find(dataSource, JTextField.class).get(0);
		onEventThread(() -> {
			structureFile.setText(sdf.getPath());
			// Enter in the field notifies the page through FileBrowsePanel's forwarding, which
			// enables Next.
			structureFile.postActionEvent();
		});
		assertTrue(next.isEnabled());
		onEventThread(() -> {
			next.doClick();
			next.doClick();
			// Three clicks move through the pages to the summary.
			next.doClick();
		});
		List<JTextArea> sources = find(wizard, JTextArea.class);
		// The summary may be filled after the clicks return, so the loop polls 100 times at 50 ms,
		// 5 seconds in all.
		for (int i = 0; i < 100 && !sources.get(0).getText().contains(sdf.getPath()); i++)
		{
			Thread.sleep(50);
		}
		// Only the SD file is listed, since no folder was chosen.
		assertEquals(sdf.getPath() + "\n", sources.get(0).getText());
		assertFalse(finish.isEnabled());

		List<JTextField> fields = find(wizard, JTextField.class);
		// In layout order, the name and location fields are the last two text fields.
		JTextField name = fields.get(fields.size() - 2);
		JTextField location = fields.get(fields.size() - 1);
		onEventThread(() -> {
			name.setText("lib");
			location.setText(m_Folder.getPath());
			location.postActionEvent();
		});
		assertTrue(finish.isEnabled());
		onEventThread(() -> finish.doClick());
		DatabaseBuilder builder = waitForDialog(DatabaseBuilder.class, null);
		// Finish opens the builder and disposes of the wizard.
		assertFalse(wizard.isDisplayable());
		onEventThread(() -> builder.dispose());
	}
}
