/*
 * Draws each property entry of a JList by its name alone.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.DatabaseBuilder.Properties.ComputableProperty;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Shows a ComputableProperty in a list by its name.
 */
public class PropertyListRenderer extends DefaultListCellRenderer
{
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Every list value must be a ComputableProperty, since the cast fails otherwise; only the
		// name reaches the default renderer.
		return super.getListCellRendererComponent(list, ((ComputableProperty) value).getName(), index, isSelected, cellHasFocus);
	}
}
