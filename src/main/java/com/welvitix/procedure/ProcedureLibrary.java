/*
 * Reads the tab-separated index once per instance into a list of entries and a list of distinct
 * property names. It then wires the property list so that each selection rebuilds the procedure
 * list from those entries. The two JLists are owned here and handed out by their getters; callers
 * place them in their own layout.
 */
package com.welvitix.procedure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The procedure library, read from the index file beside this class: one procedure a line, the
 * property name and the procedure name separated by a tab. Selecting a property in the property
 * list shows its procedures in the procedure list and selects the first.
 */
public class ProcedureLibrary
{
	private static Logger m_log = LogManager.getLogger(ProcedureLibrary.class);

	/**
	 * Resolved by getResourceAsStream relative to this class's package.
	 */
	private static final String INDEX = "procedures.index";

	/**
	 * Every index line in file order, including several procedures for the same property.
	 */
	private Vector<IndexElement> m_Procedures = new Vector<IndexElement>();
	private JList m_PropertyList;
	/**
	 * Its model is replaced on each property selection and starts empty.
	 */
	private JList m_ProcedureList = new JList();

	private ProcedureLibrary()
	{
		DefaultListModel propertyNames = new DefaultListModel();
		// The reader is closed by try-with-resources; InputStreamReader decodes with the
		// platform's default charset.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(ProcedureLibrary.class.getResourceAsStream(INDEX))))
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				// The first field is the property and the second the procedure; any further fields
				// are ignored.
				String[] fields = line.split("\t");
				m_Procedures.add(new IndexElement(fields[0], fields[1]));
				// Keeps one entry per property in the order first seen; for example, three LogP
				// lines give a single LogP entry.
				if (!propertyNames.contains(fields[0]))
				{
					propertyNames.addElement(fields[0]);
				}
			}
		}
		catch (IOException e)
		{
			// After a read error the library keeps the lines read so far.
			m_log.error("Cannot read the procedure library index", e);
		}

		// Built after reading, so the list shows every property at once.
		m_PropertyList = new JList(propertyNames);
		m_PropertyList.addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent event)
			{
				// When the selection is cleared, getSelectedValue gives null, no property equals
				// it, and the procedure list becomes empty.
				showProcedures((String) m_PropertyList.getSelectedValue());
			}
		});
	}

	/**
	 * A new library, read from the index file.
	 */
	public static ProcedureLibrary getCopy()
	{
		return new ProcedureLibrary();
	}

	public JList getPropertyList()
	{
		return m_PropertyList;
	}

	public JList getProcedureList()
	{
		return m_ProcedureList;
	}

	private void showProcedures(String propertyName)
	{
		// A new model is built rather than clearing the old one, holding only entries of the
		// chosen property.
		DefaultListModel procedures = new DefaultListModel();
		for (IndexElement procedure : m_Procedures)
		{
			if (procedure.getPropertyName().equals(propertyName))
			{
				procedures.addElement(procedure);
			}
		}
		m_ProcedureList.setModel(procedures);
		// The first procedure is preselected, so a caller can take the default without a click.
		m_ProcedureList.setSelectedIndex(0);
	}
}
