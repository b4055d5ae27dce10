/*
 * Edits a library policy record on a folder-based DisplayLibrary screen. startState combines the
 * stored "ui" and "uu" values into one "wd" field and adds folders and three list helpers. It
 * starts every helper as read-only, and folder switches decide which ones are enabled. Each helper
 * flushes its cached data codes before opening a list state. processDataAction splits "wd" back
 * into "ui" and "uu", and errorChecking rejects a key already found as a LIBG or SRCL policy.
 * After a create or copy, postAction appends the new policy ID to the "ue" list of the LIBG policy
 * ALL_LIBS.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLibrary;

import Wizards.workflows.Policywfs.print.LibraryPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyLibraryPolicy 
	extends ModifyPolicy
{
	// Lists
	private static String[] datacodeList	= 
		{ "wd" };
	/**
	 * Holds the nine data codes flushed together before the library group list helper (103) opens.
	 */
	private static String[] libraryGroupDatacodeList	= 
		{ "uz", "uD", "uE", "uF", "uG", "uH", "uI", "uJ", "uK" };
	
	// GUI Screen
	protected BasicScreen	screen;

	public ModifyLibraryPolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		// screen must be assigned before addFolders, which passes it to setMaxFolderSizeTo.
		screen	= getScreen();
		// Runs before drawScreen so the combined "wd" value is present when the screen is first
		// shown.
		initClosedDates();
		addButtons();	
		addFolders();
		addHelpers();
		drawScreen( screen, writable );
	}
	
	/**
	 * Returns a new DisplayLibrary on each call; startState keeps the result in screen.
	 */
	protected BasicScreen getScreen()
	{
		return new DisplayLibrary();
	}

	protected void addHelpers()
	{
		addActionHelper( 100, "0loanperiod", "$<P607:c>" );
		addActionHelper( 101, "0locationpolicy", "$<locn:u>" );


		addActionHelper( 103, "0librarygroup", "$<library_group>" );
		
		// All three helpers start read-only; handleFolders enables them only for the circulation
		// and cataloging folders.
		setHelperEditable( 100, false );
		setHelperEditable( 101, false );

		setHelperEditable( 103, false );
	}

	protected void addFolders()
	{
		addFolder( 10, "$<general:u>" );
		addFolder( 12, "$<circulation:u>" );
		addFolder( 13, "$<cataloging:u>" );
		addFolder( 14, "$<acquisition:u>" );
		addFolder( 15, "$<serials_control:u>" );
		addFolder( 33, "$<open_url_resolver>" );
		setTopTab( 10 );
		setMaxFolderSizeTo( 12, screen );
	}

	protected void handleActionHelpers( ActionObject action )
	{
		switch( getNextStepActionId( action ) )
		{
			case 100:
				flushCacheSimpleData( "ug" );
				startChildState( new ListLoanPeriodPolicy() );
				break;
			case 101:
				flushCacheSimpleData( "uj" );
				startChildState( new ListLocationPolicy() );
				break;
			case 103:
				flushCacheSimpleData( libraryGroupDatacodeList );
				startChildState( new ListLibraryGroupPolicy() );
				break;
		}
	}
	
	protected void handleFolders( ActionObject action )
	{
		// Folder 12 enables all three helpers, 13 enables only the library group helper, and 10,
		// 14 and 15 disable all of them. Folder 33 has no case, so the helpers keep their previous
		// state.
		switch( getFolderActionId( action ) )
		{
			case 10:
			case 14:
			case 15:
				setHelperEditable( 100, false );
				setHelperEditable( 101, false );
				setHelperEditable( 103, false );
			break;
			case 12:
				setHelperEditable( 100, true );
				setHelperEditable( 101, true );
				setHelperEditable( 103, true );
				break;
			case 13:
				setHelperEditable( 100, false );
				setHelperEditable( 101, false );
				setHelperEditable( 103, true );
		}
		super.handleFolders( action );
	}
	
	protected void initClosedDates( )	
	{
		// Clears any stale "wd" before rebuilding it; if mergeDateRanges returns null, "wd" stays
		// empty.
		clearSimpleData( datacodeList );
		
		String closedDates	= Policy.mergeDateRanges( 
			getSimpleData( "ui" ),
			getSimpleData( "uu" ) );
		
		if( closedDates != null)
			setSimpleData( "wd", closedDates );
	}
	
	/**
	 * errorChecking performs additional edit checks on the record prior to saving it.
	 * @return				boolean there are no errors
	 */
	protected boolean errorChecking()
	{
		boolean valid 		= true;
		int errorCode 		= 0; 
		String failedType	= null;
		
		// Make sure the key isn't already used by a library group or source library policy.
		pushStack();
		
		
		setSimpleData( "WQ", "LIBG" );	
		// A zero return from "gp" counts as a key that already exists. SRCL is tried only when the
		// LIBG lookup returned nonzero.
		if( sendCommand( "gp" ) == 0 )
			failedType = "LIBG";
		else
		{
			setSimpleData( "WQ", "SRCL" );	
			if( sendCommand( "gp" ) == 0 )
				failedType = "SRCL";
		}
		
		popStack();
		
		// Did an issue arise
		if( failedType != null )
		{
			valid		= false;
			// For example, a SRCL match gives the message "$(908) SRCL".
			setSimpleData( "MA", "$(908) " + failedType );
		}
		
		return valid;
		
	}

	protected void processDataAction()
	{
		String openDates	= 
			Policy.parseDateRanges( getSimpleData( "wd" ), true );

		String closeDates	= 
			Policy.parseDateRanges( getSimpleData( "wd" ), false );

		// "ui" and "uu" are written only as a pair; if either parse returns null, both are
		// cleared.
		if( openDates != null && closeDates != null )
		{
			setSimpleData( "ui", openDates );
			setSimpleData( "uu", closeDates );
		}
		else 
		{
			clearSimpleData( "ui" );
			clearSimpleData( "uu" );
		}

		clearSimpleData( datacodeList );
	}
	
	protected void postAction()
	{
		if( Clib.strEqual( getSimpleData( "wc" ), "$<create:u>" ) || 
			Clib.strEqual( getSimpleData( "wc" ), "$<copy:u>" ) )
		{
			// Read before pushStack, because "WP" is then overwritten with ALL_LIBS.
			String polID		= getSimpleData( "WP" );

			pushStack();
			setSimpleData( "WQ", "LIBG" );
			setSimpleData( "WP", "ALL_LIBS" );
			if ( sendCommand( "gp" ) == 0 )
			{
				int err 	= sendCommand( "gv" );
				if( err == 0 )
				{
					String recipients		= getSimpleData( "ue" );
					// Appends with a comma, so "A,B" becomes "A,B,NEW"; an empty list becomes just
					// "NEW".
					if( Clib.strLength( recipients ) > 0 )
						recipients			+= "," + polID;
					else
						recipients			= polID;
					
					setSimpleData( "ue", recipients );
					err	= sendCommand( "gs" );
					
					// On a failed "gs", the message is shown and "gx" is sent; otherwise "Zd" is
					// sent. "gw" follows either way.
					if( err != 0 )
					{
						displayExceptionMessage( err );
						sendCommand( "gx" );
					}
					else
						sendCommand( "Zd" );
					sendCommand( "gw" );
				}
				else
				{
					// When "gv" fails, only the message is shown and "gw" is not sent. A nonzero
					// "gp" shows nothing.
					displayExceptionMessage( err );
				}
			}
			popStack();
		}
	}

	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new LibraryPrintTemplate();
	}

}
