package com.velsanix.platform.wizard;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.WizardProperties;

/**
 * Base of the property and session states. Their screen shows up to three folders (1 behavior,
 * 2 defaults, 3 helpers) with OK and Cancel; the values are kept as properties of the wizard the
 * property wizard belongs to.
 */
public abstract class PropertyStateObject extends StateObject
{
	public abstract void initializeProperty();

	/**
	 * Initializes the state's data without showing it: the saved property values are applied.
	 */
	public void init(StackSpace stack, BasicWizard wizard)
	{
		super.init(stack, wizard);
		initializeProperty();
	}

	/**
	 * Saves the edited values; false keeps the property screen open.
	 */
	protected abstract boolean finalizeProperty();

	protected abstract void drawPropertyScreen();

	protected abstract boolean isPresentDefaults();

	protected abstract boolean isPresentHelpers();

	protected abstract boolean isPresentBehaviors();

	protected abstract void handleNextStepButton(ActionObject action);

	/**
	 * True when there is nothing to show, so BasicWizard goes straight to the next state.
	 */
	public boolean skipProperty()
	{
		return !(isPresentDefaults() || isPresentHelpers() || isPresentBehaviors());
	}

	protected void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleNextStepButton(action);
				break;
			case ActionObject.ACTION_FOLDER:
				changeFolder(getFolderActionId(action));
				break;
			default:
				break;
		}
	}

	protected void addFolders()
	{
		if (isPresentBehaviors())
			addFolder(1, "$<behavior:u>");
		if (isPresentDefaults())
			addFolder(2, "$<defaults:u>");
		if (isPresentHelpers())
			addFolder(3, "$<helpers:u>");
		setTopTab(isPresentBehaviors() ? 1 : (isPresentDefaults() ? 2 : (isPresentHelpers() ? 3 : 0)));
	}

	protected void addButtons()
	{
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10003);
		setDismissButton(10008);
	}

	/**
	 * Hook for states that offer helper buttons on their property screen; the base has none.
	 */
	protected void addHelpers()
	{
	}

	/**
	 * Hook to enable or disable the helper buttons for the folder on top; the base has none.
	 */
	protected void updateHelpers()
	{
	}

	/**
	 * Hook to clear the values a property state keeps in the stack space; the base keeps none.
	 */
	protected void clearData()
	{
	}

	public void setProperty(String name, String value)
	{
		setProperty(null, name, value);
	}

	protected void setProperty(String prefix, String propertyName, String propertyValue)
	{
		setProperty(propertyName, propertyValue, false);
	}

	/**
	 * A property wizard on the global management stack space (save properties) keeps its values as
	 * site properties, as BasicSessionState does.
	 */
	protected void setProperty(String name, String value, boolean global)
	{
		WizardProperties.setProperty(name, value, global ? "" : getPropertyOwner(), true,
				wizard instanceof PropertyWizard && ((PropertyWizard)wizard).getGlobalManagement());
	}

	/**
	 * A property wizard run on its own, with no associated wizard, keeps its settings for every
	 * wizard (read with no wizard name), as BasicSessionState does.
	 */
	protected String getPropertyOwner()
	{
		if (wizard instanceof PropertyWizard && ((PropertyWizard)wizard).getAssociatedWizard() == null)
			return "";
		return super.getPropertyOwner();
	}
}
