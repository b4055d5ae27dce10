/*
 * Edits the single viewer command that EZTransferOut runs after both files have downloaded.
 * initializeProperty copies the property into wa, and finalizeProperty writes wa back.
 */
package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.EZTransferOutPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class EZTransferOutProperty
    extends PropertyWizard
{
    //[ <p>
    //  NAME: EZTransferOutPropertyState <p>
    //  DESC: Defines the property screen for the EZTransferOut property <p>
    //  INHERIT: SubroutineProperty <p>
    //  SCREEN: EZTransferOutPropertyScreen <p>
    //]
    class EZTransferOutPropertyState
        extends SubroutineProperty
    {
        public EZTransferOutPropertyState()
        {
        }


        /**
         * Only the defaults flag returns true.
         */
        protected boolean isPresentDefaults()
        {
            return true;
        }

        protected boolean isPresentHelpers()
        {
            return false;
        }

        protected boolean isPresentBehaviors()
        {
            return false;
        }

        //{ NAME: .drawPropertyScreen
        //}
        protected void drawPropertyScreen()
        {
            setScreenTitle("$<property:u>");
            drawScreen( new EZTransferOutPropertyScreen(), true );
        }


        //{ NAME: .finalizeProperty
        //}
        protected boolean finalizeProperty()
        {
            // Always returns true. Saving an empty wa means EZTransferOut skips the viewer and
            // just closes.
            setProperty("PROP_EZTRANSFEROUT_VIEW_EXEC", getSimpleData("wa"));
            return true;
        }


        //{ NAME: .initializeProperty
        //}
        public void initializeProperty()
        {
            // Loads the stored command into wa before the screen is shown.
            setSimpleData("wa", getProperty("PROP_EZTRANSFEROUT_VIEW_EXEC"));
        }
    }

    /**
     * Each run starts with a new property state.
     */
    protected StateObject wizardStart()
    {
        return new EZTransferOutPropertyState();
    }
}
