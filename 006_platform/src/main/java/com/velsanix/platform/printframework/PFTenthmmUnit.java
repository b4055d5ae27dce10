/*
 * PFUnit measured in tenths of a millimetre, converting to points by a fixed factor: 100 units
 * give 28.3465 points, and setPoints divides back.
 */
package com.velsanix.platform.printframework;

public class PFTenthmmUnit extends PFUnit {
	private static final double POINTS_PER_TENTHMM = 0.283465;

	public PFTenthmmUnit() {
		super();
	}

	public PFTenthmmUnit(double tenthmms) {
		super(tenthmms);
	}

	public double getPoints() {
		return POINTS_PER_TENTHMM * getUnits();
	}

	public void setPoints(double points) {
		setUnits(points / POINTS_PER_TENTHMM);
	}
}
