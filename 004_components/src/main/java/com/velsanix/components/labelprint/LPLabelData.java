/*
 * Holds the text area of one label and builds its logical lines from a label layout. generate
 * sizes the area to the label minus twice each inside margin, then adds one logical line per
 * layout line, linked to the last line that was kept. It runs only once after it succeeds.
 * setDisplayableEntry must be called before generate for the entry to be passed to the lines.
 */
package com.velsanix.components.labelprint;

import com.velsanix.cat.displaypolicy.DisplayableEntry;
import com.velsanix.components.lbdesign.LabelInfo;
import com.velsanix.components.lbdesign.LabelLine;
import com.velsanix.components.lbdesign.LabelSize;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFTenthmmUnit;

import java.awt.Font;
import java.awt.Graphics2D;

public class LPLabelData extends PFPrintObject {

    private LabelInfo    m_labelInfo        = null;
    private LabelSize    m_labelSize        = null;
    private DisplayableEntry m_displayableEntry = null;
    private Graphics2D   m_graphics2D       = null;
    private boolean      m_generated        = false;

    public LPLabelData(LabelInfo labelInfo, LabelSize labelSize, Graphics2D g2d) {
	m_labelInfo = labelInfo;
	m_labelSize = labelSize;
	m_graphics2D = g2d;
    }

    public void print(Graphics2D g) {
	computePositionAndSize();
	// Print the content
	printChildren(g);
    }

    public boolean generate() {
	boolean ok = true;
	if (!m_generated) {
	    // Compute the size for this data
	    setPosition(new PFPoint(new PFTenthmmUnit(0.0), new PFTenthmmUnit(0.0)));
	    // Sizes are in tenths of a millimetre. For example, a width of 600 with a horizontal
	    // margin of 20 gives 560.
	    setSize(new PFSize(new PFTenthmmUnit(m_labelSize.getWidth() - 2 * m_labelSize.getInsideHorizontalMargin()), new PFTenthmmUnit(m_labelSize
		    .getHeight()
		    - 2 * m_labelSize.getInsideVerticalMargin())));
	    LPLogicalLine prevParent = null;
	    int linesCount = m_labelInfo.getLinesCount();
	    for (int i = 0; i < linesCount; ++i) {
		LabelLine labelLine = m_labelInfo.getLine(i);
		LPLogicalLine logicalLine = new LPLogicalLine(prevParent, m_graphics2D);
		if (logicalLine == null) {
		    ok = false;
		    break;
		}
		add(logicalLine);
		// Layout is recomputed after each add, so the new line sees current parent geometry while
		// it generates.
		computePositionAndSize();
		boolean lineAdded = logicalLine.generatePrintableLine(labelLine, m_labelInfo.getFont(), m_displayableEntry);
		// A line that produced nothing is removed, and the next line stays linked to the last kept
		// line.
		if (lineAdded)
		    prevParent = logicalLine;
		else
		    remove(logicalLine);
	    }
	    m_generated = ok;
	}
	return ok;
    }

    public void setDisplayableEntry(DisplayableEntry display) {
	m_displayableEntry = display;
    }

    public Font getFont() {
	return m_labelInfo.getFont();
    }
}
