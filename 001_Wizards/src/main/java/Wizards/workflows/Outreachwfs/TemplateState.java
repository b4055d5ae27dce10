package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.TemplateCompositeScreen;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
    Base class for the outreach template states.
*/ 
public abstract class TemplateState extends StateObject {

    // Instance variables

    protected TemplateCompositeScreen currentScreen = null;      // The screen
    protected String hitList  = "TemplateHitList";          // The "search hit" list of templates
    protected DataList selectedEntry = null;
    protected String outreachID = null;                          
    protected String screenTitle = null;
    protected String childState = null;

    // These are the actionIds passed to the method getNextStepActionId by the state

    public static final int NEXT_STEP_ACTION_WIZARD = 55;
    public static final int RETURN_TO_LIST = 66;

    // Button indices returned by the completion dialog in modifyOutreachStatus
    public static final int MAKE_ACTIVE = 0;                  // make the user an active outreach user
    public static final int ANOTHER_OUTREACH = 1;             // start another one
    public static final int CLOSE_WIZARD = 2;                 // close the wizard

    // Helper IDs
    public static final int REGISTER_NEW_USER_HELPER_ID = 1;
    public static final int USER_LOST_CARD_HELPER_ID = 2;
    public static final int ITEM_LOOKUP_HELPER_ID = 4;

    /**
     * When set, names a property whose value "Y" makes createHitList pre-check every row.
     */
    protected String removeAllProperty = null;
    // Flags to control the actions of the template states

    protected boolean created = false;
    protected boolean displayed = false;
    protected boolean removed = false;
    protected boolean edited = false;
    /**
     * Holds the last reply from the remove dialog. 10009 marks that the state was closed, and the
     * reset methods put back 10003.
     */
    protected int selection = 10003; 

    // Abstract methods for this class

    protected abstract void addButtons();
    protected abstract void updateButtons();

    // Default/overridable methods for this class

    protected void setDefaults() {
    }

    /**
        Constructor
    */
    public TemplateState(String childState) {
        super();
        this.childState = childState;
    }

