/*
 * Keys under which selection marks are stored as atom properties.
 */
package com.welvitix.chemicalsample;

/**
 * Selection flags that can be set on the atoms of a ChemicalSample.
 */
public enum SelFlag
{
	/**
	 * Used as the property key on IAtom.
	 */
	TSELECT1
}
