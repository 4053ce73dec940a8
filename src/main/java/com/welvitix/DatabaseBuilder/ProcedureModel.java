/*
 * Keeps the selected-procedure list to one entry per property name by overriding addElement. A new
 * element whose getPropertyName equals an existing one's brings up a yes/no dialog, and only a Yes
 * replaces the old entry with the new one, appended at the end.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.procedure.IndexElement;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * Class providing a model for the jList for the selected Procedure.
 */
public class ProcedureModel extends DefaultListModel {

    @Override
    public void addElement(Object obj) {

        IndexElement selected = (IndexElement)obj;

        for ( int index = 0; index < getSize(); index++ ) {

            IndexElement property = (IndexElement) get( index );


            if ( property.getPropertyName().equals( selected.getPropertyName() ) ) {

                // YES_OPTION and OK_OPTION are both 0, so Yes passes; No or closing the dialog
                // returns without adding anything.
                if ( JOptionPane.showConfirmDialog( null,
                        "Replace procedure used to compute property\nwith the selected procedure?",
                        "Property already selected",
                        JOptionPane.YES_NO_OPTION ) != JOptionPane.OK_OPTION ) {

                    return;
                }

                remove( index );
            }
        }

        super.addElement( obj );


    }
}
