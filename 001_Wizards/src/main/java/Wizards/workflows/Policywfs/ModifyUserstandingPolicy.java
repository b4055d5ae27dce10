/*
 * Edits a userstanding policy on one screen with the standard buttons. errorChecking requires only
 * uf; when uf is missing, it writes code 22 with the delinquency type label into MA and returns
 * false.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayUserstanding;

import Wizards.workflows.Policywfs.print.UserstandingPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyUserstandingPolicy extends ModifyPolicy {
    public ModifyUserstandingPolicy(boolean writable) {
        super(writable);
    }

    protected void startState() {
        addButtons();
        drawScreen(new DisplayUserstanding(), writable);
    }

    protected boolean errorChecking() {
        int errorCode = 0;
        String errorField = null;

        if (missingRequiredSimpleData("uf")) {
            errorCode = 22;
            errorField = "$<delinquency_type:u>";
        }

        // With only one check, the method returns true exactly when uf is present.
        if (errorCode > 0) {
            setSimpleData("MA", "$(" + errorCode + ") : " + errorField);
        }

        return (errorCode == 0);
    }

    public boolean isSupported() {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return new UserstandingPrintTemplate();
    }
}
