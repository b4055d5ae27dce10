package Wizards.workflows.Catwfs;

import Screens.shared.BarcodeValidationSessionScreen;

import com.velsanix.platform.wizard.BasicSessionState;
import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * A wizard used to define barcode validation options.
 */
public class BarcodeValidationSettingsWizard extends PropertyWizard
{

    //METHODS

    /**
     * Starts the wizard with the barcode settings state.
     */
    protected StateObject wizardStart()
    {
        // The whole wizard consists of this single session state.
        return new BarcodeSettings();
    }

    //INNER CLASSES

    /**
     * Main barcode validation session screen.
     */
    class BarcodeSettings extends BasicSessionState
    {
        /**
         * Barcode settings session state.
         */
        public BarcodeSettings()
        {
              
        }
        
        /**
         * Returns the presence of the defaults property category. 
         * @return true, if defaults preferences are present; false, if otherwise
         */
        public boolean isPresentDefaults()
        {
            // Only the behaviors category is offered.
            return false;
        }

        /**
         * Returns the presence of the behaviors property category. 
         * @return true, if behaviors preferences are present; false, if otherwise
         */
        public boolean isPresentBehaviors()
        {
            return true;
        }
        
        /**
         * Checks if all required fields are completed.
         * @param visual true, if the check should include message to user
         * @return true, missing session variables found; false, if otherwise
         */
        public boolean checkMissingSessionVariables(boolean visual)
        {
            // No field is required, so the check always reports nothing missing.
            return false;
        }
        
        /**
         * Checks if the review screen is required.
         * @return true, if the review screen is required; false, if otherwise
         */    
        public boolean checkReviewSessionProperty()
        {
            // No review screen is shown.
            return false;
        }

        /**
         * Loads the barcode properties into the session data.
         */
        public void initializeProperty()
        {
            // finalizeProperty writes these same three codes back; keep both lists in step.
            setSimpleData("wf", getProperty("PROP_BARCODE_CAT_PREFIX_ITEM"));
            setSimpleData("wg", getProperty("PROP_BARCODE_CAT_SUBFORMAT_ITEM"));
            setSimpleData("wh", getProperty("PROP_BARCODE_CAT_CHECK_DIGIT_WILDCARD_CHARACTER"));
        }
        
        /**
         * Draws the barcode validation settings screen.
         */
        protected void drawPropertyScreen()
        {
            setScreenTitle("$<barcode_validation_settings>");
            drawScreen(new BarcodeValidationSessionScreen(false), true);
        }

        /**
         * Stores the session data back into the barcode properties.
         */
        protected boolean finalizeProperty()
        {
            setProperty("PROP_BARCODE_CAT_PREFIX_ITEM", getSimpleData("wf"));
            setProperty("PROP_BARCODE_CAT_SUBFORMAT_ITEM", getSimpleData("wg"));
            setProperty("PROP_BARCODE_CAT_CHECK_DIGIT_WILDCARD_CHARACTER", getSimpleData("wh"));
            return true;
        }
    }
}
