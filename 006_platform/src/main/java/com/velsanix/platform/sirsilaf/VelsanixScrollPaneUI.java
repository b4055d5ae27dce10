package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.property.StationPreference;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.basic.BasicScrollPaneUI;

/**
 * Description:   Scroll pane UI that paints no viewport border and uses empty
 *                borders, so that all scroll panes look the same.
 *
 */
public class VelsanixScrollPaneUI extends BasicScrollPaneUI
{

	public VelsanixScrollPaneUI()
	{
	}


	/**
	 * Overridden to prevent the painting of a border around the viewport of the ScrollPane.
	 * @param g an instance of Graphics.
	 * @param jc the JComponent in the UI.
	 */
	public void paint(Graphics g, JComponent jc)
	{
	}

	/**
	 * Overridden to install empty borders and the scroll pane colors and font.
	 * This method is invoked by installUI() when the updateUI() method in JScrollPane has been invoked.
	 * @param scrollpane the JScrollPane to be used.
	 */
	protected void installDefaults(JScrollPane scrollpane)
	{
		// The empty borders are registered under these keys first so installBorder can look them
		// up; installBorder only sets a border when the pane has none or a UIResource one.
		UIManager.put("velsanixScrollPane.viewportBorder", new EmptyBorder(0,0,0,0));
		UIManager.put("velsanixScrollPane.border", new EmptyBorder(0,0,0,0));
		LookAndFeel.installBorder(scrollpane, "velsanixScrollPane.border");
		LookAndFeel.installColorsAndFont(scrollpane, "ScrollPane.background", "ScrollPane.foreground", "ScrollPane.font");
		// Set directly, so the layout sees zero viewport border insets.
		scrollpane.setViewportBorder(new EmptyBorder(0,0,0,0));
	}

	/**
	* This method returns the minimum size based on the bounds of the frame.
	* @param c the JComponent in the UI.
	*/
	public Dimension getMinimumSize(JComponent c)
	{
		// Min size dependent on orientation
		if ( StationPreference.getLeftToRight() )
			return new Dimension(50, 0);
		else
			return new Dimension(StationPreference.getApplicationFrameSize().width - 50, 0);
	}

}
