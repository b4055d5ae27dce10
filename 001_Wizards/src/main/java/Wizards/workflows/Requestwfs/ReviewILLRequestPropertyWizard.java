/*
 * Property wizard that opens the Review ILL request settings in ReviewILLRequestProperty.
 */
package Wizards.workflows.Requestwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReviewILLRequestPropertyWizard extends PropertyWizard {

	protected StateObject wizardStart()
	{
		return new ReviewILLRequestProperty();
	}	
}
