package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.DisplayAllInvoiceLinesScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This class is the state for the Display All Invoice Lines helper.
 */

public class DisplayAllInvoiceLinesState extends StateObject {
    
    /**
     * Can be overridden to perform preprocessing ahead of preparing the wizard for action.
     */
    protected void startState() {
        
        setScreenTitle("$<display_all_invlines_helper>");
    
        // Button 10009 is the only button and serves as Close, default and dismiss, all three.
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10009);
        setDismissButton(10009);
        
        // Display all fields
        setSimpleData("df", "Y");
        setSimpleData("dg", "Y");
        setSimpleData("dh", "Y");
        setSimpleData("de", "Y");
        
        // Send the command and display each invoice line item.
        int errorCode = sendCommand("DE");
        
        // Code 548 is also accepted, so several invoices found still draws the screen. Any other
        // error closes the helper without drawing anything.
        if (errorCode == 0 || errorCode == 548) {
            
            drawScreen(new DisplayAllInvoiceLinesScreen(), true);
            
        } else {
            
            // close out this state
            close();
        
        }
    }
    
    /**
     * Handles user actions, either buttons or actions on the table.
     * @param stepAction 
     *          to hold the action received.
     */
    protected void handleUserAction(ActionObject stepAction) {

        // Determines the type of action
        switch (getActionType(stepAction)) {

            case ActionObject.ACTION_NEXT_STEP_BUTTON:

                switch (getNextStepActionId(stepAction)) {
                    case 10009:
                   
                        // close this helper
                        close();
                        
                        break;
            
                    default:

                }

                break;

            default:
        }
    }
}
