/*
 * Adds getters and setters for a gadget row and column to PropagateData.
 */
package com.velsanix.platform.graphics;

public interface TablePropagateData extends PropagateData {
	
	public void setGadgetRow(int row);
	public void setGadgetColumn(int column);
	public int getGadgetRow();
	public int getGadgetColumn();
	
}
