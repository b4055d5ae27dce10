package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.LoadPropertyScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

public class LoadProperty extends BasicWizard
{

	/**
	 * Next-step id of the Load button, kept apart from the 10009 close id.
	 */
	public static final int NEXT_STEP_ACTION_LOAD = 1;
	public static final String LOAD = "$<load:u>";

	/**
	 * @see Wizard
	 * 
	 */
	protected StateObject wizardStart()
	{
		return new LoadPropertyState();
	}

	class LoadPropertyState extends CommonPropertyState
	{

		protected void startState()
		{
			// q0 starts empty, and its value names the property file to download.
			clearSimpleData("q0");
			addNextStep(NEXT_STEP_ACTION_LOAD, LOAD);
			addNextStep(10009, "$<nsbutton_close:u>");
			setDefaultButton(NEXT_STEP_ACTION_LOAD);
			setDismissButton(10009);
			drawScreen(new LoadPropertyScreen(), true);
		}

		protected void handleUserAction(ActionObject actionObject)
		{
			switch (getActionType(actionObject))
			{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				handleNextStepButtons(actionObject);
				break;
			case ActionObject.ACTION_FILE_TRANSFER:
				handleFileTransfer(actionObject);
				break;
			default:
				break;
			}
		}

		protected void handleNextStepButtons(ActionObject actionObject)
		{
			switch (getNextStepActionId(actionObject))
			{
			case NEXT_STEP_ACTION_LOAD:
				// Load stays disabled until a file download arrives, which is the only
				// place it is enabled again.
				setNextStepEditable(NEXT_STEP_ACTION_LOAD, false);
				fetchScreenData();
				downloadProperties();
				break;
			case 10009:
				close();
				break;
			default:
				break;
			}
		}

		protected void handleFileTransfer(ActionObject actionObject)
		{
			String msg = "";
			switch (getFileTransferActionId(actionObject))
			{
			// A download is the only transfer result handled here. Properties are loaded from the
			// downloaded file and Load is enabled again.
			case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
				msg = "$<load_properties:c>";
				displayMessage(msg, "$(16362)");
				loadProperties();
				setNextStepEditable(NEXT_STEP_ACTION_LOAD, true);
				break;
			default:
				break;
			}
		}

	}
}
