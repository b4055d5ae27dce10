package com.velsanix.platform.graphics;

import java.util.Vector;

/**
 * The cells of one table row, in column order. The index is the position of the row's entry in
 * the list the table shows, so a sorted row still finds its entry.
 */
public class VelsanixTableRow extends Vector {
	private int index;

	public VelsanixTableRow(int index) {
		super();
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
