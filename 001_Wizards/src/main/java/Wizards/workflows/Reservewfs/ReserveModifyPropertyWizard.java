package Wizards.workflows.Reservewfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Property wizard whose first state is the Reserve Modify property screen.
 */
public class ReserveModifyPropertyWizard extends PropertyWizard {

	// protected methods 

	protected StateObject wizardStart () {
		return new ReserveModifyProperty();
	}

	//end definition of ReserveModifyPropertyWizard class
}
