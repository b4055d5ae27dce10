/*
 * Shows global settings grouped into folder tabs and lets the user open the selected one. On
 * start, on a tab change and on a window remap, getGlobalPolicyList rebuilds list Lp for the
 * current top tab. Two tabs start with a marker row for a lookup type, and every tab adds one row
 * for each setting whose gp command returns 0. Modify or a double click sends the selected row to
 * a lookup list, the hit-list column editor or the generic modify state. The last two open only
 * after lockPolicy's gv command returns 0. Some folders and settings are added only when
 * configuration flags or a UTF8 station character set allow them.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayGlobalPolicy;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

public class ListGlobalPolicy
	extends StateObject
{
	/**
	 * Default data codes copied from a successful gp reply into each new Lp row.
	 */
	private static String[] datacodes = {"ua", "uc", "ud", "ue"};
	/**
	 * Codes copied for CATHITLISTHEADER only, eleven instead of the default four.
	 */
	private static String[] cathitlistheaderDatacodes = {"ua", "uc", "ud", "uf", "ug", "uh", "ui", "uk", "uj", "ul", "um"};

	/**
	 * Folders are added before the list is built because getGlobalPolicyList picks its rows
	 * through isTopTab, and addFolders sets tab 27. Lp is filled before drawScreen, so the first
	 * paint already shows the searching settings.
	 */
	protected void startState()
	{
		setScreenTitle("$<select_a_policy>");
		addButtons();
		addFolders();
		clearSimpleData("Wb");
		getGlobalPolicyList();
		DisplayGlobalPolicy screen = new DisplayGlobalPolicy();
		drawScreen(screen, true);
	}

	protected void addFolders()
	{
		// These tab ids must match the isTopTab branches in getGlobalPolicyList; an id with no
		// branch there gets an empty Lp.
		addFolder(27, "$<searching:u>");
		addFolder(28, "$<P1214:c>");
		if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY"))
			addFolder(29, "$<user_accountability:c>");
		addFolder(12, "$<circulation:u>");
		addFolder(13, "$<cataloging:u>");
		if (ConfigLib.isConfiguredToOne("_CFG_RESERVES"))
			addFolder(25, "$<reserves:u>");
		addFolder(31, "$<P1306:u>");
		if (ConfigLib.isConfiguredToOne("_CFG_COLLECTION_EXCHANGE"))
			addFolder(35, "$<coll_exchange>");
		setTopTab(27);
	}

	protected void addButtons()
	{
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10005);
		setDismissButton(10009);
	}

	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON :
				handleNextStepButtons(action);
				break;
			case ActionObject.ACTION_FOLDER :
				// The top tab is set before the rebuild because getGlobalPolicyList reads it to
				// choose which settings to fetch.
				setTopTab(getFolderActionId(action));
				getGlobalPolicyList();
				changeFolder(getFolderActionId(action));
				break;
			case ActionObject.ACTION_TABLE_ROW :
				handleTableRow(action);
				break;
		}
	}

	protected int getGlobal(String policyType, String description)
	{
		return getGlobal(policyType, description, datacodes);
	}

	/**
	 * Sets WQ and WP, then sends gp. Only when gp returns 0 is a row appended at the end of Lp and
	 * the given codes copied into it. On any other code no row is added, so that setting is
	 * missing from the list, and the list builder ignores the returned code.
	 */
	protected int getGlobal(String policyType, String description, String[] dataCodes)
	{
		setSimpleData("WQ", policyType);
		setSimpleData("WP", description);
		int ec = sendCommand("gp");
		if (ec == 0)
			copyToEntry(createListEntry("Lp", LAST), dataCodes);
		return ec;
	}

	/**
	 * Adds a row that holds only the type in ua, with no server call; modifyGlobalPolicy checks
	 * for these types to open the lookup lists.
	 */
	private void addPseudoGlobal(String policyType)
	{
		setEntryData(createListEntry("Lp", LAST), "ua", policyType);
	}

	/**
	 * Lp is created again at the start of every rebuild, and rows follow the call order within the
	 * branch. For example, tab 31 yields at most one row, UPDWFBYLIBRARY, and only when gp returns
	 * 0 for it.
	 */
	protected void getGlobalPolicyList()
	{
		createList("Lp");
		if (isTopTab(27)) {
			addPseudoGlobal("CATLOOKUP");
			getGlobal("CATHITLISTHEADER", "cathitlistheader_global", cathitlistheaderDatacodes);
			getGlobal("DEBLINDSEARCH", "deblindsearch_global");
			getGlobal("LIKESEARCH", "likesearch_global");
			// USE880 is fetched only when the station character set equals UTF8.
			if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
				getGlobal("USE880", "use880_global");
			getGlobal("USEPUBYEAR", "usepubyear_global");
		} else if (isTopTab(28)) {
			addPseudoGlobal("USERLOOKUP");
			getGlobal("USEALTID", "usealtid_global");
			getGlobal("USEALTIDKEY", "usealtidkey_global");
			getGlobal("SEARCHUSERBYPREVID", "searchuserbyprevid_global");
			getGlobal("USEPASSWORDDISPLAY", "usepassworddisplay_global");
			getGlobal("USEPIN", "usepin_global");
			getGlobal("USEPINDISPLAY", "usepindisplay_global");
			getGlobal("USEUSERID", "useuserid_global");
			getGlobal("USEPREVIOUSUSERID", "useprevioususerid_global");
			getGlobal("USEUSERADDRESS1", "useuseraddress1_global");
			getGlobal("USEUSERADDRESS2", "useuseraddress2_global");
			getGlobal("USEUSERADDRESS3", "useuseraddress3_global");
			getGlobal("USEUSERBIRTH", "useuserbirth_global");
			getGlobal("USEUSERCAT1", "useusercat1_global");
			getGlobal("USEUSERCAT2", "useusercat2_global");
			getGlobal("USEUSERCAT3", "useusercat3_global");
			getGlobal("USEUSERCAT4", "useusercat4_global");
			getGlobal("USEUSERCAT5", "useusercat5_global");
			getGlobal("USEUSERDEPARTMENT", "useuserdepartment_global");
			getGlobal("USEUSERGROUPIDKEY", "useusergroupidkey_global");
			getGlobal("USEUSERROUTING", "useuserrouting_global");
			getGlobal("USEUSERTITLE", "useusertitle_global");
		} else if (isTopTab(29)) {
			getGlobal("USEUSERACCTBIRTHDATE", "useuseracctbirthdate_global");
			getGlobal("USEUSERACCTBIRTHPLACE", "useuseracctbirthplace_global");
			getGlobal("USEUSERCITIZENSHIP", "useusercitizenship_global");
			getGlobal("USEUSERSOCIALSECNO", "useusersocialsecno_global");
		} else if (isTopTab(12)) {
			getGlobal("CLEAR_CHG", "clear_charge_global");
			getGlobal("DSPSTATUSHDR", "dspstatushdr_global");
			getGlobal("DSPUSERADDRESS", "dspuseraddress_global");
			getGlobal("DSPUSERKEY", "dspuserkey_global");
			getGlobal("DSPUSERLISTS", "dspuserlists_global");
			getGlobal("TRANSIT", "transit_global");
			getGlobal("USEUSERPHOTO", "useuserphoto_global");
			getGlobal("UNITFEESBYGROUP", "unitfeesbygroup_global");
			getGlobal("USEHOLDRANGEGROUPDFT", "useholdrangegroupdefault_global");
			// Fetched only when on-order holds are allowed by configuration.
			if (ConfigLib.isAllowOnOrderHolds())
				getGlobal("AUTODELONORDERHOLDS", "auto_del_on_order_holds_global");
		} else if (isTopTab(13)) {
			getGlobal("EDITCURRLOCN", "editcurrlocn_global");
			getGlobal("CNTRLID", "controlnum_id_global");
			getGlobal("DSPCATALOGKEY", "dspcatalogkey_global");
			getGlobal("USEUPPERCASEITEMNUM", "useuppercase_item_num");
			getGlobal("USEUPPERCASENEWITEMNUM", "useuppercase_new_item_num");
			getGlobal("RECORDEDITORVALIDATION", "recordeditorvalidation_global");
			getGlobal("DSPUNIMARC", "display_unimarc_format");
			if (Clib.strEqual(StationPreference.getCharacterSet(), "UTF8"))
				getGlobal("PAIRED_FIELDS", "paired_fields_global");
			getGlobal("USEHLDCVFY", "usehldcvfy_global");
		} else if (isTopTab(25)) {
			getGlobal("USERESCOL", "userescol_global");
			getGlobal("USERSVBOOKING", "usersvbooking_global");
		} else if (isTopTab(31)) {
			getGlobal("UPDWFBYLIBRARY", "update_wf_by_libr");
		} else if (isTopTab(35)) {
			getGlobal("CEBRANCHQUOTA", "ce_branch_quota");
		}
	}

	protected void handleNextStepButtons(ActionObject ao)
	{
		switch (getNextStepActionId(ao)) {
			case 10005 :
				modifyGlobalPolicy();
				break;
			case 10009 :
				close();
				break;
		}
	}

	/**
	 * A double-clicked row acts the same as the Modify button.
	 */
	protected void handleTableRow(ActionObject ao)
	{
		switch (getTableRowActionId(ao)) {
			case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED :
				modifyGlobalPolicy();
				break;
		}
	}

	/**
	 * With no row selected in lx, it shows message 16007 and opens nothing. The two lookup marker
	 * rows open their list states without locking. Every other row first needs lockPolicy to
	 * return 0 for the row's WQ value.
	 */
	protected void modifyGlobalPolicy()
	{
		DataList l = getSelected("lx");
		if (l == null)
			displayExceptionMessage(16007);
		else if (DisplayGlobalPolicy.matchPolicyType(l, "CATLOOKUP"))
			startChildState(new ListCatLookupPolicy());
		else if (DisplayGlobalPolicy.matchPolicyType(l, "USERLOOKUP"))
			startChildState(new ListUserLookupPolicy());
		else if (DisplayGlobalPolicy.matchPolicyType(l, "CATHITLISTHEADER"))
			{
			int ec = lockPolicy(getEntryData(l, "WQ"));
			if (ec == 0)
				startChildState(new ConfigureCatHitlistColumns(l));
			}
		else {
			int ec = lockPolicy(getEntryData(l, "WQ"));
			if (ec == 0)
				startChildState(new ModifyGlobalPolicy(l));
		}
	}

	/**
	 * Clears Wb and sends gv for the given type. Any non-zero code is shown to the user and
	 * returned, so callers start a child state only on 0.
	 */
	protected int lockPolicy(String policyType)
	{
		setSimpleData("WQ", policyType);
		clearSimpleData("Wb");
		int ec = sendCommand("gv");
		if (ec != 0)
			displayExceptionMessage(ec);
		return ec;
	}

	/**
	 * Rebuilds Lp before the inherited remap, so the redrawn window shows freshly fetched values.
	 */
	public void remapWindow()
	{
		getGlobalPolicyList();
		super.remapWindow();
	}

	/**
	 * Appends a dot and a suffix for the current top tab to the inherited context. For example,
	 * tab 13 turns a context X into X.cat, and a tab with no matching branch leaves X with only a
	 * trailing dot.
	 */
	public String getContext()
	{
		StringBuffer context = new StringBuffer(super.getContext());
		context.append(".");
		if (isTopTab(14))
			context.append("acq");
		else if (isTopTab(26))
			context.append("booking");
		else if (isTopTab(27))
			context.append("searching");
		else if (isTopTab(28))
			context.append("user");
		else if (isTopTab(29))
			context.append("acct");
		else if (isTopTab(12))
			context.append("circ");
		else if (isTopTab(13))
			context.append("cat");
		else if (isTopTab(25))
			context.append("reserves");
		else if (isTopTab(24))
			context.append("serial");
		else if (isTopTab(35))
			context.append("collex");
		return context.toString();
	}
}
