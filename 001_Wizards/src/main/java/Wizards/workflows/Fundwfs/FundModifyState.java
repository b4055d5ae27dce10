package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.print.FundPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify state: the first press of button 100 loads the fund, and later presses save edits to
 * simple data. A changed budget (AA) also gets an audit record.
 */
public class FundModifyState extends FundLookupState
{

	// temporary storage for budget field so we know what the original budget
	// value was
	private String budget = "";

	/**
	 * Constructor.
	 * 
	 * @param action
	 *            the currently active action
	 */
	public FundModifyState(int action)
	{
		super(action);
	}

	/**
	 * Prepares data and screen for display.
	 */
	protected void startState()
	{
		// Printing stays off until a fund loads; a successful load in next-step 100 turns it back
		// on.
		enablePrintMenu(false);
		enablePrintToolbarButton(false);

		addButtons();
		addHelpers();
		setLookupPreferences();
		updateScreenTitle();

		FundCompositeScreen screen = new FundCompositeScreen();
		drawScreen(screen, true);
		focusSimpleDataField("k1");
	}

	/**
	 * Adds the selected folders to the folder deck.
	 */
	protected void addFolders()
	{
		addTab(1, null);
		// cycles tab missing if fund is for master only
		if (!missingRequiredSimpleData("AH"))
		{
			addTab(2, null);
		}

		// include the user defined data for all individual fund records
		addTab(8, null);

		// The cycles tab may be left out, so the top tab is set only after every tab is added.
		setTopTab(activeFolderId);

	}

	/**
	 * Adds the helpers to the active deck.
	 */
	protected void addHelpers()
	{
		addActionHelper(2, "0fnddsp",
				"$<fund_all_wfs1_balloon>");
		addActionHelper(4, "0fndcycadd",
				"$<fund_add_fund_cycle>");

		updateHelpers();
	}

	/**
	 * Updates the status of the Helpers on all screens.
	 */
	protected void updateHelpers()
	{
		// Both helpers open child states on the loaded fund, so they stay disabled until a fund ID
		// is present.
		setHelperEditable(2, !missingFundId());
		setHelperEditable(4, !missingFundId());
	}

	/**
	 * Adds various buttons to active deck.
	 */
	protected void addButtons()
	{
		addNextStepWithToolTip(100,
				"$<modify_this_fund_button>",
				"$<modify_selected_fund_tooltip>");
		// Disabled until a fund ID is present; updateScreen enables it again.
		setNextStepEditable(100, false);
		addNextStepWithToolTip(101,
				"$<modify_another_fund_button>",
				"$<modify_another_fund_tooltip>");
		addNextStepWithToolTip(10008, "$<nsbutton_close:u>",
				"$<close_tooltip>");
		setDismissButton(10008);
	}

	/**
	 * Updates the screen title with the modifying string plus fund ID.
	 */
	private void updateScreenTitle()
	{
		if (!missingRequiredEntryData(fundIdEntry, "AC"))
		{
			StringBuffer buffer = new StringBuffer(
					" $<modifying_information_for_fund> ");
			buffer.append(getEntryData(fundIdEntry, "AC"));
			setScreenTitle(buffer.toString());
		}
		else
		{
			setScreenTitle("$<fund_lookup>");
		}
		drawScreenTitle();
	}

	/**
	 * Calls the subroutine to retrieve fund record.
	 * 
	 * @return true if successfull
	 */
	private boolean getFund()
	{
		int status = 0;

		// Clearing comes first so LH and LC lists from an earlier fund never carry over.
		clearDataSpace();

		setFundIdData();

		status = sendCommand("IH");
		// Only a positive status is an error; zero or negative counts as success, matching the
		// return value.
		if (status > 0)
		{
			removeFolders();
			setHitlist(true);
			handleStandardError(status);

			clearDataSpace();

			focusSimpleDataField("k1");
		}
		else
		{
			setFundAlert();
		}

		return (status <= 0);
	}

	/**
	 * Clears the dataspace of folder contents.
	 */
	protected void clearDataSpace()
	{
		super.clearDataSpace();

		removeList("LH");
		removeList("LC");
	}

	/**
	 * Calls all sub-updaters.
	 */
	protected void updateScreen()
	{
		setNextStepEditable(100, !missingFundId());
		updateHelpers();

		updateScreenTitle();

	}

	/**
	 * Handles remote actions.
	 */
	public void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_ACTION_HELPER:
			{
				switch (getHelperActionId(action))
				{
					// Display All WFS (CY)

					case 2:
					{
						startChildState(new FundDisplayCycleAllState(
								this.action));
						break;
					}

					// Add a fund cycle
					case 4:
					{
						startChildState(new FundCreateCycleState(
								this.action));
						break;
					}
					default:
					{
						super.handleUserAction(action);
					}
				}
				break;
			}

			case ActionObject.ACTION_NEXT_STEP_BUTTON:
			{
				switch (getNextStepActionId(action))
				{
					// Modify Fund

					case 100:
					{
						super.handleUserAction(action);
							// When wh is Y the fund is fetched; otherwise the screen edits are
							// saved.
							if (Clib.strEqual(getSimpleData("wh"), "Y"))
							{
								if (getFund())
								{
									// The loaded budget is kept so a save can tell whether AA was
									// edited.
									getBudget();  // set master budget value for the current screen
									removeFolders();
									addFolders();
									refreshScreen();
									updateScreen();
									enablePrintMenu(true);
									enablePrintToolbarButton(true);
								}
							}
							else
							{
								// we can do this because we are only
								// modifying simple data, not list
								// data

								fetchScreenData();
								// switch string data to uppercase
								if (isSimpleDataEdited("AO"))
								{
									setSimpleData("AO",
											getSimpleData("AO")
													.toUpperCase());
								}
								// WRITE AN AUDIT RECORD IF
								// BUDGET ENTRY IS BEING CHANGED
								if (!Clib.strEqual(budget,
										getSimpleData("AA")))
								{
									// after modifyFund subroutine
									// - assume change accepted
									// retrieve new budget value
									getBudget();
									// budget now holds the edited AA value, so saving again with
									// no new budget change writes no second audit record.
									if (budget != null)
										addAuditTrail(budget);
								}
								
                                // The audit row is added to LC before saveFund, which sends it
                                // only once the fund is saved. The cast relies
                                // on startState having drawn a FundCompositeScreen.
                                saveFund(((FundCompositeScreen)currentScreen).getExtendedInfo(), false);

								refreshScreen();
							}

						break;
					}
					default:
					{
						super.handleUserAction(action);
					}
				}
				break;
			} /* end case next step action */
			
			default:
			{
				super.handleUserAction(action);
			}
		} /* end switch(action type) */
	}

	/**
	 * This implementation always returns true, enabling print screen support
	 * for this state's screen.
	 * 
	 * @return true
	 */
	public boolean isSupported()
	{
		return true;
	}

	/**
	 * Return the print template for this state's screen.
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		// Screen data is fetched first so the printout shows unsaved edits.
		fetchScreenData();

		// 7 is the same action code that FundModifyWizard gives this state.
		return new FundPrintTemplate(7);
	}

	/**
	 * Stores the current budget value so that a later change to the budget on
	 * the screen can be detected.
	 */
	private void getBudget()
	{
		budget = getSimpleData("AA");
	}

}
