/*
 * Builds a verify-list string of access levels. It sets "WQ" and "Wz", sends command "Et" and
 * copies the reply list "Lp" to "Lpp". Each row then adds one "+"-prefixed item, joined with "|",
 * and the loop stops at the first row whose level "ub" is above "hil".
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class AccessLevelVerifyList extends BuildVerifyList {
	public AccessLevelVerifyList() {
	}

	public Object buildVerifyList() {
		String ret = new String();
		setSimpleData("WQ", "HIER");
		setSimpleData("Wz", "POLDESC");
		sendCommand("Et");
		copyList("Lp", "Lpp");
		for(int i = 0; i < getListSize("Lpp"); i++) {
			if (i != 0) ret += "|";
			DataList list = getListEntry("Lpp", i);
			String t1;
			// When _CFG_DISP_POLDESC is "1" and the row has a non-empty "ud", the item reads
			// "ud;uc", e.g. "+Public;2". Otherwise it is just "uc".
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1")) {
				if ((Clib.strLength(getEntryData(list, "ud"))) > 0) {
					if((Ulib.atoi(getEntryData(list, "ub"))) > (Ulib.atoi(getSimpleData("hil"))))
						return ret;
					t1 = getEntryData(list, "ud") + ";" + getEntryData(list, "uc");
				} else {
					if((Ulib.atoi(getEntryData(list, "ub"))) > (Ulib.atoi(getSimpleData("hil"))))
						return ret;
					t1 = getEntryData(list, "uc");
				}
			} else {
				if((Ulib.atoi(getEntryData(list, "ub"))) > (Ulib.atoi(getSimpleData("hil"))))
					return ret;
				t1=getEntryData(list, "uc");
			}	
			String val = "+" + t1;
			ret += val;
		}
		return ret;
	}
}
