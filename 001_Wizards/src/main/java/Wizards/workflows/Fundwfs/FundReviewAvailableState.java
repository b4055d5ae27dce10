package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Fund Lookup State - Review Available Funds
 * This step handles looking up a list of funds and reviewing the ones with available balances.
 * The hitlist (LH) may be skipped depending on the properties; funds with available balances
 * are shown in a separate list (ly).
 * Composite table is used on Search criteria screen and Review Available Funds screen.
 */
public class FundReviewAvailableState extends FundLookupState
{
	/**
	 * nextStep value of next step button 'Return to List'
	 */
	private	static final int		NEXT_STEP_ACTION_RETURN_TO_LIST	= 1;

	/**
	 * boolean flag to indicate whether or not the multiple records title should be displayed instead.
	 */
	private boolean multipleRecordsTitle;

	/**
	 *  Constructor
	 */
	public FundReviewAvailableState()
	{
		// The meaning of 2 is defined by FundLookupState. The title flag starts false, so the
		// first title comes from the state of the list.
		super( 2 );
		multipleRecordsTitle = false;
	}
	/**
	 * method to start the workflow, sets up buttons and lookup preferences,
	 * skipHitlist if configured on properties and draw the search screen
	 */
	protected void
	startState()
	{
		addButtons();
		addHelpers();
		setLookupPreferences();
		// The title is set before the screen is drawn. On a first start this is normally the fund
		// lookup title, because LH usually has no entries yet.
		updateScreenTitle( "LH" );
		// The k0 field is not on screen yet, so only the lookup property decides whether the
		// hitlist is skipped.
		if ( skipHitlist( true ) )
		{
			setHitlist( false );
		}
		drawScreen( new FundCompositeScreen(), true );
		focusSimpleDataField( "k1" );
	}
	/**
	 * updates the screen title to have an appropriate informative description of
	 * the user's last search.
	 * @param listCode String code of the list to check for entries
	 */
	private void
	updateScreenTitle( String listCode )
	{
		// The multiple-records title is shown once, then the flag is reset. The next update falls
		// back to checking the list.
		if ( multipleRecordsTitle )
		{
			setScreenTitle( "$<multiple_fund_records>" );
			multipleRecordsTitle = false;
		}
		else if ( !isListEmpty( listCode ) )
		{
			// For example, a last k3 criterion of 2024 gives the title "2024 $<funds_available> ".
			StringBuffer sb = new StringBuffer( getLastSearchCriterion( "k3" ) );
			sb.append( " $<funds_available> " );
			setScreenTitle( sb.toString() );
		}
		else
		{
			setScreenTitle( "$<fund_lookup>" );
		}

		drawScreenTitle();
	}

	/**
	 * Adds additional custom buttons
	 * Review Selected Funds
	 * Return to Fund List
	 * Review Available Funds Another Cycle
	 * Close
	 */
	protected void
	addButtons()
	{
		addNextStepWithToolTip( 100, "$<review_selected_funds_btn>", "$<review_selected_funds_tooltip>" );
		setNextStepEditable( 100, false );

		addNextStepWithToolTip( NEXT_STEP_ACTION_RETURN_TO_LIST, "$<return_to_list>", "$<return_to_fund_list_tooltip>" );
		setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );

		addNextStepWithToolTip( 101, "$<review_available_funds_another_cycle_button>", "$<start_over_tooltip>" );

