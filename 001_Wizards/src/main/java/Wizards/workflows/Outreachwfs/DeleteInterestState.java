package Wizards.workflows.Outreachwfs;

/**
 * State for removing interest profiles. The instance block sets the remove-interest property names
 * after the superclass constructor runs.
 */
public class DeleteInterestState extends InterestState
{
  {
    // The title of the display.
    screenTitle = "$<remove_interest>";

    // The property value for the display options bed selection panel.
    displayProperty = "PROP_ORCHINTREMOVE_DISPLAY_RBD";

    // The property value for the user ID lookup results bed selection.
    indexProperty = "PROP_ORCHINTREMOVE_USER_LKUP_RBD";

    // The property value for the library lookup results bed selection.
    libraryProperty = "PROP_ORCHINTREMOVE_USER_LKUP_LIBR_D";

    // The property value for the lost card helper.
    lostCardHelperProperty = "PROP_ORCHINTREMOVE_USER_LOST_CARD_H";
    
    // The property value to remove All or Selected user Interest
    removeAllProperty = "PROP_ORCHINTREMOVE_ALL_OR_SEL_RBD";    
  }
  
  /**
   * Constructor
   */
  public DeleteInterestState()
  {
    // The superclass constructor runs before the instance block, so it does not see the property
    // names above.
    super(); 
  }  
    
  // ------------------------ protected methods ----------------------------

  /**
   * Update the NS bed values for this screen.
   * Button ids: 10007 remove, 10015 remove another, 66 return to list,
   * 10009 close, 50 submit.
   */
  @Override
  protected void addButtons()
  {
    // remove any previous buttons
    removeNextStepButtons();
    
    // init the next step 
    addNextStep(10007, "$<remove_interest>");
    addNextStep(10015, "$<remove_another_interest_button>");
    addNextStep(66, "$<return_to_interest_list_button>");
    addNextStep(10009, "$<nsbutton_close:u>");
    // Remove and return start disabled. Submit (50) is the default until lookup results arrive.
    setNextStepEditable(10007, false);
    setNextStepEditable(66, false);
    setNextStepEditable(10009, true);
    setNextStepEditable(10015, true);
    setDismissButton(10009);
    setDefaultButton(50);
  }

  /**
   * Update the state of the NS bed for changes
   * made to the interests we display.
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
      // An outreach user can always be removed. For anyone else, removal depends only on
      // InterestHitList having entries.
      if (OutreachUser)
      {
        setNextStepEditable(10007, true);
        if (!isListEmpty("InterestHitList"))
          setNextStepEditable(66, true);
      }
      else  
      {  
        if (!isListEmpty("InterestHitList"))
          // enable removal
          setNextStepEditable(10007, true);          
        else
          // disable removal
          setNextStepEditable(10007, false);          
          
      }
       // Close becomes the default in every folder case.
       setDefaultButton(10009);  
      
      // LA entries also enable return to list. Nothing in this branch disables it.
      if (!isListEmpty("LA"))
      {
        setNextStepEditable(66, true);
      }
    }
    else
    {
      // Without folders, remove is enabled and made default only when LA has entries; otherwise
      // the default is 50.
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
   * display currently selected interest record.
   * If the record was found the display flag is set
   * to true.
   * @return boolean (true) if the record is found
   */
  @Override
  protected boolean displaySelectedRecord()
  {
    // go display interest of selected record
    super.displaySelectedRecord();    
    // if we found a record
    if (displayed)
    {
      // change the title
      screenTitle = "$<verify_interest_profile_removal>";
    }
    // return the display status
    return(displayed);
  }
  
  /**
   * handle double click in hit list table
   */
  @Override
  protected void handleTableDoubleClick()
  {
    // if listing exists
    if (!isListEmpty(hitList))
    {
      // With a non-empty hit list, selection 10003 removes the selected interests and stores the
      // result back into selection. 10008 is turned into 10003, and other values do nothing. An
      // empty list falls back to onDisplay.
      if (selection == 10003)
        // remove the selected interests
        selection = removeSelectedInterests();      
      else 
        if (selection == 10008)
          selection = 10003;
    }
    else
      // nothing is selected thus invoke default behavior 
      onDisplay();
  }

}
