package com.velsanix.platform.graphics;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;

/**
 * A list table on a screen: the list it shows, its selected entry, and row editing. Indexes are
 * view rows.
 */
public interface VelsanixTable {
	ListData getList();

	DataList getSelectedEntry();

	int getSelectedIndex();

	void setRowSelectionInterval(int row);

	void setColumnSelectionInterval(int column);

	void insertRow(boolean after);

	void deleteRow();

	void move(boolean up);
}
