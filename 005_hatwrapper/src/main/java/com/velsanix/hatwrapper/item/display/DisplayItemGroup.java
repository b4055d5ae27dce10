/*
 * Provides the shared base for every display section: an array of fields, an array of nested
 * groups, lookups over both and a text dump. createTopLevelGroup picks the section class from the
 * list's code. The ListData constructor fills fields by calling the subclass's createField for
 * each non-null row. Other subclasses use the no-argument constructor and build their fields or
 * groups themselves.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;

import java.util.ArrayList;
import java.util.List;

abstract class DisplayItemGroup implements IDisplayItemGroup {

	/**
	 * Both arrays start empty rather than null, so counts and loops work for groups that set only
	 * one of them.
	 */
	protected IDisplayItemGroup[] groups = new IDisplayItemGroup[0];
	protected IDisplayItemField[] fields = new IDisplayItemField[0];

	public IDisplayItemField getField(int i) {
		return fields[i];
	}

	/**
	 * Returns the first field whose code equals the given one, or null when none does. Every entry
	 * must be non-null here.
	 */
	public IDisplayItemField getField(String code) {
		IDisplayItemField field = null;

		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getCode().equals(code)) {
				field = fields[i];
				break;
			}
		}
		return field;
	}

	public int getFieldCount() {
		return fields.length;
	}

	public int getGroupCount() {
		return groups.length;
	}

	public IDisplayItemGroup getGroup(int i) {
		return groups[i];
	}

	/**
	 * Writes the type name and title on one line, then each non-null field on its own tab-indented
	 * line, then each nested group's dump, and ends with a blank line.
	 */
	public String toString() {
		StringBuffer sBuffer = new StringBuffer();

		switch (getType()) {
			case IDisplayItemGroup.DESCRIPTION_GROUP : {
					sBuffer.append("DESCRIPTION_GROUP");
					break;
				}
			case IDisplayItemGroup.FIXED_FIELDS_GROUP : {
					sBuffer.append("FIXED_FIELDS_GROUP");
					break;
				}
			case IDisplayItemGroup.BOUNDWITH_LINKS_GROUP : {
					sBuffer.append("BOUNDWITH_LINKS_GROUP");
					break;
				}
			case IDisplayItemGroup.BOUNDWITH_PARENT_GROUP : {
					sBuffer.append("BOUNDWITH_PARENT_GROUP");
					break;
				}
			case IDisplayItemGroup.BOUNDWITH_CHILD_GROUP : {
					sBuffer.append("BOUNDWITH_CHILD_GROUP");
					break;
				}

			case IDisplayItemGroup.ORDERS_GROUP : {
					sBuffer.append("ORDERS_GROUP");
					break;
				}

			case IDisplayItemGroup.ORDER_GROUP : {
					sBuffer.append("ORDER_GROUP");
					break;
				}

			case IDisplayItemGroup.HOLDINGS_GROUP : {
					sBuffer.append("HOLDINGS_GROUP");
					break;
				}

			default : {
					sBuffer.append("NO TYPE SPECIFIED");
					break;
				}
		}

		sBuffer.append("\t");
		sBuffer.append(getTitle());
		sBuffer.append("\n");

		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != null) {
				sBuffer.append("\t");
				sBuffer.append(fields[i].toString());
				sBuffer.append("\n");
			}
		}

		for (int i = 0; i < groups.length; i++) {
			if (groups[i] != null) {
				sBuffer.append(groups[i].toString());
			}
		}

		sBuffer.append("\n");

		return sBuffer.toString();
	}

	//===========================================================================================
	// static factory methods for displaying item info fields
	//===========================================================================================

	static DisplayItemGroup createTopLevelGroup(ListData data) {
		DisplayItemGroup group = null;

		String itemCode = data.getCode();

		// Any code other than these five gives null, which DisplayItemModel skips.
		if (itemCode.equals("Lt")) {
			group = new DisplayItemFixedFieldGroup(data);
		} else if (itemCode.equals("LJ")) {
			group = new DisplayItemHoldingsGroup(data);
		} else if (itemCode.equals("LT")) {
			group = new DisplayItemDescriptionGroup(data);
		} else if (itemCode.equals("Lo")) {
			group = new DisplayItemBoundWithLinksGroup(data);
		} else if (itemCode.equals("Lz")) {
			group = new DisplayItemOrdersGroup(data);
		}
		return group;
	}

	DisplayItemGroup() {
	}

	DisplayItemGroup(ListData data) {
		int fullSize = (data != null) ? data.size() : 0;
		List fieldList = new ArrayList(fullSize);
		// createField runs while the subclass is still being constructed, so overrides must not
		// depend on the subclass's own instance fields. A null data gives an empty field array.
		for (int i = 0; i < fullSize; i++) {
			DataList list = (DataList) data.get(i);
			if (list != null) {
				fieldList.add(createField(list));
			}
		}
		fields = new IDisplayItemField[fieldList.size()];
		fieldList.toArray(fields);
	}

	/**
	 * Without an override, each row adds a null entry.
	 */
	IDisplayItemField createField(DataList list) {
		return null;
	}

	protected String getValue(DataList list, String code) {
		SimpleData data = list.finddata(code);
		// A missing entry reads as an empty string rather than null.
		return (data != null) ? data.getData() : "";
	}
}
