/*
 * Pairs a property name with the name of a procedure that computes it, as read from one line of
 * the index.
 */
package com.welvitix.procedure;

/**
 * One procedure of the procedure library and the property that it computes.
 */
public class IndexElement
{
	private String m_PropertyName;
	private String m_ProcedureName;

	/**
	 * Arguments come in the same order as the index file's columns, property first.
	 */
	public IndexElement(String propertyName, String procedureName)
	{
		m_PropertyName = propertyName;
		m_ProcedureName = procedureName;
	}

	public String getPropertyName()
	{
		return m_PropertyName;
	}

	public String getProcedureName()
	{
		return m_ProcedureName;
	}

	/**
	 * The library's procedure list shows each procedure by its name.
	 */
	public String toString()
	{
		return m_ProcedureName;
	}
}
