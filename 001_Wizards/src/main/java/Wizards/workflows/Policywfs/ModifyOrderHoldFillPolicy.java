/*
 * Validates the order hold fill policy before the wizard moves on. errorChecking first sends "gp"
 * with "Wn" set to "LIBRARY" and compares the returned "uc" value with "WP". It then checks that
 * "ue" and "uf" are filled in. Any failure puts a message in "MA" and returns false.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayOrderHoldFill;

import com.velsanix.platform.subroutine.Clib;

public class ModifyOrderHoldFillPolicy extends ModifyPolicy
{
    public ModifyOrderHoldFillPolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();

        DisplayOrderHoldFill screen = new DisplayOrderHoldFill();
        drawScreen(screen, writable);
    }

    protected boolean errorChecking()
    {
        boolean allowNext = true;
        String msgNumber = null;
        String library = null;
        pushStack();
        clearSimpleData("WP");
        setSimpleData("Wn", "LIBRARY");
        int rc = sendCommand("gp");
        if(rc == 0)
            library = getSimpleData("uc");

        // "uc" is read before popStack, so the value from the command is captured while the pushed
        // data is still in place.
        popStack();
        // Return code 0 requires a library match; 942 passes with no comparison; any other code
        // blocks with the same message.
        if(rc == 0)
        {
            if(!Clib.strEqual(library, getSimpleData("WP")))
            {
                allowNext = false;
                setSimpleData("MA", "$(21051)");
            }
        } else
        if(rc != 942)
        {
            allowNext = false;
            setSimpleData("MA", "$(21051)");
        }
        if(allowNext)
        {
            String param = null;
            // Only the first missing field is reported, so with both "ue" and "uf" empty the
            // message names only the library.
            if(missingRequiredSimpleData("ue"))
            {
                msgNumber = "22";
                param = "$<library:u>";
            } else
            if(missingRequiredSimpleData("uf"))
            {
                msgNumber = "22";
                param = "$<fill_order:u>";
            }
            if(msgNumber != null)
            {
                setSimpleData("MA", "$(" + msgNumber + ") : " + param);
                allowNext = false;
            }
        }
        return allowNext;
    }
}
