package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayTaxStructure;

import Wizards.workflows.Policywfs.print.TaxStructurePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * The Modify Tax Structure Wizard allows you to view and edit a Tax Structure
 * Policy.
 * 
 */
public class ModifyTaxStructure extends ModifyPolicy {

	/** Folder ID. */
	public static final int FOLDER_ID = 1;

	/**
	 * Construct a Modify Tax Structure Policy wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifyTaxStructure(boolean writable) {
		super(writable);
	}

	@Override
	protected void startState() {
		addButtons();
		addFolder(FOLDER_ID, "$<tax_structure:u>");
		addHelpers();
		drawScreen(new DisplayTaxStructure(), writable);
	}

	/**
	 * Perform error checking.
	 */
	@Override
	protected boolean errorChecking() {

		int errNum = 0;
		String fieldId = null;

		// Check that all screen fields have valid data
		if (missingRequiredSimpleData("ue")) {
			errNum = 22;
			fieldId = "$<tax_type:u>";
		}

		if (errNum == 0) {
			if (Clib.strEqual(getSimpleData("ue"), "0")) {
				if (missingRequiredSimpleData("uf")) {
					errNum = 22;
					fieldId = "$<flat_amount:u>";
				}
			} else if (Clib.strEqual(getSimpleData("ue"), "1")) {
				if (missingRequiredSimpleData("ug")) {
					errNum = 22;
					fieldId = "$<percentage:1>";
				}
			}
		}
		if (errNum > 0) {
			// Only the first missing field is reported, as "$(22) : <field label>". The method
			// returns true only when nothing is missing.
			setSimpleData("MA", "$(" + errNum + ") : " + fieldId);
		}
		return errNum == 0;
	}

	/**
	 * Add helper buttons for this wizard. Add hyperlinks for $<tax_policy>.
	 */
	@Override
	protected void addHelpers() {
		addActionHelper(143, "0taxpolicy", "$<tax_policy>");
	}

	/**
	 * Take actions when a button press is detected. Add events for hyperlink
	 * buttons. Make sure to keep an eye out for a newly created tax policy.
	 * 
	 * @param aob
	 *            The most recent ActionObject.
	 */
	@Override
	protected void handleActionHelpers(ActionObject aob) {
		switch (getNextStepActionId(aob)) {
		// The type, percentage and "uj" caches are flushed before the tax policy list opens, so a
		// tax policy created there is read fresh on return.
		case 143:
			flushCacheSimpleData("ue");
			flushCacheSimpleData("ug");
			flushCacheSimpleData("uj");
			startChildState(new ListTaxPolicy());
			break;
		}
	}

	/**
	 * Tax structure printing is supported.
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
		return new TaxStructurePrintTemplate();
	}
}
