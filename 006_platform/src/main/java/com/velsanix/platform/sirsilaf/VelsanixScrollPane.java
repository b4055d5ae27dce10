package com.velsanix.platform.sirsilaf;

import com.velsanix.platform.multimedia.color.ColorPropertyFile;
import com.velsanix.platform.property.StationPreference;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;

import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Description:   A custom scroll pane that can be controlled in the way we want.
 *
 *
 */
public class VelsanixScrollPane extends JScrollPane

{  
	/**
	 * Creates a scrollpane.
	 *
	 * @param view component the scrollpane will show
	 * @param vsbPolicy policy for displaying/hiding the vertical scrollbar
	 * @param hsbPolicy policy for displaying/hiding the horizontal scrollbar
	 */
	public VelsanixScrollPane(Component view, int vsbPolicy, int hsbPolicy)
	{
		setUI(new VelsanixScrollPaneUI());
		// The UIResource layout marks it as a value installed by the look and feel, not by the
		// application.
		setLayout(new VelsanixScrollPaneLayout.UIResource());
		setVerticalScrollBarPolicy(vsbPolicy);
		setHorizontalScrollBarPolicy(hsbPolicy);

		setViewport(createViewport());
		setVerticalScrollBar(createVerticalScrollBar());
		setHorizontalScrollBar(createHorizontalScrollBar());

		if (view != null)
			setViewportView(view);

		setOpaque(true);
		updateUI();

		// For right-to-left panes the view starts at its far right end.
		if (!getComponentOrientation().isLeftToRight())
			viewport.setViewPosition(new Point(Integer.MAX_VALUE, 0));

		// The viewport is transparent so the gradient painted by paint() shows behind the view.
		viewport.setOpaque(false);
	}

	/**
	 * Overriden method to create the correct viewport type.  For Scroll
	 * Panes, we just use a normal viewport.
	 *
	 * @return new JViewport created
	 */
	protected JViewport createViewport()
	{
		return new JViewport();
	}

	/**
	 * Overriden method to paint the new scroll pane background and border.  For
	 * Scroll Panes, we paint the diagonal gradient background and the slight default
	 * border.
	 *
	 * @param g graphics context to be used
	 */
	public void paint(Graphics g)
	{
		int height = getHeight();
		int width = getWidth();
		// The gradient runs from (0,0) to (width, 20) and cycles, so the color bands repeat
		// diagonally across the whole fill.
		int gradient_height = 20;

		// The color is read again on every paint, so a changed property shows on the next repaint.
		Color relativeBackgroundColor = ColorPropertyFile.get("gradientscreen.background");

		// This copy is used only to paint the children; the background goes through g.
		Graphics tmpg = getComponentGraphics(g).create();
		Graphics2D g2D = (Graphics2D) g;
		GradientPaint gradientpaint;

		// Determine if the background image is being flipped because of a Right To Left orientation
		if ( StationPreference.getLeftToRight() )
			gradientpaint = new GradientPaint(0, 0, Color.white, width, gradient_height, relativeBackgroundColor, true);
		else
			gradientpaint = new GradientPaint(0, 0, relativeBackgroundColor, width, gradient_height, Color.white, true);

		// Fill rectangle with gradient color.
		g2D.setPaint(gradientpaint);
		g2D.fillRect(0, 0, width, height);

		// Draw the top edge and the rounded top corner.
		g2D.setColor(Color.white);
		// The top edge stops 5 pixels short of the right so the stepped lines below can round off
		// the corner.
		g2D.drawLine(0, 0, width - 5, 0);
		g2D.setColor(Color.white);
		g2D.setStroke(new BasicStroke(2f,BasicStroke.CAP_ROUND,BasicStroke.JOIN_ROUND));

		if ( StationPreference.getLeftToRight() )
		{
			g2D.drawLine(width - 3, 0, width, 0);
			g2D.drawLine(width - 2, 1, width, 1);
			g2D.drawLine(width - 1, 2, width, 2);
			g2D.drawLine(width, 3, width, 3);
		}
		else
		{
			g2D.drawLine(0, 0, 3, 0);
			g2D.drawLine(0, 1, 2, 1);
			g2D.drawLine(0, 2, 1, 2);
			g2D.drawLine(0, 3, 0, 3);
		}
		
		// After rounded corner is painted, reset stroke to 1.
		g2D.setStroke(new BasicStroke(1f));

		// Paint all the children.
		paintChildren(tmpg);
		tmpg.dispose();
	}
}
