/*
 * Builds the description section. The inherited constructor turns each non-null row into a Field
 * through createField. If no row gave a field, a single label-only placeholder takes its place, so
 * the section never ends up with zero fields. Each Field reads its label, value, bind and kind
 * names, search text and link from coded entries of its row.
 */
package com.velsanix.hatwrapper.item.display;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

class DisplayItemDescriptionGroup extends DisplayItemGroup {

	private class Field extends DisplayItemField {
		private String id = "";
		private String bindName = "";
		private String kindName = "";
		private String absoluteTagNumber = "";
		private String hypertext = "";
		private String urltext = "";
		private String hypertextdelim = "";
		public Field(String labelOnly) {
			label = labelOnly;
		}
		public Field(DataList list) {
			// Paired-field labels apply only when the station character set is "UTF8" and the
			// "paired_fields_global" setting is "Y".
			boolean subfield6 = (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8") && Clib.strEqual(ConfigLib.getSystem("paired_fields_global"), "Y"));
			SimpleData data = list.finddata("NH");
			if (data != null)
				id = data.getData();

			data = null;
			// Under that setting, an "880" entry takes its label from "XJ". If "XJ" is missing, or
			// in any other case, "NP" is used. Without "NP", the raw "NH" id serves as the label.
			if (Clib.strEqual(id, "880") && subfield6) {
				data = list.finddata("XJ");
			}
			if (data == null) {
				data = list.finddata("NP");
			}
			if (data != null)
				label = data.getData();
			else
				label = id;
			data = list.finddata("NE");
			if (data != null)
				this.data = data.getData();
			data = list.finddata("cc");
			if (data != null)
				bindName = data.getData();
			data = list.finddata("cs");
			if (data != null)
				kindName = data.getData();
			data = list.finddata("ND");
			if (data != null)
				absoluteTagNumber = data.getData();
			data = list.finddata("nF");
			if (data != null)
				hypertext = data.getData();
			data = list.finddata("nH");
			if (data != null)
				urltext = data.getData();
			data = list.finddata("nG");
			if (data != null)
				hypertextdelim = data.getData();

			// Any "nG" text turns off both search and link. Otherwise, a kind name plus search
			// text makes the field searchable. Only when that fails can an "nH" URL set hasURL, so
			// a field is never both searchable and linked.
			if (hypertextdelim.length() == 0) {
				if (kindName.length() > 0 && hypertext.length() > 0)
					searchable = true;
				else if (urltext.length() > 0)
					hasURL = true;
			}

		}
		public String getSearchExpression() {
			return hypertext;
		}
		public String getURL() {
			return urltext;
		}
		public String getBindName() {
			return bindName;
		}
		public String getKindName() {
			return kindName;
		}
	}

	DisplayItemDescriptionGroup(ListData data) {
		super(data);
		if (fields.length == 0) {
			fields = new IDisplayItemField[1];
			fields[0] = new Field(Translation.translate("$<hw_no_info_available>"));
		}
	}

	public String getTitle() {
		return Translation.translate("$<description:u>");
	}

	public int getType() {
		return IDisplayItemGroup.DESCRIPTION_GROUP;
	}

	IDisplayItemField createField(DataList data) {
		return new Field(data);
	}

}
