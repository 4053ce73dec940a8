/*
 * Places windows on the screen using Swing's own relative placement.
 */
package com.welvitix.ui;

import java.awt.Component;
import java.awt.Window;

/**
 * Placement of windows on the screen.
 */
public class ScreenLayout
{
	/**
	 * Centres the window on its parent, or on the screen when the parent is null.
	 */
	public static void centerOnParent(Window window, Component parent)
	{
		window.setLocationRelativeTo(parent);
	}
}
