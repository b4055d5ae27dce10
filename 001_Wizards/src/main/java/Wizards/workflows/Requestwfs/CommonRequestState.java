package Wizards.workflows.Requestwfs;

import Screens.workflows.Requestwfs.RequestCompositeScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.NewUserImpl;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Base state for the request lookup screen. Subclasses set the *Property fields to property names
 * before startState runs; a null name leaves that preference or helper unset. currentScreen is
 * created in startState, and onAnother and onReturnToList use it without a null check, so they
 * need startState to have run first.
 */
public abstract class CommonRequestState extends StateObject
{
  // class variables
  protected int          currentFolder = 0;
  protected int          requestIndex = 0;
  protected RequestCompositeScreen currentScreen = null;
  protected boolean      foundRequests = false;
  protected boolean      modify = false;
  protected boolean      modifiedRequest = false;
  protected boolean      deletedRequest = false;
  protected boolean      duplicatedRequest = false;
  protected boolean      createdRequest = false;
  protected boolean      displayingRequest = false;
  protected boolean      returnToListEnabled = false;
  protected String       screenTitle = "$<lookup_request>";
  public static final int RETURN_TO_LIST = 2;
  public static final int NEXT_STEP_ACTION_SEND = 3;
  public static final int NEXT_STEP_ACTION_NEXT = 4;
  public static final int NEXT_STEP_ACTION_PREVIOUS = 5;
  public static final int BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID = 1;
  public static final int ITEM_LOOKUP_HELPER_ID = 2;
  protected String DuplicateWizard = "Wizards.workflows.Requestwfs.DuplicateRequestWizard";
  protected String searchIndexProperty = null;
  protected String requestTypeProperty = null;
  protected String statusProperty = null;
  protected String serviceLibraryProperty = null;
  protected String respondedFlagProperty = null;
  protected String addBibHelperProperty = null;
  protected String addItemHelperProperty = null;

  /*
   * Start the Workflows Request application.
   */
  protected void startState()
  {
    // Clear everything, including the hit list, before the buttons and search defaults are
    // applied, so setSearchPreferences writes into an empty form.
    clearData(true);
    addButtons();
    setSearchPreferences();
    currentScreen = new RequestCompositeScreen();
    updateButtons();
    updateScreenTitle(screenTitle);
    // currentScreen has to exist before drawScreen; showFolders skips the screen call while it is
    // still null.
    drawScreen(currentScreen, true);
  }

  /*
   * Add the WFS Request folders.
   */
  protected void addFolders()
  {
    addFolder(1,
              "$<basic:u>");
    addFolder(2,
              "$<request:u>");
    addFolder(3,
              "$<reply:u>");
    // Folder 2, the request folder, is the tab shown on top.
    setTopTab(2);
  }

  /*
   * Inheriting applications should add screen buttons.
   */
  protected void addButtons()
  {
  }

  /*
   * Update buttons.
   */
  protected void updateButtons()
  {
  }

  /*
   * Add WFS Request helpers.
   */
  protected void addHelpers()
  {
    // Helper buttons are rebuilt from scratch on each call, so repeated calls do not stack
    // buttons.
    removeHelperButtons();
    // add bibliographic helper
    if (addBibHelperProperty != null &&
        Clib.strEqual(getProperty(addBibHelperProperty), "Y") &&
        displayingRequest)
    {
      // The description helper needs at least one of NQ or IQ; with both missing, only the item
      // helper can appear.
      if (!missingRequiredSimpleData("NQ") ||
          !missingRequiredSimpleData("IQ"))
        addActionHelper(BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID,
                        "1bib",
                        "$<display_description>");
    }
    // add item lookup helper
    if (addItemHelperProperty != null &&
        Clib.strEqual(getProperty(addItemHelperProperty), "Y") &&
        displayingRequest)
    {
      addActionHelper(ITEM_LOOKUP_HELPER_ID,
                      "1itmd1",
                      "$<circ_all_wfs2_balloon>");
    }
  }

  /*
   * Set WFS Request search preferences.
   */
  protected void setSearchPreferences()
  {
    // search index
    if (searchIndexProperty != null)
      setSimpleData("wa", getProperty(searchIndexProperty));
    // request type
    if (requestTypeProperty != null)
      setSimpleData("wm", getProperty(requestTypeProperty));
    // Request type, status and service library fall back to "ALL" when no property value arrives.
    // The responded flag has no default and may stay empty, in which case onSearch sends no KI.
    if (missingRequiredSimpleData("wm"))
      setSimpleData("wm", "ALL");
    // request status
    if (statusProperty != null)
      setSimpleData("wi", getProperty(statusProperty));
    if (missingRequiredSimpleData("wi"))
      setSimpleData("wi", "ALL");
    // service library
    if (serviceLibraryProperty != null)
      setSimpleData("ws", getProperty(serviceLibraryProperty));
    if (missingRequiredSimpleData("ws"))
      setSimpleData("ws", "ALL");
    // responded flag
    if (respondedFlagProperty != null)
      setSimpleData("wb", getProperty(respondedFlagProperty));
  }

