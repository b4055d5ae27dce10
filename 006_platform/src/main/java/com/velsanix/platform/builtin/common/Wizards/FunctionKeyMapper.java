/*
 * Offline-capable wizard whose single state, FunctionKeyMapperState, edits function key mappings.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class FunctionKeyMapper extends BasicWizard {
	public FunctionKeyMapper() {
		super();
		runOffLineMode(true);
	}

	protected StateObject wizardStart() {
		return new FunctionKeyMapperState();
	}
}
