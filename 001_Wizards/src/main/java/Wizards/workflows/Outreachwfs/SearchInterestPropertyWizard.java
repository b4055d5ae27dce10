/*
 * Property wizard whose first state is a new SearchInterestProperty, so each run opens on the
 * search-interest property settings.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class SearchInterestPropertyWizard extends PropertyWizard {
	/*
	 * @see com.velsanix.platform.wizard.PropertyWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		return new SearchInterestProperty();
	}
}
