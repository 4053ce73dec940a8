/*
 * Supplies a Swing list model preloaded with five ComputableProperty objects, in the order LogP,
 * HBondAcceptor, HBondDonor, MolWeight, RotatableBonds, and lets callers read an entry back as its
 * property type.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.DatabaseBuilder.Properties.ComputableProperty;
import com.welvitix.DatabaseBuilder.Properties.HBondAcceptor;
import com.welvitix.DatabaseBuilder.Properties.HBondDonor;
import com.welvitix.DatabaseBuilder.Properties.LogP;
import com.welvitix.DatabaseBuilder.Properties.MolWeight;
import com.welvitix.DatabaseBuilder.Properties.RotatableBonds;

import javax.swing.DefaultListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AllPropertiesModel  extends DefaultListModel
{
	// log4j2 logger object
	private static Logger m_log = LogManager.getLogger(AllPropertiesModel.class);

	AllPropertiesModel()
	{
		addElement(new LogP());
		addElement(new HBondAcceptor());
		addElement(new HBondDonor());
		addElement(new MolWeight());
		addElement(new RotatableBonds());
	}

	/**
	 * Casts entry i back to ComputableProperty; an index outside 0..size()-1 throws from
	 * DefaultListModel.
	 */
	public ComputableProperty getProperty(int i) 
	{
		return (ComputableProperty)getElementAt(i);
	}
}
