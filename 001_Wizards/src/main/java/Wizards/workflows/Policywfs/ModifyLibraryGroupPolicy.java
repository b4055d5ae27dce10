/*
 * Edits a library group policy and draws the DisplayLibraryGroup screen. errorChecking sends gp
 * with WQ set to LIBR inside pushStack/popStack. When that lookup returns 0, the check fails and
 * MA gets "$(908) LIBR".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLibraryGroup;

import Wizards.workflows.Policywfs.print.LibraryGroupPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class  ModifyLibraryGroupPolicy  extends  ModifyPolicy
{

	public  ModifyLibraryGroupPolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		drawScreen(new  DisplayLibraryGroup(), writable);
	}
	
	protected boolean errorChecking()
	{
		boolean ret = true;
		int ret2 = 0;
		
		pushStack();
		setSimpleData("WQ", "LIBR");
		ret2 = sendCommand("gp");
		if (ret2 == 0)
			ret = false;
		popStack();

		if(!ret)
		{
			setSimpleData("MA", "$(908) LIBR");
		}

		return ret;
	}

	public boolean isSupported() 
	{
		return true;

	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new LibraryGroupPrintTemplate();
	}
}
