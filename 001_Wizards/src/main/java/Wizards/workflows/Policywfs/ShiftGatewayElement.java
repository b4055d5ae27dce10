package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayShiftElement;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SortListComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * DISPLAY THE GATEWAY ELEMENTS THAT MAKE UP AN ARC.
 * ELEMENTS FOR A PARTICULAR ARC CAN BE CHANGED AND THE ORDER AND POSITION ALTERED.
 */
public class ShiftGatewayElement extends StateObject
{
  /*
   * ENUM FOR ACTION BUTTONS THAT EFFECT A CHANGE IN ELEMENT POSITION
   */
  public static final int BUTTON_ACTION_UP = 1;
  public static final int BUTTON_ACTION_DOWN = 2;
  
  /*
   * PRIVATE MEMBER DATA
   */
  private ListTreeNode parent;    // ARC THAT THE ELEMENT BELONGS TO
  /**
   * SELECTED ELEMENT; ITS OBJECT MUST BE NON-NULL OR NO SCREEN IS DRAWN.
   */
  private ListTreeNode node;      // SELECTED ELEMENT TO MODIFY
  private DisplayShiftElement screen;    // DISPLAY ELEMENTS SCREEN
  private SortListComparator sortBy;  // SORT COMPARATOR
  
  /******************************************************************************
   * CONSTRUCTOR METHOD
   * PARAM PARENT     - ARC TREE NODE
   * PARAM NODE       - ELEMENT TREE NODE TO BE MODIFIED
   */
  public ShiftGatewayElement( ListTreeNode parent, ListTreeNode node )
  {
    // ASSIGN INITIALIZATION PARAMS
    this.parent = parent;
    this.node = node;
    // ONE COMPARATOR IS SHARED BY THE INITIAL SORT AND EVERY MOVE.
    sortBy = new SortGatewayElementByPosition();
  }

  /******************************************************************************
   * START FUNCTION
   */
  protected void startState()
  {
    // STARTSTATE DRAWS NOTHING IF EITHER NODE OBJECT IS NULL OR GQ FAILS.
    int nReturn = 0;
    DataList cfg_fvfrm = null;
    DataList cfg_ml = null;
    
    // GET DATA OBJECTS
    if ( parent != null ) cfg_fvfrm = parent.getObject();
    if ( node != null ) cfg_ml = node.getObject();
    
    // DISPLAY PANEL
    if ( cfg_fvfrm != null && cfg_ml != null )
    {
      // READ ARC ELEMENTS
      nReturn = getChildrenElements( cfg_fvfrm );
      if ( nReturn == 0 )
      {
        // DEFAULT BUTTONS
        addButtons();
        
        // DISPLAY ARC ELEMENTS
        screen = new DisplayShiftElement( cfg_fvfrm, cfg_ml );
        drawScreen( screen, true );
      }
    }
  }
  
  /******************************************************************************
   * ADD ACTION/DISMISS BUTTONS
   */
  protected void addButtons()
  {
    addNextStep( 10003, "$<nsbutton_ok:u>" );
    addNextStep( 10008, "$<nsbutton_cancel:u>" );
    setDefaultButton( 10003 );
  }
  
  /******************************************************************************
   * READ ARC ELEMENTS FOR SELECTED ELEMENT.
   * PUT ALL ELEMENTS FOR A PARTICULAR ARC IN A LIST AND SORT DISPLAY BY POSITION.
   * PARAM CFG_FVFRM - ARC OBJECT LIST REFERENCE
   * RETURNS INT - ERROR CODE
   */
  private int getChildrenElements( DataList cfg_fvfrm )
  {
    // INITIALIZE INPUT PARAMS
    setSimpleData( "WQ", getEntryData( cfg_fvfrm, "ua" ) );   // OBJ ID
    // EACH RETURNED ENTRY CARRIES THESE THREE AUX FIELDS.
    setSimpleData( "Wz", "ELEMENT_NAME|POLDESC|POSITION" );           // AUXFIELDS
    setSimpleData( "Wb", "GROUP|" + getEntryData( cfg_fvfrm, "ub" ) ); // ELEMENT ID
    
    // REQUEST LIST OF CHILDREN ELEMENTS
    int nReturn = sendCommand( "gq" );
    
    // PROCESS RESPONSE
    if ( nReturn == 0 )
    {
      // SORT ELEMENTS BY ELEMENT POSITION & COPY POSITION TO REPOSITION FIELD
      markListEntries("Lp", new CopyPosition() );
      // SORTING AFTER THE COPY MAKES LIST INDEX ORDER MATCH SCREEN ROW ORDER.
      sortList( "Lp", sortBy );
    }
    else
    {
  	  displayExceptionMessage( nReturn );
    }
    return nReturn;
  }

