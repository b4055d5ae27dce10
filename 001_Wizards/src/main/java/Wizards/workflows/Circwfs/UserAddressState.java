package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserAddressScreen;

import Wizards.workflows.Circwfs.print.UserLabelPrint;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WindowActionObject;

public class UserAddressState extends StateObject
{
  /**
   * These ids are the values handleUserAction matches against getHelperActionId.
   */
  public final static int LOOKUP_USER_HELPER = 1;
  public final static int DISPLAY_USER_HELPER = 2;
  private final static int PRINTUSERCARD_HELPER = 3;
  // Choices for buttons
  public final static int BUTTON_VALUE_ANOTHER = 0;
  public final static int BUTTON_VALUE_CHANGE = 1;
  public final static int BUTTON_VALUE_CLOSE = 2;
  /**
   * PLACE_HOLD, CHECKOUT and EPHEMERAL only label buttons in the helper end dialog; doButtonAction
   * closes the state for each of them, just as for CLOSE.
   */
  public final static int BUTTON_VALUE_PLACE_HOLD = 3;
  public final static int BUTTON_VALUE_CHECKOUT = 4;
  public final static int BUTTON_VALUE_EPHEMERAL = 5;
  private boolean editable = true;
  private boolean helper = false;
  /**
   * Starts at folder 1. assignTopTab replaces it from UL or from the first enabled address folder.
   */
  private int m_current_folder = 1;
  private String m_associated_wizard = null;
  private INewUser iGetUser = null;
  // Creates an editable user address
  public UserAddressState()
  {
    this(true);
  }

  // Creates and editable or viewing user address
  public UserAddressState(boolean editable)
  {
    this.editable = editable;
  }

