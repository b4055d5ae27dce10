/*
 * Joins the "ld" list into a verify-list string with one "+S0;Pm" item per entry, separated by
 * "|". For example, two entries give "+a;x|+b;y", and an empty list gives "".
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class AttrVerifyList extends BuildVerifyList {
	public AttrVerifyList() {
	}

	public Object buildVerifyList() {
		String ret = "";
		for (int i = 0; i < getListSize("ld"); i++) {
			if (i != 0) ret += "|";
			DataList dList = getListEntry("ld", i);
			String t1 = "+" + getEntryData(dList, "S0") + ";";
			String val = getEntryData(dList, "Pm");
			ret += t1 + val;
		}
		return ret;
	}
}
