package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.RemoveMarcHoldingsScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * A subroutine for removing Marc holdings.
 *
 */
public class RemoveMarcHoldingsState extends StateObject {
	/**
	 * The number of attempted holding removals.
	 */
	private int holdRemovesAttempted = 0;
	/**
	 * The number of holding removals.
	 */
	private int holdRemoves = 0;

	/**
	 * Initial method.
	 */
	protected void startState() {
		
		this.addButtons();
		this.setScreenTitle("$<select_holdings_to_remove:u>");
		RemoveMarcHoldingsScreen screen = new RemoveMarcHoldingsScreen();
		this.drawScreen(screen, true);
		this.focusSimpleDataField("sA");
	}
    
	/**
	 * Loops through holdings and removes those the user has selected.
	 * Stops at the first failed removal.
	 */
	protected void loopThruSerialHoldings() {
		// Once a removal fails, rc stays false and later selected rows are skipped. "LS" is
		// rebuilt so it lists only this run's removals.
		boolean rc = true;
		DataList entry = null;
		this.removeList("LS");
		this.createList("LS");
		int listSize = this.getListSize("lz");
		for (int i = 0; i < listSize; i++) {			
			if (rc && i < listSize) {
				entry = this.getListEntry("lz", i);
				if (Clib.strEqual(this.getEntryData(entry, "wa"),"Y")) {
					// This counts every selected row tried, including a failing one; zero means
					// nothing was selected.
					holdRemovesAttempted++;
					rc = removeHoldings(entry);
				}
			}
		}
	}

	/**
	 * Fills the data fields for the select holding object.
	 * Sends a velsanixCommand eb to remove the holdings.
	 * If the removal failed, display an error.
	 * If no error, increase holding removal count and add the record to the working list.
	 * @param entry Holding object temporarily saved in a list.
	 * @return True if holding was removed, otherwise false.
	 */
	protected boolean removeHoldings(DataList entry) {
		boolean rc = true;
		// The four codes are blanked so fields absent from this entry do not keep the previous
		// holding's values. The string names the same codes WD, DJ, nT and nU.
		this.setSimpleData("WD","");
		this.setSimpleData("DJ", "");
		this.setSimpleData("nT", "");
		this.setSimpleData("nU", "");
		this.copyFromEntry(entry, "WDDJnTnU");
		this.setSimpleData("nX","Y");
		int errorCode = this.sendCommandHandleError("eb");
		// Any nonzero code stops the loop. For a positive code the helper has already shown one
		// message, and this adds a second naming location "nT".
		if (0 != errorCode) {
			StringBuffer sb = new StringBuffer("$(16055)");
			sb.append(this.getSimpleData("nT"));
			this.displayErrorMessage(sb.toString());
				return rc=false;
		} else {
			holdRemoves++;
			this.setSimpleData("wu", "");
			this.copyFromEntry(entry, "wu");
			// Successes are appended at LAST, so "LS" keeps processing order.
			entry = this.createListEntry("LS",LAST);
			this.copyToEntry(entry, "WDDJnTnUwu");			
		}
		return rc;
	}

	/**
	 * Adds the buttons to the screen.
	 */
	protected void addButtons() {
		int NEXT_STEP_ID = 10003;
		StringBuffer sb = new StringBuffer("$<delete_holdings_button>");
		this.addNextStep(NEXT_STEP_ID,sb.toString());
		NEXT_STEP_ID = 10009;
		sb = new StringBuffer("$<nsbutton_close:u>");
		StringBuffer sb2 = new StringBuffer(sb.toString());
		this.addNextStep(NEXT_STEP_ID,sb2.toString());
		// The close step also serves as the dismiss button.
		this.setDismissButton(NEXT_STEP_ID);
	}

	/**
	 * Handles user actions.
	 * The delete button removes the selected holdings and shows the result.
	 *
	 * @param action The type of action.
	 */
	public void handleUserAction(ActionObject action) {
		String rc = "";
		StringBuffer sb;
		StringBuffer sb2;
		switch (getActionType(action)){
		    case ActionObject.ACTION_TRANSPARENT:
			this.fetchScreenData();
			rc = null;
			String source = "";
			if(action instanceof TransparencyActionObject){
				TransparencyActionObject tAction = (TransparencyActionObject)action;
				source = tAction.getActionDatacode();
			    }			
			if (Clib.strEqual(source, "wd")) {
				rc = this.getSimpleData("wd");
				if(Clib.strEqual(rc, "Y")){
					this.markListEntries("lz", new SelectAllEntries());
				}
				 else {
					this.markListEntries("lz",new UnselectAllEntries());
				}									
				this.refreshScreen();
			}		
			break;
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch(getNextStepActionId(action)) {
				case 10003:
					// Screen data is fetched so the "wa" flags match the checkboxes. After the
					// dialog the state closes whether or not any removal failed.
					this.fetchScreenData();
					this.loopThruSerialHoldings();
					if(this.holdRemovesAttempted == 0) {
						this.displayErrorMessage("$<please_select>");
						this.refreshScreen();						
						break;
					}
					sb = new StringBuffer("$<nsbutton_ok:u>");
					sb2 = new StringBuffer(sb.toString());
					String[] br = {sb2.toString()};
					
					sb = new StringBuffer("$<modify_control:1> ");
					sb2 = new StringBuffer(sb.toString());
					sb = new StringBuffer("$<complete:u>");
					sb2.append(sb.toString());
					this.displayComplexMessageDialog(sb2.toString(),new RemoveMarcHoldingsCompleteScreen(),br);
					this.close();
					break;
				case 10009:
					this.close();
					break;
				}
			break;
		}
	}

