/*
 * Runs the change item barcode screen. startState decides helper mode and the lookup-first flag,
 * looks up any item already given in NQ, adds the buttons and helpers, and draws the screen.
 * lookupItem sends zz only when NQ differs from currentItemId. replaceBarcode sends fu and then
 * zl, records the change in LB and acts on the completion choice. updateButtons enables only one
 * of SM_GETITEM and SM_REPLACE, depending on whether NQ is present.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ChangeItemBarcodeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

/**
 *	Changes an item's barcode, either as its own wizard or as a helper.
 */
public class ChangeItemBarcodeState extends StateObject
{
	public ChangeItemBarcodeState() {}

	public ChangeItemBarcodeState(boolean force)
	{
		forceHelper = force;
	}
	
	protected void startState()
	{
		iNewItem = new NewItemImpl(stack);

		// Helper mode holds when the constructor forces it or when the associated wizard is
		// anything other than ChangeItemBarcodeWizard. It selects the property set, buttons and
		// title used throughout the state.
		isHelper = forceHelper ||
				   !Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.ChangeItemBarcodeWizard");
		lookupFirst = (isHelper && Clib.strEqual(getProperty("PROP_SR_BARCODE_LOOKUP_FIRST"), "Y")) ||
					 (!isHelper && Clib.strEqual(getProperty("PROP_ITEMCID_LOOKUP_FIRST"), "Y"));

		if (isHelper)
		{
			setScreenTitle("$<change_item_barcode>");

			// retrieve saved UserId in Help mode
			if (!missingRequiredSimpleData("UO"))
				savedUserId = getSimpleData("UO");
		}

		if (!missingRequiredSimpleData("NQ"))
			lookupItem();

		addButtons();
		addHelpers();
		drawScreen(new ChangeItemBarcodeScreen(isHelper), true);
		setFocus();

		// check if we need to launch lookup item helper first
		if (lookupFirst)
			startActionHelper(new LookupItemHelper(SCRBTN_LOOKUPITEM_3));
	}

	private void setFocus()
	{
		if (missingRequiredSimpleData("NQ"))
			focusSimpleDataField("NQ");
		else
			focusSimpleDataField("NR");
	}

	protected void updateButtons()
	{
		if (missingRequiredSimpleData("NQ"))
		{
			setNextStepEditable(SM_REPLACE, false);
			setNextStepEditable(SM_GETITEM, true);
			setDefaultButton(SM_GETITEM);
		}
		else
		{
			setNextStepEditable(SM_GETITEM, false);
			setNextStepEditable(SM_REPLACE, true);
			setDefaultButton(SM_REPLACE);
		}
	}

	protected void addButtons()
	{
		addNextStep(SM_GETITEM, "$<get_item_information_button>");
		addNextStep(SM_REPLACE, "$<nsbutton_modify:u>");
		if (isHelper)
			addNextStep(SM_CANCEL, "$<nsbutton_cancel:u>");
		else
			addNextStep(SM_CANCEL, "$<nsbutton_close:u>");

		setDismissButton(SM_CANCEL);
		updateButtons();
	}

	/**
	 * The lookup helper is offered only when the property for the current mode is Y: ITEMCID when
	 * standalone, SR_BARCODE as a helper.
	 */
	protected void addHelpers()
	{
		if ((!isHelper && Clib.strEqual(getProperty("PROP_ITEMCID_LOOKUPITEM_H"),"Y")) ||
			( isHelper && Clib.strEqual(getProperty("PROP_SR_BARCODE_LOOKUPITEM_H"),"Y")))
			addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
	}

	public void remapWindow()
	{
		// lookupItem must run before currentItemId is set from NQ. Setting it first would make
		// lookupItem see no change and skip the lookup.
		if (!missingRequiredSimpleData("NQ"))
			lookupItem();
		currentItemId = getSimpleData("NQ");
		super.remapWindow();
		updateButtons();
		setFocus();
	}

