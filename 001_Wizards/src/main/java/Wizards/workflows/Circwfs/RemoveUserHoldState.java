package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveUserHoldScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.ArrayList;

/**
 * Removes holds for one user. It runs standalone only when its wizard is RemoveUserHoldWizard.
 * Under any other wizard it is a child state that works on the current user.
 */
public class RemoveUserHoldState
  extends RemoveHoldState
{

  /* Helper identifiers */
  public static final int LOOKUPUSER_HELPER = 0;
  public static final int DISPLAYUSER_HELPER = 1;
  public static final int UGRP_HELPER = 2;

  /* The iGetUser object used to access user details */
  private INewUser iGetUser = null;

  /* Indicator representing whether RemoveUserHold is started as child state or not */
  private boolean helperState = false;

  /**
   * Action list of holds removed
   */
  private ArrayList ugrpHoldRemoveArray;

  protected void startState()
  {

    // Create the iGetUser object for user DataItem   
    iGetUser = new GetUserImpl(stack);

    // This check has to come before getPropertyDefaults, because that method and the button setup
    // both branch on helperState.
    if (!Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs" +
                                              ".RemoveUserHoldWizard"))
    {
      //remove a predefined user's hold
      helperState = true;
      iGetUser.setCurrentUser();
    }

    // Get flags and defaults
    getPropertyDefaults();
    // Only child mode loads the user up front; standalone mode waits for an ID to be entered.
    if (helperState)
      iGetUser.getUserDetails();

    // Draw screen
    addHelpers();
    addButtons();
    drawScreen(new RemoveUserHoldScreen(), true);

    // Set focus
    focusSimpleDataField(iGetUser.getUserIDField());
    setSimpleData("yy", "");

  }

  /**
   * Method for adding helpers to the screen
   */
  private void addHelpers()
  {
    if (Clib.strEqual(getProperty("PROP_HOLDREMVU_USERLOOKUP_H"), "Y"))
      addActionHelper(LOOKUPUSER_HELPER, "1lookusr",
        "$<circ_all_wfs3_balloon>");
    if (Clib.strEqual(getProperty("PROP_HOLDREMVU_USERDISP_H"), "Y"))
      addActionHelper(DISPLAYUSER_HELPER, "1usrdsp",
        "$<circ_all_wfs1_balloon>");
    // The user group helper needs both the _CFG_FAMILY_CARD setting configured to one and the
    // property set to Y.
    if (ConfigLib.isConfiguredToOne("_CFG_FAMILY_CARD") &&
        Clib.strEqual(getProperty("PROP_HOLDREMVU_UGRPTREE_H"), "Y"))
      addActionHelper(UGRP_HELPER, "1usrdsp", "$<rem_ugrp_holds>");

    updateHelpers();
  }

  /**
   * Enables the display user helper only when a user is defined.
   */
  private void updateHelpers()
  {

    if (iGetUser.isUserDefined())
      setHelperEditable(DISPLAYUSER_HELPER, true);
    else
      setHelperEditable(DISPLAYUSER_HELPER, false);

  }

  protected void addButtons()
  {

    // These next-step IDs are matched in handleUserAction, so keep the two in step.
    addNextStep(10014, "$<get_user_information_button>");
    addNextStep(10003, "$<remove_holds_button>");

    // A child state is fixed to its predefined user, so it gets no button for another user.
    if (!helperState)
      addNextStep(10015, "$<remove_holds_for_another_user_button>");

    addNextStep(10009, "$<nsbutton_close:u>");
    setDismissButton(10009);

    updateButtons();
  }

  protected void updateButtons()
  {
    // Once a user is defined, Get User is disabled and Remove Holds becomes the default button;
    // with no user it is the reverse.
    boolean prompting = iGetUser.isUserDefined();

    setNextStepEditable(10014, !prompting);
    setNextStepEditable(10003, prompting);
    setNextStepEditable(10015, prompting);
    if (prompting)
    {
      setDefaultButton(10003);
    }
    else
    {
      setDefaultButton(10014);
    }
  }

  private void getPropertyDefaults()
  {

    // Load the default values for the checkboxes
    propMakeNextHoldAvailable = Clib.strEqual(getProperty("PROP_HOLDREMVU_MAKE_NEXT_AVAIL_NS"), "Y");
    // Each checkbox is on only when its property is exactly "Y"; an unset property leaves it off.
    propPrintTransitSlip = Clib.strEqual(getProperty("PROP_HOLDREMVU_TRANSIT_PRT"), "Y");
    propPrintAvailableHoldSlip = Clib.strEqual(getProperty("PROP_HOLDREMVU_AVAILHOLD_PRT"), "Y");
    propPrintReshelvingSlip = Clib.strEqual(getProperty("PROP_HOLDREMVU_SHELVING_PRT"), "Y");
    propPrintHoldWrapperSlip = Clib.strEqual(getProperty("PROP_HOLDREMVU_HOLD_WRAPPER_PRT"), "Y");

    //check to see if this is a stand alone wizard or a child wizard
    if (!helperState)
    {
      // Standalone mode takes the property. A child state selects all holds unless it was called
      // from PlaceHoldWizard. GetUserImpl.clearScreen repeats this rule, so keep both in step.
      setSimpleData("wr", getProperty("PROP_HOLDREMVU_REMVALL_D"));
    }
    else
      //child wizard: select all holds unless called from Place Hold
      if (!Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.PlaceHoldWizard"))
      {
        setSimpleData("wr", "Y");
      }
      else
      {
        setSimpleData("wr", "N");
      }

    // Unlike the others, this one defaults to on: only an exact "N" turns it off, and an empty
    // property leaves it true.
    propRemoveFromShelf = !Clib.strEqual(getProperty("PROP_HOLDREMVU_MAKE_UNAVAIL_NS"), "N");
    propDisplaySummary = Clib.strEqual(getProperty("PROP_HOLDREMVU_SUMMARY_NS"), "Y");

  }

  /**************************************************************************
   * Screen and menu methods
   **************************************************************************/

  public void remapWindow()
  {
    StateObject returnedFromState = getReturnedFromState();

    if (returnedFromState instanceof LookupUserHelperState)
    {
      // "N" clears the user and "Y" loads the details; any other value leaves the screen as it is.
      if (Clib.strEqual(getSimpleData("wh"), "N"))
      {
        iGetUser.clearScreen(false);
      }
      else
        if (Clib.strEqual(getSimpleData("wh"), "Y"))
          if (!iGetUser.getUserDetails())
            iGetUser.clearScreen(false);
    }

    // Return from the unassociate User group's holds helper
    if (returnedFromState instanceof RemoveUGRPHoldHelper)
    {
      // The list is created only when the user group helper starts, so this branch relies on that
      // helper having been started from handleUserAction.
      if (!ugrpHoldRemoveArray.isEmpty())
      {
        if (getList("ld") != null)
          removeList("ld");
        // The list is rebuilt so it holds only the entries the helper returned.
        createList("ld");
        // fill the list with the entries returned by the helper
        for (int i = 0; i < ugrpHoldRemoveArray.size(); i++)
          (getList("ld")).add(i, (DataList) ugrpHoldRemoveArray.
                              get(i));
        removeSelectedHoldRecords(true);
        getUNMHLDCD();
        // With "UG" at 0, getHoldsList sends no "iD" request: it drops "ld" and clears the user.
        // Because isnewuser is false, no 16212 message is shown.
        setSimpleData("UG", "0");
        getHoldsList(false);
        clearSimpleData("UO");
        refreshScreen();
      }
    }

    // Return from the action helpers
    else
      if (returnedFromState instanceof MultipleUserSelectionState)
      {
        // If from account list, lookup account information
        if (Clib.strEqual(getSimpleData("wa"), "Y"))  // Use this account
        {
          iGetUser.getUserDetails();
        }

        // Else, clear all user ID's
        else
          clearSimpleData("UO");
      }

    // Refresh
    updateHelpers();
    // Helpers and buttons are updated before the superclass redraws the screen.
    updateButtons();
    super.remapWindow();
  }

  /**
   * Method for refreshing the screen.
   */
  public void refreshScreen()
  {
    updateHelpers();
    updateButtons();
    super.refreshScreen();
  }

  public void handleUserAction(ActionObject userAction)
  {
    int actionType = getActionType(userAction);
    // Action helpers carry helper IDs, next-step buttons next-step IDs, and then screen buttons, table rows and window
    // actions.
    switch (actionType)
    {
      case ActionObject.ACTION_ACTION_HELPER:
        switch (getHelperActionId(userAction))
        {
          case LOOKUPUSER_HELPER:
            startActionHelper(new LookupUserHelperState(
              27,
              iGetUser));
            break;
          case DISPLAYUSER_HELPER:
            startChildState(new DisplayUserState());
            break;
          case UGRP_HELPER:
            // Each run gets a fresh list; the helper fills it and remapWindow reads it.
            ugrpHoldRemoveArray = new ArrayList(10);
            startActionHelper(new RemoveUGRPHoldHelper(
              ugrpHoldRemoveArray, iGetUser));
            break;
          default:
            break;
        }
        break;
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        {
          switch (getNextStepActionId(userAction))
          {
              // Get user information
            case 10014:
            // Both buttons share this path. A newly entered ID is always looked up first, and
            // holds are removed only for a user who is already loaded.
            case 10003:

              // Remove selected holds
              fetchScreenData();
              if (iGetUser.isNewUser())
              {
                if (!iGetUser.getUserDetails())
                  iGetUser.clearScreen(false); // refresh
                refreshScreen();
                // Focus returns to the ID field when nothing was entered; otherwise it moves to
                // "wr".
                if (iGetUser.isUserEntryEmpty())
                  focusSimpleDataField(iGetUser.getUserIDField());
                else
                  focusSimpleDataField("wr");
              }
              else
              {
                removeSelectedHoldRecords();
                getUNMHLDCD();
                // Standalone mode reloads the list for more removals, while a child state closes
                // after a single removal.
                if (!helperState)
                {
                  getHoldsList(false);
                  refreshScreen();
                }
                else
                {
                  this.close();
                }
              }

              break;
            case 10015:
              // Process another user
              iGetUser.clearScreen(false);
              refreshScreen();
              focusSimpleDataField(iGetUser.getUserIDField());
              break;

            case 10009:
              close();
              break;
            default:
              break;
          }
        }
        break;

      case ActionObject.ACTION_SCREEN_BUTTON:
        switch (getScreenButtonActionId(
          userAction))
        {
          case 507:
            iGetUser.getCurrentAPIUser();
            iGetUser.getUserDetails();
            refreshScreen();
            focusSimpleDataField("wr");
            break;
            
          default:
            break;
        }
        break;

      case ActionObject.ACTION_TABLE_ROW: // display item info on double click
        switch (getTableRowActionId(userAction))
        {
          case TableRowAction.TABLE_ROW_ACTION_SELECT:
            if (missingRequiredSimpleData("NQ"))
            {
              DataList ld_hold = getSelected("LD");
              NewItemImpl iGetItem = new NewItemImpl(stack);
              iGetItem.setCurrentAPIItemFromEntry(ld_hold);
            }
            break;
          default:
            break;
        }
        break;

      // fetchScreenData runs first, so "wr" reflects the checkbox just clicked.
      case ActionObject.ACTION_TRANSPARENT:
        {
          fetchScreenData();

          // If this is the removeAll button, select or deselect all entries
          if (Clib.strEqual(getSimpleData("wr"), "Y"))
            selectAll();
          else
            uncheckSelectedEntries();
          refreshScreen();
        }
        break;

      case ActionObject.ACTION_WINDOW:

        switch (getWindowActionId(
          userAction))
        {
          case WindowActionObject.WINDOW_ACTION_ACTIVATED:
            // Window activation makes this state's user the current API user, then refreshes.
            iGetUser.setCurrentAPIUser();
            refreshCurrent();

            break;

          default:
            break;
        }
        break;

      default:
        break;
    }

  }

  /**************************************************************************
   * Internal API methods
   **************************************************************************/

  /**
   * Sends the hold library request.
   * If successful, returns true.
   * Else, displays the exception and returns false.
   */
  public boolean getUNMHLDCD()
  {
    // Returns true for any error code of 0 or below. On failure the "MA" text is shown in
    // preference to the numeric exception.
    boolean success = false;

    // "HR" follows the same rule as in getUserDetails: "ALL" or an empty default deletes it, so
    // every library is requested.
    if (Clib.strEqual(getProperty("PROP_HOLDREMVU_LIB"), "ALL"))
    {
      deleteSimpleData("HR");
    }
    else {
      setSimpleData("HR", getProperty("PROP_SR_USERLOOKUP_LIBR_D"));    
    }
    if (missingRequiredSimpleData("HR"))
      deleteSimpleData("HR");   // if empty, request all libraries
    int errorCode = sendCommand("eR");

    // Parse error code
    if (errorCode > 0)
    {

      // Standard exception messages
      if (!missingRequiredSimpleData("MA"))
      {
        displayErrorMessage(getSimpleData("MA"));
      }

      // Display the ILS exception
      else
        displayExceptionMessage(errorCode);

    }
    else
      success = true;

    return success;
  }

  /**
   * API call to get HOLDS RECORDS.
   * If successful, copies the hold records and returns true.
   * Else, returns false.
   */
  protected boolean getHoldsList(boolean isnewuser)
  {
    boolean success = false;

    // Initialize the Hold list
    if (!isListPresent("LD"))
      createList("LD");

    // "NQ" and "IQ" are saved before clearing because the PlaceHoldWizard copy needs their values.
    String saved1 = getSimpleData("NQ");
    String saved2 = getSimpleData("IQ");
    // Clear required values
    clearSimpleData("NQ");
    clearSimpleData("IQ");
    clearSimpleData("IS"); // There are several things that get into
    clearSimpleData("IB"); // infoservice ILS that we don't want to
    clearSimpleData("IA"); // pass along but are involved in the boolean

    int errorCode = 0;

    // Request the holds only when there are user group accounts
    if (Ulib.atoi(getSimpleData("UG")) > 0)
    {
      errorCode = sendCommand("iD");

      if (errorCode == 0)
      {
        // Alert the user if UserAlerts are turned on
        // and are set to BLOCKED
        if (Clib.strEqual(getProperty("PROP_HOLDREMU_USERALERTS_H"), "Y") &&
            Clib.strEqual(getSimpleData("aD"), "BLOCKED"))
        {

          // Display user alerts
          startActionHelper(new UserAlertDisplayState());
        }
        if (Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.PlaceHoldWizard"))
        {
          copyListOfHoldRecords(saved1, saved2);
        }
        else
        {
          copyListOfHoldRecords();
        }
        success = true;
      }
      else
      {
        displayExceptionMessage(errorCode);
        // Only error 51 drops the list; for other errors the previous entries stay.
        if (errorCode == 51)
        {
          removeList("ld");
        }
      }
    }
    else
    {
      // Clear list
      if (isListPresent("ld"))
        removeList("ld");
      // Only a fresh lookup reports 16212; reloads after a removal stay silent.
      if (isnewuser)
      {
        displayExceptionMessage(16212);
      }

      // Clear user information
      iGetUser.clearScreen(false);
    }
    return success;
  }

  /**************************************************************************
   * Method overrides
   **************************************************************************/

  class GetUserImpl
    extends NewUserImpl
    implements INewUser
  {
    public GetUserImpl(StackSpace stack)
    {
      super(stack);
    }

    /**
     * Method to retrieve user information and the user's holds.
     * If successful, sets the current user and returns true.
     * Else, displays the exception and returns false.
     */
    public boolean getUserDetails()
    {
      // Loads the account with "eR" and then its holds. If the ID is a previous one, it resolves
      // it and repeats the call.
      boolean repeatAPIcall = false;
      boolean success = false;

      // Set required values, use default if none entered
      if (missingRequiredSimpleData("UM"))
        setSimpleData("UM", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
      // The literal "ALL" is never sent; the field is cleared instead.
      if (Clib.strEqual(getSimpleData("UM"), "ALL"))
        clearSimpleData("UM");
      setSimpleData("gx", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
      // The global system setting overrides the address property.
      if (Clib.strEqual(ConfigLib.getSystem("dspuseraddress_global"), "Y"))
        setSimpleData("DK", "Y");
      else
        setSimpleData("DK", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
      setSimpleData("DD", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
      setSimpleData("DF", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));
      setSimpleData("DG", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_HOLDS_D"));
      setSimpleData("d6", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
      setSimpleData("d7", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ORHIST"));
      setSimpleData("DP", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ORDREQ_D"));
      setSimpleData("dd", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ORDDIST_D"));
      setSimpleData("Dn", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
      setSimpleData("Dz", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
      setSimpleData("de", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));
      // get user group holds only when it is a user group
      setSimpleData("d8", "Y");

      // This must match the "HR" rule in getUNMHLDCD.
      if (Clib.strEqual(RemoveUserHoldState.this.getProperty("PROP_HOLDREMVU_LIB"), "ALL"))
      {
        deleteSimpleData("HR");
      }
      else {
        setSimpleData("HR", RemoveUserHoldState.this.getProperty("PROP_SR_USERLOOKUP_LIBR_D"));    
      }
      if (missingRequiredSimpleData("HR"))
        deleteSimpleData("HR");         // if empty, request all libraries

      // Repeat API call after the user was found by a previous ID
      do
      {
        // The loop only repeats after a previous-ID lookup succeeds. For example, "eR" returns 2,
        // findUserByPreviousId returns 0, and the second "eR" returns 0, which loads the holds.
        repeatAPIcall = true;

        // Call to get account information
        int errorCode = sendCommand("eR");

        // Parse error code
        if (errorCode == 0)
        {
          success = RemoveUserHoldState.this.getHoldsList(true);
        }
        else
        {
          // The entered ID may be a previous ID; try to find the current
          // user by it and warn unless the ID was mapped ("IDAC").
          if (errorCode == 2)
          {
            errorCode = iGetUser.findUserByPreviousId(2);
            if (errorCode == 0)
            {
              if (!"IDAC".equals(getSimpleData("EB")))
                RemoveUserHoldState.this.displayWarningMessage("$(18333)");
              repeatAPIcall = false;
            }
            else if (errorCode == 18334)
            {
              // With several candidate users, selection is handed to the helper and the error is
              // suppressed. success stays false, and remapWindow handles the return.
              RemoveUserHoldState.this.startActionHelper(new MultipleUserSelectionState());
              errorCode = 0;
            }
          }

          if (errorCode != 0)
          {
            // Standard exception messages
            if (!missingRequiredSimpleData("MA"))
              RemoveUserHoldState.this.displayErrorMessage(getSimpleData("MA"));
            // Display the ILS exception
            else
              RemoveUserHoldState.this.displayExceptionMessage(errorCode);
            // Any unresolved error clears the user, which also resets "wr".
            clearScreen(false);
          }
        }
      } while (repeatAPIcall == false);

      // The current user is set only when the holds loaded, so a user with no user group accounts
      // is never made current here.
      if (success)
        setCurrentUser();

      return success;
    }

    /**
     * Method for clearing the user information.
     */
    public void clearScreen(boolean clearAllFields)
    {
      // After the base clear, "wr" is reset by the same rule as getPropertyDefaults.
      super.clearScreen(clearAllFields);

      //set wr if called as a stand alone wizard
      if (!RemoveUserHoldState.this.helperState)
      {
        setSimpleData("wr", RemoveUserHoldState.this.getProperty("PROP_HOLDREMVU_REMVALL_D"));
      }
      else
        if (!Clib.strEqual(RemoveUserHoldState.this.getAssociatedWizard(), "Wizards.workflows.Circwfs" +
                                                                            ".PlaceHoldWizard"))
        {

          setSimpleData("wr", "Y");
        }
        else
        {
          setSimpleData("wr", "N");
        }
    }

  }

}