	/**
	 * Sends a velsanixCommand and displays an error if it failed.
	 * The error text is taken from simple data MA if present, otherwise generated from the command response.
	 * @param cmd The sendCommand command to process.
	 * @return VelsanixCommand response.
	 */
	 public int sendCommandHandleError(String cmd) {
		 this.getSimpleData("FF");
		 int rc = this.sendCommand(cmd);
		 // Only positive codes are reported here. A message in "MA" takes precedence over the
		 // generic text for the code.
		 if (rc > 0) {
			 if (this.isSimpleDataPresent("MA")) {
				 this.displayErrorMessage(this.getSimpleData("MA"));
			 } else {
				 this.displayExceptionMessage(rc);
			 }
		 }
		 return rc;
	 }
	 
	 /**
	  * Appends to the entry field wt the location name, and the linked subscription.
	  * @param listName The working list.
	  */
	 private void initializeList(String listName){
			// Entries without "nU" are skipped and keep their "wt". The text goes through simple
			// data "wt", which afterwards holds the last entry's text.
			StringBuffer text;
			int listSize = this.getListSize(listName);
			DataList entry;
			for (int i = 0; i < listSize; i++) {
				entry = this.getListEntry(listName, i);
				
				if (this.missingRequiredEntryData(entry, "nU")) {
					continue;
				}
				text = new StringBuffer(this.getEntryData(entry, "nT"));
				String linkedLocn = this.getEntryData(entry, "wu");
				if (Clib.strEqual(linkedLocn,this.getSimpleData("TT"))) {
					StringBuffer s = new StringBuffer(" $<linked_to_this_control> ");
					text.append(s.toString());
				} else if (!this.missingRequiredEntryData(entry, "wu")) {
					StringBuffer s = new StringBuffer(" $<linked_to> ");
					text.append(s.toString());
					text.append(linkedLocn);
				}
				this.setSimpleData("wt",text.toString());
				this.copyToEntry(entry,"wt");
			}
		}

	/**
	 * Extends BasicScreen for displaying the removal complete screen with the working list.
	 *
	 *
	 */
	
	public class RemoveMarcHoldingsCompleteScreen extends BasicScreen {
		
		/**
		* Constructor.
		*/
		public RemoveMarcHoldingsCompleteScreen() {
			super(false, false);
		}
		
		/**
		 * Opens up the screen.
		 */
		protected void drawScreen() {
			this.newline();
			GroupBoxUnit groupBox = this.createGroupBox(null, 3);
			this.setExpandableGroupBox(groupBox);
			groupBox.setWeight(1.00,1.00);
			this.addGroupBox(groupBox);
			StringBuffer sb;
			if (!isListEmpty("LS")) {
				sb = new StringBuffer("$<the_following_marc_holdings_records_were_removed:3>");
				LabelFieldUnit label = this.createLabelFieldInGroupBox(groupBox,sb.toString());
				label.setAnchor(LEFT);
				this.addLabelField(label);
				getListSize("LS");
				this.newlineToGroupBox(groupBox);
				TableUnit table = this.createTableInGroupBox(groupBox,"LS",0);
				sb = new StringBuffer("$<locn:u>");
				sb.append(" -- ");
				StringBuffer sb2 = new StringBuffer(sb.toString());
				sb = new StringBuffer("$<linked_to:u>");
				sb2.append(sb.toString());
				int NUM_COLUMNS = 5;
				int colNum = -1;
				this.sortTable(table,true,colNum);
				this.setExpandableTable(table);
				table.setGridSize(NUM_COLUMNS, 1);
				// "wt" must be filled before the table is added so the location column has text.
				initializeList("LS");
			    // The library column appears only when _CFG_MULTI is configured as "1".
			    if(ConfigLib.isConfigured("_CFG_MULTI","1")) {
			    	this.addColumnTable(table,"DJ","$<library:u>",0,false);
				}
				this.addColumnTable(table,"wt",sb2.toString(),0,false);
				this.addTable(table);
			}else{
				sb = new StringBuffer("$<no_marc_holdings_records_were_removed>");
				LabelFieldUnit label = this.createLabelFieldInGroupBox(groupBox,sb.toString());
				label.setAnchor(LEFT);
				this.addLabelField(label);
			}
		}		
	}
}
