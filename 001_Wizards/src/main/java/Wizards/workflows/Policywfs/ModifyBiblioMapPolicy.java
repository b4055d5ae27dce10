/*
 * Edits a bibliographic map policy and offers printing through its own template. One action
 * helper, ID 111, flushes the cached "ug" and opens a child list of catalog formats.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBiblioMap;

import Wizards.workflows.Policywfs.print.BiblioMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyBiblioMapPolicy extends ModifyPolicy
{
	public ModifyBiblioMapPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.addHelpers();
		this.drawScreen(new DisplayBiblioMap(),writable);
	}

	/**
	 * ID 111 must match the case label in handleActionHelpers. Any other ID reaches the default
	 * branch and is ignored.
	 */
	protected void addHelpers()
	{
		this.addActionHelper(111,"0catalogformat","$<catalog_format:c>");
	}

	protected void handleActionHelpers(ActionObject obj)
	{
		switch(getNextStepActionId(obj))
		{
			case 111:
				flushCacheSimpleData("ug");
				startChildState(new ListCatalogFormatPolicy());
				break;
			default: break;
		}
	}

	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new BiblioMapPrintTemplate();
	}
}
