/*
 * Lays out a chain of text paragraphs, each starting where the previous element's text ended, and
 * draws them with line wrapping. prepareForPrinting takes the end point of the previous element's
 * last line from getNextSentencePosition, which wraps the text with a LineBreakMeasurer and, as a
 * side effect, stores the height of the last wrapped line in m_lineHeight. It then checks the
 * element against a limit of lines and cuts the text with truncateElement when only part of it
 * fits. Finally it sets the element's size. render draws the wrapped lines, with the first line
 * narrowed by the element's x offset.
 */
package com.velsanix.components.labelprint;

import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFParagraph;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFSize;
import com.velsanix.platform.printframework.PFTenthmmUnit;
import com.velsanix.platform.printframework.PFUnit;

import java.awt.Graphics2D;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class LPPrintableElement extends PFParagraph {
	/**
	 * Results of prepareForPrinting: both the element's top and its last line lie above the limit,
	 * only its top does, or neither does.
	 */
	public static final int ELEMENT_FITS_IN_LIMIT = 0;
	public static final int ELEMENT_PARTIALLY_EXCEEDS_LIMIT = 1;
	public static final int ELEMENT_EXCEEDS_LIMIT = 2;

	// various members:
	private LPPrintableElement m_previousPrintableElement = null;
	/**
	 * Height in points of the last line measured by getNextSentencePosition; prepareForPrinting of
	 * the next element reads it from the previous one, so that measuring call must run first.
	 */
	private double m_lineHeight = 0.0;
	private Graphics2D m_graphics2D = null;

	/**
	 * Constructor
	 */
	public LPPrintableElement(LPPrintableElement previousPrintableElement,
			Graphics2D graphics2D) {
		super();
		m_previousPrintableElement = previousPrintableElement;
		m_graphics2D = graphics2D;
		// Alignment 0 makes render draw each line from the left edge.
		setHorizontalAlignment(0);
	}

	public String toString() {
		return super.getRawText();
	}

	int prepareForPrinting(boolean isNewRow, int limitLines) {
		int result = ELEMENT_FITS_IN_LIMIT;
		//
		// determining position:
		//
		if (m_previousPrintableElement != null) {
			PFPoint nextSentencePosition = m_previousPrintableElement
					.getNextSentencePosition();
			//
			PFPoint previousPosition = (PFPoint) m_previousPrintableElement
					.getPosition().clone();
			//
			// check if previous element has multiple lines
			if (m_previousPrintableElement.getSize().getHeight().getPoints() > m_previousPrintableElement.m_lineHeight) {
				PFUnit deltaX = previousPosition.getY();
				nextSentencePosition.setY(nextSentencePosition.getY().add(
						deltaX));
			} else {
				nextSentencePosition.add(previousPosition);
				// check if previous pointer has exceeded x dimension
				if (nextSentencePosition.getX().getPoints() >= getParent()
						.getDrawingSize().getWidth().getPoints()) {
					isNewRow = true;
				}
			}
			// a new row starts at x = 0, one line below the previous element
			if (isNewRow == true) {
				nextSentencePosition.setX(new PFTenthmmUnit(0.0));
				nextSentencePosition.setY(nextSentencePosition.getY()
						.addPoints(m_previousPrintableElement.m_lineHeight));
			}
			setPosition(nextSentencePosition);
		} else {
			setPosition(new PFPoint(new PFTenthmmUnit(0.0), new PFTenthmmUnit(
					0.0)));
		}
		//
		// determining size:
		//
		setSize(getParent().getDrawingSize());
		//
		PFPoint sentence = getNextSentencePosition();
		// kz is this element's top; the limit is limitLines lines of this element's height, e.g. 3
		// lines of 12 points give 36.
		double kz = getPosition().getY().getPoints();
		if (kz >= limitLines * m_lineHeight) {
			result = ELEMENT_EXCEEDS_LIMIT;
		} else {
			// xz is the top of this element's last line; with kz 24 and text wrapping to three
			// lines of 12, xz is 48, so only 12 points remain and truncateElement keeps one line.
			double xz = kz + sentence.getY().getPoints();
			if (xz >= limitLines * m_lineHeight) {
				result = ELEMENT_PARTIALLY_EXCEEDS_LIMIT;
				truncateElement(limitLines * m_lineHeight - kz);
			}
		}
		if (result != ELEMENT_EXCEEDS_LIMIT) {
			// Measured again because truncation may have changed the text.
			PFPoint pt = getNextSentencePosition();
			PFUnit deltaX = pt.getY().addPoints(m_lineHeight);
			// A last line at y 0 means a single line, so the horizontal extent is that line's
			// advance; wrapped text takes the full drawing width. The vertical extent is the last
			// line's top plus one line height.
			PFUnit deltaY = (pt.getY().getPoints() == 0 ? pt.getX()
					: getParent().getDrawingSize().getWidth());
			setSize(new PFSize(deltaY, deltaX));
			computePositionAndSize();
		}
		return result;
	}

	/**
	 * Returns the end of the last wrapped line relative to the element: x is that line's advance,
	 * y its top, the sum of all line heights minus the last. The first line wraps at the drawing
	 * width less the element's x, later lines at the full width. Returns null when the x offset
	 * leaves no width.
	 */
	public PFPoint getNextSentencePosition() {
		computePositionAndSize();
		//
		Point2D.Double res = new Point2D.Double(0.0, 0.0);
		double width = getParent().getDrawingSize().getWidth().getPoints();
		double oWidth = width;
		PFPoint pos = getPosition();
		PFUnit ux = pos.getX();

		double x0 = ux.getPoints();
		if (x0 > 0) {
			width = width - x0;
		}
		if (width <= 0) {
			return null;
		}
		LineBreakMeasurer lm = new LineBreakMeasurer(super.text.getIterator(),
				m_graphics2D.getFontRenderContext());
		TextLayout layout = null;
		double originalFlipped = 0.;
		while ((layout = lm.nextLayout((float) width)) != null) {
			// break lines
			m_lineHeight = layout.getAscent() + layout.getDescent()
					+ layout.getLeading();
			res.y = res.y + m_lineHeight;
			originalFlipped = layout.getAdvance();
			if (oWidth != width) {
				width = oWidth;
			}
		}
		// Subtracting the last line's height turns the total into the top of the last line.
		res.y = res.y - m_lineHeight;
		res.x = originalFlipped;
		PFInchUnit p1 = new PFInchUnit();
		PFInchUnit p2 = new PFInchUnit();
		p1.setPoints(res.x);
		p2.setPoints(res.y);
		return new PFPoint(p1, p2);
	}

	/**
	 * Rebuilds the text from whole wrapped lines, counting fHeight down by each line's height; the
	 * line that brings it to zero or below is still kept, so with fHeight 12 and lines of 12 one
	 * line remains.
	 */
	protected void truncateElement(double fHeight) {
		computePositionAndSize();
		//
		double width = getParent().getDrawingSize().getWidth().getPoints();
		double oWidth = width;
		PFPoint pos = getPosition();
		PFUnit ux = pos.getX();

		double x0 = ux.getPoints();
		if (x0 > 0) {
			width = width - x0;
		}
		LineBreakMeasurer lm = new LineBreakMeasurer(super.text.getIterator(),
				m_graphics2D.getFontRenderContext());
		StringBuffer sb = new StringBuffer();
		// break lines
		TextLayout layout = null;
		int iStart = 0;

		while ((layout = lm.nextLayout((float) width)) != null) {
			// The measurer position marks the end of the current line in the raw text, so each
			// pass copies exactly one line.
			sb.append(getRawText().substring(iStart, lm.getPosition()));
			iStart = lm.getPosition();
			fHeight = fHeight
					- (layout.getAscent() + layout.getDescent() + layout
							.getLeading());
			if (fHeight <= 0) {
				break;
			}
			if (oWidth != width) {
				width = oWidth;
			}
		}
		setText(sb.toString());
	}

	protected void render(Graphics2D g2d) {
		// Only alignments 0 (left) and 1 (right) are drawn here; others go to the parent class.
		if (horizontalAlignment == 0 || horizontalAlignment == 1) {
			Point2D.Double pt = getDrawingOrigin().getPoint2D();
			double width = 0.0;
			if (isChild()) {
				width = getParent().getDrawingSize().getWidth().getPoints();
			} else {
				width = getPage().getPrintableAreaSize().getWidth().getPoints();
			}
			double iWidth = width;
			// The first line starts at the element's x offset, so it gets that much less width.
			width = width - getPosition().getX().getPoints();
			LineBreakMeasurer lm = new LineBreakMeasurer(text.getIterator(),
					m_graphics2D.getFontRenderContext());
			TextLayout layout = null;

			while ((layout = lm.nextLayout((float) width)) != null) {
				// break lines
				pt.y += layout.getAscent();

				Rectangle2D cp = (Rectangle2D) g2d.getClip();
				// Stops drawing once a baseline falls below the bottom of the clip.
				if (pt.y > cp.getY() + cp.getHeight()) {
					return;
				}
				if (horizontalAlignment == 0) {
					layout.draw(g2d, (float) pt.x, (float) pt.y);
				} else {
					// Right alignment places the end of the line at the right edge of the
					// available width.
					layout.draw(g2d, (float) (pt.x + width)
							- layout.getAdvance(), (float) pt.y);
				}
				pt.y += (layout.getDescent() + layout.getLeading());
				if (width != iWidth) {
					// After the first line, later lines move back to the parent's left edge and
					// use the full width.
					pt.x = pt.x - getPosition().getX().getPoints();
					width = iWidth;
				}
			}
			return;
		}
		super.render(g2d);
	}
}
