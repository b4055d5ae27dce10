/*
 * Edits the modify-sets workflow properties. initializeProperty copies properties into screen
 * fields, and drawPropertyScreen shows them under a set-properties title. finalizeProperty writes
 * five fields back and returns true. Each action goes to the base handler first; screen buttons 1,
 * 2 and 3 then open LookupItemHelperProperty, ChangeItemBarcodeHelperProperty and
 * AddBriefTitleHelperProperty as child states.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ModifySetsPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifySetsProperty extends SubroutineProperty
{
  
  public ModifySetsProperty( StateObject aReturnState )
  {
    
  }
  
  @Override
  public void initializeProperty()
  { 
    setSimpleData( "we",  getProperty( "PROP_MODIFY_SETS_HIDE_CURRENT_ITEM" ) );
    setSimpleData( "wa",  getProperty( "PROP_MODIFY_SETS_LOOKUPITEM_H" ) );
    setSimpleData( "wb",  getProperty( "PROP_MODIFY_SETS_REP_ITM_BARC_H" ) );
    setSimpleData( "wc",  getProperty( "PROP_MODIFY_SETS_TMP_TITLE_H" ) );
    setSimpleData( "wd",  getProperty( "PROP_MODIFY_SETS_SET_SEARCH_H" ) );
    // "zl" copies the same property as "wa", and finalizeProperty does not write "zl" back.
    setSimpleData( "zl",  getProperty( "PROP_MODIFY_SETS_LOOKUPITEM_H" ) );
  }
  
  
  @Override
  protected void drawPropertyScreen()
  {
    setScreenTitle( "$<set_properties>" );
    
    drawScreen( new ModifySetsPropertyScreen( ), true );
  }
  
  
  @Override
  protected boolean finalizeProperty()
  {
    
    setProperty ( "PROP_MODIFY_SETS_HIDE_CURRENT_ITEM",   getSimpleData( "we" ) );
    setProperty ( "PROP_MODIFY_SETS_LOOKUPITEM_H",        getSimpleData( "wa" ) );
    setProperty ( "PROP_MODIFY_SETS_REP_ITM_BARC_H",      getSimpleData( "wb" ) );
    setProperty ( "PROP_MODIFY_SETS_TMP_TITLE_H",         getSimpleData( "wc" ) );
    setProperty ( "PROP_MODIFY_SETS_SET_SEARCH_H",        getSimpleData( "wd" ) );
    
    // Always reports success, so the values are never rejected.
    return true;
  }
  
  
  @Override
  protected void handleUserAction( ActionObject aEvent )
  {
    super.handleUserAction( aEvent );
    switch( getActionType( aEvent ) )
    {
      
      case ActionObject.ACTION_SCREEN_BUTTON:
      {
        // Screen data is read before any child state starts, so edits made so far reach the
        // fields; other button IDs do nothing.
        fetchScreenData();
        switch ( getScreenButtonActionId( aEvent )  )
        {
          case 1:
          {
            startChildState( new LookupItemHelperProperty() );
            break;
          }
          case 2:
          {
            startChildState( new ChangeItemBarcodeHelperProperty() );
            break;
          }
          case 3:
          {
            startChildState( new AddBriefTitleHelperProperty() );
            break;
          }
          
        }
      }
    }
  }
  
  
  /**
   * Declares no defaults section, while the next two methods declare helper and behavior sections.
   */
  public boolean isPresentDefaults()
  {
    return false;
  }
  
  public boolean isPresentHelpers()
  {
    return true;
  }
  
  public boolean isPresentBehaviors()
  {
    return true;
  }
  
  
  
}
