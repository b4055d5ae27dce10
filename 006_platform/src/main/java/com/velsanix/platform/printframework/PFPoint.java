package com.velsanix.platform.printframework;

import java.awt.geom.Point2D;

/**
 * A position given by two units; a new point is at 0 inches on both axes.
 */
public class PFPoint implements Cloneable {
	private PFUnit x = new PFInchUnit(0);
	private PFUnit y = new PFInchUnit(0);

	public PFPoint() {
		super();
	}

	/**
	 * Both units are stored by reference, not copied.
	 */
	public PFPoint(PFUnit x, PFUnit y) {
		super();
		this.x = x;
		this.y = y;
	}

	public void setX(PFUnit x) {
		this.x = x;
	}

	public PFUnit getX() {
		return x;
	}

	public void setY(PFUnit y) {
		this.y = y;
	}

	public PFUnit getY() {
		return y;
	}

	/**
	 * Moves this point by the given one; each axis keeps its own unit type.
	 */
	public void add(PFPoint point) {
		x = x.add(point.getX());
		y = y.add(point.getY());
	}

	/**
	 * The point in points.
	 */
	public Point2D getPoint() {
		return getPoint2D();
	}

	public Point2D.Double getPoint2D() {
		return new Point2D.Double(x.getPoints(), y.getPoints());
	}

	public String toString() {
		return "X=" + x + " : Y=" + y;
	}

	public Object clone() {
		PFPoint newPoint = null;

		try {
		   newPoint = (PFPoint)super.clone();
		   newPoint.x = (PFUnit)x.clone();
		   newPoint.y = (PFUnit)y.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		return newPoint;
	}
}
