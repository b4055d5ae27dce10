/*
 * Property wizard for the maintain-sets workflow. MaintainSetsProperty copies three helper
 * properties into w1, w2 and w3 for MaintainSetsPropertyScreen and writes the edited values back
 * when it finishes. MaintainSetsState adds each helper only when its property is "Y".
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.MaintainSetsPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class MaintainSetsPropertyWizard extends PropertyWizard {
    protected StateObject wizardStart() {
        return new MaintainSetsProperty();
    }
    
    static public class MaintainSetsProperty extends SubroutineProperty {
        public void initializeProperty() {
            setSimpleData("w1", getProperty("PROP_CHANGE_BARCODE_MS"));
            setSimpleData("w2", getProperty("PROP_LOOKUPITEM_MS"));
            setSimpleData("w3", getProperty("PROP_DISPLAY_SETS_SEARCH_MS"));
        }
        
        protected boolean finalizeProperty() {
            setProperty("PROP_CHANGE_BARCODE_MS", getSimpleData("w1"));
            setProperty("PROP_LOOKUPITEM_MS", getSimpleData("w2"));
            setProperty("PROP_DISPLAY_SETS_SEARCH_MS", getSimpleData("w3"));
            // Always returns true without checking anything, so any value from the screen is
            // stored.
            return true;
        }
        
        protected void drawPropertyScreen() {
            drawScreen(new MaintainSetsPropertyScreen(), true);
        }
        
        /**
         * Of the three sections, only helpers is reported as present.
         */
        protected boolean isPresentDefaults() { return false; }
        protected boolean isPresentBehaviors() { return false; }
        protected boolean isPresentHelpers() { return true; }
    }
}