    protected void showFolders(boolean visible) {

        // Removing first means repeated calls never stack folders, and a call with false leaves
        // none.
        removeFolders(); // Make sure the folders are gone before adding/removing them

        // Add/remove required for displaying the folders

        if (currentScreen != null) {

            // Set the visible property of the folders

            currentScreen.showFolders(visible);

            // Now add the folders

            if (visible) {
                addFolder(1, "$<template:u>");
                // Set the top tab
                setTopTab(1);   
            }
        }
   }
  /**
      Start the state by checking the outreach user and then showing the user's templates.
   */
    protected void startState() {

        // Always clear the record data and lists first
        clearRecordData(true);
        currentScreen = new TemplateCompositeScreen();
        if (!missingRequiredSimpleData("wb")) {
            clearSimpleData("wb");
        }
        if (currentScreen != null) {

            // The outreach user ID comes from the PROP_ORCH_USER_ID property
            outreachID = getProperty("PROP_ORCH_USER_ID");

            // UO is set from outreachID here, before the eB request is sent.
            setDisplayFlags();

            // Cleared before eB so an MN left over from an earlier request cannot decide the
            // branch below.
            clearSimpleData("MN");
            if (sendEditUserPartA()) {
                if (Clib.strEqual(childState, "Wizards.workflows.Outreachwfs.CreateTemplateState")) // create a new template
                {

                    // Enable folders

                    showFolders(true);

                    // Set the default values fields on the screen

                    if (!missingRequiredSimpleData("wb")) {
                        clearSimpleData("wb");
                    }
                    addButtons();
                    updateScreenTitle();
                    setDefaults();

                    drawScreen(currentScreen, true);

                    focusSimpleDataField("vc");
                }
                else {

                    // Build the hit list from the templates returned in LZ
                    if (!isListEmpty("LZ")) {
                        createHitList();
                    }
                    int hitListSize = getListSize(hitList);
                    // Exactly one template goes straight to its profile. The next test therefore
                    // only catches two or more.
                    if (hitListSize == 1) // only one template, show its fields directly
                    {
                        // Set the display flag
                        displayed = true;

                        setSimpleDataFromEntry(getListEntry(hitList, 0));

                        // Enable folders

                        showFolders(true);

                        // Set the default values fields on the screen
                        if (!missingRequiredSimpleData("wb")) {
                            clearSimpleData("wb");
                        }

                        addButtons();
                        updateScreenTitle();
                        setDefaults();

                        drawScreen(currentScreen, true);

                        focusSimpleDataField("vc");

                    }
                    else if (hitListSize >= 1) // several templates, show the list
                    {
                        // Show the list, not the folders
                        showFolders(false);

                        // Set the default values fields on the screen
                        if (!missingRequiredSimpleData("wb")) {
                            clearSimpleData("wb");
                        }
                        addButtons();

                        screenTitle = "$<list_of_interest_templates>";
                        updateScreenTitle();
                        setDefaults();

                        drawScreen(currentScreen, true);

                        if(isListPresent(hitList)){
                            setSelectedIndex(hitList, 0);
                        }
                    }
                    else if (hitListSize == 0) {
                        if (Clib.strEqual(childState, "Wizards.workflows.Outreachwfs.CreateTemplateState")) {
                            // nothing to report for the create state
                        }
                        else {
                            // report no hits
                            displayMessage("", "$<no_hits_found>");
                            refreshScreen();
                            // With no templates the delete state has nothing to do and closes.
                            // Other states go on to create one.
                            if (Clib.strEqual(childState, "Wizards.workflows.Outreachwfs.DeleteTemplateState")) {
                               onClose();
                            }else {
                               startChildState(new CreateTemplateState());
                            }
                        }
                    }
                }

            }
            else {
                if (!isListPresent("LZ")) {
                    createList("LZ");
                }

                DataList xEntry = null;
                // The entry carries UO and Uk to the child state. LZ is created first when it does
                // not exist.
                xEntry = createListEntry("LZ", FIRST);

                if (xEntry != null) {
                    copyToEntry(xEntry, "UO");
                    copyToEntry(xEntry, "Uk");
                }

                // 855 and 845 start a child state with the LZ entry built above, and only when UA
                // is present. 2 closes. Any other MN is shown as an exception code.
                if (Clib.strEqual(getSimpleData("MN"), "855")) {
                    if (!missingRequiredSimpleData("UA")) {
                        displayUserMessage();
                        startChildState(new CreateOutreachState(xEntry));
                    }
                }
                else if (Clib.strEqual(getSimpleData("MN"), "845")) {
                    if (!missingRequiredSimpleData("UA")) {
                        displayUserMessage();
                        startChildState(new ModifyOutreachState(xEntry));
                    }
                }
                else if (Clib.strEqual(getSimpleData("MN"), "2")) {
                    onClose();
                }
                else {
                    displayExceptionMessage(Ulib.atoi(getSimpleData("MN")));
                }

            }
        }
    }
 /**
  Update the screen title
  */
   protected void updateScreenTitle() {
        if (screenTitle != null) {
            setScreenTitle(screenTitle);
        }
        drawScreenTitle();
    }

    /**
     * Set the outreach user ID and the display flags in the simple data.
     */
    protected void setDisplayFlags() {
        setSimpleData("UO", outreachID);
        setSimpleData("de", "N");
        setSimpleData("DK", "N");
        setSimpleData("DF", "N");
        setSimpleData("d6", "Y");
        setSimpleData("d8", "Y");
    }

 /**
    Handle user actions depending on the user action type
   */
    public void handleUserAction(ActionObject actionObject) {    

        switch (getActionType(actionObject)) {

            // Button pressed
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            handleButtons(actionObject);
            break;              

            // A row in the table was selected.
        case ActionObject.ACTION_TABLE_ROW:
            handleTableRow(actionObject);
            break;              

            // A transparent field changed
        case ActionObject.ACTION_TRANSPARENT:
            // Screen values are pulled in first so the wx value tested below is the one just
            // changed.
            fetchScreenData();
            handleTransparentButtons(actionObject);
            refreshScreen();
            break;
        }
    }    

