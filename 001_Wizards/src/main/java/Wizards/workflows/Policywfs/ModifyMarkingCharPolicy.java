/*
 * Edits a marking character policy by adding the standard buttons and drawing a DisplayMarkingChar
 * screen. It reports itself as supported and returns a MarkingCharPrintTemplate for printing.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayMarkingChar;

import Wizards.workflows.Policywfs.print.MarkingCharPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyMarkingCharPolicy
	extends ModifyPolicy
{
	public ModifyMarkingCharPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();
		drawScreen( new DisplayMarkingChar(), writable );
	}

	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new MarkingCharPrintTemplate();
	}

}
