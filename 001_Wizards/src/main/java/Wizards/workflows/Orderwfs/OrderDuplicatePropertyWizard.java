package Wizards.workflows.Orderwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Used to edit Duplicate Purchase Order application properties
 * 
 */
public class OrderDuplicatePropertyWizard extends PropertyWizard {
	
	/**
	 * start function
	 * 
	 * @return a new Order Duplicate Property State object
	 */
	
	protected StateObject wizardStart() {
		// The wizard opens straight into the duplicate-order property state, with no state before
		// it.
		return new OrderDuplicatePropertyState();
	}
}
