package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.SelectUserAccessList;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Hashtable;

/**
 * Base for bulk wizard-access changes: locks UACS, lets the user pick wizards, applies
 * performAction to each checked one.
 */
public abstract class ManageGlobalWizardAccess extends StateObject
{
	protected Hashtable accessTable;
	protected SelectUserAccessList screen;

	protected abstract int performAction( String wizard ); // applied to each selected wizard in the access list

	protected static final String[] ACCESS_LIST_ENTRYCODES = new String[] { "ud", "uf", };

	public ManageGlobalWizardAccess( Hashtable accessTable )
	{
		this.accessTable = accessTable;
	}

	protected void startState()
	{
		// The screen is shown only after the UACS lock succeeds; on failure the state closes
		// without an unlock.
		if( lockUserAccessPolicy() == 0 )
		{
			addButtons();
			getUserAccessList();
			screen = new SelectUserAccessList();
			drawScreen( screen, true );
		}
		else
			close();
	}

	protected void getUserAccessList()
	{
		setSimpleData( "WQ", "UACS" );
		setSimpleData( "Wz", "POLDESC|JWIZARD_ACCESS" );
		// A load failure is shown, but startState still draws the screen.
		int errorCode = sendCommand( "gq" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
	}

	protected void addButtons()
	{
		addNextStep( 10003, "$<nsbutton_ok:u>" );
		addNextStep( 10008, "$<nsbutton_cancel:u>" );
	}

	protected void handleUserAction( ActionObject action )
	{
		switch( getActionType( action ) )
		{
			// Only next-step button actions are handled; next-step ids are dispatched below, all other actions
			// are ignored.
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleNextStepAction( action );
				break;
		}
	}

	protected void handleNextStepAction( ActionObject nextStepObj )
	{
		switch( getNextStepActionId( nextStepObj ) )
		{
			case 10003:

				// Screen values are fetched before the list is walked, so the "wa" flags reflect
				// the user's choices.
				fetchScreenData();
				displayWarningMessage( "$(1100)" );

				// accessTable is cleared only when every checked wizard succeeded; the UACS lock
				// is released either way.
				if( updateAccessList() == 0 )
					accessTable.clear();
				unlockUserAccessPolicy();
				close();
				break;

			case 10008:
				unlockUserAccessPolicy();
				close();
				break;
		}
	}

	protected int updateAccessList()
	{
		int errorCode = 0;
		// Stops at the first failing wizard: earlier ones stay saved, the failing one is
		// discarded, later ones are skipped.
		for( int i=0; errorCode == 0 && i < getListSize( "Lp" ); i++)
		{
			DataList entry = getListEntry( "Lp", i );
			// Only entries with "wa" equal to "Y" are processed; "ur" holds the wizard name.
			if( Clib.strEqual( getEntryData( entry, "wa" ), "Y" ) )
			{
				String wizardName = getEntryData( entry, "ur" );
				// Each wizard's commands run between pushStack and popStack; keep the pair matched
				// on every path.
				pushStack();
				errorCode = getAccessList( wizardName );
				if( errorCode == 0 )
					errorCode = performAction( wizardName );
				if( errorCode == 0 )
					errorCode = saveWizard( wizardName );
				if( errorCode != 0 )	// on failure the policy changes are discarded
				{
					displayExceptionMessage( errorCode );
					discardWizard( wizardName );
				}
				popStack();
			}
		}
		return errorCode;
	}

	protected int removeWizard( String gpadName, String accessCategory )
	{
		int errorCode = 0;
		setSimpleData( "WQ", gpadName );
		setSimpleData( "WP", accessCategory );
		// Sends "Zc" with the policy in "WQ" and the category in "WP"; errors are shown here as
		// well as returned.
		errorCode = sendCommand( "Zc" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
		return errorCode;
	}
	/**
	* Retrieves the access categories of the given policy into the stackpad.
	*
	* @param gpadentry String - gpad name
	*/
	protected int getAccessList( String gpadentry )
	{
		int errorCode = 0;
		setSimpleData( "WQ", gpadentry );
		setSimpleData( "Wz", "TYPE" );
		// Errors are shown here as well as returned.
		errorCode = sendCommand( "gq" );
		if( errorCode != 0 )
		{
			displayExceptionMessage( errorCode );
		}
		return errorCode;
	}
	/**
	* Adds a wizard to the given access category of a policy.
	*
	* @param gpadentry String - gpad name
	*/
	protected int addWizard( String gpadentry, String accessCategory )
	{
		int errorCode = 0;
		setSimpleData( "WQ", gpadentry );
		setSimpleData( "WP", accessCategory );

		// Same inputs as removeWizard, but sends "Za"; errors are shown here as well as returned.
		errorCode = sendCommand( "Za" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
		return errorCode;
	}

	/**
	* Discards the pending changes of the given policy.
	*
	* @param policyName String - gpad name
	*/
	protected int discardWizard( String policyName )
	{
		int errorCode = 0;
		setSimpleData( "WQ", policyName );
		// Sends "gp"; updateAccessList uses this after a failed wizard.
		errorCode = sendCommand( "gp" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
		return errorCode;
	}

	/**
	* Writes the given policy.
	*
	* @param gpadentry String - gpad name
	*/
	protected int saveWizard( String gpadentry )
	{
		int errorCode = 0;
		setSimpleData( "WQ", gpadentry );
		// Sends "Zd"; updateAccessList discards the wizard if this fails.
		errorCode = sendCommand( "Zd" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
		return errorCode;
	}

	protected int lockUserAccessPolicy()
	{
		int errorCode = 0;
		// Lock and unlock both address "UACS", the same policy getUserAccessList loads.
		setSimpleData( "WQ", "UACS" );
		errorCode = sendCommand( "gv" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
		return errorCode;
	}

	protected int unlockUserAccessPolicy()
	{
		int errorCode = 0;
		setSimpleData( "WQ", "UACS" );
		errorCode = sendCommand( "gw" );
		if( errorCode != 0 )
			displayExceptionMessage( errorCode );
		return errorCode;
	}

	/**
	* Check to see if the key already exists in the access table.
	*
	* @param key String - key to look up
	* @return boolean
	*/
	protected boolean existingWizard( String key )
	{
		// A Hashtable cannot hold null values, so this matches containsKey.
		return ( accessTable.get( key ) != null );
	}
}
