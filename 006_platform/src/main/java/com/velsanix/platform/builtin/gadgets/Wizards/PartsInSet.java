/*
 * Edits a parts selection in one of two stored forms and shows it on the DisplayParts screen. q0
 * records the form ("TEXT" or "LABEL"). Data that starts with '|' is split on '|' into a comma
 * list in q4. Other data is read as a label in q1, followed by '#'-separated parts that are joined
 * with commas into q2. OK collects the screen fields and saves them as the gadget data.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayParts;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;

public class PartsInSet extends BasicGadget
{
    protected GadgetStateObject gadgetStart()
    {
        return new StartState();
    }

    class StartState extends GadgetStateObject
    {
        protected void gadgetStartState()
        {
            setScreenTitle("$<parts:u>");
            init();
            drawScreen(new DisplayParts(), true);
        }

        private void init()
        {
            // LABEL is the default form, also when there is no stored data at all.
            setSimpleData("q0","LABEL");
            clearSimpleData("q1");
            clearSimpleData("q2");
            clearSimpleData("q3");
            clearSimpleData("q4");

            if (isGadgetDataPresent())
            {
                String gdata = getGadgetData();
                char ch = Clib.charAt(gdata,0);
                // A leading '|' alone picks the TEXT form; anything else, including data that does
                // not match the labeled layout, goes to parseLabeled.
                if (ch == '|')
                {
                    parseText(gdata);
                }
                else parseLabeled(gdata);
            }
        }

        private void parseText(String gdata)
        {
            StringBuffer buf = new StringBuffer();

            setSimpleData("q0","TEXT");
            ScanToken tokens = new ScanToken(gdata,"|");

            // skip the leading token
            tokens.getString();
            int cnt = 0;
            while (tokens.more())
            {
                if (cnt > 0) buf.append(",");
                // Drops the first character of each '|' token before appending it. Items are
                // separated by a comma placed before every item except the first.
                buf.append(Clib.substring(tokens.getString(),1,-1));
                ++cnt;
            }
            setSimpleData("q4",buf.toString());
        }

        /**
         * Splits at the first space: the text before it becomes the label in q1, and the text
         * after it is split on '#'. Inside a part, the first '%' is written as '-', so "3%7"
         * becomes "3-7". With no space at all, only q0 is set and q1 and q2 stay empty.
         */
        private void parseLabeled(String gdata)
        {
            StringBuffer buf = new StringBuffer();
            setSimpleData("q0","LABEL");

            int x = Clib.strIndex(gdata," ");
            if (x >= 0)
            {
                setSimpleData("q1",Clib.substring(gdata,0,x));
                ScanToken tokens = new ScanToken(Clib.substring(gdata,x+1,-1),"#");

                int cnt = 0;
                while (tokens.more())
                {
                    if (cnt > 0) buf.append(",");
                    String token = tokens.getString();
                    // Empty tokens, such as one produced by a doubled '#', are not counted.
                    if (Clib.strLength(token) > 0)
                    {
                        x = Clib.strIndex(token,"%");

                        if (x >= 0) buf.append(Clib.substring(token,0,x)+"-"+Clib.substring(token,x+1,-1));
                        else buf.append(token);
                        ++cnt;
                    }
                }
                setSimpleData("q2",buf.toString());
            }
        }

        protected void gadgetHandleUserAction(ActionObject act)
        {
            // Only OK is handled here; other actions fall through with no effect.
            switch (getActionType(act))
            {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: // next step button
                switch (getNextStepActionId(act))
                {
                case 10003: // OK
                    fetchScreenData();
                    setGadgetData();
                    break;
                }
                break;
            }
        }
    }

}
