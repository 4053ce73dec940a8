/*
 * Stand-in for the java.net wizard library's WizardException, written from this project's callers
 * alone.
 */
package org.netbeans.spi.wizard;

/**
 * Thrown when a wizard cannot finish; the wizard shows the message and stays open.
 */
public class WizardException extends Exception
{
	public WizardException(String message)
	{
		super(message);
	}
}
