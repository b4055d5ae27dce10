/*
 * Sends a "gq" request with "WQ" set to "CATLOOKUP" and turns the returned "Lp" list into one
 * delimited string. Each entry adds "ue;uf|", with a leading "+" when the inner comparator finds
 * its "um" value equal to "Y".
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * Builds the verify list of lookup indexes. Entries that use cataloging
 * are marked with a leading "+".
 */
public class BuildOutreachIndexList extends BuildVerifyList {
	/**
	 * buildVerifyList only appends to this buffer, so repeated calls on one object keep adding to
	 * earlier text.
	 */
	protected StringBuffer verifyList = new StringBuffer("");
	
	public Object buildVerifyList() {
        setSimpleData("WQ", "CATLOOKUP");
    	clearSimpleData("Wb");
    	// Any nonzero result skips the loop and returns the buffer as it stands.
    	int result = sendCommand("gq");
    	if (result == 0) {
    		for (int i = 0; i < getListSize("Lp"); i++) {
    			DataList fullListEntry = getListEntry("Lp", i);
    			if (fullListEntry != null) {
    			    if (verifySelectedEntry(fullListEntry, new UseCataloging())) {
		    			verifyList.append("+");
    					
    				}
    				// Example: entries (um "Y", ue "A", uf "B") and (um "N", ue "C", uf "D") give
    				// "+A;B|C;D|".
    				verifyList.append(getEntryData(fullListEntry, "ue"));
	    			verifyList.append(";");
    				verifyList.append(getEntryData(fullListEntry, "uf"));
	    			verifyList.append("|");
    			}
    		}
    	}
    	return verifyList.toString();
    }
	class UseCataloging implements SelectComparator {
		public boolean select(DataList entry) {
			return Clib.strEqual(StackSpaceAPI.getEntryData(entry, "um"), "Y");
		}
	}
}
