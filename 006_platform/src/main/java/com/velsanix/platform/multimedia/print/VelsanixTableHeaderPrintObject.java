/*
 * Prints a table header string in the bold form of the label font, wrapped to the header's drawing
 * width. print steps down line by line from the drawing origin, and right-aligns each line when
 * StationPreference reports a right-to-left layout. A null or empty header draws nothing.
 * getHeaderText hands back the string exactly as it was given.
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
 * The VelsanixTableHeaderPrintObject prints a table header in bold.</p><br>
 */
public class VelsanixTableHeaderPrintObject extends PFPrintObject {
	/**
	 * Returned unchanged by getHeaderText, even when it is null.
	 */
	private String header;

	/**
	 * Construct a Table Header PFPrintObject with given header.
	 * 
	 * @param header the string to print
	 */
	public VelsanixTableHeaderPrintObject(String header) {
		super();
		this.header = header;
	}

	/**
	 * @see com.velsanix.platform.printframework.PFPrintObject#print(java.awt.Graphics2D)
	 */
	public void print(Graphics2D g_2D) {
		// Must run first so that the drawing origin and size read below are current.
		computePositionAndSize();
		double x1 = getDrawingOrigin().getX().getPoints();
		double y1 = getDrawingOrigin().getY().getPoints();
		double width = getDrawingSize().getWidth().getPoints();
		double height = getDrawingSize().getHeight().getPoints();

		g_2D.setColor(Color.black);

		if ((header != null) && (header.length() > 0)) {
			Point2D.Double position = new Point2D.Double(x1, y1);
			AttributedString as = new AttributedString(header);
			Font labelFont = FontPropertyFile.getLabelFont();
			// deriveFont(Font.BOLD) keeps the label font's family and size and changes only its
			// style.
			as.addAttribute(TextAttribute.FONT, labelFont.deriveFont(Font.BOLD));
			LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(),
					new FontRenderContext(null, false, false));
			TextLayout layout;

			// nextLayout returns null once all the text is used, and each call takes as many
			// characters as fit in width points.
			while ((layout = measurer.nextLayout((float) width)) != null) {
				// Adding the ascent before drawing puts y on the baseline that TextLayout.draw
				// needs.
				position.y += layout.getAscent();
				// Right to left offsets each line by width minus the line's pixel width. A 40-wide
				// line in an 80-wide header starting at x 0 is drawn at x 40.
				if (StationPreference.getLeftToRight())
					layout.draw(g_2D, (float) position.x, (float) position.y);
				else
					layout.draw(g_2D, (float) (position.x + width
							- layout.getBounds().getBounds().width), (float) position.y);
				// Descent plus leading moves y down to where the next line's ascent begins.
				position.y += layout.getDescent() + layout.getLeading();
			}
		}
	}

	public String getHeaderText() {
		return header;
	}

}
