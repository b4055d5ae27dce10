package com.velsanix.platform.printframework;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * A horizontal line across the drawing area. It is drawn along the top edge of that area, or
 * along its bottom edge when sticky to the bottom.
 */
public class PFLine extends PFPrintObject {
	public static final int STICKY_TOP = 3;
	public static final int STICKY_BOTTOM = 4;

	private int horizontalSticky = STICKY_TOP;

	public PFLine() {
		super();
	}

	public void setHorizontalSticky(int horizontalSticky) {
		this.horizontalSticky = horizontalSticky;
	}

	public void print(Graphics2D g) {
		computePositionAndSize();
		double x = getDrawingOrigin().getX().getPoints();
		double y = getDrawingOrigin().getY().getPoints();
		double width = getDrawingSize().getWidth().getPoints();

		if (horizontalSticky == STICKY_BOTTOM) {
			y += getDrawingSize().getHeight().getPoints();
		}
		g.setColor(Color.black);
		g.setStroke(new BasicStroke(0.5f));
		g.draw(new Line2D.Double(x, y, x + width, y));
	}
}
