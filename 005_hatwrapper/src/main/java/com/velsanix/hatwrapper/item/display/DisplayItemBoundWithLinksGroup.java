/*
 * Builds the bound-with links section: every row is scanned, and each row whose "JH" value is zero
 * or more becomes a DisplayItemBoundWithParent group, kept in row order. The section has no fields
 * of its own.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;
import java.util.List;

public class DisplayItemBoundWithLinksGroup extends DisplayItemGroup {

	public DisplayItemBoundWithLinksGroup(ListData data) {

		int fullSize = data.size();
		List groupList = new ArrayList();
		for (int i = 0; i < fullSize; i++) {
			DataList list = (DataList) data.get(i);
			if (list != null) {
				SimpleData dataJH = list.finddata("JH");
				// Rows without "JH", or with a negative count, get no parent group. Every row must
				// be a DataList or null, or the cast above throws.
				if (dataJH != null && dataJH.getInteger() >= 0) {
					groupList.add(new DisplayItemBoundWithParent(data, i));
				}
			}
		}
		groups = new IDisplayItemGroup[groupList.size()];
		groupList.toArray(groups);
	}

	public String getTitle() {
		return Translation.translate("$<Bound_with_Info>");
	}

	public int getType() {
		return IDisplayItemGroup.BOUNDWITH_LINKS_GROUP;
	}
}
