package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.SimpleData;

/**
 * One cell of a ListTableModel: the SimpleData it shows (shared with the list entry), its cell
 * type (a ListTableModel.TABLE_CELL_ constant), whether it can be edited and its verify list.
 */
public class VelsanixTableCell {
	private SimpleData datacode;
	private int cellType;
	private boolean cellEditable;
	private Object validString;

	public VelsanixTableCell(SimpleData datacode, int cellType, boolean cellEditable, Object validString) {
		this.datacode = datacode;
		this.cellType = cellType;
		this.cellEditable = cellEditable;
		this.validString = validString;
	}

	public SimpleData getDatacode() {
		return datacode;
	}

	public int getCellType() {
		return cellType;
	}

	public boolean isCellEditable() {
		return cellEditable;
	}

	public Object getValidString() {
		return validString;
	}

	public String toString() {
		return (datacode != null) ? datacode.getData() : "";
	}
}
