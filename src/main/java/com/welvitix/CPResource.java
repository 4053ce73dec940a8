/*
 * Loads one resource bundle per instance for a locale, and looks up a key's string in any bundle
 * passed in.
 */
package com.welvitix;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Holds the resource bundle of the given name for a locale.
 */
public class CPResource
{
	protected ResourceBundle m_ResourceBundle;

	protected CPResource(Locale locale, String bundle)
	{
		m_ResourceBundle = ResourceBundle.getBundle(bundle, locale);
	}

	public static String getResourceValue(String key, ResourceBundle bundle)
	{
		// ResourceBundle.getString throws MissingResourceException when neither the bundle nor its
		// parents hold the key.
		return bundle.getString(key);
	}
}
