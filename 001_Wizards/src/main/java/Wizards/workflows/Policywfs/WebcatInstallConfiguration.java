/*
 * Starts the wizard at ModifyWebcatInstallPolicy, passing true to its constructor.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class WebcatInstallConfiguration extends BasicWizard {
	protected StateObject wizardStart() {
		return new ModifyWebcatInstallPolicy(true);
	}
}