  /*
   * Interpret user actions from the Workflows Request screen.
   */
  public void handleUserAction(ActionObject action)
  {
    // discover the action that we need to deal with,
    // and execute an appropriate response
    switch(getActionType(action))
    {
      // Action types not listed here are ignored.
      case ActionObject.ACTION_TRANSPARENT:
        // e.g. selecting all requests
        handleTransparentButtons(action);
        // reload screen to get checkbox updates
        refreshScreen();
        break;
      case ActionObject.ACTION_SCREEN_BUTTON:
        // top screen buttons
        handleScreenButtons(action);
        break;
      case ActionObject.ACTION_TABLE_ROW:
        // get the selected row
        handleTableRow(action);
        break;
      case ActionObject.ACTION_FOLDER:
        // get the selected folder
        handleFolder(action);
        break;
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        // get the button type
        handleButtons(action);
        break;
      case ActionObject.ACTION_ACTION_HELPER: 
        // get the helper
        handleHelpers(action);
        break;
    }
  }

  /*
   * Handle button actions.
   */
  protected void handleButtons(ActionObject action)
  {
    // get screen button id, and the corresponding request
    switch (getScreenButtonActionId(action))
    {
      case 10009:
        onClose();
        break;
      case 10015:
        onAnother();
        // onAnother clears all data except RequestDef.SearchOptions, so the property defaults are
        // written again before the lookup screen returns.
        setSearchPreferences();
        updateButtons();
        // get back to the lookup screen
        refreshScreen();
        // focus the search field
        focusSimpleDataField("wd");
        break;
      case 10001:
        // Screen input is fetched before each handler so edits typed on the form reach it.
        // updateButtons follows because the handlers change the state flags it reads.
        fetchScreenData();
        onDuplicate();
        updateButtons();
        refreshScreen();
        break;
      case 10005:
        fetchScreenData();
        onModify();
        updateButtons();
        refreshScreen();
        break;
      case 10003:
        fetchScreenData();
        onContinue();
        updateButtons();
        refreshScreen();
        // After continuing inside the duplicate wizard, focus moves to KH.
        if (Clib.strEqual(getAssociatedWizard(), DuplicateWizard))
          focusSimpleDataField("KH");
        break;
      case RETURN_TO_LIST:
        onReturnToList();
        setSearchPreferences();
        updateButtons();
        // get the current request, using the request index
        if (getListSize("RequestHitList") > 1)
        {
          DataList hitList;
          hitList = getListEntry("RequestHitList", requestIndex);
          if (hitList != null)
          {
            setCurrentRequest(hitList);
            // force screen to refresh
            refreshScreen();
            // The selection is set after the refresh so the table update does not override it.
            setSelectedIndex("RequestHitList", requestIndex);
          }
        }
        break;
      case NEXT_STEP_ACTION_SEND:
        fetchScreenData();
        onSend();
        updateButtons();
        refreshScreen();
        break;
      case NEXT_STEP_ACTION_NEXT:
        // Wraps around: with 3 entries, index 2 goes to 0.
        if (++requestIndex >= getListSize("RequestHitList"))
          requestIndex = 0;
        setSelectedIndex("RequestHitList", requestIndex);
        // true makes onContinue read the entry at requestIndex instead of the list box selection.
        onContinue(true);
        updateButtons();
        refreshScreen();
        break;
      case NEXT_STEP_ACTION_PREVIOUS:
        // Wraps around: with 3 entries, index 0 goes to 2.
        if (--requestIndex < 0)
          requestIndex = getListSize("RequestHitList") - 1;
        setSelectedIndex("RequestHitList", requestIndex);
        onContinue(true);
        updateButtons();
        refreshScreen();
        break;
      case 11111:
        fetchScreenData();
        onSearch();
        updateButtons();
        // focus the search field
        focusSimpleDataField("wd");
        break;
      case 10007:
        fetchScreenData();
        onRemove();
        setSearchPreferences();
        updateButtons();
        refreshScreen();
        break;
      case 10013:
        fetchScreenData();
        onCreate();
        updateButtons();
        refreshScreen();
        break;
    }
  }

  /*
   * Handle helper actions.
   */
  private void handleHelpers(ActionObject action)
  {
    // The description helper runs as a child state and the item lookup as an action helper.
    // remapWindow handles each one on return.
    switch (getHelperActionId(action))
    {
      case BIBLIOGRAPHIC_DESCRIPTION_HELPER_ID:
        startChildState(new BibliographicDescriptionHelper());
        break;
      case ITEM_LOOKUP_HELPER_ID:
        startActionHelper(new LookupItemHelper());
        break;
    }
  }

  /*
   * Process screen buttons on the Workflows Request screen.
   */
  private void handleScreenButtons(ActionObject action)
  {
    switch (getScreenButtonActionId(action))
    {
      case 11111:
        // get screen data
        fetchScreenData();
        onSearch();
        updateButtons();
        break;
      case 22222:
        onCurrent();
        updateButtons();
        refreshScreen();
        if (!foundRequests)
          // focus the search field
          focusSimpleDataField("wd");
        break;
      case 33333:
        // get screen data
        fetchScreenData();
        startActionHelper(new LookupItemHelper(-1));
        break;
    }
  }

