/*
 * Edits a media desk policy on a DisplayMediaDesk screen. It combines "ug" and "uh" into a working
 * "wd" field on start. processDataAction splits "wd" back into those two codes and then clears it.
 * Helper 102 opens the library list.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayMediaDesk;

import Wizards.workflows.Policywfs.print.MediaDeskPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyMediaDeskPolicy 
	extends ModifyPolicy
{

	/**
	 * Holds the working field, which is cleared before it is rebuilt and again after it is
	 * converted back.
	 */
	private String[] datacodeList	= 
		{ "wd" };
	
	public ModifyMediaDeskPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		initClosedDates();
		addButtons();	
		addHelpers();
		drawScreen( new DisplayMediaDesk(), writable );
	}
	
	private void initClosedDates( )	{
		
		clearSimpleData( datacodeList );
		String closedDates	= Policy.mergeDateRanges( 
			getSimpleData( "ug" ),
			getSimpleData( "uh" ) );
		
		// If mergeDateRanges returns null, "wd" stays empty after the clear above.
		if( closedDates != null)
			setSimpleData( "wd", closedDates );
	}
	
	protected void processDataAction()
	{
		String openDates	= 
			Policy.parseDateRanges( getSimpleData( "wd" ), true );

		String closeDates	= 
			Policy.parseDateRanges( getSimpleData( "wd" ), false );

		// Both halves are stored only together; if either parse returns null, both "ug" and "uh"
		// are cleared.
		if( openDates != null && closeDates != null )
		{
			setSimpleData( "ug", openDates );
			setSimpleData( "uh", closeDates );
		}
		else 
		{
			clearSimpleData( "ug" );
			clearSimpleData( "uh" );
		}

		clearSimpleData( datacodeList );
		
	}

	protected void handleActionHelpers( ActionObject action )
	{
		switch( getNextStepActionId( action ) )
		{
			case 102:
				// Flushes "uf" so the library picked in the list is reloaded when control returns.
				flushCacheSimpleData( "uf" );
				startChildState( new ListLibraryPolicy() );
				break;
		}
	}
	
	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new MediaDeskPrintTemplate();
	}

}
