package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Enables or disables a debugging on the client for tracing console
 * output to a log file.
 */
public class DebugTrace implements WizardMacro {
	public void runMacro() { }

	public String getValue() {
		return (StationPreference.isDebugOn() ? "Y" : "N");
	}

	public void setValue(String state) {
		// Anything other than exactly Y, including null, turns debugging off.
		if (state != null && state.equals("Y"))
			StationPreference.turnDebugOn();
		else
			StationPreference.turnDebugOff();
		// The preference is saved after every change, whether on or off.
		Subroutine.saveApplicationPreference();
	}
}