  /*
   * Select and unselect all Workflow requests.
   */
  protected void handleTransparentButtons(ActionObject action)
  {
    // get screen data
    fetchScreenData();
    // retrieve action datacode
    String datacode = "";
    if (action instanceof TransparencyActionObject)
      datacode = ((TransparencyActionObject) action).getActionDatacode();
    // Only the "wx" checkbox reacts, and only when there are hits to mark. Its value after
    // fetchScreenData decides between select and unselect.
    if (Clib.strEqual(datacode, "wx") && !isListEmpty("RequestHitList"))
    {
      // select all requests
      if (Clib.strEqual(getSimpleData("wx"), "Y"))
        markListEntries("RequestHitList", new SelectAllRequests());
      // unselect all requests
      else
        markListEntries("RequestHitList", new UnselectAllRequests());
    }
  }

  /*
   * Change folders on the Workflows Request application.
   */
  protected void handleFolder(ActionObject action)
  {
    // The chosen folder is kept in currentFolder.
    currentFolder = getFolderActionId(action);
    changeFolder(currentFolder);
  }

  /*
   * Search for a workflow request.
   */
  protected void onSearch()
  {
    int j=0;
    foundRequests = false;
    displayingRequest = false;
    returnToListEnabled = false;
    // clear request hitlist if it is not empty
    if (!isListEmpty("RequestHitList"))
      removeList("RequestHitList");
    // hide folders
    showFolders(false);
    // clear search fields
    clearSimpleData("Uk");      // alt ID
    // Search keys from an earlier search are cleared so they cannot narrow this one.
    clearSimpleData("KA");      // Request ID
    clearSimpleData("UO");      // user ID
    clearSimpleData("KI");      // responded
    clearSimpleData("KS");      // service library
    // retrieve search value
    String searchValue = getSimpleData("wd");
    if (searchValue != null)
    {
      // The search text goes into exactly one key, chosen by "wa". Any other "wa" value, or empty
      // text, leaves all three keys cleared.
      if (Clib.strEqual(getSimpleData("wa"), "Alt ID"))
      {
        if (searchValue.length() > 0)
          setSimpleData("Uk", searchValue);
      }
      else if (Clib.strEqual(getSimpleData("wa"), "Request ID"))
      {
        if (searchValue.length() > 0)
          setSimpleData("KA", searchValue);
      }
      else if (Clib.strEqual(getSimpleData("wa"), "User ID"))
      {
        if (searchValue.length() > 0)
          setSimpleData("UO", searchValue);
      }
    }
    // service library
    if (!missingRequiredSimpleData("ws"))
    {
      // "ALL" means no filter, so the key is cleared rather than sent.
      if (Clib.strEqual(getSimpleData("ws"), "ALL"))
        clearSimpleData("KS");
      else
        setSimpleData("KS", getSimpleData("ws"));
    }
    // request type
    if (!missingRequiredSimpleData("wm"))
    {
      if (Clib.strEqual(getSimpleData("wm"), "ALL"))
        clearSimpleData("KF");
      else
        setSimpleData("KF", getSimpleData("wm"));
    }
    // request status
    searchValue = getSimpleData("wi");
    // Status is copied as is, "ALL" included, unlike service library and request type. Because
    // setSearchPreferences defaults "wi" to "ALL", KE is normally present and sendDisplay1Request
    // goes ahead.
    if (searchValue != null && searchValue.length() > 0)
      setSimpleData("KE", searchValue);
    // responded status
    searchValue = getSimpleData("wb");
    if (searchValue != null && searchValue.length() > 0)
      setSimpleData("KI", searchValue);
    setSimpleData("K0", "1");       // list function
    // send request
    sendDisplay1Request();
    // A search that succeeds with an empty Lu is reported as no record, and foundRequests is
    // reset.
    if (foundRequests)
    {
      // save request list
      if (!isListEmpty("Lu"))
      {
        // copy list into the hitlist
        enableReturnToList();
        // if we have multiple fill in listbox
        if (!isListEmpty("RequestHitList"))
        {
          j = getListSize("RequestHitList");
          // Several hits show the list with the first entry made current. A single hit goes
          // straight to its record.
          if (j > 1)
          {
            // get the first entry in the list
            DataList d = (DataList) null;
            d = getListEntry("RequestHitList",0);
            if (d != null)
            {
              // update the current request
              setCurrentRequest(d);
              // update the screen title
              updateScreenTitle("$<display_request_list>");
              // Refresh before setSelectedIndex so the table update keeps the selection.
              refreshScreen();
              // set RequestHitList's selection to the first entry
              requestIndex = 0;
              setSelectedIndex("RequestHitList", 0);
            }
          }
          else if (j == 1)
          {
            // get the first entry
            DataList d = (DataList) null;
            d = getListEntry("RequestHitList",0);
            if (d != null && !missingRequiredEntryData(d,"KA"))
            {
              // Copying KA and KF from the sole hit and clearing K0 turns the next Zg from a list
              // call into a fetch of that one record.
              setSimpleData("KA",getEntryData(d,"KA"));
              setSimpleData("KF",getEntryData(d,"KF"));
              // get one record
              clearSimpleData("K0");
              getSpecificRecord();
              if (foundRequests)
              {
                showFolders(true);
                addHelpers();
                setCurrentRequest();
                // place Request ID in the title bar
                if (!missingRequiredSimpleData("KA"))
                {
                  String s = getSimpleData("KA");
                  if (s != null)
                    updateScreenTitle(s);
                }
                refreshScreen();
                if (Clib.strEqual(getAssociatedWizard(), DuplicateWizard))
                  focusSimpleDataField("KH");
              }
            }
          }
        }
        else
          refreshScreen();
      }
      else
      {
        foundRequests = false;
        // display error message
        displayErrorMessage("$<no_record:u>");
        refreshScreen();
        focusSimpleDataField("wd");
      }
    }
  }

