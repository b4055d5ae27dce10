package com.velsanix.platform.printframework;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * Paper size, orientation and margins of a page. A new format is a portrait letter sheet with
 * half-inch margins.
 */
public class PFPageFormat implements Cloneable {
	public static final int LETTER = 0;
	public static final int LEGAL = 1;
	public static final int A4 = 2;

	public static final int PORTRAIT = 0;
	public static final int LANDSCAPE = 1;

	private PFSize pageSize = new PFSize(new PFInchUnit(8.5), new PFInchUnit(11));
	private int orientation = PORTRAIT;
	private PFUnit leftMargin = new PFInchUnit(0.5);
	private PFUnit rightMargin = new PFInchUnit(0.5);
	private PFUnit topMargin = new PFInchUnit(0.5);
	private PFUnit bottomMargin = new PFInchUnit(0.5);

	public PFPageFormat() {
		super();
	}

	/**
	 * The size is used as given: its width is the width of the page as printed.
	 */
	public void setPageSize(PFSize pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Selects a standard sheet (LETTER, LEGAL or A4), turned to the current orientation. Any other
	 * value keeps the current size.
	 */
	public void setPageSize(int paper) {
		if (paper == LETTER) {
			pageSize = new PFSize(new PFInchUnit(8.5), new PFInchUnit(11));
		} else if (paper == LEGAL) {
			pageSize = new PFSize(new PFInchUnit(8.5), new PFInchUnit(14));
		} else if (paper == A4) {
			pageSize = new PFSize(new PFCmUnit(21.0), new PFCmUnit(29.7));
		}
		turnPage();
	}

	public PFSize getPageSize() {
		return pageSize;
	}

	/**
	 * PORTRAIT or LANDSCAPE. The current size is turned when its shape does not match, so a letter
	 * sheet set to landscape is 11 by 8.5 inches.
	 */
	public void setPageOrientation(int orientation) {
		this.orientation = orientation;
		turnPage();
	}

	public int getPageOrientation() {
		return orientation;
	}

	private void turnPage() {
		boolean wide = pageSize.getWidth().getPoints() > pageSize.getHeight().getPoints();
		if (wide != (orientation == LANDSCAPE)) {
			pageSize = new PFSize(pageSize.getHeight(), pageSize.getWidth());
		}
	}

	public void setLeftMargin(PFUnit leftMargin) {
		this.leftMargin = leftMargin;
	}

	public PFUnit getLeftMargin() {
		return leftMargin;
	}

	public void setRightMargin(PFUnit rightMargin) {
		this.rightMargin = rightMargin;
	}

	public PFUnit getRightMargin() {
		return rightMargin;
	}

	public void setTopMargin(PFUnit topMargin) {
		this.topMargin = topMargin;
	}

	public PFUnit getTopMargin() {
		return topMargin;
	}

	public void setBottomMargin(PFUnit bottomMargin) {
		this.bottomMargin = bottomMargin;
	}

	public PFUnit getBottomMargin() {
		return bottomMargin;
	}

	/**
	 * The page less its margins, in inches. An 8.5 by 11 inch page with half-inch margins gives
	 * 7.5 by 10 inches.
	 */
	public PFSize getPageAreaSize() {
		PFInchUnit width = new PFInchUnit();
		PFInchUnit height = new PFInchUnit();
		width.setPoints(pageSize.getWidth().getPoints() - leftMargin.getPoints() - rightMargin.getPoints());
		height.setPoints(pageSize.getHeight().getPoints() - topMargin.getPoints() - bottomMargin.getPoints());
		return new PFSize(width, height);
	}

	/**
	 * The java.awt.print format for a printer job: the whole sheet is imageable, since the page
	 * draws its own margins. A page wider than high is printed in landscape.
	 */
	PageFormat createPageFormat() {
		double width = pageSize.getWidth().getPoints();
		double height = pageSize.getHeight().getPoints();
		boolean wide = width > height;
		Paper paper = new Paper();
		PageFormat format = new PageFormat();

		paper.setSize(wide ? height : width, wide ? width : height);
		paper.setImageableArea(0, 0, paper.getWidth(), paper.getHeight());
		format.setPaper(paper);
		format.setOrientation(wide ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
		return format;
	}

	public Object clone() {
		PFPageFormat newFormat = null;

		try {
		   newFormat = (PFPageFormat)super.clone();
		   newFormat.pageSize = (PFSize)pageSize.clone();
		   newFormat.leftMargin = (PFUnit)leftMargin.clone();
		   newFormat.rightMargin = (PFUnit)rightMargin.clone();
		   newFormat.topMargin = (PFUnit)topMargin.clone();
		   newFormat.bottomMargin = (PFUnit)bottomMargin.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		return newFormat;
	}
}
