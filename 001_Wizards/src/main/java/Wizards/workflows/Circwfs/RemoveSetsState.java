/*
 * Looks up an online content set by the set ID in field 4y and removes it. Get Set Info sends the
 * ds command, which fills list LB, and stores the entry count in ts. On success it disables Get
 * Set Info and enables Remove and Clear. Remove asks for confirmation, sends rs, reports the
 * result and then calls clear, which empties the fields and LB and resets the buttons. Remove is
 * disabled at start, is enabled only by a successful GetSet, and is disabled again by clear.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveSetsScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * This subroutine facilitates the removal of online content sets.
 */
public class RemoveSetsState extends StateObject
{	
	/**
	 * The helper id and the Get Set Info step id are both 1; they are told apart because helper
	 * and next-step actions arrive as different action types.
	 */
	public static final int ITEM_LOOKUP_HELPER = 1;
	public static final int NEXT_STEP_ACTION_GET_SET_INFO = 1;
	public static final int NEXT_STEP_ACTION_REMOVE = 2;
	public static final int NEXT_STEP_ACTION_CLEAR = 3;
	public static final int NEXT_STEP_ACTION_CLOSE = 4;
	
	protected void startState()
	{
		if ( Clib.strEqual( getProperty( "PROP_REMOVE_SETS_LOOKUPITEM_H" ), "Y" ) )
		{
			// Create a helper for lookup item
			addActionHelper( ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>" );
		}
		
		addNextStep ( NEXT_STEP_ACTION_GET_SET_INFO, "$<ce_get_set_information>" );
		addNextStep ( NEXT_STEP_ACTION_REMOVE, "$<remove:u>" );
		addNextStep ( NEXT_STEP_ACTION_CLEAR , "$<clear>");
		addNextStep ( NEXT_STEP_ACTION_CLOSE, "$<nsbutton_close:u>" );
		// Clear starts enabled here, although clear() itself disables it.
		setNextStepEditable(RemoveSetsState.NEXT_STEP_ACTION_REMOVE, false);
		setNextStepEditable(RemoveSetsState.NEXT_STEP_ACTION_CLEAR, true);
		setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);
		
		// Lets set some variables we will use in this state
		setSimpleData("BC","");
		setSimpleData("wt","N");  // Value applied to all entries by the select all checkbox
		setSimpleData("YU","");
		
		drawScreen(new RemoveSetsScreen(), true);
		focusSimpleDataField( "4y" );
	}
	
	
	protected void handleUserAction(ActionObject action)
	{
		switch ( getActionType(action) )
		{
		
			// Here we handle the button actions for the subroutine			
			case ActionObject.ACTION_NEXT_STEP_BUTTON : // next step
				
				// Depending on the button which was pressed, we handle the action
			switch ( getNextStepActionId( action ) )
				{
					case NEXT_STEP_ACTION_GET_SET_INFO :
						fetchScreenData();
						GetSet();
						break;
						
					// Like GetSet, Remove needs a non-empty 4y; an empty one shows message 21090
					// and sends nothing.
					case NEXT_STEP_ACTION_REMOVE :
						fetchScreenData();
						if (isSimpleDataPresent("4y") && !getSimpleData("4y").equals("")){
							setSimpleData("NQ","");
							if ( displayYesNoMessage( "$(21112)" ) == "$<no:u>" )
							{
								setNextStepEditable( NEXT_STEP_ACTION_GET_SET_INFO, true );
								setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);
								// This break leaves only the inner switch, so the refresh and
								// focus below still run; no rs is sent and the set stays loaded.
								break;
							}
							
							int nRetVal = sendCommand( "rs" );
							
							String sSetID = getSimpleData("4y" );
							// clear() runs after both outcomes, so any confirmed remove returns
							// the screen to its empty start state.
							if ( nRetVal > 0 )
							{
								displayErrorMessage( "$(" + nRetVal + ")" );
								setSimpleData( "4y", sSetID );
								this.clear();
							}
							else
							{
								displayMessage("$<ce_remove_set>", getSimpleData("4y")
									+ "$(21110)");
								this.clear();
							}						
						}
						else{
							displayErrorMessage( "$(21090)" );												
						}					
						break;
						
					case NEXT_STEP_ACTION_CLEAR :
						clear();
						break;
						
					case NEXT_STEP_ACTION_CLOSE :
						close();
						break;
				}
				// Runs after every next-step button, including Close and a declined confirmation.
				refreshScreen();
				focusSimpleDataField( "4y" );
				break;
				
				case ActionObject.ACTION_TRANSPARENT : // select all checkbox
					fetchScreenData();
					// Copies the select-all value wt into the sk field of each LB entry; an empty
					// list makes this a no-op, and no refresh follows here.
					for ( int nCtr = 0; nCtr < getListSize( "LB" ); nCtr++ )
					{
						setEntryData( getListEntry( "LB", nCtr ), "sk", getSimpleData( "wt" ) );
					}
				break;
		}
	}
	
	/**
	 * This method clears the select all checkbox and the list
	 * 
	 */
	private void clear()
	{
		setSimpleData("4y", "");
		setSimpleData ( "ts", "0" );		
		setSimpleData("BC", "");
		setSimpleData("YZ", "");
		setSimpleData("NQ", "");
		setSimpleData("YO", "");
		setSimpleData("YW", "");	
		setSimpleData("YU", "");
		setSimpleData("YR", "");
		setSimpleData("YQ", "");
		setSimpleData("YS", "");
		setSimpleData("YT", "");
		setSimpleData("YT", "");
		setSimpleData("YV", "");		
		// Recreating LB after removing it leaves an empty list in place of the previous set's
		// entries.
		removeList("LB" );
		createList("LB");
		setSimpleData( "wt", "N" );
		setNextStepEditable(RemoveSetsState.NEXT_STEP_ACTION_GET_SET_INFO, true);
		setNextStepEditable(RemoveSetsState.NEXT_STEP_ACTION_REMOVE, false);
		setNextStepEditable(RemoveSetsState.NEXT_STEP_ACTION_CLEAR , false);
		setDefaultButton(NEXT_STEP_ACTION_GET_SET_INFO);
		// Refresh the screen to apply the changes
		this.refreshScreen();
		
	}
	
	
	/**
	 * This method sends the ds command to get the set information.
	 * 
	 */
	private void GetSet()
	{ 
		if ( !(isSimpleDataPresent( "4y" )) || getSimpleData( "4y" ).equals(""))
		{
			displayErrorMessage(  "$(21090)" );
			return;
		}

		setSimpleData( "4y", getSimpleData( "4y" ) );
		
		// Call the ds command
		int nRetVal = sendCommand("ds" );
		
		int nResultCount = getListSize("LB" );
		
		// ts holds how many entries ds put in LB, for example "3" for three entries; it is set
		// before the error check, so it is also set when ds fails.
		setSimpleData( "ts", new Integer( nResultCount ).toString() );
		setSimpleData( "SO", "" );
		
		if ( nRetVal > 0 )
		{
			// On failure the set ID is cleared and Remove stays disabled, so the user must enter
			// an ID and fetch again.
			displayExceptionMessage( nRetVal );
			setSimpleData( "4y", "");
			setNextStepEditable(RemoveSetsState.NEXT_STEP_ACTION_REMOVE , false);			
		}
		else
		{
			// On success ws keeps a copy of the fetched set ID.
			setSimpleData( "ws", getSimpleData( "4y" ));
			// Clear all of the list checkmarks
			for (int nCtr = 0; nCtr< nResultCount; nCtr ++)
			{
				// Each entry starts unchecked with its sk edit flag cleared, so the fresh list
				// carries no earlier selection.
				DataList aSet = getListEntry("LB", nCtr);
				setEntryData(aSet,"sk","N");
				clearEntryDataEditedFlags( aSet, "sk" );
			}
			// After a successful fetch only Remove and Clear can be used, and Remove becomes the
			// default.
			setNextStepEditable(NEXT_STEP_ACTION_GET_SET_INFO,false);
			setNextStepEditable(NEXT_STEP_ACTION_REMOVE , true);
			setNextStepEditable(NEXT_STEP_ACTION_CLEAR , true);
			setDefaultButton(NEXT_STEP_ACTION_REMOVE);
			focusSimpleDataField(  "NQ" );
		}
	}
}