  /*
   * Go to the current request.
   */
  protected void onCurrent()
  {
    // clear data including the hitlist
    clearData(true);
    // get the current API request
    if (getCurrentRequest())
    {
      // K0 "1" asks for the list. Lu entry 0 then supplies the keys for a single-record fetch with
      // K0 cleared.
      setSimpleData("K0", "1");
      // send the request
      if (sendDisplay1Request())
      {
        // save list if present
        if (!isListEmpty("Lu"))
        {
          enableReturnToList();
          DataList d = (DataList) null;
          d = getListEntry("Lu",0);
          if (d != null)
          {
            setSimpleData("KA", getEntryData(d,"KA"));
            setSimpleData("KE", getEntryData(d,"KE"));
            setSimpleData("KF", getEntryData(d,"KF"));
            setSimpleData("KS", getEntryData(d,"KS"));
            // The responded filter from the form is carried into KI, as in onSearch.
            String s = getSimpleData("wb");
            if (s != null && s.length() > 0)
              setSimpleData("KI", s);
            clearSimpleData("K0");
            getSpecificRecord();
            if (foundRequests)
            {
              // place Request ID in the title bar
              if (!missingRequiredSimpleData("KA"))
                updateScreenTitle(getSimpleData("KA"));
              showFolders(true);
              addHelpers();
            }
          }
        }
        else
        {
          // foundRequests is reset because Zg returned success with nothing in Lu.
          foundRequests = false;
          // display error message
          displayErrorMessage("$<no_record:u>");
          setSearchPreferences();
        }
      }
    }
  }

  /*
   * Continue to the next screen with the current request.
   */
  protected void onContinue()
  {
    onContinue(false);
  }

  /*
   * Continue to the request screen for the request with the supplied index.
   * @param boolean - use the supplied request index and ignore the default
   * vector entry
   */
  protected void onContinue(boolean useRequestIndex)
  {
    // Reset first so a failed fetch leaves displayingRequest false, which lets a double-click try
    // again.
    displayingRequest = false;
    DataList d = (DataList) null;
    // get an entry from the RequestHitList vector container
    if (useRequestIndex)
      d = getListEntry("RequestHitList",requestIndex);
    else
      d = getSelectedEntry();
    if (d != null)
    {
      String requestID = null;
      String alternateID = null;
      String requestType = null;
      String userID = null;
      // All keys are read before clearData(false). That call deletes the simple data except
      // RequestDef.SearchOptions, but keeps RequestHitList for next, previous and return to list.
      String respondedStatus = getSimpleData("wb");
      if (!missingRequiredEntryData(d, "KA"))
        requestID = getEntryData(d, "KA");
      if (!missingRequiredEntryData(d, "KF"))
        requestType = getEntryData(d, "KF");
      if (!missingRequiredEntryData(d, "UO"))
        userID = getEntryData(d, "UO");
      if (!missingRequiredEntryData(d, "Uk"))
        alternateID = getEntryData(d, "Uk");
      // clear out data but don't clear vectors
      clearData(false);
      // user ID
      if (userID != null)
        setSimpleData("UO", userID);
      // alternate ID
      if (alternateID != null)
        setSimpleData("Uk", alternateID);
      // Request ID
      if (requestID != null)
        setSimpleData("KA", requestID);
      // Request Type
      if (requestType != null)
        setSimpleData("KF", requestType);
      // responded status
      if (respondedStatus != null)
        setSimpleData("KI", respondedStatus);
      // send the request
      getSpecificRecord();
      // Return to list is enabled here for any non-empty hit list, one entry included.
      // enableReturnToList needs more than one.
      if (foundRequests)
      {
        // show folders
        showFolders(true);
        addHelpers();
        // update current request
        setCurrentRequest();
        // have the return to list button
        // if the request list is not empty
        if (!isListEmpty("RequestHitList"))
          returnToListEnabled = true;
        // a request is now displayed
        displayingRequest = true;
        // place Request ID in the title bar
        if (!missingRequiredSimpleData("KA"))
          updateScreenTitle(getSimpleData("KA"));
      }
    }
  }

