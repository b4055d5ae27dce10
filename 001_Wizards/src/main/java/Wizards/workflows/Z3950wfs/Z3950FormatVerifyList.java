/*
 * Sets the FORM, PURPOSE|Z3950 and POLDESC selectors, runs the mq command, then turns each entry
 * of list Lp into one "+description;code" option of the returned string. An empty Lp gives an
 * empty string.
 */
package Wizards.workflows.Z3950wfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.BuildVerifyList;

/* 
 * Builds the verify list of Z39.50 formats, one "+description;code" option per
 * entry, separated by "|".
 */
public class Z3950FormatVerifyList extends BuildVerifyList {
	public Object buildVerifyList() { 
		int i;
		String sBuildStr = new String();
		DataList entry;
		
		setSimpleData("WQ", "FORM");
		setSimpleData("Wb", "PURPOSE|Z3950");
		setSimpleData("Wz", "POLDESC");
		sendCommand("mq"); 
		for (i = 0; i < getListSize("Lp"); i++) {
			if (i != 0) {
				sBuildStr += "|"; 
			}
			entry = getListEntry("Lp", i);
			String sDesc = null;
			// ud replaces uc as the description only when _CFG_DISP_POLDESC is "1" and ud is
			// non-empty. For example, ud "Books" with ub "BK" gives "+Books;BK", and two entries
			// join as "+A;a|+B;b".
			if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1")) {
				if (Clib.strLength(getEntryData(entry, "ud")) > 0) {
					sDesc = getEntryData(entry, "ud") + ";" + getEntryData(entry, "ub"); 
					}
				else {
					sDesc = getEntryData(entry, "uc") + ";" + getEntryData(entry, "ub");
				}
			}
			else {
				sDesc = getEntryData(entry, "uc") + ";" + getEntryData(entry, "ub");
			}
			sDesc = "+" + sDesc;
			sBuildStr = sBuildStr + sDesc;
		}
		return sBuildStr;
	} 
}
