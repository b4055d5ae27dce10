/*
 * Lets table code ask, per row and column, whether a cell holds a button or gadget.
 */
package com.velsanix.platform.graphics;

public interface VelsanixGadgetTable {
	boolean isButtonCell(int row, int col);
	
	Object getCellGadget(int row, int col);
	
	boolean isGadgetCell(int row, int col);
	
	int getSelectedRow();
	
	int getSelectedColumn();
	
	Object getValueAt(int row, int col);
}
