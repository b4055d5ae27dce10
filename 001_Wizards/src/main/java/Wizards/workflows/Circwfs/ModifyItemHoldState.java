/*
 * Lets staff modify the holds placed on an item rather than on a user, by overriding the input,
 * lookup, button and helper hooks of ModifyUserHoldState. The inner GetItemImpl finds the item by
 * sending "zl" and then "zA". getInfoDetails then sends "id" to load the hold list "LD".
 * getListHoldData annotates each entry with a user ID, an availability label and an optional
 * preselect flag. handleUserAction routes presses of 10014/10003: a new item ID loads the item,
 * and otherwise any selected holds open ModifyHoldDataState. remapWindow reloads the list when
 * that state or the item lookup helper returns.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifyUserHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class ModifyItemHoldState extends ModifyUserHoldState
{
  //ACTION HELPERS
  public static final int ITEM_LOOKUP_HELPER       = 0;
  public static final int ITEM_DISPLAY_HELPER      = 1;
  
  //ITEM LOOKUP IMPLEMENTATION
  private GetItemImpl iGetItem = null;
  
  //INFO DATA CODES
  protected static String[] itemInfoDataCodes = null;
  
  ModifyItemHoldState()
  {
    // Only fills the shared codes; iGetItem stays null until startState runs, so every method that
    // uses it needs startState to have run first.
    initItemInfodDataCodes();
  }
  
  // SETUP
  protected void initItemInfodDataCodes()
  {
    if ( itemInfoDataCodes == null )
    {
      // These five codes are copied into each hold list entry by getInfoDetails and cleared
      // together in clearItem.
      itemInfoDataCodes     = new String[5];
      itemInfoDataCodes[0]  = "NQ";
      itemInfoDataCodes[1]  = "IQ";
      itemInfoDataCodes[2]  = "IB";
      itemInfoDataCodes[3]  = "IA";
      itemInfoDataCodes[4]  = "IS";
      
    }
  }
  
  
  // START 
  @Override
  protected void startState()
  {
    // Defaults and helpers are set up before the buttons are added and the screen is drawn.
    getPropertyDefaults();
    addHelpers();
    
    iGetItem = new GetItemImpl(stack);
    
    addButtons();
    
    drawScreen( new ModifyUserHoldScreen(17), true );
    
    focusSimpleDataField("NQ");
  }
  
  // CONFIG
  @Override
  protected void addGetInfoButton()
  {
    // Handled in handleUserAction by the same branch as 10003.
    addNextStep( 10014, "$<get_item_information_button>");
  }
  
  @Override
  protected void addAnotherUserButton()
  {
    // Handled as 10015, which resets the state for a different item.
    addNextStep( 10015, "$<modify_another_items_holds_button>");
  }
  
  // HELPERS
  @Override
  protected void addHelpers()
  {
    //ITEM LOOKUP HELPER
    if ( Clib.strEqual( getProperty( "PROP_HOLDMODI_ITEMLOOKUP_H" ), "Y" ) )
    {
      // Added only when the property is exactly "Y"; any other or missing value leaves the state
      // with no helpers.
      addActionHelper( ITEM_LOOKUP_HELPER , "1itmd1", "$<circ_all_wfs2_balloon>" );
    }
    
  }
  
  @Override
  protected void updateHelpers()
  {
    //NONE
  }
  
  
  
  // PROPERTIES
  @Override
  protected void getPropertyDefaults()
  {
    // When "wr" is "Y", getListHoldData marks every entry and the transparent action selects all
    // rows.
    setSimpleData("wr", getProperty("PROP_HOLDMODI_REMVALL_D") );
  }
  
  // PROCESSING
  @Override
  protected boolean isNewInputID()
  {
    return iGetItem.isNewItem();
  }
  
  
  protected void clearCurrentData()
  {
    iGetItem.clearCurrentItem();
  }
  
  @Override
  protected void getListHoldData()
  {
    for (int i = 0; i < getListSize("LD"); ++i)
    {
      String selected = new String();
      DataList entry = getListEntry( "LD", i );
      
      selected = getEntryData( entry, "UO" );
      
      // The user ID shown in "wu" is "UO", or "Uk" only when useuserid_global is "N" and
      // usealtidkey_global is "Y".
      if ( Clib.strEqual( ConfigLib.getSystem("useuserid_global" ), "N") &&
           Clib.strEqual( ConfigLib.getSystem( "usealtidkey_global" ), "Y" ) ) 
      {
        selected = getEntryData( entry, "Uk" );
      }
      
      setEntryData(entry, "wu", selected);
      
      
      // Label precedence: "h6" = "Y" gives the partial label even if "HJ" is present. Otherwise a
      // present "HJ" gives available, or available for mail when "4M" is "Y". Example: h6 "N", HJ
      // present, 4M "N" gives " ($<available>)".
      if ( Clib.strEqual( getEntryData( entry, "h6" ), "Y" ) )
      {
        selected = " ($<P1103>)"; // partial
      }
      else if ( isEntryDataPresent( entry, "HJ" ) )
      {
        if( Clib.strEqual( getEntryData( entry, "4M" ), "Y" ) )
        {
          selected = " ($<available_for_mail:u>)";
        } 
        else
        {
          selected = " ($<available>)"; // available
        }
      }
      else
      {
        selected = " ($<unavailable>)"; // unavailable
      }
      
      
      setEntryData( entry, "wm", selected );
      
      
      // Only ever sets "Y", so when "wr" is not "Y" an entry keeps whatever "wa" it already had.
      if ( Clib.strEqual( getSimpleData( "wr" ), "Y") )
      {
        setEntryData( entry, "wa", "Y" );
      }
    }
  }
  
  private void clearItem()
  {
    // Resets the lookup, both user IDs, the five item info codes and the hold list, leaving focus
    // on the first ID field.
    iGetItem.clearCurrentItem();
    clearSimpleData( "UO" );
    clearSimpleData( "Uk" );
    clearSimpleData( itemInfoDataCodes );
    removeList( "LD" );
    focusSimpleDataField("NQ");
  }
  
  @Override
  protected void clearInputInfo()
  {
    clearItem();
  }
  
  
  @Override
  protected boolean isInputIDEmpty( boolean aDisplay )
  {
    boolean either = false;
    
    // True only when both "NQ" and "IQ" are missing; either one alone is enough input.
    if( missingRequiredSimpleData( "NQ" )
          && missingRequiredSimpleData( "IQ" ) )
    {
      either = true;
      
      if( aDisplay )
      {
        displayExceptionMessage( 16016 );
      }
    }
    
    
    return either;
  }
  
  @Override
  protected int getInfoDetails()
  {
    // Stays -1 when the item lookup fails, so "id" is never sent for an item that was not found.
    int error = -1;
    if ( iGetItem.getItemLookup() )
    {
      setSimpleData( "UO", ""); 
      setSimpleData( "Uk", "");
      setSimpleData( "MN", "");
      
      error = sendCommand( "id" );
      
      if ( error == 0 )
      {
        int i = 0;
        // On success, each hold entry gets a copy of the item info values so the rows carry the
        // item's details.
        int size = getListSize( "LD" );
        
        for (i = 0; i < size; ++i)
        {
          copyToEntry( getListEntry( "LD", i), itemInfoDataCodes );          
        }
      }
      
      
      
    }
    
    return error;
  }
  
  @Override
  protected void setCurrentData()
  {
    iGetItem.setCurrentItem();
  }
  
  
  // SCREENS
  @Override
  public void remapWindow()
  {
    // Runs when control comes back from a child state, and the branch depends on which state
    // returned.
    StateObject back = getReturnedFromState();
    
    if ( back instanceof LookupItemHelper )
    {
      
      // The item is reloaded only when the lookup helper left "wh" set to "Y".
      if ( Clib.strEqual( getSimpleData( "wh" ), "Y" ) )
      {
        getInfo();
        updateScreen();
      }
    }
    
    if ( back instanceof ModifyHoldDataState )
    {
      // After hold data is edited, the list is fetched again with "id" and relabelled; only
      // positive error codes are displayed.
      clearModifyHoldData( false );
      setSimpleData( "UO", "");
      setSimpleData( "Uk", "");
      setSimpleData( "MN", "" );
      
      int error = sendCommand( "id" );
      if ( error > 0 )
      {
        displayError( error );
      }
      getListHoldData();
    }
    
    resetMenuBar();
    refreshScreen();
  }
  
  @Override
  protected void setFocus()
  {
    // Focus stays on "NQ" until it has a value, then moves to the "wr" checkbox.
    if ( missingRequiredSimpleData("NQ") )
    {
      focusSimpleDataField("NQ");
    }
    else
    {
      focusSimpleDataField("wr");
    }
  }
  
  // ACTIONS
  @Override
  public void handleUserAction( ActionObject aEvent )
  {
    switch ( getActionType( aEvent ) )
    {
      case ActionObject.ACTION_WINDOW:
      {
        switch (getWindowActionId(aEvent) )
        {
          case WindowActionObject.WINDOW_ACTION_ACTIVATED:
          {
            // Whenever the window is activated again, the state's item is re-registered through
            // iGetItem and the view refreshed.
            iGetItem.setCurrentAPIItem();
            refreshCurrent();
            
          }
        }
        break;
      }
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch( getNextStepActionId( aEvent ) )
        {
          case 10014:
          case 10003:
            {
              // Screen data is read first so isNewInputID compares the value just typed.
              fetchScreenData();
              if ( isNewInputID() )
              {
                getInfo();
                updateScreen();
              }
              else if ( isAnySelected() )
              {
                
                // Defaults to 17 and becomes 44 only when the item was entered through "IQ" alone.
                // Example: NQ empty and IQ filled gives 44.
                int holdState = 17;
                if ( missingRequiredSimpleData( "NQ" )
                    && !missingRequiredSimpleData( "IQ" ) )
                {
                  holdState = 44;
                }

                startActionHelper( new ModifyHoldDataState( holdState ) );
              }
              else
              {
                displayExceptionMessage( 17505 );
              }
              
              break;
            }
          case 10015:
            {
              // Clears holds and input, then restores the "wr" default so the next item starts
              // fresh.
              clearModifyHoldData();
              clearInputInfo();
              getPropertyDefaults();
              updateScreen();
              break;
            }
          case 10009:
            {
              // Closes the state before clearing the hold data.
              close();
              clearModifyHoldData();
              break;
            }
        }
        break;
      case ActionObject.ACTION_SCREEN_BUTTON:
        switch( getScreenButtonActionId( aEvent ) )
        {
          case 508:
            {
              // Reloads the item from the current call number through iGetItem, then refreshes the
              // hold list.
              iGetItem.getCurrentAPICallNum();
              getInfo();
              updateScreen();
              break;
            }
        }
        
        break;
      case ActionObject.ACTION_ACTION_HELPER:
        switch( getHelperActionId( aEvent ) )
        {
          case ITEM_LOOKUP_HELPER:
            {
              // On return, remapWindow reloads the item only if "wh" is "Y".
              startActionHelper( new LookupItemHelper( 17, true ) ); 
              break;
            }
        }
        break;
      case ActionObject.ACTION_TABLE_ROW:
        switch( getTableRowActionId( aEvent ) )
        {
          case TableRowAction.TABLE_ROW_ACTION_SELECT:
            {
              // Only when no user ID is loaded, the selected row's user is made the current API
              // user through a temporary NewUserImpl.
              if ( missingRequiredSimpleData( "UO" ) )
              {
                DataList selected = getSelected( "LD" );
                NewUserImpl item = new NewUserImpl( stack );
                item.setCurrentAPIUserFromEntry( selected );
              }
              break;
            }
        }
        break;
      case ActionObject.ACTION_TRANSPARENT:
        {
          fetchScreenData();
          // Mirrors the "wr" checkbox onto the rows: checked selects all, unchecked clears the
          // selection.
          if ( Clib.strEqual( getSimpleData( "wr" ), "Y" ) )
          {
            selectAll();
          }
          else
          {
            uncheckSelectedEntries();
          }
          
          refreshScreen();
          
          break;
        }
    } //end main switch
  }
    
    // BUSINESS LOGIC     
    @Override
    protected boolean getInfo()
    {
      boolean retVal = false;
      
      // check user input, let all parts go one at a time.
      if ( ! isInputIDEmpty(true) && modifyHoldsPartA() )
      {
        setCurrentData();
        if ( isListPresent( "LD" )) 
        {
          retVal = true;
          getListHoldData();   
          iGetItem.setCurrentAPIItem();
        }
      }
      
      if( retVal )
      {
        focusSimpleDataField( "wr" );
      }
      else
      {
        // Any failure clears all item input and the list, so a bad lookup leaves empty fields.
        clearInputInfo();
      }
      
      
      return retVal;
    }
    
    /**
     * Works on the outer state's stack and calls outer methods through ModifyItemHoldState.this.
     */
    class GetItemImpl extends NewItemImpl
    {   
      public GetItemImpl( StackSpace s )
      {
        stack = s;
      }
      
      public boolean getItemLookup()
      {
        boolean retVal = false;
        
        // When "wa" is "N", the lookup uses the value in "wb" as "IQ" and clears "NQ".
        if ( Clib.strEqual( getSimpleData("wa"), "N" ) )
        {
          setSimpleData( "IQ", getSimpleData( "wb" ) ); 
          setSimpleData( "IU", "" );
          setSimpleData( "NQ", "" );
          setSimpleData( "NC", "Y" );
          setSimpleData( "NN", "Y" );
        }
        
        // The bibliographic display options come from properties before "zl" is sent.
        setSimpleData( "NF", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_ENTRIES_D" ) );
        setSimpleData( "NC", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_VOLS_D" ) );
        setSimpleData( "NN", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_COPIES_D" ) );
        setSimpleData( "DX", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_LIBR_D" ) );
        setSimpleData( "Nd", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_SHADOW_D" ) );
        setSimpleData( "DP", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_ORDERSUM_D" ) );
        setSimpleData( "JK", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_BOUND_D" ) );
        setSimpleData( "JO", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_MARCHOLD_D" ) );
        setSimpleData( "JD", ModifyItemHoldState.this.getProperty( "PROP_SR_BIBDISP_FIXED_D" ) );
        
        
        int error = ModifyItemHoldState.this.sendCommand( "zl" );
        
        if ( error == 0 )
        {
          if ( displayItem2() )
          {
            setCurrentItem();
            retVal = true;
          }
        }
        else
        {
          // A failed "zl" shows the server text in "MA" when present, else the message for the
          // error code.
          if ( isSimpleDataPresent( "MA" ) )
          {
            ModifyItemHoldState.this.displayErrorMessage ( getSimpleData( "MA" ) );
          }
          else
          {
            ModifyItemHoldState.this.displayExceptionMessage( error );
          }
        }  
        
        return retVal;
      }
      
      
      public boolean displayItem2()
      {
        boolean retVal = false;
        
        // Display flags are set before "zA"; a zero result still fails when "IE" is missing, which
        // sets "wa" to "I" and shows 16206.
        setSimpleData( "DG", "Y" );
        
        setSimpleData( "Dn", "N" );
        setSimpleData( "DF", "N" );
        setSimpleData( "DE", "N" );
        setSimpleData( "dq", "N" );
        setSimpleData( "DD", "N" );
        setSimpleData( "DP", "N" );
        
        int error = ModifyItemHoldState.this.sendCommand( "zA" );
        
        if ( error == 0 )
        {
          if ( missingRequiredSimpleData("IE") )
          {
            setSimpleData( "wa", "I");
            ModifyItemHoldState.this.displayExceptionMessage( 16206 );
          }
          else //SUCCESS!
          {
            setSimpleData( "UO", "");
            setSimpleData( "Uk", "");
            retVal = true;
          }
        }
        else
        {
          ModifyItemHoldState.this.displayExceptionMessage( error );
        }
        
        return retVal;
      }
      
      @Override
      public void clearScreen( boolean aUseStateData )
      {
        // After the base clear, the outer state's screen is refreshed so the cleared fields are
        // shown.
        super.clearScreen( aUseStateData );
        ModifyItemHoldState.this.refreshScreen();
      }
      
    }
  }
