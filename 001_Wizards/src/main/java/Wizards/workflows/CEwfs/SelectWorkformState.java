/*
 * A wizard state in which the user picks a workform, with OK and Cancel buttons. What OK does
 * depends on the step given at construction: it starts a new location, opens the workform for
 * modifying, or just records the choice and closes so getSelectedWorkform can be read. getContext
 * maps the same step to a fixed wizard name.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.SelectWorkformScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This state allows the user to choose the correct workform.
 */
public class SelectWorkformState extends StateObject {

	public static final int ADD_LOCATION_STEP = 1;
	public static final int MODIFY_WORKFORM_STEP = 2;
	public static final int CHANGE_LOCATION_WORKFORM_STEP = 3;
	
	private static final String NEWLOC = "Add Exchange Library Wizard";
	private static final String SELWORKFWIZ = "Modify Exchange Library Workform Wizard";
	private static final String SELWORKFHELPER = "Change Exchange Library Workform Helper";
	
	private int nextStep;
	/**
	 * Stays -1 until OK is pressed.
	 */
	private int selectedWorkform = -1;
	private SelectWorkformScreen screen;
	
	public SelectWorkformState(int nextStep) {
		this(nextStep, -1);
	}
	
	/**
	 * The screen is built here rather than in startState, so the current workform is handed to it
	 * before drawing; the one-argument constructor passes -1.
	 */
	public SelectWorkformState(int nextStep, int currentWorkform) {
		this.nextStep = nextStep;
		screen = new SelectWorkformScreen(currentWorkform);
	}

	/**
	 * ADD_LOCATION_STEP and CHANGE_LOCATION_WORKFORM_STEP each get their own name; any other
	 * value, MODIFY_WORKFORM_STEP included, falls to the modify name.
	 */
	public String getContext() {
		String context;
		switch (nextStep) {
			case ADD_LOCATION_STEP: {
				context = NEWLOC;
				break;
			}
			case CHANGE_LOCATION_WORKFORM_STEP: {
				context = SELWORKFHELPER;
				break;
			}
			default: {
				context = SELWORKFWIZ;
				break;
			}
		}
		return context;
	}
	
	public int getSelectedWorkform() {
		return selectedWorkform;
	}
	
	protected void handleUserAction(ActionObject actionObject) {
		switch (this.getActionType(actionObject)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON: {
				switch (this.getNextStepActionId(actionObject)) {
					case 10003: {
						// Stored before branching so getSelectedWorkform returns it after the
						// change-workform case closes. A step outside the three constants records
						// the choice but neither calls another state nor closes.
						selectedWorkform = screen.getSelectedWorkform();
						if (nextStep == ADD_LOCATION_STEP) {
							call(ModifyLocationState.createNewLocationState(selectedWorkform));
						} else if (nextStep == MODIFY_WORKFORM_STEP) {
							call(new ModifyWorkformState(selectedWorkform));
						} else if (nextStep == CHANGE_LOCATION_WORKFORM_STEP) {
							this.close();
						}
							
						break;
					}
					case 10008: {
						this.close();
						break;
					}
				}
			}
		}
	}
	
	protected void startState()
	{
		setScreenTitle("$<select_template:u>");
		
		addNextStep(10003,
                "$<nsbutton_ok:u>");
		setDefaultButton(10003);
		
		addNextStep(10008,
                "$<nsbutton_cancel:u>");
		setDismissButton(10008);
		
		drawScreen(screen, true);
	}
}
