package com.velsanix.platform.printframework;

public class PFCmUnit extends PFUnit {
	/**
	 * 72 points per inch divided by 2.54 centimetres per inch, so 2.54 cm is 72 points.
	 */
	private static final double POINTS_PER_CM = 72.0 / 2.54;

	public PFCmUnit() {
		super();
	}

	public PFCmUnit(double cms) {
		super(cms);
	}

	public double getPoints() {
		return POINTS_PER_CM * getUnits();
	}

	public void setPoints(double points) {
		setUnits(points / POINTS_PER_CM);
	}
}
