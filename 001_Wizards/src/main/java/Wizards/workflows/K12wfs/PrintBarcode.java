package Wizards.workflows.K12wfs;

import Screens.workflows.K12wfs.PrintBarcodeScreen;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * 	This class prints item and user labels from finished reports.
 *
 */
public class PrintBarcode extends BasicWizard
{
	public static final int ITEM_FOLDER	= 1;
	public static final int USER_FOLDER	= 2;
	
	public static final int PRINT_SPINE_LABEL = 1;
	public static final int PRINT_BARCODE_LABEL = 2;

	/**
	 * Kept on the wizard so it survives from the button press until the download completes. It
	 * picks the flag passed to the label program.
	 */
	private int currentAction;

	/**
	 *  Present the first screen from this wizard.
	 */
	protected StateObject wizardStart()
	{
		return new PrintBarcodeState();
	}

	class PrintBarcodeState extends ProcessK12Reports
	{
		public PrintBarcodeState()
		{
			// Starts with item reports, matching the item tab that addFolders puts on top.
			super(ITEM_LABEL);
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
					super.handleUserAction(actionObject);
					break;

				//	A next step button has been pressed.
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(actionObject))
					{
						case PRINT_SPINE_LABEL:
						case PRINT_BARCODE_LABEL:
						case 10010:
							// Stored before the download because the program is launched later,
							// when the transfer finishes.
							currentAction = getNextStepActionId(actionObject);
							downloadOutput();
							break;

						default:
							super.handleUserAction(actionObject);
							break;
					}
					break;

				//	The folder has changed.
				case ActionObject.ACTION_FOLDER:
					switch (getFolderActionId(actionObject))
					{
						case ITEM_FOLDER:
							// type is changed so that Remove in the base handler filters by the
							// tab now shown.
							type = ITEM_LABEL;
							getItemBarcodeList();
							break;

						case USER_FOLDER:
							type = USER_LABEL;
							getUserBarcodeList();
							break;

						default:
							break;
					}

					// Buttons are rechecked for the tab now on top after its list is loaded,
					// before the folder is redrawn.
					checkButtons();

					changeFolder(getFolderActionId(actionObject));
					break;

				//  Handle the various file transfer actions.
				case ActionObject.ACTION_FILE_TRANSFER:
					super.handleUserAction(actionObject);
					break;

				default:
					// Other action types are ignored here rather than passed to the base handler.
					break;
			}
		}

		protected void checkButtons()
		{
			// With an empty list, every action except Close is disabled and Close becomes the
			// default.
			if (getListSize("lB") == 0)
			{
				setNextStepEditable(10010,false);
				setNextStepEditable(PRINT_SPINE_LABEL,false);
				setNextStepEditable(PRINT_BARCODE_LABEL,false);
				setNextStepEditable(10007,false);

				setDefaultButton(10009);
			}
			else
			{
				// The user tab allows only plain print; the item tab allows spine and barcode
				// labels.
				if (isTopTab(USER_FOLDER))
				{
					setNextStepEditable(10010,true);
					setNextStepEditable(PRINT_SPINE_LABEL,false);
					setNextStepEditable(PRINT_BARCODE_LABEL,false);

					setDefaultButton(10010);
				}
				else
				{
					setNextStepEditable(10010,false);
					setNextStepEditable(PRINT_SPINE_LABEL,true);
					setNextStepEditable(PRINT_BARCODE_LABEL,true);

					setDefaultButton(PRINT_SPINE_LABEL);
				}

				setNextStepEditable(10007,true);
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

			addFolders();
			addButtons();

			getItemBarcodeList();
			checkButtons();

			drawScreen(new PrintBarcodeScreen(), true);
		}

		/**
		 *  Lays out the screen and assigns all of the buttons present to the screen.
		 *
		 */
		private void addButtons()
		{
			addNextStep(10010,"$<nsbutton_print:u>");
			addNextStep(PRINT_SPINE_LABEL,"$<P917:c>");
			addNextStep(PRINT_BARCODE_LABEL,"$<print_barcode_label:c>");
			addNextStep(10007, "$<nsbutton_remove:u>");
			addNextStep(10009, "$<nsbutton_close:u>");

			setDismissButton(10009);
		}


		private void addFolders()
		{
			// User is added first, but the item tab is put on top to match the constructor's
			// ITEM_LABEL.
			addFolder(USER_FOLDER, "$<user:u>");
			addFolder(ITEM_FOLDER, "$<item:u>");

			setTopTab(ITEM_FOLDER);
		}

		protected int getUserBarcodeList()
		{
			return getReports(USER_LABEL);
		}

		protected int getItemBarcodeList()
		{
			return getReports(ITEM_LABEL);
		}

		/**
		 *  This method remaps the window and performs any actions needed
		 *  before the screen is drawn to the user.
		 *
		 */
		public void remapWindow()
		{
			if (Clib.strEqual(getSimpleData("q3"),"n"))
			{
				setSimpleData("os","a");
				clearSimpleData("oP");
			}

			// The list is reloaded for whichever tab is on top, so a remap reflects removals or
			// new reports.
			if (isTopTab(USER_FOLDER))
			{
				getUserBarcodeList();
			}
			else
			{
				getItemBarcodeList();
			}

			checkButtons();

			super.remapWindow();
		}

		/**
		 * 	Launch Print Application.
		 *
		 */
		protected void launchPrintApplication()
		{
			String exec;
			String [] cmds = new String [3];

			exec = getProperty("PROP_REPORT_PRINT_LABEL_EXEC");

			if (Clib.strLength(exec) > 0)
			{
				cmds[0] = exec;
				// Spine gives "-s", barcode "-m" and print (10010) "-p". These three are the only
				// values handleUserAction stores.
				switch (currentAction)
				{
					case PRINT_SPINE_LABEL:
						cmds[1] = "-s";
						break;
					case PRINT_BARCODE_LABEL:
						cmds[1] = "-m";
						break;
					case 10010:
						cmds[1] = "-p";
						break;
					default:
						break;
				}
				// Wf holds the local path set by downloadFinishedReport, so the downloaded file is
				// the last argument.
				cmds[2] = getSimpleData("Wf");
				ShellLib.executeCommand(cmds);
			}
		}

		/**
		 *	Returns the path of the file in the station's temp directory.
		 *
		 */
		protected String getLocalFile(String file)
		{
			// For example, "view.txt" becomes the station temp directory plus "/view.txt".
			return StationPreference.getTempFullPath() + "/" +file;
		}
	}
}
