/*
 * Mutable rectangle made of a PFPoint location and a PFSize size, both starting at zero inches,
 * whose setters either replace those parts or change their values in place.
 */
package com.velsanix.platform.printframework;

public class PFRectangle implements Cloneable {
	private PFPoint location = new PFPoint(new PFInchUnit(0),new PFInchUnit(0));
	private PFSize size = new PFSize(new PFInchUnit(0),new PFInchUnit(0));

	public PFRectangle() {
		super();
	}

	public void setX(PFUnit x) {
		location.setX(x);
	}

	public void setY(PFUnit y) {
		location.setY(y);
	}

	/**
	 * Stores the given point itself, so later setX or setY calls also change the caller's point.
	 */
	public void setLocation(PFPoint location) {
		this.location = location;
	}

	public void setWidth(PFUnit width) {
		size.setWidth(width);
	}

	public void setHeight(PFUnit height) {
		size.setHeight(height);
	}

	public void setSize(PFSize size) {
		this.size = size;
	}

	public Object clone() {
		PFRectangle newRect = null;
		
		try {
		   newRect = (PFRectangle)super.clone();
		   newRect.location = (PFPoint)location.clone();
		   newRect.size = (PFSize)size.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		return newRect;
	}
}
