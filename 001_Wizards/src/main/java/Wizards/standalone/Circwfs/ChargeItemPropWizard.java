/*
 * Offline-mode wizard that opens directly on the checkout slip property state, ChargeItemProp.
 */
package Wizards.standalone.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ChargeItemPropWizard extends PropertyWizard
{
    public ChargeItemPropWizard()
    {
        runOffLineMode( true );
    }

    protected StateObject wizardStart()
    {
        return new ChargeItemProp();
    }

}
