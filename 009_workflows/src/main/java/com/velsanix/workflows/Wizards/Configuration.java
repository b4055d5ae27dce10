package com.velsanix.workflows.Wizards;

import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.Screens.ConfigurationPanel;
import com.velsanix.workflows.configuration.WorkflowsPreference;

import java.awt.Container;

import javax.swing.JFrame;

/**
 *	@see com.velsanix.platform.wizard.BasicWizard
 */
public class Configuration extends BasicWizard
{	
	/**
	 * True when shown at startup; then Cancel quits the application and no restart warning is
	 * shown.
	 */
	private boolean initial;
	private ConfigurationPanel screen;
	
	
/**
 *	From this screen OFFLINE MODE*/
public Configuration()
{
	super();
	this.screen = null;
	
	runOffLineMode(true);
	this.initial = false;
}


/**
 *	From this screen OFFLINE MODE*/
public Configuration(boolean initial)
{	
	super();
	this.screen = null;
	
	runOffLineMode(true);
	this.initial = initial;
}


/**
 *	The subroutine started when the wizard is started */
protected StateObject wizardStart()
{
	return new Start();
}


/**
 * 	@see com.velsanix.platform.wizard.StateObject
 */
class Start extends StateObject
{
	protected void startState()
	{
		setScreenTitle("$<configuration:u>");
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
		screen = new ConfigurationPanel(initial);
		drawScreen(screen, true);
	}
	

	/**
	 * 	ActionEvent Handler */
	public void handleUserAction(ActionObject actionObject)
	{
		switch(getActionType(actionObject))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(actionObject))
				{
					case 10003:
						// Runs before the host-name test so the check sees the values just entered
						// on the screen.
						fetchScreenData();
						
						// Test that the required field is not empty
						if( Clib.strLength( WorkflowsPreference.getHostName() ) > 0 )
						{
							writeConfiguration();							
							// After startup, changes need a workstation restart; during initial
							// setup they do not.
							if (!initial)
							    BuiltinDialog.displayWarningMessage(
										this.getParent(), "$<configuration:u>", "$<change_restart_workstation>");
							close();
						}
						else
							this.displayErrorMessage("$<ip_required>");
						break;

					case 10008:
						// Taken before close(); the frame search below walks up from this saved
						// reference.
						Container parent = this.getParent();
						close();
						// If this is an initial startup then Cancel should quit application
						if( initial )
						{
							// Walks up the container chain and exits only if a JFrame is found;
							// with no frame, Cancel just closes.
							while(parent != null)
							{
								if( parent instanceof JFrame )
								{
									System.exit(0);
									break;
								}
								parent = parent.getParent();
							}
						}	
						break;
				}				
		}
	}
}

/**
 * 	Saves the user configuration.
 */
public static void writeConfiguration()
{			
	// Try to save user configuration
	WorkflowsPreference pref = new WorkflowsPreference();
	// Saves the current preference values; it is static so other code can call it without this
	// wizard.
	pref.writePreference();
	pref = null;
}

}
