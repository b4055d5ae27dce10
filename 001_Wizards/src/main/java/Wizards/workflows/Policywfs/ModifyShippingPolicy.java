package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayShipping;

import Wizards.workflows.Policywfs.print.ShippingPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;

/**
 * The Modify Shipping Wizard allows you to view and edit a Shipping Policy.
 * 
 */
public class ModifyShippingPolicy extends ModifyPolicy {

	/**
	 * Construct a Modify Shipping Policy wizard.
	 * 
	 * @param writable
	 *            If true, user can edit the policy.
	 */
	public ModifyShippingPolicy(boolean writable) {
		super(writable);
	}

	@Override
	protected void startState() {
		addButtons();
		drawScreen(new DisplayShipping(), writable);
	}

	@Override
	protected boolean errorChecking() {
		int errNum = 0;
		String fieldId = null;

		if (missingRequiredSimpleData("ue")) {
			errNum = 22;
			fieldId = "$<type:u>";
		}

		if (errNum == 0 && !Clib.strEqual(getSimpleData("ue"), "NO_ACTION")) {
			if (missingRequiredSimpleData("uf")) {
				errNum = 22;
				fieldId = "$<P627:u>";
			}
		}
		if (errNum > 0) {
			// The message reads "$(22) : <field label>". The method returns true only when nothing
			// is missing.
			setSimpleData("MA", "$(" + errNum + ") : " + fieldId);
		}
		return errNum == 0;
	}

	/**
	 * Shipping policies printing is supported.
	 * 
	 * @return true
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	@Override
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		return new ShippingPrintTemplate();
	}
}