   /**
    Handle actions that were from user pressing a button
    */
    protected void handleButtons(ActionObject actionObject) {

        // Get the button type
        switch (getNextStepActionId(actionObject)) {

            // User pressed the modify button
       case 10005 :
            // Every button that acts on screen input fetches it first so simple data matches what
            // the user typed.
            fetchScreenData();
            onModify();
            updateButtons();
            updateScreenTitle();
            refreshScreen();
            focusSimpleDataField("vc");
            break;
        case NEXT_STEP_ACTION_WIZARD:
            fetchScreenData();
            onDisplay();
            updateButtons();
            updateScreenTitle();
            refreshScreen();
            break;

       case 10013:
            fetchScreenData();
            onCreate();
            updateButtons();
            updateScreenTitle();
            refreshScreen();
            focusSimpleDataField("vc");
            break;
            // User wants to create another one
       case 10015:
            fetchScreenData();
            onAnother();  
            updateButtons();
            updateScreenTitle();
            refreshScreen();
            focusSimpleDataField("wb");
            break;

            // User pressed the remove button
       case 10007:
            fetchScreenData();
            // No refresh follows, because onRemove may close the wizard.
            onRemove();
            break;

            // User is done
       case 10009:
            // Closing needs no screen data, so nothing is fetched.
            onClose();
            break;

            // User wants to return to the list
       case RETURN_TO_LIST:
            fetchScreenData();
            onReturnToList();
            updateButtons();
            updateScreenTitle();
            refreshScreen();
            if(isListPresent(hitList)){
                setSelectedIndex(hitList, 0); //be consistent behavior, select first row
            }
            break;
        }
    }

   /**
    Handle the select all / deselect all field
    */
    protected void handleTransparentButtons(ActionObject actionObject) {
        String actnDatcd = "";
        if (actionObject instanceof TransparencyActionObject) {
            actnDatcd = ((TransparencyActionObject)actionObject).getActionDatacode();
        }

        // Acts only on the select-all field and only when there are rows to mark.
        if (Clib.strEqual(actnDatcd,"wx") && !isListEmpty(hitList) ) {

            if (Clib.strEqual(getSimpleData("wx"), "Y")) {
               markListEntries(hitList, new SelectAllTemplates());
               }
            else {
               markListEntries(hitList, new UnselectAllTemplates());
            }

        }
    }

    public class SelectAllTemplates implements ResetListCode {
        public void reset(DataList entry) {
            SimpleData newSD = new SimpleData("ws", "Y");
            // Marked as edited so the change to ws is treated as a user edit.
            newSD.setEdited();
            entry.add(newSD);
        }
    }
 
    public class UnselectAllTemplates implements ResetListCode {
        public void reset(DataList entry) {
            SimpleData newSD = new SimpleData("ws", "N");
            newSD.setEdited();
            entry.add(newSD);
        }
    }

   /**
    Handle actions that were from user clicking on a row
    */
    protected void handleTableRow(ActionObject actionObject) {

        // Get the hit list table row action type
        switch (getTableRowActionId(actionObject)) {
             // Double click
        case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
            handleTableDoubleClick();
            // Refresh unless the state was closed
            if (selection != 10009) {
                updateButtons();
                updateScreenTitle();
                refreshScreen();
                if(isListPresent(hitList)){
                    setSelectedIndex(hitList, 0);
                }
            }
            break;
        default:
            break;
        }
    }

    // Overridden by subclasses to handle a double click on a row
    protected void handleTableDoubleClick() { }

   /**
    Reset the state so another template can be entered
    */    
    protected void onAnother() {

        created = false; 
        displayed = false;
        removed = false;
        edited = false;
        selection = 10003;
        selectedEntry = null;

        // Only a top-level state clears all the record data
        if (getParentState() == null) {
            clearRecordData(true); 
        }

        setDefaults();

        clearSimpleData("wb");

    }

   /**
    Close the wizard
   */
    protected void onClose() {
        super.close();
    }

	/**
	Send the create request for the template on the screen
	*/    
    protected void onCreate() {

        created = false;

        // Remove the hit list
        if (isListPresent(hitList)) {
           removeList(hitList);
        }

        if (!isListEmpty("LZ")) {
           removeList("LZ");
        }

        // Restored because modifyOutreachStatus may have cleared UO.
        setSimpleData("UO",outreachID);
        sendCreate();
    }

   /**
     Display user template profile
   */
    protected void onDisplay() {

        displayed = false;

        if (!isListEmpty(hitList)) {

            // This local shadows the field, so displaying does not set the field selectedEntry
            // that onModify writes back to.
            DataList selectedEntry = getSelectedEntry(hitList);

            if ((selectedEntry != null) && setSimpleDataFromEntry(selectedEntry)) 
            {
                screenTitle = "$<display_template_profile>";

                showFolders(true);

                // Set the display flag
                displayed = true;
            }
        }
    }

