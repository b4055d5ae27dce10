/*
 * Read-only summary screen for UGRP bill payments. Its single Close button is also the dismiss
 * button, and every other action is ignored.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SummarizeUGRPBillPaymentScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SummarizeUGRPBillPaymentState
    extends
        StateObject
{
      protected void startState()
    {
        setScreenTitle("$<summarize_ugrp_payments>");
         
        addNextStep (10009,       "$<nsbutton_close>");
        
        setDismissButton( 10009);
      
        drawScreen( new SummarizeUGRPBillPaymentScreen(), false);
    }

    
    public void handleUserAction( ActionObject action)
    {
        switch (getActionType(action))
        {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
                switch (getNextStepActionId(action))
                {                        
                   // Close is the only handled button; any other id falls to the default case and
                   // leaves the screen open.
                   case 10009:         
                       close();
                       break;
                       
                   default:
                       break;
                }
                break;
            }
            
            default:
                break;
        }        
    }
}

//EOF
