/*
 * Runs the remove-accountability workflow on top of AccountabilityState. It supplies this
 * workflow's property keys, buttons and search preferences, looks the record up with command "Fp",
 * and deletes it with "Fq" when Remove is pressed. A lookup code of 489 opens the
 * TitleClassifiedState dialog, which can put a chosen classification into field "g2" before the
 * lookup is sent again. The inherited flags foundAccountability and deletedAccountability decide
 * which buttons setEditableButtons enables.
 */
package Wizards.workflows.Accountabilitywfs;

import Screens.workflows.Accountabilitywfs.AccountabilityCompositeScreen;
import Screens.workflows.Circwfs.BasicItemBlock;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class DeleteAccountabilityState extends AccountabilityState
{

	public DeleteAccountabilityState()
	{
		super();
		// Points the base class at this workflow's own keys for the helper and folder settings.
		addBibHelperProperty	= "PROP_ACNT_DELETE_BIBDESC_H";
		addItemHelperProperty	= "PROP_ACNT_DELETE_ITEM_H";
		accessRestrictionsfolderProperty = "PROP_ACNT_DELETE_ACCESS_FT";
		needToKnowfolderProperty = "PROP_ACNT_DELETE_NEED_TO_KNOW_FT";
	}


	protected void drawAccountabilityScreen()
	{
		drawScreen(new AccountabilityCompositeScreen(), true);
	}

	protected void addButtons()
	{
		removeNextStepButtons();
		addNextStep(10007,	"$<nsbutton_remove:u>");
		addNextStep(4,		"$<return_to_lookup_btn>");
		addNextStep(3,		"$<new_lookup_button>");
		addNextStep(10009,	"$<nsbutton_close:u>");
	}

	/**
	 * Lookup navigation and Close are always enabled. Remove (10007) is enabled only when a record
	 * was found and is not yet marked deleted, so Remove cannot be pressed twice for the same
	 * record. Close is the dismiss button, and it also becomes the default button once a record is
	 * found.
	 */
	protected void setEditableButtons()
	{
		setNextStepEditable(4,		true);
		setNextStepEditable(3,		true);
		setNextStepEditable(10009,	true);

		if (foundAccountability)
		{
			if (deletedAccountability)
				setNextStepEditable(10007, false);
			else setNextStepEditable(10007, true);
			setDefaultButton(10009);
		}
		else setNextStepEditable(10007, false);


		setDismissButton(10009);
	}


	protected void onRemove()
	{
		// The flag is cleared first so a failed Remove does not keep the flag set by an earlier
		// success.
		deletedAccountability = false;

		int code = sendCommandHandleError("Fq");

		if (code == 0)
		{
			// Success needs both a zero return from "Fq" and a message "MA" equal to the text
			// "$(488)". Only then is the message shown and the flow sent back to item search.
			if (isSimpleDataPresent("MA") && Clib.strEqual("$(488)", getSimpleData("MA")))
			{
				deletedAccountability = true;
				displayMessage(screenTitle, getSimpleData("MA"));
				backToItemSearch(false);
			}
		}
}

	//
	//	A classified item needs its classification negotiated before deleting.
	//
	protected boolean findAccountability()
	{
		// Uses sendCommand rather than sendCommandHandleError so that code 489 can be caught here.
		// Other positive codes go to handleStandardError. A negative code matches no branch, so
		// the record stays not found and no message is shown here.
		foundAccountability = false;
		int code = sendCommand("Fp");

		if (code == 0)
		{
			foundAccountability = true;
		}
		else if (code == 489)
		{
			// For code 489, the result depends on the classification dialog and on the second
			// lookup.
			foundAccountability = titleClassified();
		}
		else if (code > 0)
		{
			handleStandardError(code);
		}
		return foundAccountability;
	}

	/**
	 * Opens the dialog as a child and, unless it was cancelled, sends "Fp" again. The method
	 * returns true only when that second lookup returns zero.
	 */
	private boolean titleClassified()
	{
		boolean findAcnt = false;
		TitleClassifiedState dlg = new TitleClassifiedState();
		startChildDialog(dlg, false);
		if (dlg != null && !dlg.isCancelled())
		{
			findAcnt = (0 == sendCommandHandleError("Fp"));
		}
		return findAcnt;
	}

	protected void handleButtons(ActionObject actionObject)
	{
		switch (getScreenButtonActionId(actionObject))
		{
			case 10007: //Remove
				fetchScreenData();
				onRemove();
				break;

			default:
				super.handleButtons(actionObject);
				break;
		}
	}

	/**
	 * Dialog shown when the lookup reports a classified item. When the
	 * "PROP_ACNT_DELETE_RESET_CLASSIFICATION_FT" setting is "Y", the user picks a classification
	 * in field "wz", and Reset copies it into "g2". Otherwise a single OK button closes the
	 * dialog, and it counts as cancelled.
	 */
	private class TitleClassifiedState extends StateObject
	{
		private class TitleClassifiedScreen extends BasicScreen
		{
			String errorMessage = "";

			protected void drawScreen()
			{
				addScreenBlock(createScreenBlock(new BasicItemBlock(true, false)));

				newline();

				GroupBoxUnit grp = createGroupBox(null, GROUPBOX_STYLE_NONE);
				addGroupBox(grp);

				// A label of spaces leaves a blank row above the "MA" message.
				addLabelField(createLabelFieldInGroupBox(grp, "         "));
				newlineToGroupBox(grp);
				LabelFieldUnit label = createLabelFieldInGroupBox(grp, getSimpleData("MA"));
				label.setGridSize(2,1);
				addLabelField(label);

				// The selector for "wz" appears only under the same "Y" setting that startState
				// and the Reset button check, so the field exists whenever it is validated.
				if (Clib.strEqual(getProperty("PROP_ACNT_DELETE_RESET_CLASSIFICATION_FT"), "Y"))
				{
					newlineToGroupBox(grp);

					NotClassifiedVerifyList list = new NotClassifiedVerifyList();
					VerifyFieldUnit verifyfld = new VerifyFieldUnit(stack, list, 10);
					addLabeledComponentToGroupBox(grp, "$<reset_classification_to>", LEFT, null, "wz", verifyfld);
				}
			}
		}

		private boolean cancelled = false;
		private final int NEXT_STEP_ACTION_OK_CLOSE = 1;

		public TitleClassifiedState()
		{
		}

		public void startState()
		{
			if (Clib.strEqual(getProperty("PROP_ACNT_DELETE_RESET_CLASSIFICATION_FT"), "Y"))
			{
				// The choice is prefilled with the stored default classification before the screen
				// is drawn.
				setSimpleData("wz", getProperty("PROP_ACNT_DELETE_CLASSIFICATION_FT"));
				addNextStep(10003, "$<reset:u>");
				addNextStep(10009, "$<nsbutton_cancel:u>");
			}
			else addNextStep(10003, "$<nsbutton_ok:u>");
			setScreenTitle(" $<title_item_classified>");
			drawScreen(new TitleClassifiedScreen(), true);

			focusSimpleDataField("wz");
		}

		public boolean isCancelled()
		{
			return cancelled;
		}

		/**
		 * Field "wz" must be filled in. When it is empty, an error is shown, the screen is
		 * redrawn, focus returns to the field, and the dialog stays open.
		 */
		private boolean validData()
		{
			boolean isValid = true;

			//	the new classification is mandatory
			if (missingRequiredSimpleData("wz"))
			{
				isValid = false;
				displayErrorMessage("$(17986)");
				refreshScreen();
				focusSimpleDataField("wz");
			}

			return isValid;
		}

		protected void handleUserAction(ActionObject actionObject)
		{
			switch (getActionType(actionObject))
			{
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
				{
					int buttonEvent = getScreenButtonActionId(actionObject);

					switch (buttonEvent)
					{
						case 10003: //Reset
						{
							// The setting is checked again because button 10003 is labelled Reset
							// or OK depending on it. As OK it closes the dialog as cancelled, so
							// titleClassified sends no second lookup.
							if (Clib.strEqual(getProperty("PROP_ACNT_DELETE_RESET_CLASSIFICATION_FT"), "Y"))
							{
								fetchScreenData();
								if (validData())
								{
									// cancelled stays false here, so titleClassified sends "Fp"
									// again with the classification now in "g2".
									setSimpleData("g2", getSimpleData("wz"));
									close();
								}
							}
							else
							{
								cancelled = true;
								close();
							}
							break;
						}

						// This button is added only when the reset setting is "Y".
						case 10009: //Cancel
						{
							cancelled = true;
							close();
							break;
						}
					}
					break;
				}
			}
		}

	}

	protected AccountabilityState.SearchPreferences getSearchPreferences()
	{
		// The lookup settings come from the same three delete-workflow keys that
		// DeleteAccountabilityProperty edits.
		return new AccountabilityState.SearchPreferences(getProperty("PROP_ACNT_DELETE_LKUP_RBD"),
				getProperty("PROP_ACNT_DELETE_LKUPTYPE_D"), getProperty("PROP_ACNT_DELETE_LIBR_D"));
	}

	protected AccountabilityState.ButtonInfo getButtonInfo()
	{
		return new AccountabilityState.ButtonInfo("$<nsbutton_remove:u>", "$<remove_accountability_cmd_flyby>", "$<delete_accountability_mnm>");
	}

}
