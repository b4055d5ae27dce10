package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundRolloverScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Fund Rollover State
 * This step handles the rolling over of funds between fiscal cycles
 */
public class FundRolloverState extends FundLookupState
{
	/** Next step ID to present the Adjust Fund Budget screen for the newly rolled over funds */
	private static final int NEXT_STEP_ADJUST_NEW_BUDGETS = 20;

	/** The keys in the simple data table to be cleared before fund retrieval */
	private static final String[] clearBeforeRetrieval = {	"AC", "AM", "Ad", "AJ",
															"AI", "AK", "AL", "AA",
															"AU", "Af", "Ag", "Ah"};

	/** The keys in the simple data table to be cleared before fund rollover */
	private static final String[] clearBeforeRollover = {	"AQ", "AZ",	"AP", "AY",
															"AB", "AR", "AE" };


	/**
	 * Constructor
	 */
	public FundRolloverState()
	{
		super( 10 );
	}

	/**
	 * method to start the workflow, sets up buttons and lookup preferences then draw the search screen
	 */
	protected void
	startState()
	{
		addButtons();
		addHelpers();

		setLookupPreferences();

		drawScreen( new FundRolloverScreen(), true );

		focusSimpleDataField( "k1" );
	}

	/**
	 * Adds additional custom buttons
	 */
	protected void
	addButtons()
	{
		addNextStepWithToolTip( 100, "$<rollover_selected_funds_button>", "$<rollover_selected_funds_tooltip>" );
		setNextStepEditable( 100, false );

		addNextStepWithToolTip( 101, "$<rollover_more_funds_button>", "$<abandon_unsaved_changes_and_start_over>" );

		addNextStepWithToolTip( NEXT_STEP_ADJUST_NEW_BUDGETS, "$<adjust_fund_budgets_button>", "$<adjust_fund_budgets_tooltip>" );
		setNextStepEditable( NEXT_STEP_ADJUST_NEW_BUDGETS, false );

		addNextStepWithToolTip( 10008, "$<nsbutton_close:u>", "$<close_tooltip>" );
		setDismissButton(10008);
	}

	/**
	 * Copies the AA entry data of each hitlist entry into the wm and wn columns
	 * @return false always
	 */
	protected boolean
	processCustom()
	{
		DataList list;
		int listSize = getListSize( "LH" );

		for (int idx = 0; idx < listSize; idx++)
		{
			list = getListEntry( "LH", idx );
			if ( list == null ) continue;
			String temp = getEntryData( list, "AA" );
			setEntryData( list, "wm" , temp);
			// wn gets AA without its first character. For example, "ABC" becomes "BC", while a
			// one-character value is kept as is.
			setEntryData( list, "wn" , temp.length() > 1 ? temp.substring(1) : temp);
		}
		// This always returns false.
		return false;
	}

	/**
	 * Validates the search criteria on the Fund Lookup Screen, including the 'from' and 'to' cycles.
	 * @return true if entry fields are valid and successfully filled, false otherwise
	 */
	protected boolean
	isSearchCriteriaValid()
	{
		boolean valid = false;
		// The from cycle w1 is checked before the to cycle w2. Base validation runs only when both
		// pass.
		if ( isCycleValid( "w1", 16528 ) &&
			isCycleValid( "w2", 16529 ) )
		{
			valid = super.isSearchCriteriaValid();
		}

		return valid;
	}

	/**
	 * Gets the list code where the fund lookups should be stored
	 * @return String list code where the fund list data is stored
	 */
	public String
	getListCode()
	{
		// LL is used whenever it has entries, otherwise LH.
		return !isListEmpty( "LL" ) ? "LL" : "LH";
	}

	/**
	 * Rolls over all the selected funds by retrieving each fund in the source cycle (eU)
	 * and rolling it over to the destination cycle (eW)
	 */
	private void
	rolloverFunds()
	{
		DataList list;
		int success = 0;
		int fail = 0;
		String listCode = getListCode();
		int listSize = getListSize( listCode );

		for (int idx = 0; idx < listSize; idx++)
		{
			list = getListEntry( listCode, idx );
			if ( list == null ) continue;
			// Fields from the previous fund are cleared so a failed eU does not reuse them.
			deleteSimpleData( clearBeforeRetrieval );

			setSimpleData( "AC", getEntryData( list, "AC" ) );
			// The fund is retrieved in the source cycle w1, with only dm set to Y.
			setSimpleData( "AH", getSimpleData( "w1" ) );
			setSimpleData( "de", "N" );
			setSimpleData( "df", "N" );
			setSimpleData( "dg", "N" );
			setSimpleData( "dj", "N" );
			setSimpleData( "dl", "N" );
			setSimpleData( "dm", "Y" );
			setSimpleData( "dn", "N" );

			// A result of zero or less counts as retrieved. A retrieval failure is counted as
			// fail. For example, with 5 funds, 1 failed eU and 1 failed eW,
			// the dialog reports 3 and 2.
			if ( sendCommand( "eU" ) <= 0 )
			{
				deleteSimpleData( clearBeforeRollover );

				// AH is replaced by the destination cycle w2 for the rollover.
				setSimpleData( "AH" , getSimpleData( "w2" ) );
				if ( sendCommand( "eW" ) > 0 )
				{
					++fail;
				}
				else
				{
					// The entry keeps the AA value returned by eW.
					setEntryData( list, "AA", getSimpleData( "AA" ) );
					++success;
				}
			}
			else
			{
				++fail;
			}
		}

		showCompletionDialog( success, fail );
	}

