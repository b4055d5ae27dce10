/*
 * Edits a holding code policy. startState adds the buttons, registers five action helpers and
 * draws the DisplayHoldingCode screen. Picking a helper clears its field and opens a list as a
 * child state so a value can be chosen there. errorChecking first looks up the CODE policy and
 * then requires library, location and item type.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHoldingCode;

import Wizards.workflows.Policywfs.print.HoldingCodePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class  ModifyHoldingCodePolicy  extends  ModifyPolicy
{

	public  ModifyHoldingCodePolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		addHelpers();
		drawScreen(new  DisplayHoldingCode(), writable);
	}


	protected void addHelpers()
	{
		addActionHelper(102, "0librarypolicy", "$<library:u>");
		addActionHelper(101, "0locationpolicy", "$<locn:u>");
		addActionHelper(118, "0itemtype", "$<item_type:c>");
		addActionHelper(121, "0itemcategoryone", "$<P530:c>");
		addActionHelper(122, "0itemcategorytwo", "$<P531:c>");
	}


	protected void  handleActionHelpers(ActionObject object)
	{
		switch(getNextStepActionId(object))
		{
			case 101:
				flushCacheSimpleData("ug");
				startChildState(new ListLocationPolicy());
				break;
			case 102:
				flushCacheSimpleData("uf");
				startChildState(new ListLibraryPolicy());
				break;
			case 118:
				flushCacheSimpleData("uh");
				startChildState(new ListItemTypePolicy());
				break;
			case 121:
				flushCacheSimpleData("ui");
				startChildState(new ListItemCat1Policy());
				break;
			case 122:
				flushCacheSimpleData("uj");
				startChildState(new ListItemCat2Policy());
				break;
			default:
				break;
		}
	}

	protected boolean errorChecking()
	{
		boolean ret = true;
		String err_param = null;
		String code = null;
		int err;

		// The lookup runs between pushStack and popStack with WP cleared, so the screen's data
		// returns after popStack. uc is read before popStack, while the lookup's data is still in
		// place.
		pushStack();
		clearSimpleData("WP");
		setSimpleData("Wn", "CODE");
		err = sendCommand("gp");
		if (err == 0)
			code = getSimpleData("uc");
		popStack();

		// A CODE found whose uc differs from this entry's WP fails with 18028. A lookup error
		// other than 942 fails the same way, and 942 lets the checks go on.
		if (err == 0)
		{
			if (!Clib.strEqual(code, getSimpleData("WP")))
			{
				ret = false;
				setSimpleData("MA", "$(18028)");
			}
		}
		else if(err != 942)
		{
			ret = false;
			setSimpleData("MA", "$(18028)");
		}

		if(ret)
		{
			// Only the first missing field is reported. For example, with library and location
			// both empty, MA gets "$(22) : $<library:u>".
			err = 0;

			if(missingRequiredSimpleData("uf"))
			{
				err = 22;
				err_param = "$<library:u>";
			}
			else if(missingRequiredSimpleData("ug"))
			{
				err = 22;
				err_param = "$<locn:u>";
			}
			else if(missingRequiredSimpleData("uh"))
			{
				err = 22;
				err_param = "$<item_type:u>";
			}
		
			if(err > 0)
			{
				setSimpleData("MA", "$(" + err + ") : " + err_param);
				ret = false;
			}
		}

		return ret;
	}

	public boolean isSupported() 
	{
		return true;
	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new HoldingCodePrintTemplate();
	}
}
