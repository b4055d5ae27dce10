/*
 * Describes one order row as five labelled fields read from its coded entries, with an empty title
 * and no nested groups. A null row throws IllegalArgumentException.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;

public class DisplayItemOrderGroup extends DisplayItemGroup {
	public DisplayItemOrderGroup(DataList orderList) {
		if (orderList == null)
			throw new IllegalArgumentException();

		fields = new IDisplayItemField[5];
		// Labels are translation keys, resolved only when getLabel is called.
		fields[0] = new DisplayItemField("$<Library>", orderList, "QT", "");
		fields[1] = new DisplayItemField("$<dist_received>", orderList, "sY", "");
		fields[2] = new DisplayItemField("$<dist_num_copies>", orderList, "sB", "");
		fields[3] = new DisplayItemField("$<hw_parts>", orderList, "sI", "");
		fields[4] = new DisplayItemField("$<note:u>", orderList, "Ql", "");
	}

	public String getTitle() {
		return "";
	}

	public int getType() {
		return IDisplayItemGroup.ORDER_GROUP;
	}

}
