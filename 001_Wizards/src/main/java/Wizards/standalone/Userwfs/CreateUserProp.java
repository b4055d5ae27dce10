package Wizards.standalone.Userwfs;

import Screens.standalone.Userwfs.CreateUserPropScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Defines the Defaults properties used when creating
 * a User via the offline workflow.
 */
public class CreateUserProp extends SubroutineProperty
{

	/**
	 * Each stored offline user default is loaded into the field the property screen edits.
	 * finalizeProperty writes the same pairs back, so a new default needs a line in both methods.
	 */
	@Override
	public void initializeProperty()
	{
		setSimpleData("UM", getProperty("PROP_STAND_USER_LIBRARY"));
		setSimpleData("UV", getProperty("PROP_STAND_USER_ACCESS"));
		setSimpleData("UX", getProperty("PROP_STAND_USER_ENVIRONMENT"));
		setSimpleData("PE", getProperty("PROP_STAND_USER_PROFILE"));
		setSimpleData("UT", getProperty("PROP_STAND_USER_LOCATION"));
		setSimpleData("UN", getProperty("PROP_STAND_USER_DEPARTMENT"));
		setSimpleData("Ib", getProperty("PROP_STAND_USER_LANGUAGE"));
	}

	@Override
	protected void drawPropertyScreen()
	{
		// Setup the property screen title
		setScreenTitle("$<property:u>");

		// Draw the workflow defined screen component
		drawScreen(new CreateUserPropScreen(), true);
	}

	/**
	 * Store the values modified by the user into the
	 * profile storage repository.
	 * @return Flag indicating if property was stored properly
	 */
	@Override
	protected boolean finalizeProperty()
	{
		// Set the Offline User Defaults
		setProperty("PROP_STAND_USER_LIBRARY", getSimpleData("UM"));
		setProperty("PROP_STAND_USER_ACCESS", getSimpleData("UV"));
		setProperty("PROP_STAND_USER_ENVIRONMENT", getSimpleData("UX"));
		setProperty("PROP_STAND_USER_PROFILE", getSimpleData("PE"));
		setProperty("PROP_STAND_USER_LOCATION", getSimpleData("UT"));
		setProperty("PROP_STAND_USER_DEPARTMENT", getSimpleData("UN"));
		setProperty("PROP_STAND_USER_LANGUAGE", getSimpleData("Ib"));

		// Return the success flag for storing property
		return true;
	}

    /**
     * Only the Defaults section applies to this property. Helpers and behaviors are reported
     * absent.
     */
    public boolean isPresentDefaults()
    {
        return true;
    }

    public boolean isPresentHelpers()
    {
        return false;
    }

    public boolean isPresentBehaviors()
    {
        return false;
    }

}
