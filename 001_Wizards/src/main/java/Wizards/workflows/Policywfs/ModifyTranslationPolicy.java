package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayTranslation;

import Wizards.workflows.Policywfs.print.TranslationPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * The Modify Translation Policy Wizard allows you to view and edit a
 * Translation Policy.
 * 
 */
public class ModifyTranslationPolicy extends ModifyPolicy {

	/**
	 * Construct a Translation Policy Wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifyTranslationPolicy(boolean writable) {
		// The writable flag decides whether the screen drawn in startState accepts edits.
		super(writable);
	}

	@Override
	protected void startState() {
		addButtons();
		// Buttons are added before the screen is drawn, so the screen is built with them in place.
		drawScreen(new DisplayTranslation(), writable);
	}

	/**
	 * Translation policy printing is supported.
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new TranslationPrintTemplate();
	}
}
