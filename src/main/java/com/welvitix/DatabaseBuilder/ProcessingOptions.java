package com.welvitix.DatabaseBuilder;

/*
 * Class providing options to control the structure processing flow.
 */
public class ProcessingOptions {

	/**
	 * Only salt stripping is on by default; every other processing step starts off.
	 */
	public boolean m_StripSalts   = true;
	public boolean m_Neutralize   = false;
	public boolean m_Hydrogens	  = false;
	public boolean m_Optimize	 = false;
	public boolean m_Conformations = false;
	public int     m_LowestConformations = 10;	
	public boolean m_Generate3D    = false;
}
