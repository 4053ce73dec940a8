/*
 * Holds one name and value pair; the name fixes the property's identity and the value can be set
 * later.
 */
package com.welvitix.chemicalsample;

/**
 * A named SD data field of a structure and its value.
 */
public class MolProperty
{
	private String m_Name;
	/**
	 * Stays null until setValue is called, so getValue and valueToString return null before that.
	 */
	private String m_Value;

	public MolProperty(String name)
	{
		m_Name = name;
	}

	public String getName()
	{
		return m_Name;
	}

	public void setValue(String value)
	{
		m_Value = value;
	}

	/**
	 * Returns the stored string, typed as Object.
	 */
	public Object getValue()
	{
		return m_Value;
	}

	public String valueToString()
	{
		return m_Value;
	}

	/**
	 * Two properties are the same when they have the same name.
	 */
	public boolean isSameAs(MolProperty property)
	{
		return m_Name.equals(property.getName());
	}
}
