/*
 * Shows a confirmation screen with one OK button that closes the state; the title and button are
 * set before the screen is drawn.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.CopiesCreatedScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class CopiesCreatedState extends StateObject {
   
    public CopiesCreatedState( ) {}
    
    protected void startState( ) {
        addButtons();
        drawScreen( new CopiesCreatedScreen(), true );
    }
    
    protected void addButtons( ) {
        setScreenTitle( "$<copies_created>" );
        addNextStep( 10003, "$<nsbutton_ok:u>" );
        // OK is also set as the dismiss button, so dismissing the screen reports action id 10003.
        setDismissButton( 10003 );
    }
    
    /**
     * Only next-step id 10003 is handled; other action types or ids do nothing.
     */
    protected void handleUserAction( ActionObject action ) {
        switch ( getActionType( action ) ) {
            
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch ( getNextStepActionId( action ) ) {
                    case 10003:
                        close( );
                    break;
                }       
        }
    }
}
