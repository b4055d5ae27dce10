package com.velsanix.platform.printframework;

public class PFInchUnit extends PFUnit {
	/**
	 * 72 points per inch, so 0.5 inch is 36 points.
	 */
	private static final double POINTS_PER_INCH = 72.0;

	public PFInchUnit() {
		super();
	}

	public PFInchUnit(double inches) {
		super(inches);
	}

	public double getPoints() {
		return POINTS_PER_INCH * getUnits();
	}

	public void setPoints(double points) {
		setUnits(points / POINTS_PER_INCH);
	}
}
