package com.velsanix.platform.multimedia.print;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Page setup wizard for screen printing
 */
public class VelsanixScreenPrintPageSetup extends BasicWizard
{
    /**
     * Run the wizard in off-line mode
     */
    public VelsanixScreenPrintPageSetup()
    {
        super();
        // The wizard is put into off-line mode as it is built.
        runOffLineMode (true);
    }

    /**
     * This method determines the initial state to start in
     * @return initial state
     */
    protected StateObject wizardStart()
    {
        // Each run starts from a new state object.
        return new VelsanixScreenPrintPageSetupState();
    } // wizardStart

} // class VelsanixScreenPrintPageSetup