  /*
   * Send a request.
   */
  protected void onSend()
  {
  }

  /*
   * Create a Local Request.
   */
  protected void onCreate()
  {
  }

  /*
   * Remove a workflow request.
   */
  protected void onRemove()
  {
  }

  /*
   * Duplicate the initial request and replace the fields with duplicate request values.
   */
  protected void onDuplicate()
  {
  }

  /*
   * Package a Workflows Request Edit request and send it to the server.
   */
  protected void onModify()
  {
    modifiedRequest = false;
    setSimpleData("K0", "1");       // function
    // The item key Kb wins: it is copied to NQ and an empty Kc is dropped. Only a barcode in Kc
    // clears Kb and NQ and puts the barcode in IQ. sendEditRequestPartB then picks cq when either
    // value is present, and cm when neither is.
    if (!missingRequiredSimpleData("Kb"))
    {
      // copy the item key into NQ
      setSimpleData("NQ", getSimpleData("Kb"));
      if (isSimpleDataPresent("Kc"))
        if (missingRequiredSimpleData("Kc"))
          clearSimpleData("Kc");
    }
    else
    {
      if (!missingRequiredSimpleData("Kc"))
      {
        // unattach bib items
        clearSimpleData("Kb");      // item id
        clearSimpleData("NQ");      // bib id
        setSimpleData("IQ", getSimpleData("Kc"));
      }
    }
    // modify the request
    modifyRequest();
    if (!missingRequiredSimpleData("KA"))
      updateScreenTitle(getSimpleData("KA"));
    // change the API request
    setCurrentRequest();
  }

  /*
   * Go to the another wfs request.
   */
  protected void onAnother()
  {
    currentScreen.setEditMode(false);
    showFolders(false);
    clearData(true);
    removeHelperButtons();
    updateScreenTitle("$<lookup_request>");
  }

  /*
   * Return to the list of wfs requests.
   */
  protected void onReturnToList()
  {
    currentScreen.setEditMode(false);
    showFolders(false);
    // false keeps RequestHitList so the list can be redrawn and reselected.
    clearData(false);
    removeHelperButtons();
    updateScreenTitle("$<display_request_list>");
  }

  /*
   * Closes wfs request.
   */
  protected void onClose()
  {
    super.close();
  }

  /*
   *  Copy the Lu list into the RequestHitList list.
   */
  protected void enableReturnToList()
  {
    int listSize = 0;
    int newEntryNum = 0;
    DataList d = (DataList) null;
    ListData to;
    if (!isListEmpty("Lu"))
    {
      int entryNum;
      listSize = getListSize("Lu");
      if (listSize >= 1)
      {
        // remove hitlist
        if (isListPresent("RequestHitList"))
          removeList("RequestHitList");
        // allocate new list data
        to = new ListData("RequestHitList",(ListData) null);
        // The new list is registered on the stack before it is filled.
        stack.addListData(to);
        newEntryNum = 0;
        for (entryNum = 0; listSize >= entryNum; entryNum++)
        {
          d = getListEntry("Lu", entryNum);
          if (d != null)
          { 
            // Entries without KA are not copied. RequestHitList can therefore be shorter than Lu,
            // and requestIndex refers to its own indices.
            if (!missingRequiredEntryData(d,"KA"))
            {
              // copy entry
              to.add(newEntryNum, new DataList(d));
              newEntryNum++;
            }
          }
        }
        // The return button is enabled only for more than one hit.
        if (getListSize("RequestHitList") > 1)
          returnToListEnabled = true;
      }
    }
  }

  /*
   * Send a command and handle errors.
   */
  protected int sendCommandHandleError(String command)
  {
    int errorCode = 0;
    errorCode = sendCommand(command);
    // Only positive codes are processed; zero and negative values come back unchanged.
    if (errorCode > 0)
      errorCode = processExceptions(errorCode);
    return errorCode;
  }

  /*
   * Process exceptions.
   */
  protected int processExceptions(int errorCode)
  {
    switch (errorCode)
    {
      // Listed codes show the server text from MA when present. 165 and unlisted codes always show
      // the exception message.
      case 1:
        displayErrorMessage(errorCode);
        break;
      case 2:
        displayErrorMessage(errorCode);
        break;
      case 17:
        displayErrorMessage(errorCode);
        break;
      case 22:
        displayErrorMessage(errorCode);
        break;
      case 23:
        displayErrorMessage(errorCode);
        break;
      case 165:
        displayExceptionMessage(errorCode);
        break;
      case 635:
        displayErrorMessage(errorCode);
        // After the message for 635, KA is set to "AUTO".
        setSimpleData("KA","AUTO");
        break;
      case 639:
        displayErrorMessage(errorCode);
        break;
      case 17363:
        displayErrorMessage(errorCode);
        break;
      case 17364:
        displayErrorMessage(errorCode);
        break;
      default:
        displayExceptionMessage(errorCode);
    }
    // return the error code
    return errorCode;
  }

