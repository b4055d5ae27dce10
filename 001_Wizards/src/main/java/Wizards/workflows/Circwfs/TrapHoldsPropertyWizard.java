package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * <div class="title">TrapHoldsPropertyWizard</div> 
 *
 * <p>Stand-alone property Wizard for allowing the
 * user to configure "Trap Holds" settings.
 */
public class TrapHoldsPropertyWizard extends PropertyWizard {

	/**
	 * <div class="title">wizardStart()</div> 
	 * 
	 * @return StateObject of type PropertyObject  
	 * 
	 * @see com.velsanix.platform.wizard.PropertyWizard#wizardStart()
	 */
	protected StateObject wizardStart()
	{
        // The stand-alone wizard opens directly into the trap-holds property state, which handles
        // all of its screens and saving.
        return new TrapHoldsProperty();
	}
}
