package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * CreateOutreachPropertyWizard is a property wizard for displaying outreach object
 * properties screens.
 * 
 * @see BasicWizard
 * @see PropertyObject
 */
public class CreateOutreachPropertyWizard extends PropertyWizard {

	/**
	 * Opens the property screens on a CreateOutreachProperty, which loads and saves outreach
	 * creation settings.
	 */
	protected StateObject wizardStart() {
		return new CreateOutreachProperty();
	}
}
