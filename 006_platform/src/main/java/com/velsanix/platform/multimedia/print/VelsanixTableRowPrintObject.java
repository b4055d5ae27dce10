package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.printframework.PFPrintObject;

import java.awt.Graphics2D;

public class VelsanixTableRowPrintObject extends PFPrintObject{ 
	
	public void addColumnPrintObject(PFPrintObject obj){
		add(obj);
	}
	/**
	 * Computes the position and size of this row and prints its children
	 */
	@Override
	public void print(Graphics2D g2d){
		// Position and size are computed first so the children print within the row's current
		// bounds.
		computePositionAndSize();
		printChildren(g2d);
	}
}
