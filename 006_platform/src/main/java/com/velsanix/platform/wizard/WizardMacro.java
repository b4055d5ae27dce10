package com.velsanix.platform.wizard;

/**
 * A macro holding a string value that callers read, set and run.
 */
public interface WizardMacro {

	/**
	 * Retrieve and set the value of the macro
	 */
	public String getValue();
	public void setValue(String value);

	/**
	 * Run the macro
	 */
	public void runMacro();

}
