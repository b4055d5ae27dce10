/*
 * Shows the barcode-format policy screen and keeps its maximum barcode length in step with the
 * "ug" field. It sets the length when the screen opens, and again whenever a transparent action
 * reports a change to "ug".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBarcodeFormat;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

public class ModifyBarcodeFormatPolicy extends ModifyPolicy
{
	DisplayBarcodeFormat displayBarcodeFormat = new DisplayBarcodeFormat();

	public ModifyBarcodeFormatPolicy(boolean writable)
	{
		super(writable);
	}

	@Override
	protected void startState()
	{
		this.addButtons();
		setMaximumBarcodeLength(getSimpleData("ug"));
		this.drawScreen(this.displayBarcodeFormat,this.writable);
	}

	/**
	 * An empty or non-numeric "ug" throws inside parseInt; the exception is swallowed, so the
	 * screen keeps whatever maximum it already had.
	 */
	private void setMaximumBarcodeLength(String maxLength)
	{
		try
		{
			this.displayBarcodeFormat.setMaximumBarcodeLength(Integer.parseInt(maxLength));
		}
		catch (NumberFormatException nfe) {}
	}
	
	@Override
	protected void handleTransparentAction(ActionObject obj)
	{
		if (Clib.strEqual(((TransparencyActionObject) obj).getActionDatacode(),"ug"))
			setMaximumBarcodeLength(getSimpleData("ug"));

		super.handleTransparentAction(obj);
	}
}
