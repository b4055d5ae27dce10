/*
 * Edits an X12 tax policy on one screen with the standard buttons, adds no checks of its own, and
 * prints through X12TaxPrintTemplate.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayX12Tax;

import Wizards.workflows.Policywfs.print.X12TaxPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyX12TaxPolicy extends ModifyPolicy {
    public ModifyX12TaxPolicy(boolean writable) {
        super(writable);
    }

    protected void startState() {
        addButtons();
        drawScreen(new DisplayX12Tax(), writable);
    }

    public boolean isSupported() {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate() {
        return new X12TaxPrintTemplate();
    }
}
