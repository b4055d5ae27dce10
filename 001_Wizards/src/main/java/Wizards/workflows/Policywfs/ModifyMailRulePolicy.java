/*
 * Edits a mail rule policy on a DisplayMailRule screen. It offers list helpers for the user
 * profile and item type, plus the library list when _CFG_MULTI is configured to one. Two screen
 * buttons set "uf" or "ug" to ALL.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayMailRule;

import Wizards.workflows.Policywfs.print.MailRulePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyMailRulePolicy 
	extends ModifyPolicy
{

	public ModifyMailRulePolicy( boolean writable )
	{
		super( writable );
	}

	protected void startState()
	{
		DisplayMailRule	screen	= new DisplayMailRule();
		addButtons();	
		addHelpers();
		drawScreen( screen, writable );
		
		// Flushes all three helper-backed data codes after the screen is drawn.
		flushCacheSimpleData( "ue" );
		flushCacheSimpleData( "uf" );
		flushCacheSimpleData( "ug" );
	}


	protected void addHelpers()
	{
		// Helper 102 is added only in this configuration, so its case in handleActionHelpers is
		// reachable only then.
		if ( ConfigLib.isConfiguredToOne ( "_CFG_MULTI" ) )
			addActionHelper( 102, "0librarypolicy", "$<library:u>" );
		
		addActionHelper( 117, "0userprofile", "$<P1218:c>" );
		addActionHelper( 118, "0itemtype", "$<item_type:c>" );
	}

	protected void handleActionHelpers( ActionObject action )
	{
		switch( getNextStepActionId( action ) )
		{
			case 102:
				flushCacheSimpleData( "ue" );
				startChildState( new ListLibraryPolicy() );
				break;
			case 117:
				flushCacheSimpleData( "uf" );
				startChildState( new ListUserProfilePolicy() );
				break;
			case 118:
				flushCacheSimpleData( "ug" );
				startChildState( new ListItemTypePolicy() );
				break;
		}
	}

	protected void handleScreenButtonAction( ActionObject action )
	{
		int		type;
		
		switch( type = getScreenButtonActionId( action ) )
		{
			case 1:
			case 2:
				// Reads the current screen values first, so the refresh that follows keeps the
				// user's other edits. Button 1 writes "uf" and button 2 writes "ug".
				fetchScreenData();
				setSimpleData( (type == 1? "uf" : "ug" ), "ALL" );
				refreshScreen(); 
				break;
				
		}
	}
	
	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new MailRulePrintTemplate();
	}

}
