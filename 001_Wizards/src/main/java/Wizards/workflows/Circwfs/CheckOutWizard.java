package Wizards.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * The CheckOut wizard scans items for users to take out.
 */
public class CheckOutWizard extends BasicWizard {
    // The entry point for our wizard.
    protected StateObject wizardStart() {
        // Only an exact "Y" selects the RFID state; any other or unset value uses the plain
        // checkout state.
        if (Clib.strEqual(getProperty("PROP_CACHE_ITEM_IDS_CHECKOUT"), "Y")) {
            return new CheckOutItemStateRFID();
        }
        return new CheckOutItemState();
    }
}
