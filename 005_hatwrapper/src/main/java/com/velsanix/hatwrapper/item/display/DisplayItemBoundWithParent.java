/*
 * Describes one bound-with parent row as nine labelled fields read from the row at index i. It
 * also holds one DisplayItemBoundWithChild group for each following row, up to the count in its
 * "JH" value.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;
import java.util.List;

public class DisplayItemBoundWithParent extends DisplayItemGroup {
	public DisplayItemBoundWithParent(ListData data, int i) {

		if (data == null)
			throw new IllegalArgumentException();

		List groupList = new ArrayList();

		// The row at i must be a non-null DataList, because finddata is called on it below.
		// DisplayItemBoundWithLinksGroup only passes indexes of such rows.
		DataList list = (DataList) data.get(i);

		fields = new IDisplayItemField[9];

		fields[0] = new DisplayItemField("$<number_of_children>", list, "JH", "" );
		fields[1] = new DisplayItemField("$<call_number>", list, "IQ", "" );
		fields[2] = new DisplayItemField("$<call_number>", list, "I4", "" );
		fields[3] = new DisplayItemField("$<library>", list, "DX", "" );
		fields[4] = new DisplayItemField("$<holding_allowed>", list, "nI", "" );
		fields[5] = new DisplayItemField("$<author>", list, "IA", "" );
		fields[6] = new DisplayItemField("$<title>", list, "IB", "" );
		fields[7] = new DisplayItemField("$<pub_year>", list, "IF", "" );
		fields[8] = new DisplayItemField("$<copies_on_order>", list, "Nm", "" );

		// check JH for number of children
		SimpleData dataJH = list.finddata("JH");
		if (dataJH != null) {
			int numberOfChildren = dataJH.getInteger();
			// Children are rows i+1 through i+JH, cut off at the end of the list. For example,
			// with size 5, i=2 and JH=4, rows 3 and 4 are taken and 5 and 6 are skipped. A zero or
			// negative JH yields no children.
			for (int j = i + 1; j <= i + numberOfChildren; j++) {
				if (j < data.size())
					groupList.add(new DisplayItemBoundWithChild((DataList) data.get(j)));
			}
		}

		groups = new IDisplayItemGroup[groupList.size()];
		groupList.toArray(groups);
	}

	public String getTitle() {
		return "";
	}

	public int getType() {
		return IDisplayItemGroup.BOUNDWITH_PARENT_GROUP;
	}

}
