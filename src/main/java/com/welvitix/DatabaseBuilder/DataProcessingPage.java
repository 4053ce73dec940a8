/*
 * Builds the wizard page of structure clean-up and 3D options, and copies each control's state
 * into the shared static DatabaseBuilderWizard.m_ProcessingOptions whenever the user changes it.
 * The page keeps no result of its own: the wizard later passes that options object to the builder,
 * not these widgets. The 3D checkbox gates the optimize and conformation controls, whose inputs
 * start disabled. The page never reports an error, so the wizard lets the user move on at any
 * time.
 */
package com.welvitix.DatabaseBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.netbeans.spi.wizard.WizardPage;

public class DataProcessingPage extends WizardPage
{
	private JCheckBox m_create3DCB;
	private JCheckBox m_stripSaltsCB;
	private JCheckBox m_neutralizeCB;
	private JCheckBox m_hydrogensCB;
	private JCheckBox m_optimizeCB;
	private JCheckBox m_generateConformCB;
	private ConformationsPanel m_conformPanel;

	public DataProcessingPage()
	{
		super(ResourceManager.getString("PREPROCESS_PAGE_TITLE"));
		setLongDescription(ResourceManager.getString("PREPROCESS_PAGE_DESC"));
		JPanel mainPanel = new JPanel(new BorderLayout(10, 10));
		// This BoxLayout replaces the BorderLayout passed above, stacking the clean-up panel over
		// the 3D panel.
		LayoutManager layout = new BoxLayout(mainPanel, BoxLayout.Y_AXIS);
		mainPanel.setLayout(layout);
		mainPanel.add(makeGeneralPanel());
		mainPanel.add(make3DPanel());
		add(mainPanel);
	}

