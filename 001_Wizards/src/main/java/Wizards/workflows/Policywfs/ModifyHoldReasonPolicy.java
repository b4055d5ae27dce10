/*
 * Edits a hold reason policy on the ModifyPolicy base: startState adds the buttons and draws the
 * DisplayHoldReason screen. errorChecking rejects the entry when the ue field is empty.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHoldReason;

import Wizards.workflows.Policywfs.print.HoldReasonPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class  ModifyHoldReasonPolicy  extends  ModifyPolicy
{

	public  ModifyHoldReasonPolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		drawScreen(new  DisplayHoldReason(), writable);
	}

	protected boolean errorChecking()
	{
		int errCode = 0;
		String errField = null;

		if(missingRequiredSimpleData("ue"))
		{
			errCode = 22;
			errField = "$<hold_reason_type:u>";
		}

		// On failure MA gets a message such as "$(22) : $<hold_reason_type:u>", and the method
		// returns true only while errCode is still 0.
		if(errCode > 0)
			setSimpleData("MA", "$(" + errCode + ") : " + errField);

		return errCode == 0;
	}


	public boolean isSupported() 
	{
		return true;

	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new HoldReasonPrintTemplate();
	}
}
