/*
 * Sets the Basic split pane border to light gray and gray, reporting insets of one pixel left and
 * right and none at top or bottom.
 */
package com.velsanix.platform.sirsilaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.plaf.basic.BasicBorders;

/**
 * Description:   A boundary around a split pane.
 *
 */
public class VelsanixSplitPaneBorder extends BasicBorders.SplitPaneBorder
{

	public VelsanixSplitPaneBorder()
	{
		super(Color.lightGray, Color.gray);
	}

	public Insets getBorderInsets(Component comp)
	{
		return new Insets(0, 1, 0, 1);
	}

}
