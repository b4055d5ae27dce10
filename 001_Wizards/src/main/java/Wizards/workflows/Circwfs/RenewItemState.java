package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewItemAlertScreen;
import Screens.workflows.Circwfs.RenewItemScreen;

import Wizards.shared.ReceiptDateDueImpl;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.Vector;

/**
 * This state serves as the central point for renewing an item and when an item
 * is renewed it is added to a list of items. A description of the item
 * renewed is printed if the system option is set to print each item.
 */
public class RenewItemState extends StateObject
{
	private static final int LOOKUPITEM_HELPER = 1;
	private static final int REPLACEBARCODE_HELPER = 2;
	private static final int SPECIALDUEDATE_HELPER = 3;
	private static final int PAYUSERBILLS_HELPER = 4;
	private String[] copyCodes = new String[] {"IB", "UA", "CI", "UO", "BI", "NQ", "OC", "MA", "OI", "OD", "Ob",
		"OK", "OR", "OS", "Oc", "Od", "Oe", "Oq", "OP", "OG", "IQ", "IA", "IS",
		"IP", "NF", "BD", "BJ", "BA"};


	/**
	 * These codes survive deleteSimpleDataExcept, so the barcode, special date and flags outlast
	 * clearing an item.
	 */
	private static String[] deleteCodesBeforeIdentifyItemExcept = {"NQ",
		"CF", "wf", "OI", "wc",
		"wr"};
	private static final int NEXT_STEP_ACTION_CLEAR_RENEW_LIST = 1;

	// current item being renewed
	private String currentItemId = "";
	private RenewItemReceipt receipt = null;

	// a receipt should be printed after each item when the system preference is
	// printEachItem flag is true.
	private boolean printEachItem = false;
	// the accumulateFines flag is true if fines should be accumulated until the
	// user either pays or clears the list
	private boolean accumulateFines = false;
	// if the system preference is not set to auto accumulateFines then the user
	// should be prompted
	private boolean accumulateFinesPrompt = false;

	private RenewItemScreen renewScreen = null;
	private boolean fromList = false;

	private static final String [] itemDataCodes = new String []{"NQ", "IQ", "IS", "IB", "IA"};


	protected NewItemImpl iNewItem = null;

	protected void startState()
	{
		iNewItem = new NewItemImpl(this.stack);
		setReceiptInfo();
		// wr is cleared first and set again only when accumulation is forced on.
		clearSimpleData("wr");
		// Any value other than Y or N defers the choice to a prompt on the first renewal that
		// returns a bill.
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_ACCUMULATE_FINES"), "Y"))
		{
			accumulateFines = true;
			setSimpleData("wr", "Y");
		}
		else if(Clib.strEqual(getProperty("PROP_RENEWITEM_ACCUMULATE_FINES"), "N"))
			accumulateFines = false;
		else
			accumulateFinesPrompt = true;

		addHelpers();
		addButtons();
		updateHelpers();
		updateButtons();
		// Built after accumulateFines is settled because the screen takes the flag; a later prompt
		// answer updates it through setAccumulateFines.
		this.renewScreen = new RenewItemScreen(accumulateFines);
		drawScreen(this.renewScreen, true);
		focusSimpleDataField("NQ");
	}