	/**
	 * Each checkbox writes to the options only from its ActionListener, so the options change on a
	 * click; the initial setSelected(true) of the first two boxes is not written to them here.
	 */
	protected JPanel makeGeneralPanel()
	{
		m_stripSaltsCB = new JCheckBox();
		m_stripSaltsCB.setText("Strip Salts");
		m_stripSaltsCB.setSelected(true);
		m_stripSaltsCB.addActionListener(
								new ActionListener() 
								{
									public void actionPerformed(ActionEvent e) 
									{
										DatabaseBuilderWizard.m_ProcessingOptions.m_StripSalts = m_stripSaltsCB.isSelected();
									}
								});

		m_neutralizeCB = new JCheckBox();
		m_neutralizeCB.setText("Neutralize Molecule");
		m_neutralizeCB.setSelected(true);
		m_neutralizeCB.addActionListener(
								new ActionListener() 
								{
									public void actionPerformed(ActionEvent e) 
									{
										DatabaseBuilderWizard.m_ProcessingOptions.m_Neutralize = m_neutralizeCB.isSelected();
									}
								});
		
		m_hydrogensCB = new JCheckBox();
		m_hydrogensCB.setText("Add Hydrogens");
		m_hydrogensCB.addActionListener(
						new ActionListener() 
						{
							public void actionPerformed(ActionEvent e) 
							{
								DatabaseBuilderWizard.m_ProcessingOptions.m_Hydrogens = m_hydrogensCB.isSelected();
							}
						});
		
		JPanel buttonPanel = new JPanel();
		LayoutManager layout = new BoxLayout(buttonPanel,BoxLayout.Y_AXIS);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(1,1,1,10));
		buttonPanel.setLayout(layout);
		buttonPanel.add(m_stripSaltsCB);
		buttonPanel.add(m_neutralizeCB);
		buttonPanel.add(m_hydrogensCB);

		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createTitledBorder("Clean-up Structures "));
		panel.add(buttonPanel);
		return panel;
	}

	/**
	 * A row of a label, a count spinner and a trailing label; its setEnabled override cascades so
	 * the whole row greys out together.
	 */
	class ConformationsPanel extends JPanel
	{
		JSpinner m_conformSB;
		JLabel m_selectLabel = new JLabel("Select");
		JLabel m_conformationsLabel = new JLabel("lowest energy conformations");
		
		public ConformationsPanel()
		{
			// Starts at 0 and allows whole numbers 0 to 10 in steps of 1; the spinner stays
			// disabled until 3D generation is switched on.
			SpinnerNumberModel model = new SpinnerNumberModel(0,0,10,1);
			m_conformSB = new JSpinner(model);
			m_conformSB.setEnabled(false);
			m_conformSB.addChangeListener(new ChangeListener() 
			{
				public void stateChanged(ChangeEvent e) 
				{
					SpinnerNumberModel model = (SpinnerNumberModel)m_conformSB.getModel();
					// Fires on each value change, including arrow clicks, so the options follow
					// the spinner's current number.
					DatabaseBuilderWizard.m_ProcessingOptions.m_LowestConformations = model.getNumber().intValue();
				}
			});

			JPanel confpanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			confpanel.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
			confpanel.add(m_selectLabel);
			confpanel.add(m_conformSB);
			confpanel.add(m_conformationsLabel);
			add(confpanel);
		}
		
		/**
		 * JPanel.setEnabled does not reach child components, so the labels and spinner are set
		 * explicitly to match.
		 */
		public void setEnabled(boolean enable)
		{
			super.setEnabled(enable);
			m_selectLabel.setEnabled(enable);
			m_conformSB.setEnabled(enable);
			m_conformationsLabel.setEnabled(enable);
		}

	}
	
	protected JPanel make3DPanel()
	{
		m_create3DCB = new JCheckBox();
		m_create3DCB.setText("Generate 3D Coordinates");
		m_create3DCB.setToolTipText("Generate 3D Coordinates");
		m_create3DCB.setSelected(false);
		m_create3DCB.addActionListener(
				new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						// Unchecking 3D only disables the dependent controls; their earlier values
						// stay in the options object.
						boolean enable = m_create3DCB.isSelected();
						// These fields are assigned further down this method, before the panel is
						// shown, so they are set by the time a click can arrive.
						m_optimizeCB.setEnabled(enable);
						m_generateConformCB.setEnabled(enable);
						m_conformPanel.setEnabled(enable);
						DatabaseBuilderWizard.m_ProcessingOptions.m_Generate3D = m_create3DCB.isSelected();
					}
				});

		m_optimizeCB = new JCheckBox();
		m_optimizeCB.setText("Optimize Structure");
		m_optimizeCB.setEnabled(false);
		m_optimizeCB.addActionListener(
				new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						DatabaseBuilderWizard.m_ProcessingOptions.m_Optimize = m_optimizeCB.isSelected();
					}
				});

		m_generateConformCB = new JCheckBox();
		m_generateConformCB.setText("Generate Conformations");
		m_generateConformCB.setEnabled(false);
		m_generateConformCB.addActionListener(
				new ActionListener() 
				{
					public void actionPerformed(ActionEvent e) 
					{
						DatabaseBuilderWizard.m_ProcessingOptions.m_Conformations = m_generateConformCB.isSelected();
					}
				});
		
		m_conformPanel = new ConformationsPanel();

		JPanel buttonPanel = new JPanel();
		LayoutManager layout = new BoxLayout(buttonPanel,BoxLayout.Y_AXIS);
		buttonPanel.setLayout(layout);
		buttonPanel.add(m_optimizeCB);
		buttonPanel.add(m_generateConformCB);
		buttonPanel.add(m_conformPanel);
		
		JPanel mainPanel = new JPanel();
		mainPanel.add(m_create3DCB);
		mainPanel.add(buttonPanel);
		return mainPanel;
	}

	/**
	 * Returning null marks the page valid in every state.
	 */
	protected String validateContents(Component component, Object event)
	{
		return null;
	}

}
