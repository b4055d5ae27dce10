/*
 * Shows an alerts glossary screen. The constructor stores the block to display and the alerts list
 * code, keeping LC when null is passed, and startGlossary passes both to AlertsGlossaryScreen.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.AlertsGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

public class AlertsGlossaryState extends GlossaryObject
//--------------------------------------------------------------
{
	private int m_blockToDisplay = -1;
	private String notesListCode = "LC";
	public AlertsGlossaryState( int blockToDisplay, String alertsListCode) {
		super( );
		this.m_blockToDisplay = blockToDisplay;
		if(alertsListCode != null) 
			this.notesListCode = alertsListCode;
	}

    protected void startGlossary ( )
    {
    	drawScreen ( new AlertsGlossaryScreen( this.m_blockToDisplay, this.notesListCode ) );
    }
}
