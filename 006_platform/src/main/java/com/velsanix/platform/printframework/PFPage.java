package com.velsanix.platform.printframework;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * One page of a PFDocument: a format, an optional header and footer, and the print objects
 * placed in its printable area. Everything is drawn in points from the top left corner of the
 * sheet. The header sits at the top of the page area, the footer at its bottom, and the
 * printable area is what lies between them.
 */
public class PFPage implements Printable {
	private PFPageFormat pageFormat = new PFPageFormat();
	private PFPrintObject header = null;
	private PFPrintObject footer = null;
	private List printObjects = new ArrayList();

	public PFPage() {
		super();
	}

	public void setPageFormat(PFPageFormat pageFormat) {
		this.pageFormat = pageFormat;
	}

	public PFPageFormat getPageFormat() {
		return pageFormat;
	}

	public void setHeader(PFPrintObject header) {
		this.header = header;
		header.setPage(this);
	}

	public void setFooter(PFPrintObject footer) {
		this.footer = footer;
		footer.setPage(this);
	}

	/**
	 * Top left corner of the printable area, in inches from the top left corner of the sheet.
	 */
	public PFPoint getPrintableAreaOrigin() {
		double y = pageFormat.getTopMargin().getPoints();

		if (header != null) {
			y += header.getSize().getHeight().getPoints();
		}
		return inches(pageFormat.getLeftMargin().getPoints(), y);
	}

	/**
	 * The page area less the header and footer heights, in inches.
	 */
	public PFSize getPrintableAreaSize() {
		PFSize area = pageFormat.getPageAreaSize();
		PFInchUnit height = new PFInchUnit();
		double points = area.getHeight().getPoints();

		if (header != null) {
			points -= header.getSize().getHeight().getPoints();
		}
		if (footer != null) {
			points -= footer.getSize().getHeight().getPoints();
		}
		height.setPoints(points);
		return new PFSize(area.getWidth(), height);
	}

	/**
	 * The point a top-level object's position is measured from.
	 */
	PFPoint getOriginOf(PFPrintObject printObject) {
		if (printObject == header) {
			return inches(pageFormat.getLeftMargin().getPoints(), pageFormat.getTopMargin().getPoints());
		} else if (printObject == footer) {
			return inches(pageFormat.getLeftMargin().getPoints(),
					pageFormat.getPageSize().getHeight().getPoints() - pageFormat.getBottomMargin().getPoints()
					- footer.getSize().getHeight().getPoints());
		}
		return getPrintableAreaOrigin();
	}

	private static PFPoint inches(double x, double y) {
		PFInchUnit unitX = new PFInchUnit();
		PFInchUnit unitY = new PFInchUnit();
		unitX.setPoints(x);
		unitY.setPoints(y);
		return new PFPoint(unitX, unitY);
	}

	public void add(PFPrintObject printObject) {
		printObject.setPage(this);
		printObjects.add(printObject);
	}

	public void remove(PFPrintObject printObject) {
		printObjects.remove(printObject);
	}

	/**
	 * Iterates over the live list of print objects.
	 */
	public ListIterator getPrintObjectsIterator() {
		return printObjects.listIterator();
	}

	/**
	 * The lowest bottom edge of the objects on this page, from the top of the printable area; 0 on
	 * an empty page.
	 */
	public PFUnit getEndOfPage() {
		double end = 0;

		for (int index = 0; index < printObjects.size(); index++) {
			PFPrintObject printObject = (PFPrintObject)printObjects.get(index);
			end = Math.max(end, printObject.getPosition().getY().getPoints() + printObject.getSize().getHeight().getPoints());
		}
		return inches(0, end).getY();
	}

	/**
	 * Adds the object below everything on this page. See add(PFPrintObject, PFUnit).
	 */
	public PFPrintObject addToTheEndOfPage(PFPrintObject printObject) {
		return add(printObject, getEndOfPage());
	}

	/**
	 * Puts the object at the given height of the printable area, keeping its x. An object without
	 * a width gets the room right of its x; a paragraph gets the height of its text. What does not
	 * fit below y is returned for the next page: the rest of a paragraph, or the whole object.
	 * The first object of an empty page is always placed, so nothing is carried on for ever.
	 * Returns null when everything was placed.
	 */
	public PFPrintObject add(PFPrintObject printObject, PFUnit y) {
		PFSize area = getPrintableAreaSize();
		PFPrintObject rest = null;

		printObject.getPosition().setY((PFUnit)y.clone());
		if (printObject.getSize().getWidth().getPoints() <= 0) {
			printObject.setWidth(area.getWidth().substract(printObject.getPosition().getX()));
		}
		if (printObject instanceof PFParagraph) {
			printObject.setHeight(((PFParagraph)printObject).getTextHeight(null));
		}

		double room = area.getHeight().getPoints() - y.getPoints();
		if (printObject.getSize().getHeight().getPoints() > room) {
			rest = printObject.split(room);
			if (rest == printObject) {
				if (!printObjects.isEmpty()) {
					return printObject;
				}
				rest = null;
			}
		}
		add(printObject);
		return rest;
	}

	/**
	 * Draws the header, the footer and the print objects; the page format argument is not used.
	 */
	public int print(Graphics g, PageFormat format, int pageIndex) {
		Graphics2D g2 = (Graphics2D)g;

		if (header != null) {
			header.print(g2);
		}
		if (footer != null) {
			footer.print(g2);
		}
		for (int index = 0; index < printObjects.size(); index++) {
			((PFPrintObject)printObjects.get(index)).print(g2);
		}
		return PAGE_EXISTS;
	}

	/**
	 * Called by the preview panel for a single click on this page; does nothing here.
	 */
	protected void OnMouseClick(MouseEvent event, PFPreviewPanel previewPanel) {
	}

	/**
	 * Called by the preview panel for a double click on this page; does nothing here.
	 */
	protected void OnMouseDoubleClick(MouseEvent event, PFPreviewPanel previewPanel) {
	}
}
