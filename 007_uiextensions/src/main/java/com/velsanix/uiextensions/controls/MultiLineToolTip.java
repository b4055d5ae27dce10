package com.velsanix.uiextensions.controls;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.text.BreakIterator;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicToolTipUI;

/**
 * Class MultiLineToolTip - a tooltip that wraps its text over several lines.
 * The maximum line width and the minimum line width (at least
 * DEFAULT_LINE_WIDTH) can be passed in the constructor.
 */
public class MultiLineToolTip extends JToolTip {

    private int   m_maxLineWidth;
    private int   m_minLineWidth;
    private int   m_longestLineWidth;
    /**
     * Filled by getPreferredSize and read by paint, so paint shows the lines from the last size
     * computation.
     */
    private final ArrayList m_textLines = new ArrayList();

    // Margins for the tooltip box.

    private static final int LEFT_MARGIN   = 3;
    private static final int RIGHT_MARGIN  = 3;
    private static final int TOP_MARGIN    = 2;
    private static final int BOTTOM_MARGIN = 2;
                                                                             //Lower bound for the minimum line width.
    private static final int DEFAULT_LINE_WIDTH = 10;

    /**
     * Creates a tooltip with the default line widths.
     */
    public MultiLineToolTip()          { this(0, 0); }

    /**
     * Creates a tooltip with the given maximum line width.
     * @param lineWidth : Sets this as the maximum width for a line; the minimum
     * is DEFAULT_LINE_WIDTH.
     */
    public MultiLineToolTip(int lineWidth) { this(lineWidth, 0); }

    /**
     * Call to this constructor creates a new instance of the same.
     * Set the maximum line width, the minimum line width, and set the UI
     * @param maxLineWidth Sets the max line width
     * @param minLineWidth Sets the minimum line width;
     * minLineWidth = Max(minLineWidth, DEFAULT_LINE_WIDTH)
     */
    public MultiLineToolTip(int maxLineWidth, int minLineWidth) {
	setMaxLineWidth(maxLineWidth);
	setMinLineWidth(minLineWidth);
	setUI(new ToolTipUI());
    }

    // Accessor methods

    public int getMaxLineWidth() { return m_maxLineWidth; }
    /**
     * Sets the maximum width
     * @param maxLineWidth If this number is greater that zero set it as the line width
     * Otherwise set it as half the default screen size by procuring it using the 
     * toolkit
     */
    public void setMaxLineWidth(int maxLineWidth) {
	// A value of zero or less falls back to half the default screen width.
	if (maxLineWidth > 0)
	    m_maxLineWidth = maxLineWidth;
	else
	    m_maxLineWidth = Toolkit.getDefaultToolkit().getScreenSize().width / 2;
    }
    public int getMinLineWidth() { return m_minLineWidth; }
    /**
     * The minimum is never below DEFAULT_LINE_WIDTH (10).
     */
    public void setMinLineWidth(int minLineWidth) { m_minLineWidth = Math.max(minLineWidth, DEFAULT_LINE_WIDTH ); }
    public String getTipText() {
	String tipText = super.getTipText();
	// Returns "" instead of null, so the BreakIterator and substring calls always get a string.
	return (tipText != null) ? tipText : "";
    }

    /**
     * UI delegate that paints the tooltip text line by line.
     */
    protected class ToolTipUI extends BasicToolTipUI {
	/**
	 * Paints the text and sets fore and back ground colors as returned by
	 * the tooltip
	 * @param g A graphics instance (class instance from java.awt type). Can be null
         * @param c a JComponent instance
	 */
        public void paint(Graphics g, JComponent c) {

	    // A null Graphics paints nothing.
	    if (g == null) return;
    
	    g.setColor(getBackground());
	    Dimension size = getSize();
	    g.fillRect(0, 0, size.width, size.height);
	    g.setColor(getForeground());
    
	    FontMetrics fm = getFontMetrics(getFont());
	    int lineHeight = fm.getHeight();
	    int lineAscent = fm.getAscent();
	    int x = LEFT_MARGIN;
	    int y = TOP_MARGIN;
	    Insets insets = getInsets();
    
	    if (insets != null) {
		x += insets.left;
		y += insets.top;
	    }
    
	    int numLines = m_textLines.size();
            for (int k = 0;  k < numLines;   k++)
      		g.drawString((String) m_textLines.get(k), x, y + (lineHeight * k) + lineAscent);
	}//End of paint method

	/**
	 * Splits the tip text into lines and computes the preferred size.
	 */
        public Dimension getPreferredSize(JComponent c) {
	    m_textLines.clear();
	    // Starting from the minimum keeps the box at least that wide, even for short or empty
	    // text.
	    m_longestLineWidth = m_minLineWidth;

	    String       text = getTipText();
	    FontMetrics fm   = getFontMetrics(getFont());
 	    int        i0;
	    int        lineWidth = 0;
	    int        width;
	    int        numChunks = 0;
    
	    BreakIterator breaker = BreakIterator.getLineInstance(getLocale());
	    breaker.setText(text);

	    i0 = breaker.first();  // start of first text chunk
	    int lineStart = i0;    // start of the current line
	    for (int i1;
         	 (i1 = breaker.next()) != BreakIterator.DONE;
         	 i0 = i1) {
		width = SwingUtilities.computeStringWidth(fm, text.substring(i0, i1));
		numChunks++;

		// OK, the very first text chunk is by itself for the first line.
		// Otherwise add this chunk to the current line until a new
		// chunk of text will exceed maxLineWidth, at which time the
		// line is added to the collection, and a new line begun.

		if ((numChunks > 1)  &&  ((lineWidth + width) > m_maxLineWidth)) {
		    // Closes the current line before the chunk that would overflow, and that chunk starts
		    // the next line.
		    m_textLines.add(text.substring(lineStart, i0));
		    if (lineWidth > m_longestLineWidth)
			m_longestLineWidth = lineWidth;
		    numChunks = 1;
                    lineWidth = width;
		    lineStart = i0;  // the new line starts with this chunk.
		} else {
                    lineWidth += width;
		}
		// A single chunk wider than the maximum gets a line of its own.
		if (numChunks == 1) {
		    // A single chunk wider than the maximum is kept whole on its own line and not broken.
		    if (lineWidth > m_maxLineWidth) {
                        m_textLines.add(text.substring(lineStart, i1));
			if (width > m_longestLineWidth) // unusual edge condition
			    m_longestLineWidth = width;
			numChunks = 0;
			lineWidth = 0;
			lineStart = i1;
		    }
		}
	    }//End of for loop

	    if (lineWidth > 0) {
		// After the loop i0 is the last boundary, the end of the text, so this adds the unfinished
		// last line.
		m_textLines.add(text.substring(lineStart, i0));
		if (lineWidth > m_longestLineWidth)
		    m_longestLineWidth = lineWidth;
	    }
    
	    width = LEFT_MARGIN + RIGHT_MARGIN + m_longestLineWidth;
	    // At least one line height, so an empty tip still has height: 3 lines of 15 give 45+4=49
	    // before insets.
	    int height = fm.getHeight() * Math.max(m_textLines.size(), 1) + TOP_MARGIN + BOTTOM_MARGIN;
    
	    Insets insets = getInsets();
	    if (insets != null) {
		width += insets.left + insets.right;
		height += insets.top + insets.bottom;
	    }
    
	    return new Dimension(width, height);
	}//end of getPreferredSize.

    }//End of ToolTipUI class.
}
