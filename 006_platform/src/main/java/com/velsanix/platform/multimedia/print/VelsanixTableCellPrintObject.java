/*
 * Draws one table cell's text, taken from the wrapped object's toString, in the label font and
 * wrapped to the cell's drawing width. print lays out one line at a time and steps down by each
 * line's height. It right-aligns each line when StationPreference reports a right-to-left layout.
 * getText returns the same text without drawing it, or an empty string when there is no object.
 */
package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.property.StationPreference;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.text.AttributedString;

/**
 * <p>
 * The VelsanixTableCellPrintObject prints the text of a table cell.</p><br>
 */
public class VelsanixTableCellPrintObject extends PFPrintObject {

	/**
	 * May be null; then print draws nothing and getText returns an empty string.
	 */
	private Object object;

	/**
	 * Construct a Table Cell PFPrintObject with the given object.
	 * 
	 * @param object the object to contain in the cell
	 */
	public VelsanixTableCellPrintObject(Object object) {
		super();
		this.object = object;
	}

	/**
	 * @see com.velsanix.platform.printframework.PFPrintObject#print(java.awt.Graphics2D)
	 */
	public void print(Graphics2D g_2D) {
		// Must run first so that the drawing origin and size read below are current.
		computePositionAndSize();
		double x1 = getDrawingOrigin().getX().getPoints();
		double y1 = getDrawingOrigin().getY().getPoints();
		double targetWidth = getDrawingSize().getWidth().getPoints();
		String text = (object != null) ? object.toString() : null;

		g_2D.setColor(Color.black);

		if ((text != null) && (text.length() > 0)) {

			Point2D.Double position = new Point2D.Double(x1, y1);
			AttributedString as = new AttributedString(text);
			Font labelFont = FontPropertyFile.getLabelFont();
			as.addAttribute(TextAttribute.FONT, labelFont);
			// The null transform, with antialiasing and fractional metrics off, fixes the metrics
			// used for line breaks whatever the target Graphics2D is.
			LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(),
					new FontRenderContext(null, false, false));
			TextLayout layout;

			while ((layout = measurer.nextLayout((float) targetWidth)) != null) {
				// Moving down by the ascent first puts y on the baseline, which is the point
				// TextLayout.draw expects.
				position.y += layout.getAscent();
				if (StationPreference.getLeftToRight())
					layout.draw(g_2D, (float) position.x, (float) position.y);
				else
					layout.draw(g_2D, (float) (position.x + targetWidth
							- layout.getBounds().getBounds().width), (float) position.y);
				// Descent plus leading brings y to the top of the next wrapped line.
				position.y += layout.getDescent() + layout.getLeading();
			}
		}
	}

	public String getText() {
		if (object != null)
			return object.toString();
		else
			return "";
	}
}