  // Initializes the insert user address screen if the user does not exist or the
  // the update user address screen from existing user
  protected void startState()
  {
    // Figure out what function we are being summoned to perform.
    boolean canContinue = true;
    m_associated_wizard = getAssociatedWizard();
    // iGetUser must exist before the load below and before addHelpers, which asks it whether a
    // user is defined.
    iGetUser = new GetUserImpl(stack);
    // Load the user when a user id or key is already present
    if (!missingRequiredSimpleData("UO") || !missingRequiredSimpleData("Uk"))
      canContinue = iGetUser.getUserDetails();
    // If the load fails the screen is never drawn; getUserDetails has already shown the error.
    if (canContinue)
    {
      // if we've been called by any user wizards that are not the Maintain User wizard, set the title
      // and the helper flag
      if (m_associated_wizard != null && !Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.UserAddressWizard"))
      {
        // reset the title.
        setScreenTitle("$<review_user_addresses>");
        // The helper flag hides the lookup helper, selects the PROP_SR_CONFADDR display property
        // and is passed to the screen.
        helper = true;
      }
      // Add folders,helpders and buttons to the screen
      addFolders();
      addHelpers();
      addButtons();
      // Draw the screen
      drawScreen(new UserAddressScreen(editable, helper), editable);
      focusSimpleDataField(iGetUser.getUserIDField());
      // start with a user lookup when not used as a helper and the property asks for it
      if (!helper && Clib.strEqual(getProperty("PROP_USERADDRESS_LOOKUP_FIRST"), "Y"))
      {
        startActionHelper(new LookupUserHelperState(35, iGetUser));
      }
    }
  }

  // Updates the helpers (user display helper, print user card helper) depending
  // on what is being currently displayed inside the wizard.
  private void updateHelpers()
  {
    // Properties PROP_USERADDRESS_USERDISP_H, PROP_SR_CONFADDR_USERDISP_H
    if ((!helper && Clib.strEqual(getProperty("PROP_USERADDRESS_USERDISP_H"), "Y")) ||
        (helper && Clib.strEqual(getProperty("PROP_SR_CONFADDR_USERDISP_H"), "Y")))
    {
      // The display helper is usable only while a user is loaded.
      setHelperEditable(DISPLAY_USER_HELPER, iGetUser.isUserDefined());
    }  

    // Properties: PROP_USERADDRESS_PRINTUSERCARD_H    
    if (Clib.strEqual(getProperty("PROP_USERADDRESS_PRINTUSERCARD_H"), "Y"))
      setHelperEditable(PRINTUSERCARD_HELPER, iGetUser.isUserDefined());
  }

  // Adds the helpers (user lookup helper, user display helper, print user card
  // helper) to the user address wizard
  protected void addHelpers()
  {
    // Properties below: PROP_USERADDRESS_USERLOOKUP_H
    if (!helper && editable && Clib.strEqual(getProperty("PROP_USERADDRESS_USERLOOKUP_H"), "Y"))
    {
      addActionHelper(LOOKUP_USER_HELPER, "1lookusr", "$<circ_all_wfs3_balloon>");
    }

    // Properties: PROP_USERADDRESS_USERDISP_H, PROP_SR_CONFADDR_USERDISP_H
    if ((!helper && Clib.strEqual(getProperty("PROP_USERADDRESS_USERDISP_H"), "Y")) ||
        (helper && Clib.strEqual(getProperty("PROP_SR_CONFADDR_USERDISP_H"), "Y")))
    {
      addActionHelper(DISPLAY_USER_HELPER, "1usrdsp", "$<circ_all_wfs1_balloon>");
    }

    // Properties below: PROP_USERADDRESS_PRINTUSERCARD_H
    if (Clib.strEqual(getProperty("PROP_USERADDRESS_PRINTUSERCARD_H"), "Y"))
    {
      addActionHelper(PRINTUSERCARD_HELPER, "PrintLabels", "$<print_user_card>");
    }    

    // Helpers start enabled or disabled according to the user loaded in startState.
    updateHelpers();
  }

  // Updates the buttons based on the information displayed on the screen. If
  // there is no user information, the "Get user information" is the default
  // button. Otherwise, the "Confirm Address" is the default information.
  protected void updateButtons()
  {
    // View-only mode has a single fixed OK button, so there is nothing to toggle.
    if (editable)
    {
      if (!missingRequiredSimpleData("UO"))
      {
        // Exactly one of 10014 and 10003 is enabled. With UO present, Confirm Address is the
        // default; without it, Get User Information is.
        setNextStepEditable(10014, false);
        setNextStepEditable(10003, true);
        setDefaultButton(10003);
      }
      else
      {
        setNextStepEditable(10014, true);
        setNextStepEditable(10003, false);
        setDefaultButton(10014);
      }
    }
  }

  // Adds buttons to the screen
  protected void addButtons()
  {
    if (editable)
    {
      addNextStep(10014, "$<get_user_information_button>");
      addNextStep(10003, "$<confirm_address>");
      addNextStep(10008, "$<nsbutton_cancel:u>");
      // Cancel dismisses in edit mode; in view mode OK does.
      setDismissButton(10008);
      updateButtons();
    }
    else
    {
      addNextStep(10003, "$<nsbutton_ok:u>");
      setDismissButton(10003);
    }
  }

  // Adds the folders to the user address screen
  protected void addFolders()
  {
    // first_tab stays -1 when no address folder is enabled, so assignTopTab keeps
    // m_current_folder. With only folders 2 and 3 enabled, first_tab is 2.
    int first_tab = -1;
    if (Clib.strEqual(ConfigLib.getSystem("useuseraddress1_global"), "Y"))
    {
      addFolder(1, "$<addr_1:u>");
      first_tab = 1;
    }

    if (Clib.strEqual(ConfigLib.getSystem("useuseraddress2_global"), "Y"))
    {
      if (first_tab < 0)
        first_tab = 2;
      addFolder(2, "$<addr_2:u>");
    }

    if (Clib.strEqual(ConfigLib.getSystem("useuseraddress3_global"), "Y"))
    {
      if (first_tab < 0)
        first_tab = 3;
      addFolder(3, "$<addr_3:u>");
    }

    assignTopTab(first_tab);
  }

  // Determines what tab to make visible upon opening the User Address screen
  private void assignTopTab(int first_tab)
  {
    // A UL value always wins over first_tab.
    if (missingRequiredSimpleData("UL"))
    {
      // pick the given tab if UL is not available
      if (first_tab >= 0)
        m_current_folder = first_tab;
    }
    else
    {
      m_current_folder = Ulib.atoi(getSimpleData("UL"));
    }
    setTopTab(m_current_folder);
  }

  // Call the functions that display and load the user and their address
  // information based on if there is an existing user or if a new user is being
  // created.
  private boolean getUserData()
  {
    boolean success = false;
    // Neither a user id nor a key is present: show the error, clear the user and put focus back on
    // the id field.
    if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk"))
    {
      displayErrorMessage("$(16015)");
      iGetUser.clearScreen(false);
      iGetUser.clearCurrentUser();
      refreshScreen();
      focusSimpleDataField(iGetUser.getUserIDField());
    }
    else
    {
      success = iGetUser.getUserDetails();
      if (success)
        assignTopTab(m_current_folder);
      refreshScreen();
    }
    return success;
  }

  // Call the 'Eb' command ( update user account )
  private boolean updateUser()
  {
    boolean updated = false;
    // UL is required before Eb is sent.
    if (missingRequiredSimpleData("UL"))
    {
      displayExceptionMessage(16006);
      refreshScreen();
    }
    else
    {
      int vResult = sendCommand("Eb", false);
      // Results of zero or less, and 16072, count as success. Only then are the address lists
      // saved.
      if (vResult <= 0 || vResult == 16072)
      {
        updated = updateAddresses();
      }
      else
      {
        // A server message in MA is shown in preference to the numbered exception.
        if (isSimpleDataPresent("MA"))
        {
          displayErrorMessage(getSimpleData("MA"));
        }
        else
        {
          displayExceptionMessage(vResult);
        }
        refreshScreen();
      }
    }
    return updated;
  }

  // Save each address list with the 'ea' command
  private boolean updateAddresses()
  {
    int result;
    // Lists are saved in the order LV, Lk, Ll, stopping at the first failure. Lists already saved
    // stay saved.
    if ((result = handleVedEntryListError("LV", saveVedEntryList("LV", "ea", true))) == 0)
    {
      if ((result = handleVedEntryListError("Lk", saveVedEntryList("Lk", "ea", true))) == 0)
      {
        result = handleVedEntryListError("Ll", saveVedEntryList("Ll", "ea", true));
      }
    }
    return (result == 0);
  }

  private int handleVedEntryListError(String listName, int result)
  {
    switch (result)
    {
      case 0:
        break;
      case 16072: // not an error
        result = 0;
        break;

      // LV, Lk and Ll map to folders 1, 2 and 3, so the error is shown on its own tab.
      default:
        // change tab if necessary
        if (Clib.strEqual(listName, "LV"))
          changeTab(1);
        else if (Clib.strEqual(listName, "Lk"))
          changeTab(2);
        else if (Clib.strEqual(listName, "Ll"))
          changeTab(3);
        if (isSimpleDataPresent("MA"))
          displayErrorMessage(getSimpleData("MA"));
        else
          displayExceptionMessage(result);
        refreshScreen();
        // Focus goes to the NH field of the entry named by getErrorEntry.
        focusEntryDataField(getListEntry(listName, getErrorEntry()), "NH");
    }
    return result;
  }

  // Call the commands necessary to change the address tab at the head of the
  // screen
  private void changeTab(int folder)
  {
    // Skips the refresh when the folder is already on top.
    if (getTopTab() != folder)
    {
      setTopTab(folder);
      refreshScreen();
    }
  }

  // Upon returning from a wizard or error dialog, refresh the information.
  public void remapWindow()
  {
    // Check which state we returned from
    StateObject wiz = getReturnedFromState();
    if (wiz instanceof LookupUserHelperState)
    {
      // If the lookup helper handles the loading of the user data but if we
      // create the user in the helper then we must get the user information.
      if (Clib.strEqual(getSimpleData("wh"), "N"))
      {
        // A "wh" value other than Y or N leaves the screen as it is.
        iGetUser.clearScreen(false);
      }
      else if (Clib.strEqual(getSimpleData("wh"), "Y"))
      {
        iGetUser.getUserDetails();
        refreshScreen();
      }
      updateHelpers();
      updateButtons();
    }
    else if (wiz instanceof MultipleUserSelectionState)
    {
      // If the multiple selection helper handles the loading of the user data
      // but if there is not then we must clear the user screen.
      if (Clib.strEqual(getSimpleData("wa"), "Y"))
      {
        iGetUser.getUserDetails();
      }
      else
      {
        clearSimpleData("UO"); // so new search remaps helpers
      }
      updateHelpers();
      updateButtons();
      refreshScreen();
    }
    else if (!(wiz instanceof DisplayUserState))
    {
      // If coming back from a wizard that doesn't clear the user data
      // then refresh the screen
      refreshScreen();
    }
    // The base remap runs last, after this state's data and controls are updated.
    super.remapWindow();
  }


  // Runs the appropriate code necessary when a user chooses a button on the
  // screen.
  public void handleUserAction(ActionObject ao)
  {
    // The action types are a helper, a next step, a folder change and a window action (a button from another dialog).
    switch (getActionType(ao))
    {
      case ActionObject.ACTION_SCREEN_BUTTON:
      {
        switch (getScreenButtonActionId(ao))
        {
          // Screen button 507 switches to the current API user, loads that user and updates the
          // controls.
          case 507:
            iGetUser.getCurrentAPIUser();
            iGetUser.getUserDetails();
            refreshScreen();
            updateHelpers();
            updateButtons();
            break;
          default:
            break;
        }
        break;
      }
      // handle helper types
      case ActionObject.ACTION_ACTION_HELPER:
      {
        switch (getHelperActionId(ao))
        {
          case LOOKUP_USER_HELPER:
            startActionHelper(new LookupUserHelperState(35, iGetUser));
            break;

          case DISPLAY_USER_HELPER:
          {
            startChildState(new DisplayUserState());
            break;
          }
          case PRINTUSERCARD_HELPER:
          {
            startChildState(new UserLabelPrint(getSimpleData("UO"), getProperty("PROP_SR_PRINTUSERLABEL_TEMPLATE"), getProperty("PROP_SR_PRINTUSERLABEL_PREVIEW")));
            break;
          }
        }
          break;
      }
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
      {
        switch (getNextStepActionId(ao))
        {
          case 10014:
          // Both buttons share this handler. The path depends on whether a user is loaded, not on
          // which button was pressed.
          case 10003:
          {
            if (editable)
            {
              // editable(updating or inserting user address information)
              fetchScreenData();
              // A new user, or one with no id or key, is fetched. Otherwise the addresses are
              // saved and the end of the wizard runs only if the save succeeds.
              if (iGetUser.isNewUser() || (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk")))
              {
                // we are getting user details
                getUserData();
                // make sure helpers/buttons display correctly
                updateHelpers();
                updateButtons();
              }
              else
              {
                // we are saving address info
                if (updateUser())
                  doEndOfWizard();
              }
            }
            else
            {
              // not editable
              // ok just exit
              close();
            }
            break;
          }
          case 10008:
            close();
            break;
        }
        break;
      }
      case ActionObject.ACTION_FOLDER:
        // The folder is remembered so that getUserData can reapply it after a reload.
        m_current_folder = getFolderActionId(ao);
        changeFolder(m_current_folder);
        break;
      // handle button presses from other dialigs
      case ActionObject.ACTION_WINDOW:
      {
        switch (getWindowActionId(ao))
        {
          case WindowActionObject.WINDOW_ACTION_ACTIVATED:
            // Window activation records the current user as the API user.
            iGetUser.setCurrentAPIUser();
            refreshCurrent();
            break;
        }
        break;
      }
    }
  }

  // BASED ON CUSTOMER SELECTION DO SOMETHING
  private void doButtonAction(int button_value)
  {
    switch (button_value)
    {
      case BUTTON_VALUE_ANOTHER:
      {
        // clearScreen(false) also clears UO, Uk and UA, so the next lookup starts empty.
        iGetUser.clearScreen(false);
        iGetUser.clearCurrentUser();
        refreshScreen();
        updateHelpers();
        updateButtons();
        focusSimpleDataField(iGetUser.getUserIDField());
        // if associated wiz is not the editor and user is not there
        //   then do a lookup
        if (!helper && Clib.strEqual(getProperty("PROP_USERADDRESS_LOOKUP_FIRST"), "Y"))
        {
          startActionHelper(new LookupUserHelperState(35, iGetUser));
        }
        break;
      }
      case BUTTON_VALUE_CHANGE:
      {
        getUserData();
        break;
      }
      case BUTTON_VALUE_CHECKOUT:
      case BUTTON_VALUE_PLACE_HOLD:
      case BUTTON_VALUE_EPHEMERAL:
      case BUTTON_VALUE_CLOSE:
      // Any value not listed here also closes the state.
      default:
      {
        close();
        break;
      }
    }
  }

  // Runs the appropriate message to display that will appear on the screen.
  private void doDefaultEndOfWizard()
  {
    // Stays CLOSE when the property is neither GO nor STOP, or when the GO choice is not
    // recognised.
    int buttonValue = BUTTON_VALUE_CLOSE;
    CompletionDialogHelper dialog;
    String[] buttons;
    String title = "$<complete:u>";
    String message = null;
    message = "$<record_updated:u>";
    if (Clib.strEqual(getProperty("PROP_USERADDRESS_WIZEND_RBD"), "GO"))
    {
      if (Clib.strEqual(getProperty("PROP_USERADDRESS_WIZEND_GO_RBD"), "ANOTHER"))
        buttonValue = BUTTON_VALUE_ANOTHER;
      else if (Clib.strEqual(getProperty("PROP_USERADDRESS_WIZEND_GO_RBD"), "CLOSE"))
        buttonValue = BUTTON_VALUE_CLOSE;
    }
    else if (Clib.strEqual(getProperty("PROP_USERADDRESS_WIZEND_RBD"), "STOP"))
    {
      dialog = new CompletionDialogHelper();
      dialog.addButton(getProperty("PROP_USERADDRESS_WIZEND_ANOTHER_NS"), BUTTON_VALUE_ANOTHER, "$<modify_another_user_address>");
      dialog.addButton(getProperty("PROP_USERADDRESS_WIZEND_CHANGE_NS"), BUTTON_VALUE_CHANGE, "$<make_more_changes_to_address>");
      dialog.addButton(getProperty("PROP_USERADDRESS_WIZEND_CLOSE_NS"), BUTTON_VALUE_CLOSE, "$<nsbutton_close:u>");
      buttons = dialog.getButtons();
      // When getButtons returns null the dialog is skipped and CLOSE is used.
      if (buttons != null)
      {
        buttonValue = dialog.getButtonValue(displayCompletionDialog(title, message, buttons));
      }
    }

    doButtonAction(buttonValue);
  }

  // Runs the appropriate code based on when a wizard is being executed from a
  // helper method.
  private void doHelperEndOfWizard()
  {
    int buttonValue = BUTTON_VALUE_CLOSE;
    CompletionDialogHelper dialog;
    String[] buttons;
    String title = "$<complete:u>";
    String message = null;
    message = "$<record_updated:u>";
    if (Clib.strEqual(getProperty("PROP_SR_CONFADDR_HLPREND_RBD"), "GO"))
    {
      if (Clib.strEqual(getProperty("PROP_USERADDRESS_WIZEND_GO_RBD"), "CURRENT"))
      {
        // An unrecognised associated wizard keeps CLOSE.
        if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.PlaceHoldWizard"))
          buttonValue = BUTTON_VALUE_PLACE_HOLD;
        else if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.CheckOutWizard"))
          buttonValue = BUTTON_VALUE_CHECKOUT;
        else if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.EphemeralWizard"))
          buttonValue = BUTTON_VALUE_EPHEMERAL;
      }
    }
    else if (Clib.strEqual(getProperty("PROP_SR_CONFADDR_HLPREND_RBD"), "STOP"))
    {
      dialog = new CompletionDialogHelper();
      if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.PlaceHoldWizard"))
        dialog.addButton(getProperty("PROP_SR_CONFADDR_HLPREND_WIZTASK_NS"), BUTTON_VALUE_PLACE_HOLD, "$<place_hold>");
      else if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.CheckOutWizard"))
        dialog.addButton(getProperty("PROP_SR_CONFADDR_HLPREND_WIZTASK_NS"), BUTTON_VALUE_CHECKOUT, "$<checkout_to_user>");
      else if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.EphemeralWizard"))
        dialog.addButton(getProperty("PROP_SR_CONFADDR_HLPREND_WIZTASK_NS"), BUTTON_VALUE_EPHEMERAL, "$<return_to_checkout_button>");
	  // The change button is added for every associated wizard.
	  dialog.addButton(getProperty("PROP_SR_CONFADDR_HLPREND_CHANGE_NS"), BUTTON_VALUE_CHANGE, "$<make_more_changes>");
      buttons = dialog.getButtons();
      if (buttons != null)
      {
        buttonValue = dialog.getButtonValue(displayCompletionDialog(title, message, buttons));
      }
    }
    doButtonAction(buttonValue);
  }

  // Runs the appropriate code when a wizard is complete.
  private void doEndOfWizard()
  {
    // The end path is chosen by the associated wizard's name, not by the helper flag.
    if (Clib.strEqual(m_associated_wizard, "Wizards.workflows.Circwfs.UserAddressWizard"))
    {
      doDefaultEndOfWizard();
    }
    else
    {
      doHelperEndOfWizard();
    }
  }

  /**
   * Loads the user together with addresses and privileges, retries by previous id, and clears the
   * screen on failure.
   */
  class GetUserImpl extends NewUserImpl implements INewUser
  {
    public GetUserImpl(StackSpace space)
    {
      super(space);
    }

    public boolean getUserDetails()
    {
      setSimpleData("DK", "Y");// get addresses
      setSimpleData("de", "Y");// get library privileges
      setSimpleData("DF", "N");// get standing information
      setSimpleData("gx", "N");// get stats information
      int vResult = 1;
      boolean retry;
      // The loop repeats eB once the previous-id lookup succeeds.
      do
      {
        retry = false;
        vResult = sendCommand("eB");
        if (vResult == 0)
        {
          // remember the current API user
          setCurrentUser();
        }
        else
        {
          if (vResult == 2)
          {
            // not found: try the previous user id
            vResult = findUserByPreviousId(2);
            if (vResult == 0)
            {
              // The warning is not shown when EB is IDAC.
              if (!"IDAC".equals(getSimpleData("EB")))
                UserAddressState.this.displayWarningMessage("$(18333)");
              retry = true;
            }
            else if (vResult == 18334)
            {
              // With several matches a selection helper is started. vResult is reset to 0 so no
              // error is shown and the method returns true; remapWindow loads the chosen user.
              UserAddressState.this.startActionHelper(new MultipleUserSelectionState());
              vResult = 0;
            }
          }
          if (vResult != 0)
          {
            if (isSimpleDataPresent("MA"))
            {
              UserAddressState.this.displayErrorMessage(getSimpleData("MA"));
            }
            else
            {
              UserAddressState.this.displayExceptionMessage(vResult);
            }
            // After an error the ids, UL and address lists are all cleared.
            clearScreen(false);
          }
        }
      }
      while (retry);
      return vResult <= 0;
    }

    /**
     * With currUser true, UO, Uk and UA are kept. UL and the three address lists are always
     * removed.
     */
    public void clearScreen(boolean currUser)
    {
      if (!currUser)
      {
        clearSimpleData("UO");
        clearSimpleData("Uk");
        clearSimpleData("UA");
      }
      deleteSimpleData("UL");
      removeList("LV");
      removeList("Lk");
      removeList("Ll");
    }
  }
}
