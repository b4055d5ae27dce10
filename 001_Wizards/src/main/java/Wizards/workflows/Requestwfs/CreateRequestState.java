/*
 * Creates a request in two host round trips. startState and onAnother load defaults from the
 * create properties and send "Zj" through part A, and the form is drawn only when the reply in
 * "MA" equals a fixed value. onCreate sends "Zk" through part B and, when that reply matches,
 * switches the new request into modify mode. The displayingRequest and createdRequest flags set by
 * the two parts drive startState, onCreate and updateButtons.
 */
package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.RequestCompositeScreen;

import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.subroutine.Clib;

public class CreateRequestState extends CommonRequestState
{
	/**
	 * setSearchPreferences reads these property names, and startState uses screenTitle.
	 */
	public CreateRequestState()
	{
		requestTypeProperty = "PROP_REQUEST_CREATE_RTYP";
		serviceLibraryProperty = "PROP_REQUEST_CREATE_SERVICELIB";
		screenTitle = "$<request_type_cs>";
	}

	protected void startState()
	{
		clearData(true);

		addButtons();

		setSearchPreferences();

		currentScreen = new RequestCompositeScreen();
		showFolders(true);
		updateButtons();

		// KA goes to part A as AUTO and is cleared afterwards unless PROP_REQUEST_CREATE_AUTOID is
		// "Y".
		setSimpleData("KA", "AUTO");
		setSimpleData("KG", "TODAY");
		setSimpleData("KB", "TODAY");
		clearSimpleData("KJ");

		sendCreateRequestPartA();

		if (!Clib.strEqual(getProperty("PROP_REQUEST_CREATE_AUTOID"), "Y"))
		{
			clearSimpleData("KA");
		}

		// displayingRequest comes from sendCreateRequestPartA; when it is false the state closes
		// instead of drawing.
		if (displayingRequest)
		{
			setSimpleData("KD", getProperty("PROP_REQUEST_CREATE_UACS"));
			updateScreenTitle(screenTitle);
			drawScreen(currentScreen, true);
			focusSimpleDataField("KA");
		}
		else
		{
			close();
		}

	}

	protected void addFolders()
	{
		addFolder(1, "$<basic:u>");
		addFolder(2, "$<request:u>");
		addFolder(3, "$<reply:u>");

		setTopTab(1);
	}

	protected void addButtons()
	{
		removeNextStepButtons();

		addNextStep(10013, "$<nsbutton_create:u>");
		addNextStep(10005, "$<nsbutton_modify:u>");
		addNextStep(10015, "$<another:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
	}

	/**
	 * Create and Modify are never enabled together: createdRequest decides which one is enabled,
	 * and that one becomes the default button.
	 */
	protected void updateButtons()
	{
		setNextStepEditable(10015, true);
		setNextStepEditable(10009, true);

		if (createdRequest)
		{
			setNextStepEditable(10013, false);
			setNextStepEditable(10005, true);
			setDefaultButton(10005);
		}
		else
		{
			setNextStepEditable(10013, true);
			setNextStepEditable(10005, false);
			setDefaultButton(10013);
		}

		setDismissButton(10009);
	}

	protected void setSearchPreferences()
	{
		if (requestTypeProperty != null)
		{
			setSimpleData("KF", getProperty(requestTypeProperty));
		}

		if (serviceLibraryProperty != null)
		{
			setSimpleData("KS", getProperty(serviceLibraryProperty));
		}

		setSimpleData("KD", getProperty("PROP_REQUEST_CREATE_UACS"));
		setSimpleData("KC", getProperty("PROP_REQUEST_CREATE_DATEREPLIED"));
	}

	/**
	 * When "Ka" is missing and "Uk" is present, "Uk" goes to "Ko" and both "UO" and "Ka" are
	 * cleared. When "Ka" is present, it is copied to "UO" and "Uk" is cleared. With both missing,
	 * nothing changes.
	 */
	protected void onCreate()
	{
		if (missingRequiredSimpleData("Ka"))
		{
			if (!missingRequiredSimpleData("Uk"))
			{
				setSimpleData("Ko", getSimpleData("Uk"));
				clearSimpleData("UO");
				clearSimpleData("Ka");
			}
		}
		else
		{
			setSimpleData("UO", getSimpleData("Ka"));
			clearSimpleData("Uk");
		}

		if (displayingRequest)
		{
			setSimpleData("K0", "1");

			// A missing KA clears "MA" and shows error 16270 without sending part B.
			if (!missingRequiredSimpleData("KA"))
			{
				sendCreateRequestPartB();

				// On success the title becomes the new KA value, the request and the API user are
				// made current, and the screen enters edit mode for modifying.
				if (createdRequest)
				{
					updateScreenTitle(getSimpleData("KA"));
					setCurrentRequest();
					new NewUserImpl(stack).setCurrentAPIUser();
					modifyRequest();
					currentScreen.setEditMode(true);
				}
			}
			else
			{
				clearSimpleData("MA");
				displayErrorMessage(16270);
			}
		}
	}

	/**
	 * Resets the form for another request as startState does, but sets KJ to TODAY where
	 * startState clears it, and takes the edit mode from PROP_REQUEST_CREATE_AUTOID. It does not
	 * close when part A fails.
	 */
	protected void onAnother()
	{
		if (Clib.strEqual(getProperty("PROP_REQUEST_CREATE_AUTOID"), "Y"))
		{
			currentScreen.setEditMode(true);
		}
		else
		{
			currentScreen.setEditMode(false);
		}

		showFolders(true);
		clearData(true);
		removeHelperButtons();

		setSearchPreferences();
		updateButtons();

		setSimpleData("KA", "AUTO");
		setSimpleData("KG", "TODAY");
		setSimpleData("KB", "TODAY");
		setSimpleData("KJ", "TODAY");

		sendCreateRequestPartA();
		if (!Clib.strEqual(getProperty("PROP_REQUEST_CREATE_AUTOID"), "Y"))
		{
			clearSimpleData("KA");
		}

		updateScreenTitle("$<request_type_cs>");
	}

	/**
	 * displayingRequest is set true only when KA and KF are present, "Zj" returns 0 and "MA"
	 * equals the fixed reply; any other outcome leaves it false.
	 */
	private boolean sendCreateRequestPartA()
	{
		displayingRequest = false;

		if (!missingRequiredSimpleData("KA") && !missingRequiredSimpleData("KF"))
		{
			if (sendCommandHandleError("Zj") == 0 && isSimpleDataPresent("MA"))
			{
				if (Clib.strEqual("$(564)", getSimpleData("MA")))
				{
					displayingRequest = true;
				}
			}
		}

		return displayingRequest;
	}

	/**
	 * Follows the same pattern as part A with "Zk", also requires KE, and sets createdRequest.
	 */
	private boolean sendCreateRequestPartB()
	{
		createdRequest = false;

		if (!missingRequiredSimpleData("KA") && !missingRequiredSimpleData("KF") && !missingRequiredSimpleData("KE"))
		{
			if (sendCommandHandleError("Zk") == 0 && isSimpleDataPresent("MA"))
			{
				if (Clib.strEqual("$(648)", getSimpleData("MA")))
				{
					createdRequest = true;
				}
			}
		}

		return createdRequest;
	}
}
