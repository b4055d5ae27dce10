/*
 * Edits one value held in field q0. The value is loaded from gadget data when the gadget starts,
 * and on OK the value on screen is stored back as gadget data. Transparent actions only redraw the
 * screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayTitleControlNumber;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.wizard.ActionObject;

public class TitleControlNumber extends BasicGadget
{
    protected GadgetStateObject gadgetStart()
    {
        return new TitleControlNumberStartState();
    }
    
    protected class TitleControlNumberStartState extends GadgetStateObject
    {
        public TitleControlNumberStartState()
        {
        }

        protected void gadgetStartState()
        {
            setScreenTitle("$<P1138:c>");
            parseGadgetData();
            drawScreen(new DisplayTitleControlNumber(), true);
        }

        private void parseGadgetData()
        {
            // q0 is cleared first, so it stays empty when no gadget data is present.
            clearSimpleData("q0");
            if (isGadgetDataPresent())
                setSimpleData("q0", getGadgetData());
        }

        protected void gadgetHandleUserAction(ActionObject action)
        {
            switch (getActionType(action))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action))
                {
                // The screen is fetched before the data is stored, so the saved value is what the
                // user typed and not the value loaded at start.
                case 10003:
                    fetchScreenData();
                    setGadgetData();
                    break;
                }
                break;

            // A transparent action only redraws the screen and changes no data.
            case ActionObject.ACTION_TRANSPARENT:
                refreshScreen();
                break;
            }
        }
    }

    public TitleControlNumber()
    {      
    }
}
