/*
 * Runs the wizard state that displays, creates or edits a format policy. startState reads the
 * purpose, format and policy name from simple data, then builds the buttons, the folders and the
 * helpers around one DisplayFormat screen that every folder shares. Outside create mode, opening a
 * folder loads its entry, fixed-field or coded-field list and sets which buttons are editable. The
 * next-step buttons then open child states on the selected row, and remapWindow reloads the list
 * and restores the remembered row when a child returns. Save and cancel act on the format policy
 * first and then on the sub lists, and "wc" chooses display, create or modify behaviour
 * throughout.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFormat;

import Wizards.workflows.Policywfs.print.FormatPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class ModifyFormatPolicy extends ModifyPolicy
{
	/**
	 * Purpose read from "ui" in startState; it picks the screen, the folders offered, the entry-id
	 * list child and the context suffix.
	 */
	protected String purpose;
	/**
	 * Format read from "ue"; generateEntryNumber uses it to choose the entry-number range.
	 */
	protected String marc;
	protected String formatPolicyName;

	/**
	 * One screen instance is passed to every folder that addFolders adds.
	 */
	protected BasicScreen screen = null;

	/**
	 * Each flag is set when its list folder is opened outside display mode, and saveAction then
	 * also saves that list.
	 */
	protected boolean saveEntryDescription = false;
	protected boolean saveCodedDescription = false;
	protected boolean saveFixedDescription = false;

	/**
	 * Set once the entry-id helper has been used; the value is passed to the create and modify
	 * entry description child states.
	 */
	private boolean flushENIDCache = false;
	/**
	 * Row positions remembered per tab, so that remapWindow can restore the selection after a
	 * child state returns.
	 */
	private int entrySelectedIndex = 0;
	private int fixedSelectedIndex = 0;
	private int codedSelectedIndex = 0;

	public ModifyFormatPolicy(boolean writable)
	{
		super(writable);
	}

	protected void startState()
	{
		purpose = getSimpleData("ui");
		marc = getSimpleData("ue");
		formatPolicyName = getSimpleData("uc");

		addButtons();

		// The screen must exist before addFolders runs, because each folder is added with this
		// field.
		screen = new DisplayFormat(purpose);

		addFolders(purpose);
		addHelpers();
		drawScreen(screen, writable);
	}

	/**
	 * Adds next step buttons to wizard state.
	 */
	@Override
	protected void addButtons()
	{
		// Display mode gets only display, which starts disabled until a list tab enables it, and
		// close. Other modes get save and cancel, and any mode other than create also gets the
		// list buttons, which start disabled.
		if (Clib.strEqual(getSimpleData("wc"), "$<display:u>"))
		{
			addNextStep(1, "$<display:c>");
			addNextStep(10009, "$<nsbutton_close:u>");
			setDefaultButton(1);
			setDismissButton(10009);
			setNextStepEditable(1, false);
		}
		else
		{
			addNextStep(10002, "$<nsbutton_save:u>");
			if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
			{
				addNextStep(10013, "$<nsbutton_create:u>");
				addNextStep(1, "$<display:c>");
				addNextStep(10005, "$<nsbutton_modify:u>");
				addNextStep(10007, "$<nsbutton_remove:u>");
				disableButtons();
			}
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10002);
		}
	}

	protected void enableButtons()
	{
		setNextStepEditable(10013, true);
		setNextStepEditable(1, true);
		setNextStepEditable(10005, true);
		setNextStepEditable(10007, true);
	}

	protected void disableButtons()
	{
		setNextStepEditable(10013, false);
		setNextStepEditable(1, false);
		setNextStepEditable(10005, false);
		setNextStepEditable(10007, false);
	}

	protected void addFolders(String purpose)
	{
		addFolderWithScreen(7, "$<basic:u>", screen);

		if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
		{
			String format = getSimpleData("ue");

			addFolderWithScreen(8, "$<entries:u>", screen);
			// The fixed-field tab is offered only for MARC or UNIMARC formats with a catalog,
			// community info, authority or holding purpose. The coded-field tab below needs
			// UNIMARC with a catalog or community info purpose.
			if ((Policy.isMarcFormat(format) || Policy.isUnimarcFormat(format)) && (Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose) || Policy.isAuthorityPurpose(purpose) || Policy.isHoldingPurpose(purpose)))
			{
				addFolderWithScreen(9, "$<fixed_fields_cs>", screen);
			}
			if (Policy.isUnimarcFormat(format) && (Policy.isCatalogPurpose(purpose) || Policy.isCommunityInfoPurpose(purpose)))
			{

				addFolderWithScreen(32, "$<coded_fields_cs>", screen);
			}
			setMaxFolderSizeTo(8, screen);
		}
		setTopTab(7);
	}

	/**
	 * Adds the helper buttons.
	 */
	@Override
	protected void addHelpers()
	{
		// The marking-character helper exists only when the configured character set is GBK. Both
		// helpers start disabled, and handleFolders toggles only the entry-id helper.
		if (ConfigLib.isConfigCharacterSetGBK())
		{
			addActionHelper(110, "0character", "$<marking_characters:c>");
			setHelperEditable(110, false);
		}
		addActionHelper(109, "0entryid", "$<P389:c>");
		setHelperEditable(109, false);
	}

	/**
	 * Handles the save action.
	 */
	@Override
	protected void saveAction()
	{
		int retCode;

		// Writes the purpose captured at start back into "ui" before the create or edit call.
		setSimpleData("ui", purpose);

		if (Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
		{
			retCode = createPolicy();
		}
		else
		{
			retCode = editPolicy();
		}

		// On success, the format policy is saved and unlocked first. Outside create mode, each
		// visited sub list is then saved by putting its list name into "WQ" before another
		// savePolicy call.
		if (retCode == 0)
		{
			savePolicy();

			unlockPolicy();

			if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
			{
				if (saveEntryDescription)
				{
					setSimpleData("WQ", getSimpleData("ul"));
					savePolicy();
				}
				if (saveFixedDescription)
				{
					setSimpleData("WQ", getSimpleData("uk"));
					savePolicy();
				}
				if (saveCodedDescription)
				{
					setSimpleData("WQ", getSimpleData("ut"));
					savePolicy();
				}
			}
		}
		else
		{
			// On a non-zero return code, pending changes are discarded instead. startOver runs on
			// both paths.
			discardPolicy();
			unlockPolicy();
		}
		startOver();

	}

	/**
	 * Handles the cancel action.
	 */
	@Override
	protected void cancelAction()
	{
		discardPolicy();
		unlockPolicy();

		// Outside create mode, the entry list ("ul"), fixed list ("uk") and coded list ("ut") are
		// also discarded.
		if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
		{
			// Each discard is preceded by loading the list name into "WQ", the same pattern
			// saveAction uses.
			setSimpleData("WQ", getSimpleData("ul"));
			discardPolicy();

			setSimpleData("WQ", getSimpleData("uk"));
			discardPolicy();

			setSimpleData("WQ", getSimpleData("ut"));
			discardPolicy();
		}
		startOver();
	}

	/**
	 * Handles the helper buttons.
	 *
	 * @param objAction the ActionObject
	 */
	@Override
	protected void handleActionHelpers(ActionObject objAction)
	{
		int actionID = getHelperActionId(objAction);
		switch (actionID)
		{
		case 109:
			// The first purpose test that matches chooses the child list. When none matches, no
			// child starts, but the caches below are still flushed.
			if (Policy.isCatalogPurpose(purpose))
				startChildState(new ListCatalogEntryIdPolicy());
			else if (Policy.isRequestPurpose(purpose))
				startChildState(new ListRequestEntryIdPolicy());
			else if (Policy.isAuthorityPurpose(purpose))
				startChildState(new ListAuthorityEntryIdPolicy());
			else if (Policy.isUserExtendedInfoPurpose(purpose))
				startChildState(new ListUserExtEntryIdPolicy());
			else if (Policy.isVendorExtendInfoPurpose(purpose))
				startChildState(new ListVendorExtEntryIdPolicy());
			else if (Policy.isFundExtendedInfoPurpose(purpose))
				startChildState(new ListFundExtEntryIdPolicy());
			else if (Policy.isOrderExtendedInfoPurpose(purpose))
				startChildState(new ListOrderExtEntryIdPolicy());
			else if (Policy.isInvoiceExtendedInfoPurpose(purpose))
				startChildState(new ListInvoiceExtEntryIdPolicy());
			else if (Policy.isAuthExtendedInfoPurpose(purpose))
				startChildState(new ListAuthorityExtEntryIdPolicy());
			else if (Policy.isRimPurpose(purpose))
				startChildState(new ListRIMEntryIdPolicy());
			else if (Policy.isInvlineExtendedInfoPurpose(purpose))
				startChildState(new ListInvoiceLineExtEntryIdPolicy());
			else if (Policy.isOrderlineExtendedInfoPurpose(purpose))
				startChildState(new ListOrderLineExtEntryIdPolicy());
			else if (Policy.isUserAddress1Purpose(purpose))
				startChildState(new ListUserAddr1EntryIdPolicy());
			else if (Policy.isZ3950Purpose(purpose))
				startChildState(new ListZ3950EntryIdPolicy());
			else if (Policy.isVendorAddrPurpose(purpose))
				startChildState(new ListVendorAddrEntryIdPolicy());
			else if (Policy.isCourseExtendedInfoPurpose(purpose))
				startChildState(new ListCourseExtEntryIdPolicy());
			else if (Policy.isResctlExtendedInfoPurpose(purpose))
				startChildState(new ListReserveControlExtEntryIdPolicy());
			else if (Policy.isRefdbPurpose(purpose))
				startChildState(new ListReferenceDBEntryIdPolicy());
			else if (Policy.isUserAddr2Purpose(purpose))
				startChildState(new ListUserAddr2EntryIdPolicy());
			else if (Policy.isUserAddr3Purpose(purpose))
				startChildState(new ListUserAddr3EntryIdPolicy());
			else if (Policy.isHoldingPurpose(purpose))
				startChildState(new ListHoldingEntryIdPolicy());
			else if (Policy.isEdiAddrPurpose(purpose))
				startChildState(new ListVendorEDIAddrEntryIdPolicy());
			else if (Policy.isLoadPurpose(purpose))
				startChildState(new ListLoadEntryIdPolicy());
			else if (Policy.isMeshPurpose(purpose))
				startChildState(new ListMeshEntryIdPolicy());
			else if (Policy.isHyperionExtendedAttrPurpose(purpose))
				startChildState(new ListHyperionExtAttrEntryIdPolicy());
			else if (Policy.isSerialExtendedInfoPurpose(purpose))
				startChildState(new ListSerialsExtEntryIdPolicy());
			else if (Policy.isBookingExtendedInfoPurpose(purpose))
				startChildState(new ListBookingExtEntryIdPolicy());
			else if (Policy.isOclcPurpose(purpose))
				startChildState(new ListOCLCEntryIdPolicy());
			else if (Policy.isSelectionListExtendedInfoPurpose(purpose))
				startChildState(new ListSelectionListExtEntryIdPolicy());
			else if (Policy.isListLineExtendedInfoPurpose(purpose))
				startChildState(new ListListLineExtEntryIdPolicy());
			else if (Policy.isDecisionExtendedInfoPurpose(purpose))
				startChildState(new ListDecisionExtEntryIdPolicy());
			else if (Policy.isItemExtendedInfoPurpose(purpose))
				startChildState(new ListItemExtEntryIdPolicy());
			else if (Policy.isCommunityInfoPurpose(purpose))
				startChildState(new ListCommInfoEntryIdPolicy());
			
			// Flushes the cached "uf", "ug" and "uh" values and raises flushENIDCache, so that
			// later entry description children receive the flag.
			flushCacheSimpleData("uf");
			flushCacheSimpleData("ug");
			flushCacheSimpleData("uh");
			flushENIDCache = true;
			break;
		case 110:
			// Opens the marking-character list and flushes the cached "ur" value.
			startChildState(new ListMarkingCharPolicy());
			flushCacheSimpleData("ur");
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the folders.
	 *
	 * @param objAction the ActionObject
	 */
	@Override
	protected void handleFolders(ActionObject objAction)
	{
		switch (getFolderActionId(objAction))
		{
		case 8:
			// Each list tab first sets the "Wz" column spec and then loads the list whose name is
			// held in "ul", "ut" or "uk"; the buttons below are sized by "Lp".
			setSimpleData("Wz", "POLDESC|ENTRY_ID");
			getPolicyList(getSimpleData("ul"), null);
			if (!Clib.strEqual(getSimpleData("wc"), "$<display:u>"))
			{
				// When the entries list has rows, all list buttons are enabled. When it is empty,
				// only create stays editable.
				if (getListSize("Lp") > 0)
					enableButtons();
				else
				{
					setNextStepEditable(10013, true);
					setNextStepEditable(1, false);
					setNextStepEditable(10005, false);
					setNextStepEditable(10007, false);
				}
				setHelperEditable(109, true);
				saveEntryDescription = true;
			}
			else
			{
				setNextStepEditable(1, true);
			}
			break;
		case 32:
			setSimpleData("Wz", "CODED_ID|CODED_NAME|ENTRY_ID|SUBFIELD");
			getPolicyList(getSimpleData("ut"), null);
			if (!Clib.strEqual(getSimpleData("wc"), "$<display:u>"))
			{
				// Coded and fixed fields can be displayed or modified here, but not created or
				// removed.
				setHelperEditable(109, false);
				setNextStepEditable(10013, false);
				setNextStepEditable(1, true);
				setNextStepEditable(10005, true);
				setNextStepEditable(10007, false);
				saveCodedDescription = true;
			}
			else
			{
				setNextStepEditable(1, true);
			}
			break;
		case 9:
			setSimpleData("Wz", "FIXED_ID|FIXED_NAME|ENTRY_ID|");
			getPolicyList(getSimpleData("uk"), null);
			if (!Clib.strEqual(getSimpleData("wc"), "$<display:u>"))
			{
				setHelperEditable(109, false);
				setNextStepEditable(10013, false);
				setNextStepEditable(1, true);
				setNextStepEditable(10005, true);
				setNextStepEditable(10007, false);
				saveFixedDescription = true;
			}
			else
			{
				setNextStepEditable(1, true);
			}
			break;
		default:
			// The basic tab or any other folder turns off the entry-id helper and the list
			// buttons.
			setHelperEditable(109, false);
			if (!Clib.strEqual(getSimpleData("wc"), "$<display:u>"))
			{
				disableButtons();
			}
			else
			{
				setNextStepEditable(1, false);
			}
			break;
		}
		// Changes the folder only after the button states have been set.
		changeFolder(getFolderActionId(objAction));
	}

	/**
	 * Handles the NextSteps buttons.
	 *
	 * @param objAction the ActionObject
	 */
	@Override
	protected void handleNextStepButtons(ActionObject objAction)
	{
		DataList selected;
		switch (getNextStepActionId(objAction))
		{
		case 10013:
			// Create acts only on the entries tab, and it first computes a free entry number for
			// the new child.
			if (isTopTab(8))
			{
				int entryNum = generateEntryNumber();
				startChildState(new CreateEntryDescription(getSimpleData("ul"), purpose, marc, entryNum, flushENIDCache));
			}
			break;
		case 1:
			if (isEntrySelected())
			{
				selected = getSelected("Lp");
				// "wc" switches to display mode before the selected row opens read-only; the row
				// index is stored for remapWindow.
				setSimpleData("wc", "$<display:u>");
				if (isTopTab(8))
				{
					entrySelectedIndex = getSelectedIndex("Lp");
					startChildState(new ModifyEntryDescription(selected, purpose, marc, false));
				}
				else if (isTopTab(9))
				{
					fixedSelectedIndex = getSelectedIndex("Lp");
					startChildState(new ModifyFixedDescription(selected, false));
				}
				else if (isTopTab(32))
				{
					codedSelectedIndex = getSelectedIndex("Lp");
					startChildState(new ModifyCodedDescription(selected, false));
				}
			}
			break;
		case 10005:
			modifyFormat();
			break;
		case 10007:
			// Remove applies only on the entries tab and asks for confirmation first.
			if (isTopTab(8) && isEntrySelected())
			{
				entrySelectedIndex = getSelectedIndex("Lp");
				confirmRemove(getSelected("Lp"));
			}
			break;
		case 10002:
			// Save names the format policy list in "WQ", and outside create mode also puts the
			// policy name in "WP", before the parent handles it. Cancel always sets both.
			setSimpleData("WQ", "FORM");
			if (!Clib.strEqual(getSimpleData("wc"), "$<create:u>"))
				setSimpleData("WP", formatPolicyName);
			super.handleNextStepButtons(objAction);
			break;
		case 10008:
			setSimpleData("WQ", "FORM");
			setSimpleData("WP", formatPolicyName);
			super.handleNextStepButtons(objAction);
			break;
		case 10009:
			closeAction();
			break;
		default:
			break;
		}
	}

	/**
     * Refreshes the current screen.
     */
    @Override
    public void remapWindow()
    {
        // On the basic tab nothing is refreshed, and even the parent remap is skipped.
        if (!isTopTab(7))
        {
            // Reloads the list named in "WQ" and then reapplies the stored row index for the
            // current tab.
            getPolicyList(getSimpleData("WQ"), null);
            super.remapWindow();
            if (isTopTab(8))
				setSelectedIndex("Lp", entrySelectedIndex);
            else if (isTopTab(9))
				setSelectedIndex("Lp", fixedSelectedIndex);
            else if (isTopTab(32))
				setSelectedIndex("Lp", codedSelectedIndex);

            // Re-enables the list buttons once the entries list has rows again.
            if (isTopTab(8) && getListSize("Lp") > 0)
                enableButtons();
        }
    }

    protected boolean isEntrySelected()
    {
		if (getSelected("Lp") != null)
		{
		    return true;
		}

        // Shows exception message 16311 when no row is selected in "Lp".
        displayExceptionMessage(16311);
		return false;
    }

	protected void closeAction()
	{
		// Reloads the format policy list, filtered by this purpose, before returning to the
		// previous state.
		setSimpleData("Wz", "POLDESC");
		getPolicyList("FORM", "PURPOSE|" + purpose);

		switchToPreviousState();
	}

	/**
	 * Returns the context of the policy.
	 */
	@Override
	public String getContext()
	{
		// The parent context gets the tab name and, except on the basic tab, the purpose. For
		// example, "P" on the fixed tab with purpose "Q" becomes "P.fixed_fields.Q", and on the
		// basic tab it becomes "P.basic".
		StringBuffer context = new StringBuffer(super.getContext());
		context.append(".");
		if (isTopTab(8))
			context.append("entries");
		else if (isTopTab(9))
			context.append("fixed_fields");
		else if (isTopTab(32))
			context.append("coded_fields");
		else
			context.append("basic");

		if (!isTopTab(7))
		{
			context.append(".");
			context.append(purpose);
		}

		return context.toString();
	}

	/**
	 * Confirms the removal of the entry description.
	 *
	 * @param entry the DataList of the entry description
	 */
	protected void confirmRemove(DataList entry)
	{
		// The row's "u4" value appears in the prompt. On yes, the row's "uc" value goes into "WP"
		// and three commands run in order, each only when the one before it returned 0.
		String entryDesc = getEntryData(entry, "u4");
		String message = displayYesNoMessage("$<remove_policy> " + entryDesc);
		if (Clib.strEqual(message, "$<yes:u>"))
		{
			setSimpleData("WP", getEntryData(entry, "uc"));
			int ret = sendCommand("Zc");
			if (ret == 0)
				ret = sendCommand("Zd");
			if (ret == 0)
				ret = sendCommand("gq");

			if (ret == 0)
			{
				// On success the screen is refreshed and the first row selected; otherwise the
				// first non-zero code is shown.
				refreshScreen();
				setSelectedIndex("Lp", 0);
			}
			else
			{
				displayExceptionMessage(ret);
			}
		}
	}

	/**
	 * Generates an unused entry number; falls back to the highest number
	 * when none is found.
	 */
	protected int generateEntryNumber()
	{
		int maxNum = -1;
		int minNum;
		boolean hasPolicy[] = null;

		// Ranges: a VED-entry purpose uses 9000 to 9999, a format that is neither MARC nor UNIMARC
		// uses 1000 to 9999, and MARC or UNIMARC uses 0 to 9999. The array has one slot per
		// number.
		if (Policy.isVEDEntryPurpose(purpose))
		{
			minNum = 9000;
			maxNum = 9999;
			hasPolicy = new boolean[1000];
		}
		else if (!Policy.isMarcFormat(marc) && !Policy.isUnimarcFormat(marc))
		{
			minNum = 1000;
			maxNum = 9999;
			hasPolicy = new boolean[9000];
		}
		else
		{
			minNum = 0;
			maxNum = 9999;
			hasPolicy = new boolean[10000];
		}

		pushStack();
		setSimpleData("Wz", "ENTRY_NUMBER");
		// The query runs between pushStack and popStack, and popStack runs even when the command
		// fails.
		int ret = sendCommand("gq");
		if (ret == 0)
		{

			DataList policyInfo;

			if (getListSize("Lp") > 0)
			{
				for (int i = 0; i < hasPolicy.length; i++)
				{
					hasPolicy[i] = false;
				}

				for (int i = 0; i < getListSize("Lp"); i++)
				{
					policyInfo = getListEntry("Lp", i);
					// Marks the slot of each row's "u9" number that falls inside the range;
					// numbers outside it are ignored.
					if (Ulib.atoi(getEntryData(policyInfo, "u9")) <= maxNum && Ulib.atoi(getEntryData(policyInfo, "u9")) - minNum >= 0)
						hasPolicy[Ulib.atoi(getEntryData(policyInfo, "u9")) - minNum] = true;
				}

				int i = 0;

				// Takes the lowest free slot. With numbers 1000, 1001 and 1003 in the 1000 range,
				// slots 0, 1 and 3 are set, the scan stops at 2, and the result is 1002. With no
				// rows, no free slot or a failed command, the result stays 9999.
				while (i < hasPolicy.length && hasPolicy[i])
				{
					i++;
				}

				if (i < hasPolicy.length)
					maxNum = i + minNum;
			}
		}
		else
		{
			displayExceptionMessage(ret);
		}
		popStack();

		return maxNum;
	}

	/**
	 * Modifies the selected format policy description.
	 */
	protected void modifyFormat()
	{
		DataList selected;
		// "wc" becomes modify even when no row turns out to be selected.
		setSimpleData("wc", "$<modify:u>");
		if (isEntrySelected())
		{
			selected = getSelected("Lp");
			if (isTopTab(8))
			{
				entrySelectedIndex = getSelectedIndex("Lp");
				// Only the entry description child receives writable and the flushENIDCache flag.
				startChildState(new ModifyEntryDescription(selected, purpose, marc, writable, flushENIDCache));
			}
			else if (isTopTab(9))
			{
				fixedSelectedIndex = getSelectedIndex("Lp");
				startChildState(new ModifyFixedDescription(selected));
			}
			else if (isTopTab(32))
			{
				codedSelectedIndex = getSelectedIndex("Lp");
				startChildState(new ModifyCodedDescription(selected));
			}
		}
	}

	/**
	 * Handles the table row action.
	 *
	 * @param objAction the ActionObject
	 */
	@Override
	protected void handleTableAction(ActionObject objAction)
	{
		switch (getTableRowActionId(objAction))
		{
		// A double-clicked row behaves like the modify button.
		case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
			modifyFormat();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean isSupported()
	{
		return true;
	}


    public VelsanixScreenPrintTemplate getPrintTemplate ()
    {
        return new FormatPrintTemplate();
    }

    @Override
    protected int createPolicy()
	{
		// After the parent creates the policy, each of eight list names is put into "WQ" and sent
		// with "gx". Their return codes are ignored, and the result is the parent's code.
		int retCode = super.createPolicy();

		if (retCode == 0)
		{
			pushStack();
			setSimpleData("WQ", getSimpleData("uk"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("ul"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("um"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("un"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("uo"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("up"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("uq"));
			sendCommand("gx");
			setSimpleData("WQ", getSimpleData("ut"));
			sendCommand("gx");
			popStack();
		}

		return retCode;
	}

}