   /**
     Send modify request for the selected item in the list or the entry on the form.
   */
    protected void onModify() {

        edited = false;

        // With a hit list, either save the displayed entry or show the selected one
        if (!isListEmpty(hitList)) {

            // A first press with a hit list only opens the selected entry. The second press sends
            // the edit and copies the saved fields back into that entry so the list shows them.
            if (displayed) {
                if(sendEdit()) {
                   if(selectedEntry != null) {
                       setEntryFromSimpleData(selectedEntry);
                   }
                }

            }
            else {
                // get the currently selected entry and show it for editing
                selectedEntry = getSelectedEntry(hitList);

                if (selectedEntry != null) {
                    setSimpleDataFromEntry(selectedEntry);
                    screenTitle = "$<modify_template_profile>";

                    // Set the flag
                    displayed = true;

                    showFolders(true);
                }
            }
        }
        else {
            if (sendEdit()) { 
               displayed = true;
               if(selectedEntry != null) {
                  setEntryFromSimpleData(selectedEntry);
               }
            }
        }

    }

   /**
    Remove the selected templates from the list, or the displayed template if there is no list
    */
    protected void onRemove() {

        // from the hit list
        if (! isListEmpty(hitList)) 
        {
            removeSelectedTemplates();
        }
        // from the current profile
        else
        {
            // This local shadows the field, so the field selection keeps its value on this path.
            int selection = 10008;
            if ((selection = displayOptionMessage("$<orch_trmv_wfsf_balloon>?")) == 10003) {

                if (sendRemove(true)) {

                    // Success implies one template was removed
                    String messageText = null;
                    StringBuffer buff = new StringBuffer("$<P763> ");
                    buff.append("1");
                    messageText = buff.toString();
                    displayMessage("$<orch_trmv_wfsf_balloon>", messageText);

                    // Close out the profile screen
                    onClose();
               }
            }
        }
    }

   /**
    Go back to list of hits screen
    */
    protected void onReturnToList() {

        created = false; 
        displayed = false;
        removed = false;
        edited = false;
        selection = 10003;
        selectedEntry = null;

        // "Return to List"
        if (isListPresent(hitList))
        {
            screenTitle = "$<list_of_interest_templates>";

            showFolders(false);
        }
        // "<Cancel> "
        else
        {
            // clear only the current profile information, but not the search criteria.
            clearRecordData(false);

        }
    }

    /**
    Send remove requests for the checked entries in the hit list
    and display how many were removed.
    */
     protected int removeSelectedTemplates() {

        selection = 10008;

        // Only a reply of 10003 goes on to remove. Any other reply is kept in selection and
        // returned, and nothing is sent.
        if ((selection = displayOptionMessage("$<orch_trmv_wfsf_balloon>?")) == 10003)
        {

        // If only one and it is not checked, have to remove it anyway
                 int c = 0; 
                 int msz = getListSize(hitList);
                 // A single entry that is open in the folders is checked here, so confirming
                 // removal deletes it even though the user never ticked it.
                 if (msz == 1) {
                    if (currentScreen.showFolders) {
                       setEntryData(getListEntry(hitList, 0), "ws" , "Y"); 
                    }
                 }

                 // Each removeEntry shifts later entries down by one. Walking from the last index
                 // keeps the indices still to visit valid. For example, with five entries,
                 // removing index 3 leaves 0 to 2 where they were.
                 for (int i = msz - 1; i > -1; i--) // must remove backward!
                 {
                   DataList entry = getListEntry(hitList, i);
                   if (entry != null && ! missingRequiredEntryData(entry, "va") && Clib.strEqual(getEntryData(entry, "ws"), "Y"))
                   {
                       setSimpleData("va", getEntryData(entry, "va"));
                       sendRemove(false);
                       // Only entries the driver confirmed (MN 840 with MA) leave the list and are
                       // counted. With three checked and two confirmed, the message reads "$<P763>
                       // 2".
                       if (removed) {
                          removeEntry(hitList, i);
                          c = c + 1;
                       }
                   }
                 }

                 String messageText = null;
                 StringBuffer buff = new StringBuffer("$<P763> ");
                 buff.append(Ulib.itoa(c));
                 messageText = buff.toString();
                 displayMessage("$<orch_trmv_wfsf_balloon>", messageText);

                 msz = getListSize(hitList);

                 // 10009 tells handleTableRow that the state was closed, so it skips the refresh
                 // that would otherwise follow the double click.
                 selection = 10009;

                 onClose();
          }

        return(selection);
    }

