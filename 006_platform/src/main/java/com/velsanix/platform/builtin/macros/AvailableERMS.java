/*
 * Reports "Y" when ConfigLib.isConfiguredToOne holds for _CFG_ERESOURCE and "N" otherwise;
 * runMacro and setValue do nothing.
 */
package com.velsanix.platform.builtin.macros;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.WizardMacro;

/**
 * Macro to evaluate ERMS module
 */
public class AvailableERMS implements WizardMacro {
	public String getValue() {
		return ConfigLib.isConfiguredToOne("_CFG_ERESOURCE") ? "Y" : "N";
	}

	public void runMacro() {}

	public void setValue(String state) {}
}
