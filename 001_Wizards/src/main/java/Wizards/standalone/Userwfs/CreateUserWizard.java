/*
 * Runs an offline workflow that creates one user per OK press and then restarts for the next user.
 * A single state draws three folders and checks the entered fields in a fixed order. It then sends
 * the create command and saves the entry lists LV, Lk, Ll and LC one after another. Only when
 * every save counts as successful does it confirm, clear the fields and list entries, and start
 * over. Cancel instead removes those lists and closes the wizard.
 */
package Wizards.standalone.Userwfs;

import Screens.standalone.Userwfs.CreateUser;

import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDate;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class CreateUserWizard extends BasicWizard
{
	protected int user_action_id;

	public CreateUserWizard()
	{
		super();
		runOffLineMode(true);
	}

	public StateObject wizardStart()
	{
		return new CreateUserWizardStart();
	}

	/**
	 * Holds the whole create screen; the folder constants are the ids given to addFolder,
	 * setTopTab and changeFolder, so error paths can jump back to the folder that holds the bad
	 * field.
	 */
	public class CreateUserWizardStart extends StateObject
	{
		public static final int FOLDER_BASIC    = 1;
		public static final int FOLDER_ADDRESS  = 2;
		public static final int FOLDER_EXTENDED = 3;

		/**
		 * Registers 10003 as OK and 10008 as Cancel, and sets 10008 as the dismiss button as well,
		 * then draws the screen and places the cursor in UO.
		 */
		protected void startState()
		{
			addFolders();

			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");

			setDismissButton(10008);

			drawScreen(new CreateUser(), true);
			focusSimpleDataField("UO");
		}

		/**
		 * FOLDER_BASIC is made the top tab, so the form always opens on the first folder.
		 */
		protected void addFolders()
		{
			addFolder(FOLDER_BASIC, "$<P1214:u>");
			addFolder(FOLDER_ADDRESS, "$<user_addr:u>");
			addFolder(FOLDER_EXTENDED, "$<FORM_desc_userx:u>");
			setTopTab(FOLDER_BASIC);
		}

		/**
		 * Folder clicks only switch folders; buttons 10003 and 10008 are handled, and any other
		 * action type or next-step id does nothing.
		 */
		protected void handleUserAction(ActionObject action)
		{
			// validData starts true and each failed check sets it false; the language check and
			// the save step both test it.
			boolean validData = true;

			DataTypeDate dataValidate = new DataTypeDate();

			switch(getActionType(action))
			{
				case ActionObject.ACTION_FOLDER : // Folder action
					changeFolder(getFolderActionId(action));
					break;

				case ActionObject.ACTION_NEXT_STEP_BUTTON : // Next step action
					switch(getNextStepActionId(action))
					{
						case 10003 : // OK
							// Screen values are fetched first, so the missingRequiredSimpleData
							// and getSimpleData calls below see what the user typed.
							fetchScreenData();

							// The checks stop at the first failure, so at most one error is shown per
							// OK.
							if(missingRequiredSimpleData("UO"))
							{
								validData = false;
								displayErrorMessage("$<userID:u1> $(22)");
								changeFolder(FOLDER_BASIC);
								focusSimpleDataField("UO");
								refreshScreen();
							}
							else if (!missingRequiredSimpleData("UZ") && !dataValidate.validateData(getSimpleData("UZ")))
							{
								// Reached only when UZ holds a value and DataTypeDate rejects it;
								// an empty UZ skips the date check entirely.
								validData = false;
								displayErrorMessage("$<invalid_date>");
								focusSimpleDataField("UZ");
							}
							else if (Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y"))
							{
								//	Barcode validation enabled
								BarcodeEntry bcEntry = null;
								// Both switches are needed: the workflow property must equal "Y"
								// and _CFG_BARCODE_VALIDATION must be configured as "2"; otherwise
								// bcEntry stays null and the value passes.
								if (ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2"))
								{
									//	Validate barcode
									bcEntry = BarcodeValidation.getInstance().verifyBarcode(getSimpleData("UO"), BarcodeType.PATRON);
								}

								// A null entry counts as valid; for an invalid one the message is
								// the UO value followed by the message number the validator
								// returned.
								if (bcEntry != null && !bcEntry.isValid())
								{
									validData = false;
									displayErrorMessage(getSimpleData("UO") + " $(" + bcEntry.getMessageNumber() + ")");
									changeFolder(FOLDER_BASIC);
									focusSimpleDataField("UO");
									refreshScreen();
								}
							}
							// Ib sits outside the else-if chain, so it tests validData itself to
							// stay silent after an earlier failure.
							if(validData && missingRequiredSimpleData("Ib"))
							{
								validData = false;
								displayErrorMessage("$<language:u1> $(22)");
								changeFolder(FOLDER_BASIC);
								focusSimpleDataField("Ib");
								refreshScreen();
							}

							if(validData)
							{
								// An empty Uk is deleted, so it is absent from the data space when
								// Jy is sent.
								if(missingRequiredSimpleData("Uk"))
								{
									deleteSimpleData("Uk");
								}

								setSimpleData("OM", "");

								sendCommand("Jy");

								// Handle errors for the address lists and the extended info.
								setSimpleData("da", "LV");
								// Each save status passes through handleVedEntryListError before
								// being compared with 0. The handler call stands left of &&, so
								// all four lists are saved and reported even after one fails; for
								// example, LV returning 5 still lets Lk, Ll and LC save, but
								// listsSaved ends up false.
								boolean listsSaved = handleVedEntryListError("LV", saveVedEntryList("LV", "Iy", true)) == 0;
								setSimpleData("da", "Lk");
								listsSaved = handleVedEntryListError("Lk", saveVedEntryList("Lk", "Iy", true)) == 0 && listsSaved;
								setSimpleData("da", "Ll");
								listsSaved = handleVedEntryListError("Ll", saveVedEntryList("Ll", "Iy", true)) == 0 && listsSaved;
								setSimpleData("da", "LC");
								// LC's save status goes through the same error handler as the three
								// address lists.
								listsSaved = handleVedEntryListError("LC", saveVedEntryList("LC", "Iy", true)) == 0 && listsSaved;
								// On any failed save, break leaves the OK case without confirming
								// or clearing, so the entered data stays on screen for correction.
								if(!listsSaved)
								{
									break;
								}

								displayMessage("Confirmation", "$<user_created:u>: "+getSimpleData("UO"));

								setSimpleData("Uk", getSimpleData("Uk"));

								// Fields and list entries are cleared before startOver, so the
								// restarted form does not carry the previous user's values.
								clearSimpleData("UA");
								clearSimpleData("UO");
								clearSimpleData("UR");
								clearSimpleData("UN");
								clearSimpleData("UZ");
								clearSimpleData("Uk");
								clearSimpleData("Ib");

								clearOldData();
								startOver();
							}
							break;

						case 10008 : // Cancel
							// Remove the address and extended info lists before closing
							removeLists();
							close();
							break;
					}
					break;
			}
		}

		// Clears the address and extended info list entries
		private void clearOldData()
		{
			// Clear the member data
			clearAddresses();
			clearExtendedInfo();
		}

		/**
		 * Clears the entries only when LC exists; an absent list is skipped.
		 */
		private void clearExtendedInfo()
		{
			// Clear extended info list.
			if(isListPresent("LC"))
			{
				clearListEntries("LC");
			}
		}

		/**
		 * Each of LV, Lk and Ll is checked on its own, so any of them can be absent.
		 */
		private void clearAddresses()
		{
			if(isListPresent("LV"))
			{
				clearListEntries("LV");
			}

			if(isListPresent("Lk"))
			{
				clearListEntries("Lk");
			}

			if(isListPresent("Ll"))
			{
				clearListEntries("Ll");
			}
		}

		/**
		 * Passes -1 as the entry number, so the handler finds the failing entry itself through
		 * getErrorEntry.
		 */
		private int handleVedEntryListError(String listId, int statusCode)
		{
			return handleVedEntryListError(listId, -1, statusCode);
		}

		/**
		 * Returns 0 for status 0 or 16072; any other code is reported and returned unchanged. On
		 * failure it moves to FOLDER_EXTENDED for LC or FOLDER_ADDRESS for the other lists, shows
		 * the MA text if present or else the exception message, and focuses NE in the failing
		 * entry. Example: LV with status 7 and getErrorEntry giving 2 opens the address folder and
		 * focuses NE of entry 2.
		 */
		private int handleVedEntryListError(String listId, int entryNumber, int statusCode)
		{
			switch(statusCode)
			{
				case 0:
					break;

				case 16072: // Error 16072
					statusCode = 0;
					break;

				default:
					if(Clib.strEqual(listId, "LC") && getTopTab() != FOLDER_EXTENDED)
					{
						setTopTab(FOLDER_EXTENDED);
					}
					else if(!Clib.strEqual(listId, "LC") && getTopTab() != FOLDER_ADDRESS)
					{
						setTopTab(FOLDER_ADDRESS);
					}

					// MA, when present, takes precedence over the generic message for the status
					// code.
					if(isSimpleDataPresent("MA"))
					{
						displayErrorMessage(getSimpleData("MA"));
					}
					else
					{
						displayExceptionMessage(statusCode);
					}
					refreshScreen();

					// Get the entry number
					if(entryNumber == -1)
					{
						entryNumber = getErrorEntry();
					}

					// Set focus to the entry data
					if(entryNumber >= 0)
					{
						focusEntryDataField(getListEntry(listId, entryNumber), "NE");
					}
					break;
			}
			return statusCode;
		}

		/**
		 * Use this function with caution as it does not check for open
		 * folders, etc. and simply clears the list it is given.
		 * @param listName the list whose entries are cleared
		 */
		private void clearListEntries(String listName)
		{
			// Visits indexes 0 to size minus 1 and empties NE in each non-null entry; the entries
			// stay in the list. A size of 0 does nothing.
			DataList listEntry = null;
			int listEntries = getListSize(listName);

			for(int i = 0; i < listEntries; i++)
			{
			    listEntry = getListEntry(listName, i);
			    if(listEntry != null)
			    {
			    	clearEntryData(listEntry, "NE");
			    }
			}
		}


		/**
		 * Used on Cancel; unlike clearOldData it deletes the LV, Lk, Ll and LC lists rather than
		 * emptying them.
		 */
		private void removeLists()
		{
			// Remove the member data
			removeAddresses();
			removeExtendedInfo();
		}

		private void removeExtendedInfo()
		{
			// Remove extended info list.
			if(isListPresent("LC"))
			{
				removeList("LC");
			}
		}

		private void removeAddresses()
		{
			// Remove address lists.
			if(isListPresent("LV"))
			{
				removeList("LV");
			}

			if(isListPresent("Lk"))
			{
				removeList("Lk");
			}

			if(isListPresent("Ll"))
			{
				removeList("Ll");
			}
		}
	}
}
