package Wizards.workflows.Outreachwfs;

/**
 * State for removing outreach data. It uses the lost card helper where the create state uses
 * register new user.
 */
public class DeleteOutreachState extends OutreachCommonState
{
  // -------------- update properties for use by this state ----------------
  {
    // The title of the display.
    screenTitle = "$<remove_outreach_information>";

    // The property value for the user ID lookup results bed selection.
    indexProperty = "PROP_ORCHREMOVE_USER_LKUP_RBD";

    // The property value for the library lookup results bed selection.
    libraryProperty = "PROP_ORCHREMOVE_USER_LKUP_LIBR_D";

    // The property value for the lost card helper.
    lostCardHelperProperty = "PROP_ORCHREMOVE_USER_LOST_CARD_H";
  }
   
  /**
   * Initial constructor
   */
  public DeleteOutreachState()
  {
    // This constructor must always be provided.
    super();
  }
  
  // ------------------------ protected methods -------------------------
  
  /**
   * Called to add the button bed entries to the NS bed.
   * Button ids: 10007 remove, 10015 remove another, 66 return to list,
   * 10009 close, 50 submit.
   */
  @Override
  protected void addButtons()
  {
    // Clear the bed first so repeated calls do not keep earlier buttons.
    removeNextStepButtons();
    addNextStepWithToolTip(10007, "$<remove_outreach_information_button>", "$<remove_outreach_information_button>");
    addNextStepWithToolTip(10015, "$<remove_another_outreach_user_button>", "$<start_over_tooltip>");
    addNextStepWithToolTip(66, "$<return_to_list>", "$<return_to_list>");
    addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
    // Remove and return start disabled. Submit (50) is the default until a lookup fills LA.
    setNextStepEditable(10007, false);
    setNextStepEditable(66, false);
    setNextStepEditable(10015, true);
    setNextStepEditable(10009, true);
    setDismissButton(10009);
    setDefaultButton(50);
  }

  /**
   * Called to update the button bed entries to the NS bed
   */
  @Override
  protected void updateButtons()
  {
    
    // -------------------- always present buttons --------------------

    setNextStepEditable(10015, true);
    setNextStepEditable(10009, true);
    setDismissButton(10009);

    // --------------------- folder based buttons ---------------------

    if (currentScreen.getShowFolders())
    {
      // With folders shown, remove is enabled only for an existing outreach user. Close is the
      // default either way.
      if (OutreachUser)
         setNextStepEditable(10007, true);
      else
         setNextStepEditable(10007, false);
         
      setDefaultButton(10009);
      
      // Return to list is enabled when LA has entries and is never disabled in this branch.
      if (!isListEmpty("LA"))
      {
        setNextStepEditable(66, true);
      }
    }
    else
    {
      // Without folders, remove is enabled and made default only when LA has entries; otherwise
      // the default falls back to 50.
      setNextStepEditable(66, false);
      if (!isListEmpty("LA"))
      {
        setNextStepEditable(10007, true);
        setDefaultButton(10007);
      }
      else
      {
        setNextStepEditable(10007, false);
        setDefaultButton(50);
      }
    }
  }
  
  /**
   * Called to decide whether the operation may proceed
   * @param isCreate the operation flag passed by the caller
   * @return boolean true to proceed and false otherwise
   */
  @Override
  protected boolean proceedWithOperation(boolean isCreate)
  {
    // set flag to proceed
    boolean proceed = true;
    // refuse the operation when the flag is not set
    if (!isCreate)
    {
        // Unlike CreateOutreachState, here a false flag refuses the operation. UO and Uk are then
        // cleared so the next attempt starts without those IDs.
        proceed = false;
        displayUserMessage();
        clearSimpleData("UO");
        clearSimpleData("Uk");
    }
    // return to caller
    return proceed;
  }
  
  /**
   * handle double click in hit list table
   */
  @Override
  protected void handleTableDoubleClick()
  {
    // if not already displaying the selected record
    if (!displayingOutreach)
    {
      // remove from the outreach profile
      onRemove();
      // if now displaying the record
      if (displayingOutreach)
      {
        // refresh the display
        refreshScreen();
      }
    }
  }  
}
