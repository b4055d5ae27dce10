package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.URLResolverScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.BrowserControl;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class URLResolver extends BasicGadget
{
    /**
     * Set when the start state draws the screen. The action handler then uses it to call
     * URLExists, so it is null before the start state runs.
     */
    URLResolverScreen myURLResolverScreen;

    protected GadgetStateObject gadgetStart()
    {
        return new URLResolverStartState();
    }
    
    protected class URLResolverStartState extends GadgetStateObject
    {
        public URLResolverStartState()
        {
        }
        
        protected void gadgetStartState()
        {
            setScreenTitle("$<URLResolver>");
            init();
            myURLResolverScreen = new URLResolverScreen();
            drawScreen(myURLResolverScreen, true);
            focusSimpleDataField("w1");
        }

        private void init()
        {
            if (isGadgetDataPresent())
                setSimpleData("w1", getGadgetData());
            else
                setSimpleData("w1", "http://");
        }

        protected void gadgetHandleUserAction(ActionObject action)
        {
            switch (getActionType(action))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action))
                {
                // With no break after this inner switch, control continues into the screen-button
                // switch below.
                case 10003:
                    fetchScreenData();
                    setGadgetData();
                    break;
                }
                // falls through to the screen button check

            case ActionObject.ACTION_SCREEN_BUTTON:
                switch (getScreenButtonActionId(action))
                {
                case 1:
                    fetchScreenData();
                    String s = getSimpleData("w1");
                    StringBuffer stringbuffer = new StringBuffer();
                    // A null or empty w1 adds nothing, so the message then holds only the text
                    // key.
                    if (s != null && s.length() > 0)
                        stringbuffer.append(s);
                    if (!myURLResolverScreen.URLExists())
                    {
                        stringbuffer.append("$<URL_not_found_msg>");
                        displayWarningMessage(stringbuffer.toString());
                    } else
                    {
                        stringbuffer.append("$<URL_open_question>");
                        // The browser opens only when the answer exactly equals the yes key. Any
                        // other answer just falls through to the redraw.
                        if (Clib.strEqual(displayYesNoMessage(stringbuffer.toString()), "$<yes:u>"))
                            BrowserControl.displayURL(s);
                    }
                    // The screen is redrawn after the warning and after the yes/no prompt alike.
                    refreshScreen();
                    break;
                }
                break;
            }
        }
    }

    public URLResolver()
    {
    }
}
