/*
 * Shows the subfield codes held in simple data uF as a checklist and turns the chosen ones back
 * into gadget data. On start, getValidSubfields builds list Lp, parseGadgetData sets operator q0
 * and marks each entry's wa flag from any existing gadget data, and then DisplaySubfields is
 * drawn. An OK press copies screen data back into gadget data, while a transparent action inverts
 * every flag when q0 moves between INCLUDE and EXCLUDE, tracked through lastOperator.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySubfields;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class Subfields extends BasicGadget
{
  public static final String OPERATOR_ALL = "ALL";
	public static final String OPERATOR_INCLUDE = "INCLUDE";
	public static final String OPERATOR_EXCLUDE = "EXCLUDE";

	/**
	 * Operator last applied to the wa flags; swapSubfields compares q0 against it so the flags
	 * flip only once for each real change.
	 */
	protected String lastOperator = OPERATOR_ALL;
  
  protected GadgetStateObject gadgetStart()
  {
    return new SubfieldsStartState();
  }

  protected class SubfieldsStartState extends GadgetStateObject
  {
    public SubfieldsStartState()
    {
    }

    protected void gadgetStartState()
    {
    	// VERIFY SUBFIELD LIST CAN BE DISPLAYED
    	if ( getValidSubfields() == 0 )
    	{
    		setScreenTitle( "$<display_subfields>" );
    		parseGadgetData();
    		drawScreen( new DisplaySubfields(), true );
    	}
    	else
    	{
    		close();
    	}
    }
    
    protected int getValidSubfields()
    {
      // VARIABLE DECLARATIONS
      int nReturn = 0;
    	String data = getSimpleData( "uF" );
    	
    	// CREATE LIST OF SUBFIELDS
    	DataList elm;
    	createList( "Lp" );
    	// Each character of uF that is not '*' becomes its own Lp entry holding that character in
    	// ue, so "A*BC" yields entries A, B and C in order.
    	for ( int x = 0; x < Clib.strLength( data ); x++ )
    	{
    		// SKIP '*' ENTRIES
    		if ( Clib.charAt( data, x ) != '*' )
    		{
      		elm = createListEntry( "Lp", LAST );
      		setEntryData( elm, "ue", Clib.substring( data, x, x + 1 ) );
    	  }
    	}
    	
    	return nReturn;
    }
    
    protected void parseGadgetData()
    {
      // PROCESS GADGET DATA
      if ( isGadgetDataPresent() )
      {
        String data = getGadgetData();
        
        // IS DATA EXCLUDED?
      	if ( Clib.charAt( data, 0 ) == '-' )
          {
        	  // A leading '-' selects EXCLUDE and the data is cut from index 1 before matching;
        	  // any other gadget data means INCLUDE.
        	  setSimpleData( "q0", OPERATOR_EXCLUDE );
            data = Clib.substring( data, 1, -1 );
        	}
       	else
          { 
              setSimpleData( "q0", OPERATOR_INCLUDE );
          }
      	lastOperator = getSimpleData( "q0" );
        markListEntries( "Lp", new InitializeDisplaySubfields( data ) );
       	
      }
      else
        {
            // Without gadget data the operator is ALL and no wa flags are set.
            setSimpleData( "q0", OPERATOR_ALL );
        }
    }

    protected void gadgetHandleUserAction( ActionObject action )
    {
      // DETERMINE USER ACTION
      int nAction = getActionType( action );
      switch( nAction )
      {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch( getNextStepActionId( action ) )
          {
            case 10003:
              // SAVE SELECTED SUBFIELDS AS GADGET DATA
            	fetchScreenData();
            	setGadgetData();
              break;
          }
          break;
        // A TRANSPARENT ACTION IS HANDLED AS AN OPERATOR CHANGE.
        case ActionObject.ACTION_TRANSPARENT:
          swapSubfields();
          break;
      }
    }
    
  	/**
  	 * ALL leaves the flags and lastOperator untouched, so INCLUDE, then ALL, then INCLUDE again
  	 * makes no swap, while INCLUDE to EXCLUDE inverts every flag: A and C marked Y become N and B
  	 * becomes Y.
  	 */
  	protected void swapSubfields()
    {
  		// SHOULD THE SUBFIELD CHECKBOXES BE FILLED OR NOT
    	if ( !Clib.strEqual( getSimpleData( "q0" ), OPERATOR_ALL ) )
    	{
    		if ( !Clib.strEqual( getSimpleData( "q0" ), lastOperator ) )
    		{
        	lastOperator = getSimpleData( "q0" );
        	markListEntries( "Lp", new SwapSubfields() );
        	refreshScreen();
    		}
    	}
    }
    
    /**
     * RESET CLASS TO MARK LIST ENTRIES THAT SHOULD BE INCLUDED AND EXCLUDED 
     */
    class InitializeDisplaySubfields implements ResetListCode
    {
    	private String input = null;
    	
    	InitializeDisplaySubfields( String data )
  		{
  			input = data;
  		}
  		
      public void reset( DataList elm )
      {
        // An entry is marked when its one-character code occurs anywhere in the input, so input
        // "AC" marks A and C as Y and leaves B as N.
        StackSpaceAPI.setEntryData( elm, "wa", "N" );
        
        // MARK ALL PREVIOUS SELECTED SUBFIELDS
        if ( Clib.strIndex( input, StackSpaceAPI.getEntryData( elm, "ue" ) ) >= 0 )
        {
        	StackSpaceAPI.setEntryData( elm, "wa", "Y" );
        }
      }
    }
    
    /**
     * RESET CLASS TO SWAP SELECTED SUBFIELDS
     */
    class SwapSubfields implements ResetListCode
    {
      public void reset( DataList elm )
      {
      	// Any value other than Y, including one never set, becomes Y.
      	if ( Clib.strEqual( StackSpaceAPI.getEntryData( elm, "wa" ), "Y" ) )
      		{
      		      StackSpaceAPI.setEntryData( elm, "wa", "N" );
      		}
      	else
      		{
      		StackSpaceAPI.setEntryData( elm, "wa", "Y" );
      		}
      }
    }
  }
}
