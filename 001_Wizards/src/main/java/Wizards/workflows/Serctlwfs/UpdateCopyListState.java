/*
 * Runs the copy-list step of a wizard. It draws the copy-list screen, fills "wr" with a copy-count
 * label when "MN" is "514", and puts focus on the "NQ" field of the first "lx" entry. On OK or
 * action 10003 it reads the screen and looks for an "lx" entry whose "NQ" is AUTO but which has no
 * "NR". If it finds one, the screen stays open on that entry; if not, the wizard closes.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.UpdateCopyListScreen;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class UpdateCopyListState extends StateObject {
	private final int NEXT_STEP_WIZARD_ACTION = 1;

	protected void startState() {
		setScreenTitle("$<update_copy_list>");
		initialize();
		addButtons();
		drawScreen(new UpdateCopyListScreen(), true);
		DataList copyList = getListEntry("lx", 0);
		focusEntryDataField(copyList, "NQ");
	}
	
	protected void addButtons() {
		addNextStep(NEXT_STEP_WIZARD_ACTION, "$<nsbutton_ok:u>");
	}
	
	private void initialize(){
		if(Clib.strEqual(getSimpleData("MN"), "514")){
			// For example, a "tQ" of "3" gives "$<C101> 3 $<copies:U>".
			StringBuffer copyNoDefault = new StringBuffer("$<C101> ");
			copyNoDefault.append(getSimpleData("tQ"));
			copyNoDefault.append(" $<copies:U>");
			setSimpleData("wr", copyNoDefault.toString());
		}
	}
	
	protected void handleUserAction( ActionObject action ) {
		switch ( getActionType(action) ) {
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(action)) {
			case NEXT_STEP_WIZARD_ACTION:
			case 10003:
				fetchScreenData();
				// Returns a matching entry, or null when no entry still needs an "NR" value.
				DataList lxEntry = selectEntryFromList("lx",	new SelectedIdNeeded());
				if (lxEntry != null) {	/* reshow screen */
					if (getNextStepActionId(action) == NEXT_STEP_WIZARD_ACTION){
						displayExceptionMessage(17218);
					}
					focusEntryDataField(lxEntry, "NR");
				} else{
					close();
				}
				break;
			default: break;
			}
			break;
		}
	}
	
	// Matches an entry that has no "NR" data while its "NQ" is AUTO
	class SelectedIdNeeded implements SelectComparator {
		public boolean select(DataList ledgersEntry) {
			return StackSpaceAPI.missingRequiredEntryData(ledgersEntry, "NR")
			&& Clib.strEqual(StackSpaceAPI.getEntryData(ledgersEntry, "NQ"), "AUTO");
      
		}
	}
}
