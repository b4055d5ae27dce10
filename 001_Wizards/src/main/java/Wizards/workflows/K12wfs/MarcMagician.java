package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.MarcMagicianScreen;

import com.velsanix.platform.api.GetProfileString;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

/**
 * 	This class downloads finished MARC reports and hands them to the
 *	MARC Magician application.
 */
public class MarcMagician extends BasicWizard
{
	public static final int APPT_LAUNCH = 1;

	/**
	 * Tracks which of the two downloads has just finished: false while the .ini is in flight, true
	 * once the .mrc has been requested.
	 */
	private boolean downloadINI = false;

	/**
	 * Set on each Launch press and prepended by getLocalFile, so it is null until Launch has been
	 * pressed once.
	 */
	private String marcMagicianPath = null;

	/**
	 *  Present the first screen from this wizard.
	 */
	protected StateObject wizardStart()
	{
		return new MarcMagicianState();
	}

	class MarcMagicianState extends ProcessK12Reports
	{
		public MarcMagicianState()
		{
			super(MARC_MAGICIAN);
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
				//	A next step button has been pressed.
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(actionObject))
					{
						case APPT_LAUNCH:
							// Reset so the first completed transfer after this press is taken as
							// the .ini download.
							downloadINI=false;
							GetProfileString getProfileString = new GetProfileString();
							// Both files land in the profile's data directory plus "/Acc2MM/".
							marcMagicianPath = getProfileString.get("MARCMagician.ini","Accent","data")+"/Acc2MM/";
							downloadOutput();
							break;

						default:
							super.handleUserAction(actionObject);
							break;
					}
					break;

				//  Handle the various file transfer actions.
				case ActionObject.ACTION_FILE_TRANSFER:
					switch (getFileTransferActionId(actionObject))
					{
						//  The download has finished: fetch the .mrc file after the .ini, then launch.
						case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD:
							// Two completions per launch: the first (.ini) requests the .mrc and
							// the second starts the application. The application never runs on the
							// .ini alone.
							if (!downloadINI)
							{
								downloadFinishedReport("view",getSimpleData("oa") + ".mrc");
								downloadINI = true;
							}
							else
							{
								launchPrintApplication();
								// oa is cleared only after the second download, because the .mrc
								// file name is built from it.
								clearSimpleData("oa");
								clearSimpleData("oc");
							}
							break;

						default:
							break;
					}
					break;

				default:
					super.handleUserAction(actionObject);
					break;
			}
		}

		/**
		 *  This method remaps the window and performs any actions needed
		 *  before the screen is drawn to the user.
		 *
		 */
		protected void startState()
		{
			addActionHelper(FILTER_HELPER, "1filter", "$<filter:u>");

			addButtons();

			getReports(MARC_MAGICIAN);

			checkButtons();

			drawScreen(new MarcMagicianScreen(), true);
		}

		/**
		 *  Lays out the screen and assigns all of the buttons present to the screen.
		 *
		 */
		private void addButtons()
		{
			addNextStep(APPT_LAUNCH, "$<launch:u>");
			addNextStep(10007, "$<nsbutton_remove:u>");
			addNextStep(10009, "$<nsbutton_close:u>");

			setDefaultButton(APPT_LAUNCH);
			setDismissButton(10009);
		}

		/**
		 *  Buttons keep their state in this wizard.
		 *
		 */
		protected void checkButtons()
		{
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
				downloadFinishedReport("view", getSimpleData("oa") + ".ini");
			}
			else
			{
				displayExceptionMessage(16741);
			}
		}

		/**
		 * 	Download the selected report into the MARC Magician directory.
		 *
		 * @param	theAction The report action (not used here).
		 * @param	theFile The name of the file to download.
		 * @return	Success (or not).
		 */
		protected int downloadFinishedReport(String theAction, String theFile)
		{
			int rtn;

			// Unlike the base version, no "gj" command is sent. The file is fetched directly by
			// theFile, with Ww "0" and Wh "rptprint", and fileDownload's result is returned.
			setSimpleData("Wf", getLocalFile(theFile));
			clearSimpleData("Wx");
			setSimpleData("Wl", "Y");
			setSimpleData("Ww", "0");
			setSimpleData("Wh", "rptprint");
			setSimpleData("WN", theFile);
			rtn = fileDownload();

			return rtn;
		}

		/**
		 * 	Launch Print Application.
		 *
		 */
		protected void launchPrintApplication()
		{
			String exec;
			String [] cmds = new String [1];

			exec = getProperty("PROP_REPORT_MARC_MAGICIAN_EXEC");

			// An empty or unset executable property means nothing is launched and no message is
			// shown.
			if (Clib.strLength(exec) > 0)
			{
				cmds[0] = exec;
				ShellLib.executeCommand(cmds);
			}
		}

		/**
		 *	Returns the path of the file in the MARC Magician directory.
		 *
		 */
		protected String getLocalFile(String file)
		{
			return marcMagicianPath + file;
		}
	}
}
