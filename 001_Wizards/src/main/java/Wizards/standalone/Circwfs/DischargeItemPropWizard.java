/*
 * Property wizard whose state machine begins in DischargeItemProp, which edits the discharge slip
 * and date-persistence settings.
 */
package Wizards.standalone.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Circulation : Wizard : Discharge item properties (property wizard)
 *
 */
public class DischargeItemPropWizard extends PropertyWizard {

    public DischargeItemPropWizard()
    {
        runOffLineMode(true);
    }

    /**
     * Supplies the first state; each call builds a fresh DischargeItemProp.
     */
    protected StateObject wizardStart()
    {
        return new DischargeItemProp();
    }
}