  /******************************************************************************
   * HANDLE USER ACTION
   * PARAM ACTION     - ACTION OBJECT
   */
  protected void handleUserAction(ActionObject action)
  {
    // DETERMINE USER ACTION
    int nAction = getActionType( action );
    // NEXT-STEP BUTTON ACTIONS GO TO THE NEXTSTEP BUTTONS AND SCREEN BUTTON ACTIONS TO THE SCREEN BUTTONS. ANY OTHER TYPE IS
    // IGNORED.
    switch( nAction )
    {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        handleNextStepButtons( action );
        break;

      case ActionObject.ACTION_SCREEN_BUTTON:
        handleScreenButtonAction( action );
        break;
    } 
  }
  
  /******************************************************************
   * HANDLE NEXTSTEP BUTTON PRESSES
   * PARAM ACTION     - ACTION OBJECT
   */
  protected void handleNextStepButtons( ActionObject action )
  {
    // 10003 IS THE BUTTON ADDED WITH THE OK LABEL AND 10008 THE ONE WITH THE CANCEL LABEL.
    int nButton = getNextStepActionId( action );
    int nReturn;
    switch( nButton )
    {
      // CANCEL SENDS NO GS OR ZD, BUT STILL REACHES GW AND CLOSE BELOW.
      case 10008:
        break;
      
      case 10003:
        // RESET GATEWAY ELEMENT POSITION
        nReturn = reposition();
        if ( nReturn != 0 )
        {
      	  displayExceptionMessage( nReturn );
      	  // KILL THE REPOSITION LIST
      	  sendCommand( "gx" );
        }
        // ELSE UPDATE THE NODE
        else
        {
          // THE RETURN CODE OF ZD IS OVERWRITTEN BY GW BELOW AND IS NEVER SHOWN.
          nReturn = sendCommand( "Zd" );
        }
        break;

      default:
        // AN UNKNOWN BUTTON RETURNS WITHOUT GW, SO THE STATE STAYS OPEN.
        return;
    }
    // CLEAR ADDITIONAL PTYPES
    nReturn = sendCommand( "gw" );
    if ( nReturn != 0 )
    {
    	displayExceptionMessage( nReturn );
    }
    close();
  }
  
  /******************************************************************************
   * POSITION ELEMENT IN LIST TO REFLECT FRONT END CHANGE
   * PARAM FROM_POS     - ELEMENT CHANGE-FROM POSITION
   * PARAM TO_POS       - ELEMENT CHANGE-TO POSITION
   */
  private void resetPosition( int from_pos, int to_pos )
  {
    // SWAP TO AND FROM ELEMENT POSITIONS IN THE LIST
    setEntryData( getListEntry( "Lp", from_pos ), "Vp", Ulib.itoa( to_pos ) );
    setEntryData( getListEntry( "Lp", to_pos ), "Vp", Ulib.itoa( from_pos ) );
    
    // SORT THE LIST BY POSITION
    sortList( "Lp", sortBy );
    
    // RESET THE POSITION FIELD OF THE LIST
    DataList elm;
    // RENUMBERING MAKES VP EQUAL TO THE LIST INDEX (0..N-1), SO LATER MOVES CAN USE SCREEN INDEXES
    // DIRECTLY.
    for ( int x = 0; x < getListSize( "Lp" ); x++ )
    {
      elm = getListEntry( "Lp", x );
      setEntryData( elm, "Vp", Ulib.itoa( x ) );
    }
  }
  
