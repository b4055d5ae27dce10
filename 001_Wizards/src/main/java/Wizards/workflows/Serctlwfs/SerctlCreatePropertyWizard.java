package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SerctlCreatePropertyWizard extends PropertyWizard
{

	/*
	 * Specifies the State Object at which wizard execution should begin
	 *
	 */
    
    protected StateObject wizardStart()
	{
		// Execution begins at SerctlCreateProperty, given a null parent state.
		return new SerctlCreateProperty(null);
	}
}
