/*
 * Runs a single-state wizard, usable in offline mode, that edits barcode settings spread across
 * five folder tabs. The constructor creates the BarcodeFile. The Start state adds OK and Cancel
 * buttons, adds the five folders with tab 1 on top, and draws a BarcodePanel that it keeps in the
 * screen field. OK passes the BarcodeFile to the panel's saveBarcode and then closes; Cancel
 * closes without saving; a folder action switches the visible tab.
 */
package com.velsanix.workflows.Wizards;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.workflows.Screens.BarcodePanel;
import com.velsanix.workflows.configuration.WorkflowsPreference;
import com.velsanix.workflows.workstation.BarcodeFile;

public class BarcodeConfiguration extends BasicWizard
{	
	// Holds a reference to the barcode file object
	private BarcodeFile barcode;
	// Holds a reference to the barcode folder panel
	private BarcodePanel screen;
	
	private static final String SCREEN_TITLE = "$<barcode_configuration:c>";
	public  static final String BARCODE1 = "$<barcode_1>";
	public  static final String BARCODE2 = "$<barcode_2>";
	public  static final String BARCODE3 = "$<barcode_3>";
	public  static final String BARCODE4 = "$<barcode_4>";
	public  static final String BARCODE5 = "$<barcode_5>";
	
	public static final int BARCODE_ID_1 = 1;
	public static final int BARCODE_ID_2 = 2;
	public static final int BARCODE_ID_3 = 3;
	public static final int BARCODE_ID_4 = 4;
	public static final int BARCODE_ID_5 = 5;
	
	
/**
 *	From this screen OFFLINE MODE */
public BarcodeConfiguration()
{	
	super();
	this.barcode = null;
	this.screen = null;
	
	runOffLineMode(true);
	// One BarcodeFile is created per wizard, and OK passes this same object to saveBarcode.
	this.barcode = new BarcodeFile();
	
	setWizardTitle("BelmeTra Symphony WorkFlows : $<offline_mode:c>");
}


/**
 *	The subprogram started when the wizard is started */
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
		setScreenTitle(SCREEN_TITLE);
		addButtons();
		addFolders();
		screen = new BarcodePanel();
		drawScreen(screen, true);
	}
	

	/*
	 * ActionEvent Handler */
	public void handleUserAction(ActionObject actionObject)
	{
		// Any other action type matches neither case and is ignored.
		switch(getActionType(actionObject))
		{
			// A next-step action is a button press, read with getNextStepActionId; the folder action below is a folder
			// tab change.
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(actionObject))
				{
					case 10003:
						// When online, the user is told the change has no effect on the server
						// barcode, but the save below still runs.
						if( !WorkflowsPreference.getOffLine() )
							displayMessage(SCREEN_TITLE, "$<no_change_effect_on_server_barcode>");
						
						screen.saveBarcode(barcode);
						close();
						break;

					case 10008:
						close();
						break;
				}
				break;

			case ActionObject.ACTION_FOLDER:
				this.changeFolder(this.getFolderActionId(actionObject));
				break;
		}
	}
	
	
	private void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		// Cancel (10008) closes the wizard without calling saveBarcode.
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
	}
	
	
	private void addFolders()
	{
		addFolder(BARCODE_ID_1, BARCODE1);
		addFolder(BARCODE_ID_2, BARCODE2);
		addFolder(BARCODE_ID_3, BARCODE3);
		addFolder(BARCODE_ID_4, BARCODE4);
		addFolder(BARCODE_ID_5, BARCODE5);
		// Tab 1 is BARCODE_ID_1, so the first barcode folder opens on top.
		setTopTab(1);
	}
}
}
