/*
 * Opens the bill reason policy screen with the standard buttons. It also offers printing through a
 * bill-reason print template.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBillReason;

import Wizards.workflows.Policywfs.print.BillReasonPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyBillReasonPolicy extends ModifyPolicy
{
	public ModifyBillReasonPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.drawScreen(new DisplayBillReason(),writable);
	}
	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new BillReasonPrintTemplate();
	}
}
