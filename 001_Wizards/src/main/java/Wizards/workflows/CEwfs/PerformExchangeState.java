/*
 * Runs a wizard state that validates items against exchange libraries and then commits each
 * exchange one step later, when the next item arrives or the wizard closes. startState builds five
 * folders and registers the action helpers that are switched on by properties. performExchange
 * checks an item with performExchangeItemA and keeps its barcode in previousItemId.
 * performExchangeItemB then commits that pending barcode to the selected library, using the shared
 * currTitle, isComplete and setName. The box-exchange folder works through backend commands ("ds",
 * "EB") on the simple-data stack and its "LB" list. Table models for libraries, progress,
 * incomplete sets and notifications are built lazily and reloaded after helpers return.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.PerformExchangeScreen;

import Wizards.workflows.Circwfs.ChangeItemBarcodeState;
import Wizards.workflows.Circwfs.LookupItemHelper;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.ICodeValuePair;
import com.velsanix.hatwrapper.LookupEngine;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.collectionexchange.ExchangeEngine;
import com.velsanix.hatwrapper.collectionexchange.ExchangeItemStatus;
import com.velsanix.hatwrapper.collectionexchange.IncompleteSets;
import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibraryHeading;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.display.Display1Item;
import com.velsanix.hatwrapper.item.display.Display2Item;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.util.Utils;

import java.util.HashMap;
import java.util.HashSet;

import javax.swing.JOptionPane;

public class PerformExchangeState
    extends StateObject
{
  /**
   * Ids for the optional action helpers; startState registers a helper only when its property is
   * "Y", and the folder handler toggles all six.
   */
  public static final int ITEM_LOOKUP_HELPER = 1;
  public static final int REPLACE_ITEM_BARCODE_HELPER = 2;
  public static final int ACTIVATE_LIBRARY_HELPER = 3;
  public static final int MANAGE_PRIORITY_LIST_HELPER = 4;
  public static final int REMOVE_PENDING_ITEM_HELPER = 5;
  public static final int EXCHANGE_INCOMPLETE_SERIES_HELPER = 6;

  /**
   * Results of overrideException; displayCumbersomeMessages reacts to EXCHANGE_CANCELED and, for
   * sets, PASSWORD_IS_OK, while PASSWORD_IS_BAD only stops the flow.
   */
  private static final short EXCHANGE_CANCELED = 0;
  private static final short PASSWORD_IS_BAD = 1;
  private static final short PASSWORD_IS_OK = 2; // return values for
  // overrideException
  private PerformExchangeScreen screen;
  /**
   * Lazy cache of all non-disaffiliated libraries; after a backend error it holds an empty array,
   * so the lookup is not tried again.
   */
  private ExchangeLibraryHeading[] locations = null;
  /**
   * Lazy cache of the priority-list libraries; refreshPriorityList sets it back to null to force a
   * reload.
   */
  private ExchangeLibraryHeading[] activeLocations = null;
  private ActiveLocationsModel activeLocationsModel = null;
  /**
   * Built eagerly because it is also handed to the incomplete-series helper, so both add to the
   * same notification list.
   */
  private NotificationModel notificationModel = new NotificationModel();
  private ExchangeStateModel exchangeStateModel;
  private IncompleteSetsModel incompleteSetsModel;
  /**
   * Barcode validated but not yet committed; performExchangeItemB exchanges it, and skipExchange
   * or performExchange reset it to null.
   */
  private String previousItemId = null;
  private String currTitle = "";
  /**
   * Set when the item completes its set; passed to ExchangeEngine.exchangeItem and reset after
   * each commit or skip.
   */
  private boolean isComplete = false;
  private boolean propNotifyQuotaExceeded = false;
  private boolean soundIsOn = false;
  private String exch_item_err_sound_file = "";
  private short defaultSendBackTo; // Stores the user's defined default send
  // back to location, if they specified one
  private boolean notifyOnSendBack;
  private DataSpace exchangeData = null;
  /**
   * Set names already handled in this session; a set name missing from it marks the first item of
   * a new set and triggers the wait/exchange prompt.
   */
  private HashSet setsSeen = new HashSet();
  /**
   * True once a commit has happened since the last progress refresh; refreshExchangeProgress
   * consumes it together with libraries_to_update.
   */
  private boolean itemExchanged = false;
  /**
   * Libraries that received items since the last refresh, so only their progress is fetched again.
   */
  private HashSet libraries_to_update = new HashSet();
  /**
   * Kept across calls and passed on every progress request, so each request reuses the same map.
   */
  private HashMap exchangeStatusData = new HashMap();
  /**
   * Set name of the item last validated; cleared at the start of each validation and added to
   * setsSeen when the item is committed.
   */
  private String setName = "";

  /**
   * Folder ids used by addFolder and switched on in the folder action handler.
   */
  public static final int ID_ACTIVATE_LIBRARIES = 1;
  public static final int ID_EXCHANGES = 2;
  public static final int ID_INCOMPLETE_SERIES = 3;
  public static final int ID_EXCHANGE_STATE = 4;
  public static final int ID_BOXED_SETS = 5;

  /**
   * Screen button ids of the box-exchange folder; ID_BUTTON_SEARCH becomes the default button when
   * that folder is opened.
   */
  public static final int ID_BUTTON_SEARCH = 1;
  public static final int ID_BUTTON_BOX_EXCHANGE = 2;
  public static final int ID_BUTTON_BOX_CANCEL = 3;

  public static final String ACTIVATE_LIBRARIES = Translation.translate("$<ce_active_libraries>");
  public static final String EXCHANGES = Translation.translate("$<ce_rotates>");
  public static final String INCOMPLETE_SERIES = Translation.translate("$<Incomplete_Series>");
  public static final String EXCHANGE_STATE = Translation.translate("$<Exchange_State>");
  public static final String EXCHANGE_BOX_SET = Translation.translate("$<exchange_box_set>");

  /**
   * Shared with the lookup screens through getDisplayItemOptions; startState overwrites parts of
   * it from properties.
   */
  private DisplayItemOptions displayOptions = com.velsanix.hatwrapper.LookupEngine.getDefaultDisplayOptions();

  /**
   * Start overload.
   */
  protected void startState()
  {
    // The folders are added in this order, but the exchanges folder is the one brought to the top.
    addFolder(ID_ACTIVATE_LIBRARIES, ACTIVATE_LIBRARIES);
    addFolder(ID_EXCHANGES, EXCHANGES);
    addFolder(ID_EXCHANGE_STATE, EXCHANGE_STATE);
    addFolder(ID_INCOMPLETE_SERIES, INCOMPLETE_SERIES);
    addFolder(ID_BOXED_SETS, EXCHANGE_BOX_SET);
    setTopTab(ID_EXCHANGES);
    // The close button (10008) is also the dismiss button, so closing first commits any pending
    // item in handleUserAction.
    addNextStep(10008, "$<nsbutton_close:u>");
    setDismissButton(10008);
    /*
     * Get some props
     */
    if (Clib.strEqual(getProperty("PROP_DISPLAY_QUOTAS_EXCEEDED_MESSAGE"), "Y"))
    {
      propNotifyQuotaExceeded = true;
    }
    // Each helper below exists only if its property is "Y"; later setHelperEditable calls on an
    // unregistered id are left to the platform.
    if (Clib.strEqual(getProperty("PROP_LOOKUPITEM_H"), "Y"))
    {
      addActionHelper(ITEM_LOOKUP_HELPER, "1itmd1", "$<circ_all_wfs2_balloon>");
      setHelperEditable(ITEM_LOOKUP_HELPER, true);
    }
    if (Clib.strEqual(getProperty("PROP_CHANGE_BARCODE_H"), "Y"))
    {
      addActionHelper(REPLACE_ITEM_BARCODE_HELPER, "1barcode", "$<circ_all_wfs5_balloon>");
      setHelperEditable(REPLACE_ITEM_BARCODE_HELPER, true);
    }

    if (Clib.strEqual(getProperty("PROP_ACTIVATE_LIBRARY_HELPER_H"), "Y"))
    {
      // Library and priority helpers start disabled because the starting folder is the exchanges
      // folder, where they do not apply.
      addActionHelper(ACTIVATE_LIBRARY_HELPER, "0activatece", "$<activate_locations_balloon>");
      setHelperEditable(ACTIVATE_LIBRARY_HELPER, false);
    }

    if (Clib.strEqual(getProperty("PROP_MANAGE_PRIORITY_LIST_H"), "Y"))
    {
      addActionHelper(MANAGE_PRIORITY_LIST_HELPER, "0manprolistce", "$<manage_priority_list_balloon>");
      setHelperEditable(MANAGE_PRIORITY_LIST_HELPER, false);
    }

    if (Clib.strEqual(getProperty("PROP_REMOVE_PENDING_ITEM_H"), "Y"))
    {
      addActionHelper(REMOVE_PENDING_ITEM_HELPER, "0RemovePendingItem", "$<remove_pending_item_balloon>");
      setHelperEditable(REMOVE_PENDING_ITEM_HELPER, true);
    }

    if (Clib.strEqual(getProperty("PROP_EXCHANGE_INCOMPLETE_SERIES_H"), "Y"))
    {
      addActionHelper(EXCHANGE_INCOMPLETE_SERIES_HELPER, "0incompseries", "$<exchange_incomplete_series_balloon>");
      setHelperEditable(EXCHANGE_INCOMPLETE_SERIES_HELPER, false);
    }

    // Sound is turned on only when the flag is "Y" and a non-empty file name is also set;
    // playSounds checks both again.
    if (Clib.strEqual(getProperty("PROP_EXCH_ITEM_ALERT_WAV"), "Y"))
    {
      exch_item_err_sound_file = getProperty("PROP_EXCH_ITEM_ALERT_WAVEFILE");
      if (exch_item_err_sound_file != null && exch_item_err_sound_file.length() > 0)
      {
        soundIsOn = true;
      }
    }

    // Set (if applicable) the view / specified entries props
    String viewOfRecords = getProperty("PROP_VIEW_OF_RECORDS");
    if (viewOfRecords != null)
    {
      displayOptions.setViewOfRecords(viewOfRecords);
    }

    String specifiedEntries = getProperty("PROP_SPECIFIED_ENTRIES");
    if (specifiedEntries != null)
    {
      displayOptions.setSpecificEntries(specifiedEntries);
    }

    try
    {
      // A missing property or a value outside the short range, e.g. "40000", throws
      // NumberFormatException, so the default becomes 0.
      defaultSendBackTo = Short.valueOf(getProperty("DEFAULT_SEND_TO")).shortValue();
    }
    catch (NumberFormatException ex)
    {
      defaultSendBackTo = 0;
    }

    notifyOnSendBack = Utils.equals(getProperty("NOTIFY_ON_SEND_BACK"), "Y");

    // The screen must exist before any action is handled, because almost every path reads the
    // selected library or item id from it.
    screen = new PerformExchangeScreen();
    drawScreen(screen, true);
    // "mk" = "S" selects the first branch of the search button; "ts" holds the row count shown for
    // the "LB" list.
    setSimpleData("mk", "S");
    setSimpleData("ts", "0");
    setSimpleData("sk", "N");
  }

  /**
   * Handle User Actions.
   *
   * @param action
   *          - The ActionObject that represents the user's action.
   */
  protected void handleUserAction(ActionObject action)
  {
    switch (getActionType(action))
    {
      case ActionObject.ACTION_SCREEN_BUTTON:
      {
        switch (getScreenButtonActionId(action))
        {
          case ID_BUTTON_SEARCH:
          {
            String id;
            // Search button
            fetchScreenData();
            // In "S" mode the barcode typed in "NQ" is moved into "4y" for the "ds" lookup and put
            // back afterwards, so the field still shows it.
            if (getSimpleData("mk").equals("S"))
            {
              id = getSimpleData("NQ");
              // call backend to fill "LB" list
              setSimpleData("NQ", "");
              setSimpleData("4y", id);
              sendCommand("ds");

              // A message in "MA" means the lookup failed; the list is rebuilt empty and the
              // counter reset so no stale rows are left.
              if (isSimpleDataPresent("MA"))
              {
                displayErrorMessage(getSimpleData("MA"));
                setSimpleData("4y", "");
                setSimpleData("ts", "0");
                removeList("LB");
                createList("LB");
                refreshScreen();
              }
              // "BC" equal to "N" after the lookup causes error 19290 and the same reset of the
              // list.
              if (getSimpleData("BC").equals("N"))
              {
                displayErrorMessage("$(19290)");
                setSimpleData("4y", "");
                setSimpleData("ts", "0");
                removeList("LB");
                createList("LB");
                refreshScreen();
              }
              // Runs after either reset, so the counter matches the list, which is 0 after an
              // error.
              setSimpleData("ts", String.valueOf(getListSize("LB")));
              setSimpleData("NQ", id);
            }
            else
            {
              // In any other mode "4y" is cleared and "BC" forced to "Y" before "ds", so the
              // lookup runs without a barcode.
              setSimpleData("4y", "");
              setSimpleData("BC", "Y");
              sendCommand("ds");

              if (isSimpleDataPresent("MA"))
              {
                displayErrorMessage(getSimpleData("MA"));
                setSimpleData("4y", "");
                setSimpleData("ts", "0");
                removeList("LB");
                createList("LB");
                refreshScreen();
              }

              setSimpleData("ts", String.valueOf(getListSize("LB")));
            }
            refreshScreen();
            break;
          }
          case ID_BUTTON_BOX_EXCHANGE:
          {
            fetchScreenData();

            // box exchange
            int ret = sendCommand("EB");
            // A positive return from "EB" is a failure and its text is in "MA"; zero or less
            // counts as done.
            if (ret > 0)
            {
              displayErrorMessage(getSimpleData("MA"));
            }
            else
            {
              // Rows left in "LB" after a successful "EB" are the items that failed;
              // ItemErrorScreen shares this stack to list them.
              if (getListSize("LB") > 0)
              {
                String items[] =
                {
                  Translation.translate("$<OK>")
                };
                ItemErrorScreen itErrorScreen = new ItemErrorScreen(stack);
                displayComplexMessageDialog(wizard.getWizardTitle(), itErrorScreen, items);
              }
              // Clears the search field, the key, the counter and the list so the next box starts
              // empty; cancel below does the same.
              setSimpleData("NQ", "");
              setSimpleData("4y", "");
              setSimpleData("ts", "0");
              removeList("LB");
              createList("LB");
              refreshScreen();
            }
            break;
          }
          case ID_BUTTON_BOX_CANCEL:
          {
            setSimpleData("NQ", "");
            setSimpleData("4y", "");
            setSimpleData("ts", "0");
            removeList("LB");
            createList("LB");
            refreshScreen();
            break;
          }
        }
        break;
      }
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
      {
        switch (getNextStepActionId(action))
        {
          case 10008:
          {
            // The last validated item is committed to the selected library before closing,
            // otherwise it would never be exchanged.
            performExchangeItemB(screen.getSelectedLibrary());
            close();
            break;
          }
        }
        break;
      }
      case ActionObject.ACTION_ACTION_HELPER:
      {
        switch (getHelperActionId(action))
        {
          case ITEM_LOOKUP_HELPER:
          {
            startActionHelper(new LookupItemHelper());
            break;
          }
          case REPLACE_ITEM_BARCODE_HELPER:
          {
            // The barcode helper reads the current item from "NQ", so it is copied there from the
            // screen first.
            setSimpleData("NQ", screen.getItemId());
            startActionHelper(new ChangeItemBarcodeState());
            break;
          }

          case ACTIVATE_LIBRARY_HELPER:
          {
            // The argument 2 is passed the same way to the three wizard helpers; remapWindow
            // refreshes the models they can change.
            startActionHelper(new ActivateExchangeLibraryWizard.ActivateLocationState(2));
            break;
          }

          case MANAGE_PRIORITY_LIST_HELPER:
          {
            startActionHelper(new ManagePriorityListWizard.ManagePriorityListState(2));
            break;
          }

          case REMOVE_PENDING_ITEM_HELPER:
          {
            startActionHelper(new RemovePendingItemWizard.RemovePendingItemState(2));
            break;
          }

          case EXCHANGE_INCOMPLETE_SERIES_HELPER:
          {
            // The helper gets the same notificationModel so its messages appear in this state's
            // list.
            startActionHelper(new ManageIncompleteSeriesState(notificationModel));
            break;
          }
        }
        break;
      }
      case ActionObject.ACTION_FOLDER:
      {
        // set helpers to editable
        switch (getFolderActionId(action))
        {
          // Each folder turns on only the helpers that fit it; every case sets all six so no state
          // from a previous folder carries over.
          case ID_ACTIVATE_LIBRARIES:
            setHelperEditable(ITEM_LOOKUP_HELPER, false);
            setHelperEditable(REPLACE_ITEM_BARCODE_HELPER, false);
            setHelperEditable(ACTIVATE_LIBRARY_HELPER, true);
            setHelperEditable(MANAGE_PRIORITY_LIST_HELPER, true);
            setHelperEditable(REMOVE_PENDING_ITEM_HELPER, false);
            setHelperEditable(EXCHANGE_INCOMPLETE_SERIES_HELPER, false);
            break;

          case ID_EXCHANGES:
            setHelperEditable(ITEM_LOOKUP_HELPER, true);
            setHelperEditable(REPLACE_ITEM_BARCODE_HELPER, true);
            setHelperEditable(ACTIVATE_LIBRARY_HELPER, false);
            setHelperEditable(MANAGE_PRIORITY_LIST_HELPER, false);
            setHelperEditable(REMOVE_PENDING_ITEM_HELPER, true);
            setHelperEditable(EXCHANGE_INCOMPLETE_SERIES_HELPER, false);
            break;

          case ID_INCOMPLETE_SERIES:
            setHelperEditable(ITEM_LOOKUP_HELPER, false);
            setHelperEditable(REPLACE_ITEM_BARCODE_HELPER, false);
            setHelperEditable(ACTIVATE_LIBRARY_HELPER, false);
            setHelperEditable(MANAGE_PRIORITY_LIST_HELPER, false);
            setHelperEditable(REMOVE_PENDING_ITEM_HELPER, false);
            setHelperEditable(EXCHANGE_INCOMPLETE_SERIES_HELPER, true);
            break;

          case ID_EXCHANGE_STATE:
            setHelperEditable(ITEM_LOOKUP_HELPER, false);
            setHelperEditable(REPLACE_ITEM_BARCODE_HELPER, false);
            setHelperEditable(ACTIVATE_LIBRARY_HELPER, false);
            setHelperEditable(MANAGE_PRIORITY_LIST_HELPER, false);
            setHelperEditable(REMOVE_PENDING_ITEM_HELPER, false);
            setHelperEditable(EXCHANGE_INCOMPLETE_SERIES_HELPER, false);
            // Opening the progress folder pulls new figures only if items were committed since the
            // last refresh.
            refreshExchangeProgress();
            break;

          case ID_BOXED_SETS:
            setHelperEditable(ITEM_LOOKUP_HELPER, true);
            setHelperEditable(REPLACE_ITEM_BARCODE_HELPER, false);
            setHelperEditable(ACTIVATE_LIBRARY_HELPER, false);
            setHelperEditable(MANAGE_PRIORITY_LIST_HELPER, false);
            setHelperEditable(REMOVE_PENDING_ITEM_HELPER, true);
            setHelperEditable(EXCHANGE_INCOMPLETE_SERIES_HELPER, false);

            // The search button becomes the default so pressing Enter in the box folder runs the
            // lookup.
            setDefaultScreenButton(ID_BUTTON_SEARCH);
            break;
        }
        // Runs after the helper switches so the new folder opens with the right helpers enabled.
        changeFolder(getFolderActionId(action));
        break;
      }
    }
  }

  /**
   * Called when control comes back from a helper; it reloads only the data the returning helper
   * could have changed.
   */
  public void remapWindow()
  {
    resetMenuBar();

    /*
     * Update any data models modifed within a helper
     */
    StateObject returnedFromState = getReturnedFromState();

    if (returnedFromState instanceof LookupItemHelper || returnedFromState instanceof ChangeItemBarcodeState)
    {
      // "wh" equal to "Y" means the lookup helper produced an item, whose barcode is in "NQ".
      if (Clib.strEqual(getSimpleData("wh"), "Y"))
      {
        screen.setItemId(getSimpleData("NQ"));
        if (isTopTab(ID_BOXED_SETS))
          refreshScreen();
      }
    }
    else if (returnedFromState instanceof ManagePriorityListWizard.ManagePriorityListState
        || returnedFromState instanceof ActivateExchangeLibraryWizard.ActivateLocationState)
    {
      // The priority list is reloaded first so the progress model rebuilds against the current
      // libraries.
      refreshPriorityList();
      updateExchangeStateModel();
    }
    else if (returnedFromState instanceof RemovePendingItemWizard.RemovePendingItemState)
    {
      updateExchangeStateModel();
    }

  } // remapWindow

  //
  // Helper methods
  //

  private void refreshExchangeProgress()
  {
    // Builds an array from libraries_to_update and asks only those libraries for progress; the
    // flag and set are cleared even after an error, so a failed refresh is not retried.
    if (itemExchanged)
    {
      try
      {
        if (exchangeStateModel != null)
        {
          ExchangeLibraryHeading[] libraries = (ExchangeLibraryHeading[]) libraries_to_update.toArray(new ExchangeLibraryHeading[0]);

          exchangeStateModel.update(ExchangeEngine.getExchangeProgress(stack, libraries, exchangeStatusData));
          exchangeStateModel.reload();
        }
      }
      catch (HatWrapperException ex)
      {
        displayErrorMessage(ex.getMessage());
        ex.printStackTrace();
      }
      itemExchanged = false;
      libraries_to_update.clear();
    }

  } // refreshExchangeProgress

  /**
   * Loaded on the first call and kept; getLocationName relies on this array having been loaded
   * first.
   */
  public ExchangeLibraryHeading[] getLocations()
  {
    if (locations == null)
    {
      try
      {
        locations = CEModule.getNonDisaffiliatedList(stack).getLocations();
      }
      catch (HatWrapperException ex)
      {
        ex.printStackTrace();
        displayErrorMessage(ex.getMessage());
        locations = new ExchangeLibraryHeading[0];
      }
    }
    return locations;

  } // getLocations

  /**
   * Encodes the libraries as "+name;key|" per entry, e.g. keys 1 and 2 named A and B give
   * "+A;1|+B;2|"; it loads the cache the same way getLocations does.
   */
  public String getVerifyLocations()
  {
    StringBuffer locBuf = new StringBuffer();
    if (locations == null)
    {
      try
      {
        locations = CEModule.getNonDisaffiliatedList(stack).getLocations();
      }
      catch (HatWrapperException ex)
      {
        ex.printStackTrace();
        displayErrorMessage(ex.getMessage());
        locations = new ExchangeLibraryHeading[0];
      }
    }
    for (int i = 0; i < locations.length; i++)
    {
      locBuf.append("+");
      locBuf.append(locations[i].getName());
      locBuf.append(";");
      locBuf.append(locations[i].getKey());
      locBuf.append("|");
    }
    return locBuf.toString();
  }

  /**
   * Loaded from the priority list on first use; an error leaves an empty array cached until
   * refreshPriorityList clears it.
   */
  public ExchangeLibraryHeading[] getActiveLocations()
  {
    if (activeLocations == null)
    {
      try
      {
        activeLocations = CEModule.getPriorityList(stack, false).getLocations();
      }
      catch (HatWrapperException ex)
      {
        ex.printStackTrace();
        displayErrorMessage(ex.getMessage());
        activeLocations = new ExchangeLibraryHeading[0];
      }
    }
    return activeLocations;

  } // getActiveLocations

  /**
   * Created once from the cached active libraries; refreshPriorityList needs this model to exist
   * before it runs.
   */
  public ActiveLocationsModel getActiveLocationsModel()
  {
    if (activeLocationsModel == null)
    {
      activeLocationsModel = new ActiveLocationsModel(getActiveLocations());
    }
    return activeLocationsModel;
  }

  /**
   * Rebuilds the progress model on every call; if the backend fails, the previous model, possibly
   * null, is returned.
   */
  public ExchangeStateModel getExchangeStateModel()
  {
    try
    {
      exchangeStateModel = new ExchangeStateModel(ExchangeEngine.getExchangeProgress(stack, getActiveLocations(), exchangeStatusData));
    }
    catch (HatWrapperException ex)
    {
      displayErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
    return exchangeStateModel;

  }

  /**
   * Rebuilds the incomplete-sets model and marks every listed set as seen, so its items no longer
   * raise the new-set prompt; on error the old model is kept.
   */
  public IncompleteSetsModel getIncompletSetsModel()
  {
    try
    {
      incompleteSetsModel = new IncompleteSetsModel(ExchangeEngine.getIncompleteSets());
    }
    catch (HatWrapperException ex)
    {
      displayErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
    int count = incompleteSetsModel != null ? incompleteSetsModel.getRowCount() : 0;
    for (int i = 0; i < count; ++i)
    {
      IncompleteSets.IncompleteSet set = incompleteSetsModel.get(i);
      setsSeen.add(set.getSetName());
    }
    return incompleteSetsModel;
  }

  public NotificationModel getNotificationModel()
  {
    return notificationModel;
  }

  /**
   * With shouldExchange true the item is validated and, if allowed, committed at once; with false
   * it is only validated, shown with its destination and left pending. Example: scanning X with
   * false makes X pending; a later call with true for Y first commits X, then Y.
   */
  public void performExchange(String itemId, boolean shouldExchange)
  {
    boolean doNext = true;
    // Trimmed first so comparisons with previousItemId ignore surrounding spaces.
    itemId = itemId.trim();

    if (shouldExchange)
    {
      // A different pending item is committed before the new one becomes pending; the same barcode
      // is not committed twice here.
      if (!Clib.strEqual(previousItemId, itemId))
      {
        performExchangeItemB(screen.getSelectedLibrary());
        previousItemId = itemId;
      }
      if (updateItemInformation(itemId))
      {
        ExchangeItemStatus status = performExchangeItemA(itemId, shouldExchange);
        // A null status means validation threw, so nothing is committed.
        doNext = status == null ? false : status.getCanExchange();
      }
      else
      {
        doNext = false; // Barcode not found or item has problems; just skip
        skipExchange();
      }
    } // end if shouldExchange

    // When shouldExchange is false, doNext stays true, so any pending item is committed before the
    // new one is previewed.
    if (doNext)
    {
      performExchangeItemB(screen.getSelectedLibrary());
    }

    updateExchangeStateModel();

    // After a commit previousItemId still equals itemId and the else branch clears it; after a
    // skip it is null, so this branch runs.
    if (!itemId.equals(previousItemId))
    {
      previousItemId = null;
      screen.clearDestination(false);

      // Preview mode keeps the item pending only when validation allows it, and shows where it
      // would go.
      if (!shouldExchange && itemId.length() > 0)
      {
        if (updateItemInformation(itemId))
        {
          ExchangeItemStatus status = performExchangeItemA(itemId, shouldExchange);
          if (status != null && status.getCanExchange())
          {
            screen.setDestination(status.getDestination());
            previousItemId = itemId;
          }
        }
        else
        {
          skipExchange();
        }
      }
    }
    else
    {
      previousItemId = null;
      screen.clearDestination(true);
      refreshScreen();
    }
    // The incomplete-sets table is refreshed after every scan, because a commit can complete or
    // split a set.
    updateIncompleteSetsModel();

  }

  /**
   * Validates one item against the target libraries and shows the needed warnings or prompts; it
   * returns the status, or null if validation threw before returning.
   */
  private ExchangeItemStatus performExchangeItemA(String itemId, boolean isExchange)
  {
    ExchangeItemStatus itemStatus = null;
    ExchangeLibraryHeading[] target_locations = null;
    // In forcing mode only the selected library is offered; otherwise every library on the screen
    // is a candidate.
    if (screen.isForcingLibrary())
    {
      target_locations = new ExchangeLibraryHeading[1];
      target_locations[0] = screen.getSelectedLibrary();
    }
    else
    {
      target_locations = screen.getLibraries();
    }
    // Cleared so a set name from an earlier item is not marked as seen when this item is
    // committed.
    setName = "";
    try
    {
      itemStatus = ExchangeEngine.validateItemExchange(new ItemIdentifier(itemId, ""), target_locations, defaultSendBackTo);

      String title = itemStatus.getTitle();
      currTitle = title;
      if (!itemStatus.getCanExchange())
      {
        screen.clearDestination(true);
        // In-transit items get a message built from the from/to libraries and date; other refusals
        // use the backend's own message.
        if (itemStatus.getStatus().equalsIgnoreCase("In_Transit"))
        {
          String message = constructInTransit(itemStatus);
          playSounds();
          displayWarningMessage(message);
          notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, message, ""));
        }
        else
        {
          playSounds();
          displayWarningMessage(itemStatus.getMessage());
          notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, itemStatus.getMessageId(), ""));
        }
      }
      else
      {
        boolean has_exceeded_quota = false;

        // Quota checks apply only when the property is on; the per-library check is made only for
        // a real exchange, the set check in both modes.
        if (propNotifyQuotaExceeded)
        {
          if (isExchange && itemStatus.hasExceededQuota(screen.getSelectedLibrary().getKey()))
          {
            has_exceeded_quota = true;
          }
          if (itemStatus.setHasExceededQuota())
          {
            has_exceeded_quota = true;
          }
        }

        boolean isSendBackHome = false;
        boolean isSendBackOther = false;
        // Send-back cases are flagged only when the property asks for it; status "Home" selects
        // the home case, any other status the other-library case.
        if (itemStatus.isSendBackTo() && notifyOnSendBack)
        {
          if (itemStatus.getStatus().equalsIgnoreCase("Home"))
          {
            isSendBackHome = true;
          }
          else
          {
            isSendBackOther = true;
          }
        }

        boolean isNewSetFromHome = false;
        boolean isInSet = false;
        if (itemStatus.isInSet())
        {
          setName = itemStatus.getSetName();
          isInSet = true;
        }

        if (setName.length() > 0)
        {
          if (!setsSeen.contains(setName))
          {
            isNewSetFromHome = true;
          }
        }

        // The prompt path runs only when at least one flag is set; ordinary items go straight to
        // the notification list.
        if (itemStatus.isItemLevelHold() || isSendBackHome || isSendBackOther || isInSet || has_exceeded_quota)
        {
          displayCumbersomeMessages(itemStatus, itemId, title, isSendBackHome, isSendBackOther, isNewSetFromHome, isInSet, has_exceeded_quota,
              isExchange);
        }

        // The backend's own notifications are added after any prompt.
        notificationModel.add(itemStatus.getNotifications());
      }
    }
    catch (HatWrapperException ex)
    {
      // The destination is cleared and the failure logged with currTitle, which
      // updateItemInformation set for this item.
      screen.clearDestination(true);
      playSounds();
      displayErrorMessage(ex.getMessage());
      notificationModel.add(new ExchangeItemStatus.Notification(itemId, currTitle, ex.getMessage(), ""));
    }

    return itemStatus;

  } // performExchangeItemA

  private void playSounds()
  {
    if (soundIsOn && exch_item_err_sound_file.length() > 0)
    {
      playSound(exch_item_err_sound_file);
    }
  }

  /**
   * Chooses the prompt for one item: a refusal notice for send-backs in preview, override prompts
   * for rule breaks when exchanging, and set prompts in preview for items in a set.
   */
  private void displayCumbersomeMessages(ExchangeItemStatus itemStatus, String itemId, String title, boolean isSendBackHome,
      boolean isSendBackOther, boolean isNewSetFromHome, boolean isInSet, boolean has_exceeded_quota, boolean isExchange)
  {
    if (!isExchange && !isInSet && (isSendBackHome || isSendBackOther))
    {
      displayNowhereToGo(itemStatus, itemId, title, isSendBackHome, isSendBackOther);
    }
    else
    {
      if (isExchange)
      {
        short override = -1;
        String rule;

        // The rules are tested in the order duplicates, non-return period, quota; only the first
        // one broken is prompted, and held items use the holds override text.
        if (itemStatus.hasDuplicates(screen.getSelectedLibrary().getKey())) // HasDuplicate
                                                                            // Rule
                                                                            // Violated
        {
          rule = "$(17660)";
          if (itemStatus.isItemLevelHold())
          {
            override = overrideExceptionHolds(itemStatus, rule);
          }
          else
          {
            override = overrideExceptionDups(itemStatus, rule);
          }
        }
        else if (itemStatus.hasNonReturnPeriod(screen.getSelectedLibrary().getKey())) // NonReturn
                                                                                      // Period
                                                                                      // Rule
                                                                                      // Violated
        {
          rule = "$(17659)";

          if (itemStatus.isItemLevelHold())
          {
            override = overrideExceptionHolds(itemStatus, rule);
          }
          else
          {
            override = overrideExceptionDups(itemStatus, rule);
          }
        }
        else if (itemStatus.hasExceededQuota(screen.getSelectedLibrary().getKey()) && has_exceeded_quota)
        {
          rule = "$(17657)";

          if (itemStatus.isItemLevelHold())
          {
            override = overrideExceptionHolds(itemStatus, rule);
          }
          else
          {
            override = overrideExceptionDups(itemStatus, rule);
          }
        }

        // override stays -1 when no rule was broken; only a cancelled override falls through to
        // the send-back handling, which does nothing if both send-back flags are false.
        switch (override)
        {
          case EXCHANGE_CANCELED:
            displayNowhereToGo(itemStatus, itemId, title, isSendBackHome, isSendBackOther);
            break;
        }
      }
      else if (isInSet)
      {
        notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, "$(17655)", ""));

        if (isNewSetFromHome)
        {
          String message[] =
          {
            Translation.translate("$(18023)")
          };
          String buttons[] =
          {
            Translation.translate("$<wait_for_set:u>"), Translation.translate("$<exchange_set:u>"), Translation.translate("$<ce_cancel_exchange:u>")
          };
          // Button index 0 waits for the set, 1 exchanges the set now, 2 cancels; any other index
          // is handled like waiting.
          int option = displayOptionPane(message, buttons);
          if (option == 2)
          {
            cancelExchange(itemStatus);
          }
          else
          {
            if (itemStatus.isItemLevelHold())
            {
              String rule = "$(19435)";
              short override = overrideExceptionHolds(itemStatus, rule);
              // For held items the set is sent on only after a correct password; a bad password
              // has already cancelled the exchange.
              if (override == PASSWORD_IS_OK)
              {
                boolean wait_for_set;
                wait_for_set = true;
                if (option == 1)
                {
                  wait_for_set = false;
                }
                sendGoingTogether(itemId, wait_for_set);
              }
            }
            else
            {
              boolean wait_for_set;
              wait_for_set = true;
              if (option == 1)
              {
                wait_for_set = false;
              }
              sendGoingTogether(itemId, wait_for_set);
            }
          }
        }
        else if (itemStatus.isSetComplete())
        {

          notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, "$(18004)", String.valueOf(itemStatus.getDestination())));
          if (itemStatus.isItemLevelHold())
          {
            String rule = "$(19436)";
            short override = overrideExceptionHolds(itemStatus, rule);
            // Cancelling the holds override still sends the item on with waiting off; a correct
            // password marks the set complete for the commit.
            if (override == EXCHANGE_CANCELED)
            {
              sendGoingTogether(itemId, false);
            }
            else if (override == PASSWORD_IS_OK)
            {
              isComplete = true;
            }
            notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, rule, String.valueOf(itemStatus.getDestination())));
          }
          else
          {
            playSounds();
            displayMessage(wizard.getWizardTitle(), "$(18004)");
            isComplete = true;
          }
        }
        else
        {
          // Items in an unfinished, already-seen set are only noted, unless a hold override is
          // refused, in which case they are sent on without waiting.
          if (itemStatus.isItemLevelHold())
          {
            String rule = "$(19435)";
            short override = overrideExceptionHolds(itemStatus, rule);
            if (override == EXCHANGE_CANCELED)
            {
              sendGoingTogether(itemId, false);
            }
            notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, "$(19613)", String.valueOf(itemStatus.getDestination())));
          }
          else
          {
            notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, "$(17655)", String.valueOf(itemStatus.getDestination())));
          }
        }
      }
      else
      {
        // Preview of an item not in a set: only a held item gets the holds override prompt.
        if (itemStatus.isItemLevelHold())
        {
          String rule = "$(19433)";
          overrideExceptionHolds(itemStatus, rule);
        }
      }
    }
  }

  /**
   * Handles items to be sent back: home send-backs always cancel, other send-backs cancel when
   * held or when the user picks the second button; with neither flag it does nothing.
   */
  private void displayNowhereToGo(ExchangeItemStatus itemStatus, String itemId, String title, boolean isSendBackHome, boolean isSendBackOther)
  {
    String[] message = new String[1];
    String code = "";

    if (isSendBackHome)
    {
      if (itemStatus.isItemLevelHold())
      {
        code = "$(19612)";
        notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, code, ""));
      }
      else
      {
        code = "$(19097)";
      }
      playSounds();
      displayMessage(wizard.getWizardTitle(), code);
      cancelExchange(itemStatus);
    }
    else if (isSendBackOther)
    {
      if (itemStatus.isItemLevelHold())
      {
        message[0] = Translation.translate("$(19616)");
        String buttons[] =
        {
          Translation.translate("$<OK>")
        };

        notificationModel.add(new ExchangeItemStatus.Notification(itemId, title, message[0], ""));
        playSounds();
        displayOptionPane(message, buttons);
        cancelExchange(itemStatus, true);
      }
      else
      {
        // A send-back location of 0 selects message 18068, any other value 18067.
        message[0] = itemStatus.getSendBackToLocation() == 0 ? Translation.translate("$(18068)") : Translation.translate("$(18067)");
        String buttons[] =
        {
          Translation.translate("$<OK>"), Translation.translate("$<ce_cancel_exchange:u>")
        };

        playSounds();
        int option = displayOptionPane(message, buttons);

        // Index 1 is the cancel button; OK leaves the exchange in place.
        if (option == 1)
        {
          cancelExchange(itemStatus, true);
        }
      }
    }
  }

  /**
   * Runs the override dialog as a called state and maps it to a result: cancelled gives
   * EXCHANGE_CANCELED with the barcode field restored, a wrong password gives PASSWORD_IS_BAD
   * without it, and a correct one gives PASSWORD_IS_OK.
   */
  private short overrideException(ExchangeItemStatus itemStatus, String rule, String message)
  {
    short retVal = EXCHANGE_CANCELED;

    String buttons[] =
    {
      "$<override_and_exchange:u>", "$<cancel:u>"
    };
    String title = "$<exchange_item_override>";
    playSounds();
    CEOverrideState state = new CEOverrideState(title, message, rule, "$(19434)", buttons);

    call(state);
    if (state.isOverrideCancelled())
    {
      cancelExchange(itemStatus, true);
    }
    else if (!state.isPasswordOK())
    {
      retVal = PASSWORD_IS_BAD;
      cancelExchange(itemStatus, false);
    }
    else
    {
      retVal = PASSWORD_IS_OK;
    }
    return retVal;
  }

  private short overrideExceptionHolds(ExchangeItemStatus itemStatus, String rule)
  {
    String exception_holds = "$(19432)";
    return overrideException(itemStatus, rule, exception_holds);
  }

  private short overrideExceptionDups(ExchangeItemStatus itemStatus, String rule)
  {
    String exception_dups = "$(19433)";
    // The fixed text goes in the rule position and the caller's rule becomes the message, the
    // reverse of overrideExceptionHolds.
    return overrideException(itemStatus, exception_dups, rule);
  }

  /**
   * Shows a question dialog with the given buttons and returns the chosen button's index, starting
   * at -1.
   */
  private int displayOptionPane(String[] message, String buttons[])
  {
    int option = -1;
    playSounds();
    JOptionPane optionPane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE);
    BuiltinDialog.displayOptionDialog(null, optionPane, wizard.getWizardTitle(), buttons);
    option = BuiltinDialog.getSelectedButton(optionPane, buttons);
    return option;
  }

  /**
   * Builds the in-transit text from "zT" (from library), "zV" (to library) and "Zd" (date); a
   * missing or zero library, or a missing date, shows "UNKNOWN".
   */
  private String constructInTransit(ExchangeItemStatus itemStatus)
  {
    String itemState = "$(19096)";

    SimpleData sd = itemStatus.getSimpleData("zT");
    int itemLibrary = sd != null ? sd.getInteger() : 0;
    // getLocationName reads the locations cache, so it must have been loaded earlier; an unknown
    // key gives an empty name.
    String fromLocation = itemLibrary > 0 ? getLocationName(itemLibrary) : "UNKNOWN";

    sd = itemStatus.getSimpleData("zV");
    itemLibrary = sd != null ? sd.getInteger() : 0;
    String toLocation = itemLibrary > 0 ? getLocationName(itemLibrary) : "UNKNOWN";

    sd = itemStatus.getSimpleData("Zd");
    String transitDate = sd != null ? sd.getData() : "UNKNOWN";

    return itemState + " $<in_transit_to_cs> " + toLocation + " $<from> " + fromLocation + ".\n$<P279_cs:1> " + transitDate;

  } // constructInTransit

  /**
   * Marks the status as not exchangeable so performExchange will not commit it, and drops any
   * pending item through skipExchange.
   */
  private void cancelExchange(ExchangeItemStatus item, boolean forceBackBarcode)
  {
    screen.clearDestination(forceBackBarcode);
    item.setCanExchange(false);
    skipExchange();

  }

  private void cancelExchange(ExchangeItemStatus item)
  {
    cancelExchange(item, true);
  }

  /**
   * Forgets the pending item and its title so the next performExchangeItemB has nothing to commit.
   */
  public void skipExchange()
  {
    previousItemId = null;
    currTitle = "";
    isComplete = Boolean.valueOf(false).booleanValue();

  }

  /**
   * Sends two backend commands inside a pushed stack so "NQ", "BC" and "NB" do not leak into the
   * screen's data: "ds" loads the item, then "ES" sends it with the wait flag.
   */
  private void sendGoingTogether(String barcode, boolean waitForSetIfSplit)
  {
    pushStack();

    setSimpleData("NQ", barcode);
    setSimpleData("BC", "N");
    sendCommand("ds");

    setSimpleData("NB", waitForSetIfSplit ? "Y" : "N");
    // "NQ" is removed before "ES", so that command relies on what "ds" loaded, not on the barcode
    // field.
    deleteSimpleData("NQ");
    sendCommand("ES");

    popStack();

  }

  /**
   * Commits previousItemId to the given library; with no pending item or no library it does
   * nothing. It leaves previousItemId set for performExchange to clear.
   */
  private void performExchangeItemB(ExchangeLibraryHeading location)
  {
    HashMap ret_notes = new HashMap();
    try
    {
      if (previousItemId != null && previousItemId.length() > 0 && location != null) // We
                                                                                     // want
                                                                                     // to
                                                                                     // rotate
                                                                                     // the
                                                                                     // previous
                                                                                     // item
      {
        int ret = ExchangeEngine.exchangeItem(new ItemIdentifier(previousItemId, ""), location, isComplete, ret_notes);
        String status;

        // Return 1 and 2 map to fixed status codes; any other value uses the note the backend
        // stored under this barcode, or an empty text.
        if (ret == 1)
        {
          status = "$(17511)";
        }
        else if (ret == 2)
        {
          status = "$(19431)";
        }
        else
        {
          if (ret_notes.containsKey(previousItemId))
          {
            status = (String) ret_notes.get(previousItemId);
          }
          else
          {
            status = "";
          }
        }

        ExchangeItemStatus.Notification note = new ExchangeItemStatus.Notification(previousItemId, currTitle, status, String.valueOf(location.getKey()));

        notificationModel.add(note);
        // Records the library for the next progress refresh and flags that a commit happened.
        libraries_to_update.add(location);
        itemExchanged = true;

        // The set is marked as seen only once an item of it has been committed.
        if (setName.length() > 0)
        {
          setsSeen.add(setName);
        }
        // Reset so the completed-set flag and title apply to this one commit only.
        isComplete = false;
        currTitle = "";
      }
    }
    catch (HatWrapperException ex)
    {
      displayErrorMessage(ex.getMessage());
    }
  }

  /**
   * Loads the item with two display requests, shows it on the screen and, when hold trapping is
   * on, asks the user about holds; it returns false on any exception or a refused hold.
   */
  private boolean updateItemInformation(String itemId)
  {
    boolean canExchange = true;
    currTitle = "";
    // Get the item information
    Display2Item callDisplay = new Display2Item(new ItemIdentifier(itemId, ""));
    callDisplay.setUseEffectiveValues(true);
    callDisplay.setDisplayBooking(false);
    callDisplay.setDisplayComment(false);
    callDisplay.setDisplaySerialControls(false);

    Display1Item itemDisplay = new Display1Item();
    itemDisplay.setDisplayOptions(getDisplayItemOptions());
    itemDisplay.setItemIdentifier(new ItemIdentifier(itemId, ""));

    DataSpace all_item_information = null;

    try
    {
      all_item_information = callDisplay.sendAndReceive();
      // The title comes from the second request's "IB"; the first request's data is then moved
      // into the same space so the screen gets both.
      exchangeData = itemDisplay.sendAndReceive();
      SimpleData item_title = exchangeData.finddata("IB");
      if (item_title != null)
      {
        currTitle = item_title.getData();
      }
      exchangeData.moveDataFrom(all_item_information);
      screen.updateItemInformation(exchangeData, itemId);

      // Only items with a hold count "IE" above zero open the hold dialog, which leaves its choice
      // in "w0".
      if (Clib.strEqual(getProperty("PROP_CE_TRAP_HOLDS"), "Y"))
      {
        // do this if the PROP_CE_TRAP_HOLDS is set
        SimpleData item_hold_count = exchangeData.finddata("IE");
        if (item_hold_count != null)
        {
          if (item_hold_count.getInteger() > 0)
          {
            setSimpleData("NQ", itemId);
            CEItemStatus hold_status_screen = new CEItemStatus();
            startChildDialog(hold_status_screen, false);
            String hold_status = getSimpleData("w0");
            // An empty or missing "w0" keeps canExchange true; "Y" allows, "A" and "T" refuse with
            // a notification, anything else refuses quietly.
            if (hold_status != null && hold_status.length() > 0)
            {
              switch (hold_status.charAt(0))
              {
                case 'Y':
                {
                  canExchange = true;
                  break;
                }
                case 'A':
                {
                  canExchange = false;
                  notificationModel.add(new ExchangeItemStatus.Notification(itemId, currTitle, "$(9267)", ""));
                  break;
                }
                case 'T':
                {
                  canExchange = false;
                  notificationModel.add(new ExchangeItemStatus.Notification(itemId, currTitle, "$(1071)", ""));
                  break;
                }
                default:
                {
                  canExchange = false; // for now cancel the exchange
                  break;
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      screen.clearItemInformation();
      canExchange = false;
    }
    return canExchange;
  }

  /**
   * Clears the cache so getActiveLocations asks the backend again; the model must already exist.
   */
  private void refreshPriorityList()
  {
    activeLocations = null;
    activeLocationsModel.update(getActiveLocations());
    activeLocationsModel.fireTableDataChanged();
  }

  /**
   * Only reloads a model that has already been built; it does not fetch new figures.
   */
  private void updateExchangeStateModel()
  {
    if (exchangeStateModel != null)
    {
      exchangeStateModel.reload();
    }
  }

  /**
   * Skipped until the incomplete-sets folder has built its model; errors are shown and the old
   * rows stay.
   */
  private void updateIncompleteSetsModel()
  {
    try
    {
      if (incompleteSetsModel != null)
      {
        incompleteSetsModel.update(ExchangeEngine.getIncompleteSets());
        incompleteSetsModel.fireTableDataChanged();
      }
    }
    catch (HatWrapperException ex)
    {
      displayErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }
  }

  /**
   * Linear search of the cached libraries by key; the cache must be loaded first, and a key not
   * found returns "".
   */
  public String getLocationName(int number)
  {
    String ret = "";
    int count = locations.length;
    for (int i = 0; i < count; ++i)
    {
      if (locations[i].getKey() == number)
      {
        ret = locations[i].getName();
        break;
      }
    }
    return ret;
  }

  /**
   * Looks up a category code in the policy list and returns its value, or "" when the code is not
   * found or the lookup fails.
   */
  public String getCategoryName(String number)
  {
    String ret = "";
    Policies policies = com.velsanix.hatwrapper.HatWrapper.getPolicies(stack);
    try
    {
      ICodeValuePair pair = policies.getCollectionCategoryList(true).find(number);
      if (pair != null)
      {
        ret = pair.getValue();
      }
    }
    catch (HatWrapperException ex)
    {
      displayErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }

    return ret;
  }

  /**
   * Same lookup as getCategoryName but against the material type list.
   */
  public String getTypeName(String number)
  {
    String ret = "";
    Policies policies = com.velsanix.hatwrapper.HatWrapper.getPolicies(stack);
    try
    {
      ICodeValuePair pair = policies.getCollectionMaterialTypeList(true).find(number);
      if (pair != null)
      {
        ret = pair.getValue();
      }
    }
    catch (HatWrapperException ex)
    {
      displayErrorMessage(ex.getMessage());
      ex.printStackTrace();
    }

    return ret;
  }

  public DisplayItemOptions getDisplayItemOptions()
  {
    return displayOptions;
  }

  //
  // Inner Class: ItemErrorScreen
  //
  /**
   * 
   * Screen listing the items that failed the box exchange.
   * 
   */
  public static class ItemErrorScreen extends BasicScreen
  {

    /**
     * @param s
     *          The StackSpace passed in from parent.
     */
    public ItemErrorScreen(StackSpace s)
    {
      // Uses the parent's stack so the table below reads the "LB" rows left by the box exchange.
      stack = s;
    }

    /**
     * Draws screen.
     */
    protected void drawScreen()
    {
      LabelFieldUnit heading = createLabelField(Translation.translate("$(19429)"));
      setAnchorLabelField(heading, LEFT);
      addLabelField(heading);
      newline();

      // Each row shows the failed item id ("NQ") and its backend message ("MA").
      TableUnit errorTbl = createTable("LB", 25);
      addColumnTable(errorTbl, "NQ", "$<itemID_cs>", 0, false);
      addColumnTable(errorTbl, "MA", "$<Message>", 0, false);
      setExpandableTable(errorTbl);
      addTable(errorTbl);
    }
  }

}
