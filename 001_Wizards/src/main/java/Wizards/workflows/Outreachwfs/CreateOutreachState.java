package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * State for the create outreach screen. The instance block below sets the create-specific title
 * and property names. Java runs it after the superclass constructor returns, so code in that
 * constructor does not see these values.
 */
public class CreateOutreachState extends OutreachCommonState
{    
  // -------------- update properties for use by this state ----------------
  {
    // The title of the display.
    screenTitle = "$<create_outreach_information>";

    // The property value for the user ID lookup results bed selection.
    indexProperty = "PROP_ORCHCREATE_USER_LKUP_RBD";

    // The property value for the library lookup results bed selection.
    libraryProperty = "PROP_ORCHCREATE_USER_LKUP_LIBR_D";

    // The property value for the register new user helper.
    regNewUserHelperProperty = "PROP_ORCHCREATE_REG_USER_H";
  }
  
  /**
   * Initial constructor
   */
  public CreateOutreachState()
  {
    // This constructor must always be provided.
    super();
  }
  
  /**
   * Outreach list context
   * @param displayEntry the selected list entry data
   */
  public CreateOutreachState(DataList displayEntry)
  {
    // This constructor implicitly calls the no-argument superclass constructor. The instance block
    // still runs, so these property names apply here too. The given entry is kept for later use
    // and may be null.
    this.displayEntry = displayEntry;
  }

  // ------------------------ protected methods -------------------------

  /**
   * Called to add the button bed entries to the NS bed.
   * Button ids: 10013 create, 10005 modify, 10015 create another,
   * 66 return to list, 10009 close, 50 submit.
   */
  @Override
  protected void addButtons()
  {
    // Clear the bed first so repeated calls do not keep buttons from an earlier screen.
    removeNextStepButtons();
    addNextStepWithToolTip(10013, "$<create_outreach>", "$<create_outreach>");
    addNextStepWithToolTip(10005, "$<modify_outreach_information_button>", "$<modify_outreach>");
    addNextStepWithToolTip(10015, "$<create_another_outreach_user_button>", "$<start_over_tooltip>");
    addNextStepWithToolTip(66, "$<return_to_list>", "$<return_to_list>");
    addNextStepWithToolTip(10009, "$<nsbutton_close:u>", "$<close_tooltip>");
    // Create, modify and return stay disabled until updateButtons finds a user or list entries.
    setNextStepEditable(10013, false);
    setNextStepEditable(10005, false);
    setNextStepEditable(66, false);
    setNextStepEditable(10015, true);
    setNextStepEditable(10009, true);
    setDismissButton(10009);
    // Submit (50) is the default until a lookup fills the screen.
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
      // With folders shown, an existing outreach user can only be modified. Anyone else can only
      // be created, and that button becomes the default.
      if (OutreachUser)
      {
         setNextStepEditable(10013, false);
         setNextStepEditable(10005, true);
         setDefaultButton(10005);
      }         
      else
      {       
         setNextStepEditable(10013, true);
         setNextStepEditable(10005, false);
         setDefaultButton(10013);
      }           
      
      // Return to list is enabled only when list LA has entries. This branch never disables it.
      if (!isListEmpty("LA"))
      {
        setNextStepEditable(66, true);
      }
    }
    else
    {
      // Without folders, modify is always off. Create is on only when LA has entries to choose
      // from.
      setNextStepEditable(66, false);
      if (!isListEmpty("LA"))
      {
        setNextStepEditable(10013, true);
        setNextStepEditable(10005, false);
        setDefaultButton(10013);
      }
      else
      {
        // With an empty LA there is nothing to act on, so the default falls back to submit (50).
        setNextStepEditable(10013, false);
        setNextStepEditable(10005, false);
        setDefaultButton(50);
      }
    }
  }
  
  /**
   * Set the initial values for this screen's fields
   * from the associated properties.
   */
  @Override
  protected void setDefaults()
  {
    // Property defaults are applied only for a user who is not yet an outreach user, so an
    // existing user's fields are not overwritten.
    if (OutreachUser)
    {
      // no need to do anything
    }
    else
    {
      setSimpleData("vA", getProperty("PROP_ORCHCREATE_ROUTE_D"));
      setSimpleData("vE", getProperty("PROP_ORCHCREATE_TOTAL_ITEMS_REQUESTED_D"));
      setSimpleData("vI", getProperty("PROP_ORCHCREATE_LAST_DEL_DATE_D"));
      setSimpleData("vM", getProperty("PROP_ORCHCREATE_START_SKIP_DATE_D"));
      setSimpleData("vN", getProperty("PROP_ORCHCREATE_END_SKIP_DATE_D"));
      setSimpleData("vC", getProperty("PROP_ORCHCREATE_ACTIVE_STATUS_S"));
	}
  }
  
  /**
   * Called to decide whether the create (true) or modify (false) operation may proceed
   * @param isCreate true for create and false for modify
   * @return boolean true to proceed and false otherwise
   */
  @Override
  protected boolean proceedWithOperation(boolean isCreate)
  {
    // set flag to proceed
    boolean proceed = true;
    //verify no other Outreach present
    if (isCreate && (!missingRequiredSimpleData("UA")))
    {
      // A create is refused whenever UA holds a value, and the message names that value. A modify
      // (isCreate false) always proceeds.
      proceed = false;
      // report the user as already an outreach user
      StringBuffer buffer = new StringBuffer("");
      buffer.append(getSimpleData("UA"));
      buffer.append(" $<already_an_outreach_user>");
      displayErrorMessage(buffer.toString());
      // UO and Uk are cleared so a retry starts without the refused selection's IDs.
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
      // add to the outreach profile
      onCreate();
      // if successfully added
      if (displayingOutreach)
      {
        // refresh the display
        refreshScreen();
      }
    }
  }
  
}