		addNextStepWithToolTip( 10008, "$<nsbutton_close:u>", "$<close_tooltip>" );
		setDismissButton( 10008 );
	}

	/**
	 * determines whether or not to skip the list of all selected records
	 * @param fromLookup boolean true call is from lookup; false if call is from list display
	 * @return boolean
	 */
	public boolean
	skipHitlist( boolean fromLookup )
	{
		boolean skip = false;
		boolean browse = false;

		// From lookup, the configured property decides. Otherwise the current k0 field decides.
		// Browse mode never skips the hitlist.
		browse = fromLookup ? Clib.strEqual( getProperty("PROP_FUNDREVIEWAVAIL_LKUP_RBD"), "Browse" ) :
					 Clib.strEqual( getSimpleData( "k0" ), "Browse" );

		String property = getProperty("PROP_FUNDREVIEWAVAIL_LIST_ALL_SEL_RBD");

		// Skipping needs all three: not browse, list-all property Y or A, and skip-step property
		// Y.
		if ( !browse &&
			 ( Clib.strEqual(property, "Y") ||	Clib.strEqual(property, "A") ) &&
			Clib.strEqual( getProperty("PROP_FUNDREVIEWAVAIL_SKIP_ALL_SELECTED_STEP_S"), "Y" )
		   )
		{
			skip = true;
		}

		return skip;
	}
	/**
	 * This method performs custom processing for the selected button. Button actions are defined
	 * in FundLookupState base class, as well by the addButtons() method of this class.
	 * @return true if the hitlist was processed here, false otherwise
	 */
	protected boolean
	processCustom()
	{
		boolean result = false;
		int listSize = getListSize("LH");

		// With the hitlist kept and any size but exactly one, only the buttons change. A single
		// entry or a configured skip goes straight to the available list.
		if ( !skipHitlist(false) && listSize != 1)
		{
			// Review Selected is usable only when LH has entries.
			setNextStepEditable( 100, listSize > 0 );
			setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );
		}
		else
		{
			result = true;
			processHitlist("LH");

			setNextStepEditable( 100, false );
			setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );
		}
		return result;
	}

	/**
	 * Builds the second display list used to review available funds.
	 * Displays only entries with an available amount > 0 or no limit.
	 * @param listCode String code of the list name
	 */
	private void
	processHitlist( String listCode )
	{
		int listSize = getListSize( listCode );
		// The eT fund lookup runs only in browse mode, and only when there are entries.
		if ( listSize > 0 && Clib.strEqual( getSimpleData( "k0" ),	"Browse" ) )
		{
			getFundInfo( listCode );
		}
		if ( !displayFundsAvailableList( listCode ) )
		{
			removeList( "ly" );
			displayErrorMessage( "$<sorry_no_selected_funds_have_available_free_balances>" );
			// When the only entry has no available balance, it is removed and the list is left
			// empty.
			if( listSize == 1 )
			{
				removeEntry(listCode, 0);
			}
		}
		else
		{
			// The hitlist is hidden only when the available list has entries.
			setHitlist( false );
		}
		refreshScreen();

		// The first available fund becomes the current fund.
		if ( !isListEmpty( "ly" ))
		{
			setSelectedIndex( "ly", 0 );
			updateCurrentFund( "ly" );
		}

		updateScreenTitle( listCode );
	}
	/**
	 * called by processHitList(), fills the available funds list. Outside of browse mode a list with more
	 * than one entry is copied as is; otherwise the description column is set for each entry and only
	 * entries with an available amount above zero or no limit are added.
	 * @param listCode String code of the list name
	 * @return true if list is not empty; false otherwise
	 */
	private boolean
	displayFundsAvailableList( String listCode )
	{
		DataList listEntry;
		int listSize = getListSize( listCode );

		// Outside browse mode, more than one entry is copied unfiltered. For example, three
		// entries are all copied, even ones with zero balance. Filtering applies only to browse
		// mode or to a single entry.
		if ( !Clib.strEqual( getSimpleData( "k0" ), "Browse" ) && listSize > 1 )
		{
			copyList( listCode, "ly" );
		}
		else
		{
			createList( "ly" );
			ListData list = getList( "ly" );

			for ( int index = 0; index < listSize; index++ )
			{
				listEntry = getListEntry( listCode, index );

				String amFundDesc;

				// A missing AM shows the "more" placeholder in the yc column.
				if (missingRequiredEntryData(listEntry, "AM"))
				{
					amFundDesc = "($<more>)";
				}
				else
				{
					amFundDesc = getEntryData(listEntry, "AM");
				}
				setEntryData( listEntry, "yc", amFundDesc);

				// Entries without AP are never added.
				if ( !missingRequiredEntryData(listEntry, "AP"))
				{
					String apAvailableAmount = getEntryData( listEntry, "AP");
					// A parsed amount above zero, or the literal NOLIMIT, keeps the entry. "0.00"
					// and negative amounts are dropped.
					if ( Subroutine.parseAmount( stack, apAvailableAmount ) > 0.0 ||
						 Clib.strEqual ( apAvailableAmount, "NOLIMIT" )
					   )
					{
						list.add( new DataList( listEntry ) );
					}
				}
			}

		}

		return getListSize( "ly" ) > 0;
	}

	/** Sets the display flags
	 */
	protected void setDisplayFlags()
	{
		setSimpleData("dm", "Y");
		setSimpleData("df","Y");
		setSimpleData("aY","Y");
	}
	
	/**
	 * Retrieves the fund information for each entry of the list with the eT command.
	 * Funds that could not be retrieved are collected and reported in an error message.
	 * @param listCode String code of the list name
	 */
	private void
	getFundInfo( String listCode )
	{
		String[] fields = { "AP",
							"AY"
		};
		int listSize = getListSize( listCode );

		// The list is recreated so only failures from this run are reported.
		removeList( "l6" );
		createList( "l6" );

		if ( listSize > 0 )
		{
			DataList listEntry, list;
			for ( int idx = 0; idx < listSize; idx++ )
			{
				// Simple data is cleared before each fund, keeping the search criteria, so values
				// from the previous eT do not carry over.
				deleteSimpleDataExcept( searchCriteria );
				listEntry = getListEntry( listCode, idx );

				setSimpleData( "AC", getEntryData( listEntry, "AC" ));
				setSimpleData( "AH", getLastSearchCriterion( "k3" ));
				setSimpleData( "QT", getLastSearchCriterion( "k4" ));

				// A return of zero counts as success, and AP and AY are copied into the entry. Any
				// other return records AC and MA in l6 instead.
				if ( sendCommand( "eT" ) == 0 )
				{
					copyToEntry( listEntry, fields );
				}
				else
				{	// add entry for error message
					list = createListEntry( "l6", FIRST );
					setEntryData(list, "AC", getSimpleData("AC"));
					setEntryData(list, "MA", getSimpleData("MA"));
				}
			}
			// l6 is removed whether or not errors were shown.
			if ( !isListEmpty( "l6" ) )
			{
				displayFundsErrorMessage();
				removeList( "l6" );
			}
			else
			{
				removeList( "l6" );
			}
		}
	}

	/**
	 * removes the review available lists
	 */
	protected void
	removeFundLists()
	{
		super.removeFundLists();
		// These lists belong to this state and are removed in addition to the base lists.
		removeList( "LL" );
		removeList( "ly" );
		removeList( "l6" );
	}

	/**
	 * Sets browse preferences based on properties lookup settings
	 */
	protected void
	setLookupPreferences()
	{
		super.setLookupPreferences();

		if ( skipHitlist( true ) )
		{
			setNextStepEditable( 100, false );
			setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );
		}
		else
		{
			setNextStepEditable( 100, false );
			setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );
		}
	}

	/**
	 * Handles user actions from next step buttons etc
	 * @param object ActionObject object associated with current user action
	 */
	public void
	handleUserAction( ActionObject object )
	{
		switch ( getActionType( object ) )
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:		// next step button
			{
				switch (getNextStepActionId(object))
				{
					case NEXT_STEP_ACTION_RETURN_TO_LIST:
						{
							// The next title update shows the multiple-records title.
							multipleRecordsTitle = true;
							removeList( "LL" );
							removeList( "ly" );

							// The hitlist is shown again with the search criteria kept, and Review
							// Selected is re-enabled.
							deleteSimpleDataExcept(searchCriteria);
							setHitlist( true );
							refreshScreen();

							setNextStepEditable( 100, true );
							setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );

							updateScreenTitle( "LL" );

							// check for empty list
							if ( !isListEmpty( "LH" ))
							{
								setSelectedIndex( "LH", 0 );
								updateCurrentFund( "LH" );
							}
						}
						break;

					case 100:
						{
							super.handleUserAction( object );
							// LL is reviewed when present, otherwise LH.
							processHitlist(isListPresent("LL") ? "LL" : "LH");
							// When LL has entries but none are available, review stays enabled and
							// return stays disabled. Otherwise it is the reverse.
							if( ! isListEmpty( "LL" ) && isListEmpty( "ly" ) )
							{
								setNextStepEditable( 100, true );
								setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, false );
							}
							else
							{
								setNextStepEditable( 100, false );
								setNextStepEditable( NEXT_STEP_ACTION_RETURN_TO_LIST, true );
							}
						}
						break;

					case 101:
					{
						super.handleUserAction( object );
						updateScreenTitle( "LH" );
						// Starting over applies the skip-hitlist setting again.
						if(skipHitlist(true))
						{
							setHitlist(false);
							refreshScreen();
						}
					}
					break;

					default:
					{
						super.handleUserAction( object );
					}
				}
			}	// end case
			break;

			case ActionObject.ACTION_SCREEN_BUTTON:		// screen button
			{
				super.handleUserAction( object );
				// The multiple-records title is used only while the hitlist is shown.
				if(!skipHitlist(true))
				{
					multipleRecordsTitle = true;
				}
				updateScreenTitle( "LH" );
			}
			break;

			case ActionObject.ACTION_TABLE_ROW:	// table row action
			{
				switch (getTableRowActionId(object))
				{
					case TableRowAction.TABLE_ROW_ACTION_SELECT:
					{
						super.handleUserAction(object);
						//Update Fund based on selected entry, if not displaying the hitlist.
						if (!isHitlist())
						{
							// With the hitlist hidden, the row belongs to the available list ly.
							updateCurrentFund( "ly" );
						}
					}
					break;
				}
			}
			break;

			default:	//let the FundLookup base class handle
			{
				super.handleUserAction( object );
			}
		}
	}

	/**
	 * Whether double click sends the next step ID
	 * @return true if double click is allowed, false otherwise.
	 */
	protected boolean isDoubleClickAllowed()
	{
		return false;
	}

	/**
	 * Set the selection tool options row values
	  * @param opts DataList with current options
	 */
	protected void setSelToolOptions(DataList opts)
	{
		// pC is set before the base class applies the remaining options.
		setEntryData(opts,"pC", "Y");
		super.setSelToolOptions(opts);
	}
}