	private void clearItem()
	{
		deleteSimpleDataExcept("");
	}
	
	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:		// screen button
				switch (getScreenButtonActionId(action))
				{
					case 508:
						iNewItem.getCurrentAPIItem();

						if (!missingRequiredSimpleData("NQ"))
						{
							fetchScreenData();
							lookupItem();
							refreshScreen();
							updateButtons();
							setFocus();
						}
						break;
				}
				break;
			case ActionObject.ACTION_ACTION_HELPER:		// helper
				switch (getHelperActionId(action))
				{
					case ITEM_LOOKUP_HELPER:
						startActionHelper(new LookupItemHelper(SCRBTN_LOOKUPITEM_3));
						break;
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:		// next step
				switch (getNextStepActionId(action))
				{
					case SM_REPLACE:
					// Both steps share this path: with NR present the item is looked up and its
					// barcode replaced; without NR only the lookup and redraw happen.
					case SM_GETITEM:	// User clicked "Get Item Information"
						fetchScreenData();
						if (!missingRequiredSimpleData("NR"))
						{
							lookupItem();
							replaceBarcode();
						}
						else
						{
							lookupItem();
							refreshScreen();
							updateButtons();
							setFocus();
						}
						break;
					case SM_CANCEL:		// User clicked "Cancel" or "Close"
						close();
						break;
				}
				break;
			case ActionObject.ACTION_WINDOW:	// window action
				switch (getWindowActionId(action))
				{
					// remap the item record and refresh the current window
					case WindowActionObject.WINDOW_ACTION_ACTIVATED:
						iNewItem.setCurrentAPIItem();
						refreshCurrent();
						break;
				}
				break;		
		}
	}

	private void replaceBarcode()
	{
		int ec;
		// Save the current item id
		String itemId=getSimpleData("NQ");

		// itemId is captured before any command so that the LB update below can find the matching
		// entry. Either command failing returns with LB, NR and the dialog untouched.
		ec = sendCommand("fu");
		if (ec != 0)
		{
			displayExceptionMessage(ec);
			return;
		}
		
		ec=sendCommand("zl");  //CHANGE Item Barcode CALL
		if (ec != 0)
		{
			displayError(ec);
			return;
		}
		
		iNewItem.setCurrentAPIItem();		// Now remap in case we display list

		// Replace the edit box entry in the current list with
		// the new entry (Check if duplicate)
		boolean replace=true;
		// Traced: if an entry's NR equals the saved NQ value A and NR now holds B, that entry's NR
		// becomes B and the scan stops. With no match, a new last entry gets NR B and NQ A. An
		// empty LB is created and then always takes the append path.
		if (isListEmpty("LB"))
		{
			createList("LB");
		}
		else
		{
			int size=getListSize("LB");
			for (int i=0;i<size && replace;i++)
			{
				DataList entry=getListEntry("LB",i);
				if (Clib.strEqual(getEntryData(entry, "NR"), itemId))
				{
					setEntryData(entry, "NR", getSimpleData("NR"));
					replace=false;
				}
			}
		}
		if (replace)
		{
			DataList entry = createListEntry("LB", LAST);
			copyToEntry(entry, "NR");
			setEntryData(entry, "NQ", itemId);
		}
		clearSimpleData("NR");

		// A helper never sees the dialog: it clears UO, restores savedUserId when one exists, sets
		// wh to Y and closes. Standalone, a result of -1 matches no case below and leaves the
		// screen as it is.
		int button = CLOSE_BUTTON;
		if (!isHelper)
			button = displayComplitionDialog();
		else
		{
			clearSimpleData("UO");
			// use the saved UserId when used as a Helper
			if (savedUserId != null)
				setSimpleData("UO", savedUserId);

			setSimpleData("wh", "Y");
		}
		switch(button)
		{
			case LOOKUP_ANOTHER_ITEM:
				clearItem();
				updateButtons();
				if (lookupFirst) // launch lookup item helper
					startActionHelper(new LookupItemHelper(SCRBTN_LOOKUPITEM_3));
				else
				{
					// set the focus and redraw
					setFocus();
					refreshScreen();
				}
				break;

			case CHANGE_BARCODE_AGAIN: // leave the changed item info
				updateButtons();
				setFocus();
				refreshScreen();
				break;

			case CLOSE_BUTTON:
				close();
				break;
		}	
	}

	private void lookupItem()
	{
		// NR is saved and put back so that its value survives the lookup and any clearItem.
		// currentItemId changes only on success; an error clears the item, and a missing NQ resets
		// currentItemId and also clears the item.
		if(!Clib.strEqual(getSimpleData("NQ"),currentItemId))
		{
			int ec;
			// Look up the item; on error the item data is cleared
			if(!missingRequiredSimpleData("NQ"))
			{
				String saveVal=getSimpleData("NR");
				setSimpleData("JD", "N");
				setSimpleData("DE", "N");
				setSimpleData("nJ", "NONE");
				deleteSimpleData("N2");
				setSimpleData("Nf", "NONE");
				ec=sendCommand("zz");	//Item lookup call
				if(ec!=0)
				{
					displayError(ec);
					clearItem();
				}
				else
				{
					if(Clib.strEqual(getSimpleData("MN"),"434"))
						displayError(ec);
					else if( Clib.strEqual( getSimpleData( "Jl" ), "Y" ) )
					{
						displayExceptionMessage( 19211 );	// this item is a title
						clearItem();
					}
					else
					{
						currentItemId=getSimpleData("NQ");
						iNewItem.setCurrentAPIItem();
					}
				}
				setSimpleData("NR", saveVal);
			}
			else
			{
				currentItemId="";
				clearItem();
			}
		}
	}

	private int displayComplitionDialog()
	{
		// With the always-do property set to GO, the default-button property picks ANOTHER or
		// CLOSE without a dialog. With STOP, the dialog's chosen index is mapped back through
		// getButtonValue. Any other value, or getButtons returning null, gives -1.
		int ret = -1;

		String alwaysDo;
		String defaultBtn;
		if (isHelper)
		{
			alwaysDo = getProperty("PROP_SR_BARCODE_HLPREND_RBD");
			defaultBtn = getProperty("PROP_SR_BARCODE_HLPREND_GO_RBD");
		}
		else
		{
			alwaysDo = getProperty("PROP_ITEMCID_WIZEND_RBD");
			defaultBtn = getProperty("PROP_ITEMCID_WIZEND_GO_RBD");
		}

		if (Clib.strEqual(alwaysDo, "GO"))
		{
			if (Clib.strEqual(defaultBtn, "ANOTHER"))
				ret = LOOKUP_ANOTHER_ITEM;
			else if (Clib.strEqual(defaultBtn, "CLOSE"))
				ret = CLOSE_BUTTON;
		}
		else if (Clib.strEqual(alwaysDo, "STOP"))
		{
			CompletionDialogHelper compl = new CompletionDialogHelper();

			String button2Prop;
			String button2Name;
			if (isHelper)
			{
				button2Prop = getProperty("PROP_SR_BARCODE_HLPREND_WIZTASK_NS");
				button2Name = "$<nsbutton_ok>";
			}	
			else
			{
				button2Prop = getProperty("PROP_ITEMCID_WIZEND_ANOTHER_NS");
				button2Name = "$<change_another_item_barcode>";
			}
			compl.addButton(button2Prop, LOOKUP_ANOTHER_ITEM, button2Name);

			String button3Prop;
			if (isHelper)
				button3Prop = getProperty("PROP_SR_BARCODE_HLPREND_REVIEW_NS");
			else
				button3Prop = getProperty("PROP_ITEMCID_WIZEND_CHANGE_NS");
			compl.addButton(button3Prop, CHANGE_BARCODE_AGAIN, "$<change_this_barcode_again>");

			if (!isHelper)
				compl.addButton(getProperty("PROP_ITEMCID_WIZEND_CLOSE_NS"), CLOSE_BUTTON, "$<nsbutton_close:u>");

			// Display completion dialog if we have setup all the buttons
			String[] buttons = compl.getButtons();
			if (buttons != null)
			{
				String title = "$<complete:u>";
				String message = "$<record_updated:u>";
				ret = displayCompletionDialog(title, message, buttons);
				ret = compl.getButtonValue(ret);
			}
		}

		return ret;
	}

	private void displayError(int ec)
	{
		// Uses the MA message text when it is present, and otherwise the message for the error
		// code.
		if (isSimpleDataPresent("MA"))
			displayErrorMessage(getSimpleData("MA"));
		else
			displayExceptionMessage(ec);
	}

	// next steps
	private static final int SM_GETITEM			= 10014;
	private static final int SM_REPLACE			= 10003;
	private static final int SM_CANCEL			= 10009;

	// completion dialog buttons
	public final int LOOKUP_ANOTHER_ITEM		= 0;
	public final int CHANGE_BARCODE_AGAIN		= 1;
	public final int CLOSE_BUTTON				= 2;

	// helpers
	public static final int ITEM_LOOKUP_HELPER	= 1;
	private static final int SCRBTN_LOOKUPITEM_3	= 3;

	/**
	 * Compared by lookupItem to skip repeat zz calls; remapWindow also sets it directly from NQ.
	 */
	private String currentItemId="";
	private boolean isHelper = false;
	private boolean forceHelper = false;
	private boolean lookupFirst = false;
	/**
	 * The UO value found at startup in helper mode, put back into UO after each successful change.
	 */
	private String savedUserId;
	protected NewItemImpl iNewItem=null;
}
