package Wizards.workflows.Outreachwfs;

/**
 * State for removing a user's history. The property names set in the instance block must match the
 * keys used by DeleteHistoryProperty.
 */
public class DeleteHistoryState extends HistoryState
{
  {
    // The title of the display.
    screenTitle = "$<lookup_user>";

    // The property value for the display options bed selection panel.
    displayProperty = "PROP_ORCHHISTREMOVE_DISPLAY_RBD";

    // The property value for the user ID lookup results bed selection.
    indexProperty = "PROP_ORCHHISTREMOVE_USER_LKUP_RBD";

    // The property value for the library lookup results bed selection.
    libraryProperty = "PROP_ORCHHISTREMOVE_USER_LKUP_LIBR_D";

    // The property value for the lost card helper.
    lostCardHelperProperty = "PROP_ORCHHISTREMOVE_USER_LOST_CARD_H";

    // The property value to remove All or Selected user history
    removeAllProperty = "PROP_ORCHHISTREMOVE_ALL_OR_SEL_RBD";
  }
  
  /**
   * Constructor
   */
  public DeleteHistoryState()
  {
    // The instance block runs after this call returns, so the superclass constructor does not see
    // the history property names.
    super(); 
  }  
    
  // ------------------------ protected methods ----------------------------  
  
  /**
   * Update the NS bed values for this screen.
   * Button ids: 10003 display selected, 10007 remove, 10015 remove another,
   * 66 return to list, 10009 close, 50 submit.
   */
  @Override
  protected void addButtons()
  {
    // remove any previous buttons
    removeNextStepButtons();
    
    // init the next step
    addNextStep(10003, "$<display_history_for_selected_user_button>");
    addNextStep(10007, "$<remove_history>");
    addNextStep(10015, "$<remove_another_history_button>");
    addNextStep(66, "$<return_to_list>");
    addNextStep(10009, "$<nsbutton_close:u>");
    // Display and remove start disabled. Submit (50) is the default until a lookup fills LA.
    setNextStepEditable(10003, false);
    setNextStepEditable(10007, false);
    setNextStepEditable(66, false);
    setNextStepEditable(10015, true);
    setNextStepEditable(10009, true);
    setDismissButton(10009);
    setDefaultButton(50);
  }

  /**
   * Update the state of the NS bed for changes
   * made to the history we display.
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
      // With folders shown, remove is enabled and becomes the default. Return to list needs
      // entries in either LA or HistoryList.
      setNextStepEditable(10003, false);      
      setNextStepEditable(10007, true);
      setDefaultButton(10007);

      if (!isListEmpty("LA"))
      {
        setNextStepEditable(66, true);
      }
      else if (!isListEmpty("HistoryList"))
      {
        setNextStepEditable(66, true);      
      }
      else
      {
        setNextStepEditable(66, false);
      }
    }
    else
    {
      // Without folders, remove stays off. Display selected is enabled and made default only when
      // LA has entries; otherwise the default falls back to 50.
      setNextStepEditable(66, false);
      if (!isListEmpty("LA"))
      {
        setNextStepEditable(10003, true);      
        setNextStepEditable(10007, false);
        setDefaultButton(10003);
      }
      else
      {
        setNextStepEditable(10003, false);
        setNextStepEditable(10007, false);
        setDefaultButton(50);
      }
    }
  }

  /**
   * display currently selected history record.
   * If the record was found the display flag is set
   * to true.
   * @return boolean (true) if the record is found
   */
  @Override
  protected boolean displaySelectedRecord()
  {
    // go fetch history for the selected user
    super.displaySelectedRecord();
    // if we found a record
    if (displayingHistory)
    {
      // change the title
      screenTitle = "$<verify_removal_of_history>";
    }    
    // return the display status
    return(displayingHistory);
  }

  /**
   * handle double click in hit list table
   */
  @Override
  protected void handleTableDoubleClick()
  {
    // if not already displaying a record
    if (!displayingHistory)
    {  
      // go display history of selection
      onDisplay();
    }
  }

}
