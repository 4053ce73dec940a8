/*
 * Checks that the procedure library panel copies chosen procedures into a ProcedureModel by button
 * or double click. It also checks that the panel asks before replacing a procedure for a property
 * already present, and that it removes entries. Confirmations are answered from a helper thread,
 * because the Add click waits while the dialog is open.
 */
package com.welvitix.DatabaseBuilder;

import static com.welvitix.DatabaseBuilder.TestStructures.*;
import static org.junit.jupiter.api.Assertions.*;

import com.welvitix.procedure.IndexElement;

import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ProcedureLibraryPanelTest
{
	/** Answers the next confirmation dialog with the button, from another thread. */
	private void answer(String buttonText)
	{
		// Must be started before the click that opens the dialog, since that click blocks the
		// calling thread until the dialog is answered.
		new Thread(() -> {
			try
			{
				// The panel sits in no window, so the first showing JDialog is the confirmation.
				JDialog dialog = waitForDialog(JDialog.class, null);
				SwingUtilities.invokeLater(() -> button(dialog, buttonText).doClick());
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		}).start();
	}

	private String procedureOf(ProcedureModel model, int index)
	{
		return ((IndexElement) model.get(index)).getProcedureName();
	}

	@Test
	void proceduresMoveIntoTheModelAndOneForTheSamePropertyReplacesOnlyWhenConfirmed()
	{
		ProcedureModel model = new ProcedureModel();
		ProcedureLibraryPanel panel = new ProcedureLibraryPanel(model);
		List<JList> lists = find(panel, JList.class);
		JList properties = lists.get(0);
		JList procedures = lists.get(1);
		// In layout order the lists are properties, their procedures and the model's contents.
		JList selected = lists.get(2);

		properties.setSelectedValue("LogP", false);
		// Add takes the preselected procedure, the first one listed for LogP.
		button(panel, "Add").doClick();
		properties.setSelectedValue("Molecular Weight", false);
		// A click count of 2 makes this a double click, which adds in the same way as the Add
		// button.
		properties.dispatchEvent(new MouseEvent(properties, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		assertEquals(2, model.size());
		assertEquals("Ghose-Crippen atom contributions", procedureOf(model, 0));

		properties.setSelectedValue("LogP", false);
		procedures.setSelectedIndex(1);
		answer("No");
		button(panel, "Add").doClick();
		// Answering No keeps the original LogP procedure in place.
		assertEquals(2, model.size());
		assertEquals("Ghose-Crippen atom contributions", procedureOf(model, 0));

		answer("Yes");
		button(panel, "Add").doClick();
		assertEquals(2, model.size());
		// Yes replaces it, and the new entry ends up after Molecular Weight, at index 1.
		assertEquals("XLogP atom types", procedureOf(model, 1));

		selected.setSelectedIndex(0);
		button(panel, "Remove").doClick();
		assertEquals(1, model.size());
		// Removing index 0 drops Molecular Weight and leaves the replacement LogP procedure.
		assertEquals("XLogP atom types", procedureOf(model, 0));
	}
}