  /*
   * Display error message.
   */
  protected void displayErrorMessage(int errorCode)
  {
    // Text the server left in MA is preferred over the generic message for the code.
    if (isSimpleDataPresent("MA"))
      displayErrorMessage(getSimpleData("MA"));
    else
      displayExceptionMessage(errorCode);
  }

  /*
   * This function packages and sends a VEDEntryList edit request to the server
   * for a Workflows Request Record.
   */
  protected boolean editVedEntryList(String listName)
  {
    // Codes 0, -2 and 16072 count as success. Any other code goes to handleVedListError and the
    // method returns false. Without KA nothing is saved and the result is true.
    int errorCode = 0;
    boolean noErrors = false;
    if (!missingRequiredSimpleData("KA"))
    {
      // edit request
      if (!missingRequiredSimpleData("Kb"))
        errorCode = saveVedEntryList(listName, "cq", false);
      else
      {
        // With no item key, the barcode in Kc goes into IQ and the list is saved with cm. With Kb
        // present it is saved with cq, the same split as in sendEditRequestPartB.
        setSimpleData("IQ",getSimpleData("Kc"));
        errorCode = saveVedEntryList(listName, "cm", false);
      }
    }
    // if error, handle the error condition
    if (!(errorCode == 0) && !(errorCode == -2) && !(errorCode == 16072))
      handleVedListError(listName,errorCode);
    // no error processing occurred, set flag to true
    else
      noErrors = true;
    return noErrors;
  }

  /*
   * Handle VED entry list errors.
   */
  protected int handleVedListError(String listName, int errorCode)
  {
    // 355 focuses the failing entry's NH field with no message. 16072 becomes 0. Other codes show
    // MA or the exception message, then focus NH.
    switch(errorCode)
    {
      case 0:
        break;
      case 355:
      {
        // refresh screen and focus on entry data index
        refreshScreen();
        // set focus to the problem entry
        focusEntryDataField(getListEntry(listName,getErrorEntry()),
                            "NH");
        break;
      }
      // ignore error 16072
      case 16072:
      {
        errorCode = 0;
        break;
      }
      // other errors
      default:
      {
        if (isSimpleDataPresent("MA"))
          displayErrorMessage(getSimpleData("MA"));
        else
          displayExceptionMessage(errorCode);
        refreshScreen();
        // set focus to the problem entry
        focusEntryDataField(getListEntry(listName,getErrorEntry()),
                            "NH");
      }
    }
    return errorCode;
  }

  /*
   * Return to the original screen (clear out the fields).
   */
  protected void clearData(boolean removeRequestList)
  {
    // Every state flag drops back to false.
    foundRequests = false;
    modify = false;
    modifiedRequest = false;
    deletedRequest = false;
    duplicatedRequest = false;
    createdRequest = false;
    displayingRequest = false;
    returnToListEnabled = false;
    // just reset the fields, don't remove the entire screen
    deleteSimpleDataExcept(RequestDef.SearchOptions);
    // clear the LU request list
    if (isListPresent("LU"))
      removeList("LU");
    // clear Lu 
    if (isListPresent("Lu"))
      removeList("Lu");
    // clear L2
    if (!isListEmpty("L2"))
      removeList("L2");
    // clear L3
    if (!isListEmpty("L3"))
      removeList("L3");
    // "LU" and "Lu" above are separate lists and both are removed. Callers pass false to keep the
    // hit list for return to list, next and previous.
    if (removeRequestList)
    {
      // clear request hitlist
      if (!isListEmpty("RequestHitList"))
        removeList("RequestHitList");
    }
  }

  /*
   * The "remapWindow" method is called to tell this application to remap itself.
   * It is called when the user returns from one of lower states or helpers.
   */
  public void remapWindow()
  {
    // get the returning state
    StateObject prevState = getReturnedFromState();
    // Returning from the description helper only needs a redraw. For the item helper, its NQ, IQ
    // and IS are copied into Kb, Kc and Kd, which onModify reads next.
    if (prevState instanceof BibliographicDescriptionHelper)
      refreshScreen();
    else if (prevState instanceof LookupItemHelper)
      returnFromLookupItem();
    super.remapWindow();
  }

  /*
   * Return from the Lookup Item helper.
   */
  protected void returnFromLookupItem()
  {
    // item record key
    setSimpleData("Kb", getSimpleData("NQ"));
    // item barcode
    setSimpleData("Kc", getSimpleData("IQ"));
    // volume level item record key
    setSimpleData("Kd", getSimpleData("IS"));
  }

  /*
   * Get the selected request from the list box.
   * @return d - DataList (null if nothing is selected on the list box);
   */
  protected DataList getSelectedEntry()
  {
    DataList d = null;
    // A present list with no selection shows exception 16311; no list at all shows
    // cannot_continue. Both paths return null.
    if (isListPresent("RequestHitList"))
    {
      // get the selected Request request
      d = getSelected("RequestHitList");
      if (d == null)
        // selection was not received, send error code
        displayExceptionMessage(16311);
    }
    else
      // error - selection has not been set
      displayErrorMessage("$<cannot_continue:u>");
    return (d); 
  }

