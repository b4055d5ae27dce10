/*
 * Draws a label and tracks which label has focus. In preview mode, print outlines the area plus
 * its margins with a rounded rectangle, drawn thicker for the focused label, and marks the content
 * area with a red dashed box. The children are then painted clipped to the content area. A static
 * field records the one focused label, so focusing a label first unfocuses the previous holder.
 * Each change is reported to the parent LPLabelSet.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.printframework.PFPrintObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

public class LPLabel extends PFPrintObject {

    /**
     * Corner arc size in the same point units as the drawing coordinates.
     */
    private static final double m_cornerRadius  = 15;
    private static LPLabel      m_havingFocus;
    private boolean             m_hasFocus      = false;

    public void print(Graphics2D g) {
	// Position and size are computed before the bounds are read, so the outline and clip match the
	// current layout.
	computePositionAndSize();
	// Bounds
	double x = getDrawingOrigin().getX().getPoints();
	double y = getDrawingOrigin().getY().getPoints();
	double width = getDrawingSize().getWidth().getPoints();
	double height = getDrawingSize().getHeight().getPoints();
	Rectangle2D.Double rect = new Rectangle2D.Double(x, y, width, height);
	// If it's in preview mode
	if (Util.isPreviewMode(g)) {
	    // Margins
	    double leftMargin = getLeftMargin().getPoints();
	    double rightMargin = getRightMargin().getPoints();
	    double topMargin = getTopMargin().getPoints();
	    double bottomMargin = getBottomMargin().getPoints();
	    // Draw surrounding rounded rectangle
	    RoundRectangle2D.Double rrect = new RoundRectangle2D.Double(x - leftMargin, y - topMargin, width + leftMargin + rightMargin, height + topMargin
		    + bottomMargin, m_cornerRadius, m_cornerRadius);
	    g.setColor(Color.black);
	    // Check wether this label has focus
	    if (hasFocus())
		g.setStroke(new BasicStroke(3));
	    else
		g.setStroke(new BasicStroke(1));
	    g.draw(rrect);
	    // Draw dashed rectangle
	    g.setColor(Color.red);
	    float dash[] = { 3, 2 };
	    g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.0f)); // Dashes
	    g.draw(rect);
	}
	// Save clip
	Shape savedClip = g.getClip();
	// Set clip to the shape
	g.clip(rect);
	// Print content
	printChildren(g);
	// Restore clip
	g.setClip(savedClip);
    }

    /**
     * If this label already holds focus, focusing it again first unfocuses it, so the parent sees
     * false and then true. The parent must be an LPLabelSet or the cast fails.
     */
    void setFocus(boolean focus) {
	if (focus) {
	    if (m_havingFocus != null)
		m_havingFocus.setFocus(false);
	    m_havingFocus = this;
	} else {
	    if (m_havingFocus == this)
		m_havingFocus = null;
	}
	m_hasFocus = focus;
	// Notify the label set this label has been targeted
	((LPLabelSet) getParent()).setFocus(m_hasFocus);
    }

    boolean hasFocus() {
	return m_hasFocus;
    }

}
