/*
 * Edits an image directory policy on the ModifyPolicy base: startState adds the buttons and draws
 * the DisplayImageDir screen, and printing uses ImageDirectoryPrintTemplate.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayImageDir;

import Wizards.workflows.Policywfs.print.ImageDirectoryPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class  ModifyImageDirectoryPolicy  extends  ModifyPolicy
{

	public  ModifyImageDirectoryPolicy(boolean writable) 
	{
		super(writable);
	}


	protected void startState()
	{
		addButtons();
		drawScreen(new  DisplayImageDir(), writable);
	}

	public boolean isSupported() 
	{
		return true;
	}
	
   	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new ImageDirectoryPrintTemplate();
	}
}
