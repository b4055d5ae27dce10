/*
 * Handles the ordered list of HLPF policies. It draws the ListHoldFeePolicies screen, answers
 * search buttons 1, 2 and 4 with HoldFeeSearchComparator over list Lp, and passes any other button
 * to the inherited handler. The exactSearch flag is shared between searches, so a continue search
 * keeps the mode of the last fresh search. Modify and display open ModifyHoldFeePolicy with true
 * and false. formatPolicyData and formatHeaderData build matching six-column comma-separated
 * lines, and renames go through HoldFeeRenameMultiplePolicies.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListHoldFeePolicies;

import Wizards.workflows.Policywfs.print.HoldFeeListPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Lists the Hold Fee policies.
 */
public class ListHoldFeePolicy
	extends ListOrderedPolicies
{
	public static final int HOLD_FEE_ID = 1;

	public ListHoldFeePolicy()
	{
		super("HLPF");
	}

	/**
	 * The search category is cleared before the new screen is drawn, and the cached q0 and q1
	 * values are flushed after drawing.
	 */
	protected void drawPolicyListScreen()
	{
		clearSearchCategory();
		screen = new ListHoldFeePolicies();
		drawScreen(screen, true);
		flushCacheSimpleData("q0");
		flushCacheSimpleData("q1");
	}

	protected void addFolders()
	{
		addFolder(HOLD_FEE_ID, "$<hold_placement_fee:c>");
	}

	protected void modify()
	{
		call(new ModifyHoldFeePolicy(true));
	}

	protected void display()
	{
		call(new ModifyHoldFeePolicy(false));
	}

	protected void handleScreenButtons(ActionObject ao)
	{
		switch (getScreenButtonActionId(ao)) {
			// Button 1 searches from the start. Button 2 continues from the selected row in the
			// current match mode. Button 4 sets exactSearch and searches from -1, and later
			// continue searches keep exact matching until button 1 clears it.
			case 1 :
				exactSearch = false;
				// fetchScreenData loads the search fields into the stack before the comparator
				// reads it; case 2 skips this and reuses the values already on the stack.
				fetchScreenData();
				displaySearchResult("Lp", new HoldFeeSearchComparator(stack).select());
				break;
			case 2 :
				int current = getSelectedIndex("Lp");
				displaySearchResult("Lp", new HoldFeeSearchComparator(stack, current, exactSearch).select());
				break;
			case 4 :
				exactSearch = true;
				fetchScreenData();
				displaySearchResult("Lp", new HoldFeeSearchComparator(stack, -1, exactSearch).select());
				break;
			default :
				super.handleScreenButtons(ao);
				break;
		}
	}
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new HoldFeeListPrintTemplate();
	}

	/**
	 * Joins uc, the translated ud, and ue through uh with commas. Only ud passes through
	 * Translation, and the other five values are written as stored.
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
		return sb.toString();
	}

	/**
	 * Six translated labels in the same order as formatPolicyData's fields, so adding a column
	 * means changing both methods.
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
		sb.append(Translation.translate("$<user_uprf:c>"));
		sb.append(",");
		sb.append(Translation.translate("$<self_service_fee:c>"));
		sb.append(",");
		sb.append(Translation.translate("$<staff_assisted_fee:c>"));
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
		return new HoldFeeRenameMultiplePolicies(newData, dataFromIds, skipOldId, policyType);
	}
}
