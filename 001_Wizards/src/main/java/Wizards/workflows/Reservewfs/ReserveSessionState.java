/*
 * Edits the reserve session settings. initializeProperty copies three PROP_RESVSESSION properties
 * into the screen fields wa, wb and wc, and finalizeProperty writes the fields back.
 * checkMissingSessionVariables tests either the stored properties or the on-screen fields,
 * depending on its flag. handleNextStepButton validates the fields when OK (10003) is pressed,
 * marks the initial settings as reviewed and only then hands control to the base session state;
 * every other button goes straight to the base.
 */
package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.ReserveSessionScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicSessionState;

public class ReserveSessionState extends BasicSessionState
{

	
	public final static int	DEFAULTS_FOLDER_ID	= 1;

	protected void drawPropertyScreen()
	{
		drawScreen(new ReserveSessionScreen(), true);
	}

	/**
	 * With checkScreenData false, only the two stored desk properties are tested and no message is
	 * shown. With true, wa and then wb are tested, and the first empty one raises message 16917
	 * and gets the focus. Returns true when anything is missing.
	 */
	public boolean checkMissingSessionVariables(boolean checkScreenData)
	{
		boolean missingData = false;

		if (!checkScreenData)
		{
			if (Clib.strLength(getProperty("PROP_RESVSESSION_DESK_D")) == 0)
			{
				missingData = true;
			}
			else if (Clib.strLength(getProperty("PROP_RESVSESSION_DESK_ALL_D")) == 0)
			{
				missingData = true;
			}
		}
		else
		{
			if (missingRequiredSimpleData("wa"))
			{
				missingData = true;
				displayExceptionMessage(16917);
				focusFieldCode = "wa";
			}
			else if (missingRequiredSimpleData("wb"))
			{
				missingData = true;
				displayExceptionMessage(16917);
				focusFieldCode = "wb";
			}

			if (missingData)
				focusSimpleDataField(focusFieldCode);

		}

		return missingData;
	}

	public boolean checkReviewSessionProperty()
	{
		// Only an exact "Y" counts as reviewed; an empty value or any other value returns false.
		return Clib.strEqual(getProperty("PROP_RESVSESSION_INITIAL_REVIEW_S"), "Y");
	}
	
	public void initializeProperty()
	{
		setSimpleData("wa", getProperty("PROP_RESVSESSION_DESK_D"));
		setSimpleData("wb", getProperty("PROP_RESVSESSION_DESK_ALL_D"));
		setSimpleData("wc", getProperty("PROP_RESVSESSION_INITIAL_REVIEW_S"));
	}

	protected boolean finalizeProperty()
	{
		setProperty("PROP_RESVSESSION_DESK_D", getSimpleData("wa"));
		setProperty("PROP_RESVSESSION_DESK_ALL_D", getSimpleData("wb"));
		setProperty("PROP_RESVSESSION_INITIAL_REVIEW_S", getSimpleData("wc"));
		return true;
	}

	protected void handleNextStepButton(ActionObject object)
	{
		boolean invalid = false;

		switch (this.getNextStepActionId(object))
		{
		case 10003:
			// Screen values must be fetched before the required-field checks, or the checks would
			// test stale state data.
			fetchScreenData();
			if (missingRequiredSimpleData("wa"))
			{
				displayExceptionMessage(16917);
				focusFieldCode = "wa";
				invalid = true;
			}
			else if (missingRequiredSimpleData("wb"))
			{
				displayExceptionMessage(16917);
				focusFieldCode = "wb";
				invalid = true;
			}
			else if (checkMissingSessionVariables(true))
			{
				invalid = true;
			}

			if (!invalid)
			{
				setInitialSettingsReviewed(true);
				super.handleNextStepButton(object);
			}
			break;
		default:
			super.handleNextStepButton(object);
		}
	}

}
