/*
 * Starts the Review All Vendors property wizard with a new ReviewAllVendorsProperty.
 */
package Wizards.workflows.Vendorswfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ReviewAllVendorsPropertyWizard extends PropertyWizard {
	protected StateObject wizardStart() {
		return new ReviewAllVendorsProperty();
	}
}
