package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialControl;

import Wizards.workflows.Policywfs.print.SerialsControlPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * The Modify Serial Control Wizard allows you to view and edit a Serial Control
 * Policy.
 * 
 */
public class ModifySerialsControlPolicy extends ModifySingleInstancePolicy {

	/** Folder ID. */
	public static final int FOLDER_ID = 1;

	/**
	 * Construct a Serial Control Policy Wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifySerialsControlPolicy(boolean writable) {
		super(writable);
	}

	/**
	 * The folder and the single SLNK policy are set up before drawScreen, so the screen opens on
	 * the loaded policy.
	 */
	@Override
	protected void startState() {
		addButtons();
		addFolder(FOLDER_ID, "$<serials_control:c>");
		getSingleInstancePolicy("SLNK");
		drawScreen(new DisplaySerialControl(), writable);
	}

	/**
	 * Serial Control printing is supported.
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// Printing is enabled by isSupported returning true; each call returns a new template
		// instance.
		return new SerialsControlPrintTemplate();
	}
}