  /*
   *  This method is called to process a Modify Request session.
   */
  protected void modifyRequest()
  {
    // With no Ka, the user fields are cleared and the alternate ID Uk, if any, is sent as Ko. With
    // Ka, it becomes UO and the alternate fields are cleared. At most one user identity goes out.
    if (missingRequiredSimpleData("Ka"))
    {
      clearSimpleData("UO");      // user ID
      clearSimpleData("UA");      // address ID
      clearSimpleData("Ka");
      // do we have an alternate user?
      if (!missingRequiredSimpleData("Uk"))
        setSimpleData("Ko", getSimpleData("Uk"));
      else
        // clear alternate user
        clearSimpleData("Ko");
    }
    else
    {
      setSimpleData("UO", getSimpleData("Ka"));
      clearSimpleData("Uk");      // alternate ID
      clearSimpleData("Ko");      // alternate user
    }
    // item key missing?
    if (missingRequiredSimpleData("Kb"))
    {
      clearSimpleData("Kb");
      clearSimpleData("NQ");
    }
    // attempt part B of the request
    sendEditRequestPartB();
    // Part B has to succeed first. Only then is the request's user made current, L2 and L3 saved,
    // and part A (Zm) sent.
    if (modifiedRequest)
    {
      // change current user to the wfs request user
      NewUserImpl userImpl = new NewUserImpl(stack);
      userImpl.setCurrentAPIUser();
      editVedEntryList("L2");
      editVedEntryList("L3");
      // attempt part A of the request
      sendEditRequestPartA();
    }
  }

