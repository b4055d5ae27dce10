/*
 * Runs a screen where a blanket key is picked from the keys in the LD list or left as NEW, then
 * checks the required hold fields before closing. startState defaults HV to NEW, registers the two
 * buttons and draws the screen with a choice string built from LD. A transparent action copies the
 * matching LD entry's fields into simple data and refreshes the screen. OK closes only after
 * validation passes and sets wh to Y. Close sets wh to N without validating, so wh carries the
 * outcome of this state.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.BlanketHoldInitScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class BlanketHoldInitState extends StateObject
{
    //..................................................................
    protected void startState()
    {
        // Only a missing HV gets the NEW default; a value already set before this state starts is
        // kept.
        if ( missingRequiredSimpleData("HV") )
        {
            setSimpleData("HV","NEW");
        }

        addButtons();

        drawScreen( new BlanketHoldInitScreen(buildVerifyString()), true );
        focusSimpleDataField("HV");
    }

    //..................................................................
    protected void addButtons()
    {
        addNextStep(10003,  "$<nsbutton_ok:u>");
        addNextStep(10009,  "$<nsbutton_close:u>");
        // Button 10003 is the default and 10009 the dismiss button, matching the two cases handled
        // in handleUserAction.
        setDefaultButton(10003);
        setDismissButton(10009);
    }

    //..................................................................
    private String buildVerifyString()
    {
        StringBuffer sb = new StringBuffer();
        int i;

        // The fixed NEW choice comes first, then one +key;key| segment for each LD entry that has
        // an HV value; e.g. entries with HV A and B give +$<new_uc>;NEW|+A;A|+B;B|, and entries
        // without HV are skipped.
        sb.append("+$<new_uc>;NEW|");

        for ( i=0; i < getListSize("LD"); i++ )
        {
            DataList entry = getListEntry("LD",i);
            if ( !missingRequiredEntryData(entry,"HV") )
            {
                String BKey = getEntryData(entry,"HV");
                sb.append("+");
                sb.append(BKey);
                sb.append(";");
                sb.append(BKey);
                sb.append("|");
            }
        }
        return sb.toString();
    }


    //.................................................................
    /**
     *  Validate the properties that must be specified for a blanket hold.
     *  @return true if all is good; false if some data is missing
     */
    private boolean validateHoldData()
    {
        boolean holdDataIsOk = false;

        // Checks stop at the first missing field in the order h2, h1, HK, HE, so only one message
        // shows and focus moves to that field.
        if ( missingRequiredSimpleData("h2") )
        {
            displayErrorMessage("$(17986) $<copies_needed>");
            focusSimpleDataField("h2");
        }
        else if ( missingRequiredSimpleData("h1") )
        {
            displayErrorMessage("$(17986) $<expires>");
            focusSimpleDataField("h1");
        }
        else if ( missingRequiredSimpleData("HK") )
        {
            displayErrorMessage("$(17986) $<level>");
            focusSimpleDataField("HK");
        }
        else if ( missingRequiredSimpleData("HE") )
        {
            displayErrorMessage("$(17986) $<range>");
            focusSimpleDataField("HE");
        }
        else
        {
            holdDataIsOk = true;
        }
        return holdDataIsOk;
    }


    //..................................................................
    protected void handleUserAction(ActionObject action)
    {
        int i;

        switch ( getActionType(action) )
        {
            //..........................................................
            case ActionObject.ACTION_TRANSPARENT:
                // copy the data of an existing blanket when its key is chosen
                boolean newHV = false;
                // Fetching first makes getSimpleData("HV") return the key currently on the screen.
                fetchScreenData();
                // The loop ends at the first LD entry whose HV equals the screen value; if none
                // matches, as when NEW is chosen, nothing is copied and no refresh happens.
                for ( i=0; (i<getListSize("LD") && !newHV); i++ )
                {
                    DataList listData = getListEntry("LD",i);
                    if ( !missingRequiredEntryData(listData,"HV") &&
                          Clib.strEqual( getEntryData(listData,"HV"), getSimpleData("HV")) )
                    {
                        setSimpleData("h2", getEntryData(listData,"h2"));
                        setSimpleData("HO", getEntryData(listData,"HO"));
                        setSimpleData("h1", getEntryData(listData,"h1"));
                        setSimpleData("HK", getEntryData(listData,"HK"));
                        setSimpleData("HE", getEntryData(listData,"HE"));
                        setSimpleData("DH", getEntryData(listData,"DH"));
                        newHV = true;
                    }
                }
                if ( newHV )
                {
                    refreshScreen();
                }
                break;

            //..........................................................
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch ( getNextStepActionId(action) )
                {
                    case 10003:
                        fetchScreenData();
                        // On a failed check the state stays open with the error shown, and wh is
                        // left unchanged.
                        if ( validateHoldData() )
                        {
                            setSimpleData("wh", "Y");
                            close();
                        }
                        break;
                    case 10009:
                        setSimpleData("wh","N");
                        close();
                        break;
                }
                break;
        }
    }
}
