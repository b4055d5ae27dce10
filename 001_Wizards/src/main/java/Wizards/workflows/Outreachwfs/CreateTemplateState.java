package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.TemplateCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

/**
 * State for creating a template profile. The title is set in the instance block after the
 * superclass constructor runs.
 */
public class CreateTemplateState extends TemplateState
{

  {
    screenTitle = "$<create_template_profile>";
  }
    
  /**
   * Constructor
   */
  public CreateTemplateState()
  {
    // This string is this class's fully qualified name, so it must change if the class is renamed
    // or moved.
    super("Wizards.workflows.Outreachwfs.CreateTemplateState");
    
  }  
    
  // ------------------------ protected methods ----------------------------

  /**
   * Called to display the current state on the screen.
   */
  @Override
  protected void startState() 
  {
    // flag to stay
    boolean stay = true;
        
    // clear the current data
    clearRecordData(true);

    // grab the screen
    currentScreen = new TemplateCompositeScreen();
        
    // A wb value left from an earlier run is cleared before the screen is set up.
    if (!missingRequiredSimpleData("wb"))
      clearSimpleData("wb");
        
    // currentScreen was just assigned with new, so this check passes.
    if (currentScreen != null)
    {          
      // init the outreach id
      outreachID = getProperty("PROP_ORCH_USER_ID");
      // set display flags
      setDisplayFlags();
      // clear out any previous
      clearSimpleData("MN");
            
      //show folders on screen
      showFolders(true);  
      
      // init the NS bed buttons
      addButtons();
      // init the title based on current mode
      updateScreenTitle();
                        
      // MN was cleared above, so any MN read in the else branch was set during this call.
      if (sendEditUserPartA())
      {
        if (!missingRequiredSimpleData("wb"))
          clearSimpleData("wb");
      }
      else
      {
        // if no list data present
        if (!isListPresent("LZ"))
          // take care of it
          createList("LZ");
        // make a first list entry
        DataList selectionList = createListEntry("LZ", FIRST);
        // if non-null returned
        if (selectionList != null)
        {
          // copy the IDs into it
          copyToEntry(selectionList, "UO");
          // The entry carries UO and Uk into the child state started below. createListEntry may
          // return null, and the child then receives null.
          copyToEntry(selectionList, "Uk");            
        }

        // MN picks what follows. 855 opens outreach creation and 845 opens modification, each only
        // when UA holds a value. 2 leaves this state through onClose. Any other code is shown as
        // an exception number.
        if (Clib.strEqual(getSimpleData("MN"), "855"))
        {
          // if a user has already been displayed
          if (!missingRequiredSimpleData("UA"))
          {
            // use the outreach creation wizard with preset selection data
            displayUserMessage();
            startChildState(new CreateOutreachState(selectionList));
          }
        }
        else  
          if (Clib.strEqual(getSimpleData("MN"), "845"))
          {
            // if a user has already been displayed
            if (!missingRequiredSimpleData("UA"))
            {  
              // use the outreach modification wizard with preset selection data
              displayUserMessage();
              startChildState(new ModifyOutreachState(selectionList));
       
            }
          } 
          else if (Clib.strEqual(getSimpleData("MN"), "2"))
          {
            // nothing to do
            stay = false; 
          }          
          else
            // handle the exception
            displayExceptionMessage(Ulib.atoi(getSimpleData("MN")));          
      }    
          
      // if remaining in this state
      if (stay)
      {        
        // init properties
        setDefaults();           
        
        // now show the current form
        drawScreen(currentScreen, true);
        // set the focus
        focusSimpleDataField("vc");
      }      
      // if exiting
      else
      {
        // do the onClose to clear the data
        onClose();        
      }
    }
  }
  
  /**
   * Update the NS bed values for this screen.
   * Button ids: 10013 create, 10005 modify, 10015 create another, 10009 close.
   */
  @Override
  protected void addButtons()
  {
    // remove any previous buttons
    removeNextStepButtons();

    // init the next step
    addNextStep(10013, "$<create_template>");
    addNextStep(10005, "$<modify_template>");
    addNextStep(10015, "$<create_another_template_button>");
    addNextStep(10009, "$<nsbutton_close:u>");
    // Create starts enabled and is the default. Modify waits until a profile has been created (see
    // updateButtons).
    setNextStepEditable(10013, true);
    setNextStepEditable(10005, false);
    setNextStepEditable(10015, true);
    setNextStepEditable(10009, true);
    setDismissButton(10009);
    setDefaultButton(10013);
  }

  /**
   * Update the state of the NS bed for changes
   * made to the profile we display (create or modify).
   */
  @Override
  protected void updateButtons()
  {
    // allow create another
    setNextStepEditable(10015, true);
    // allow close
    setNextStepEditable(10009, true);
    // set close as the dismiss button
    setDismissButton(10009);
    
    // if the profile has been created
    if (created)
    {
      // disable create
      setNextStepEditable(10013, false);      
      // enable modify
      setNextStepEditable(10005, true);
      // and set as default
      setDefaultButton(10005);      
    }
    else
    {
      // enable create
      setNextStepEditable(10013, true);      
      // disable modify
      setNextStepEditable(10005, false);
      // and set as default
      setDefaultButton(10013);      
    }    
  }
    
  /**
   * Set the initial values for this screen's fields
   * from the associated properties.
   */
  @Override
  protected void setDefaults()
  {
    // set the defaults attributes
    setSimpleData("vb", getProperty("PROP_ORCHTEMPCREATE_RANK_D"));
    
    // The screen codes differ from the property page codes. NUM_REQUESTED_D loads into vg here but
    // is edited as wp in CreateTemplateProperty. PROP_ORCH_USER_ID is not loaded here; startState
    // reads it into outreachID.
    setSimpleData("vg", getProperty("PROP_ORCHTEMPCREATE_NUM_REQUESTED_D"));
    setSimpleData("ve", getProperty("PROP_ORCHTEMPCREATE_ACTIVE_STATUS_S"));
    setSimpleData("vi", getProperty("PROP_ORCHTEMPCREATE_REPEAT_S"));
    setSimpleData("vj", getProperty("PROP_ORCHTEMPCREATE_INT_DAYS_D"));
    
    setSimpleData("Ib", getProperty("PROP_ORCHTEMPCREATE_LANGUAGE_D"));    
    setSimpleData("IK", getProperty("PROP_ORCHTEMPCREATE_FORMAT_D"));
    setSimpleData("IG", getProperty("PROP_ORCHTEMPCREATE_ITEM_TYPE_D"));
    setSimpleData("IN", getProperty("PROP_ORCHTEMPCREATE_LOCATION_D"));
    
    setSimpleData("NX", getProperty("PROP_ORCHTEMPCREATE_ITEM_CAT1_D"));
    setSimpleData("NY", getProperty("PROP_ORCHTEMPCREATE_ITEM_CAT2_D"));
    setSimpleData("cs", getProperty("PROP_ORCHTEMPCREATE_KEYWORD_INDEX_D"));
    setSimpleData("vd", getProperty("PROP_ORCHTEMPCREATE_SORT_RULE_D"));
  }
  
}
