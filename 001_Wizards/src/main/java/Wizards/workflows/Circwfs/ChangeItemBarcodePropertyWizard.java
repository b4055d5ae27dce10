/*
 * Starts the change item barcode property editor, with ChangeItemBarcodeProperty as its first
 * state.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.wizard.PropertyWizard;
import com.velsanix.platform.wizard.StateObject;

public class ChangeItemBarcodePropertyWizard extends PropertyWizard
{
	protected StateObject wizardStart()
	{
		return new ChangeItemBarcodeProperty();
	}
}
