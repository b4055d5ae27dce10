/*
 * Draws a title as one line of 9-point label font, centred horizontally in the print object's
 * drawing area with the top of the text at the area's origin. print first recomputes position and
 * size, then reads the area's width and origin in points. A LineBreakMeasurer limited to that
 * width lays out the first line only, so any text past it is not drawn.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFPrintObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.text.AttributedString;

public class VelsanixScreenHeaderObject extends PFPrintObject {
	private String title;

	public VelsanixScreenHeaderObject(String title) {
		super();
		this.title = title;
	}

	/**
	 * print method
	 *
	 * @see com.velsanix.platform.printframework.PFPrintObject#print(java.awt.Graphics2D)
	 */
	public void print(Graphics2D g) {
		Point2D.Double p;
		double width;
		double height;
		AttributedString attributedString;

		// Calculate the position and size of the drawing area
		computePositionAndSize();

		// Compute basic drawing area
		width = getDrawingSize().getWidth().getPoints();
		height = getDrawingSize().getHeight().getPoints();

		// Draw the title
		g.setColor(Color.black);
		p = new Point2D.Double(
				getDrawingOrigin().getX().getPoints(),
				getDrawingOrigin().getY().getPoints());

		// A null or empty title draws nothing, but the colour set above stays on g.
		if (title == null || title.length() == 0) {
			return;
		}
		attributedString = new AttributedString(title);
		attributedString.addAttribute (
				TextAttribute.FONT,
				FontPropertyFile.getLabelFont().deriveFont(9f));

		LineBreakMeasurer lineBreakMeasurer = new LineBreakMeasurer (
				attributedString.getIterator(),
				new FontRenderContext(null, false, false));
		// On a 500-point width, a longer title is cut at the last break that fits.
		TextLayout layout = lineBreakMeasurer.nextLayout((float)width);

		// Centring example: width 500 and text bounds 200 give x = origin x + 150. Adding the
		// ascent to y turns the top-left origin into a baseline.
		if (layout!=null) {
			// Center the title horizontally
			layout.draw(
					g,
					(float) (p.x + ((width - layout.getBounds().getBounds().width) / 2)),
					(float) p.y + layout.getAscent());
		}
	}
}
