package com.velsanix.platform.wizard;

import javax.swing.JInternalFrame;

/**
 * Exposes the internal frame that wraps a wizard.
 */
public interface WizardManagerInterface {

	/**
	 * Method to expose the JInternalFrame wrapper
	 */
	public JInternalFrame getWizardInternalFrame();
}
