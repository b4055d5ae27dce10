/*
 * Top state of the EDI wizard, with incoming and outgoing folders that each show list "Lp" fetched
 * with type "I" or "O". Each fetch sends "gx", then clears "Lp" and sends "gq" with Wb set to
 * "EDI_TYPE|" plus the type. On success it sets each entry's "ww" to "($<more>)". The list is
 * fetched again on each folder change and in remapWindow, which picks the type from the top tab.
 * Remove opens EDIManagerRemoveState for the current tab.
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.EDIScreen;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Initial state of the EDI wizard.
 */

public class EDIManagerState extends StateObject
{

	public static final int FOLDER_ACTION_INCOMING = 1;
	public static final int FOLDER_ACTION_OUTGOING = 2;
	public static final String INCOMING = "$<incoming:u>";
	public static final String OUTGOING = "$<outgoing:u>";

	protected void startState()
	{
		initialize();
		setScreenTitle("$<display:u>");
		addButtons();
		addFolders();
		drawScreen(new EDIScreen(), true);
	}

	protected void initialize()
	{
		// WQ is set only here; later fetches from folder changes and remapWindow reuse it.
		setSimpleData("WQ", "TRANSLIST");
		clearSimpleData("Wz");
		// The incoming list is loaded first because addFolders puts the incoming tab on top.
		getIncomingTransactionList();
	}

	/**
	 * Adds the remove and close buttons.
	 */
	protected void addButtons()
	{
		addNextStep(10007, "$<remove:u9>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10007);
		setDismissButton(10009);

	}

	/**
	 * Adds the incoming and outgoing folders.
	 */
	protected void addFolders()
	{
		addFolder(FOLDER_ACTION_INCOMING, INCOMING);
		addFolder(FOLDER_ACTION_OUTGOING, OUTGOING);
		setTopTab(FOLDER_ACTION_INCOMING);
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			handleNextStepButtons(actionObject);
			break;
		case ActionObject.ACTION_FOLDER:
			handleFolders(actionObject);
			break;
		default:
			break;
		}
	}

	protected void handleNextStepButtons(ActionObject actionObject)
	{
		switch (getNextStepActionId(actionObject))
		{
		case 10007:
		{
			// The flag passed to the child records which tab was on top when Remove was pressed.
			if (isTopTab(FOLDER_ACTION_INCOMING))
			{
				startChildState(new EDIManagerRemoveState(true));
			}
			else
			{
				startChildState(new EDIManagerRemoveState(false));
			}
			break;
		}
		case 10009:
			close();
			break;

		default:
			break;
		}
	}

	protected void handleFolders(ActionObject actionObject)
	{
		switch (getFolderActionId(actionObject))
		{
		case FOLDER_ACTION_INCOMING:
		{
			getIncomingTransactionList();
		}
		break;
		case FOLDER_ACTION_OUTGOING:
		{
			getOutgoingTransactionList();
		}
		break;
		default:
			break;
		}
		// The folder changes only after the list has been fetched again; ids with no case still
		// switch without a fetch.
		changeFolder(getFolderActionId(actionObject));
	}

	/**
	 * Refresh EDI.
	 */
	@Override
	public void remapWindow()
	{
		// Tab id 1 is FOLDER_ACTION_INCOMING, and any other top tab fetches the outgoing list.
		if (isTopTab(1))
		{
			getIncomingTransactionList();
		}
		else
		{
			getOutgoingTransactionList();
		}
		super.remapWindow();
	}

	/**
	 * Get the incomming transactions.
	 */
	public int getIncomingTransactionList()
	{
		int retVal = 0;
		retVal = getTransactionList("I");
		return retVal;
	}

	/**
	 * Get the outgoing transactions
	 */
	public int getOutgoingTransactionList()
	{
		int retVal = 0;
		retVal = getTransactionList("O");
		return retVal;
	}

	/**
	 * Gets the transaction list
	 */
	public int getTransactionList(String ediType)
	{
		int retVal = 0;
		// A failing "gx" skips "gq" and leaves the old "Lp" in place. A failing "gq" skips the
		// marking after "Lp" has already been removed.
		retVal = refreshTransactionList();
		if (retVal == 0)
		{
			removeList("Lp");
			setSimpleData("Wb", "EDI_TYPE|" + ediType);
			retVal = sendCommand("gq");
		}
		if (retVal == 0)
		{
			resetTransactionList();
		}
		return retVal;
	}

	/**
	 * Refresh the transaction list.
	 */
	public int refreshTransactionList()
	{
		int retVal = 0;
		retVal = sendCommand("gx");
		return retVal;
	}

	/**
	 * Marks the vendor detail column of each transaction entry.
	 */
	private void resetTransactionList()
	{
		markListEntries("Lp", new SetVendorDetailColumn());
	}

	/**
	 * Reset the vendor detail column value.
	 */
	class SetVendorDetailColumn implements ResetListCode
	{

		public void reset(DataList itemList)
		{
			StackSpaceAPI.setEntryData(itemList, "ww", "($<more>)");
		}
	};

}
