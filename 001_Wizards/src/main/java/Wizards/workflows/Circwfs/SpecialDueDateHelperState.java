/*
 * Helper dialog for entering a special due date in CF, with an override in OI and a flag in wf. On
 * start it maps the calling wizard's class name to a state number; that number picks the screen
 * layout and decides whether a Clear date button is offered. It also saves CF and wf. OK closes
 * unless the configuration requires an override and a date was entered without one. Clear date
 * resets wf, OI and CF, and Cancel restores the saved CF and wf.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SpecialDueDateHelperScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SpecialDueDateHelperState
    extends
        StateObject
{
       
    /**
     * State number passed to the screen; it stays -1 for any calling wizard not named below.
     */
    int currentState = -1;
    
    private final static int NEXT_STEP_ACTION_CLEAR_DATE         = 1;
    
   
    private String savedDate;
    private String savedFlag;

    protected void startState()
    {
        String calledFrom = getAssociatedWizard();

        // Example: opening from CheckOutWizard gives 4. Together with 28 from RenewItemWizard,
        // these are the only values for which Clear date can be offered.
        if    ( Clib.strEqual(calledFrom, "Wizards.workflows.Circwfs.RenewUserWizard") )
        {
            currentState = 30;
        }
        else if ( Clib.strEqual(calledFrom, "Wizards.workflows.Circwfs.CheckOutWizard") )
        {
            currentState = 4;
        }
        else if ( Clib.strEqual(calledFrom, "Wizards.workflows.Circwfs.RenewItemWizard") )
        {
            currentState = 28;
        }
        else if ( Clib.strEqual(calledFrom, "Wizards.workflows.Circwfs.EphemeralWizard") )
        {
            currentState = 12;
        }
        else if ( Clib.strEqual(calledFrom, "Wizards.workflows.Reservewfs.ReserveRenewWizard") )
        {
            currentState = 29;
        }
        else
        {
            getCalledFromState();
        }
        
        // save the things we might alter
        savedDate = getSimpleData("CF");
        savedFlag = getSimpleData("wf");

        setScreenTitle("$<enter_special_due_date>");
        addButtons();
        drawScreen(new SpecialDueDateHelperScreen(currentState), true);
        focusSimpleDataField("CF");
    }
    
    private void addButtons()
    {
        addNextStep(10003,       "$<nsbutton_ok:u>");

        if((currentState == 4) || (currentState == 28))
        {
        	// Clear date is offered when wf is already Y, or when a date is present and OI is
        	// empty. For example, CF set with OI empty shows the button, while CF set with OI
        	// filled does not.
        	if (Clib.strEqual(getSimpleData("wf"), "Y") || ((!missingRequiredSimpleData("CF")) && (Clib.strEqual(getSimpleData("OI"), "") )))
            {
                addNextStep(NEXT_STEP_ACTION_CLEAR_DATE,      "$<clear_date>");
            }
        }
        
        addNextStep(10008,   "$<nsbutton_cancel:u>");
        setDefaultButton(10003);
        setDismissButton( 10008);
    }

    protected void handleUserAction(ActionObject action)
    {
        switch (getActionType(action))
        { 

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
                switch (getNextStepActionId(action))
                {
                    case NEXT_STEP_ACTION_CLEAR_DATE:
                    {
                        // Clearing deletes CF outright and resets wf to N and OI to empty before
                        // closing.
                        setSimpleData("wf", "N");
                        setSimpleData("OI", "");
                        deleteSimpleData("CF");

                        close();
                        break;
                    }
                    case 10003:
                    {
                        fetchScreenData();
                        boolean missingOverride = false;
                        // The override check runs only when _CFG_ALTDUE_OVR_REQD is 1, and it
                        // fails only when OI is present but empty. An OI that is absent entirely
                        // passes, and so does an empty CF.
                        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ALTDUE_OVR_REQD"), "1"))
                        {
                            if(!(missingRequiredSimpleData("CF")) && isSimpleDataPresent("OI") && Clib.strEqual(getSimpleData("OI"), "") )
                            {
                                missingOverride = true;
                            }
                        }
                        
                        if (missingOverride)
                        {
                        	displayExceptionMessage(16013);
                            focusSimpleDataField("OI");
                        }
                        else
                        {
                            close();
                        }                        
                        break;
                    }
                    
                    case 10008:
                    {
                        // Cancel restores the CF and wf saved at start; OI is neither saved nor
                        // restored.
                        setSimpleData("CF", savedDate);
                        setSimpleData("wf", savedFlag);
                        close();
                        break;
                    }
                    
                    default:
                        break;
                }
                
                
            }
            default:
                break;
        }
    }
}

//EOF
