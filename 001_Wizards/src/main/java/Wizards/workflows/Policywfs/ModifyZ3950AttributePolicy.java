/*
 * Edits a Z39.50 attribute policy on one screen with the standard buttons, reports itself as
 * supported, and prints through Z3950AttributePrintTemplate.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayZ3950Attr;

import Wizards.workflows.Policywfs.print.Z3950AttributePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyZ3950AttributePolicy extends ModifyPolicy {
    public ModifyZ3950AttributePolicy(boolean writable) {
        super(writable);
    }

    protected void startState() {
        addButtons();
        drawScreen(new DisplayZ3950Attr(), writable);
    }

    public boolean isSupported() {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return new Z3950AttributePrintTemplate();
    }
}
