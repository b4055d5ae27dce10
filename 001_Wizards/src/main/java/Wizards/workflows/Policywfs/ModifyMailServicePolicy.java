/*
 * Edits a mail service policy by adding the standard buttons and drawing a DisplayMailService
 * screen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayMailService;

public class ModifyMailServicePolicy 
	extends ModifyPolicy
{

	public ModifyMailServicePolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();	
		drawScreen( new DisplayMailService(), writable );
	}

	
}
