package com.velsanix.platform.printframework;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * An object placed on a PFPage or inside another print object. Its position is relative to the
 * drawing origin of its parent, or to the printable area origin of its page for a top-level
 * object. The margins lie inside its size: the drawing area is the size less the margins.
 */
public class PFPrintObject implements Cloneable {
	private PFPoint position = new PFPoint();
	private PFSize size = new PFSize(new PFInchUnit(0), new PFInchUnit(0));
	private PFUnit leftMargin = new PFInchUnit(0);
	private PFUnit rightMargin = new PFInchUnit(0);
	private PFUnit topMargin = new PFInchUnit(0);
	private PFUnit bottomMargin = new PFInchUnit(0);
	private PFPoint drawingOrigin = new PFPoint();
	private PFSize drawingSize = new PFSize(new PFInchUnit(0), new PFInchUnit(0));
	private boolean horizontalFill = false;
	private boolean verticalFill = false;
	private PFPrintObject parent = null;
	private PFPage page = null;
	private List printObjects = new ArrayList();

	public PFPrintObject() {
		super();
	}

	/**
	 * Computes the drawing area, then prints the children. Subclasses draw their own content.
	 */
	public void print(Graphics2D g) {
		computePositionAndSize();
		printChildren(g);
	}

	public void printChildren(Graphics2D g) {
		for (int index = 0; index < printObjects.size(); index++) {
			((PFPrintObject)printObjects.get(index)).print(g);
		}
	}

	/**
	 * Works out the drawing origin in page points and the drawing size. A filling object first
	 * takes the room its parent (or page) leaves right of, or below, its position. The parent's
	 * drawing area must be computed already.
	 */
	public void computePositionAndSize() {
		PFPoint base;
		PFSize room = null;

		if (parent != null) {
			base = parent.getDrawingOrigin();
			room = parent.getDrawingSize();
		} else if (page != null) {
			base = page.getOriginOf(this);
			room = page.getPrintableAreaSize();
		} else {
			base = new PFPoint();
		}

		if (room != null && horizontalFill) {
			size.setWidth(room.getWidth().substract(position.getX()));
		}
		if (room != null && verticalFill) {
			size.setHeight(room.getHeight().substract(position.getY()));
		}

		PFInchUnit x = new PFInchUnit();
		PFInchUnit y = new PFInchUnit();
		x.setPoints(base.getX().getPoints() + position.getX().getPoints() + leftMargin.getPoints());
		y.setPoints(base.getY().getPoints() + position.getY().getPoints() + topMargin.getPoints());
		drawingOrigin = new PFPoint(x, y);

		PFInchUnit width = new PFInchUnit();
		PFInchUnit height = new PFInchUnit();
		width.setPoints(size.getWidth().getPoints() - leftMargin.getPoints() - rightMargin.getPoints());
		height.setPoints(size.getHeight().getPoints() - topMargin.getPoints() - bottomMargin.getPoints());
		drawingSize = new PFSize(width, height);
	}

	/**
	 * Top left corner of the drawing area in page points, as of the last computePositionAndSize.
	 */
	public PFPoint getDrawingOrigin() {
		return drawingOrigin;
	}

	public PFSize getDrawingSize() {
		return drawingSize;
	}

	/**
	 * Cuts this object at the given height, in points, and returns the part that goes on the next
	 * page. An object that cannot be cut returns itself.
	 */
	PFPrintObject split(double height) {
		return this;
	}

	public void add(PFPrintObject printObject) {
		printObject.parent = this;
		printObject.page = null;
		printObjects.add(printObject);
	}

	public void remove(PFPrintObject printObject) {
		if (printObjects.remove(printObject)) {
			printObject.parent = null;
		}
	}

	public void removeAll() {
		for (int index = 0; index < printObjects.size(); index++) {
			PFPrintObject child = (PFPrintObject)printObjects.get(index);
			if (child.parent == this)
				child.parent = null;
		}
		printObjects.clear();
	}

	/**
	 * Iterates over the live list of children, so its remove() takes a child out.
	 */
	public ListIterator getPrintObjectsIterator() {
		return printObjects.listIterator();
	}

	public int getPrintObjectsCount() {
		return printObjects.size();
	}

	public PFPrintObject getParent() {
		return parent;
	}

	public boolean isChild() {
		return parent != null;
	}

	void setPage(PFPage page) {
		this.parent = null;
		this.page = page;
	}

	/**
	 * The page this object is on, through its parents; null when it is on none.
	 */
	public PFPage getPage() {
		return (parent != null) ? parent.getPage() : page;
	}

	/**
	 * The point is stored by reference.
	 */
	public void setPosition(PFPoint position) {
		this.position = position;
	}

	public PFPoint getPosition() {
		return position;
	}

	/**
	 * The size is stored by reference.
	 */
	public void setSize(PFSize size) {
		this.size = size;
	}

	public PFSize getSize() {
		return size;
	}

	public void setWidth(PFUnit width) {
		size.setWidth(width);
	}

	public void setHeight(PFUnit height) {
		size.setHeight(height);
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
	 * A filling object stretches to the width its parent leaves right of its position.
	 */
	public void setHorizontalFill(boolean horizontalFill) {
		this.horizontalFill = horizontalFill;
	}

	public void setVerticalFill(boolean verticalFill) {
		this.verticalFill = verticalFill;
	}

	/**
	 * Geometry and children are copied, so the copy shares no mutable state with the original.
	 * The copy is on no page and has no parent.
	 */
	public Object clone() {
		PFPrintObject newObject = null;

		try {
		   newObject = (PFPrintObject)super.clone();
		   newObject.position = (PFPoint)position.clone();
		   newObject.size = (PFSize)size.clone();
		   newObject.leftMargin = (PFUnit)leftMargin.clone();
		   newObject.rightMargin = (PFUnit)rightMargin.clone();
		   newObject.topMargin = (PFUnit)topMargin.clone();
		   newObject.bottomMargin = (PFUnit)bottomMargin.clone();
		   newObject.drawingOrigin = (PFPoint)drawingOrigin.clone();
		   newObject.drawingSize = (PFSize)drawingSize.clone();
		   newObject.parent = null;
		   newObject.page = null;
		   newObject.printObjects = new ArrayList();
		   for (int index = 0; index < printObjects.size(); index++) {
			   PFPrintObject child = (PFPrintObject)((PFPrintObject)printObjects.get(index)).clone();
			   child.parent = newObject;
			   newObject.printObjects.add(child);
		   }
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		return newObject;
	}
}
