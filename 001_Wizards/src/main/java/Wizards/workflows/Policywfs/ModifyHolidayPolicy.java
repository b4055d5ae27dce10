/*
 * Edits a holiday policy on the ModifyPolicy base: startState adds the buttons and draws the
 * DisplayHoliday screen, and printing uses HolidayPrintTemplate.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHoliday;

import Wizards.workflows.Policywfs.print.HolidayPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class  ModifyHolidayPolicy  extends  ModifyPolicy
{

	public  ModifyHolidayPolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		drawScreen(new  DisplayHoliday(), writable);
	}

	public boolean isSupported() 
	{
		return true;

	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new HolidayPrintTemplate();
	}

}
