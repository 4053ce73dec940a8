/*
 * Shows two lists side by side, every available property on the left and the ones chosen for the
 * database on the right, with a column of buttons between them to move entries across. The
 * right-hand list is bound to DatabaseBuilderWizard.m_SelectedPropertyModel, a static model that
 * ReviewPage also reads, so every add or remove here changes the wizard's shared state directly.
 * Adding goes through PropertiesModel.addProperty, which skips a property already present.
 * Double-clicking a row in either list runs the matching single add or remove handler, and
 * selection listeners on each list enable only the buttons that act on that list.
 */
package com.welvitix.DatabaseBuilder;

import com.welvitix.DatabaseBuilder.Properties.ComputableProperty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/*  =======================================================
    Panel for displaying properties for inclusion in the database.
    ======================================================= */
public class PropertiesPanel extends JPanel {

    private static Logger m_log = LogManager.getLogger(PropertiesPanel.class);
    /*
     Controls
     */
    JList                  m_AllPropertiesList;
    /**
     * Set by SelectedPropertiesPanel's constructor, and m_AllPropertiesList by
     * AllPropertiesPanel's. Both are assigned when this constructor builds those panels, before
     * any button or mouse handler can read them.
     */
    JList				  m_SelectPropertiesList;
    /**
     * Unlike the other buttons, this one is created at field initialization. All buttons exist
     * before the list panels are built, and the list listeners refer to them.
     */
    private JButton        m_addButton   = new JButton();
    private JButton        m_addAllButton;
    private JButton        m_removeButton;
    private JButton        m_removeAllButton;
    private JButton        m_optionsButton;

