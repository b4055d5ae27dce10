/*
 * Shared base for cascade macros: static helpers read a frame's size, move and raise a frame,
 * compare it with the desktop, and measure the desktop left after the status bar and toolbar.
 * getValue always returns null and setValue ignores its argument.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.graphics.StatusBar;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JToolBar;

/**
 * Class to assist in cascading/tiling screen objects.
 */
public abstract class CascadeTileScreen implements WizardMacro
{
	/**
	 * Count how often a cascade has wrapped to a new column; CascadeScreen resets both at the
	 * start of each run.
	 */
	protected int xLoop = 0;
	protected int yLoop = 0;
	/**
	 * The first frame sits 30 pixels up and left of the desktop origin, and negating these offsets
	 * gives the step between cascaded frames.
	 */
	protected static final int INITIAL_X = -30;
	protected static final int INITIAL_Y = -30;

	protected static Dimension getInternalFrameSize(JInternalFrame frame)
	{
		Dimension frameSize = null;

		if (frame != null)
			frameSize = frame.getSize();
		return frameSize;
	}

	protected static void relocateInternalFrame(JInternalFrame frame, Point frameLocation)
	{
		if (frame != null) {
			frame.setLocation(frameLocation);
			frame.moveToFront();
		}
	}

	protected static void adjustInternalFrameSize(JInternalFrame frame, Dimension frameSize)
	{
		frame.setSize(frameSize);
	}

	protected static boolean fallsWithinHeight(Dimension desktop, Dimension frame)
	{
		// False when either argument is null; an equal height counts as fitting.
		return ((desktop != null && frame != null) && (desktop.height >= frame.height) ? true : false);
	}

	protected static boolean fallsWithinWidth(Dimension desktop, Dimension frame)
	{
		return ((desktop != null && frame != null) && (desktop.width >= frame.width) ? true : false);
	}

	protected static Dimension getDesktopSize()
	{
		VelsanixFrame mainFrame = Subroutine.getApplicationFrame();
		JDesktopPane desktop = mainFrame.getDesktopPane();
		StatusBar statusBar = mainFrame.getStatusBar();
		JToolBar toolBar = mainFrame.getToolBar();
		Dimension desktopSize = null;

		// A null desktop pane yields null; otherwise the bar heights come off the pane height,
		// e.g. 800 - 20 - 40 = 740.
		if (desktop != null) {
			desktopSize = desktop.getSize();
			if (statusBar != null)
				desktopSize.height -= statusBar.getSize().height;
			if (toolBar != null)
				desktopSize.height -= toolBar.getSize().height;
		}
		return desktopSize;
	}

	public String getValue()
	{
		return null;
	}

	public void setValue(String state)
	{
	}
}
