/*
 * Creates a new workform or edits an existing one from a single screen. The constructor's key
 * decides the mode: -1 means add, otherwise startState loads that workform through CEModule and
 * hands it to the screen. On save, the name and description are read from the screen; the workform
 * is created the first time and updated after that, and every field from the screen is then
 * written. updateButtons and getContext also branch on the key.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ModifyWorkformScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.workform.DefaultWorkformField;
import com.velsanix.hatwrapper.workform.Workform;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifyWorkformState extends StateObject {
	private ModifyWorkformScreen screen;
	private Workform workform;
	/**
	 * -1 marks add mode; it is never changed after construction, even once a workform has been
	 * created.
	 */
	private int workformKey = -1;
	private boolean isSaved = false;
	
	public ModifyWorkformState()
	{
		super();
	}
	
	public ModifyWorkformState(int key)
	{
		super();
		workformKey = key;
	}

	protected void startState() {
		try
		{
			createButtons();
			// If loading fails, an error is shown and the state closes.
			if (workformKey != -1)
			{
				workform = CEModule.getWorkformList(stack).getWorkform(workformKey);
				screen = new ModifyWorkformScreen(workform);
			}
			else
				screen = new ModifyWorkformScreen();
			
			drawScreen (screen, true);
		}
		catch (HatWrapperException ex)
		{
			displayErrorMessage("$(18076)");
			close();
		}
	}

	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
				// ------------- Act on button click
				case ActionObject.ACTION_NEXT_STEP_BUTTON: {
					 switch (getNextStepActionId(action)) {
						 case 10004:
						 case 10002:
						 case 10005:
						 {
						 	try
							{
						 		// A name that is blank after trimming shows an error, and nothing
						 		// is written.
						 		String name = screen.getWorkformName().trim();
						 		String description = screen.getWorkformDescription().trim();
						 		
						 		if (name == null || name.length() == 0)
						 			displayErrorMessage("$(18076)");
						 		else
						 		{							 		
							 		// The first save creates the workform and keeps it, so later
							 		// saves in the same state take the update branch.
							 		if (workform == null)
							 		{
							 			workform = CEModule.getWorkformList(stack).createWorkform(name, description); 
							 		}
							 		else
							 		{
							 			workform.setName(name);
							 			workform.setDescription(description);
							 			workform.updateWorkform();
							 		}
							 		
							 		// Update fields
							 		DefaultWorkformField[] fields = screen.getFields();
							 		// Fields are written after the create or update. An exception
							 		// partway through skips isSaved and shows the error.
							 		for (int i=0; i < fields.length; i++)
							 			workform.updateField(fields[i]);
							 		isSaved = true;
						 		}
							}
							catch (HatWrapperException ex)
							{
								displayErrorMessage("$(18076)");
							}
							// The buttons are refreshed whether or not the save worked.
							updateButtons();
						 	break;
						 }
						 case 10009: {
						 	close();
						 	break;
						 }
					 }
					 break;
				}
		}
	}
	
	protected void createButtons() 
	{
		if (workformKey == -1)
		{
			addNextStep(10004, "$<add_workform>");
			addNextStep(10002, "$<nsbutton_save:u>");
		}
		else
			addNextStep(10005, "$<modify_workform>");
		
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
		updateButtons();
	}
	
	protected void updateButtons()
	{
		// In add mode, 10004 is the default until the first save, then 10002; edit mode only sets
		// 10005 as the default.
		if (workformKey == -1)
		{
			if (!isSaved)
			{
				setDefaultButton(10004);
				setNextStepEditable(10004, true);
				setNextStepEditable(10002, false);
			}
			else
			{
				setNextStepEditable(10004, false);
				setDefaultButton(10002);
				setNextStepEditable(10002, true);
			}
		}
		else
			setDefaultButton(10005);
	}
	
	public String getContext()
	{
		String ret = null;
		// Add mode reports the package name plus ".AddWorkformState" as its context instead of the
		// inherited one.
		if (workformKey == -1)
			ret = this.getClass().getPackage().getName() + ".AddWorkformState";
		else
			ret = super.getContext();
		return ret;
	}
}
