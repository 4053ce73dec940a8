/*
 * Stand-in for the java.net wizard library's WizardPage, which no registry reached here serves.
 * Written from this project's pages alone, with only the members that they call.
 */
package org.netbeans.spi.wizard;

import java.awt.Component;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * One page of a wizard: a panel, stacking what is added to it from top to bottom, with a title, a
 * long description and a problem text. While a problem is set, the wizard keeps Next and Finish
 * off.
 */
public abstract class WizardPage extends JPanel
{
	String m_Title;
	String m_LongDescription = "";
	String m_Problem;
	Wizard m_Wizard;

	public WizardPage(String title)
	{
		m_Title = title;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setFocusable(true);
	}

	public static Wizard createWizard(String title, WizardPage[] pages, WizardResultProducer producer)
	{
		return new Wizard(title, pages, producer);
	}

	public void setLongDescription(String description)
	{
		m_LongDescription = description;
	}

	/**
	 * The listener that tells the wizard of the user's input in this page's components, or null.
	 */
	protected CustomComponentListener createCustomComponentListener()
	{
		// With null, this stub watches none of the page's components, so validateContents runs
		// only when the page is shown. The wizard library watches standard Swing components by
		// itself.
		return null;
	}

	/**
	 * The problem that keeps the user from going on, or null when there is none.
	 */
	protected String validateContents(Component component, Object event)
	{
		return null;
	}

	public WizardPanelNavResult allowFinish(String stepName, Map settings, Wizard wizard)
	{
		return WizardPanelNavResult.PROCEED;
	}

	protected void setProblem(String problem)
	{
		m_Problem = problem;
		if (m_Wizard != null)
		{
			m_Wizard.update();
		}
	}

	public static abstract class CustomComponentListener
	{
		public abstract boolean accept(Component component);

		public abstract void startListeningTo(Component component, CustomComponentNotifier notifier);

		public abstract void stopListeningTo(Component component);

		public abstract Object valueFor(Component component);
	}

	/**
	 * Validates its page again whenever the user's input is received.
	 */
	public static class CustomComponentNotifier
	{
		private WizardPage m_Page;

		CustomComponentNotifier(WizardPage page)
		{
			m_Page = page;
		}

		public void userInputReceived(Component component, Object event)
		{
			m_Page.setProblem(m_Page.validateContents(component, event));
		}
	}

	public interface WizardResultProducer
	{
		Object finish(Map settings) throws WizardException;

		boolean cancel(Map settings);
	}
}
