/*
 * Edits a clearance policy by drawing its screen with the standard buttons, writable or read-only
 * as the constructor sets, and reports itself supported with its own print template.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayClearance;

import Wizards.workflows.Policywfs.print.ClearancePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyClearancePolicy extends ModifyPolicy
{
    public ModifyClearancePolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        drawScreen( new DisplayClearance(), writable );
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new ClearancePrintTemplate();
    }
}
