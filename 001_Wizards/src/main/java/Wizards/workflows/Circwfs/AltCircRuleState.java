/*
 * Lets the user choose an alternate circulation rule in a dialog that closes one of three ways. OK
 * fetches the screen values before closing, clear circ rule sets wg to N and clears RN, and cancel
 * closes without reading the screen. The clear button is added only when wg is already Y at start.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AltCircRuleScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class AltCircRuleState extends StateObject
//--------------------------------------------------------------
{

    /**
     * These step ids are used only by this dialog's buttons and are matched in handleUserAction.
     */
    public static final int NEXT_STEP_ACTION_OK = 0;
    public static final int NEXT_STEP_ACTION_CLEAR_CIRC_RULE = 1;
    public static final int NEXT_STEP_ACTION_CANCEL = 2;


    //--------------------------------------------------------------
    public AltCircRuleState ( )
    //--------------------------------------------------------------
    {

    }


    //--------------------------------------------------------------
    protected void startState ( )
    //--------------------------------------------------------------
    {

        setScreenTitle ( "$<select_alternate_circulation_rule>" );
        addButtons ( ) ;

        drawScreen ( new AltCircRuleScreen ( ), true );

    }


    //--------------------------------------------------------------
    protected void addButtons ( )
    //--------------------------------------------------------------
    {

        addNextStep ( NEXT_STEP_ACTION_OK, "$<nsbutton_ok>" );

        // wg is read only once, when startState adds the buttons, so the clear button does not
        // appear or vanish while the dialog is open.
        if ( Clib.strEqual ( getSimpleData ( "wg" ), "Y" ) )
        {
            addNextStep ( NEXT_STEP_ACTION_CLEAR_CIRC_RULE, "$<clear_circ_rule_button>" );
        }

        addNextStep ( NEXT_STEP_ACTION_CANCEL, "$<nsbutton_cancel>" );
        setDismissButton ( NEXT_STEP_ACTION_CANCEL );

    }


    //--------------------------------------------------------------
    protected void handleUserAction ( ActionObject action )
    //--------------------------------------------------------------
    {

        switch ( getActionType ( action ) )
        {

        case ActionObject.ACTION_NEXT_STEP_BUTTON:

            switch ( getNextStepActionId ( action ) )
            {

            case NEXT_STEP_ACTION_OK:

                fetchScreenData ( );
                close ( );
                break;

            case NEXT_STEP_ACTION_CLEAR_CIRC_RULE:

                // This step neither fetches screen data nor keeps a rule chosen on the screen; it
                // records that no alternate rule is set.
                setSimpleData   ( "wg", "N" );
                clearSimpleData ( "RN" );
                close ( );
                break;

            case NEXT_STEP_ACTION_CANCEL:

                // Cancel skips fetchScreenData, so edits made on the screen are not read into the
                // state.
                close ( );
                break;

            }

            break;
        }

    }

}
