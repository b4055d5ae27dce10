/*
 * Lists "USTN" policies on its own ListUserstandingPolicies screen, asking for the description
 * plus two delinquency fields per policy. Copying and removal both depend on the "uh" value: a
 * copy made while it is "N" is followed by a "gs" command, and removal is refused while it is "N".
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListUserstandingPolicies;

import com.velsanix.platform.subroutine.Clib;

public class ListUserstandingPolicy extends ListPolicies
{

	public static final int USERSTANDING_ID = 1;

	public ListUserstandingPolicy()
	{
		super( "USTN" );
	}

	protected void addFolders()
	{
		addFolder( USERSTANDING_ID, "$<userstanding>" );
	}

	protected void drawPolicyListScreen()
	{
		drawScreen( new ListUserstandingPolicies(), true );
	}

	protected void setDataForListRetrieval( String policyId )
	{
		// "Wz" names the fields fetched for each listed policy, joined with "|".
		setSimpleData( "Wu", "Y" );
		setSimpleData( "WQ", policyId );
		setSimpleData( "Wz", "POLDESC|DELINQUENCY_TYPE|REPLACE_DELINQ_TYPE" );
	}

	protected void modify()
	{
		call( new ModifyUserstandingPolicy(true) );
	}

	protected void display()
	{
		call( new ModifyUserstandingPolicy(false) );
	}

	protected int copyPolicy()
	{
		int errorCode = super.copyPolicy();

		// Runs only after a successful base copy with "uh" at "N": "WP" takes the "Wo" value, "uh"
		// becomes "Y", and the "gs" result replaces the returned code.
		if( errorCode == 0 && Clib.strEqual( getSimpleData( "uh" ), "N" ) )
		{
			setSimpleData( "WP", getSimpleData( "Wo" ) );
			setSimpleData( "uh", "Y");

			errorCode = sendCommand( "gs" );

			if (errorCode != 0)
			{
				displayExceptionMessage(errorCode);
			}
		}
		
		return errorCode;
	}
	
	protected void confirmRemove()
	{
		// When "uh" is "N" the lock is released and message 13998 is shown; unlike
		// ListUserLookupPolicy, no yes/no prompt precedes removePolicy on the other branch.
		if (Clib.strEqual("N",getSimpleData("uh")))
		{
			unlockPolicy();
			displayExceptionMessage( 13998 );
		}
		else
		{
			if( removePolicy() == 0 )
			{
				savePolicy();
				unlockPolicy();
				if (getPolicyList(type) == 0)	
					refreshScreen();	
			}
		}
	}
	
}
