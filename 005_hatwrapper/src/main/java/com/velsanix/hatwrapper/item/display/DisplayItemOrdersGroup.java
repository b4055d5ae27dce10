/*
 * Builds the orders section as one DisplayItemOrderGroup per non-null row, in row order, with no
 * fields of its own.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;
import java.util.List;

public class DisplayItemOrdersGroup extends DisplayItemGroup {

	public DisplayItemOrdersGroup(ListData data) {
		// data must be non-null, since size() is called without a check. Null rows are skipped
		// below.
		int fullSize = data.size();
		List orders = new ArrayList(fullSize);
		for (int i = 0; i < fullSize; i++) { //For each order
			DataList orderList = (DataList) data.get(i);
			if (orderList != null) {
				orders.add(new DisplayItemOrderGroup(orderList));
			}
		}
		groups = new IDisplayItemGroup[orders.size()];
		orders.toArray(groups);
	}

	public String getTitle() {
		return Translation.translate("$<orders_info>");
	}

	public int getType() {
		return IDisplayItemGroup.ORDERS_GROUP;
	}
}