    /**
     * Constructor building the available and selected property lists.
     */
    public PropertiesPanel() {
        super();


        m_addButton.setText( ">" );
        // Each move button starts disabled until a row is selected in one of the lists.
        m_addButton.setEnabled( false );
        m_addButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent event ) {
                addButton_actionPerformed( event );
            }
        });

        m_addAllButton = new JButton();
        m_addAllButton.setText( ">>" );
        m_addAllButton.setEnabled( false );
        m_addAllButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent event ) {
                addAllButton_actionPerformed(event);
            }}
        );
        m_removeButton = new JButton();
        m_removeButton.setText( "<" );
        m_removeButton.setEnabled( false);
        m_removeButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent event ) {
                removeButton_actionPerformed( event );
            }
        });

        m_removeAllButton = new JButton();
        m_removeAllButton.setText( "<<" );
        m_removeAllButton.setEnabled( false );
        m_removeAllButton.addActionListener( new ActionListener() {         
            public void actionPerformed( ActionEvent event ) {
                removeAllButton_actionPerformed(event);
            }
        });

        m_optionsButton = new JButton();
        m_optionsButton.setText( "Options..." );
        m_optionsButton.setEnabled( false );
        m_optionsButton.addActionListener( new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                optionsButton_actionPerformed(event);
            }
        });


        JPanel buttonPanel = new JPanel();
        LayoutManager  layout = new BoxLayout( buttonPanel, BoxLayout.Y_AXIS );
        buttonPanel.setBorder( BorderFactory.createEmptyBorder( 1, 1, 1, 10 ) );
        buttonPanel.setLayout( layout );            
        buttonPanel.add( m_addButton);
        buttonPanel.add( m_addAllButton);
        buttonPanel.add( m_removeButton);
        buttonPanel.add( m_removeAllButton );

        // Puts the full list WEST, the buttons CENTER and the chosen list EAST, with 2-pixel gaps
        // between the three regions.
        setLayout( new BorderLayout( 2, 2 ) );
        setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10));
        add(new AllPropertiesPanel(), BorderLayout.WEST);
        add(buttonPanel, BorderLayout.CENTER);
        add(new SelectedPropertiesPanel( DatabaseBuilderWizard.m_SelectedPropertyModel), BorderLayout.EAST);

    }

    class AllPropertiesPanel extends JPanel {

        AllPropertiesModel   m_AllPropertiesModel = new AllPropertiesModel();

        public AllPropertiesPanel() {

            // Construct the available properties list
            m_AllPropertiesList = new JList( m_AllPropertiesModel );
            m_AllPropertiesList.setCellRenderer( new PropertyListRenderer( ) );

            // Selecting in the available list enables both add buttons and disables both remove
            // buttons. The listener does not check whether a row is still selected, so a
            // deselection also leaves add enabled.
            m_AllPropertiesList.addListSelectionListener( new ListSelectionListener(){
                public void valueChanged( ListSelectionEvent event ) {
                    m_addButton.setEnabled( true );
                    m_addAllButton.setEnabled( true);
                    m_removeButton.setEnabled( false );
                    m_removeAllButton.setEnabled(false );
                }
            });

            m_AllPropertiesList.addMouseListener( new AllPropertiesListMouseAction() );
            JScrollPane  scrollPane = new JScrollPane( m_AllPropertiesList );
            scrollPane.setBorder( BorderFactory.createTitledBorder( "Properties") );
            scrollPane.setPreferredSize( new Dimension(150, 200 ));

            this.add( scrollPane );
        }	
    }
    class SelectedPropertiesPanel extends JPanel {

        public SelectedPropertiesPanel( PropertiesModel model ) {

            // Construct the selected properties list
            m_SelectPropertiesList = new JList( model );
            m_SelectPropertiesList.setCellRenderer( new PropertyListRenderer() );

            // Mirror image for the chosen list: after any selection change only the remove buttons
            // are enabled.
            m_SelectPropertiesList.addListSelectionListener( new ListSelectionListener(){
                public void valueChanged( ListSelectionEvent event ) {
                    m_addButton.setEnabled( false );
                    m_addAllButton.setEnabled( false);
                    m_removeButton.setEnabled( true);
                    m_removeAllButton.setEnabled(true );
                }
            });


            m_SelectPropertiesList.addMouseListener( new SelectedPropertiesListMouseAction());
            JScrollPane scrollPane = new JScrollPane( m_SelectPropertiesList );
            scrollPane.setBorder( BorderFactory.createTitledBorder("Added Properties") );
            scrollPane.setPreferredSize( new Dimension( 150, 200 ));


            add(scrollPane);
        }
    }
    /*
     Add a property to the wizard model
     */
    private void addButton_actionPerformed( ActionEvent event ) {

        // Takes every selected index, so a multi-selection adds several properties in one click.
        // With nothing selected the array is empty and nothing happens.
        int[] selected = m_AllPropertiesList.getSelectedIndices();

        for ( int i = 0; i < selected.length; i++ ) {

            ComputableProperty property = (ComputableProperty) m_AllPropertiesList.getModel().getElementAt( selected[i] );
            // addProperty checks containsProperty first, so re-adding an already chosen property
            // leaves the shared model unchanged.
            DatabaseBuilderWizard.m_SelectedPropertyModel.addProperty( property );
        }
    }
    /*
     Add all possible to the wizard model
     */
    private void addAllButton_actionPerformed( ActionEvent event ) {
        // Walks the whole available model in order. Properties already chosen are skipped by
        // addProperty, so pressing this twice adds nothing new.
        for ( int i = 0; i < m_AllPropertiesList.getModel().getSize(); i++ ) {

            ComputableProperty property = (ComputableProperty)m_AllPropertiesList.getModel().getElementAt( i );
            DatabaseBuilderWizard.m_SelectedPropertyModel.addProperty( property );
        }
    }
    /*
     Remove the selected properties from the wizard model, highest index first
     so the remaining indices stay valid
     */
    private void removeButton_actionPerformed( ActionEvent event ) {
        int[] selected = m_SelectPropertiesList.getSelectedIndices();

        // With selected indices 1 and 3, row 3 is removed first and then row 1. In the other
        // order, removing row 1 would shift the old row 3 to index 2 before its turn.
        for ( int i = selected.length - 1; i >= 0; i-- ) {
            DatabaseBuilderWizard.m_SelectedPropertyModel.removeElementAt( selected[i] );
        }
    }
    /*
     Remove all properties from the wizard model
     */
    private void removeAllButton_actionPerformed( ActionEvent event ) {
        // Clears the shared model, so ReviewPage.update will then pass an empty property list to
        // its panel.
        DatabaseBuilderWizard.m_SelectedPropertyModel.removeAllElements();
    }
    /*
     Options button handler; does nothing.
     */
    private void optionsButton_actionPerformed( ActionEvent event ) {

    }

    private class AllPropertiesListMouseAction extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {

            if ( event.getClickCount() == 2 ) {
                // The handler never reads its event argument, so null is passed. The first click
                // of the double-click has already selected the row.
                addButton_actionPerformed( null );
            }
        }
    }

    private class SelectedPropertiesListMouseAction extends MouseAdapter {
        public void mouseClicked(MouseEvent event) {

            if ( event.getClickCount() == 2 )
            {
                // Same pattern for removal: the double-clicked row is selected and goes through
                // the reverse-order loop.
                removeButton_actionPerformed( null );
            }
        }
    }
}
