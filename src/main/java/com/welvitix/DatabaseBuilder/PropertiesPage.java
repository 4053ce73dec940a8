/*
 * Wizard page that shows a PropertiesPanel for picking the properties to compute, with its title
 * and description text looked up through ResourceManager.
 */
package com.welvitix.DatabaseBuilder;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.netbeans.spi.wizard.WizardPage;

/*  =======================================================
    Page for selecting properties to be computed from the
    chemical structures.
    ======================================================= */
public class PropertiesPage extends WizardPage {


    private static Logger m_log = LogManager.getLogger( PropertiesPage.class );

    /**
     * Constructor
     */
    public PropertiesPage() {
        super( ResourceManager.getString("PROPERTY_PAGE_TITLE") );
        setLongDescription( ResourceManager.getString("PROPERTY_PAGE_DESC") );

        JPanel mainPanel = new JPanel( new BorderLayout());
        mainPanel.add( new PropertiesPanel());

        add( mainPanel );
    }

    /*
     Validate page content.
     */
    @Override
    protected String validateContents(Component component, Object event) { 
        // Returning null tells the wizard the page has no problem, so the user can move on even
        // with no property selected.
        return null;    
    }
}
