package com.welvitix.DatabaseBuilder;

import com.welvitix.CPResource;

import java.util.Locale;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Resource locator.
 */
public class ResourceManager extends CPResource {


    private static Logger m_log = LogManager.getLogger(ResourceManager.class);

    /*
     Name of the resource bundle.
     */
    private final static String BUNDLE = "com.welvitix.DatabaseBuilder.resources.Resources";	

    /*
     One and only instance of this class.  
     */
    private static ResourceManager m_Instance  = null;

    /*
     Constructor.
     */
    private ResourceManager( Locale locale, String bundle )  {
        super( locale, bundle );
    }

    /*
     Create the instance for the default locale and bundle.
     */
    private static void initialize() {

    	// Uses the JVM default locale at the first call. Later locale changes have no effect
    	// because the instance is kept.
    	initialize( Locale.getDefault(), BUNDLE );

    }

    /*
     Create the instance if it does not exist yet.
     */
    private static void initialize(Locale locale, String bundle) {

        // Only the first call's locale and bundle take effect; later arguments are ignored.
        if ( m_Instance == null ) {

            m_Instance = new ResourceManager( locale, bundle );
        }
    }

    /**
     *  Return the one and only instance of this class.
     */
    protected static CPResource getInstance()  {
        // Returns null until getString has run once, since only initialize creates the instance.
        return m_Instance;
    }

    /*
     Convenience function to return a string through the singleton instance
     */
    public static String getString( String key ) {

    	// Lazy creation here ensures m_Instance is set before its bundle is read.
    	initialize();
        return getResourceValue(key, m_Instance.m_ResourceBundle );	 	
    }
}
