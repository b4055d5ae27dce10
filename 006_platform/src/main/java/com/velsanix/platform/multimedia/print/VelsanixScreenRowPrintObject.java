package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.printframework.PFInchUnit;
import com.velsanix.platform.printframework.PFPoint;
import com.velsanix.platform.printframework.PFPrintObject;
import com.velsanix.platform.property.StationPreference;

import java.awt.Graphics2D;

/**
 * <p>
 * The VelsanixScreenRowPrintObject prints a row of child objects, mirroring their positions for
 * right-to-left layouts.</p><br>
 */
public class VelsanixScreenRowPrintObject extends PFPrintObject {

	/**
	 * Default constructor that sets small top, bottom and right margins.
	 * 
	 */
	public VelsanixScreenRowPrintObject() {
		super();
		setTopMargin(new PFInchUnit(0.012));
		setBottomMargin(new PFInchUnit(0.012));
		setRightMargin(new PFInchUnit(0.012));
	}

	public void print(Graphics2D g_2D) {
		computePositionAndSize();
		printChildren(g_2D);
	}

	public void add(PFPrintObject p) {
		if (!StationPreference.getLeftToRight()){
			// For right-to-left layouts the child is mirrored across the row: newX = rowWidth - x
			// - childWidth. With a 5.0 in row and a child at 1.0 in that is 2.0 in wide, newX =
			// 2.0 in. The child's position and size must be set before add.
			PFInchUnit newX = (PFInchUnit) getSize().getWidth().substract((PFInchUnit) p.getPosition().getX());
			newX = (PFInchUnit) newX.substract(p.getSize().getWidth());
			p.setPosition(new PFPoint(newX, p.getPosition().getY()));
		}
		super.add(p);
	}
}
