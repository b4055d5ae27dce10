/*
 * Builds the holdings section in row order. Rows carrying a "DX" entry become label-only library
 * headings. Other rows become fields with a label, translated value, indicators, entry type and
 * link. The field array is built here instead of by the inherited constructor, so some library
 * rows can be dropped first.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

import java.util.ArrayList;
import java.util.List;

class DisplayItemHoldingsGroup extends DisplayItemGroup {

	private class Field extends DisplayItemField {
		private String entryID = "";
		private String absoluteTagNumber = "";
		private String indicators = "";
		private String entryType = "";
		private String hypertextdelim = "";
		private String urlText = "";

		public Field(DataList list) {
			entryID = DisplayItemHoldingsGroup.this.getValue(list, "NH");
			label = DisplayItemHoldingsGroup.this.getValue(list, "NP");
			absoluteTagNumber = DisplayItemHoldingsGroup.this.getValue(list, "ND");
			indicators = DisplayItemHoldingsGroup.this.getValue(list, "NG");
			// Only the value is translated here; the label is translated later by getLabel.
			data = Translation.translate(DisplayItemHoldingsGroup.this.getValue(list, "NE"));
			entryType = DisplayItemHoldingsGroup.this.getValue(list, "nK");
			hypertextdelim = DisplayItemHoldingsGroup.this.getValue(list, "nG");
			urlText = DisplayItemHoldingsGroup.this.getValue(list, "nH");
			// A link counts only when "nG" is empty and "nH" holds text.
			hasURL = hypertextdelim.length() == 0 && urlText.length() > 0;
		}

		public String getEntryID() {
			return entryID;
		}
		public String getAbsoluteTagNumber() {
			return absoluteTagNumber;
		}
		public String getIndicators() {
			return indicators;
		}
		public String getEntryType() {
			return entryType;
		}
		public String getURL() {
			return urlText;
		}
	}

	private class LibraryField extends DisplayItemField {
		public LibraryField(DataList list) {
			// The library name becomes the label, and the value stays empty.
			label = DisplayItemHoldingsGroup.this.getValue(list, "DX");
		}

	}

	DisplayItemHoldingsGroup(ListData data) {
		int fullSize = (data != null) ? data.size() : 0;
		List fieldList = new ArrayList(fullSize);
		// Unless ConfigLib.isConfiguredToOne("_CFG_MULTI") is true, a row whose only entry is "DX"
		// is left out. A "DX" row with other entries is kept and still becomes a LibraryField.
		boolean oneLibrarySystem = ConfigLib.isConfiguredToOne("_CFG_MULTI");
		for (int i = 0; i < fullSize; i++) {
			DataList list = (DataList) data.get(i);
			if (list != null && (oneLibrarySystem || list.size() != 1 || list.finddata("DX") == null)) {
				fieldList.add(createField(list));
			}
		}
		fields = new IDisplayItemField[fieldList.size()];
		fieldList.toArray(fields);
	}

	public String getTitle() {
		return Translation.translate("$<hw_holdings>");
	}

	public int getType() {
		return IDisplayItemGroup.HOLDINGS_GROUP;
	}

	protected IDisplayItemField createField(DataList list) {
		if (list.finddata("DX") != null) {
			return new LibraryField(list);
		} else {
			return new Field(list);
		}
	}

}
