package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayTaxPolicy;

import Wizards.workflows.Policywfs.print.TaxPolicyPrintTemplate;

import com.velsanix.platform.graphics.PercentNumberField;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

import java.math.BigDecimal;

/**
 * The Modify Tax Policy Wizard allows you to view and edit a Tax Policy.
 * 
 */
public class ModifyTaxPolicy extends ModifyPolicy {

	/** Folder ID. */
	public static final int FOLDER_ID = 1;

	PercentNumberField percentField;

	/**
	 * Construct a Tax Policy Wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifyTaxPolicy(boolean writable) {
		super(writable);
	}

	@Override
	protected void startState() {
		addButtons();
		addFolder(FOLDER_ID, "$<tax_policy>");
		processPercentageValue();
		drawScreen(new DisplayTaxPolicy(), writable);
	}

	/**
	 * Perform error checking.
	 */
	@Override
	protected boolean errorChecking() {
		int errNum = 0;
		String fieldId = null;

		// Check that all screen fields have valid data
		if (missingRequiredSimpleData("ug")) {
			errNum = 22;
			fieldId = "$<percentage:1>";
			setSimpleData("MA", "$(" + errNum + ") : " + fieldId);
		}
		return errNum == 0;
	}

	/**
	 * Convert the percentage value to an integer before saving.
	 */
	@Override
	protected void processDataAction() {

		// A non-empty "ug" is stored as the integer that PercentNumberField gives. A non-numeric
		// value throws NumberFormatException.
		if (!Clib.strEqual(getSimpleData("ug"), "")
				&& getSimpleData("ug") != null) {
			double ug = Double.parseDouble(getSimpleData("ug"));
			percentField = new PercentNumberField(ug);
			setSimpleData("ug",
					Integer.valueOf(percentField.getPercentAsInt(ug))
							.toString());
		}

	}

	protected void processPercentageValue() {

		// The stored integer is shown as the percentage was typed (75000 shows 7.5), which
		// processDataAction turns back into the same integer on Save.
		if (!Clib.strEqual(getSimpleData("ug"), "")
				&& getSimpleData("ug") != null) {
			setSimpleData("ug", new BigDecimal(getSimpleData("ug")).movePointLeft(4)
					.stripTrailingZeros().toPlainString());
		}

	}

	/**
	 * Tax policy printing is supported.
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new TaxPolicyPrintTemplate();
	}

	/**
	 * pos must be from 0 to length minus 1, or substring throws. Example: ("12.5", 2) returns
	 * "125".
	 */
	public static String removeCharAt(String s, int pos) {
		return s.substring(0, pos) + s.substring(pos + 1);
	}
}
