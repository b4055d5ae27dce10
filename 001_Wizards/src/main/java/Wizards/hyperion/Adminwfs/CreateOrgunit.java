/*
 * Runs the step that creates an organisational unit at position "C", "N" or "P". startState sends
 * command "Ev" with the position in "He" and the key in "Pl", then draws the form. On OK,
 * handleUserAction checks "Pq" and the metadata list "lo", sends "Es", saves "lo" with "Er", sends
 * "Ep" and may go on to ImportImage. When "Pm" is edited, the unit is looked up again and ndlist
 * is rebuilt; the OK check reads ndlist, so a change of "Pm" must come before it.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.CreateScreen;

import java.util.Arrays;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class CreateOrgunit extends StateObject {
    public CreateOrgunit(String pos) {
        position = pos;
    }

    /**
     * If "Ev" fails, the state sets "can" to "cancel" and closes without drawing. Otherwise the
     * title follows position, and any other position value leaves the title unset.
     */
    protected void startState() {
        String key = getSimpleData("key");

	setSimpleData("He", position);
        setSimpleData("Pl", key);
	error = sendCommand("Ev");
	if(error != 0) {
		displayExceptionMessage(error);
		setSimpleData("can", "cancel");
		close();
	}
        else{
		if (Clib.strEqual(position, "C")) {
		    setScreenTitle("$<create_orgunit_below:c>");
		}
	
		else if (Clib.strEqual(position, "N")) {
		    setScreenTitle("$<create_orgunit_after:c>");
		}
	
		else if (Clib.strEqual(position, "P")) {
		    setScreenTitle("$<create_orgunit_before:c>");
		}
	
		addButtons();
		// "Pk" is copied to "Pk1" before clearDataValues wipes it, so the screen drawn below can
		// still show the earlier value; "Pk1" is cleared again right after drawing.
		if(Clib.strLength(getSimpleData("Pk")) > 0)
			setSimpleData("Pk1", getSimpleData("Pk"));
		clearDataValues();
		// Defaults are loaded from properties after the clear, so clearDataValues does not erase
		// them.
		setSimpleData("Pw", getProperty("PROP_CREATE_ORGUNIT_PWVALUE"));
		setSimpleData("fR", getProperty("PROP_CREATE_ORGUNIT_FRVALUE"));
		setSimpleData("fT", getProperty("PROP_CREATE_ORGUNIT_NEEDTOKNOW"));
		setSimpleData("fV", getProperty("PROP_CREATE_ORGUNIT_RESTRICTIONS"));
		removeList("lo");
	
		drawScreen(new CreateScreen(), true);
		clearSimpleData("Pk1");
		focusSimpleDataField("Pm");
	}
    }

    /**
     * Context name follows position: "C" gives "_Below", "N" gives "_After", and any other value,
     * including "P", gives "_Before".
     */
    @Override
    public String getContext() {
        if(Clib.strEqual(position, "C")) {
            return this.getClass().getName() + "_Below";
        }
        else if(Clib.strEqual(position, "N")) {
            return this.getClass().getName() + "_After";
        }
        else {
            return this.getClass().getName() + "_Before";
        }
    }

    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
    }

    protected void clearDataValues() {
        clearSimpleData("Pm");
        clearSimpleData("Pk");
        clearSimpleData("Pq");
        clearSimpleData("Pr");
	clearSimpleData("Pw");
	clearSimpleData("fR");
	clearSimpleData("fT");
	clearSimpleData("fV");
    }

    public void handleUserAction(ActionObject act) {

        int actType = getActionType(act);
	String actString;
	error = 0;

        switch(actType) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                int nextAct = getNextStepActionId(act);
                switch (nextAct) {
                    case 10003:
                        fetchScreenData();

			// An alternate id "Pq" that starts with '-' is refused, e.g. "-5". An empty "Pq"
			// passes.
			if(!isSimpleDataEmpty("Pq") && !Clib.strEqual(getSimpleData("Pq"), "") && (Clib.charAt(getSimpleData("Pq"), 0) == '-')){
				displayMessage("$<error:u>", "$<enter_altid_positive:u>");
				break;
			}

			// The first and last "lo" entries are skipped. An entry fails if its type "NH" is
			// empty, if its value is still the required placeholder, or if its value is empty
			// while its "ND" id is in ndlist. Setting error = 1 carries the break out of both
			// loops and out of the case.
			for(int i=1; i<getListSize("lo")-1; i++){
				DataList dlist = getListEntry("lo", i);
				String name = getEntryData(dlist, "NH");
				String value = getEntryData(dlist, "NE");
				if(Clib.strLength(name) < 1){
					displayMessage("$<error:u>", "$<enter_extended_metadata_type:u>");
					error = 1;
					break;
				}
				if(Clib.strEqual(value, "**REQUIRED FIELD**")){
					displayMessage("$<error:u>", "$<enter_required_field_value:u>");
					error = 1;
					break;
				}
				if(Clib.strLength(value) < 1){
					int id = Ulib.atoi(getEntryData(dlist, "ND"));
					for(int j = 0; j < ndlist.length && ndlist[j] != 0; j++){
						if(ndlist[j] == id){
							displayExceptionMessage(357);
							error = 1;
							break;
						}
					}
				}
				if(error == 1)	break;
			}
			if(error == 1)	break;

			// Maps "Pw" to the code in "Px" without regard to case, e.g. "staff" gives "3". An
			// unlisted value leaves "Px" as it was.
			actString = Clib.toUpperCase(getSimpleData("Pw"));
			if(Clib.strEqual(actString, "EXTEND_PUB"))	setSimpleData("Px", "1");
			else if(Clib.strEqual(actString, "PUBLIC"))	setSimpleData("Px", "2");
			else if(Clib.strEqual(actString, "STAFF"))	setSimpleData("Px", "3");
			else if(Clib.strEqual(actString, "SUPERVISOR"))	setSimpleData("Px", "4");
			else if(Clib.strEqual(actString, "SYSADMIN"))	setSimpleData("Px", "5");

                        error = sendCommand("Es");
                        if(error != 0) { displayExceptionMessage(error); break;}

			// Error 16072 from saving "lo" is let through. Error 355 shows the host text in "MA"
			// instead of the numbered message.
			error = saveVedEntryList("lo", "Er", false);
			if(error != 0 && error != 16072){
				if(error == 355) {
					displayMessage("$<error:u>", getSimpleData("MA"));
					break;
				}
				displayExceptionMessage(error); break;
			}

                        // A failing "Ep" is shown, but the image prompt that follows still runs.
                        error = sendCommand("Ep");
                        if(error != 0) {displayExceptionMessage(error); }
                        // The chosen source is passed to ImportImage through "imp". Only the
                        // no-image path closes this state here.
                        if(displayYesNoMessage("$<attach_image_orgunit:u>") == "$<yes:u>"){
				if(displayYesNoMessage("$<wanna_import_image_pc:u>") == "$<yes:u>"){
					setSimpleData("imp", "pc");
					call(new ImportImage());
				}
				else{
					setSimpleData("imp", "server");
					call(new ImportImage());
				}
			}
			else{
				displayStatusMessage("$<orgunit_created:u>");
				close();
			}
			break;

		    case 10008:
			flushCacheSimpleData("Pm");
			setSimpleData("can", "cancel");
			close();
                        break;
                }
                break;
	    // Fires when a field changes. Only a change of "Pm" looks the unit up with "Eu"; on
	    // success it passes "uf" on as "g0" to "sl".
	    case ActionObject.ACTION_TRANSPARENT:
		String field1 = null;
		Object source = act.getActionObject();
		if(source instanceof SimpleData)
		{
			field1 = ((SimpleData)source).getCode();
		}
		if(Clib.strEqual(field1, "Pm")) {
			setSimpleData("WQ", "ORGA");
			setSimpleData("WP", getSimpleData("Pm"));
			error = sendCommand("Eu");
			if(error != 0) {
				displayExceptionMessage(error);
			}
			else {
				setSimpleData("g0", getSimpleData("uf"));
				error = sendCommand("sl");
			}
		}
		// Cleared first so that ids from an earlier pass don't linger. The array grows as needed.
		for(int k = 0; k < ndlist.length; k++) 	ndlist[k] = 0;
		int i = 0;
		// Uses the same bounds as the OK check: with 5 entries, k runs from 1 to 3.
		for(int k=1; k<getListSize("lo")-1; k++){
			DataList dlist = getListEntry("lo", k);
			if(Clib.strEqual(getEntryData(dlist, "S1"), "Y"))
			{
				// Doubling keeps room for every flagged id, e.g. the 51st id grows the array from
				// 50 slots to 100.
				if(i == ndlist.length)	ndlist = Arrays.copyOf(ndlist, i * 2);
				ndlist[i] = Ulib.atoi(getEntryData(dlist, "ND"));
				i++;
			}
		}
		refreshScreen();
		flushCacheSimpleData("Pm");
                break;
        }
    }

	// "ND" ids of the "lo" entries flagged with S1 = "Y"; a zero ends the list
	int[] ndlist = new int[50];

    /**
     * Position code given by the caller; it sets both the screen title and the context name.
     */
    private String position;
    private int error;
    public String finalvalue = "";
}
