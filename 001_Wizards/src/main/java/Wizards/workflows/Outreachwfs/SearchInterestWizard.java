/*
 * Basic wizard that begins at a new SearchInterestState, which runs the search-interest lookup,
 * display and modify screens.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class SearchInterestWizard extends BasicWizard {
	/*
	 * @see com.velsanix.platform.wizard.BasicWizard#wizardStart()
	 */
	protected StateObject wizardStart() {
		return new SearchInterestState();
	}
}
