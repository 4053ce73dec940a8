/*
 * Stand-in for the java.net wizard library's Wizard, which no registry reached here serves.
 * Written from this project's callers alone: a modal dialog that walks the pages in turn.
 */
package org.netbeans.spi.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The dialog shows the sidebar image and the page titles on the left, the current page under its
 * title and description on the right with its problem text below, and Back, Next, Finish and
 * Cancel buttons.
 */
public class Wizard
{
	private String m_Title;
	private WizardPage[] m_Pages;
	private WizardPage.WizardResultProducer m_Producer;
	private WizardPage.CustomComponentListener[] m_Listeners;
	/**
	 * Nothing in this stub puts values into this map. In the wizard library, pages fill it with
	 * the values of their named components as the user edits them.
	 */
	private Map m_Settings = new HashMap();
	private int m_Current = -1;

	private JDialog m_Dialog;
	private JLabel[] m_StepLabels;
	private JLabel m_PageTitle = new JLabel();
	private JLabel m_Description = new JLabel();
	private JLabel m_ProblemLabel = new JLabel(" ");
	private CardLayout m_Cards = new CardLayout();
	private JPanel m_PagePanel = new JPanel(m_Cards);
	private JButton m_BackButton = new JButton("< Back");
	private JButton m_NextButton = new JButton("Next >");
	private JButton m_FinishButton = new JButton("Finish");
	private JButton m_CancelButton = new JButton("Cancel");

	Wizard(String title, WizardPage[] pages, WizardPage.WizardResultProducer producer)
	{
		m_Title = title;
		m_Pages = pages;
		m_Producer = producer;
		m_Listeners = new WizardPage.CustomComponentListener[pages.length];
		m_StepLabels = new JLabel[pages.length];
		for (int i = 0; i < pages.length; i++)
		{
			pages[i].m_Wizard = this;
			m_Listeners[i] = pages[i].createCustomComponentListener();
			m_StepLabels[i] = new JLabel((i + 1) + ". " + pages[i].m_Title);
			m_StepLabels[i].setFont(m_StepLabels[i].getFont().deriveFont(Font.PLAIN));
			m_PagePanel.add(pages[i], String.valueOf(i));
		}
	}

	/**
	 * Shows the wizard as a modal dialog on the first page; returns once it is closed.
	 */
	public void display()
	{
		m_Dialog = new JDialog((Frame) null, m_Title, true);
		m_Dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		m_Dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
				cancel();
			}
		});

		JPanel sidebar = new JPanel(new BorderLayout(4, 8));
		sidebar.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		JPanel steps = new JPanel(new GridLayout(0, 1));
		for (JLabel step : m_StepLabels)
		{
			steps.add(step);
		}
		sidebar.add(steps, BorderLayout.NORTH);
		Object image = UIManager.get("wizard.sidebar.image");
		if (image instanceof Image)
		{
			sidebar.add(new JLabel(new ImageIcon((Image) image)), BorderLayout.CENTER);
		}

		JPanel header = new JPanel(new GridLayout(0, 1));
		m_PageTitle.setFont(m_PageTitle.getFont().deriveFont(Font.BOLD));
		header.add(m_PageTitle);
		header.add(m_Description);
		m_ProblemLabel.setForeground(Color.RED);
		JPanel content = new JPanel(new BorderLayout(4, 4));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(header, BorderLayout.NORTH);
		content.add(m_PagePanel, BorderLayout.CENTER);
		content.add(m_ProblemLabel, BorderLayout.SOUTH);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(m_BackButton);
		buttons.add(m_NextButton);
		buttons.add(m_FinishButton);
		buttons.add(m_CancelButton);
		m_BackButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				showPage(m_Current - 1);
			}
		});
		m_NextButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				showPage(m_Current + 1);
			}
		});
		m_FinishButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				finish();
			}
		});
		m_CancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent event)
			{
				cancel();
			}
		});

		m_Dialog.add(sidebar, BorderLayout.WEST);
		m_Dialog.add(content, BorderLayout.CENTER);
		m_Dialog.add(buttons, BorderLayout.SOUTH);
		showPage(0);
		m_Dialog.pack();
		m_Dialog.setLocationRelativeTo(null);
		m_Dialog.setVisible(true);
	}

	/**
	 * Leaves the current page, then shows the page at the index, listens to its components,
	 * validates it once and gives it the keyboard focus.
	 */
	private void showPage(int index)
	{
		if (m_Current >= 0)
		{
			listen(m_Pages[m_Current], m_Current, false);
			m_StepLabels[m_Current].setFont(m_StepLabels[m_Current].getFont().deriveFont(Font.PLAIN));
		}
		m_Current = index;
		WizardPage page = m_Pages[index];
		m_StepLabels[index].setFont(m_StepLabels[index].getFont().deriveFont(Font.BOLD));
		m_PageTitle.setText(page.m_Title);
		m_Description.setText(page.m_LongDescription);
		m_Cards.show(m_PagePanel, String.valueOf(index));
		listen(page, index, true);
		page.setProblem(page.validateContents(null, null));
		page.requestFocusInWindow();
	}

	/**
	 * Starts or stops the page's listener on every component of the container that it accepts.
	 */
	private void listen(Container container, int index, boolean start)
	{
		WizardPage.CustomComponentListener listener = m_Listeners[index];
		if (listener == null)
		{
			return;
		}
		for (Component component : container.getComponents())
		{
			if (listener.accept(component))
			{
				if (start)
				{
					listener.startListeningTo(component, new WizardPage.CustomComponentNotifier(m_Pages[index]));
				}
				else
				{
					listener.stopListeningTo(component);
				}
			}
			if (component instanceof Container)
			{
				listen((Container) component, index, start);
			}
		}
	}

	/**
	 * Shows the current page's problem and switches the buttons to match.
	 */
	void update()
	{
		if (m_Current < 0)
		{
			return;
		}
		String problem = m_Pages[m_Current].m_Problem;
		boolean last = m_Current == m_Pages.length - 1;
		m_ProblemLabel.setText(problem == null ? " " : problem);
		m_BackButton.setEnabled(m_Current > 0);
		m_NextButton.setEnabled(problem == null && !last);
		m_FinishButton.setEnabled(problem == null && last);
	}

	private void finish()
	{
		WizardPage page = m_Pages[m_Current];
		if (page.allowFinish(page.m_Title, m_Settings, this) != WizardPanelNavResult.PROCEED)
		{
			return;
		}
		try
		{
			m_Producer.finish(m_Settings);
			close();
		}
		catch (WizardException e)
		{
			m_ProblemLabel.setText(e.getMessage());
		}
	}

	private void cancel()
	{
		if (m_Producer.cancel(m_Settings))
		{
			close();
		}
	}

	private void close()
	{
		listen(m_Pages[m_Current], m_Current, false);
		m_Dialog.dispose();
	}
}
