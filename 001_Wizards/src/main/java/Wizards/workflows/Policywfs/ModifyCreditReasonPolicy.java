/*
 * Edits a credit reason policy by drawing its screen with the standard buttons, writable or
 * read-only as the constructor sets, and reports itself supported with its own print template.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayCreditReason;

import Wizards.workflows.Policywfs.print.CreditReasonPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyCreditReasonPolicy extends ModifyPolicy
{
    public ModifyCreditReasonPolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        drawScreen( new DisplayCreditReason(), writable );
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new CreditReasonPrintTemplate();
    }
}
