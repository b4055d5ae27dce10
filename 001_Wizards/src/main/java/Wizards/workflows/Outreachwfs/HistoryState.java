/*
 * Runs an abstract wizard step that looks up a user, gathers that user's history records, and lets
 * the operator display, create, modify or remove them. handleUserAction sends each action by type
 * to the button, table-row, screen-button, transparent or helper handler. Most branches run one
 * on* step and then call updateButtons, updateScreenTitle, addHelpers and refreshScreen in that
 * order. The steps share the flag fields and the named simple data and lists "LA", "LY" and
 * "HistoryList". Commands go out through sendCommandHandleError, and replies are read back from
 * "MN" and "MA". Subclasses supply the two button hooks and may set the property-name fields,
 * which switch optional features on.
 */
package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.HistoryCompositeScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.workflows.Circwfs.LookupItemHelper;
import Wizards.workflows.Circwfs.LookupUserHelperState;
import Wizards.workflows.Circwfs.NewUserImpl;
import Wizards.workflows.Circwfs.RegisterNewUserState;
import Wizards.workflows.Circwfs.UserLostCardState;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public abstract class HistoryState extends StateObject
{
  /**
   * Created in startState. updateScreenTitle, onReturnToList and the single-record paths use it
   * without a null check, so startState must run before any of them.
   */
  protected HistoryCompositeScreen currentScreen = null;
  /**
   * The HistoryList entry that is open in detail. When it is non-null, onModify edits it directly
   * and onReturnToList closes it while keeping the list. sendEdit writes v1 to v3 back into it.
   */
  protected DataList selectedHistory = null;
  /**
   * Used by updateScreenTitle only while folders are shown. sendEdit also uses it as the title of
   * its success message.
   */
  protected String screenTitle = null;

  /**
   * Next-step action id for going back to a list. The other next-step ids in handleButtons are
   * literal numbers.
   */
  public static final int RETURN_TO_LIST = 66;
  /**
   * Compared with the index that displayCompletionDialog returns in modifyOutreachStatus. The
   * value 0, 1 or 2 matches the position of make active, another and close in that method's
   * buttons array.
   */
  public static final int MAKE_ACTIVE = 0;
  public static final int ANOTHER_OUTREACH = 1;
  public static final int CLOSE_WIZARD = 2;

  /**
   * Helper ids registered in addHelpers and matched in handleHelpers. addHelpers also passes ids 3
   * and 5 literally to setHelperEditable, so they must stay equal to these constants.
   */
  public static final int REGISTER_NEW_USER_HELPER_ID = 1;
  public static final int USER_LOST_CARD_HELPER_ID = 2;
  public static final int ITEM_LOOKUP_HELPER_ID = 3;
  public static final int USER_LOOKUP_HELPER_ID = 4;
  public static final int BIB_DESCRIPTION_HELPER_ID = 5;

  /**
   * Each field holds the name of a property that is read through getProperty. They stay null
   * unless a subclass assigns them. A null name turns the matching feature off: the helper is not
   * added, the preference is not copied, or "d7" is not set.
   */
  protected String displayProperty = null;
  protected String indexProperty = null;
  protected String libraryProperty = null;
  protected String lostCardHelperProperty = null;
  protected String regNewUserHelperProperty = null;
  protected String itemLookupHelperProperty = null;
  protected String userLookupHelperProperty = null;
  protected String createOutreachUserProperty = null;
  protected String createHistoryProperty = null;
  protected String removeAllProperty = null;

  /**
   * Count of LY entries that passed the display filter in userHasHistory. A count of 1 means that
   * record is shown directly and the lists are dropped. A count above 1 means HistoryList is shown
   * for the operator to choose from.
   */
  protected int numOfHistories = 0;
  /**
   * Set only by sendCreate, on reply "839" with a message. While it is set, onModify sends an edit
   * without asking for a selection.
   */
  protected boolean historyCreated = false;
  /**
   * Set by sendDisplay2User. In the display branch of handleButtons, a true value moves focus to
   * "NQ" when no list is present.
   */
  protected boolean foundUser = false;
  /**
   * True while one record is open. handleTableDoubleClick ignores double clicks while it is set.
   */
  protected boolean displayingHistory = false;
  /**
   * Wanted folder visibility. The showFolders() method applies it to the screen.
   */
  protected boolean showFolders = false;

  /**
   * Callback given to markListEntries when "wx" is not "Y". reset adds a "ws" item set to "N" to
   * the list it receives and marks that item edited.
   */
  public class UnselectAllHistories implements ResetListCode
  {
    public void reset(DataList aList)
    {
      SimpleData data = new SimpleData("ws", "N");
      data.setEdited();
      aList.add(data);
    }
  }

  /**
   * Counterpart of UnselectAllHistories that adds "ws" set to "Y". onRemove later removes only
   * entries whose "ws" is "Y".
   */
  public class SelectAllHistories implements ResetListCode
  {
    public void reset(DataList aList)
    {
      SimpleData data = new SimpleData("ws", "Y");
      data.setEdited();
      aList.add(data);
    }
  }

  /**
   * Called once from startState to build the buttons.
   */
  protected abstract void addButtons();

  /**
   * Called after most actions so the button state follows the current flags and data.
   */
  protected abstract void updateButtons();

  /* hook for any custom init actions */
  protected void setDefaults() {}

  /**
   * Removes folders first, so repeated calls do not add folder 1 twice. When folders are wanted,
   * it adds a single folder and raises it to the top tab. With no screen, only the removal
   * happens.
   */
  protected void showFolders()
  { 
      removeFolders();

      if (currentScreen != null)
      {
          currentScreen.showFolders(showFolders);
          if (showFolders) {
              addFolder(1, "$<history:u>");
              setTopTab(1);
          }
      }
  }

  protected void startState()
  {
      // Both NewUserImpl objects are built on the shared stack and their references are not kept.
      new NewUserImpl(stack);
      new NewUserImpl(stack);

      // The screen must exist before addButtons and updateScreenTitle, which read it, and before
      // drawScreen.
      currentScreen = new HistoryCompositeScreen();

      // "wb" is cleared only when it holds a value; it receives focus once the screen is drawn.
      if (!missingRequiredSimpleData("wb")) {
        clearSimpleData("wb");
      }

      // Passing true also removes LA, LY and HistoryList, so the step starts with no lists left
      // from earlier use.
      clearRecordData(true);

      addButtons();
      updateScreenTitle();

      addHelpers();
      setSearchPreferences();

      drawScreen(currentScreen, true);   
      focusSimpleDataField("wb");
  }
  
  /**
   * Three cases. With folders shown, it uses screenTitle and leaves the old title in place when
   * screenTitle is null. With users in LA, it shows the user-list title. Otherwise it shows the
   * lookup title. The title is redrawn in every case.
   */
  protected void updateScreenTitle()
  {
      if (currentScreen.getShowFolders())
      {
          if (screenTitle != null)
              setScreenTitle(screenTitle);
      }
      else if (!isListEmpty("LA"))
      {
          setScreenTitle("$<list_of_users_cs>");
      }
      else
      {
          setScreenTitle("$<lookup_user>"); 
      }
            
      drawScreenTitle();
  }

  /**
   * Copies the configured index and library into "wa" and "UM". onSearch later copies "wa" into
   * "EB" and refuses to search without "UM", so this must run after any clear of record data.
   */
  protected void setSearchPreferences()
  {
      if (indexProperty != null) {
          setSimpleData("wa", getProperty(indexProperty));
      }

      if (libraryProperty != null) {
          setSimpleData("UM", getProperty(libraryProperty));
      }
  }

  /**
   * Helper buttons are removed and added again on every call, so calling it after each action
   * keeps them in step with the data. Each optional helper appears only when its property reads
   * exactly "Y".
   */
  protected void addHelpers()
  {
      removeHelperButtons();

      if (userLookupHelperProperty != null &&
          Clib.strEqual(getProperty(userLookupHelperProperty), "Y"))
      {
          addActionHelper(USER_LOOKUP_HELPER_ID, "1lookusr", "$<circ_all_wfs3_balloon>");
      }

      if (itemLookupHelperProperty != null &&
          Clib.strEqual(getProperty(itemLookupHelperProperty), "Y"))
      {
          addActionHelper(ITEM_LOOKUP_HELPER_ID, "1itmd1", "$<circ_all_wfs2_balloon>");
          // Item lookup stays disabled until a user id "UO" is present.
          if (missingRequiredSimpleData("UO")) {
              setHelperEditable(3, false);
          } else {
              setHelperEditable(3, true);
          }
      }

      if (lostCardHelperProperty != null &&
          Clib.strEqual(getProperty(lostCardHelperProperty), "Y"))
      {
          addActionHelper(USER_LOST_CARD_HELPER_ID, "1userlst", "$<circ_ckout_wfsl3_balloon>");
      }

      if (regNewUserHelperProperty != null &&
          Clib.strEqual(getProperty(regNewUserHelperProperty), "Y"))
      {
          addActionHelper(REGISTER_NEW_USER_HELPER_ID, "1regiusr", "$<circ_ckout_wfsl2_balloon>");
      }
        
      // The description helper is always added, but it can be used only while "IQ" holds a value.
      addActionHelper(BIB_DESCRIPTION_HELPER_ID, "1bib", "$<display_description>");
      if(missingRequiredSimpleData("IQ"))
      {
        setHelperEditable(5, false);
      }
      else
      {
        setHelperEditable(5, true);
      }
  }

  /**
   * Resets the flag fields to fixed values before a user command. Only "d7" depends on
   * configuration, taken from the display property when one is named.
   */
  protected void setDisplayFlags()
  {
      setSimpleData("DK", "N");
      setSimpleData("DF", "N");
      setSimpleData("de", "N");
      setSimpleData("d6", "N");

      if (displayProperty != null)
      {
          setSimpleData("d7", getProperty(displayProperty));
      }

      setSimpleData("d8", "Y");
      setSimpleData("gx", "Y");
  }

  /**
   * Screen button and transparent actions fetch screen data before handling, so the handlers see what the user typed;
   * a transparent action redraws afterwards because marking entries changes the list.
   */
  public void handleUserAction(ActionObject aObject)
  {
      // dispatch on the platform's action type codes
      switch (getActionType(aObject))
      {
          // Next-step, table-row and helper actions do not fetch screen data here. handleButtons
          // fetches it itself for most ids, but not for 10009 or 10015.
          case ActionObject.ACTION_NEXT_STEP_BUTTON:
              handleButtons(aObject);
              break;
          case ActionObject.ACTION_TABLE_ROW:
              handleTableRow(aObject);
              break;
          case ActionObject.ACTION_SCREEN_BUTTON:
              fetchScreenData();
              handleScreenButtons(aObject);
              break;
          case ActionObject.ACTION_TRANSPARENT:
              fetchScreenData();
              handleTransparentButtons(aObject);
              refreshScreen();
              break;
          case ActionObject.ACTION_ACTION_HELPER:
              handleHelpers(aObject);
              break;
          default:
              break;
      }
  }

  /**
   * Each id runs its on* step, then the shared refresh sequence. The steps for ids 10007, 10009
   * and 10015 handle their own refresh or close. After a refresh, the first row of HistoryList, or
   * else of LA, is selected.
   */
  protected void handleButtons(ActionObject aObject)
  {
      switch (getNextStepActionId(aObject))
      {
          case RETURN_TO_LIST:
              fetchScreenData();
              onReturnToList();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              // HistoryList takes priority because it exists only after a user has been chosen
              // from LA.
              if (isListPresent("HistoryList"))
              {
                  setSelectedIndex("HistoryList", 0);
              }
              else if (isListPresent("LA"))
              {
                  setSelectedIndex("LA",0);
              }
              break;
          // setCurrentUser runs even when onCreate rejected the input, because the result of
          // onCreate is not checked.
          case 10013:
              fetchScreenData();
              onCreate();
              setCurrentUser();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              break;
          case 10005:
              fetchScreenData();
              onModify();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              break;
          // onRemove refreshes by itself only in the list case. The single-record case refreshes
          // only when it ends in onAnother.
          case 10007:
              fetchScreenData();
              onRemove();
              break;
          case 10009:
              onClose();
              break;
          // Same as screen button 50, but this path fetches screen data itself.
          case 50:
              fetchScreenData();
              onSearch();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              if (isListPresent("LA"))
              {
                  setSelectedIndex("LA",0);
              }
              break;
          // After display, focus goes to the first available item in order: a HistoryList row, an
          // LA row, "NQ" when a user was found, then a user id field. For example, with
          // useuserid_global "N" and usealtidkey_global "Y", focus goes to "Uk"; any other
          // combination gives "UO".
          case 10003:
              fetchScreenData();
              onDisplay();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              if (isListPresent("HistoryList")) {
                  setSelectedIndex("HistoryList", 0);
              }
              else if (isListPresent("LA"))
              {
                  setSelectedIndex("LA",0);
              }
              else if (foundUser) {
                  focusSimpleDataField("NQ");
              }
              else
              {
                  if (Clib.strEqual(ConfigLib.getSystem("useuserid_global"), "N") &&
                      Clib.strEqual(ConfigLib.getSystem("usealtidkey_global"), "Y"))
                  {
                      focusSimpleDataField("Uk");
                  }
                  else
                  {
                      focusSimpleDataField("UO");
                  }
              }
              break;
          case 10015:
              onAnother();
              break;
          default:
              break;
      }
  }

  /**
   * handleUserAction has already fetched screen data before this runs. Id 53 loads the current
   * user through onCurrent instead of searching.
   */
  private void handleScreenButtons(ActionObject aObject)
  {
      switch (getScreenButtonActionId(aObject))
      {
          case 50:
              onSearch();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();     
              if (isListPresent("LA"))
              {
                  setSelectedIndex("LA",0);
              }
              break;
          case 53:
              onCurrent();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              break;
          default: 
              break;
      }
  }

  /**
   * Helpers 1 to 4 start as action helpers. The description helper starts as a child state.
   */
  private void handleHelpers(ActionObject aObject)
  {
      switch (getHelperActionId(aObject))
      {
          case REGISTER_NEW_USER_HELPER_ID:
              startActionHelper(new RegisterNewUserState());
              break;
          case USER_LOST_CARD_HELPER_ID:
              startActionHelper(new UserLostCardState());
              break;
          case ITEM_LOOKUP_HELPER_ID:
              startActionHelper(new LookupItemHelper(-1));
              break;
          case USER_LOOKUP_HELPER_ID:
              startActionHelper(new LookupUserHelperState(-1));
              break;
          case BIB_DESCRIPTION_HELPER_ID:
              startChildState(new BibliographicDescriptionHelper());
              break;
          default:
              break;
       }
  }

  /**
   * The datacode stays empty unless the action is a TransparencyActionObject. Only "wx" acts, and
   * only when HistoryList has entries. Its value chooses whether every entry is ticked or
   * unticked. handleUserAction redraws afterwards.
   */
  protected void handleTransparentButtons(ActionObject aObject)
  {
      String datacode = "";

      if (aObject instanceof TransparencyActionObject) {
          datacode = ((TransparencyActionObject)aObject).getActionDatacode();
      }
      if (Clib.strEqual(datacode, "wx") && !isListEmpty("HistoryList"))
      {
          if (Clib.strEqual(getSimpleData("wx"), "Y"))
          {
              markListEntries("HistoryList", new SelectAllHistories());
          }
          else
          {
              markListEntries("HistoryList", new UnselectAllHistories());
          }
      }
  }

  protected void handleTableRow(ActionObject aObject)
  {
      // Only double clicks are handled. They get the same refresh and row selection as the display
      // button.
      int actionId = getTableRowActionId(aObject);

      switch (actionId)
      {
          case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
              handleTableDoubleClick();
              updateButtons();
              updateScreenTitle();
              addHelpers();
              refreshScreen();
              if (isListPresent("HistoryList")) {
                  setSelectedIndex("HistoryList", 0);
              }
              else if (isListPresent("LA"))
              {
                  setSelectedIndex("LA",0);
              }
              break;   
          default:
              break;
      }
  }

  protected void handleTableDoubleClick()
  {
      // A double click opens the selected entry only when no record is already open.
      if (!displayingHistory) {
          onDisplay();
      }
  }

  /**
   * Resets every flag to its start value and hides folders.
   */
  protected void onAnother()
  {
      selectedHistory = null;
      historyCreated = false;
      foundUser = false;
      displayingHistory = false;
      numOfHistories = 0;
      showFolders = false;

      showFolders();

      // A top-level wizard clears all record data and lists. Under a parent state, only "NQ" and
      // "IQ" are cleared, so the user and lists stay.
      if (getParentState() == null) {
          clearRecordData(true);
      } else {
          clearSimpleData("NQ");
          clearSimpleData("IQ");
      }

      // Preferences and setDefaults are applied again after the clear, then "wb" is emptied and
      // focused for a new search.
      setSearchPreferences();
      setDefaults();
      updateButtons();
      updateScreenTitle();
      addHelpers();
      refreshScreen();

      clearSimpleData("wb");
      focusSimpleDataField("wb");
  }

  protected void onClose()
  {
      // LY and HistoryList are removed only when a parent state exists. A top-level wizard closes
      // with its lists as they are.
      if (getParentState() != null) {
          if (!isListEmpty("LY")) {
              removeList("LY");
          }

          if (!isListEmpty("HistoryList")) {
              removeList("HistoryList");
          }
      }

      super.close();
  }

  /**
   * Each check runs only while ok is still true. A missing user id fails with no message. Missing
   * "NQ" and "IQ" together give 17273, and a missing "v1" gives 17278. When "v1" is present but
   * "v2" is missing, "v2" defaults to "N", and checkIntervalDays then passes at once because it
   * checks only when "v2" is "Y".
   */
  protected void onCreate()
  {
      boolean ok = true;

      historyCreated = false;

      if (missingRequiredSimpleData("UO") && missingRequiredSimpleData("Uk"))
      {
          ok = false;
      }
    
      if (ok && missingRequiredSimpleData("NQ") && missingRequiredSimpleData("IQ"))
      {
          ok = false;
          displayExceptionMessage(17273);
      }
            
      if (ok)
      {
          if (!missingRequiredSimpleData("v1"))
          {
              if (!missingRequiredSimpleData("v2"))
              {
                  ok = checkIntervalDays();
              }
              else
              {
                  setSimpleData("v2", "N");
                  ok = checkIntervalDays();
              }
          }
          else
          {
              ok = false;
              displayExceptionMessage(17278);
          }
      }

      if (ok && missingRequiredSimpleData("IB"))
      {
            // "zl" is sent only when "IB" is missing. A nonzero result shows "MA". A zero result
            // with "MN" equal to "434" shows the "MN" value itself. Either case stops the create.
            if (sendCommand("zl") == 0)
            {
                if (Clib.strEqual(getSimpleData("MN"), "434"))
                {
                    displayErrorMessage(getSimpleData("MN"));
                    ok = false;
                }
            }
            else
            {
                displayErrorMessage(getSimpleData("MA"));
                ok = false;
            }   
        }    

      if (ok)
      {
          // On success, sendCreate sets historyCreated, and the folder view then shows the create
          // title.
          sendCreate();

          if (historyCreated)
          {
              screenTitle = "$<create_history_information>";
          }
      }   
  }

  /**
   * Passing false keeps the lists. The current API user is loaded into the data through
   * NewUserImpl before findSingleUser sends the user commands.
   */
  public void onCurrent()
  {
      clearRecordData(false);

      NewUserImpl user = new NewUserImpl(stack);
      user.getCurrentAPIUser();
      findSingleUser(true);
  }

  /**
   * When HistoryList exists, the selected history is opened. Otherwise the LA selection is treated
   * as a user, and that user's histories are loaded.
   */
  protected void onDisplay()
  {
      if (isListPresent("HistoryList"))
      {
          displaySelectedRecord();
      }
      else
      {
          displaySelectedUserRecords();
      }
  }

  /**
   * An edit is sent directly after a create, when a list record is open, or in the single-history
   * case, where userHasHistory has already removed the list. When the list has entries but none is
   * open, the first press opens the selected one, and a second press edits it.
   */
  protected void onModify()
  {

      if (historyCreated)
      {
          sendEdit();
      }
      else if (!isListEmpty("HistoryList"))
      {
          if (selectedHistory != null)
          {
              sendEdit();
          }
          else
          {
              displaySelectedRecord();
          }
      }
      else if (numOfHistories == 1)
      {
          sendEdit();
      }
  }

  protected void onRemove()
  {
      // okAction is compared with the result of displayOptionMessage. It equals the display
      // next-step id used in handleButtons.
      int okAction = 10003;
      int removeAction = 10008;
      int action;

    
      // List mode removes every ticked entry and then resets the wizard. Single mode removes the
      // record loaded in simple data.
      if (!isListEmpty("HistoryList"))
      {
          DataList entry = null;
          int size;
          int index = 0;
          int retries = 0;
          int numRemoved = 0;
        
          action = displayOptionMessage("$<orch_hrmv_wfsf_balloon>?");
        
          if (action == okAction)
          {
              size = getListSize("HistoryList");
              // A lone entry is ticked here, so it is removed even if the operator never ticked
              // it.
              if (size == 1)
              {
                  entry = getListEntry("HistoryList", 0);
                  setEntryData(entry, "ws", "Y");
              }
            
              while (size >= index)
              {
                  entry = getListEntry("HistoryList", index);

                  if (entry != null && 
                      !missingRequiredEntryData(entry, "v0") &&
                      Clib.strEqual(getEntryData(entry, "ws"), "Y"))
                  {
                      // sendRemove reads "v0" from simple data, so each entry's "v0" is copied
                      // there before its "eA" command. Passing false suppresses the per-record
                      // message in favour of one summary. For example, if three entries are ticked
                      // and two replies are "840" with a message, the summary reads
                      // "$<num_histories> 2".
                      setSimpleData("v0", getEntryData(entry, "v0"));
                      if (sendRemove(false)) {
                          numRemoved++;
                      }
                  }
                  ++index;
              }

              entry = null;

              StringBuffer buffer = new StringBuffer("$<num_histories> ");
              buffer.append(Ulib.itoa(numRemoved));

              displayMessage("$<orch_hrmv_wfsf_balloon>", buffer.toString());
              // The wizard resets after a bulk removal whatever the count.
              onAnother();
          }
            
          updateButtons();
          updateScreenTitle();
          addHelpers();
          refreshScreen();     
      }
      else
      {
          action = displayOptionMessage("$<orch_hrmv_wfsf_balloon>?");

          if (action == okAction)
          {
              // After a single removal, the wizard returns to the LA user list when it has
              // entries; otherwise it starts over.
              if (sendRemove(true)) {
                  if (!isListEmpty("LA")) {
                      onReturnToList();
                  } else {
                      onAnother();
                  }
              }
          }
      }
  }

  /**
   * Backs out one level. If a record is open within the list, only the record closes and the list
   * stays. Otherwise HistoryList is dropped, folders are hidden and record data is cleared without
   * lists, so LA remains to choose from. "IQ" is cleared in every case.
   */
  protected void onReturnToList()
  {
      displayingHistory = false;
      clearSimpleData("IQ");

      if (isListPresent("HistoryList"))
      {
          if (selectedHistory != null)
          { 
              selectedHistory = null;
              currentScreen.setSelectedEntry(selectedHistory);
              screenTitle = "$<list_of_history_records>";
          } 
          else
          {
              removeList("HistoryList");
              showFolders = false;
              showFolders();
              clearRecordData(false);
          }
      }
      else
      {
          showFolders = false;
          showFolders();
          clearRecordData(false);
      }

      setSearchPreferences();
  }

  /**
   * Clears all flags and lists, then requires "UM" (3687) and "wb" (361) before sending "ZA" with
   * "EB" and "EA" taken from "wa" and "wb".
   */
  protected void onSearch()
  {
      int statusCode = 0;

      selectedHistory = null;
      historyCreated = false;
      foundUser = false;
      displayingHistory = false;
      numOfHistories = 0;

      clearRecordData(true);

      setDisplayFlags();
        
      setSimpleData("EB", getSimpleData("wa"));

      if (!missingRequiredSimpleData("UM"))
      {
          if (!missingRequiredSimpleData("wb"))
          {
              setSimpleData("EA", getSimpleData("wb"));
          }
          else
          {
              statusCode = -1;
              displayExceptionMessage(361);
          }
      }
      else
      {
          statusCode = -1;
          displayExceptionMessage(3687);
      }

      if (statusCode == 0)
      {
          statusCode = sendCommandHandleError("ZA");
          if (statusCode == 0)
          {
              // When "ZA" succeeds without filling LA, findSingleUser loads the user from the
              // current simple data. Otherwise LA is left on screen for the operator to choose
              // from.
              if (isListEmpty("LA"))
              {
                  findSingleUser(true);
              }
              else
              {
                  updateScreenTitle();
              }
          }
          else
          {
              // A failed search resets the whole wizard through onAnother.
              onAnother();
          }
      }
  }

  /**
   * Clears "MA" first so processExceptions never shows a message left over from an earlier
   * command. Only positive results are passed on. Zero and negative results come back unchanged
   * and show nothing.
   */
  protected int sendCommandHandleError(String opCode)
  {
      int result = 0;

      clearSimpleData("MA");

      result = sendCommand(opCode);
      if (result > 0)
      {
          result = processExceptions(result);
      }

      return result;
  }

  /**
   * Codes 18086 and 2 show a message headed by the user. Codes 23, 59 and 67 show the reply text
   * when "MA" is present, falling back to the generic message. Every other code shows its generic
   * message. The code is returned unchanged, so callers still see the failure.
   */
  protected int processExceptions(int exc)
  {
      switch (exc)
      {
          case 18086: 
          case 2:
              displayUserMessage();
              break;
          case 23:
              displayTheErrorMessage(exc);
              break;
          case 59:
              displayTheErrorMessage(exc);
              break;
          case 67:
              displayTheErrorMessage(exc);
              break;
          default:
              displayExceptionMessage(exc);
              break;
      }
        
      return exc;
  }

  private void displayTheErrorMessage(int exc)
  {
      if (isSimpleDataPresent("MA")) {
          displayErrorMessage(getSimpleData("MA"));
      } else {
          displayExceptionMessage(exc);
      } 
  }

  /**
   * Deletes every simple data item except those named in HistoryDef.SearchOptions, so the search
   * inputs survive. It also drops the screen's selected entry. Passing true also removes the three
   * lists.
   */
  protected void clearRecordData(boolean clearLists)
  {
      deleteSimpleDataExcept(HistoryDef.SearchOptions);

      if (currentScreen != null) {
          currentScreen.setSelectedEntry(null);
      }

      if (clearLists) {
          if (!isListEmpty("LA")) {
              removeList("LA");
          }
        
          if (!isListEmpty("LY")) {
              removeList("LY");
          }
        
          if (!isListEmpty("HistoryList")) {
              removeList("HistoryList");
          }
      }
  }

  /**
   * Returns null in two cases, each with its own message: the list is absent, or the list exists
   * with nothing selected (16311). Callers only test for null.
   */
  protected DataList getSelectedEntry(String listName)
  {
      DataList theEntry = null;

      if (isListPresent(listName))
      {
          theEntry = getSelected(listName);

          if (theEntry == null)
          {
            displayExceptionMessage(16311);
          }
      }
      else 
      {
          displayErrorMessage("$<cannot_continue:u>");
      }

      return theEntry;
  }

  /**
   * An entry without "WD" is rejected with 465 and clears selectedHistory, leaving simple data
   * untouched. Otherwise the fields are copied into simple data, including "v0" to "v8", which the
   * edit and remove commands read from there.
   */
  protected void setSimpleDataFromEntry(DataList item)
  {
      if (item != null)
      {
          if (!missingRequiredEntryData(item, "WD")) 
          {
            setSimpleData("IB", getEntryData(item, "IB"));
            setSimpleData("IA", getEntryData(item, "IA"));
            setSimpleData("NS", getEntryData(item, "NS"));
            setSimpleData("IQ", getEntryData(item, "IQ"));
            setSimpleData("IS", getEntryData(item, "IS"));
            setSimpleData("NQ", getEntryData(item, "NQ"));
            setSimpleData("vc", getEntryData(item, "vc"));

            setSimpleData("v0", getEntryData(item, "v0"));
            setSimpleData("v1", getEntryData(item, "v1"));
            setSimpleData("v2", getEntryData(item, "v2"));
            setSimpleData("v3", getEntryData(item, "v3"));
            setSimpleData("v4", getEntryData(item, "v4"));
            setSimpleData("v5", getEntryData(item, "v5"));
            setSimpleData("v6", getEntryData(item, "v6"));
            setSimpleData("v7", getEntryData(item, "v7"));
            setSimpleData("v8", getEntryData(item, "v8"));
          } else {
              displayExceptionMessage(465);
              selectedHistory = null;
          }
      }
  }

  /**
   * Sends "eR" and then "eB". When both succeed and histories exist, the user becomes current and
   * folders open for one record or for the list. When "eB" fails, a new first HistoryList entry
   * carries "UO" and "Uk" into the outreach handling chosen by "MN". Passing false skips
   * processNoHistories.
   */
  protected void findSingleUser(boolean checkForHistory)
  {
      setDisplayFlags();

      if (missingRequiredSimpleData("UC")) {
          deleteSimpleData("UC");
      }

      if (sendDisplay2User())
      {
          // "DK", "DF" and "de" are set back to "N" between "eR" and "eB".
          setSimpleData("DK", "N");
          setSimpleData("DF", "N");
          setSimpleData("de", "N");

          if (sendEditUserPartA())
          {
              if (userHasHistory())
              {
                  setCurrentUser();
                  updateScreenTitle();

                  // With one history, the record opens directly under the display title. With more
                  // than one, the list title is used.
                  if (numOfHistories > 0) 
                  {
                      showFolders = true;
                      showFolders();

                      if (numOfHistories == 1)
                      {
                          screenTitle = "$<display_history_information>";
                          displayingHistory = true;
                      }
                      else if (numOfHistories > 1) 
                      {
                          screenTitle = "$<list_of_history_records>";
                      }
                  }
              }
              else if (checkForHistory)
              {
                  processNoHistories();
              }
          }
          else 
          {
              if (!isListPresent("HistoryList")) 
              {
                createList("HistoryList");
              }
            
              DataList entry = null;
              // If createListEntry returns null, startCreateOutreach gets null and starts no child
              // state.
              entry = createListEntry("HistoryList", FIRST);
              if (entry != null)
              {
                  copyToEntry(entry, "UO");
                  copyToEntry(entry, "Uk"); 
              }
                
              if (Clib.strEqual(getSimpleData("MN"), "855")) // Outreach user code not found
              {
                  startCreateOutreach(entry); 
              }
              else if (Clib.strEqual(getSimpleData("MN"), "845")) // Outreach mode problem
              {
                  modifyOutreachStatus();
              }
              setSearchPreferences();
          }
      }
  }

  /*
   * Called when the user is not an outreach user.  If the property named by
   * createOutreachUserProperty is "Y", the CreateOutreachState is started with
   * the entry's values.  Otherwise the user id fields are cleared.
   */
  protected void startCreateOutreach(DataList entry)
  {
      if (createOutreachUserProperty != null)
      {
          if (Clib.strEqual(getProperty(createOutreachUserProperty), "Y"))
          {
              // With the property "Y" but no entry, nothing happens and the user ids stay.
              if (entry != null) {
                  startChildState(new CreateOutreachState(entry)); 
              }
          }
          else 
          {
              clearSimpleData("UO");
              clearSimpleData("Uk");
          }
      }
      else 
      {
          clearSimpleData("UO");
          clearSimpleData("Uk");
      }
  }

  /**
   * Reads the count in "vG". Any count above zero returns true, even when the filter keeps
   * nothing. A missing "vG" returns false. The display property picks the filter: "R" and "S"
   * become "REJECT" and "SELECT", "N" keeps nothing, "Y" keeps all, and any other value keeps
   * entries whose "v1" equals it. With a null property, no list is built and the count stays 0.
   */
  protected boolean userHasHistory()
  {
      boolean anyHistory = false;
      boolean removeAll = false;
      int numOfLists = 0;  
        
      // With the remove-all property "Y", every LY entry that is checked gets "ws" set to "Y",
      // including entries the filter later drops. "wx" is also set to "Y", so the select-all
      // control starts ticked.
      if (removeAllProperty != null && Clib.strEqual(getProperty(removeAllProperty), "Y"))
      {
          removeAll = true;
          setSimpleData("wx", "Y");
      }

      if (!missingRequiredSimpleData("vG"))
      {
          DataList entry = null;
          DataList lastAdded = null;
          int num = Ulib.atoi(getSimpleData("vG"));
        
          if (num > 0)
          {
              anyHistory = true;
          
              entry = null;
              numOfHistories = 0;

              if (displayProperty != null)
              {
                  String firstChar = null;
                  String status = null;
                  status = getProperty(displayProperty);

                  if (Clib.strEqual(status, "R")) {
                      status = "REJECT";
                  } else if (Clib.strEqual(status, "S")) {
                      status = "SELECT";
                  }

                  if (Clib.strEqual(status, "N")) 
                  {
                      numOfHistories = 0;
                  } else
                  {
                      if (!isListEmpty("LY"))
                      {
                          createList("HistoryList");
                          numOfLists++;
                          entry = null;
                          // num is reused here to hold the LY size for the loop.
                          num = getListSize("LY");
                        
                          for (int i = 0; i < num; ++i)
                          {
                              entry = getListEntry("LY", i);
                              if (entry != null &&
                                  !missingRequiredEntryData(entry, "WD") &&
                                  !missingRequiredEntryData(entry, "v1"))
                              {
                                  if (removeAll) {
                                      setEntryData(entry, "ws", "Y");
                                  }

                                  // Example: with the property "S", LY entries whose "v1" is
                                  // SELECT, REJECT and SELECT give numOfHistories 2, and both
                                  // lists are kept.
                                  firstChar = getEntryData(entry, "v1");

                                  if (Clib.strEqual(status, "Y")) // Get ALL histories
                                  {
                                      addEntryToHistoryList(entry, numOfHistories);
                                      numOfHistories++;
                                      lastAdded = entry;
                                  }
                                  else if (Clib.strEqual(status, firstChar)) // get specific type
                                  {
                                      addEntryToHistoryList(entry, numOfHistories);    
                                      numOfHistories++;
                                      lastAdded = entry;
                                  }
                              }
                          }
                      }
                  }

                  // No matches shows 17257 and drops both lists.
                  if (numOfHistories == 0) 
                  {
                      displayExceptionMessage(17257); 
                      if (!isListEmpty("LY")) {
                          removeList("LY");
                      }
                      if (!isListEmpty("HistoryList"))
                      { 
                          removeList("HistoryList");
                      }
                  } 
                  else if (numOfHistories == 1)
                  {
                      // A single match is loaded into simple data and selected on screen. Both
                      // lists are dropped, which is why onModify tests numOfHistories instead of
                      // the list.
                      if (lastAdded != null)
                      {
                          setSimpleDataFromEntry(lastAdded);
                          currentScreen.setSelectedEntry(lastAdded); 
                      }
                      if (!isListEmpty("LY")) {
                          removeList("LY");
                      }
                      if (!isListEmpty("HistoryList")) {
                          removeList("HistoryList"); 
                      }
                  }
              }
          }
          else if (num == 0) 
          {
              if (!isListEmpty("LY")) {
                  removeList("LY");
              }
              if (!isListEmpty("HistoryList")) {
                  removeList("HistoryList");
              }
          }
      }

      return anyHistory;
  }

  /**
   * Copies the record fields into a new HistoryList entry at the given index. The caller passes
   * the running count, so entries keep their LY order. "ws" is copied only when present, so an
   * entry left unticked carries no "ws".
   */
  private void addEntryToHistoryList(DataList entry, int index)
  {
      DataList newEntry = null;

      newEntry = createListEntry("HistoryList", index);
      setEntryData(newEntry, "WD", getEntryData(entry, "WD"));
      setEntryData(newEntry, "IB", getEntryData(entry, "IB"));
      setEntryData(newEntry, "IA", getEntryData(entry, "IA"));
      setEntryData(newEntry, "NS", getEntryData(entry, "NS"));
      setEntryData(newEntry, "IQ", getEntryData(entry, "IQ"));
      setEntryData(newEntry, "IS", getEntryData(entry, "IS"));
      setEntryData(newEntry, "NQ", getEntryData(entry, "NQ"));
      setEntryData(newEntry, "vc", getEntryData(entry, "vc"));

      setEntryData(newEntry, "v0", getEntryData(entry, "v0"));
      setEntryData(newEntry, "v1", getEntryData(entry, "v1"));
      setEntryData(newEntry, "v2", getEntryData(entry, "v2"));
      setEntryData(newEntry, "v3", getEntryData(entry, "v3"));
      setEntryData(newEntry, "v4", getEntryData(entry, "v4"));
      setEntryData(newEntry, "v5", getEntryData(entry, "v5"));
      setEntryData(newEntry, "v6", getEntryData(entry, "v6"));
      setEntryData(newEntry, "v7", getEntryData(entry, "v7"));
      setEntryData(newEntry, "v8", getEntryData(entry, "v8"));
      setEntryData(newEntry, "vc", getEntryData(entry, "vc"));
      if (!missingRequiredEntryData(entry, "ws")) {
          setEntryData(newEntry, "ws", getEntryData(entry, "ws"));
      }
  }

  /**
   * Sends "eR". foundUser records the outcome. A failure clears both user id fields.
   */
  private boolean sendDisplay2User()
  {
      int exc = 0;

      foundUser = false;

      exc = sendCommandHandleError("eR");
      if (exc == 0)
      {
          foundUser = true;
      }
      else 
      {
          clearSimpleData("UO");
          clearSimpleData("Uk");
      }

      return foundUser;
  }

  /**
   * The prefix is the first of "UA", "UO" or "wb" that holds a value, followed by ": " and the
   * reply in "MA". When none hold a value, the text starts with ": ".
   */
  protected void displayUserMessage()
  {
      StringBuffer message = new StringBuffer("");

      if (!missingRequiredSimpleData("UA")) 
      {
          message.append(getSimpleData("UA"));
      }
      else if (!missingRequiredSimpleData("UO"))
      {
          message.append(getSimpleData("UO"));
      }
      else if (!missingRequiredSimpleData("wb"))
      {
          message.append(getSimpleData("wb"));
      }

      message.append(": "); 
      message.append(getSimpleData("MA"));

      displayErrorMessage(message.toString());
  }

  /**
   * "MN" is cleared first so an old code is never read. The method returns true only when "eB"
   * succeeds and "MN" is empty, or is "855" with no "UA". "855" with "UA" shows the user message.
   * A "845" reply always returns false. Any other code shows that numeric exception.
   * findSingleUser and displaySelectedUserRecords then act on "855" and "845" themselves.
   */
  protected boolean sendEditUserPartA()
  {
      int exc = 0;
      boolean result = false;

      clearSimpleData("MN");

      exc = sendCommandHandleError("eB");
      if (exc == 0)
      {
          if (missingRequiredSimpleData("MN")) {
              result = true;
          } else if (Clib.strEqual(getSimpleData("MN"), "855")) // Outreach user code not found
          {
              result = true;
              if (!missingRequiredSimpleData("UA")) {
                  result = false;
                  displayUserMessage();
              }
          } else if (Clib.strEqual(getSimpleData("MN"), "845")) // Outreach mode error
          {
              if (!missingRequiredSimpleData("UA")) {
                  result = false;
              }
          } else 
          {
              int ecode = Ulib.atoi(getSimpleData("MN"));
              displayExceptionMessage(ecode);
              result = false;
          }
      }

      return result;
  }

  /**
   * A create counts as done only on "839" with a message. "847" shows the reply and clears "NQ"
   * and "IQ". Other codes and failed commands leave historyCreated false.
   */
  private void sendCreate()
  {
      int exc = 0;

      historyCreated = false;

      exc = sendCommandHandleError("ey");
      if (exc == 0) 
      {
          if (Clib.strEqual(getSimpleData("MN"), "839"))
          {
              if (isSimpleDataPresent("MA")) 
              {
                  historyCreated = true;
                  displayMessage("$<create_history>", getSimpleData("MA"));
              }
          }
          else if (Clib.strEqual(getSimpleData("MN"), "847"))
          {
              if (isSimpleDataPresent("MA")) 
              {
                  displayErrorMessage(getSimpleData("MA"));
                  clearSimpleData("NQ");
                  clearSimpleData("IQ");
              }
          }
      }
  }

  /**
   * Needs both "UO" and "v0". Removal counts only on "840" with a message. displayMsg decides
   * whether that message is shown.
   */
  private boolean sendRemove(boolean displayMsg)
  {
      int exc = 0;
      boolean removed = false;

      if (!missingRequiredSimpleData("UO"))
      {
          if (!missingRequiredSimpleData("v0"))
          {
              exc = sendCommandHandleError("eA");
              if (exc == 0)
              {
                  if (Clib.strEqual(getSimpleData("MN"), "840"))
                  {
                      if (isSimpleDataPresent("MA")) 
                      {
                          removed = true;
                          if (displayMsg) {
                              displayErrorMessage(getSimpleData("MA"));
                          }
                      }
                  }
              }
          }
      }

      return removed;
  }

  /**
   * Needs "v0", "v1" and a valid interval. A missing "v0" fails silently. Success is recognised
   * only when "MA" equals exactly "$(207)". The new "v1", "v2" and "v3" are then written into the
   * open entry so its list row shows them.
   */
  protected boolean sendEdit()
  {
      int exc = 0;
      boolean edited = false;
      boolean continueEdit = false;

      if (!missingRequiredSimpleData("v0"))
      {
          if (!missingRequiredSimpleData("v1"))
          {
              continueEdit = checkIntervalDays();
          }
          else 
          {
              displayExceptionMessage(17278);
          }
      }

      if (continueEdit)
      {
          exc = sendCommandHandleError("ez");
          if (exc == 0)
          {
              if (isSimpleDataPresent("MA") && Clib.strEqual("$(207)", getSimpleData("MA"))) {
                  edited = true;
                  displayMessage(screenTitle, getSimpleData("MA"));

                  if (selectedHistory != null) {
                      setEntryData(selectedHistory, "v1", getSimpleData("v1"));
                      setEntryData(selectedHistory, "v2", getSimpleData("v2"));
                      setEntryData(selectedHistory, "v3", getSimpleData("v3"));
                  }
              }
          }
      }

      return edited;
  }

  /**
   * Lists left by a previous user are dropped first. The LA selection must carry "UO" (16229);
   * "Uk" is optional. The rest follows findSingleUser without "eR", and with processNoHistories
   * always run when no history is found.
   */
  protected void displaySelectedUserRecords()
  {
      DataList userEntry = null;

      if (!isListEmpty("LY")) {
          removeList("LY");
      }

      if (!isListEmpty("HistoryList")) {
          removeList("HistoryList");
      }

      userEntry = getSelectedEntry("LA");
      if (userEntry != null)
      {
          if (!missingRequiredEntryData(userEntry, "UO"))
          {
              setSimpleData("UO", getEntryData(userEntry, "UO"));
              if (!missingRequiredEntryData(userEntry, "Uk")) 
              {
                  setSimpleData("Uk", getEntryData(userEntry, "Uk"));
              }
               
              setDisplayFlags();

              if (sendEditUserPartA())
              {
                  if (userHasHistory())
                  {
                      setCurrentUser();
                      updateScreenTitle();
            
                      if (numOfHistories > 0)
                      {
                          showFolders = true;
                          showFolders();
                        
                          if (numOfHistories == 1)
                          {
                              screenTitle = "$<display_history_information>";
                              displayingHistory = true;
                          }
                          else if (numOfHistories > 1)
                          {
                              screenTitle = "$<list_of_history_records>";
                          }
                      }
                  } else
                  {
                      processNoHistories();
                  }
              }
              else 
              {
                  if (Clib.strEqual(getSimpleData("MN"), "855")) // Outreach user code not found
                  {
                      startCreateOutreach(userEntry);
                  }
                  else if (Clib.strEqual(getSimpleData("MN"), "845")) // Outreach mode problem
                  {
                      modifyOutreachStatus();
                  }
                  setSearchPreferences();
              }
          }
          else 
          {
              displayExceptionMessage(16229);
          }
      }
      userEntry = null;
  }

  protected boolean displaySelectedRecord()
  {
      displayingHistory = false;

      // Next step 10014 is made uneditable while a record is open. The return value is true only
      // when a selection was found.
      selectedHistory = getSelectedEntry("HistoryList");
      if (selectedHistory != null)
      {
          setSimpleDataFromEntry(selectedHistory);
          currentScreen.setSelectedEntry(selectedHistory);

          setNextStepEditable(10014, false);
          displayingHistory = true;
      }

      return displayingHistory;
  }

  /**
   * Checks only when "v2" is "Y". "v3" is then required (17272) and parsed. Values above 32000
   * give 17263, and values below 0 give 913. For example, "0" passes both bounds but fails the
   * test below 1, giving the "$(17266)" message followed by the raw text. "45" passes.
   */
  protected boolean checkIntervalDays()
  {
      boolean ok = true;

      if (!missingRequiredSimpleData("v2"))
      {
          if (Clib.strEqual(getSimpleData("v2"), "Y"))
          {
              if (!missingRequiredSimpleData("v3"))
              {
                  ok = true;

                  int max = 32000;
                  int min = 0;
                  DataList entry = null;
                  String values = null;
                  int index = 0;
                  int value = 0;
                  StringBuffer buffer = null;
            
                  values = getSimpleData("v3");
                  
                  value = Ulib.atoi(values);
            
                  if (value > max)
                  {
                      ok = false;
                      displayExceptionMessage(17263);
                  }
                  else if (value < min)
                  {
                      ok = false;
                      displayExceptionMessage(913);
                  }
                  else if (Clib.strEqual(getSimpleData("v2"), "Y") && value < 1)
                  {
                      buffer = new StringBuffer("$(17266)");
                      buffer.append(values);
                      displayErrorMessage(buffer.toString());
                      ok = false;
                  }                                        
              }  
              else
              {
                  displayExceptionMessage(17272);
                  ok = false;
              }
          }
      } 

      return ok;
  }

  /**
   * Reports that the user has no histories when "UA" is present. A create-history property of "Y"
   * starts the create helper, and any other value clears the user ids. With no property named,
   * folders are also hidden.
   */
  protected void processNoHistories()
  {
      DataList entry = null;
 
      if (!missingRequiredSimpleData("UA")) {
          StringBuffer buffer = new StringBuffer(getSimpleData("UA"));
          buffer.append(" $<has_no_histories>");
          displayErrorMessage(buffer.toString());
      }

      if (createHistoryProperty != null)
      {
          if (Clib.strEqual(getProperty(createHistoryProperty), "Y"))
          {
              startActionHelper(new CreateHistoryState());
          }
          else
          {
              clearSimpleData("UO");
              clearSimpleData("Uk");
          }
      }
      else
      { 
          showFolders = false;
          showFolders();
          clearSimpleData("UO");
          clearSimpleData("Uk");
      }
  }

  /**
   * Builds the same prefix as displayUserMessage, followed by the reply, and offers three buttons.
   * Close ends the wizard, and another starts over.
   */
  protected void modifyOutreachStatus()
  {
      int result = 0;
      int exc = 0;
      String buttons[] = {"$<make_active_outreach_user_and_continue_button>", "$<another>", "$<close>"};
      StringBuffer buffer = new StringBuffer("");

      if (!missingRequiredSimpleData("UA")) 
      {
          buffer.append(getSimpleData("UA"));
          buffer.append(": ");
      }
      else if (!missingRequiredSimpleData("UO"))
      {
          buffer.append(getSimpleData("UO"));
          buffer.append(": ");
      }
      else if (!missingRequiredSimpleData("wb"))
      {
          buffer.append(getSimpleData("wb"));
          buffer.append(": ");
      }

      buffer.append(getSimpleData("MA"));

      result = displayCompletionDialog("$<display_interest>", buffer.toString(), buttons);

      if (result == CLOSE_WIZARD)
      {
          onClose();
      }
      else if (result == MAKE_ACTIVE)
      {
          exc = 0;
          // Make active sets "vC" to "Y" and sends "Eb". On success it deletes "MA" and clears the
          // user ids. A failure has already been reported by sendCommandHandleError.
          setSimpleData("vC", "Y");
          exc = sendCommandHandleError("Eb");
          if (exc == 0) 
          {
              deleteSimpleData("MA");
              clearSimpleData("UO");
              clearSimpleData("Uk");
          }
      }
      else if (result == ANOTHER_OUTREACH)
      {
          onAnother();
      }
  }

  /**
   * Builds a NewUserImpl on the shared stack and calls its setCurrentAPIUser, which onCurrent's
   * getCurrentAPIUser pairs with.
   */
  protected void setCurrentUser()
  {
      NewUserImpl user = new NewUserImpl(stack);
      user.setCurrentAPIUser();
  }
}
