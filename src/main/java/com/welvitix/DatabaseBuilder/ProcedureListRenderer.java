/*
 * Draws each procedure entry of a JList as one line of text made from the procedure's name and its
 * property's name.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.procedure.IndexElement;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows an IndexElement in a list by its procedure and the property it computes.
 */
public class ProcedureListRenderer extends DefaultListCellRenderer
{
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		IndexElement procedure = (IndexElement) value;
		// For example, procedure "XLogP atom types" of property "LogP" reads "XLogP atom types
		// (LogP)".
		String text = procedure.getProcedureName() + " (" + procedure.getPropertyName() + ")";
		// The text is passed instead of the element, so the default renderer draws it with its
		// usual selection and focus colours.
		return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
	}
}