    /**
    Common routine to send a command and handle its errors
    @param String cmdName
    @return int        result code 0 = ok, anything else has been handled.
    */
  protected int sendCommandHandleError(String cmdName) {
      int rc = 0;
      // Clear the message
      clearSimpleData("MA");

      // Execute the sendCommand
      rc = sendCommand(cmdName);
      // Only positive codes are reported. Zero and negative codes are returned without a message,
      // so callers treat anything nonzero as already handled.
      if (rc > 0) {
          rc = processExceptions(rc);
      }
      return (rc);
   }

   /**
    Common routine to display the message for an exception code
     @param int exceptionCode   
     @return int exceptionCode   
   */
 protected int processExceptions(int exceptionCode) {

      // 2 and 18086 show MA prefixed with the user. 23, 59 and 67 prefer the driver's MA text.
      // Everything else shows the stock message. The code is always returned unchanged.
      switch (exceptionCode) {

        case 2:
        case 18086:
            displayUserMessage();
            break;

        case 23:
            displayTheErrorMessage(exceptionCode);
            break;

        case 59:
            displayTheErrorMessage(exceptionCode);
            break;

        case 67:
            displayTheErrorMessage(exceptionCode);
            break;

        default:
            displayExceptionMessage(exceptionCode);
            break;
      }

      return (exceptionCode);
    }

    /** Display the MA message if present, otherwise the exception message
    */
    private void displayTheErrorMessage(int rc) {
        if (isSimpleDataPresent("MA")) {    
            displayErrorMessage(getSimpleData("MA"));
        }
        else {
            displayExceptionMessage(rc);
        }
    }
 
   /**
     Remove the simple and list data used for the templates
   */
    protected void clearRecordData(boolean clearLists) {

        // Simple data named in TemplateDef.SearchOptions survives, so the search criteria remain.
        deleteSimpleDataExcept(TemplateDef.SearchOptions);

        if (clearLists) {
            // LZ is removed only when it has entries. The hit list is removed whenever it exists.
            if (!isListEmpty("LZ")) {
                removeList("LZ");
            }
            if (isListPresent(hitList)) {
                removeList(hitList);
            }
        }
    }

   /**
    Get the selected entry in the specified list
    Return the selected entry in the list
    */    
    protected DataList getSelectedEntry(String listName) {

        // Both failure paths show a message and return null, so callers must check for null.
        DataList selected = null;

        // Does the list exist
        if (isListPresent(listName)) {

            // Get the selected entry in the list
            selected = getSelected(listName);

            if (selected == null) {
                displayExceptionMessage(16311);
            }

        }
        else { 
            displayErrorMessage("$<cannot_continue:u>");
        }

        return(selected);
    }

   /**
    Set the simple data area from entry data previously entered
     @param DataList  entry  used to set simple data
    */    
    protected boolean setSimpleDataFromEntry(DataList entry) {

        boolean set = false;

        if (entry != null) {

            // An entry without WD is refused with message 465. A null entry returns false with no
            // message.
            if (! missingRequiredEntryData(entry, "WD")) {

                set = true;

                // Set each simple data field
                setSimpleData("va", getEntryData(entry, "va"));
                setSimpleData("vc", getEntryData(entry, "vc"));
                setSimpleData("vp", getEntryData(entry, "vp"));
                setSimpleData("vb", getEntryData(entry, "vb"));
                setSimpleData("vg", getEntryData(entry, "vg"));
                setSimpleDataStatus(entry);
                setSimpleDataRepeat(entry);
                setSimpleData("vj", getEntryData(entry, "vj"));

                // The fields used to search for the item
                setSimpleData("Ib", getEntryData(entry, "Ib"));
                setSimpleData("IK", getEntryData(entry, "IK"));
                setSimpleData("IG", getEntryData(entry, "IG"));
                setSimpleData("IN", getEntryData(entry, "IN"));

                setSimpleData("NX", getEntryData(entry, "NX"));
                setSimpleData("NY", getEntryData(entry, "NY"));
                setSimpleData("cs", getEntryData(entry, "cs"));

                setSimpleData("vd", getEntryData(entry, "vd"));
                setSimpleData("vl", getEntryData(entry, "vl"));
                setSimpleData("vm", getEntryData(entry, "vm"));
                setSimpleData("vf", getEntryData(entry, "vf"));
                setSimpleData("IF", getEntryData(entry, "IF"));


            }
            else {
                displayExceptionMessage(465);
            }

        }

        return(set);
    }
    
