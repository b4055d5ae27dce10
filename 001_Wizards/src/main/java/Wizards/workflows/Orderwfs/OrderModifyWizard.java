package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**********************************************************************
 * Order Modify Wizard .This class controls the Order Modify process.
 * <P>
 * @see OrderModifyState
 */
public class OrderModifyWizard
    extends BasicWizard
{
    /**********************************************************************
     * Define the start state of Order Modify Wizard. This procedure
     * overrides the inherited method from BasicWizard in order to
     * start up with the right StateObject.
     * <P>
     * @return A StateObject.
     */
    protected StateObject wizardStart() {
        // Every run starts with a fresh OrderModifyState using default order type 0 and action 2.
        return new OrderModifyState();
    }
}
