package com.velsanix.platform.wizard;

import com.velsanix.platform.property.WizardProperties;

/**
 * This is a StateObjects that uses the StateObject definitions
 * to decide on what logic to be executed based on the current
 * action.
 *
 */
public abstract class BasicSessionState extends PropertyStateObject
{
	/**
	 * Static, so the flag is shared by every session state. Once any one of them is confirmed with
	 * OK, isInitialSettingsReviewed() is true for all of them until it is reset.
	 */
	protected static boolean initialSettingsReviewed = false;
	protected String wizardName;
	/**
	 * Field that gets focus at the end of startState(); subclasses may change it before then.
	 */
	protected String focusFieldCode = "wc";
	
    /**
     * Method that handles the start state
     */
	protected void startState()
	{
		// Order matters: properties, folders and buttons are set up before the screen is drawn,
		// and focus is requested last, once the field is on screen.
		setScreenTitle("$<set_session_settings>");
		initializeProperty();
		addFolders();
		addButtons();
		drawPropertyScreen();
		focusSimpleDataField(focusFieldCode);
	}

	/**
	 * Method that draws the property screen of this session state.
	 */
	protected abstract void drawPropertyScreen();

	/**
	 * Method that determines if the session properties should be reviewed
	 * when the initial settings have not been reviewed yet.
	 *
	 * @return      true if the session properties should be reviewed
	 */
	public abstract boolean checkReviewSessionProperty();

	/**
	 * Method that determines if any session variables are missing.
	 *
	 * @param skipSessionVariableCheck true to check and run only if session variables
	 * are not set, false to ignore
	 *
	 * @return      true if the session state needs to be shown
	 */
	public abstract boolean checkMissingSessionVariables(boolean skipSessionVariableCheck);

	/**
	 * Method that determines if this StateObject wants to run in default
	 * from the archive file format. Operational mode always override the
	 * definitions from the archive file.
	 *
	 * @return      true if we want to run in default mode
	 */
	public boolean isPresentDefaults()
	{
		return(true);
	}
	
	/**
	 * Method that determines if this StateObject wants to run in help check
	 * from the archive file format. Operational mode always override the
	 * definitions from the archive file.
	 *
	 * @return      true if we want to run in help check
	 */
	public boolean isPresentHelpers()
	{
		return(false);
	}
	
	/**
	 * Method that determines if this StateObject wants to run in behavior check
	 * from the archive file format. Operational mode always override the
	 * definitions from the archive file.
	 *
	 * @return      true if we want to run in behavior check
	 */
	public boolean isPresentBehaviors()
	{
		return(false);
	}
    /**
     * Method that determines whether we can run. We are providing
     * the default to be ok by returning true. Just derive and override
     * the method and return false to not run.
     *
     * @return      true if you want to allow it to run
     */
    public boolean canRun()
    {
        return(true);
    }

	/**
	 * Next step method that we inherit from StateObject
	 *
	 * @param action    the action that will be invoked
	 */
	protected void handleNextStepButton(ActionObject action)
	{
		int actionId = getNextStepActionId(action);
        switch(actionId)
		{
			// OK
			case 10003:
				fetchScreenData();
				// Marked reviewed before finalizing, so the flag is set even when
				// finalizeProperty() returns false and the screen stays open.
				setInitialSettingsReviewed(true);
				// Data is cleared and the screen closed only on success; on failure the user's
				// entries remain on screen.
				if(finalizeProperty() == true)
				{
					clearData();
					close();
				}
				break;
			// Cancel
			case 10008:
				clearData();
				cancel();
				break;
			// Any other step id is ignored.
			default:
				break;
		}
	}
	
	/**
	 * get initial status of the session settings been reviewed and proceed
	 * @return boolean true  if the initial setting dialog is reviewed
	 * @return boolean false if the initial setting dialog need reviewed for a new workstation. 
	*/
	public boolean isInitialSettingsReviewed()
	{
		return(initialSettingsReviewed);
	}
	/**
	 * Method to set initial session settings review status 
	 * @param b boolean set session settings reviewed 
	 */
	protected static void setInitialSettingsReviewed(boolean b)
	{
		initialSettingsReviewed = b;
	}
    
	/**
	 * Method to set a session level property
	 * This method will store it with a standard signature on the wizard,
	 * no prefix scheme, and if session level property will set at session level
	 * @param prefix not used here
	 * @param propertyName property name to set
	 * @param propertyValue property value to set
	 */
	protected void setProperty(String prefix, String propertyName, String propertyValue)
	{
		boolean isSessionLevel = false;
		boolean isStandardPrefixScheme = false;
		// Only a property wizard's associated wizard names the owner: the settings of a session
		// wizard are kept for every wizard (read with no wizard name).
		String localTypeName = (wizard instanceof PropertyWizard && ((PropertyWizard)wizard).getAssociatedWizard() != null) ? getAssociatedWizard() : null;
		// With an associated wizard name, a PropertyWizard keeps that name and its
		// global-management flag decides session level. Any other BasicWizard stores under its
		// class name at non-session level. Without a name, the standard prefix scheme with an
		// empty type name is used, at session level only for a PropertyWizard.
		if(localTypeName != null)
		{
			if(wizard instanceof PropertyWizard)
			{
				isSessionLevel = ((PropertyWizard)wizard).getGlobalManagement();
				localTypeName = getAssociatedWizard();
			}
			else if(wizard instanceof BasicWizard)
			{
				localTypeName = wizard.getClass().getName();
			}
		}
		else
		{
			if(wizard instanceof PropertyWizard)
			{
				isSessionLevel = ((PropertyWizard)wizard).getGlobalManagement();
				isStandardPrefixScheme = true;
				localTypeName = "";
			}
			else
			{
				isSessionLevel = false;
				isStandardPrefixScheme = true;
				localTypeName = "";
			}
		}
		WizardProperties.setProperty(propertyName, propertyValue, localTypeName, isStandardPrefixScheme, isSessionLevel);
	}
	
	/**
	 * Method that handles the base round up after all activities
	 * have been resolved.
	 */
	public void clearData()
	{
		super.clearData();
	}
}
