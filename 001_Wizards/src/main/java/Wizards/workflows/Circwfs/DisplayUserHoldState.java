/*
 * Runs the window that shows one user's holds. startState wraps the stack in a GetUserImpl, adds
 * the folder, helpers and buttons, loads the library filter with setDisplayOptions, and then draws
 * DisplayUserScreen. Lookups go through getUserDetails, which sends "eR" with the filter fields
 * "HR" and "HQ" and expects the holds in list "LD". Helper and button states are recomputed from
 * "UO" and the current user on refreshScreen and after child states return to remapWindow.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/************************************************************************
* Extends:     StateObject
************************************************************************/
public class DisplayUserHoldState extends StateObject
{
																		
  /**
   * Helper ids are passed to addActionHelper and matched in handleUserAction.
   */
  private static final int LOOKUPUSER_HELPER	= 1;
  private static final int DISPLAYUSER_HELPER	= 2;
  
  public static final int UGRP_HELPER = 3; 
  private INewUser iGetUser = null;

  protected void startState()
  {
  	// This must come first, because addHelpers ends in updateHelpers, which asks iGetUser whether
  	// a user is defined.
  	iGetUser = new GetUserImpl(stack);
  	
    addFolders();
    addHelpers();
    addButtons();
    setDisplayOptions();
    drawScreen(new DisplayUserScreen(), true);

    focusSimpleDataField(iGetUser.getUserIDField());    
  }

  protected void addFolders()
  {
    addFolder(32, "$<holds:u>");
  }

