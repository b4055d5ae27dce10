/*
 * Builds the list of top-level display sections for one DataSpace. Each non-empty list becomes a
 * group through createTopLevelGroup. A placeholder description group is added when none was made,
 * and the groups are then put into a fixed type order. A null DataSpace or list table leaves the
 * model empty.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.ListData;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class DisplayItemModel implements IDisplayItemModel {

	/**
	 * Types missing from this order, such as FIXED_FIELDS_GROUP, are dropped from the model even
	 * when a group of that type was built.
	 */
	private int[] m_properItemGroupOrder = new int[] { IDisplayItemGroup.DESCRIPTION_GROUP, IDisplayItemGroup.HOLDINGS_GROUP, IDisplayItemGroup.ORDERS_GROUP, IDisplayItemGroup.ORDER_GROUP, IDisplayItemGroup.BOUNDWITH_LINKS_GROUP, IDisplayItemGroup.BOUNDWITH_PARENT_GROUP, IDisplayItemGroup.BOUNDWITH_CHILD_GROUP };

	private IDisplayItemGroup[] groups = new IDisplayItemGroup[0];

	public DisplayItemModel(DataSpace dataSpace) {
		if (dataSpace != null) {
			Hashtable dataLists = dataSpace.getList();
			if (dataLists != null) {
				List groupList = new ArrayList(dataLists.size());
				boolean hasDescriptionGroup = false;
				Enumeration enum1 = dataLists.elements();

				while (enum1.hasMoreElements()) {
					ListData data = (ListData) enum1.nextElement();
					if (data != null) {
						if (data.size() > 0) {
							DisplayItemGroup group = DisplayItemGroup.createTopLevelGroup(data);
							if (group != null) {
								if (group.getType() == IDisplayItemGroup.DESCRIPTION_GROUP) {
									hasDescriptionGroup = true;
								}
								groupList.add(group);
							}
						}

					}
				}
				if (!hasDescriptionGroup) {
					// Built from null, so it holds only the no-information placeholder field.
					groupList.add(0, new DisplayItemDescriptionGroup(null));
				}
				groups = new IDisplayItemGroup[groupList.size()];

				int k = 0;

				// The Hashtable gives no fixed order, so groups are placed by type instead. Only
				// the first group found for each type is kept, so two lists of the same type yield
				// one section.
				for (int i = 0; i < m_properItemGroupOrder.length; i++) {
					boolean done = false;
					for (int j = 0; j < groupList.size() && !done; j++) {
						DisplayItemGroup dig = (DisplayItemGroup) groupList.get(j);
						if (dig.getType() == m_properItemGroupOrder[i]) {
							done = true;
							groups[k++] = (IDisplayItemGroup) groupList.get(j);
						}
					}
				}
				// The array was sized for every built group; when some were dropped, it is cut
				// down to the k groups placed.
				if (k < groups.length) {
					IDisplayItemGroup[] ordered = new IDisplayItemGroup[k];
					System.arraycopy(groups, 0, ordered, 0, k);
					groups = ordered;
				}

			}
		}
	}

	public String toString() {
		StringBuffer sBuffer = new StringBuffer();

		for (int i = 0; i < groups.length; i++) {
			if (groups[i] != null) {
				sBuffer.append(groups[i].toString());
				sBuffer.append("\n");
			}
		}

		return sBuffer.toString();
	}

	public IDisplayItemGroup getGroup(int i) {
		return groups[i];
	}

	public int getGroupCount() {
		return groups.length;
	}

}
