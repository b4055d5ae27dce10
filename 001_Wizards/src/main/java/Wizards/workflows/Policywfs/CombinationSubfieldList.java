/*
 * Serves a subfield policy list that is fetched fresh rather than cached, setting Wu to N before
 * each fetch.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;
import com.velsanix.platform.dataspace.DataList;

/**
* this class implements the list of subfields
**/
public class CombinationSubfieldList extends NonCachePolicyList {
	
	public CombinationSubfieldList() {
		super("SUBFIELD_LIST", "VELSANIX_DEFINED|N");
	}
	  	protected int sendGetPolicy() {
		setSimpleData("Wu", "N" );
		return super.sendGetPolicy();
	}
	

	/**
	 * Each entry's ue value ends with a pipe internally and a semicolon on display.
	 */
	protected String getInternalString(DataList list) {
		return getEntryData(list, "ue") + "|";
	}
	protected String getDisplayString(DataList list) {
		return getEntryData(list, "ue") + ";";
	}
}