    protected void displayUserMessage() {

        StringBuffer buffer = new StringBuffer("");

        // The prefix is the first of UA, UO or wb that is present. For example, UA "A1" with MA
        // "text" gives "A1: text". With none present, MA is shown alone.
        if (! missingRequiredSimpleData("UA")) 
        {
            buffer.append(getSimpleData("UA"));
            buffer.append(": ");
        }
        else 
        if (! missingRequiredSimpleData("UO")) 
        {
            buffer.append(getSimpleData("UO"));
            buffer.append(": ");
        }
        else 
        if (! missingRequiredSimpleData("wb")) 
        {
            buffer.append(getSimpleData("wb"));
            buffer.append(": ");
        }

        buffer.append(getSimpleData("MA"));

        displayErrorMessage(buffer.toString());

    }

    protected boolean sendEditUserPartA() {
        boolean newUser = false;
        int rc = 0;
        // Succeeds only if the command worked and returned no MN code
        if ((rc = sendCommandHandleError("eB")) == 0) {
           if (missingRequiredSimpleData("MN")) {
              newUser = true;
           }
        }
        return(newUser);
    }

   /**
      Send simple data to driver to be added to user record
    */
    private boolean sendCreate() {

        int rc = 0;
        created = false;

        // Needs vc, vp and at least one of UO or Uk. Only the first missing item is reported.
        if (missingRequiredSimpleData("vc")) {
            displayExceptionMessage(17271);
        }
        else if (missingRequiredSimpleData("vp")) {
            displayExceptionMessage(17277);
        }
        else if ((missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk"))) {
            displayExceptionMessage(13165);  // need either UO or Uk
        }
        else {

            if ((rc = sendCommandHandleError("ev")) == 0) {
                // Creation counts only when the reply has MN 839 and an MA to show.
                if (Clib.strEqual(getSimpleData("MN"), "839") && isSimpleDataPresent("MA")) {
                   created = true; 
                   displayMessage("$<create_template>", getSimpleData("MA")); 
                   }
             }
             else {
                 // 845 has already been shown by processExceptions as a stock message before this
                 // dialog opens.
                 if (rc == 845) {
                     modifyOutreachStatus();
                 }
             }
     }

    return(created);
}

   /**
     Remove the template entry from the user record
   */
    private boolean sendRemove(boolean alertOnSuccess) {

        int rc = 0;
        removed = false;

        // Nothing is sent unless both va and UO are present. removed then stays false.
        if (! missingRequiredSimpleData("va") && ! missingRequiredSimpleData("UO")) 
        {
            if ((rc = sendCommandHandleError("ex")) == 0){
                if (Clib.strEqual(getSimpleData("MN"), "840") && isSimpleDataPresent("MA")) {
                   removed = true; 
                   // Batch removal passes false, so one summary replaces a message per template.
                   if (alertOnSuccess) {
                        displayErrorMessage(getSimpleData("MA")); 
                   }
                }
           }

        }

        return(removed);
    }

   /**
      Validate the simple data and send the edit request to the driver
    */
    private boolean sendEdit() {

        edited = false;

        int rc = 0;
        int validatedInt = 0;
        int ok = 1;
        if (missingRequiredSimpleData("vg")) {
            displayExceptionMessage(17280);
            ok = 0;
        }
        else if ( missingRequiredSimpleData("vj")) {
            displayExceptionMessage(17272);
            ok = 0;
        }
        else {
        // Validate the repeat count
                   int MAX_32k = 32000;
                   int MIN_0 = 0;
                   String intStr = getSimpleData("vj");
                   // vj must parse to 0..32000. When vi is Y it must also be at least 1. For
                   // example, vj "0" with vi "Y" shows "$(17266)0", and "32001" is rejected with
                   // 17263.
                   validatedInt = Ulib.atoi(intStr);
           if (validatedInt > MAX_32k) {
                   displayExceptionMessage(17263);
                   ok = 0;
           }
           else if (validatedInt < MIN_0) {
                   displayExceptionMessage(913);
                   ok = 0;
           }
           // a repeating template needs a count of at least one
           else if (Clib.strEqual(getSimpleData("vi"), "Y")) {
                   if (validatedInt < 1) {
                       StringBuffer buff = new StringBuffer("$(17266)");
                       buff.append(intStr);
                       displayErrorMessage(buff.toString());
                       ok = 0;
                   }
           }
        }

        if (ok != 0 )
        {
           if ((rc = sendCommandHandleError("ew")) == 0
                && isSimpleDataPresent("MA")) {
              // The edit counts only when MA is exactly "$(207)". Any other MA leaves edited
              // false.
              if (  Clib.strEqual("$(207)", getSimpleData("MA")) ) {
                edited = true;   
                displayMessage(screenTitle, getSimpleData("MA")); 
                }
          }
        }

        return(edited);
    }

    
   /**
      Convert the status display text of the entry to its simple data value
   */
    protected void setSimpleDataStatus(DataList entry) {

        if (entry != null) {

            String value = null;

            if (! missingRequiredEntryData(entry, "ve")) {

                // Get the message text
                value = getEntryData(entry, "ve");

                // Known display texts become Y or N. Any other value is copied unchanged.
                if (Clib.strEqual(value, "$<active_uc>")) {
                    setSimpleData("ve", "Y");
                }
                else if (Clib.strEqual(value, "$<inactive_uc>")) {
                    setSimpleData("ve", "N");
                }
                else {
                    setSimpleData("ve", value);
                }
            }
            else {
                clearSimpleData("ve");
            }
        }
    }

   /**
      Convert the repeat display text of the entry to its simple data value
   */
    protected void setSimpleDataRepeat(DataList entry) {

        if (entry != null) {

            String value = null;

            if (! missingRequiredEntryData(entry, "vi")) {

                // Get the message text
                value = getEntryData(entry, "vi");

                if (Clib.strEqual(value, "$<yes_uc>")) {
                    setSimpleData("vi", "Y");
                }
                else if (Clib.strEqual(value, "$<no_uc>")) {
                    setSimpleData("vi", "N");
                }
                else {
	            setSimpleData("vi", value);
                }
            }
            else {
                clearSimpleData("vi");
            }
        }
        else {
                // Unlike setSimpleDataStatus, a null entry also clears vi.
                clearSimpleData("vi");
        }
    }

   /**
     Set the list data from the simple data set
      @param  entry  DataList for entry to be updated
    */
    protected boolean setEntryFromSimpleData(DataList entry) {

        boolean update = false;

        if (entry != null) {

            update = true;

            // Set each simple data field
            setEntryData(entry, "va", getSimpleData("va"));
            setEntryData(entry, "vc", getSimpleData("vc"));
            setEntryData(entry, "vp", getSimpleData("vp"));
            setEntryData(entry, "vb", getSimpleData("vb"));
            setEntryData(entry, "vg", getSimpleData("vg"));
            // ve goes back as display text. vi below is written as its raw simple-data value.
            setActiveStatus(entry, getSimpleData("ve"));
            setEntryData(entry, "vi", getSimpleData("vi"));
            setEntryData(entry, "vj", getSimpleData("vj"));

            // The fields used to search for the item
            setEntryData(entry, "Ib", getSimpleData("Ib"));
            setEntryData(entry, "IK", getSimpleData("IK"));
            setEntryData(entry, "IG", getSimpleData("IG"));
            setEntryData(entry, "IN", getSimpleData("IN"));
            setEntryData(entry, "NX", getSimpleData("NX"));
            setEntryData(entry, "NY", getSimpleData("NY"));
            setEntryData(entry, "cs", getSimpleData("cs"));

            setEntryData(entry, "vd", getSimpleData("vd"));
            setEntryData(entry, "vl", getSimpleData("vl"));
            setEntryData(entry, "vm", getSimpleData("vm"));
            setEntryData(entry, "vf", getSimpleData("vf"));
            setEntryData(entry, "IF", getSimpleData("IF"));

        }

        return(update);
    }

   /**
      Convert the status value to its display text in the entry.
      @param DataList  entry  entry list set
      @param String type
    */
    protected void setActiveStatus(DataList entry, String type) {

        // Values other than Y and N leave the entry's ve untouched.
        if (Clib.strEqual(type, "Y")) {
            setEntryData(entry, "ve", "$<active_uc>");
        }
        else if (Clib.strEqual(type, "N")) {
            setEntryData(entry, "ve", "$<inactive_uc>");
        }

    }

   /**
    Create the hit list from the entries in LZ
    */
    protected void createHitList() {

        if (!isListEmpty("LZ"))
        {

            int markAll = 0;

            // Mark all entries if the remove-all property is set
            if (removeAllProperty != null 
                && Clib.strEqual(getProperty(removeAllProperty), "Y"))
            {
                markAll = 1;
                // Keeps the select-all field consistent with the pre-checked rows.
                setSimpleData("wx", "Y");
             }

            int hitListSize = 0;
            int currentHitListSize = getListSize("LZ");

            if (currentHitListSize >= 1) {


                // Replace any old hit list
                if (isListPresent(hitList)) {
                    removeList(hitList);
                }

                DataList  currentEntry = null;

                 ListData groupedHitList  =  new ListData(hitList, null);
                 // The new list is registered on the stack under the hitList name, so
                 // isListPresent(hitList) and getListEntry see it from here on.
                 stack.addListData(groupedHitList);

                // Go through LZ and create an entry in the hit list

                for (int i = 0; currentHitListSize >= i; i++) {

                    // Get the current entry
                    currentEntry = getListEntry("LZ", i);

                    // Only entries with vc are added
                    if (currentEntry != null && (! missingRequiredEntryData(currentEntry, "vc"))) {

                         DataList entry = new DataList(currentEntry);

                         // hitListSize counts only the entries added so far, so positions stay
                         // contiguous when LZ entries without vc are skipped. For example, LZ
                         // entries 0, 1 and 2 with entry 1 lacking vc land at hit-list positions 0
                         // and 1.
                         groupedHitList.add(hitListSize, entry);

                         // Convert the active status values
                         if (!missingRequiredEntryData(entry,"ve")) {
                             setActiveStatus(entry, getEntryData(entry, "ve"));
                            // Pre-checking is nested under the ve test, so only entries that have
                            // ve are marked.
                            if (markAll != 0) {
                               setEntryData(entry, "ws", "Y");
                            }
                         }

                        hitListSize = hitListSize + 1;
                    }
                }

            }
        }
    }


    // Ask whether to make the user an active outreach user, start another one or close
    protected void modifyOutreachStatus() {
        int select = 0;

        String [] buttons = null;

        buttons = new String [] {"$<make_active_outreach_user_and_continue_button>", "$<another>", "$<close>"};

        StringBuffer buff = new StringBuffer("");

        if (! missingRequiredSimpleData("UA")) 
        {
            buff.append(getSimpleData("UA"));
            buff.append(": ");
        }
        else 
        if (! missingRequiredSimpleData("UO")) 
        {
            buff.append(getSimpleData("UO"));
            buff.append(": ");
        }
        else 
        if (! missingRequiredSimpleData("wb")) 
        {
            buff.append(getSimpleData("wb"));
            buff.append(": ");
        }
        
        buff.append(getSimpleData("MA"));

        select = displayCompletionDialog("$<display_interest>", buff.toString(), buttons);

        // The button indices match MAKE_ACTIVE (0), ANOTHER_OUTREACH (1) and CLOSE_WIZARD (2).
        if (select == CLOSE_WIZARD) {
            onClose();
        }
        else if (select == MAKE_ACTIVE) {

            int rc = 0;
            setSimpleData("vC", "Y");

            // This eB goes through sendCommand directly, so its errors are not displayed here.
            if ((rc = sendCommand("eB")) == 0) {

                // Set again so Eb carries Y whatever eB left in vC.
                setSimpleData("vC", "Y");
                if ((rc = sendCommandHandleError("Eb")) == 0) {
                   deleteSimpleData("MA");
                   // UO and Uk are cleared after activation. onCreate restores UO from outreachID.
                   clearSimpleData("UO");
                   clearSimpleData("Uk");
                  }
            }
        }

        else if (select == ANOTHER_OUTREACH) {
             onAnother();

        }
    }

}
