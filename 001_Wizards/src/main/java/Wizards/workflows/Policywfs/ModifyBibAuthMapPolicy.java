/*
 * Edits a bib-authority map policy and offers printing through its own template. Two action
 * helpers are registered before the screen is drawn. Choosing helper 109 flushes the cached "ue"
 * and opens a child list of authority entry IDs. Choosing helper 111 flushes "ug" and opens a
 * child list of authority formats.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayBibAuthMap;

import Wizards.workflows.Policywfs.print.BibAuthMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyBibAuthMapPolicy extends ModifyPolicy
{
	public ModifyBibAuthMapPolicy(boolean writable)
	{
		super(writable);
	}
	
	protected void startState()
	{
		this.addButtons();
		this.addHelpers();
		this.drawScreen(new DisplayBibAuthMap(),writable);
	}

	/**
	 * The helper IDs 109 and 111 must match the case labels in handleActionHelpers, or a chosen
	 * helper falls through to the default and does nothing.
	 */
	protected void addHelpers()
	{
		this.addActionHelper(109,"0entryid","$<P389:c>");
		this.addActionHelper(111,"0authorityformat","$<authority_format:c>");
	}

	protected void handleActionHelpers(ActionObject obj)
	{
		switch(getNextStepActionId(obj))
		{
			case 109:
				flushCacheSimpleData("ue");
				startChildState(new ListAuthorityEntryIdPolicy());
				break;
			case 111:
				flushCacheSimpleData("ug");
				startChildState(new ListAuthFormatPolicy());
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
		return new BibAuthMapPrintTemplate();
	}
}
