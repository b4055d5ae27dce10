package com.velsanix.platform.printframework;

import com.velsanix.platform.multimedia.font.FontPropertyFile;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.List;

/**
 * A block of text wrapped to the width of its drawing area. Each newline starts a new line.
 * Alignment 0 is left, 1 right, 2 centred and 3 justified (the last line of each block stays
 * left).
 */
public class PFParagraph extends PFPrintObject {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int CENTER = 2;
	public static final int JUSTIFIED = 3;

	protected AttributedString text = new AttributedString("");
	protected int horizontalAlignment = LEFT;
	private String rawText = "";
	/**
	 * Null means the label font.
	 */
	private Font font = null;

	public PFParagraph() {
		super();
	}

	/**
	 * The whole text gets this paragraph's font.
	 */
	public void setText(String rawText) {
		this.rawText = (rawText != null) ? rawText : "";
		text = new AttributedString(this.rawText);
		if (this.rawText.length() > 0) {
			text.addAttribute(TextAttribute.FONT, getFont());
		}
	}

	/**
	 * The attributes of the given text are kept until setFont or setText(String) is called.
	 */
	public void setText(AttributedString text) {
		StringBuffer buffer = new StringBuffer();
		AttributedCharacterIterator iterator = text.getIterator();

		for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next()) {
			buffer.append(c);
		}
		this.text = text;
		rawText = buffer.toString();
	}

	public String getRawText() {
		return rawText;
	}

	/**
	 * Applies the font to the whole current text.
	 */
	public void setFont(Font font) {
		this.font = font;
		setText(rawText);
	}

	public Font getFont() {
		return (font != null) ? font : FontPropertyFile.getLabelFont();
	}

	public void setHorizontalAlignment(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/**
	 * Height of the wrapped text plus the top and bottom margins. A null graphics measures with
	 * a plain font render context.
	 */
	public PFUnit getTextHeight(Graphics2D g) {
		List layouts = layoutLines(getRenderContext(g), new ArrayList());
		double height = getTopMargin().getPoints() + getBottomMargin().getPoints();
		PFInchUnit unit = new PFInchUnit();

		for (int index = 0; index < layouts.size(); index++) {
			TextLayout layout = (TextLayout)layouts.get(index);
			height += layout.getAscent() + layout.getDescent() + layout.getLeading();
		}
		unit.setPoints(height);
		return unit;
	}

	/**
	 * Where a paragraph placed below this one starts, in the parent's coordinates.
	 */
	public PFPoint getNextParagraphPosition(Graphics2D g) {
		return new PFPoint(new PFInchUnit(0), getPosition().getY().add(getTextHeight(g)));
	}

	public void print(Graphics2D g) {
		computePositionAndSize();
		render(g);
	}

	/**
	 * Draws the lines from the top of the drawing area down; nothing limits them to its height.
	 */
	protected void render(Graphics2D g) {
		List ends = new ArrayList();
		List layouts = layoutLines(g.getFontRenderContext(), ends);
		double width = getLayoutWidth();
		Point2D.Double pt = getDrawingOrigin().getPoint2D();

		g.setColor(Color.black);
		for (int index = 0; index < layouts.size(); index++) {
			TextLayout layout = (TextLayout)layouts.get(index);
			int end = ((Integer)ends.get(index)).intValue();
			double x = pt.x;

			pt.y += layout.getAscent();
			if (horizontalAlignment == JUSTIFIED && end < rawText.length() && rawText.charAt(end) != '\n') {
				layout = layout.getJustifiedLayout((float)width);
			} else if (horizontalAlignment == RIGHT) {
				x += width - layout.getAdvance();
			} else if (horizontalAlignment == CENTER) {
				x += (width - layout.getAdvance()) / 2;
			}
			layout.draw(g, (float)x, (float)pt.y);
			pt.y += layout.getDescent() + layout.getLeading();
		}
	}

	/**
	 * Keeps the lines that fit in the given height (points, margins included) and returns a copy
	 * holding the rest of the text, or itself when not even one line fits.
	 */
	PFPrintObject split(double height) {
		List ends = new ArrayList();
		List layouts = layoutLines(getRenderContext(null), ends);
		double used = getTopMargin().getPoints() + getBottomMargin().getPoints();
		int count = 0;

		while (count < layouts.size()) {
			TextLayout layout = (TextLayout)layouts.get(count);
			used += layout.getAscent() + layout.getDescent() + layout.getLeading();
			if (used > height) {
				break;
			}
			count++;
		}
		if (count == 0 || count == layouts.size()) {
			return this;
		}

		int end = ((Integer)ends.get(count - 1)).intValue();
		String rest = rawText.substring((rawText.charAt(end) == '\n') ? end + 1 : end);
		PFParagraph next = (PFParagraph)clone();
		next.setText(new AttributedString(text.getIterator(), rawText.length() - rest.length(), rawText.length()));
		next.setHeight(next.getTextHeight(null));
		setText(new AttributedString(text.getIterator(), 0, end));
		setHeight(getTextHeight(null));
		return next;
	}

	private FontRenderContext getRenderContext(Graphics2D g) {
		return (g != null) ? g.getFontRenderContext() : new FontRenderContext(null, false, false);
	}

	/**
	 * The width less the margins. Without a width of its own the paragraph takes the room right
	 * of its position in its parent or on its page; with none of these it does not wrap.
	 */
	private double getLayoutWidth() {
		double width = getSize().getWidth().getPoints();

		if (width <= 0) {
			if (isChild()) {
				width = getParent().getDrawingSize().getWidth().getPoints() - getPosition().getX().getPoints();
			} else if (getPage() != null) {
				width = getPage().getPrintableAreaSize().getWidth().getPoints() - getPosition().getX().getPoints();
			}
		}
		width -= getLeftMargin().getPoints() + getRightMargin().getPoints();
		return (width > 0) ? width : Float.MAX_VALUE;
	}

	/**
	 * One layout per printed line. ends receives, for each line, the index in the raw text just
	 * past it. An empty block (empty text, or two newlines in a row) is one blank line; a final
	 * newline adds none.
	 */
	private List layoutLines(FontRenderContext frc, List ends) {
		List layouts = new ArrayList();
		float width = (float)getLayoutWidth();
		int start = 0;

		do {
			int end = rawText.indexOf('\n', start);
			if (end < 0) {
				end = rawText.length();
			}
			if (end == start) {
				layouts.add(new TextLayout(" ", getFont(), frc));
				ends.add(Integer.valueOf(end));
			} else {
				AttributedString block = new AttributedString(text.getIterator(), start, end);
				LineBreakMeasurer measurer = new LineBreakMeasurer(block.getIterator(), frc);
				while (measurer.getPosition() < end - start) {
					layouts.add(measurer.nextLayout(width));
					ends.add(Integer.valueOf(start + measurer.getPosition()));
				}
			}
			start = end + 1;
		} while (start < rawText.length());

		return layouts;
	}
}
