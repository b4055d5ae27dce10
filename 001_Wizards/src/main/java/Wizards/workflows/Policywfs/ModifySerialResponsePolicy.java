package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialClaimResp;

import Wizards.workflows.Policywfs.print.SerialResponsePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Wizard to manage serial response policies.
 * 
 */
public class ModifySerialResponsePolicy extends ModifyPolicy {

	/**
	 * Construct a serial claim response policy wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifySerialResponsePolicy(boolean writable) {
		// The writable flag decides whether the screen drawn in startState accepts edits.
		super(writable);
	}

	@Override
	protected void startState() {
		addButtons();
		// Buttons are added before the screen is drawn, so the screen is built with them in place.
		drawScreen(new DisplaySerialClaimResp(), writable);
	}

	/**
	 * Serial response printing is supported.
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Each call returns a new template instance.
		return new SerialResponsePrintTemplate();
	}
}
