/*
 * Runs an offline property wizard that edits the standalone session settings. initializeProperty
 * copies offline properties, the current date and time, and the system log directory into screen
 * fields, and drawPropertyScreen shows them. On next step, action 10003 checks user access and
 * library, checks any due date, and only then lets the base class advance. finalizeProperty writes
 * the fields back to properties and pushes them into station and workflow preferences. The station
 * library preference is set on load, on every screen fetch and on finalize, so it follows the FE
 * field throughout.
 */
package Wizards.shared;

import Screens.shared.StandaloneSessionScreen;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.SystemLog;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicSessionState;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.configuration.WorkflowsPreference;

public class StandaloneSession extends PropertyWizard
{
    public StandaloneSession()
    {
        // Puts the wizard in offline mode as soon as it is constructed.
        runOffLineMode(true);
    }

    protected StateObject wizardStart()
    {
        return new StandaloneSessionState();
    }

    class StandaloneSessionState extends BasicSessionState
    {
        public void fetchScreenData()
        {
            // Once the base fetch has copied the screen values, the station library is updated
            // from FE at once, not only on finalize.
            super.fetchScreenData();
            StationPreference.setStationLibrary( getSimpleData("FE") );
        }

        protected void drawPropertyScreen()
        {
            drawScreen( new StandaloneSessionScreen() , true );
        }

        /**
         * Returns true when UACS or LIBR is empty; LIBR is checked only when UACS is present.
         */
        public boolean checkMissingSessionVariables( boolean displayErrorMessage )
        {
            boolean isVariableMissing = false;
            if ( 0 == Clib.strLength( getProperty( "PROP_OFFLINE_WF_UACS" ) ) )
                isVariableMissing = true;

            if ( false == isVariableMissing )
            {
                if ( 0 == Clib.strLength( getProperty( "PROP_OFFLINE_WF_LIBR" ) ) )
                {
                    isVariableMissing = true;
                }
            }

            return isVariableMissing;
        }

        public boolean checkReviewSessionProperty()
        {
            // True only for an exact "Y".
            return Clib.strEqual(getProperty("PROP_OFFLINE_INITIAL_REVIEW_S"), "Y");
        }

        public void initializeProperty()
        {
            setSimpleData( "wc",                getProperty( "PROP_OFFLINE_INITIAL_REVIEW_S" ) );
            setSimpleData( "FF",                getProperty( "PROP_OFFLINE_WF_UACS" ) );
            setSimpleData( "FE",                getProperty( "PROP_OFFLINE_WF_LIBR" ) );
            // Date and time come from the clock when the screen loads, not from stored properties,
            // and the log directory comes from the system log.
            setSimpleData( "wb",                Subroutine.getCurrentDateString());
            setSimpleData( "wd",                Subroutine.getCurrentTimeString());
            setSimpleData( "CF",                getProperty( "PROP_OFFLINE_WF_DEFAULT_DUE_DATE" ));
            setSimpleData( "wf",                SystemLog.getSystemLogDirectory() );
            setSimpleData( "wg",                getProperty( "PROP_OFFLINE_WF_USE_DELINQ_FILE" ));
            // User access and library take effect as preferences while the screen is still open.
            StationPreference.setStationLibrary( getSimpleData("FE") );
            StationPreference.setUserAccess( getSimpleData("FF") );
            setSimpleData( "wh",                getProperty( "PROP_OFFLINE_WF_BARCODE_FORMATS_ACTIVE" ));
            setSimpleData( "wj",                getProperty( "PROP_OFFLINE_WF_BARCODE_VALIDATION" ));
        }

        protected boolean finalizeProperty()
        {
            // Date, time and the delinquent-file flag go to workflow preferences only, while the
            // other fields are saved as properties. Returning true means finalizing never blocks
            // closing.
            WorkflowsPreference.setCurrentDate( getSimpleData( "wb" ) );
            WorkflowsPreference.setCurrentTime( getSimpleData( "wd" ) );
            WorkflowsPreference.setUseDelinquentFile( getSimpleData( "wg" ) );
            setProperty( "PROP_OFFLINE_WF_UACS",                        getSimpleData( "FF" ) );
            setProperty( "PROP_OFFLINE_WF_LIBR",                        getSimpleData( "FE" ) );
            setProperty( "PROP_OFFLINE_WF_DEFAULT_DUE_DATE",            getSimpleData( "CF" ) );
            setProperty( "PROP_OFFLINE_WF_USE_DELINQ_FILE",             getSimpleData( "wg" ) );
            setProperty( "PROP_OFFLINE_INITIAL_REVIEW_S",               getSimpleData( "wc" ) );
            StationPreference.setStationLibrary( getSimpleData("FE") );
            StationPreference.setUserAccess( getSimpleData("FF") );
            StationPreference.setSystemLogFile( getSimpleData( "wf" ) );
            setProperty( "PROP_OFFLINE_WF_BARCODE_FORMATS_ACTIVE",      getSimpleData( "wh" ) );
            setProperty( "PROP_OFFLINE_WF_BARCODE_VALIDATION",          getSimpleData( "wj" ) );
            return true;
        }

        protected void handleNextStepButton(ActionObject ao)
        {
            // Used only to validate the due date in CF.
            DataTypeDateTime validDueDate = new DataTypeDateTime();

            switch ( getNextStepActionId(ao) )
            {
                case 10003:
                {

                    fetchScreenData();
                    // Marked reviewed before validating, so a failed attempt still counts as a
                    // review.
                    setInitialSettingsReviewed( true );
                    // Checks run in the order FF, FE, CF. The first failure shows its message and
                    // focuses its field, and the wizard does not advance.
                    if ( missingRequiredSimpleData("FF") )
                    {
                        displayErrorMessage( "$<user_access_cs> $(3750)" );
                        focusSimpleDataField( "FF" );
                    }
                    else if ( missingRequiredSimpleData("FE") )
                    {
                        displayErrorMessage( "$(11717)" );
                        focusSimpleDataField( "FE" );
                    }
                    else if ( (!missingRequiredSimpleData("CF")) && (!validDueDate.validateData(getSimpleData("CF"))) )
                    {
                        displayErrorMessage( "$<invalid_due_date>" );
                        focusSimpleDataField( "CF" );
                    }

                    else
                    {
                        super.handleNextStepButton( ao );
                    }

                    break;
                }
                default:
                {
                    // Every other next-step action goes straight to the base handling.
                    super.handleNextStepButton( ao );
                    break;
                }
            }
        }
    }
}
