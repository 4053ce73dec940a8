/*
 * Stand-in for the java.net wizard library's WizardPanelNavResult, written from this project's
 * callers alone.
 */
package org.netbeans.spi.wizard;

/**
 * What a page answers when the user asks to finish.
 */
public enum WizardPanelNavResult
{
	PROCEED,
	REMAIN_ON_PAGE
}
