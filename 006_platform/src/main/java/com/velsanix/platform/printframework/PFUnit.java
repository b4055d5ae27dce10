/*
 * Abstract length stored in a subclass-specific unit, with subclasses supplying the conversion to
 * and from points. The arithmetic methods never change the receiver: each clones it, adjusts the
 * clone and returns it, so the result keeps the receiver's subclass. Overloads taking a PFUnit
 * work in points, which lets different subclasses be combined, while those taking a double work in
 * the receiver's own units.
 */
package com.velsanix.platform.printframework;

public abstract class PFUnit implements Cloneable {
	private double m_units = 0;
	private double m_points = 0;

	public PFUnit() {
		super();
	}

	public PFUnit(double units) {
		super();
		m_units = units;
	}

	public void setUnits(double units) {
		m_units = units;
	}

	public double getUnits() {
		return m_units;
	}

	public abstract double getPoints();
	public abstract void setPoints(double points);

	public PFUnit add(PFUnit unit) {
	   PFUnit result = (PFUnit)clone();		
	   // Example: two PFTenthmmUnit(100) values add to 56.693 points, stored back as 200 units.
	   result.setPoints(result.getPoints() + unit.getPoints());
	   return result;
	}

	public PFUnit add(double units) {
		PFUnit result = (PFUnit)clone();
		result.setUnits(this.getUnits() + units);
		return result;
	}

	public PFUnit addPoints(double points) {
		PFUnit result = (PFUnit)clone();
		result.setPoints(this.getPoints() + points);
		return result;
	}

	public PFUnit substract(PFUnit unit) {
		PFUnit result = (PFUnit)clone();
		result.setPoints(result.getPoints() - unit.getPoints());
		return result;
	}

	public PFUnit substract(double units) {
		PFUnit result = (PFUnit)clone();
		result.setUnits(this.getUnits() - units);
		return result;
	}

	public PFUnit multiply(PFUnit unit) {
		PFUnit result = (PFUnit)clone();
		result.setPoints(result.getPoints() * unit.getPoints());
		return result;
	}

	public PFUnit multiply(double number) {
		PFUnit result = (PFUnit)clone();
		result.setUnits(this.getUnits() * number);
		return result;
	}

	public PFUnit divide(PFUnit unit) {
		// A zero divisor returns null instead of a result, so callers must check for it; the
		// double overload below does the same.
		if(unit.getPoints() != 0) {
		   PFUnit result = (PFUnit)clone();
	 	   result.setPoints(result.getPoints() / unit.getPoints());
		   return result;
		} else {
			return null;
		}
	}

	public PFUnit divide(double units) {
		if(units != 0) {
			PFUnit result = (PFUnit)clone();
			result.setUnits(result.getUnits() / units);
			return result;
		} else {
			return null;
		}
	}

	public boolean equals(Object object) {
		if(object instanceof PFUnit) {
			PFUnit unit = (PFUnit)object;
			// Units of different subclasses are equal when their point values match exactly.
			if(unit.getPoints() == this.getPoints())
				return true;
		}
		
		return false;
	}

	public Object clone() {
		Object returnObject = null;
		
		try {
		   returnObject = super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError();
		}

		return returnObject;
	}

	public String toString() {
		// Prints the point value, not the stored units.
		String returnString = new String();
		returnString += getPoints();
		return returnString;
	}
}
