package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.ZipCodeRangeListScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

public class ZipCodeRangeListWizard extends com.velsanix.platform.builtin.gadgets.Wizards.DataRangesWizard
{

    /**
     * Override this method to provide your custom ZipCodeRangeListStart state
     * ( sub class of DataRangesStartState)
     */
    protected GadgetStateObject gadgetStart()
    {
        GadgetStateObject gsv = new ZipCodeRangeListStart();

        return gsv;
    }

    /**
     * Overriding this class to create instances of you custom GadgetStart state.
     */
    protected class ZipCodeRangeListStart
            extends com.velsanix.platform.builtin.gadgets.Wizards.DataRangesWizard.DataRangesStartState
    {

        protected ZipCodeRangeListStart()
        {
            // The inner start state is handed the enclosing wizard instance, which the base start
            // state needs in its constructor.
            super(ZipCodeRangeListWizard.this);
        }

        /**
         * Set the main title of the screen.  This title will appear
         * at the top of the gadget screen that you display to the user.
         */
        protected void setGadgetScreenTitle() {
            setScreenTitle("$<zipcode_choice:c>");
        }

        /**
         * Assigns a new zip code range screen to the screen variable
         * and draws it.
         */
        protected void drawDataRangeScreen()
        {
            // The new screen is stored in the inherited screen field before drawing, so the base
            // state works with the screen that is actually shown.
            screen = new ZipCodeRangeListScreen();
            drawScreen(screen, true);
        }

    } // end ZipCodeRangeListStart

} // end ZipCodeRangeListWizard