  /******************************************************************************
   * REPOSITION THE SELECTED ELEMENT.
   * LOOP THROUGH LIST OF ELEMENTS ASSOCIATED WITH THE SELECTED ARC.
   * UPDATE ANY ELEMENT WHOSE POSITION HAS CHANGED.
   * RETURNS INT - ERROR CODE
   */
  private int reposition()
  {
    int nReturn = 0;
    int nIndex = 0;
    DataList elm;
    
    // LOOP THROUGH LIST WHILE UPDATE IS SUCCESSFUL
    while ( nReturn == 0 && nIndex < getListSize( "Lp" ) )
    {
      // IF POSITION CHANGED, UPDATE ELEMENT
      elm = getListEntry( "Lp", nIndex );
      // AFTER ANY MOVE, VP IS THE INDEX. AN ENTRY IS SENT WHENEVER ITS INDEX DIFFERS FROM ITS
      // ORIGINAL POSITION IN WA.
      if ( Ulib.atoi( getEntryData( elm, "wa" ) ) !=  // old position
        Ulib.atoi( getEntryData( elm, "Vp" ) ) ) // new position
      {
        // SAVE ENVIRONMENT STACK
        pushStack();
        
        // INITIALIZE INPUT PARAMS
        clearSimpleData( Policy.policyDatacodes );       // CLEAR OLD POLICY DATA
      
        setSimpleData( "WQ", getEntryData( elm, "ua" ) );  // OBJECT ID
        setSimpleData( "WP", getEntryData( elm, "uc" ) );  // ELEMENT ID
        setSimpleData( "Vp", getEntryData( elm, "Vp" ) );  // POSITION
    
        nReturn = sendCommand( "gs" );
        popStack();
      }
      nIndex++;
    }
    
    // THE ERROR SHOWS HERE AND AGAIN IN HANDLENEXTSTEPBUTTONS.
    if ( nReturn != 0 )
    {
      // UNABLE TO RESET ELEMENT POSITION
      displayExceptionMessage( nReturn );
    }
    return nReturn;
  }
  
  /******************************************************************************
   * HANDLE BUTTON EVENTS
   * PARAM ACTION     - ACTION OBJECT
   */
  protected void handleScreenButtonAction(ActionObject action)
  {
    // THE INDEX IS READ BEFORE THE MOVE AND AGAIN AFTER IT. THE SCREEN MUST MOVE ITS OWN ROW
    // FIRST.
    int nFromPos;  // FROM POSITION OF ELEMENT
    
    // DETERMINE SCREEN BUTTON CLICKED
    int nButton = getScreenButtonActionId( action );
    // ANY OTHER SCREEN BUTTON ID IS IGNORED.
    switch( nButton )
    {
      case BUTTON_ACTION_UP:
        // GET CURRENT ELEMENT POSITION
        nFromPos = screen.getSelectedIndex();
        // SWAP ELEMENT WITH THE ELEMENT ABOVE IT
        screen.moveUp();
        // RESET THE ELEMENT POSITION IN THE LIST
        resetPosition( nFromPos, screen.getSelectedIndex() );
        break;

      case BUTTON_ACTION_DOWN:
        // GET CURRENT ELEMENT POSITION
        nFromPos = screen.getSelectedIndex();
        // SWAP ELEMENT WITH THE ELEMENT BELOW IT
        screen.moveDown();
        // RESET THE ELEMENT POSITION IN THE LIST
        resetPosition( nFromPos, screen.getSelectedIndex() );
        break;
    }
  }
  
  /**
   * RESET CLASS TO SAVE EACH ELEMENT'S CURRENT POSITION AS ITS OLD POSITION
   */
  public class CopyPosition implements ResetListCode
  {
    public void reset( DataList element )
    {
      // STORES THE SERVER POSITION IN WA AS THE BASELINE FOR REPOSITION.
      StackSpaceAPI.setEntryData( element, "wa", StackSpaceAPI.getEntryData( element, "Vp" ) );
    }
  }
}
