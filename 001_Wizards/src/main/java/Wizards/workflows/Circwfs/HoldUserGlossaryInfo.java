/*
 * Shows the user behind a hold on a UserGlossaryScreen, after running command zh for that user.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class HoldUserGlossaryInfo extends GlossaryObject 
{
	private boolean doSendCommand	= false;
	
	public HoldUserGlossaryInfo()
	{
		
	}	
	
	protected void startGlossary()
	{
		// look up the user of the hold
		setSimpleData( "UO", getSimpleData("HL") );
		// Everything except UO is removed before zh is sent, so no earlier data stays in place.
		deleteSimpleDataExcept( "UO" );
		sendCommand("zh");

		drawScreen(new UserGlossaryScreen());		
	}
}
