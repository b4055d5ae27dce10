/*
 * Serves as the base for accountability property screens, with defaults, helpers and behaviors all
 * switched on. It draws one shared property screen that opens on folder 2. The constructor flag is
 * only passed to that screen, so subclasses pick its mode through super(true) or the no-argument
 * form. Screen buttons 1 and 2 start the bibliographic description and item lookup helper
 * properties as child states.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.AccountabilityPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.LookupItemHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

public abstract class AccountabilityProperty extends SubroutineProperty
{
	/**
	 * The default folder to display.
	 */
	protected static final int DEFAULT_FOLDER_ID = 2;

	private boolean accountabilitySettings = false;

	public AccountabilityProperty()
	{
		this(false);
	}

	public AccountabilityProperty(boolean accountabilitySettings)
	{
		super();
		this.accountabilitySettings = accountabilitySettings;
	}

	public boolean isPresentDefaults()
	{
		return true;
	}

	public boolean isPresentHelpers()
	{
		return true;
	}

	public boolean isPresentBehaviors()
	{
		return true;
	}

	protected void drawPropertyScreen()
    {
        // Setup the property screen title
        setScreenTitle("$<set_properties>");

        // Setup default properties folder
        setTopTab(DEFAULT_FOLDER_ID);

        // Draw the property screen component
        drawScreen(new AccountabilityPropertyScreen(accountabilitySettings), true);
    }

	protected void handleUserAction(ActionObject action)
    {
        // The base class handles the action first; screen data is then fetched, so the values on
        // this screen are read in before a helper child state starts.
        super.handleUserAction(action);

        switch (getActionType(action))
        {
            case ActionObject.ACTION_SCREEN_BUTTON: // Screen button action
                fetchScreenData();

                switch (getScreenButtonActionId(action))
                {
                    case 1:
                        startChildState(new BibliographicDescriptionHelperProperty());
                        break;

                    case 2:
                        startChildState(new LookupItemHelperProperty());
        				break;
                }
        }
    }
}
