package com.welvitix.chemicalsample;

/**
 * A column of the atoms table holding one string for each atom.
 */
public class StringProperty
{
	private String[] m_Values;

	StringProperty(String[] values)
	{
		m_Values = values;
	}
}