	/**
	 * This prepares the list for budget adjustment. Each entry gets source cycle w1 and the
	 * add/replace default, the rollover button is disabled and the adjust button is enabled.
	 */
	private void
	setupForAdjust()
	{
		String listCode = getListCode();
		int listSize = getListSize( listCode );
		DataList list;
		setSimpleData("MA","test");
		for (int index = 0; index < listSize; index++)
		{
			list  = getListEntry( listCode, index );
			if ( list == null ) continue;
			setEntryData( list, "AH", getSimpleData( "w1" ) );
			setEntryData( list, "wc", getProperty( "PROP_FUNDADJUST_ADD_REPLACE_RBD" ) );
		}
		refreshScreen();
		setSelectedCell( listCode, 0, 2 );
		setNextStepEditable( 100, false );
		setNextStepEditable( NEXT_STEP_ADJUST_NEW_BUDGETS, true );
	}

	/**
	 * Displays a message when all the rollovers are completed
	 * @param success    integer number of successful rollovers
	 * @param fail    integer number of failed rollovers
	 */
	private void
	showCompletionDialog( int success,  int fail )
	{

		StringBuffer message = new StringBuffer( Integer.toString( success ) );
		StringBuffer title = new StringBuffer( wizard.getWizardTitle() );
		message.append( " $(16538) " );
		message.append( Integer.toString( fail ) );
		message.append( " $(16539)" );

		// With adjust-after set to Y, a plain message is shown and adjustment is set up directly.
		// Otherwise a three-button dialog is shown.
		if ( Clib.strEqual( getProperty( "PROP_FUNDROLLOVER_ADJUST_AFTER_S" ), "Y" ) )
		{
			title.append( " $<complete:u>" );
			displayMessage( title.toString(), message.toString() );
			setupForAdjust();
		}
		else
		{
			StringBuffer adjustButton = new StringBuffer( "$<adjusting_budget_for_cs> " );
			adjustButton.append( getSimpleData( "w2" ) );

			String buttons[] = {
										"$<rollover_more_funds>",
										adjustButton.toString(),
										"$<nsbutton_close>"
										};

			// Results follow the order of the buttons array. Any other result does nothing.
			switch ( displayCompletionDialog( title.toString(), message.toString(), buttons ) )
			{
				case 0:     // rollover more funds
					// Rollover more is replayed as a next step 101, so the adjust button is
					// disabled again.
					handleUserAction(	new NextStepActionObject(	new NextStepButton (101, "") ) );
					break;

				case 1:     // adjust budgets
					setupForAdjust();
					break;

				case 2:     // close
					close();
					break;
			}
		}
	}

	/**
	 * Handles user actions from next step buttons etc
	 * @param object ActionObject object associated with current user action
	 */
	public void
	handleUserAction( ActionObject object )
	{
		switch( getActionType( object ) )
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:		// next step button
			{
				switch (getNextStepActionId(object))
				{
					case NEXT_STEP_ADJUST_NEW_BUDGETS:
					{
						fetchScreenData();
						// Screen data is fetched first so edited cells are validated and passed to
						// the child state.
						if (isAdjustInfoValid())
						{
							// Start Adjust Helper in separate state
							startChildState( new AdjustFundBudgetsState(action, collectEdited(), getLastSearchCriterion( "k4" ), getLastSearchCriterion( "w2" )));
						}
					}
					break;

					case 100:
						super.handleUserAction( object );
						// Rollover runs only when the base handler did not report that no funds
						// were selected.
						if ( !Clib.strEqual ( getSimpleData("MA"), NO_FUNDS_SELECTED ) )
						{
							rolloverFunds();
						}
						break;

					case 101:
						super.handleUserAction( object );
						setNextStepEditable( NEXT_STEP_ADJUST_NEW_BUDGETS, false );
						break;

					default:
						super.handleUserAction( object );
						break;
				}           // end switch
			}               // end case
			break;

			case ActionObject.ACTION_TABLE_ROW:	// table row action
			{
				switch (getTableRowActionId(object))
				{
					case TableRowAction.TABLE_ROW_ACTION_CELL_SELECT:
						{
							int clickRow = ((TableRowAction)object).getClickRow();
							int clickColumn = ((TableRowAction)object).getClickColumn();
							// if clickRow is -1 then selecting the column header
							// if clickColumn is -1 then selecting  the row header
							if (clickRow < 0) clickRow = 0;
							if (clickColumn < 0) clickColumn = 0;
							// Selection is always made in LH, even when getListCode would return
							// LL.
							setSelectedCell("LH", clickRow, clickColumn);
						}
						break;
					default:
						super.handleUserAction(object);
						break;
				}
			}
			break;

			default:
				//let the FundLookup base class handle
				super.handleUserAction( object );
				break;
		}
	}

	/**
	 * Whether double click sends the next step ID
	 * @return true if double click is allowed, false otherwise.
	 */
	protected boolean
	isDoubleClickAllowed()
	{
		return false;
	}

	// Places focus on the first cell of the hitlist
	protected void
	placeFocus()
	{
		setSelectedCell( "LH", 0, 0 );
	}

	/**
	 * Refreshes the screen and selects the first hitlist entry
	 */
	protected void
	selectFirst()
	{
		refreshScreen();

		// Get hitlist size
		int listSize = getListSize( "LH" );
		// Rollover Selected is usable only when the hitlist has entries.
		setNextStepEditable( 100, listSize == 0 ? false : true );
		if ( listSize > 0 )
		{
			setSelectedCell( "LH", 0, 0 );
		}
	}
}
