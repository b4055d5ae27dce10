/*
 * Edits a classification scheme policy by drawing its screen with the standard buttons, writable
 * or read-only as the constructor sets, and reports itself supported with its own print template.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayClassScheme;

import Wizards.workflows.Policywfs.print.ClassSchemePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyClassSchemePolicy extends ModifyPolicy
{
    public ModifyClassSchemePolicy( boolean writable )
    {
        super( writable );
    }

    protected void startState()
    {
        addButtons();
        drawScreen( new DisplayClassScheme(), writable );
    }

    public boolean isSupported()
    {
        return true;
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return new ClassSchemePrintTemplate();
    }
}
