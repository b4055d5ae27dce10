/*
 * Edits a location policy on a DisplayLocation screen, with one helper that opens the loan period
 * list.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLocation;

import Wizards.workflows.Policywfs.print.LocationPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyLocationPolicy 
	extends ModifyPolicy
{

	public ModifyLocationPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		addButtons();	
		addHelpers();
		drawScreen( new DisplayLocation(), writable );
	}

	protected void addHelpers()
	{
		addActionHelper( 100, "0loanperiod", "$<P607:c>" );
	}

	protected void handleActionHelpers( ActionObject action )
	{
		switch( getNextStepActionId( action ) )
		{
			case 100:
				// Flushes the cached "uh" data before the list opens, so the value chosen there is
				// reloaded when control returns.
				flushCacheSimpleData( "uh" );
				startChildState( new ListLoanPeriodPolicy() );
				break;
		}
	}

	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new LocationPrintTemplate();
	}

}
