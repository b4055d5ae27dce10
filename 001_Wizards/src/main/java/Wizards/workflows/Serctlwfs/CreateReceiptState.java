/*
 * Follows the same flow as the claim state, with receipt labels. The create button opens a
 * ModifyCheckinState child with the constant 14 on the selected "LQ" entry, and Close ends the
 * state. Actions that are not next-step buttons go to SelectPredictedIssueState.
 */
package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;

public class CreateReceiptState extends SelectPredictedIssueState {
    
    public CreateReceiptState(int TZIMRP_constant) {
        super(TZIMRP_constant);
    }
    
    
    @Override
    protected void addButtons() {
        addNextStep( 10003, "$<create_receipt_button>" );
        addNextStep( 10009, "$<nsbutton_close:u>" );
    }
    
    
    @Override
    protected void handleUserAction(ActionObject action) {
        switch( getActionType( action ) ) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch( getNextStepActionId( action ) ) {
                    case 10003:
                        index = getSelectedIndex( "LQ" );
                        DataList item = getListEntry( "LQ", index );
                        // With no entry at the selected index, an exception message is shown and
                        // the screen is refreshed instead of starting a child.
                        if( item != null ) {
                            // "t6" is set to "NEW" and "t7" is deleted, so the child starts with
                            // only "t6" present of the two.
                            setSimpleData( "t6", "NEW" );
                            this.deleteSimpleData( "t7" );
                            startChildState( new ModifyCheckinState( 14, item ) );
                        }
                        else {
                            displayExceptionMessage( 17127 ); // No item is selected.
                            this.refreshScreen( );
                        }
                    break;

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
