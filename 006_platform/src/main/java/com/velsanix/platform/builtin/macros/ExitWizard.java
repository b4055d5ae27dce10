/*
 * Exits the application through the main frame, passing false, when runMacro runs; without a frame
 * it does nothing, and getValue returns null.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

public class ExitWizard implements WizardMacro {
	public void runMacro() {
		VelsanixFrame frame = Subroutine.getApplicationFrame();
		if (frame != null)
			frame.exitApplication(false);
	}

	public String getValue() {
		return null;
	}

	public void setValue(String state) {
	}
}
