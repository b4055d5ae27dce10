/*
 * Handles the ordered list of HMAP policies. It draws the ListHoldMapPolicies screen, answers
 * search buttons 1, 2 and 4 with HoldMapSearchComparator over list Lp, and passes any other button
 * to the inherited handler. Modify and display open ModifyHoldMapPolicy with true and false.
 * formatPolicyData and formatHeaderData build matching seven-column comma-separated lines, and
 * renames go through HoldMapRenameMultiplePolicies.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListHoldMapPolicies;

import Wizards.workflows.Policywfs.print.HoldMapListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Lists the Hold Map policies.
 */
public class ListHoldMapPolicy
	extends ListOrderedPolicies
{
	public static final int HOLD_MAP_ID = 1;

	public ListHoldMapPolicy()
	{
		super("HMAP");
	}

	/**
	 * The search category is cleared before the screen is drawn, and the cached q0 to q3 values
	 * are flushed after drawing.
	 */
	protected void drawPolicyListScreen()
	{
		clearSearchCategory();
		screen = new ListHoldMapPolicies();
		drawScreen(screen, true);
		flushCacheSimpleData("q0");
		flushCacheSimpleData("q1");
		flushCacheSimpleData("q2");
		flushCacheSimpleData("q3");
	}

	protected void addFolders()
	{
		addFolder(HOLD_MAP_ID, "$<hold_map:c>");
	}

	protected void modify()
	{
		call(new ModifyHoldMapPolicy(true));
	}

	protected void display()
	{
		call(new ModifyHoldMapPolicy(false));
	}

	protected void handleScreenButtons(ActionObject ao)
	{
		switch (getScreenButtonActionId(ao)) {
			// Button 1 clears exactSearch and searches with fresh screen data. Button 2 continues
			// from the selected index in the current mode without rereading the screen. Button 4
			// sets exactSearch and starts from -1 with fresh screen data.
			case 1 :
				exactSearch = false;
				fetchScreenData();
				displaySearchResult("Lp", new HoldMapSearchComparator(stack).select());
				break;
			case 2 :
				int current = getSelectedIndex("Lp");
				displaySearchResult("Lp", new HoldMapSearchComparator(stack, current, exactSearch).select());
				break;
			case 4 :
				exactSearch = true;
				fetchScreenData();
				displaySearchResult("Lp", new HoldMapSearchComparator(stack, -1, exactSearch).select());
				break;
			default :
				super.handleScreenButtons(ao);
				break;
		}
	}
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new HoldMapListPrintTemplate();
	}

	/**
	 * Joins uc, the translated ud, and ue through ui with commas. Only ud passes through
	 * Translation.
	 */
	protected String formatPolicyData(DataList list)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(getEntryData(list, "uc"));
		sb.append(",");
		sb.append(Translation.translate(getEntryData(list, "ud")));
		sb.append(",");
		sb.append(getEntryData(list, "ue"));
		sb.append(",");
		sb.append(getEntryData(list, "uf"));
		sb.append(",");
		sb.append(getEntryData(list, "ug"));
		sb.append(",");
		sb.append(getEntryData(list, "uh"));
		sb.append(",");
		sb.append(getEntryData(list, "ui"));
		return sb.toString();
	}

	/**
	 * Seven translated labels in the same order as formatPolicyData's fields, so the two methods
	 * must change together.
	 */
	protected String formatHeaderData()
	{
		StringBuffer sb = new StringBuffer();
		sb.append(Translation.translate("$<name:u>"));
		sb.append(",");
		sb.append(Translation.translate("$<description:u>"));
		sb.append(",");
		sb.append(Translation.translate("$<library:u>"));
		sb.append(",");
		sb.append(Translation.translate("$<item_type:c>"));
		sb.append(",");
		sb.append(Translation.translate("$<user_uprf:c>"));
		sb.append(",");
		sb.append(Translation.translate("$<permission:c>"));
		sb.append(",");
		sb.append(Translation.translate("$<priority:c>"));
		return sb.toString();
	}

	/**
	 * Supplies the state used by the inherited rename flow, passing all four arguments through
	 * unchanged.
	 */
	protected RenameMultiplePolicies getNewPolicyNamesState(
		DataList newData,
		DataList[] dataFromIds,
		boolean skipOldId,
		int policyType)
	{
		return new HoldMapRenameMultiplePolicies(newData, dataFromIds, skipOldId, policyType);
	}
}
