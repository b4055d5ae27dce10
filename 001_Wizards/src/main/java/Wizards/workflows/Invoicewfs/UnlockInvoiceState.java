/*
 * Runs the invoice-unlock screen: a search row is copied in and the invoice displayed, and the
 * unlock step is enabled unless PL equals NEVER. Pressing that step asks for confirmation, sets v8
 * to N and sends command Jr. On success the screen is refreshed and the step disabled. On top tab
 * 3, row clicks update the invoice-lines toolbox, and a double click opens the line in a child
 * state. Unhandled actions go to the superclass.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.ArrayList;

public class UnlockInvoiceState extends InvoiceStateObject
{

	/**
	 * Initialize properties.
	 */
	public UnlockInvoiceState()
	{
		super(9);
	}

	protected void addHelpers()
	{
		addHelper(8,
				  "PROP_INVOICEUNLOCK_DISPLAY_FUNDS_SUMMARY_HELPER_S");
		addHelper(64,
				  "PROP_INVOICEUNLOCK_SAVE_FUNDS_SUMMARY_HELPER_S");
		addHelper(4,
				  "PROP_INVOICEUNLOCK_DISPLAY_ALL_INVOICELINES_HELPER_S");
	}

	protected void addFolders()
	{
		addFolder(1);
		addFolder(3);
		// Tab 3 starts on top, and handleTableRowAction reacts only while it is on top.
		setTopTab(3);

	}

	protected void addButtons()
	{
		addNextStep(10003, "$<unlock_invc_button>");
		addNextStep(4, "$<return_to_lookup_btn>");
		addNextStep(3, "$<new_lookup_button>");
		addNextStep(10009, "$<nsbutton_close:u>");

		// The close step 10009 is also the dismiss button.
		setDismissButton(10009);
	}

	protected InvoiceSearchPanel createSearchPanel()
	{
		SearchPreferences searchPreferences = new SearchPreferences(getProperty("PROP_INVOICEUNLOCK_LKUP_RBD"),
				getProperty("PROP_INVOICEUNLOCK_LKUPTYPE_D"),
				getProperty("PROP_INVOICEUNLOCK_LIBR_D"));

		// Each warning flag is true only when its property equals "Y"; any other value leaves it
		// false.
		boolean amountExpendedWarn = Clib.strEqual(getProperty("PROP_INVOICEUNLOCK_AMT_WARN"), "Y");
		boolean quantityReceivedWarn = Clib.strEqual(getProperty("PROP_INVOICEUNLOCK_QNTY_WARN"), "Y");

		// Return the InvoiceSearchPanel created from the values above.
		return new InvoiceSearchPanel(searchPreferences,
					new ButtonInfo("$<unlock_invoice_helper>",
								   "$<unlock_invoice_mnemonic>",
								   "$<unlock_invoice_helper>"),
					amountExpendedWarn,
					quantityReceivedWarn);
	}

	protected boolean getRecord(DataList searchRow)
	{
		boolean allow;
		copyFromEntry(searchRow, InvoiceCommon.invoiceDataCodes);
		setSimpleData("ik", "ALL");
		allow = displayInvoice();

		// An invoice whose PL value is NEVER is not offered for unlocking.
		if (allow == true)
		{
			if (Clib.strEqual(getSimpleData("PL"), "NEVER"))
			{
				displayMessage(getWizardTitle(), "$<this_invoice_unlocked>");
				allow = false;
			}
			else
			{
				// The unlock step is enabled only here, after a successful display of an invoice
				// that is not NEVER; a successful unlock disables it again.
				setNextStepEditable(10003, true);
				allow = true;
			}
		}
		return allow;
	}

	/**
	 * Initialize the default tools for the unlock invoice screen.
	 * <p>
	 * 
	 * @return <code>Integer</code> array representing the tools to display.
	 */
	protected Integer[] initializeToolsList()
	{
		// The capacity of 10 is only an initial size; the array returned holds exactly three
		// tools, in this order.
		ArrayList<Integer> itemList = new ArrayList<Integer>(10);
		itemList.add(2);
		itemList.add(4);
		itemList.add(1);
		// Return the list as an array of integers.
		return itemList.toArray(new Integer[itemList.size()]);
	}

	protected String getScreenTitle()
	{
		return "$<unlock_invoice_helper> ";
	}

	/**
	 * Handles/delegates actions on rows of a table.
	 * 
	 * @param actionObject
	 *            The <code>ActionObject</code> to handle.
	 */
	protected void handleTableRowAction(ActionObject actionObject)
	{
		// Row actions on any other tab are ignored.
		if (getTopTab() == 3)
		{
			int selectedActionID = getTableRowActionId(actionObject);
			if ((selectedActionID == TableRowAction.TABLE_ROW_ACTION_SELECT) || (selectedActionID == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED))
			{
				// The index is stored in the inherited selectedIndex before the row itself is
				// read.
				selectedIndex = getSelectedIndex("L1");
				DataList rowRecord = getSelected("L1");
				// Update invoice lines toolbox
				if (rowRecord != null)
				{
					updateInvoicelinesToolbox(rowRecord);
				}
				// Display the selected invoice line in a child state
				if (selectedActionID == TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED)
				{
					startChildState(new DisplayInvoicelineState(rowRecord, isHelper()));
				}
			}
		}
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			int sourceActionID = getNextStepActionId(actionObject);
			switch (sourceActionID)
			{
			case 10003:
				fetchScreenData();
				StringBuffer unlockWarnMsg = new StringBuffer("$<unlock_this_invoice>");
				unlockWarnMsg.append("$<prompt_separator7>");
				String response = displayYesNoMessage(unlockWarnMsg.toString());
				// Any answer other than the yes label returns without sending a command.
				if (response.equals("$<yes:u>"))
				{
					// Screen data is fetched again after the dialog closes, so Jr uses the values
					// read at that point.
					fetchScreenData();
					setSimpleData("v8", "N");
					int errorCode = sendCommand("Jr");
					// Zero means success; any other code goes to handleStandardError, and the
					// unlock step stays enabled for another try.
					if (errorCode == 0)
					{
						lockInvoiceScreenRefresh();
						setNextStepEditable(10003, false);
					}
					else
					{
						handleStandardError(errorCode);
					}
				}
				break;
			// Return, new lookup and close are left to the superclass.
			default:
				super.handleUserAction(actionObject);
			}
			break;
		default:
			super.handleUserAction(actionObject);
		}
	}
}
