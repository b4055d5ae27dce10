/*
 * Starts the book mail property editor by returning a BookMailProperty as its first state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class BookMailPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart()
	{
		return new BookMailProperty();
	}
}
