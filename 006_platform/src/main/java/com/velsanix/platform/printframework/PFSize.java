/*
 * Width and height pair of PFUnit values that can be compared, scaled, deep-copied and converted
 * to an AWT Dimension in points.
 */
package com.velsanix.platform.printframework;

import java.awt.Dimension;

public class PFSize implements Cloneable {
	private PFUnit width = new PFInchUnit(0);
	private PFUnit height = new PFInchUnit(0);

	public PFSize(PFUnit width, PFUnit height) {
		super();
		this.width = width;
		this.height = height;
	}

	public void setWidth(PFUnit width) {
		this.width = width;
	}

	public PFUnit getWidth() {
		return width;
	}

	public void setHeight(PFUnit height) {
		this.height = height;
	}

	public PFUnit getHeight() {
		return height;
	}

	public Dimension getDimension() {
		// Fractions of a point are truncated, so a width of 28.3465 points gives 28.
		return new Dimension((int)width.getPoints(), (int)height.getPoints());
	}

	public void scale(PFUnit widthPercent, PFUnit heightPercent) {
		// multiply(PFUnit) multiplies point values, so the factor is the point value of
		// widthPercent; a factor worth 0.5 points halves the width.
		width = width.multiply(widthPercent);
		height = height.multiply(heightPercent);
	}

	public boolean equals(Object object) {
		if(object instanceof PFSize) {
			PFSize size = (PFSize)object;
			if(width.equals(size.getWidth()) && height.equals(size.getHeight()))
				return true;
		}
		
		return false;
	}

	public String toString() {
		return "Width=" + width + " : Height=" + height;
	}
	public Object clone() {
		PFSize newSize = null;
		
		try {
		   newSize = (PFSize)super.clone();
		   // The units are cloned, so changing a unit obtained from the copy's getters leaves this
		   // size's units untouched.
		   newSize.width = (PFUnit)width.clone();
		   newSize.height = (PFUnit)height.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		return newSize;
	}
}
