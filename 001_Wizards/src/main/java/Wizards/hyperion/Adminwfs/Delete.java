/*
 * Deletes content from the current node in one of three ways chosen on the form. The node and its
 * children go when "dal" is "Y" (command "Em"), the images listed in "Cg" go when "Pb" is "N"
 * ("Ej"), and otherwise all images go ("Ei"). Each path asks for a yes/no confirmation first, and
 * the "Cg" text must pass validSelection. After a successful delete in the trash nodes, each "Ck"
 * of list "lg" is also sent to the file host. A status message is then shown and the state closes.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.DeleteScreen;

import com.velsanix.platform.communication.Communication;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class Delete extends StateObject {
    public Delete() {
    }

    protected void startState() {

        setScreenTitle("$<delete:c>");

        addButtons();
        clearDataValues();

        drawScreen(new DeleteScreen(), true);
    }

    private void clearDataValues() {
        clearSimpleData("dal");
        clearSimpleData("Pb");
	clearSimpleData("Cg");
    }

    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
    }

    public void handleUserAction(ActionObject act) {

        int actType = getActionType(act);


        switch(actType) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                int nextAct = getNextStepActionId(act);
                switch (nextAct) {
                    case 10003:
                        fetchScreenData();
			String msg2;

			if(Clib.strEqual(getSimpleData("dal"), "Y"))
			{
				if(displayYesNoMessage("$<sure_delete_node_children_files:u>") == "$<no:u>")	break;
				msg2 = "$<item_successfully_deleted:u>";
                        	error = sendCommand("Em");
			}	
			else
			{
				String char1 = getSimpleData("Pb");
                        	setSimpleData("Pb", char1);
				if(Clib.strEqual(char1, "N"))
				{
					selection = getSimpleData("Cg");
					if(!validSelection())
					{
						displayMessage("$<error:u>", "$<invalid_image_selections:u>");
						break;
					}	
					if(displayYesNoMessage("$<sure_delete_selected_images:u>") == "$<no:u>")	break;
					// The checked text is written back, so "Ej" sends exactly what validSelection
					// accepted.
					setSimpleData("Cg", selection);
					msg2 = "$<selected_images_deleted:u>";
                        		error = sendCommand("Ej");
				}
				else
				{
					if(displayYesNoMessage("$<sure_delete_all_images:u>") == "$<no:u>")	break;
					msg2 = "$<all_images_deleted:u>";
                        		error = sendCommand("Ei");
				}

			}

                        // A failed delete redraws the form and leaves the state open.
                        if(error !=0) {
                            displayExceptionMessage(error);
                            refreshScreen();
                            break;
                        }

			// in the trash nodes, send "Ea" to the file host for each "Ck" entry of list "lg"
			if((Clib.strEqual(getSimpleData("Pm"), "TRASHBIN") || Clib.strEqual(getSimpleData("Pm"), "TRASHSITE")) && !isListEmpty("lg"))
			{
				// One connection, built from the host and port properties, is reused for every
				// "lg" entry.
				Communication comm = openConnection(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_NAME"), 
					Ulib.atoi(getProperty("PROP_ORGUNITMANAGER_FILE_HOST_PORT")));
				int lgSize = getListSize("lg");
				for(int i = 0; lgSize > i; i++)
				{
        				DataList dlist = getListEntry("lg", i);
        				String S1 = getEntryData(dlist, "Ck");
					setSimpleData("Ck", S1);
					error = sendCommandWithConnection(comm, "Ea");
					String msgnr = getSimpleData("Cm");
					// The file host reports a result number in "Cm". A nonzero value n shows
					// message 17470 + n (3 gives 17473) and ends the loop. After that the status
					// message is still shown and the state closes.
					int en = Ulib.atoi(msgnr);
					if(en != 0)
					{
						displayExceptionMessage(17470+en);
						break;
					}
                		}		
			}	
			displayStatusMessage(msg2);
                        close();
                        break;

		    case 10008:
			setSimpleData("can", "cancel");
			close();
                        break;
                }
                break;
        }
    }

    /**
     * A selection is valid when it is non-empty, starts and ends with a digit, passes the
     * character check and has no descending a-b range. For example, "1-3, 5" passes and "5-2"
     * fails.
     */
    private boolean validSelection()
    {
	int len = selection.length();
	if(len == 0)	return false;	
	if(!FirstAndLastAreDigit(len))	return false;
	if(!ContainsValidChars(len))	return false;
	if(!ascendingSelection(len))	return false;
	return true;
    }

    private boolean FirstAndLastAreDigit(int len)
    {
    	if(!Character.isDigit(selection.charAt(0)))	return false;
    	if(!Character.isDigit(selection.charAt(len-1)))	return false;
	return true;
    }

    /**
     * Checks only the inner characters. After a ',', '-' or space, the next non-space character
     * must be a digit, so "1,,2" and "1-,2" fail while "1, 2" passes.
     */
    private boolean ContainsValidChars(int len)
    {
	boolean isDigit = true;
	char ch;
	for(int i = 1; i < len-1; i++)
	{
		ch = selection.charAt(i);	
		if(Character.isDigit(ch)) 	isDigit = true;
		else if(!isDigit && (ch != ' '))	return false;	
		else 
		{
			if((ch != ',') && (ch != '-') && (ch != ' '))	return false;
			isDigit = false;
		}
	}
	return true;
    }
    
    /**
     * Reads numbers digit by digit into pre. A '-' saves the number as the range start dash, and
     * at the next ',' or at the end the range end must not be smaller: "7-3" fails with dash = 7
     * and pre = 3. Only ranges are compared, so "9,3" passes.
     */
    private boolean ascendingSelection(int len)
    {
	int dash, pre;
	boolean range = false, report = false;
	dash = pre = 0;
	char larr[] = selection.toCharArray();
	for(int j = 0; j < len && !report; j++)
	{
		char ch = selection.charAt(j);
		if(ch == '-')
		{
			dash = pre;
			range = true;
			pre = 0;
		}        
		else if(ch == ',')
		{
			if(range)
			{
				if(pre < dash)	report = true;
				range = false;
			}	
			pre = 0;
		}
		else	
		{
			pre = pre*10+Ulib.atoi(String.copyValueOf(larr, j, 1));
		}	
	}	
   	if(range)	if(pre < dash)	report = true;
	if(report)	return false;
	return true;
    }	

	/**
	 * Set from "Cg" just before validSelection, which reads it through its helpers.
	 */
	String selection;
	private int error;
}
