/*
 * Lets the user build a list of procedures by picking entries from two library lists, a property
 * list and a procedure list taken from a ProcedureLibrary copy, and moving them into a third list
 * backed by the caller's ProcedureModel. The Add button and a double-click in either library list
 * both call addProperty, which appends the procedure list's current selection. Remove and a
 * double-click in the lower list call removeProperty. Selection listeners on all three lists
 * toggle the two buttons so that only the action for the list last selected in is enabled.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.procedure.IndexElement;
import com.welvitix.procedure.ProcedureLibrary;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ProcedureLibraryPanel extends JPanel {

    private static final long serialVersionUID = 1L;


    /**
     * Must stay declared before the two scroll-pane fields. Field initializers run in textual
     * order, and createPropertyListPane and createProcedureListPane both read procLibrary, which
     * would still be null if it came later.
     */
    private ProcedureLibrary procLibrary = ProcedureLibrary.getCopy();
    private JScrollPane m_PropertyCol    = createPropertyListPane();
    private JScrollPane m_ProcedureCol   = createProcedureListPane();
    private JScrollPane m_SelectedCol;
    private JList       m_SelectedList;

    private JButton addButton;
    private JButton delButton;

    public ProcedureLibraryPanel( ProcedureModel procedureModel ) {

        JPanel buttonPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT));

        addButton = new JButton( "Add" );
        addButton.addActionListener(new AbstractAction() {
            @Override
            public void actionPerformed( ActionEvent event ) {
                addProperty();
            }
        });


        delButton = new JButton( "Remove" );
        delButton.addActionListener( new AbstractAction() {
            @Override
            public void actionPerformed( ActionEvent event ) {
                removeProperty();
            }
        });
        // Starts disabled because nothing in the selected list is chosen yet; the selection
        // listener on that list turns it on.
        delButton.setEnabled( false );

        buttonPanel.add( addButton );
        buttonPanel.add( delButton );


        // Our list.     
        m_SelectedList = new JList( procedureModel );
        m_SelectedList.setCellRenderer( new ProcedureListRenderer() );

        m_SelectedCol = new JScrollPane( m_SelectedList );
        m_SelectedCol.setBorder( BorderFactory.createTitledBorder( "Selected Properties") );
        m_SelectedCol.setPreferredSize( new Dimension( 195, 60));


        // Selecting in the chosen list disables Add and enables Remove only while at least one row
        // is selected, so clearing the selection disables Remove again.
        m_SelectedList.addListSelectionListener( new ListSelectionListener(){
            public void valueChanged( ListSelectionEvent event ) {
                addButton.setEnabled( false );
                delButton.setEnabled( m_SelectedList.getSelectedIndices().length > 0);
            }
        });


        m_SelectedList.addMouseListener( new SelectedListMouseAction() );

        // Any selection change in the procedure library list, including a deselection, re-enables
        // Add and disables Remove.
        procLibrary.getProcedureList().addListSelectionListener( new ListSelectionListener(){
            public void valueChanged( ListSelectionEvent event ) {
                addButton.setEnabled( true );
                delButton.setEnabled( false );
            }
        });

        // The property list gets the same button handling, though Add still takes its element from
        // the procedure list.
        procLibrary.getPropertyList().addListSelectionListener( new ListSelectionListener(){
            public void valueChanged( ListSelectionEvent event ) {
                addButton.setEnabled( true );
                delButton.setEnabled( false );
            }
        });


        JPanel procPanel = new JPanel( new BorderLayout( 2, 2));
        procPanel.add( m_PropertyCol, BorderLayout.WEST );
        procPanel.add( m_ProcedureCol, BorderLayout.EAST );

        JPanel propPanel = new JPanel( new BorderLayout( 2, 2));
        propPanel.add( m_SelectedCol, BorderLayout.CENTER);


        JPanel  mainPanel = new JPanel( new BorderLayout( 4, 4));
        // The BorderLayout passed to the constructor is replaced here. BoxLayout must be given the
        // container it lays out, so it can only be built once mainPanel exists. The three children
        // stack top to bottom: library lists, buttons, then the selected list.
        LayoutManager layout  = new BoxLayout( mainPanel, BoxLayout.Y_AXIS);
        mainPanel.setLayout( layout );
        mainPanel.setPreferredSize( new Dimension( 400, 240));
        mainPanel.add( procPanel);
        mainPanel.add( buttonPanel);
        mainPanel.add( propPanel);



        add( mainPanel );

    }

    protected void addProperty() {

        // Reads the procedure list's selection even when reached from a double-click in the
        // property list. The model's addElement may ask the user before replacing an entry with
        // the same property name.
        IndexElement selectedProcedure = (IndexElement)procLibrary.getProcedureList().getSelectedValue();
        ProcedureModel model = (ProcedureModel)m_SelectedList.getModel();
        model.addElement( selectedProcedure );
    }

    protected void removeProperty() {

        // getSelectedIndex returns -1 when nothing is selected, so the guard leaves the model
        // untouched. Only the first selected row is removed, even when several are selected.
        int index = m_SelectedList.getSelectedIndex();
        if ( index < 0 ) {
            return;
        }
        IndexElement selected = (IndexElement) m_SelectedList.getModel().getElementAt(index);
        if ( selected != null ) {

            ProcedureModel model = (ProcedureModel) m_SelectedList.getModel();
            model.removeElement( selected );
        }
    }

    /*
     Scroll pane holding the procedure list.
     */
    protected JScrollPane createProcedureListPane() {       

        JScrollPane procSP  = new JScrollPane( procLibrary.getProcedureList() );
        procSP.setBorder( BorderFactory.createTitledBorder( "Procedure ") );
        procSP.setPreferredSize( new Dimension( 195, 60));


        // Double-clicking an entry here calls addProperty through ProcedureListMouseAction.
        procLibrary.getProcedureList().addMouseListener( new ProcedureListMouseAction() );

        return procSP;
    }

    protected JScrollPane createPropertyListPane() {

        JScrollPane propSP = new JScrollPane( procLibrary.getPropertyList() );
        propSP.setBorder( BorderFactory.createTitledBorder( "Property ") );
        propSP.setPreferredSize( new Dimension( 195, 60));

        procLibrary.getPropertyList().addMouseListener( new PropertyListMouseAction() );


        return propSP;
    }


    private class ProcedureListMouseAction extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent event) {

            // getClickCount is 2 on the second click of a double-click. The first click has
            // already selected the row, so addProperty sees it as the current selection.
            if ( event.getClickCount() == 2 ) {
                addProperty();
            }
        }
    }

    private class PropertyListMouseAction extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent event) {

            if ( event.getClickCount() == 2 ) {
                addProperty();
            }
        }
    }

    private class SelectedListMouseAction extends MouseAdapter {
        @Override
        public void mouseClicked(MouseEvent event) {

            // Double-click removal works the same way: the first click has already selected the
            // row that removeProperty reads.
            if ( event.getClickCount() == 2 ) {
                removeProperty();
            }
        }
    }

}
