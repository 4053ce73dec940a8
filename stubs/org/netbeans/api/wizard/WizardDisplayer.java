/*
 * Stand-in for the java.net wizard library's WizardDisplayer, written from this project's callers
 * alone.
 */
package org.netbeans.api.wizard;

import org.netbeans.spi.wizard.Wizard;

public class WizardDisplayer
{
	/**
	 * Shows the wizard as a modal dialog; returns when it is finished or cancelled.
	 */
	public static void showWizard(Wizard wizard)
	{
		// This stub's showWizard returns nothing, unlike the wizard library's, which returns the
		// object that the result producer's finish gave.
		wizard.display();
	}
}
