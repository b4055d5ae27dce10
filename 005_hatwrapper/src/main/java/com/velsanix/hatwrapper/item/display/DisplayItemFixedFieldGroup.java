/*
 * Builds the fixed-fields section by letting the inherited constructor create one Field per
 * non-null row. Each Field takes its label from "nZ" and its value from "Nj".
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.translation.Translation;

class DisplayItemFixedFieldGroup extends DisplayItemGroup {

	private class Field extends DisplayItemField {
		private String id;
		private String absoluteTagNumber;

		/**
		 * Entries absent from the row leave label and value at their empty defaults, while id and
		 * the tag number stay null. The code is never set, so it stays empty.
		 */
		public Field(DataList list) {
			SimpleData data = list.finddata("Ni");
			if (data != null)
				id = data.getData();
			data = list.finddata("nZ");
			if (data != null)
				label = data.getData();
			data = list.finddata("Nj");
			if (data != null)
				this.data = data.getData();
			data = list.finddata("ND");
			if (data != null)
				absoluteTagNumber = data.getData();
		}

	}

	DisplayItemFixedFieldGroup(ListData data) {
		super(data);
	}

	public String getTitle() {
		return Translation.translate("$<fixed_fields:u>");
	}

	public int getType() {
		return IDisplayItemGroup.FIXED_FIELDS_GROUP;
	}

	protected IDisplayItemField createField(DataList list) {
		return new Field(list);
	}

}
