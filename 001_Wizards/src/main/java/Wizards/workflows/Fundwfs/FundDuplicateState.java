/*
 * Duplicates an existing fund in two passes of button 100. After a lookup, a press while wh is "Y"
 * runs commands "fm" and then "fn" and rebuilds the tabs; a later press checks AO and calls
 * saveFund. A successful save stores AC in wa, which switches the state to modify mode:
 * updateButtons enables the modify button and disables 100, and the title names the fund. An error
 * from either command clears the dataspace and closes the state.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.print.FundPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class FundDuplicateState extends FundLookupState
{
	/**
	 * Id of the modify button, used by both updateButtons and handleUserAction.
	 */
	public final static int NEXT_STEP_ACTION_MODIFYFUND = 1;

	// constructors
	public FundDuplicateState(int action)
	{
		super(action);
	}

	// "state" methods overriding StateObject
	protected void startState()
	{
		enablePrintMenu(false);
		enablePrintToolbarButton(false);

		addButtons();
		updateButtons();
		setLookupPreferences();
		drawScreen(new FundCompositeScreen(), true);
		updateScreenTitle();
		focusSimpleDataField("k1");
	}

	// generic methods (candidates for re-factoring)
	protected void addFolders()
	{
		addTab(1, null);
		// Tab 2 is added only once AH is present; activeFolderId is inherited.
		if (!missingRequiredSimpleData("AH"))
			addTab(2, null);
		addTab(8, null);
		setTopTab(activeFolderId);
	}
	protected void addButtons()
	{
		addNextStepWithToolTip(100, "$<duplicate_this_fund_btn>", "$<duplicate_this_fund_tooltip>");
		addNextStepWithToolTip(NEXT_STEP_ACTION_MODIFYFUND, "$<modify_fund_button>", "$<modify_fund_tooltip>");
		addNextStepWithToolTip(101, "$<duplicate_another_fund_btn>", "$<duplicate_another_fund_tooltip>");
		addNextStepWithToolTip(10008, "$<nsbutton_close:u>", "$<close_tooltip>");
		// Close (10008) also acts as the dismiss button.
		setDismissButton(10008);
	}
	private void updateButtons()
	{
		// Before a save only duplicate can be pressed, and only once a fund id exists; after a
		// save only modify can.
		if (missingRequiredSimpleData("wa"))
		{
			setNextStepEditable(NEXT_STEP_ACTION_MODIFYFUND, false);
			setNextStepEditable(100, !missingFundId());
		}
		else
		{
			setNextStepEditable(NEXT_STEP_ACTION_MODIFYFUND, true);
			setNextStepEditable(100, false);
		}
	}
	protected void updateScreen()
	{
		updateButtons();
		updateScreenTitle();
	}
	private void updateScreenTitle()
	{
		if (missingFundId())						// nothing selected from the Lookup table
			setScreenTitle("$<fund_lookup>");
		else
			if (missingRequiredSimpleData("wa"))	// nothing entered on screen
				setScreenTitle(" $<entering_fund_information>");	// "Entering Fund Information"
			else																								// something entered on screen
			{
				StringBuffer buffer = new StringBuffer(" $<modifying_information_for_fund> ");		// "Modifying Information For Fund ",
				buffer.append(getSimpleData("AC"));
				setScreenTitle(buffer.toString());
			}
		drawScreenTitle();
	}
	private void processError(int error)
	{
		handleStandardError(error);
		clearDataSpace();
		refreshScreen();
		focusSimpleDataField("AC");
	}
	private boolean duplicateFund()
	{
		boolean duplicate = false;

		// The dataspace is cleared and the fund id set again before the commands, so no data from
		// an earlier fund mixes in; AO goes out as AUTO.
		clearDataSpace();
		setFundIdData();
		setSimpleData("AO", "AUTO");

		int error = sendCommand("fm");
		// A positive error from "fm" stops before "fn" is sent; the error is handled, the state
		// closes and false is returned.
		if (error > 0)
		{
			processError(error);
			close();
		}
		else
		{
			error = sendCommand("fn");
			if (error > 0)
			{
				processError(error);
				close();
			}
			else
			{
				duplicate = true;
				// After both commands succeed, AO keeps AUTO only when the auto-id property is
				// "Y"; otherwise AO is removed, so the check on the next press requires the user
				// to enter one.
				if (Clib.strEqual(getProperty("PROP_FUNDDUPLICATE_NEW_AUTOID_D"), "Y"))
					setSimpleData("AO", "AUTO");
				else
					deleteSimpleData("AO");
			}
		}
		return duplicate;
	}
	protected void removeFund()
	{
		// Sends "eV" only when a fund is chosen and no save has stored wa yet.
		if ((!missingFundId()) && (missingRequiredSimpleData("wa")))
		{
			int error = sendCommand("eV");
			if (error > 0)
				handleStandardError(error);
		}
	}

	// BasicWizard interface/super
	public void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action))
				{
					case NEXT_STEP_ACTION_MODIFYFUND:		// Modify fund
						// Modify saves the current screen entries with false, while the save on
						// button 100 passes true.
						fetchScreenData();
						saveFund(((FundCompositeScreen) currentScreen).getExtendedInfo(), false);
						break;

					case 100:													// Duplicate this fund
						super.handleUserAction(action);
						if (Clib.strEqual(getSimpleData("wh"), "Y"))
						{
							if (duplicateFund())
							{
								removeFolders();
								addFolders();
								refreshScreen();
								updateScreen();
							}
						}
						else
						{
							fetchScreenData();
							// When the auto-id property is "N", an empty AO is refused with
							// message 17932 and the cursor is put on AO.
							if (Clib.strEqual(getProperty("PROP_FUNDDUPLICATE_NEW_AUTOID_D"), "N") && missingRequiredSimpleData("AO"))
							{
								displayExceptionMessage(17932);
								refreshScreen();
								focusSimpleDataField("AO");
							}
							else
							{
								// An empty or AUTO value of AO is replaced by AC, and a typed id
								// is upper-cased; for example "ab12" becomes "AB12".
								if ((missingRequiredSimpleData("AO")) || (Clib.strEqual(getSimpleData("AO"), "AUTO")))
									setSimpleData("AO", getSimpleData("AC"));
								else
									setSimpleData("AO", getSimpleData("AO").toUpperCase());
								// wa is set only when the save succeeds, while printing is enabled
								// in either case.
								if (saveFund(((FundCompositeScreen) currentScreen).getExtendedInfo(), true))
									setSimpleData("wa", getSimpleData("AC"));
								enablePrintMenu(true);
								enablePrintToolbarButton(true);
								updateScreen();
								refreshScreen();
							}
						}
						break;
					default:
						super.handleUserAction(action);
						break;
				}
				break;
			default:
				super.handleUserAction(action);
				break;
		}
	}
	public boolean isSupported()
	{
		return true;
	}
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		// The screen entries are fetched first so the print template works from what is currently
		// on screen.
		fetchScreenData();
		return new FundPrintTemplate(6);
	}
}