  protected void addHelpers()
  {
    // Each helper is added only when its property is "Y". The user group helper also needs
    // _CFG_FAMILY_CARD configured to one.
    if (Clib.strEqual(getProperty("PROP_HOLDDISPU_USERLOOKUP_H"), "Y"))
    {
      addActionHelper(LOOKUPUSER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
    }

    if (Clib.strEqual(getProperty("PROP_HOLDDISPU_USERDISP_H"), "Y"))
    {
      addActionHelper(DISPLAYUSER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
    }
    // User Group
    if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") && Clib.strEqual(getProperty("PROP_HOLDDISPU_UGRPTREE_H"), "Y"))
    {
      addActionHelper(UGRP_HELPER, "0dispusergroupholds", "$<dsp_ugrp_holds>");
    }
    updateHelpers();
  }

  private void updateHelpers()
  {
    if (iGetUser.isUserDefined())
    {
      setHelperEditable(DISPLAYUSER_HELPER, true);
    }
    else
    {
      setHelperEditable(DISPLAYUSER_HELPER, false);
    }

  }

  protected void addButtons()
  {
    addNextStep(10003, "$<display_this_users_holds_button>");
    addNextStep(10015, "$<display_another_users_holds_button>");
    addNextStep(10009, "$<nsbutton_close:u>");
    
    setDismissButton(10009);
    updateButtons();
  }

  protected void updateButtons()
  {
    // Only one of the two display buttons is enabled at a time. With "UO" empty, 10003 is enabled
    // and is the default; once "UO" holds a value, 10015 takes over.
    if (missingRequiredSimpleData("UO"))
    {
      setNextStepEditable(10015, false);
      setNextStepEditable(10003, true);
      setDefaultButton(10003);
    }
    else
    {
      setNextStepEditable(10003, false);
      setNextStepEditable(10015, true);
      setDefaultButton(10015);
    }
  }

  private boolean isInputDataEmpty()
  {
    boolean empty = false;

    // Input counts as empty only when both "UO" and "Uk" are missing. In that case message 16015
    // is shown as a side effect.
    if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk"))
    {
      empty = true;
      displayExceptionMessage(16015);
    }

    return empty;
  }

  public void setDisplayOptions()
  {
  	setSimpleData("DG",getProperty("PROP_HOLDDISP_HOLDS_D"));
    // An "N" library flag overwrites the stored library value with "ALL_LIBS" before "HR" is
    // loaded from it.
    if (Clib.strEqual(getProperty("PROP_USERDISP_DSPHLD_LIBR"), "N"))
    {
      setProperty("PROP_USERDISP_DSPHLD_LIBRVAL", "ALL_LIBS");
    }

    setSimpleData("HR", getProperty("PROP_USERDISP_DSPHLD_LIBRVAL"));

    // "HS" is reloaded only for a specific library. With "ALL_LIBS", any earlier "HS" is left as
    // it is.
    if (!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS"))
    {
      setSimpleData("HS", getProperty("PROP_USERDISP_DSPHLDTYPE"));
    }
       
  }

  @Override
  public void remapWindow()
  {
    StateObject returnedFromState = getReturnedFromState();

    if (returnedFromState instanceof LookupUserHelperState)
    {
    	setSimpleData("DG",getProperty("PROP_HOLDDISP_HOLDS_D"));
      if (Clib.strEqual(getSimpleData("wh"), "Y"))
      {
        iGetUser.getUserDetails();

        if (showAlerts())
        {
          displayAlerts();
        }
      }
    }
    // This if is separate from the lookup check. Returning from the user display reloads the
    // filter before the details are fetched again.
    if (returnedFromState instanceof DisplayUserState)
    {
      setDisplayOptions();
      iGetUser.getUserDetails();
    }
    else
      if (returnedFromState instanceof MultipleUserSelectionState)
      {
        // When "wa" is "Y" the details are fetched. Any other value clears "UO", which re-enables
        // button 10003.
        if (Clib.strEqual(getSimpleData("wa"), "Y"))
        {
          iGetUser.getUserDetails();
        }
        else
        {
          clearSimpleData("UO");
        }
        updateHelpers();

        updateButtons();
      }

    updateHelpers();
    super.remapWindow();
  }

  @Override
  public void refreshScreen()
  {
    updateHelpers();

    updateButtons();

    super.refreshScreen();
  }

  protected void handleUserAction(ActionObject action)
  {
    switch (getActionType(action))
    {
    case ActionObject.ACTION_ACTION_HELPER :
      switch (getHelperActionId(action))
      {
      case LOOKUPUSER_HELPER :
      	iGetUser.clearScreen(false);
        startActionHelper(new LookupUserHelperState(11, iGetUser));
        break;

      case DISPLAYUSER_HELPER :
        startChildState(new DisplayUserState());
        break;
      case UGRP_HELPER :
        startActionHelper(new DisplayUGRPHoldHelper(iGetUser));
        break;   
      }
      break;

    case ActionObject.ACTION_NEXT_STEP_BUTTON :
      switch (getNextStepActionId(action))
      {
      case 10003 :
      {
        // The screen is fetched first so the emptiness check sees the typed input. When isNewUser
        // is false, nothing is fetched or refreshed, and alerts follow only a successful lookup.
        fetchScreenData();

        if (!isInputDataEmpty())
        {
          if (iGetUser.isNewUser())
          {
            if(iGetUser.getUserDetails())
            {
              if (showAlerts())
              {
                displayAlerts();
              }
            }
            refreshScreen();
          }
        }
        else
        {
          focusSimpleDataField(iGetUser.getUserIDField());
        }
      }
      break;
      
      case 10015 :
      iGetUser.clearScreen(false);
      refreshScreen();
      break;
      
      case 10009 :
      close();
      break;
      }
      break;

    case ActionObject.ACTION_WINDOW :
      switch (getWindowActionId(action))
      {
      case WindowActionObject.WINDOW_ACTION_ACTIVATED :

        iGetUser.setCurrentAPIUser(); 
        refreshCurrent();

        break;
      }
      break;

    case ActionObject.ACTION_TRANSPARENT :
    {
      // A filter change drops the old holds list, then defaults "HS" for a specific library or
      // deletes it for "ALL_LIBS", and fetches again. It calls super.refreshScreen, so helper and
      // button states are not recomputed.
      removeList("LD");

      if (!Clib.strEqual(getSimpleData("HR"), "ALL_LIBS"))
      {
        if (missingRequiredSimpleData("HS"))
        {
          setSimpleData("HS", getProperty("PROP_USERDISP_DSPHLDTYPE"));
        }
      }
      else
      {
        deleteSimpleData("HS");
      }
      
  		iGetUser.getUserDetails(); 
      
      super.refreshScreen();
    }
    break;

    case ActionObject.ACTION_SCREEN_BUTTON :
      switch (getScreenButtonActionId(action))
      {
      case 507 :
      {
          iGetUser.getCurrentAPIUser(); 
          iGetUser.getUserDetails();

          if (showAlerts())
          {
            displayAlerts();
          }
          refreshScreen();
          // This break leaves only the inner switch, so button 507, like every other button id,
          // goes on into the table row case.
          break;
      }

      default:
        break;
      }
      // falls through to the table row handling

    case ActionObject.ACTION_TABLE_ROW :
      switch (getTableRowActionId(action))
      {
      case TableRowAction.TABLE_ROW_ACTION_SELECT :
      {
        // A selected row of "LD" becomes the current API item only when "NQ" is empty.
        if (missingRequiredSimpleData("NQ"))
        {
          DataList title = getSelected("LD");
          new NewItemImpl(stack).setCurrentAPIItemFromEntry(title);
        }
      }
      break;
      }
      break;

    default:
   	  break;
    }
  }

  private boolean showAlerts()
  {
    // Alerts show only when the alerts property is "Y" and either "dA" is present or "LC" holds a
    // value.
    boolean show = false;

    if (Clib.strEqual(getProperty("PROP_HOLDDISPU_USERALERTS_H"), "Y"))
    {
      if (isSimpleDataPresent("dA") || !missingRequiredSimpleData("LC"))
      {
        show = true;
      }
    }

    return show;
  }

  private void displayAlerts()
  {
    // A filled "4t" other than "OK" opens the user group status helper. An empty or "OK" value
    // opens the plain alert display instead.
    if (!missingRequiredSimpleData("4t") && (!Clib.strEqual(getSimpleData("4t"), "OK")))
    {
      startActionHelper(new UGRPStatusState(11, true));
    }
    else
    {
      startActionHelper(new UserAlertDisplayState());
    }
  }
  
class GetUserImpl extends NewUserImpl implements INewUser
{
  public GetUserImpl(StackSpace stack)
  {
      super(stack);
  }
  
  @Override
  public boolean getUserDetails()
  {
    int sendCommand   = 0;
    boolean success = false;
    boolean retry   = false;

    // An empty library falls back to PROP_SR_USERLOOKUP_LIBR_D. "ALL", whether typed or taken from
    // that property, is then cleared.
    if (missingRequiredSimpleData("UM"))
    {
      setSimpleData("UM", DisplayUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
    }

    if (Clib.strEqual(getSimpleData("UM"), "ALL"))
    {
      clearSimpleData("UM");
    }

    // These flags are reset on every call. "DD" and "DF", which the bill and charge tree helpers
    // set to "Y", go out as "N" here, while "DG" keeps the value from setDisplayOptions.
    setSimpleData("d6", "N");
    setSimpleData("d7", "N");
    setSimpleData("DP", "N");
    setSimpleData("dd", "N");
    setSimpleData("Dn", "N");
    setSimpleData("Dz", "N");
    setSimpleData("de", "Y");
    setSimpleData("gx", "N");
    setSimpleData("DK", ConfigLib.getSystem("dspuseraddress_global"));    
    setSimpleData("DD", "N");
    setSimpleData("DF", "N");
    
    // For example, "ALL_LIBS" gives "HQ" = "N" and removes "HR", while a library code gives "HQ" =
    // "Y". After a successful lookup, "HR" is refilled from the property.
    if (Clib.strEqual(getSimpleData("HR"), "ALL_LIBS") || Clib.strEqual(getSimpleData("HR"), "")) 
    {
      setSimpleData("HQ", "N");
      deleteSimpleData("HR");
    }
    else
    {
      setSimpleData("HQ", "Y");
    }

    do
    {
      // retry is set true at the start of each pass, and only a user found under a previous id
      // sets it false. Trace: "eR" returns 2, findUserByPreviousId(2) returns 0, the warning shows
      // unless "EB" is "IDAC", and "eR" is sent again.
      retry = true;
      sendCommand = sendCommand("eR");

      if (sendCommand == 0)
      {
        // A zero return with no "LD" list still counts as failure, so message 16212 is shown and
        // the screen is cleared.
        if (!isListPresent("LD"))
        {
          DisplayUserHoldState.this.displayExceptionMessage(16212);
          clearScreen(false);
        }
        else
        {
        	setCurrentUser();
	        if (missingRequiredSimpleData("HR"))
	        {
	          setSimpleData("HR", DisplayUserHoldState.this.getProperty("PROP_USERDISP_DSPHLD_LIBRVAL"));
	        }
          success = true;
        }
      }
      else
      {
        if (sendCommand == 2)
        {
          sendCommand = findUserByPreviousId(2);
          if (sendCommand == 0)
          {
            if (!"IDAC".equals(getSimpleData("EB")))
            {
              DisplayUserHoldState.this.displayWarningMessage("$(18333)");
            }
            // user found under a previous id: look it up again
            retry = false;
          }
          else
          if (sendCommand == 18334)
          {
            // A return of 18334 hands the choice to MultipleUserSelectionState. Resetting the code
            // to 0 skips the error below while success stays false, and remapWindow later fetches
            // the details.
            DisplayUserHoldState.this.startActionHelper(new MultipleUserSelectionState());
            sendCommand = 0;
          }
        }

        if (sendCommand != 0)
        {
          if (isSimpleDataPresent("MA"))
          {
            DisplayUserHoldState.this.displayErrorMessage(getSimpleData("MA"));
          }
          else
          {
            DisplayUserHoldState.this.displayExceptionMessage(sendCommand);
          }

          clearScreen(false);
        }
      }
    }
    while (!retry);
    return success;
  }
  
  @Override
  public void clearScreen(boolean clearAll)
  {
  		super.clearScreen(clearAll);
  		// Restores "HR" and "HS" from the properties after every clear.
  		DisplayUserHoldState.this.setDisplayOptions();
  }

}   

}
