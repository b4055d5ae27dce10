package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialNameLabel;

import com.velsanix.platform.subroutine.Clib;

public class ModifyNameLabelPolicy 
	extends ModifyDescriptionPolicy
{

	public ModifyNameLabelPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();
		drawScreen( new DisplaySerialNameLabel(), writable );
	}

	/**
	 * errorChecking performs additional edit checks on the record prior to saving it.
	 * @return				boolean there are no errors
	 */
	protected boolean errorChecking()
	{
		boolean valid 		= true;
		// The first period in the key must be its last character, so "Vol." passes but a key with
		// an earlier period does not.
		String name			= getSimpleData( "WP" );
		
		boolean hasPeriodAtEnd = 
			Clib.strIndex( name, "." ) == Clib.strLength( name ) - 1;
		
		if( !hasPeriodAtEnd )
		{
			valid		= false;
			setSimpleData( "MA", "$(" + 18180 + ")" );
		}

		return valid;

	}



}