  /*
   * Send a Zg display request if any search input is present.
   */
  protected boolean sendDisplay1Request()
  {
    int errorCode = -1;
    boolean processRequest = true;
    // Zg is sent only when at least one of UO, Uk, KS, KE or KA is present. KF or KI alone do not
    // trigger it, and foundRequests stays false.
    foundRequests = false;
    // does the request have optional search input?
    if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk") &&
        missingRequiredSimpleData("KS") && missingRequiredSimpleData("KE") && 
        missingRequiredSimpleData("KA"))
      processRequest = false;
    // process the request
    if (processRequest)
    {
      errorCode = sendCommandHandleError("Zg");
      if (errorCode == 0)
        foundRequests = true;
    }
    // return status
    return foundRequests;
  }

  /*
   * Send a Zm request (part A of the edit).
   */
  protected boolean sendEditRequestPartA()
  {
    int errorCode = 0;
    foundRequests = false;
    // Zm needs KA, and its success is reported through foundRequests.
    if (!missingRequiredSimpleData("KA"))
    {
      errorCode = sendCommandHandleError("Zm");
      if (errorCode == 0)
        foundRequests = true;
    }
    // return status
    return foundRequests;
  }

  /*
   * Send a cm or cq request (part B of the edit).
   */
  protected boolean sendEditRequestPartB()
  {
    int errorCode = -1;
    modifiedRequest = false;
    // we must have a request ID
    if (isSimpleDataPresent("KA"))
    {
      // cm variant
      if (missingRequiredSimpleData("Kb") &&
          missingRequiredSimpleData("Kc"))
      {
        // don't let an empty "NQ" go to WFS
        if (missingRequiredSimpleData("NQ"))
          clearSimpleData("NQ");
        errorCode = sendCommandHandleError("cm");
      }
      else
      {
        // cq Variant to attach item
        errorCode = sendCommandHandleError("cq");
      }
      if (errorCode == 0)
        modifiedRequest = true;
    }
    return modifiedRequest;
  }

  /*
   * Send a zp (remove request part A) request.
   */
  protected boolean sendRemoveRequestPartA()
  {
    int errorCode = -1;
    boolean requestRemoved = false;
    if (isSimpleDataPresent("KA"))
    {
      errorCode = sendCommandHandleError("zp");
      if (errorCode == 0)
        requestRemoved = true;
    }
    return requestRemoved;
  }

  /*
   * Send a zq (remove request part B) request.
   */
  protected boolean sendRemoveRequestPartB()
  {
    int errorCode = -1;
    deletedRequest = false;
    if (isSimpleDataPresent("KA"))
    {
      errorCode = sendCommandHandleError("zq");
      // confirm deletion
      if (errorCode == 0)
      {
        // A deletion counts only when zq returns 0 and MA holds exactly the expected message text.
        if (isSimpleDataPresent("MA"))
          if (Clib.strEqual("$(649)", getSimpleData("MA")))
            deletedRequest = true;
      }
    }
    return deletedRequest;
  }

  /*
   * Show or hide Workflows Request folders.
   */
  protected void showFolders(boolean drawFolders)
  {
    // Folders are always removed first, so showing twice does not duplicate them.
    // displayingRequest ends true only when folders were drawn on an existing screen.
    removeFolders();
    displayingRequest = false;
    if (currentScreen != null)
    {
      currentScreen.setShowFolders(drawFolders);
      if (drawFolders)
      {
        addFolders();
        displayingRequest = true;
      }
    }
  }

  /*
   * Get the current WFS request from the environment.
   * @return a flag indicating whether a request was found
   */
  public boolean getCurrentRequest()
  {
    boolean found = false;
    String requestID = null;
    CurrentAPI.Request request = CurrentAPI.getCurrentRequest();
    if (request != null)
    {
      requestID = request.getRequestID();
      // An empty request ID counts as not found and leaves KA untouched.
      if (requestID != null && requestID.length() > 0)
      {
        // set the Request ID value
        setSimpleData("KA", requestID);
        found = true;
      }
    }
    return found;
  }

  /*
   * Set the current request in the environment.
   */
  public void setCurrentRequest()
  {
    if (!missingRequiredSimpleData("KA"))
      CurrentAPI.updateCurrentRequest(getSimpleData("KA"));
  }

  /*
   * Set the current request in the environment using the specified data.
   */
  public void setCurrentRequest(DataList d)
  {
    // A null entry or an entry without KA leaves the current request unchanged.
    if (d != null)
    {
      if (!missingRequiredEntryData(d, "KA"))
      {
        String requestID = getEntryData(d, "KA");
        if (requestID != null)
          CurrentAPI.updateCurrentRequest(requestID);
      }
    }
  }

  /*
   * Interpret table row actions on the Workflows Request screen.
   */
  protected void handleTableRow(ActionObject action)
  {
    // discover the action that we need to deal with, and
    // execute an appropriate response
    switch (getTableRowActionId(action))
    {
      case TableRowAction.TABLE_ROW_ACTION_SELECT:
        handleTableClick();
        break;
      case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
        handleTableDoubleClick();
        break;
    }
  }

  /*
   * Handles single clicks on the hitlist.
   */
  protected void handleTableClick()
  {
    if (!isListEmpty("RequestHitList"))
    {
      DataList d = null;
      // reset selected hitlist
      requestIndex = 0;
      // get the selected request
      d = getSelected("RequestHitList");
      // update API object to reflect the selected request
      setCurrentRequest(d);
      // get the selected index
      requestIndex = getSelectedIndex("RequestHitList");
      // force setting the new selected index to work on table update
      refreshScreen();
      setSelectedIndex("RequestHitList", requestIndex);
    }
  }

  /*
   * Handles double clicks on the hitlist.
   */
  protected void handleTableDoubleClick()
  {
    // Ignored while a request is displayed, so a double-click only acts from the list view.
    if (!displayingRequest)
    {
      // continue to next screen
      onContinue();
      updateButtons();
      // force screen to refresh
      refreshScreen();
    }
  }

  /*
   * Fetch a single request record and make its user the current user.
   */
  protected void getSpecificRecord()
  {
    // Only a successful Zg switches the current user to the request's user.
    if (sendDisplay1Request())
    {
      // change current user to the wfs request user
      NewUserImpl userImpl = new NewUserImpl(stack);
      userImpl.setCurrentAPIUser();
    }
  }

  /*
   * Set the specified request from the RequestHitList list box information.
   */
  protected void getRequestFromList(int requestIdIndex)
  {
    DataList d = getListEntry("RequestHitList", requestIdIndex);
    if (d != null)
    {
      // Same as the single-hit path in onSearch: KA and KF, with K0 cleared, fetch one record.
      setSimpleData("KA", getEntryData(d, "KA"));
      setSimpleData("KF", getEntryData(d, "KF"));
      clearSimpleData("K0");
      getSpecificRecord();
      if (foundRequests)
      {
        showFolders(true);
        addHelpers();
        // set current API request
        setCurrentRequest();
      }
    }
  }

  /*
   * Update and redraw the screen title.
   * @param newScreenTitle - String
   */
  protected void updateScreenTitle(String newScreenTitle)
  {
    // A null title keeps the previous title, but the title bar is still redrawn.
    if (newScreenTitle != null)
    {
      this.screenTitle = newScreenTitle;
      setScreenTitle(newScreenTitle);
    }
    drawScreenTitle();
  }

  /*
   * This inner class is used to select all items on the hitlist.
   */
  public class SelectAllRequests implements ResetListCode
  {
    /**
     * Adds "ws" set to Y to each hit-list entry when the "wx" checkbox is Y.
     */
    public void reset(DataList e)
    {
      SimpleData s = new SimpleData ("ws","Y");
      // mark as edited
      s.setEdited();
      e.add(s);
    }
  }

  /*
   * This inner class is used to unselect all items on the hitlist.
   */
  public class UnselectAllRequests implements ResetListCode
  {
    /**
     * Adds "ws" set to N to each hit-list entry when the "wx" checkbox is not Y.
     */
    public void reset(DataList e)
    {
      SimpleData s = new SimpleData ("ws","N");
      // mark as edited
      s.setEdited();
      e.add(s);
    }
  }
}
