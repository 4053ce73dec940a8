/*
 * Sets a selection flag on one atom by storing it as a property of that atom.
 */
package com.welvitix.chemicalsample;

import com.welvitix.chemicalsample.datadictionary.PartRef;

/**
 * The selection flags of the atoms; each flag is kept on the atom it is set on.
 */
public class DFlagProperty
{
	public void setSelectionFlag(PartRef partRef, SelFlag flag)
	{
		// The flag is stored as Boolean.TRUE; deleteSelectedObjects tests only that some value is
		// present.
		partRef.getAtom().setProperty(flag, Boolean.TRUE);
	}
}