	private void setReceiptInfo()
	{
		String dateFreeText = null;
		// receipt stays null without a receipt printer or when the slip type is neither SLIP nor
		// ACNT; every print path checks for null.
		if(StationPreference.getReceiptPrinter())
		{
			if(Clib.strEqual(getProperty("PROP_RENEWITEM_SLIP_PRT"), "SLIP"))
			{
				printEachItem = Clib.strEqual(getProperty("PROP_DUEDATE_EACHITEM_PRT"), "Y");
				if(Clib.strEqual("Y", getProperty("PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
					dateFreeText = getProperty("PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT");
				receipt = new RenewItemReceipt(this.stack, getProperty("PROP_DUEDATE_RECEIPT_HEADER"),
						getProperty("PROP_DUEDATE_RECEIPT_FOOTER"), getProperty("PROP_DUEDATE_RECEIPT_FIELDS"),
						dateFreeText, printEachItem);
			}
			else if(Clib.strEqual(getProperty("PROP_RENEWITEM_SLIP_PRT"), "ACNT"))
			{
				// account activity slip, printed for each item
				printEachItem = true;
				// dateFreeText is always null here because only the SLIP branch reads it.
				receipt = new RenewItemReceipt(this.stack, getProperty("PROP_ACNT_RECEIPT_HEADER"),
						getProperty("PROP_ACNT_RECEIPT_FOOTER"), getProperty("PROP_ACNT_RECEIPT_FIELDS"),
						dateFreeText, true);
			}
		}
	}

	private void addHelpers()
	{
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_LOOKUPITEM_H"), "Y"))
			addActionHelper(LOOKUPITEM_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_BARCODE_H"), "Y"))
			addActionHelper(REPLACEBARCODE_HELPER, "ChangeItemId", "$<change_item_barcode>");
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_DUEDATE_H"), "Y"))
			addActionHelper(SPECIALDUEDATE_HELPER, "1date", "$<circ_ckout_wfsl10_balloon>");
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_PAYBILL_H"), "Y"))
			addActionHelper(PAYUSERBILLS_HELPER, "1paybill", "$<circ_all_wfs4_balloon>");
	}

	private void updateHelpers()
	{
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_PAYBILL_H"), "Y"))
		{
			boolean editable = false;
			DataList selectedItem = null;
			if(getListSize("lR") > 0)
				selectedItem = getSelected("lR");
			// enabled when the selected item has an unpaid bill or accumulated fines are owed
			if(selectedItem != null && !missingRequiredEntryData(selectedItem, "BI") &&
					!Clib.strEqual(getEntryData(selectedItem, "BI"),
							getEntryData(selectedItem, "BA"))
					|| accumulateFines && !missingRequiredSimpleData("wx")
					&& Ulib.atod(getSimpleData("wx")) > 0.00)
				editable = true;
			setHelperEditable(PAYUSERBILLS_HELPER, editable);
		}
	}

	protected void addButtons()
	{
		addNextStep(10003, "$<renew_item>");
		addNextStep(NEXT_STEP_ACTION_CLEAR_RENEW_LIST, "$<clear_renew_list>");
		addNextStep(10009, "$<nsbutton_close>");
		setDefaultButton(10003);
		setDismissButton(10009);
	}

	private void updateButtons()
	{
		boolean hasItems = false;
		if(getListSize("lR") > 0)
			hasItems = true;
		setNextStepEditable(NEXT_STEP_ACTION_CLEAR_RENEW_LIST, hasItems);
	}

	/**
	 * Performs item lookup, and renews the item unless the renew prompt
	 * declines it.
	 *
	 * @return true if the item was successfully renewed
	 */
	private boolean getItem()
	{
		boolean renewed = false;
		if(missingRequiredSimpleData("NQ"))
			displayExceptionMessage(16016);
		else
		{
			int messageNumber = sendCommand("zR");
				if (messageNumber > 0)
				{
					displayExceptionMessage(messageNumber);
					clearScreen(false);
				}
				else
				{
					currentItemId = getSimpleData("NQ");
					if(checkForRenewPrompt())
							renewed = renewItem();
					else
							clearScreen(false);
				}
		}
		return renewed;
	}

	/**
	 * Prompts whether to renew when the system preference is set.
	 * @return true if the renewal should proceed
	 */
	private boolean checkForRenewPrompt()
	{
		boolean proceed = true;
		if(Clib.strEqual(getProperty("PROP_RENEWITEM_PROMPT_NS"), "Y"))
		{
			RenewItemPromptForRenewState state = new RenewItemPromptForRenewState();
			startChildDialog(state, true);
			if(!state.proceedWithRenew())
				proceed = false;
		}
		return proceed;
	}

	/**
	 * Process user actions.
	 *
	 */
	protected void handleUserAction(ActionObject action)
	{
		// The list is created on first action so the list calls below always have one to work on.
		if(isListEmpty("lR"))
			createList("lR");

		DataList entry;
		switch(getActionType(action))
		{
		case ActionObject.ACTION_ACTION_HELPER:
			switch(getHelperActionId(action))
			{
			case LOOKUPITEM_HELPER:
				startActionHelper(new LookupItemHelper(28));
				break;
			case REPLACEBARCODE_HELPER:
				entry = getSelected("lR");
				if(!missingRequiredEntryData(entry, "NQ"))
				{
					copyFromEntry(entry, itemDataCodes);
					fromList = true;
				}
				else
					fromList = false;
				startActionHelper(new ChangeItemBarcodeState());
				break;
			case SPECIALDUEDATE_HELPER:
				startActionHelper(new SpecialDueDateHelperState());
				break;
			case PAYUSERBILLS_HELPER:
				// The accumulated payment is used only when some entry is checked; otherwise the
				// selected entry's UO is paid, and no selection shows an error.
				if(accumulateFines && anyFinesSelected())
					startActionHelper(new PayAccumulatedFinesState(28, "lR"));
				else
				{
					entry = getSelected("lR");
					if(entry == null)
					{
						displayExceptionMessage(16311);
						break;
					}
					setSimpleData("UO", getEntryData(entry, "UO"));
					startActionHelper(new PayBillsState(28, false));
				}
				break;
			}
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch(getNextStepActionId(action))
			{
			case 10009:
				close();
				// true forces the print even when printEachItem is false.
				printReceiptSlip(true);
				break;
			case NEXT_STEP_ACTION_CLEAR_RENEW_LIST:
				{
					boolean printReceipt = true;
					// With accumulated fines above zero, answering no keeps the list and prints
					// nothing.
					if(this.accumulateFines && !missingRequiredSimpleData("wx")
							&& Ulib.atod(getSimpleData("wx")) > 0.00)
					{
						String choice = displayYesNoMessage("$<ignore_fines:7>");
						if(Clib.strEqual(choice, "$<no:u>"))
							printReceipt = false;
					}
					if(printReceipt)
					{
						printReceiptSlip(true);
						removeList("lR");
						updateHelpers();
						updateButtons();
						refreshScreen();
					}
				}
				break;
			case 10003:
				fetchScreenData();
				processScreen();
				break;
			}
			break;
		case ActionObject.ACTION_SCREEN_BUTTON:
			switch(getScreenButtonActionId(action))
			{
			case 508:
				iNewItem.getCurrentAPIItem();
				processScreen();
				break;
			}
			break;
		case ActionObject.ACTION_TABLE_ROW:
			switch(getTableRowActionId(action))
			{
			case TableRowAction.TABLE_ROW_ACTION_SELECT:
				// A table row loads its item only when no barcode is typed in NQ.
				if (missingRequiredSimpleData("NQ"))
				{
					entry = getSelected("lR");
					iNewItem.setCurrentAPIItemFromEntry(entry);
				}
				updateHelpers();
				break;
			}
			break;
		case ActionObject.ACTION_TRANSPARENT:
			// Screen data is fetched first so the toggled wr value decides whether entries are
			// checked or unchecked.
			fetchScreenData();
			if(Clib.strEqual(getSimpleData("wr"), "Y"))
				selectAll();
			else
				uncheckSelectedEntries();
			refreshScreen();
			break;
		case ActionObject.ACTION_WINDOW:
			switch(getWindowActionId(action))
			{
				case WindowActionObject.WINDOW_ACTION_ACTIVATED:
					iNewItem.setCurrentAPIItem();
					refreshCurrent();
			}
		}
	}

	/**
	 * Checks to see if any of the items that are checked have an associated fine
	 *
	 * @return true if any of the checked items have an associated fine
	 */
	private boolean anyFinesSelected()
	{
		boolean found = false;
		for(int i = 0; !found && i < getListSize("lR"); i++)
		{
			DataList entry = getListEntry("lR", i);
			if(!missingRequiredEntryData(entry, "wb")
					&& Clib.strEqual(getEntryData(entry, "wb"), "Y"))
				found = true;
		}
		return found;
	}

	/**
	 * Checks every item that has a balance
	 *
	 */
	private void selectAll()
	{
		for(int i = 0; i < getListSize("lR"); i++)
		{
			DataList entry = getListEntry("lR", i);
			// Entries with a missing or zero BI are left unchanged.
			if(!missingRequiredEntryData(entry, "BI")
					&& Ulib.atod(getEntryData(entry, "BI")) != 0.0)
				setEntryData(entry, "wb", "Y");
		}
	}

	/**
	 * Uncheck the entries that are checked
	 *
	 */
	private void uncheckSelectedEntries()
	{
		for(int i = 0; i < getListSize("lR"); i++)
		{
			DataList entry = getListEntry("lR", i);
			if(Clib.strEqual(getEntryData(entry, "wb"), "Y"))
				setEntryData(entry, "wb", "N");
		}
	}

	/**
	 * Process the screen based on the action that was performed on the screen
	 *
	 */
	private void processScreen()
	{
		boolean itemFound;
		// Entering the same barcode as the last lookup renews again without a new lookup; a
		// different one clears item data and looks it up.
		if(isNewItem())
			itemFound = getItem();
		else
			itemFound = renewItem();
		refreshScreen();
		if(itemFound)
			setSelectedIndex("lR",0);
		updateHelpers();
		updateButtons();
		focusSimpleDataField("NQ");
	}

	/**
	 * Remaps the information that was returned for the current state.
	 */
	@Override
	public void remapWindow()
	{
		boolean renewed = false;
		StateObject returnedFromState = getReturnedFromState();
		if(returnedFromState instanceof LookupItemHelper)
		{
			if(Clib.strEqual(getSimpleData("wh"), "Y"))
			{
				clearScreen(true);
				getItem();
			}
		}
		else if(returnedFromState instanceof PayAccumulatedFinesState)
		{
			// Each paid bill in LF is matched to the first lR entry with the same BJ and UO; its
			// BA becomes bill BA minus BM plus the entry's BA, e.g. 5.00 - 1.00 + 2.00 = 6.00, and
			// the entry is unchecked.
			for(int i = 0; i < getListSize("LF"); i++)
			{
				DataList bill = getListEntry("LF", i);
				if(!missingRequiredEntryData(bill, "BJ"))
				{
					boolean billAccumulated = false;
					for(int j = 0; j < getListSize("lR") && !billAccumulated; j++)
					{
						DataList item = getListEntry("lR", j);
						if(!missingRequiredEntryData(bill, "BJ")
								&& !missingRequiredEntryData(bill, "BA")
								&& Clib.strEqual(getEntryData(bill, "BJ"), getEntryData(item, "BJ"))
								&& Clib.strEqual(getEntryData(bill, "UO"), getEntryData(item, "UO")))
						{
							double amountOwed;
							amountOwed = Ulib.atod(getEntryData(bill, "BA"));
							if(!missingRequiredEntryData(bill, "BM"))
								amountOwed -= Ulib.atod(getEntryData(bill, "BM"));
							if(!missingRequiredEntryData(item, "BA"))
								amountOwed += Ulib.atod(getEntryData(item, "BA"));

							setEntryData(item, "BA", Ulib.dtocurr(amountOwed));
							setEntryData(item, "wb", "N");
							billAccumulated = true;
						}
					}
				}
			}
		}
		else if(returnedFromState instanceof PayBillsState)
			deleteSimpleDataExcept(deleteCodesBeforeIdentifyItemExcept);
		else if(returnedFromState instanceof UserStatusState)
		{
			// With OC set the renewal is retried; otherwise the item is cleared.
			if(!missingRequiredSimpleData("OC"))
				renewed = renewItem();
			else
			{
				deleteSimpleDataExcept(deleteCodesBeforeIdentifyItemExcept);
				deleteSimpleData("NQ");
				if(!accumulateFines)
					clearSimpleData("wr");
			}
		}
		else if(returnedFromState instanceof RenewUserPrivilegeState)
		{
			if(Clib.strEqual(getSimpleData("wh"), "Y"))
				renewed = renewItem();
			else
				clearSpecialDate();
		}
		else if(returnedFromState instanceof ChangeItemBarcodeState)
		{
			// A barcode changed from a list entry updates that entry only when wh is "Y", then the
			// selection is removed.
			if(fromList)
			{
				if(Clib.strEqual(getSimpleData("wh"), "Y"))
					setEntryData(getSelected("lR"), "NQ", getSimpleData("NQ"));
				clearScreen(false);
				fromList = false;
				setSelectedIndex("lR",-1);
			}
			else
			{
				if(Clib.strEqual(getSimpleData("wh"), "Y"))
				{
					clearScreen(true);
					getItem();
				}
			}
		}

		refreshScreen();
		if(renewed)
			setSelectedIndex("lR",0);
		updateHelpers();
		updateButtons();
	}

	/**
	 * Sends the renewal for the current item and handles the prompts and
	 * overrides that follow; an accepted override resends the renewal.
	 *
	 * @return true if the item was successfully renewed
	 */
	private boolean renewItem()
	{
		int messageNumber;
		// retry starts true so the loop runs once; a branch sets it false to resend the renewal
		// command after an accepted override or a successful hold.
		boolean retry = true;
		boolean renewed = false;
		double totalAmt = 0.0;
		do
		{
			// Cleared before every send so a bill value left from an earlier item or pass is not
			// taken as a new bill in the check at case 0.
			clearSimpleData("BI");
			setSimpleData("dC", "3");
			setSimpleData("PY", getSimpleData("wc"));
			setSimpleData("BE", getProperty("PROP_RENEWITEM_PAYMENT_TYPE"));
			setSimpleData("z2", getProperty("PROP_RENEWITEM_CREDIT_REASON"));
			messageNumber = sendCommand("zS");
			// Reset right after each send, so another pass happens only if a branch below sets
			// retry false again.
			if(!retry)
				retry = true;
			switch (messageNumber)
			{
			case 0:
				// When the accumulate preference was neither Y nor N, the first renewal that
				// returns a bill asks once; the answer holds for the rest of the session.
				if(!missingRequiredSimpleData("BI") && this.accumulateFinesPrompt)
				{
					String choice = displayYesNoMessage("$<accumulate_fines:7>");
					if(Clib.strEqual(choice, "$<yes:u>"))
					{
						this.accumulateFines = true;
						setSimpleData("wr", "Y");
						this.renewScreen.setAccumulateFines(this.accumulateFines);
					}
					this.accumulateFinesPrompt = false;
				}
				// The zero result is replaced by MN; the listed numbers only show an alert, and
				// the renewal is still recorded below.
				messageNumber = Ulib.atoi(getSimpleData("MN"));
				if ((messageNumber == 3600) || (messageNumber == 3699) ||
						(messageNumber == 3700) || (messageNumber == 934) ||
						(messageNumber == 1143))
				{
					String [] buttonLabels = new String [] { "$<nsbutton_ok>" };
					displayComplexMessageDialog("$<alert:u>", new RenewItemAlertScreen(), buttonLabels);
				}
				// Bills are paid only when Z7 is "Y" and l5 has entries; totalAmt sums only the
				// payments whose fL command succeeded.
				if(Clib.strEqual(getSimpleData("Z7"), "Y") && getListSize("l5") > 0)
				{
					// pay each bill in the list and total the amounts paid
					for(int i = 0; i < getListSize("l5"); i++)
					{
						DataList bill = getListEntry("l5", i);
						setSimpleData("BE", getProperty("PROP_RENEWITEM_PAYMENT_TYPE"));
						setSimpleData("UI", "1");
						setSimpleData("BD", getEntryData(bill, "BD"));
						setSimpleData("BJ", getEntryData(bill, "BJ"));
						setSimpleData("BA", getEntryData(bill, "BI"));
						setSimpleData("BN", getEntryData(bill, "BI"));
						setSimpleData("BH", getEntryData(bill, "BI"));
						setSimpleData("z2", getProperty("PROP_RENEWITEM_CREDIT_REASON"));
						messageNumber = sendCommand("fL");
						if(messageNumber > 0)
							displayExceptionMessage(messageNumber);
						else
							totalAmt += Ulib.atod(getSimpleData("BA"));
					}
					// BA gets the total only when something was paid; otherwise it keeps what the
					// last payment pass left.
					if(totalAmt > 0.0)
						setSimpleData("BA", Subroutine.formatAmount(this.stack, totalAmt));
				}
				processReceiptInfo();
				addListEntry();
				iNewItem.setCurrentAPIItem();
				if(Clib.strEqual(getProperty("PROP_RENEWITEM_DISP_CIRC_NOTE"), "Y"))
					startChildDialog(new CircNoteState("$<renew_item:3> "), true);
				renewed = true;
				clearScreen(false);
				break;
			// No resend happens here; for 218 the renewal is retried from remapWindow when the
			// status state returns with OC set.
			case 17:
				startActionHelper(new UserBarredMessageState());
				break;
			case 92:
				if(Clib.strEqual(getProperty("PROP_RENEWITEM_PRIVILEGE_NS"), "Y"))
					startActionHelper(new RenewUserPrivilegeState());
				break;
			case 141:
			case 238:
			case 252:
			case 490:
			case 491:
			case 492:
			case 493:
			case 494:
			case 495:
			case 496:
			case 497:
			case 844:
			case 7703:
			case 18198:
				// For 490 with ACCT_WARNING "N", OG is dropped and the renewal ends with no
				// override prompt; with "W" the same clearing happens and the override prompt
				// still follows.
				if ((messageNumber == 490) &&
						Clib.strEqual(getProperty("PROP_RENEWITEM_ACCT_WARNING"), "N"))
				{
					deleteSimpleData("OG");
					setSimpleData("Op", "");
					break;
				}
				else
					if ((messageNumber == 490) &&
							Clib.strEqual(getProperty("PROP_RENEWITEM_ACCT_WARNING"), "W"))
					{
						deleteSimpleData("OG");
						setSimpleData("Op", "");
					}
				// falls through to the override prompt
			case 1090:
				// For 238 the prompt appears only when OL is present but has no value; every other
				// code in this group always prompts.
				if ((messageNumber != 238) ||
						missingRequiredSimpleData("OL") && isSimpleDataPresent("OL"))
				{
					ItemOverrideState state = new ItemOverrideState(messageNumber, 30);
					startChildDialog(state, false);
					// Cancelling clears the entered item and special date; accepting sets retry
					// false so the renewal is resent.
					if(state.isOverrideCancelled())
					{
						deleteSimpleDataExcept(deleteCodesBeforeIdentifyItemExcept);
						deleteSimpleData("NQ");
						if(!accumulateFines)
							clearSimpleData("wr");
						clearSpecialDate();
					}
					else
						retry = false;
				}
				break;
			case 218:
				startActionHelper(new UserStatusState(28));
				break;
			default:
				// For 46 with RESV_NS "Y", a successful hD resends the renewal; a failed hD shows
				// hD's message number instead.
				if(messageNumber == 46 &&
					Clib.strEqual(getProperty("PROP_RENEWITEM_RESV_NS"), "Y"))
				{
					// resend the renewal once the hold command succeeds
					messageNumber = sendCommand("hD");
					if(messageNumber == 0)
					{
						retry = false;
						break;
					}
				}
				if(isSimpleDataPresent("MA"))
					displayErrorMessage(getSimpleData("MA"));
				else
					displayExceptionMessage(messageNumber);
				clearScreen(true);
				break;
			}
		} while(!retry);
		return renewed;
	}

	/**
	 * Add an entry to the list of items renewed
	 *
	 */
	private void addListEntry()
	{
		// copyCodes must keep every code the list entries are later read by, such as BI, BA, BJ,
		// UO and NQ.
		DataList entry = createListEntry("lR", FIRST);
		copyToEntry(entry, copyCodes);

		// Checked automatically only when accumulation is on and BI is nonzero.
		if(Clib.strEqual(getSimpleData("wr"), "Y") && !missingRequiredEntryData(entry, "BI")
				&& Ulib.atod(getEntryData(entry, "BI")) != 0.0)
		{
			setEntryData(entry, "wb", "Y");
		}
	}

	/**
	 * Clears the special date prompt field unless the special date is set and
	 * flagged to be kept.
	 *
	 */
	private void clearSpecialDate()
	{
		// A special date set in CF with wf "Y" survives the clear and is marked edited so it is
		// sent again.
		if(!keepDueDate())
		{
			clearSimpleData("CF");
			// remove item due date and due time
			deleteSimpleData("OI");
			setSimpleData("wf", "N");
		}
		else if(!missingRequiredSimpleData("OI"))
			setSimpleDataEdited("OI");
	}

	/**
	 * Checks whether the special due date is set and flagged to be kept.
	 *
	 * @return true if the special due date should be kept
	 */
	private boolean keepDueDate()
	{
		boolean keep = false;
		if(!missingRequiredSimpleData("CF")
				&& Clib.strEqual(getSimpleData("wf"), "Y"))
		{
			keep = true;
		}
		return keep;
	}

	/**
	 * Checks to see if an item barcode is loaded
	 *
	 * @return true if an item barcode is loaded
	 */
	private boolean isItemDefined()
	{
		return !Clib.strEqual(currentItemId, "");
	}

	/**
	 * Checks to see if a new item has been entered
	 *
	 * @return true if new item, false if existing is still chosen
	 */
	private boolean isNewItem()
	{
		boolean newItem = true;
		if (isItemDefined() && Clib.strEqual(getSimpleData("NQ"), currentItemId))
			newItem = false;
		else
			clearScreen(true);
		return newItem;
	}

	/**
	 * Clear the screen
	 *
	 * @param partial clear partial or entire screen
	 */
	private void clearScreen(boolean partial)
	{
		// A full clear always removes item data and NQ; a partial one clears only when an item was
		// loaded; currentItemId is reset either way.
		if(!partial)
		{
			deleteSimpleDataExcept(deleteCodesBeforeIdentifyItemExcept);
			deleteSimpleData("NQ");
			if(!accumulateFines)
				clearSimpleData("wr");
			clearSpecialDate();
		}
		else if(isItemDefined())
		{
			deleteSimpleDataExcept(deleteCodesBeforeIdentifyItemExcept);
			clearSpecialDate();
		}

		currentItemId = "";
	}

	/**
	 * Process receipt information and prepare information for receipt
	 * printing. When the system option is set to print each item the
	 * receipt slip will be printed.
	 *
	 */
	private void processReceiptInfo()
	{
		if(receipt != null)
		{
			receipt.populateBody();
			printReceiptSlip(false);
		}
	}

	/**
	 * Print a receipt slip.
	 *
	 */
	private void printReceiptSlip(boolean printSlip)
	{
		if(receipt != null)
			if(printSlip || printEachItem)
				receipt.print();
	}

	/**
	 * Receipt for renewed items, built for each item or accumulated for the
	 * whole list.
	 *
	 */
	private class RenewItemReceipt extends ReceiptDateDueImpl
	{
		public RenewItemReceipt(StackSpace st, String header, String footer, String fields,
				String freeText, boolean isRealTime)
		{
			super(st, header, footer, fields, freeText, isRealTime, false);
		}

		/**
		 * Common interface used to populate the receipt body
		 */
		@Override
		public void populateBody()
		{
			// Per item, the body is rebuilt on every call; otherwise each item is appended to the
			// existing body after a blank separator line.
			if(printEachItem)
			{
				vBody = new Vector<String>();
				if(freeText != null)
					addToVector(vBody, null, freeText);
				addPatronFields(this.receiptFields, ",", vBody);
				addItemFields(null, this.receiptFields, ",", vBody);
			}
			else
			{
				if(vBody == null)
				{
					vBody = new Vector<String>();
					if(freeText != null)
						addToVector(vBody, null, freeText);
				}
				if(!vBody.isEmpty())
					vBody.add(" ");
				addReceiptFields(this.receiptFields, ",", vBody);
			}
		}
	}
}
