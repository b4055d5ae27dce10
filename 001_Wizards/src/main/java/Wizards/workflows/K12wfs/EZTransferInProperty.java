/*
 * Edits the five MARCMagician properties through screen codes wa to we. initializeProperty copies
 * the properties into those codes, and finalizeProperty writes them back using the same mapping.
 * EZTransferIn reads the three format properties and the title control property when it imports.
 */
package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.EZTransferInPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * EZTransferIn Property
 */
public class EZTransferInProperty
    extends PropertyWizard
{
    class EZTransferInPropertyState
        extends SubroutineProperty
    {
        public EZTransferInPropertyState()
        {
        }

        /**
         * Of the three isPresent flags, only the defaults flag returns true.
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

        /**
         * Sets the title before drawing the property screen.
         */
        protected void drawPropertyScreen()
        {
            setScreenTitle("$<property:u>");
            drawScreen( new EZTransferInPropertyScreen(), true );
        }

        /**
         * Stores the screen values in the MARCMagician properties.
         * Always returns true.
         */
        protected boolean finalizeProperty()
        {
            // The mapping must match initializeProperty exactly: wa is the view exec, wb the
            // authority format, wc the catalog format, wd the load format and we the title
            // control. Swapping any two would save a value under the wrong property.
            setProperty("PROP_MARCMAGICIAN_VIEW_EXEC", getSimpleData("wa"));
            setProperty("PROP_MARCMAGICIAN_AUTHORITY_FORMAT", getSimpleData("wb"));
            setProperty("PROP_MARCMAGICIAN_CATALOG_FORMAT", getSimpleData("wc"));
            setProperty("PROP_MARCMAGICIAN_LOAD_FORMAT", getSimpleData("wd"));
            setProperty("PROP_MARCMAGICIAN_TITLE_CONTROL", getSimpleData("we"));
            return true;
        }

        /**
         * Loads the MARCMagician properties into the screen data.
         */
        public void initializeProperty()
        {
            // Fills the screen codes before the screen shows them.
            setSimpleData("wa", getProperty("PROP_MARCMAGICIAN_VIEW_EXEC"));
            setSimpleData("wb", getProperty("PROP_MARCMAGICIAN_AUTHORITY_FORMAT"));
            setSimpleData("wc", getProperty("PROP_MARCMAGICIAN_CATALOG_FORMAT"));
            setSimpleData("wd", getProperty("PROP_MARCMAGICIAN_LOAD_FORMAT"));
            setSimpleData("we", getProperty("PROP_MARCMAGICIAN_TITLE_CONTROL"));
        }

        /**
         * Refreshes the screen data for a transparent action; other actions go to
         * the superclass.
         */
        protected void handleUserAction(ActionObject action)
        {
            switch (getActionType(action))
            {
                // Screen entries are fetched into data before the redraw, so values already typed
                // survive the refresh.
                case ActionObject.ACTION_TRANSPARENT:
                    fetchScreenData();
                    refreshScreen();
                    break;
                default:
                    super.handleUserAction(action);
            }
        }
    }

    /**
     * Each run starts with a new property state.
     */
    protected StateObject wizardStart()
    {
        return new EZTransferInPropertyState();
    }
}
