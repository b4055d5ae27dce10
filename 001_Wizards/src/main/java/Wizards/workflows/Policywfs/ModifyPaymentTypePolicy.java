/*
 * Shows the payment type policy on DisplayPaymentType, adding Save/Cancel or OK buttons according
 * to writable.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayPaymentType;

public class ModifyPaymentTypePolicy extends ModifyPolicy
{
    public ModifyPaymentTypePolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();
        drawScreen(new DisplayPaymentType(), writable);
    }
}
