/*
 * Marks circulation items as lost, building on the missing-item workflow it extends. Items arrive
 * either from a scanned item lookup or from a charges lookup in which several entries can be
 * flagged. Flagged item IDs are queued in itemIDs, and getItem takes them one at a time through
 * the "zl" command. When auto-billing is on, items processed here hand off to
 * BillForLostItemState. When that helper returns, remapWindow moves on to the next queued item or
 * shows the completion dialog.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;
import java.util.ListIterator;

public class MarkItemLostState extends MarkItemMissingState {

	/**
	 * Queue of item IDs flagged in the charges list while the item prompt is shown. It stays null
	 * until that helper returns with "wh" set to "Y", and getItem drains it from the front.
	 */
	private ArrayList<String> itemIDs = null;
	
	public MarkItemLostState() {
		m_iState = 14;
	}
	
	@Override
	protected void addActionButton()
	{
	    addNextStep(10003, "$<mark_item_lost_button>");
	}
	
	@Override
	protected void addHelpers() {
		// Each helper is added only when its property is exactly "Y", so an unset property hides
		// it.
		if (Clib.strEqual(getProperty("PROP_ITEMLOST_LOOKUPITEM_H"), "Y")) {
			addActionHelper(1, "1itmd1", "$<circ_all_wfs2_balloon>");
		}
		if (Clib.strEqual(getProperty("PROP_ITEMLOST_LOOKUPUSER_H"), "Y")) {
			addActionHelper(2, "1lookusr", "$<user_chechouts_helper>");
		}
	}
	
	@Override
	protected void initialize() {
		// Creates Lt only when it is absent, so running initialize again keeps any existing
		// entries.
		if (!isListPresent("Lt")) {
			createList("Lt");
		}
		// Bill automatically only when the auto-bill property is set.
		doBilling = Clib.strEqual(getProperty("PROP_ITEMLOST_AUTOBILL_D"),
                                  "Y");
		getProperties();
	}
	
	@Override
	protected void getProperties() {
		lookupProp = getProperty("PROP_ITEMLOST_LOOKUP_FIRST");
		wizardEndGoProp = getProperty("PROP_ITEMLOST_WIZEND_RBD");
		wizardEndGoActionProp = getProperty("PROP_ITEMLOST_WIZEND_GO_RBD");
		wizardEndAnotherProp = getProperty("PROP_ITEMLOST_WIZEND_ANOTHER_NS");
		wizardEndCloseProp = getProperty("PROP_ITEMLOST_WIZEND_CLOSE_NS");		
	}
	
	@Override
	public void remapWindow() {
		// Dispatches on which helper just closed; any other source, including none, falls through
		// to the parent's remap.
		StateObject returnedFromState = getReturnedFromState();
		if (returnedFromState instanceof BillForLostItemState) {
			// After billing, continues with the next queued item if one is left, otherwise
			// finishes.
			if (moreItems()) {
				super.remapWindow();
			} else {
				displayCompletionDialog();
			}
		} else 
		if ((returnedFromState instanceof LookupItemHelper) && !missingRequiredSimpleData("NQ")) {
			//check if we need to show the item prompt after scanning an item
			String showItemPrompt = getProperty("PROP_ITEMLOST_SHOW_ITEM");
			// With the item prompt off ("N"), the scanned item is processed at once; any other
			// value, including unset, redisplays the prompt through the parent.
			if (Clib.strEqual(showItemPrompt, "N")) {
				if (getLastChargeUser()) {
					if (processItem()) {
							//Start the bill helper when billing is enabled.
							//Otherwise, show complete message
						if (doBilling){
							startActionHelper(new BillForLostItemState());
						} else {
							displayCompletionDialog();
						}
					} else {
						//Something went wrong during mark the item, so clear data and screen
						//and wait for next input
						clearScreen();
						refreshScreen();
						updateButtons();
					}
				}
			} else {
				super.remapWindow();
			}
		} else if (returnedFromState instanceof LookupChargesHelperState) {
			if (Clib.strEqual(getSimpleData("wh"), "Y")) {
				// A fresh list on each return from the charges helper drops IDs left over from an
				// earlier selection.
				itemIDs = new ArrayList<String>();
				for (int i=0;i<getListSize("LE");i++) {
					DataList entry = getListEntry("LE", i);
					// Only entries flagged "Y" in wa are used. For example, three entries flagged
					// Y, N, Y with the prompt shown queue two IDs; with the prompt off, both are
					// processed here one after the other.
					if (Clib.strEqual(getEntryData(entry, "wa"), "Y")){
						// Don't display prompt again, but don't clear the data either
						String showItemPrompt = getProperty("PROP_ITEMLOST_SHOW_ITEM");
						if (Clib.strEqual(showItemPrompt, "N")){
							clearScreen(false);
							setSimpleData("NQ", getEntryData(entry, "NQ"));
							if (processItem() && doBilling){
								//Billing is enabled, start bill helper.
								startChildDialog(new BillForLostItemState(),false);
							}
						} else {
							// Entries without an item ID are skipped rather than queued as blanks.
							if(!missingRequiredEntryData(entry,"NQ")) {
								itemIDs.add(getEntryData(entry, "NQ"));
							}
						}
					}
				}
				// Show completion when no items are left, otherwise continue with the next item
				if (!moreItems()){
					displayCompletionDialog();
				} else {
					clearScreen(false);
					super.remapWindow();
				}
			}
		} else {
			super.remapWindow();
		}
	}

	@Override
	protected void removeHold() {
	}

	@Override
	protected boolean moreItems(){
		boolean iterateValue = false;
		// True only when the queue exists and still holds at least one ID.
		if(itemIDs!= null && itemIDs.listIterator().hasNext()){
			iterateValue = true;
		}
		return iterateValue;
	}
	
	@Override
	protected boolean getItem() {
		boolean validResponse = false;
		boolean removeItem = false;
		int commandID = 0;
		ListIterator<String> myIterator = null;
        if(itemIDs !=null){
          // A new iterator on each call means next always yields the first remaining ID.
          myIterator = itemIDs.listIterator();
          if(myIterator!=null && myIterator.hasNext()){
            clearSimpleData("NQ");
            // Marks that ID for removal at the end even if its lookup fails, so the queue still
            // moves past it.
            removeItem= true;
            setSimpleData("NQ",myIterator.next());
          }
        }

		// When nothing is queued, an NQ already entered on screen is looked up instead.
		if (!missingRequiredSimpleData("NQ"))
		{
			setSimpleData("NF", "FULL");
			setSimpleData("NC", "Y");
			setSimpleData("NN", "Y");
			setSimpleData("DX", "ALL");
			setSimpleData("Nd", "BOTH");
			setSimpleData("DP", "Y");
      setSimpleData("JK", "N");
      setSimpleData("JO", "Y");
			setSimpleData("JD", "N");

      // A result of 0 means success; any other code is displayed and leaves validResponse false.
      commandID = sendCommand("zl");
			if (commandID == 0)
			{
				validResponse = getLastChargeUser();
				if (validResponse) {
					haveItem = true;
				}
			}
			else
			{
        displayExceptionMessage(commandID);
			}
		}
		if(removeItem){
			myIterator.remove();
		}
		return validResponse;
	}
	
	@Override
	protected void displayLastChargeUserError(int commandID) {
		// A positive command error takes priority, then the numeric code held in MN, then generic
		// message 11.
		if (commandID > 0) {
			displayExceptionMessage(commandID);
		} else if (!missingRequiredSimpleData("MN")){
			int errorID = Ulib.atoi(getSimpleData("MN"));
			displayExceptionMessage(errorID);
		} else {
			displayExceptionMessage(11);
		}
	}
	
	@Override
	protected String getCompletionButtonText() {
		return "$<mark_another_item_lost>";
	}


	@Override
	protected boolean getLastChargeUser()
	{
		boolean validResponse = true;
		
		// When LE already holds charge entries, the user lookup is skipped and the item counts as
		// valid.
		if(getListSize("LE")==0){
			validResponse = super.getLastChargeUser();
			if (!validResponse) {
				clearScreen();
				refreshScreen();
				updateButtons();
			}
		}
		return validResponse;
	}

	@Override
	protected int doUpdate() {
		setSimpleData("CR", "1");
		return sendCommand("cp");
	}

	protected boolean dischargeItem(int userCount, String branch_profile, String userid, String docid) {
		// Always reports success without sending any command.
		return true;
	}
}
