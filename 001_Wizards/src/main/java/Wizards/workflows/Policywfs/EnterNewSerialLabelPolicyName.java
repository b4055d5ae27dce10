package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayNewSerialLabelPolicyName;

import com.velsanix.platform.subroutine.Clib;

/**
 * EnterNewSerialLabelPolicyName state for create new SERIAL_LABEL policy name input; the name must end in a "."
 */

public class EnterNewSerialLabelPolicyName extends EnterNewPolicyName {
    @Override
    protected void startState() {
        clearSimpleData("Wo");

        addButtons();

        drawScreen(new DisplayNewSerialLabelPolicyName(), true);

        focusSimpleDataField("Wo");
    }

    /**
     * @return true if the first "." is not the last character of the name, false otherwise
     */
    @Override
    protected boolean errorChecking() {
        boolean returncode = false;
        String name = getSimpleData("Wo");

        // Passes only when the first "." is the last character: "ABC." passes, while "A.BC." and
        // "AB.C" fail. The message goes to "MA" for the caller to show.
        if (Clib.strIndex(name, ".") != (Clib.strLength(name) - 1)) {
            returncode = true;
            setSimpleData("MA", "$(18180)");
        }

        return (returncode);
    }
}
