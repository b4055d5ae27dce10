package Screens.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The global policies of a folder (ListGlobalPolicy fetches them into "Lp": type "ua", name "uc",
 * description "ud", value "ue"), shown as the list the state picks from ("lx"): each row under
 * its type ("WQ") and name ("WP") as the modify states send them, with its description and value;
 * the catalog and user lookups (a type alone) open their own lists.
 */
public class DisplayGlobalPolicy extends BasicScreen {

	/**
	 * True when the row is a policy of this type.
	 */
	public static boolean matchPolicyType(DataList entry, String type) {
		return Clib.strEqual(StackSpaceAPI.getEntryData(entry, "WQ"), type);
	}

	protected void drawScreen() {
		createList("lx");
		for (int i = 0; i < getListSize("Lp"); i++) {
			DataList global = getListEntry("Lp", i);
			DataList row = createListEntry("lx", LAST);
			String type = getEntryData(global, "ua");
			setEntryData(row, "WQ", type);
			setEntryData(row, "WP", getEntryData(global, "uc"));
			String description = getEntryData(global, "ud");
			setEntryData(row, "ud", Clib.strLength(description) > 0 ? description
				: Clib.strEqual(type, "CATLOOKUP") ? "$<catalog_search_fields:u>"
				: Clib.strEqual(type, "USERLOOKUP") ? "$<user_search_fields:u>" : type);
			for (String code : new String[] {"ue", "uf", "ug", "uh", "ui", "uj", "uk", "ul", "um"})
				setEntryData(row, code, getEntryData(global, code));
		}
		TableUnit table = createTable("lx", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		addColumnTable(table, "ue", "$<value:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
