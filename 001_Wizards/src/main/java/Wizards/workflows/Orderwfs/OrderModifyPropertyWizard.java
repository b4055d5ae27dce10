package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**********************************************************************
 * Order Property Wizard. This class is a property wizard for Order
 * Modify Wizard.
 */
public class OrderModifyPropertyWizard
    extends PropertyWizard
{
    /**********************************************************************
     * Define the start state of the Order Modify Property Wizard. This
     * procedure overrides the inherited method in order to start up
     * with the right StateObject.
     * <P>
     * @return A StateObject.
     */
    protected StateObject wizardStart() {
        // Each run builds a fresh state, so no property edits carry over between runs.
        return new OrderModifyPropertyState();
    }
}
