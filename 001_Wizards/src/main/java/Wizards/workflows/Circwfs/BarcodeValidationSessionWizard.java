package Wizards.workflows.Circwfs;

import Screens.shared.BarcodeValidationSessionScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicSessionState;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

//-------------------------------------------------------------------------------------

/**
* This class creates a BarcodeValidation session state which can be used to manage defaults
* for barcode validation.
*/
public class BarcodeValidationSessionWizard extends PropertyWizard
{
    /**
     * Called when the wizard is started.
     */
    protected StateObject wizardStart ( )
    {

        return ( new BarcodeSession ( ) );

    }

    //-------------------------------------------------------------------------------------

    /**
     * This class is a basic session state to manage session defaults in staff administration.
     */
    public class BarcodeSession extends BasicSessionState
    {
        public boolean    isPresentDefaults( )
        {
            return false;
        }

        public boolean    isPresentBehaviors( )
        {
            return true;
        }

        /**
         * This method checks to see if any of the session variables are missing.
         *
         * @param reportMissing   This is a boolean used specify whether to report a specific
         *                        message about any missing session data or not, and if so, the
         *                        default message should be used.
         *
         * @return              a value of true indicates that one or more required session
         *                      variables is missing.
         */
        public boolean checkMissingSessionVariables ( boolean reportMissing )
        {
            // Always false, so no variable is ever reported missing and reportMissing has no
            // effect.
            return false;
        }


/**
 * Checks the initial review session property.  If this property is set to <code>Y</code>,
 * the wizard automatically should start the review session.
 *
 * @return - <code>true</code>, if the initial review session is required, <code>false</code> otherwise.
 */
        public boolean      checkReviewSessionProperty ()
        {
            // Only the exact value "Y" starts the review; any other value skips it.
            return Clib.strEqual ( getProperty ( "PROP_BARCODE_SESSION_INITIAL_REVIEW" ), "Y" );
        }


/**
 * Initializes the session properties for display to the user.
 */
        public void       initializeProperty ( )
        {

            // Each property maps to one screen code. finalizeProperty writes the same pairs back,
            // so the two lists must change together.
            setSimpleData       ( "wc",     getProperty   ( "PROP_BARCODE_SESSION_INITIAL_REVIEW" ) );
            setSimpleData       ( "wd",     getProperty   ( "PROP_BARCODE_PREFIX_USER" ) );
            setSimpleData       ( "we",     getProperty   ( "PROP_BARCODE_SUBFORMAT_USER" ) );
            setSimpleData       ( "wf",     getProperty   ( "PROP_BARCODE_PREFIX_ITEM" ) );
            setSimpleData       ( "wg",     getProperty   ( "PROP_BARCODE_SUBFORMAT_ITEM" ) );
            setSimpleData       ( "wh",     getProperty   ( "PROP_BARCODE_CHECK_DIGIT_WILDCARD_CHARACTER" ) );

        }


/**
 * Draws the property dialog.
 */
        protected void    drawPropertyScreen ( )
        {

            setScreenTitle ( "$<barcode_validation_settings>" );
            drawScreen ( new BarcodeValidationSessionScreen ( ), true );

        }


/**
 * Stores the property values that the user entered.
 *
 * @return - <code>true</code>
 */
        protected boolean finalizeProperty ( )
        {

            setProperty ( "PROP_BARCODE_SESSION_INITIAL_REVIEW",            getSimpleData ( "wc" ) );
            setProperty ( "PROP_BARCODE_PREFIX_USER",         getSimpleData ( "wd" ) );
            setProperty ( "PROP_BARCODE_SUBFORMAT_USER",      getSimpleData ( "we" ) );
            setProperty ( "PROP_BARCODE_PREFIX_ITEM",         getSimpleData ( "wf" ) );
            setProperty ( "PROP_BARCODE_SUBFORMAT_ITEM",      getSimpleData ( "wg" ) );
            setProperty ( "PROP_BARCODE_CHECK_DIGIT_WILDCARD_CHARACTER",        getSimpleData ( "wh" ) );

            // Always accepts; the values are stored unchecked.
            return true;
        }

    }
}
