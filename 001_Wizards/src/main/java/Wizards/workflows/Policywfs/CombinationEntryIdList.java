package Wizards.workflows.Policywfs;

import Wizards.workflows.Verifywfs.SearchOrderPolicyList;

import com.velsanix.platform.dataspace.DataList;

/**
* Combination entry id list
* this class implements a selection list, 
* for selecting an entry id in combination editing
* 
**/
public class CombinationEntryIdList extends SearchOrderPolicyList{
	private String format = "";
	private boolean mainCatalog = false;
	private boolean uniformTitle = false;
	/**
	* constructs the pick list with the format and the main catalog and uniform title flags
	**/
	public CombinationEntryIdList(String f, boolean mc, boolean ut) {
		format = f;
		mainCatalog = mc;
		uniformTitle = ut;
	}
	/**
	* returns special command for this list
	**/
	protected String getSearchOrderScript() {
		// This command name replaces the inherited search order script for this list.
		return "combientryid";
	}
	protected void setOptionValues() {
			// Sends one entry carrying the format and both flags. Each flag is always sent as Y or
			// N, never left out.
			DataList  list = createListEntry(listcode, FIRST);
			setEntryData(list, "ox", "combi_entryid");
			setEntryData(list, "p0", format);
			if (mainCatalog) {setEntryData(list, "p1", "Y");}
			else {setEntryData(list, "p1", "N");}
			if (uniformTitle) {setEntryData(list, "p2", "Y");}
			else {setEntryData(list, "p2", "N");}
  }
}
