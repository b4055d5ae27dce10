/*
 * A selection screen from SelectPredictedIssueState. Its create button opens a ModifyCheckinState
 * child with the constant 4 on the selected "LQ" entry, and Close ends the state. Any action that
 * is not a next-step button goes to the parent handler.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

public class CreateClaimState extends SelectPredictedIssueState {
       
    public CreateClaimState(int TZIMRP_constant) {
        super(TZIMRP_constant);
    }
    
    
    @Override
    protected void addButtons() {
    	addNextStep( 10003, "$<create_claim_button>" );
        addNextStep( 10009, "$<nsbutton_close:u>" );
    }


    @Override
    protected void handleUserAction( ActionObject action ) {
        switch( getActionType( action ) ) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch( getNextStepActionId( action ) ) {
                    case 10003:
                        index = getSelectedIndex( "LQ" );
                        DataList item = getListEntry( "LQ", index );
                        // A null entry means no row could be read at the selected index, so a
                        // message is shown and the state stays open.
                        if ( item != null ) {
							// Before the child starts, "t6" is deleted and "t7" is set to "NEW";
							// the receipt state sets the opposite pair.
							this.deleteSimpleData( "t6" );
							this.setSimpleData( "t7", "NEW" );
                            startChildState( new ModifyCheckinState( 4, item ) );
                        }
                        else {
                            displayExceptionMessage( 17127 ); // No item is selected.
                            this.refreshScreen( );
                        }
                    break;
                       
                     // Next-step ids other than 10003 and 10009 are ignored here and are not
                     // passed to the parent.
                     case 10009:
                        close( );
                     break;
                }
            break;
        
            default:
                super.handleUserAction( action );
            break;
        }
    }
}
