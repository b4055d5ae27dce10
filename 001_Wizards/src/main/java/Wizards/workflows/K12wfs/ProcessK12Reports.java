package Wizards.workflows.K12wfs;

import Wizards.workflows.Reportwfs.ReportFilter;

import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

/**
 * 	Base state that lists, downloads and processes finished K-12 reports of one type.
 */
public abstract class ProcessK12Reports extends StateObject
{
	public static final int FILTER_HELPER = 1;

	public static final int ITEM_LABEL = 1;
	public static final int USER_LABEL = 2;
	public static final int MARC_MAGICIAN = 3;

	/**
	 * Passed to RemoveK12Reports so removal filters on the same type. PrintBarcode changes it when
	 * the tab changes.
	 */
	protected int	type;

	protected abstract void checkButtons();

	/**
	 * Called only when a download completes, never straight after the request.
	 */
	protected abstract void launchPrintApplication();

	/**
	 * Decides where a downloaded report is written locally.
	 */
	protected abstract String getLocalFile(String file);

	public ProcessK12Reports(int thisType)
	{
		type = thisType;
	}

	/**
	 *  This routine should handle all user actions from buttons, helpers,
	 *  and other page elements.
	 *
	 * @param  actionObject  Action passed from user to wizard.
	 */
	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
			//	The selected helper has returned.
			case ActionObject.ACTION_ACTION_HELPER:
				switch (getHelperActionId(actionObject))
				{
					case FILTER_HELPER:
						startActionHelper(
						new ReportFilter(
							"Wizards.workflows.Gadgets.SelectPolicies_PrintlistRUSR",
							"$<P246:u1>",
							3));
						break;

					default:
						break;
				}
				break;

			//	A next step button has been pressed.
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObject))
				{
					case 10007:
						// The selected index is only meaningful against the same type-filtered
						// list, hence the current type is passed along.
						call(new RemoveK12Reports(getSelectedIndex("lB"),type));
						break;

					case 10009:
						close();
						break;

					default:
						break;
				}
				break;

			//  Handle the various file transfer actions.
			case ActionObject.ACTION_FILE_TRANSFER:
				switch (getFileTransferActionId(actionObject))
				{
					//  The download has finished.
					case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
						// Launching waits for the transfer-complete event, so the program sees the
						// finished file.
						launchPrintApplication();
						// Cleared so the next selection starts without the previous report's
						// values.
						clearSimpleData("oa");
						clearSimpleData("oc");
						break;

					default:
						break;
				}
				break;

			default:
				break;
		}
	}

	/**
	 * 	Get a list of reports that can be downloaded.
	 * @param	theType The report type to keep in the list.
	 * @return	Success (or not).
	 */
	protected int getReports(int theType)
	{
		int rtn;

		//	clear the previous oa
			clearSimpleData("oa");

		//  Fetch the report list and keep only entries of the requested type.
		if ((rtn = sendCommand("gi")) == 0)
		{
			// i advances only when an entry is kept, because removal shifts later entries down.
			// For example, kf 1,3,1 with theType 3 removes index 0, keeps the new index 0 and
			// removes the new index 1, leaving just the 3.
			for (int i=0;i<getListSize("lB");)
			{
				if (Ulib.atoi(getEntryData(getListEntry("lB",i), "kf")) != theType)
				{
					removeEntry("lB",i);
				}
				else
				{
					i++;
				}
			}
		}
		// Returns the "gi" status; on failure the list is not filtered.
		return rtn;
	}

	/**
	 * 	Download the selected report.
	 * @param	theAction The action to perform.
	 * @param	theFile The name of the local file to download into.
	 * @return	Success (or not).
	 */
	protected int downloadFinishedReport(String theAction, String theFile)
	{
		int rtn;

		setSimpleData("kc", "N");
		setSimpleData("kd", "Y");
		setSimpleData("o0", "N");
		setSimpleData("o1", theAction);

		// "gj" must succeed before any transfer. The return value is the "gj" status, not the
		// download's.
		if ((rtn = sendCommand("gj")) == 0)
		{
			setSimpleData("Wf", getLocalFile(theFile));
			clearSimpleData("Wx");
			setSimpleData("Wl", "Y");
			setSimpleData("Ww", "1");
			setSimpleData("Wh", "rpttemp");
			// The server file name comes from oU after "gj"; theFile only names the local copy.
			setSimpleData("WN", getSimpleData("oU"));
			fileDownload();
		}
		else
		{
			displayErrorMessage(getSimpleData("MA"));
		}

		return rtn;
	}

	/**
	 *  Download the selected entry for output.
	 */
	protected void downloadOutput()
	{
		// With no selection, only the message is shown and no download starts.
		if (getSelected("lB") != null)
		{
			setSimpleData("oa", getEntryData(getSelected("lB"), "oa"));
			downloadFinishedReport("view", "view.txt");
		}
		else
		{
			displayExceptionMessage(16741);
		}
	}
}
