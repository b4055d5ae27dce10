/*
 * Edits a maximum group fee policy using the inherited buttons and helpers on a
 * DisplayMaximumGroupFee screen.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayMaximumGroupFee;

public class ModifyMaximumGroupFeePolicy 
	extends ModifyPolicy
{

	public ModifyMaximumGroupFeePolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();	
		addHelpers();
		drawScreen( new DisplayMaximumGroupFee(), writable );
	}
}
