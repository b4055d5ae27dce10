/*
 * Edits an item type policy and draws the DisplayItemType screen. A booking profile helper is
 * offered only when the _CFG_BOOKING setting equals "1". Choosing it clears ui and opens the
 * booking profile list as a child state.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayItemType;

import Wizards.workflows.Policywfs.print.ItemTypePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class  ModifyItemTypePolicy  extends  ModifyPolicy
{

	public  ModifyItemTypePolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		addHelpers();
		drawScreen(new  DisplayItemType(), writable);
	}


	protected void addHelpers()
	{
		if(Clib.strEqual(ConfigLib.getConfig("_CFG_BOOKING"), "1"))
		{
			// Add booking profile helper.
			addActionHelper(123,  "0bookingprofile", "$<booking_profile:c>");
		}
	}


	protected void  handleActionHelpers(ActionObject object)
	{
		switch(getNextStepActionId(object))
		{
			// Only helper 123 is handled, and any other id does nothing.
			case 123:
				flushCacheSimpleData("ui");
				startChildState(new ListBookingProfilePolicy());
				break;
			default:
				break;
		}
	}

	public boolean isSupported() 
	{
		return true;

	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new ItemTypePrintTemplate();
	}

}
