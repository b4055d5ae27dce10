/*
 * Shows the patron card printer policy on DisplayPatronCardPrinter, adding Save/Cancel or OK
 * buttons according to writable.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayPatronCardPrinter;

public class ModifyPatronCardPrinterPolicy extends ModifyPolicy
{
    public ModifyPatronCardPrinterPolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();
        drawScreen(new DisplayPatronCardPrinter(), writable);
    }
}
