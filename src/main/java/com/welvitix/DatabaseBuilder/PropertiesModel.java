package com.welvitix.DatabaseBuilder;

import com.welvitix.DatabaseBuilder.Properties.ComputableProperty;

import javax.swing.DefaultListModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Model holding a column's worth of properties.
 */
public class PropertiesModel extends DefaultListModel {


    private static Logger m_log = LogManager.getLogger(PropertiesModel.class);

    /*
     Constructor.
     */
    public PropertiesModel() {

    }

    /*
     Add the specified property if absent
     */
    public void addProperty( ComputableProperty property ) {

        // Duplicates are judged by ComputableProperty.isSameAs, not equals, so an equivalent
        // second instance is ignored.
        if ( containsProperty( property ) == false ) {
            addElement( property );
        }
    }

    /*
     Remove the specified property.
     */
    public void removeProperty( ComputableProperty property ) {
        // DefaultListModel.removeElement matches with equals, unlike the isSameAs check used when
        // adding.
        this.removeElement( property );
    }
    /*
     Remove a property specified by it's row index. 
     */
    public void removeProperty( int rowIndex ) {
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
        this.removeElementAt( rowIndex );

    }
    /*
     Predicate checking for a property.
     */
    public boolean containsProperty( ComputableProperty property )  {

        int count = this.getSize();
        for ( int i = 0; i < count; i++ ) {
            ComputableProperty current = getProperty( i );

            // Every element is cast to ComputableProperty, so the model must hold only those.
            if ( current.isSameAs( property )) {
                return true;
            }
        }

        return false;
    }

    /*
     Return row data at specified index.
     */
    public ComputableProperty getProperty( int rowIndex ) {

        return (ComputableProperty)getElementAt( rowIndex );
    }
}
