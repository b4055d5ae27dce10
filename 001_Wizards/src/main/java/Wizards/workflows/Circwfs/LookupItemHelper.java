/*
 * Runs one wizard state in which the user searches for an item, picks it in the result tree, and
 * continues, cancels or, in one calling mode, marks copies as retained for booking. startState
 * snapshots five item data codes, builds and configures the lookup panel once, and shows it in the
 * container. Listeners on the viewer, the wizard buttons and the result panel keep selectedItemIds
 * and the enabled buttons in step with the user's choice. onContinue copies search and selection
 * values into the data space, sets "wh" to "Y" or "N", and closes; cancel or failure writes back
 * the snapshot first. The inner tree and core panel classes supply the item tree behaviour, and
 * booking mode swaps in a tree that tracks marked copies and their booking profiles.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayUserScreen;

import Wizards.shared.BibliographicDescriptionHelper;
import Wizards.shared.ItemInformationPrintTemplate;
import Wizards.workflows.Catwfs.BasicLookupPanel;
import Wizards.workflows.Catwfs.LookupProperties;

import com.velsanix.components.lookup.BookingInfoViewPanel;
import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.CatalogingTreePanel;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.LookupResultPanel;
import com.velsanix.components.lookup.TitleVolumeCopiesViewer;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.item.DisplayItemOptions;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.browse.CallNumberBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.CatalogBrowseResultSet;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.lookup.ItemSearchResult;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.DefaultProperties;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.screen.VelsanixDialog;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.MenuAction;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class LookupItemHelper extends StateObject {

  /**
   * Action ids for the wizard buttons. The button listener parses the action command back into an
   * int and switches on these ids, so the ids given to addButton must match the switch cases.
   */
  private static final int NEXT_STEP_ACTION_CONTINUE = 1;
  private static final int NEXT_STEP_ACTION_RETAIN_FOR_BOOKING = 2;
  private static final int NEXT_STEP_ACTION_RELEASE_FROM_BOOKING = 3;

  /**
   * Calling mode, -1 unless a constructor or setCalledFrom sets it. It picks the continue label,
   * whether the booking buttons and booking core panel are built, and which branch the selection
   * listeners take. The listeners read it live, but the core panel choice is fixed when the panel
   * is first created.
   */
  private int calledFrom = -1;

  /**
   * Built on the first startState only and reused on every later start, so properties read during
   * creation are read once.
   */
  private BasicLookupPanel m_basicLookupPanel = null;
  /**
   * Snapshot of the NQ, IQ, IS, IB and IA data codes taken at start. It is written back on cancel
   * and whenever onContinue cannot proceed.
   */
  private DataList itemCodesToRestore;
  /**
   * Identifiers from the last selection change; null or empty means nothing is chosen. In booking
   * mode it holds the copies retained for booking rather than the tree selection. onContinue uses
   * only the first element.
   */
  private List selectedItemIds = null;
  private static final String LOOKUP_ITEM_HELPER = "LookupItemHelper";
  /**
   * Read by CircVolumeCopiesCorePanel to allow choosing a call number node that has no items,
   * except when calledFrom is 23.
   */
  private boolean allowCallNumberSelection;

  /**
   * Defaults to calledFrom -1, which gets the generic OK label and no booking buttons.
   */
  public LookupItemHelper() {
    this(-1);
  }

  public LookupItemHelper(int calledFromValue) {
    this(calledFromValue, false);
  }

  public LookupItemHelper(int calledFromValue, boolean allowCallNumberSelection) {
    super();
    calledFrom = calledFromValue;
    this.allowCallNumberSelection = allowCallNumberSelection;
  }

  /**
   * Changes the mode seen by the listeners and by onContinue. An already created panel keeps its
   * buttons and core panel.
   */
  public void setCalledFrom(int calledFromValue) {
    calledFrom = calledFromValue;
  }

  protected void startState() {
    // Runs before any lookup, so a cancel restores the values present on entry. It runs on every
    // start, replacing the previous snapshot.
    saveDatacodes();

    setScreenTitle("$<item_lookup:u>");
    addFolder(1, "12345678901234567890");
    addFolder(2, "12345678901234567890");
    addFolder(4, "12345678901234567890");
    addFolder(8, "12345678901234567890");
    drawScreen(new DisplayUserScreen(), false);

    // create if necessary
    if (m_basicLookupPanel == null) {
      m_basicLookupPanel = createLookupPanel();
      configureLookupPanelFromProperties();
    }

    activate(m_basicLookupPanel);
  }

  private BasicLookupPanel createLookupPanel() {

    // get the library search scope property
    String librSearch = getProperty("PROP_SR_ITEM_LOOKUP_LIBRSEARCH_D");
    // A missing property falls back to LIBR_ONLY (and the scope below to ALL). The final copies
    // exist because the anonymous subclass captures them.
    if (librSearch == null)
      librSearch = "LIBR_ONLY";
    final String librSearch1 = librSearch;

    String librScope = getProperty("PROP_SR_ITEM_LOOKUP_LIBRSCOPE_NS");
    if (librScope == null)
      librScope = "ALL";
    final String librScope1 = librScope;

    // calledFrom 48 gets the booking core panel with its marking tree; every other mode gets the
    // circulation core panel.
    BasicLookupPanel pnlBasicLookupPanel = new BasicLookupPanel(LOOKUP_ITEM_HELPER, RecordType.BIBLIOGRAPHIC,
        133, "", 3,
        (calledFrom == 48 ? new BookingVolumeCopiesCorePanel() : new CircVolumeCopiesCorePanel())) {
      protected LookupResultPanel createLookupResultsPanel() {
        LookupResultPanel result = super.createLookupResultsPanel();
        if (result instanceof ItemLookupResultPanel) {
          ((ItemLookupResultPanel) result).setLibrDefaultValues(librSearch1, librScope1);
        }
        return result;
      }

      // Continue is always the first button and cancel the last. The two booking buttons are added
      // only when calledFrom is 48, and their label for continue comes from getContinueButton.
      protected void configureWizardButtons(ButtonsPanel buttonsPanel) {
        buttonsPanel.addButton(NEXT_STEP_ACTION_CONTINUE, getContinueButton(), "", "", false);
        if (calledFrom == 48) {
          buttonsPanel.addButton(NEXT_STEP_ACTION_RETAIN_FOR_BOOKING, "$<retain_for_booking>", "", "", false);
          buttonsPanel.addButton(NEXT_STEP_ACTION_RELEASE_FROM_BOOKING, "$<release_from_booking>", "", "", false);
        }
        buttonsPanel.addButton(10009, "$<nsbutton_cancel:u>", "", "", true);
      }

      // Printing is offered only when the current record set holds at least one record; a null
      // record set counts as empty.
      public void enableButtons() {
        super.enableButtons();
        if(this != null) {
          IRecordSet recordSet = getRecordSet();
          boolean aResults = false;
          if (recordSet != null) 
            aResults = recordSet.getCount() > 0;
          enablePrintMenu(aResults);
          enablePrintToolbarButton(aResults);
        }
      }
    };

    // The result panel and viewer are fetched after initialize(). The casts assume an
    // ItemLookupResultPanel and a DisplayItemTabPanel.
    if (pnlBasicLookupPanel != null) {
      pnlBasicLookupPanel.initialize();
      ItemLookupResultPanel itemLookupResultPanel = (ItemLookupResultPanel)pnlBasicLookupPanel.getLookupResultPanel();
      if (itemLookupResultPanel != null) {
        itemLookupResultPanel.showViewer(true);
        final DisplayItemTabPanel viewer = (DisplayItemTabPanel)itemLookupResultPanel.getRecordViewer();
        // attach a listener to the viewer, so that continue button is not 
        // enabled when multiple items are selected and the helper is not used for booking
        viewer.addItemSelectionListener(new ActionListener() {
          public void actionPerformed(ActionEvent actionEvent) {
            // Outside booking mode, continue is enabled for exactly one selected item. For
            // example, 0 items disables it, 1 enables it and 2 disables it again.
            if (calledFrom != 48) {
              selectedItemIds = viewer.getVolumeCopiesPanel().getSelectedItems();
              if (selectedItemIds != null && !selectedItemIds.isEmpty()) {
                if (selectedItemIds.size() > 1) {
                  m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, false);
                } else {
                  m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, true);
                }
              } else {
                m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, false);
              }
            } else {
              // In booking mode any selection change enables both booking buttons. Continue then
              // depends only on the retained copies: there must be at least one, and they must not
              // span different booking profiles.
              m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_RETAIN_FOR_BOOKING, true);
              m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_RELEASE_FROM_BOOKING, true);
              selectedItemIds = ((BookingVolumeCopiesCorePanel)viewer.getVolumeCopiesPanel()).getRetainedForBooking();
              if (selectedItemIds != null && !selectedItemIds.isEmpty() &&
                  !((BookingVolumeCopiesCorePanel)viewer.getVolumeCopiesPanel()).multipleItemTypesRetained()) {
                m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, true);
              } else {
                m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, false);
              }
            }
          }
        });
        pnlBasicLookupPanel.addWizardButtonsActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent event) {
            // The command string is the numeric id given to addButton, so a non-numeric command
            // would throw NumberFormatException here.
            int action = Integer.parseInt(event.getActionCommand());
            switch (action) {
              case NEXT_STEP_ACTION_CONTINUE:
                onContinue();
                break;
              // Retain and release share this branch. After a retain, retain is disabled and
              // release enabled, and the reverse after a release. The retained set is then reread
              // to decide on continue.
              case NEXT_STEP_ACTION_RETAIN_FOR_BOOKING:
              case NEXT_STEP_ACTION_RELEASE_FROM_BOOKING:
                DisplayItemTabPanel viewer = (DisplayItemTabPanel) 
                  (m_basicLookupPanel.getLookupResultPanel()).getRecordViewer();
                boolean doRetainForBooking = (action == NEXT_STEP_ACTION_RETAIN_FOR_BOOKING);
                if (doRetainForBooking)
                  ((BookingVolumeCopiesCorePanel)viewer.getVolumeCopiesPanel()).retainForBooking();
                else
                  ((BookingVolumeCopiesCorePanel)viewer.getVolumeCopiesPanel()).releaseFromBooking();
                m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_RETAIN_FOR_BOOKING, !doRetainForBooking);
                m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_RELEASE_FROM_BOOKING, doRetainForBooking);
                selectedItemIds = ((BookingVolumeCopiesCorePanel)viewer.getVolumeCopiesPanel()).getRetainedForBooking();
                if (selectedItemIds != null && !selectedItemIds.isEmpty()) {
                  // The mixed-profile warning is raised only on a retain. For example, retaining
                  // copies of two item types that map to different profiles disables continue and
                  // shows the warning. After a release, any non-empty retained set enables
                  // continue.
                  if (doRetainForBooking && selectedItemIds.size() > 1 &&
                      ((BookingVolumeCopiesCorePanel)viewer.getVolumeCopiesPanel()).multipleItemTypesRetained()) {
                    m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, false);
                    displayWarningMessage("Booking of multiple copies with different booking profiles is not allowed");
                  } else {
                    m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, true);
                  }
                } else {
                  m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, false);
                }
                break;
              // Cancel restores the start snapshot, marks the result "N" and closes, the same as
              // the failure path of onContinue.
              case 10009:
                restoreDatacodes();
                setSimpleData("wh", "N");
                close();
                break;
            }
          }
        });

        pnlBasicLookupPanel.getLookupResultPanel().addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent actionEvent) {
            // Read before the switch, so events 1 and 3 use the selection as it stood when the
            // event fired.
            IRecordSetElement selectedRecSetElem = m_basicLookupPanel.getSelectedElement();
            switch (actionEvent.getID()) {
              case 1:
              case 3:
                // Continue becomes possible here only when the tree view is shown, the mode is not
                // booking, at least one item is selected and a record element is selected. Unlike
                // the item selection listener, any count above zero qualifies.
                boolean isContinuable = false;
                if (itemLookupResultPanel != null) {
                  DisplayItemTabPanel dispItemTabPanel = (DisplayItemTabPanel)itemLookupResultPanel.getRecordViewer();
                  // if the hitlist is empty, then the tree is being displayed, so make sure
                  // an item or call number is selected
                  if (dispItemTabPanel.getHitlistPanel().getRecordSet() == null) {
                    dispItemTabPanel.setSelectedTab(7);
                    if (calledFrom != 48) {
                      selectedItemIds = dispItemTabPanel.getVolumeCopiesPanel().getSelectedItems();
                      if (selectedItemIds != null && selectedItemIds.size() > 0)
                        isContinuable = true;
                    }
                  } else {
                    // When a hit list is present, the hit list tab is shown and continue stays
                    // disabled.
                    dispItemTabPanel.setHitlistTab();
                  }
                }
                m_basicLookupPanel.enableWizardButton(NEXT_STEP_ACTION_CONTINUE, (selectedRecSetElem != null && isContinuable));
                break;
              // Event 4 continues directly, skipping the enablement check above.
              case 4:
                onContinue();
                break;
            }
          }
        });
      }
    }
    return pnlBasicLookupPanel;
  }

  private void configureLookupPanelFromProperties() {

    if (m_basicLookupPanel != null) {

      // use the property data for search type
      String procIndex = getProperty("PROP_SR_ITEM_LOOKUP_SEARCH_BY_D");
      // The cast assumes an ItemLookupPanel. Unlike the library scope values, no default is
      // substituted here, so a missing property is passed on as returned.
      ItemLookupPanel pnlLookup = (ItemLookupPanel) m_basicLookupPanel.getLookupPanel();
      pnlLookup.setLookupType(getProperty("PROP_SR_ITEM_LOOKUP_SEARCH_MODIFIER_D"));
      pnlLookup.setLookupIndex(procIndex);
      pnlLookup.setLibrary(getProperty("PROP_SR_ITEM_LOOKUP_LIBR_D"));

      // The option defaults come from a fresh LookupProperties, not from this state's getProperty
      // calls.
      LookupProperties props = new LookupProperties();
      props.initializeProperty();
      DefaultProperties propset = props.getDefaults();

      pnlLookup.getSearchItemOptions().initialize(propset);
      pnlLookup.getDisplayItemOptions().initialize(propset);
      pnlLookup.getBrowseCallNumberOptions().initialize(propset);

      // do not display orders tab for all items tree.
      JPanel recordViewer = m_basicLookupPanel.getLookupResultPanel().getRecordViewer();
      if (recordViewer instanceof DisplayItemTabPanel) {
        ((DisplayItemTabPanel)recordViewer).setDisplayItemOptions(pnlLookup.getDisplayItemOptions(), false);
      }
    }
  }

  // Show the panel in the contentPane
  private void activate(BasicWizardPanel startPanel) {

    // Only JInternalFrame and VelsanixDialog containers receive the panel; any other container
    // keeps its content pane.
    if (container instanceof JInternalFrame) {
      ((JInternalFrame) container).setContentPane(startPanel);
    } else if (container instanceof VelsanixDialog) {
      ((VelsanixDialog)container).setContentPane(startPanel);
    }
    // Showing, selecting, reset and focus share one try block. Any exception, such as a vetoed
    // JInternalFrame.setSelected, is logged and swallowed, and the steps after it are skipped.
    try {
      if (container instanceof JInternalFrame) {
        ((JInternalFrame) container).show();
        ((JInternalFrame) container).setVisible(true);
        ((JInternalFrame) container).setSelected(true);
      }
      // Runs after the content pane is set, so reset sees the wizard panel and re-enables its
      // buttons.
      reset();
      BasicScreen.requestFocus(startPanel);
    } catch (Exception except) {
      Subroutine.printDebug("exception");
      Subroutine.printException(except);
    }
  }

  public void reset() {

    // When an internal frame holds a BasicWizardPanel, its helpers menu list drives the reset and
    // its buttons are re-enabled. Dialog containers and other content panes take the base reset.
    if (container instanceof JInternalFrame) {
      Container cntPane = ((JInternalFrame) container).getContentPane();
      if (cntPane instanceof BasicWizardPanel) {
        resetFromList((((BasicWizardPanel) cntPane).getHelpersMenuList()));
        ((BasicWizardPanel)cntPane).enableButtons();
      } else
        super.reset();
    } else
      super.reset();
  }

  /**
   * The state closes on every path. Success requires a selected element and one of four record set
   * types. The data written depends on whether the item ids come from the tree selection or from
   * the hit list element.
   */
  private void onContinue() {

    boolean doContinue = true;
    IRecordSetElement selectedRecSetElem = m_basicLookupPanel.getSelectedElement();

    if (selectedRecSetElem == null) {
      doContinue = false;
    } else {
      IRecordSet recSet = m_basicLookupPanel.getRecordSet();

      // A record set of any other type, or a null one, fails every instanceof test. Continue is
      // then abandoned and the snapshot is restored.
      if (!(recSet instanceof ItemSearchResult)
          && !(recSet instanceof HeadingBrowseResultSet)
          && !(recSet instanceof CallNumberBrowseResultSet)
          && !(recSet instanceof CatalogBrowseResultSet)) {
        doContinue = false;
      }
      // Fill in the data
      else {

        // If the search wasn't a browse, then get the results and set the data
        // as if it was
        if (recSet instanceof ItemSearchResult) {
          // Only a search result supplies query number, block size, library and index. The three
          // browse types set just the count in DO.
          ItemSearchResult searchResult = (ItemSearchResult) recSet;
          setSimpleData("DO", Ulib.itoa(searchResult.getCount()));
          setSimpleData("DQ", Long.toString(searchResult.getQueryNumber()));
          setSimpleData("DC", Ulib.itoa(searchResult.getBlockSize()));
          setSimpleData("DJ", searchResult.getLibrary());
          setSimpleData("DX", searchResult.getLibrary());
          setSimpleData("fG", searchResult.getProcIndex());
        } else if (recSet instanceof HeadingBrowseResultSet) {
          HeadingBrowseResultSet browseResult = (HeadingBrowseResultSet) recSet;
          setSimpleData("DO", Ulib.itoa(browseResult.getCount()));
        } else if (recSet instanceof CallNumberBrowseResultSet) {
          CallNumberBrowseResultSet callNumberResult = (CallNumberBrowseResultSet) recSet;
          setSimpleData("DO", Ulib.itoa(callNumberResult.getCount()));
        } else if (recSet instanceof CatalogBrowseResultSet) {
          CatalogBrowseResultSet externalBrowseResultSet = (CatalogBrowseResultSet) recSet;
          setSimpleData("DO", Ulib.itoa(externalBrowseResultSet.getCount()));
        }
        // These values are written for every accepted record set, regardless of whether a tree
        // selection exists.
        setSimpleData("Dc", selectedRecSetElem.getField("WD")); // position
        setSimpleData("NN", "Y");
        setSimpleData("JO", "N");
        setSimpleData("JK", "N");
        setSimpleData("JL", "N");
        setSimpleData("dk", "N");
        setSimpleData("JD", (getProperty("PROP_SR_BIBDISP_FIXED_D")));
        setSimpleData("Nd", getProperty("PROP_SR_BIBDISP_SHADOW_D"));

        LookupResultPanel lookupResultPanel = m_basicLookupPanel.getLookupResultPanel();
        // The display options are copied only when the result panel is an ItemLookupResultPanel
        // with non-null options. Booleans are written through Ulib.btoa.
        if (lookupResultPanel instanceof ItemLookupResultPanel) {
          DisplayItemOptions displayItemOptions = ((ItemLookupResultPanel)lookupResultPanel).getDisplayItemOptions();
          if (displayItemOptions != null) {
            setSimpleData("NF", displayItemOptions.getViewOfRecords());
            setSimpleData("NC", Ulib.btoa(displayItemOptions.isDisplayHoldings()));
            setSimpleData("Nl", displayItemOptions.getCallNumberOrder());
            setSimpleData("DP", Ulib.btoa(displayItemOptions.isDisplayOrders()));
          }
        }

        if (selectedItemIds != null && !selectedItemIds.isEmpty()) {
          // NQ specifies the call number id to display only the specified call
          // number node in the tree. If barcode also specified then position the
          // cursor on this item node.
          // check if the selected item has call number id or not. In some
          // categories of search (e.g. by alt call number, keyword), we do not get
          // call number id.
          String selectedCallNumId = ((ItemIdentifier) selectedItemIds.get(0)).getItemID();
          if (selectedCallNumId != null && selectedCallNumId.length() > 0) {
            setSimpleData("NQ", selectedCallNumId);
            setSimpleData("IQ", ((ItemIdentifier) selectedItemIds.get(0)).getCallNumber());
          } else {
            setSimpleData("IQ", ((ItemIdentifier) selectedItemIds.get(0)).getCallNumber());
          }

          // Errors from the command are only displayed. doContinue is not changed, so the state
          // still closes with wh set to "Y". A zero status shows MN only when it equals "434"; a
          // non-zero status shows MA if present, else the message for the code.
          int iErrorCode = sendCommand("zl");
          if (iErrorCode == 0) {
            if (Clib.strEqual(getSimpleData("MN"), "434"))
              displayErrorMessage(getSimpleData("MN"));
          } else {
            if (isSimpleDataPresent("MA")) {
              displayErrorMessage(getSimpleData("MA"));
            } else {
              displayExceptionMessage(iErrorCode);
            }
          }
        } else {
          // Item only stuff, but send blanks
          setSimpleData("IS", selectedRecSetElem.getField("IS")); // status
          setSimpleData("IQ", selectedRecSetElem.getField("IQ")); // call_number
          setSimpleData("NQ", selectedRecSetElem.getField("NQ"));
          setSimpleData("IB", selectedRecSetElem.getField("IB")); // barcode
          setSimpleData("IA", selectedRecSetElem.getField("IA")); // item_type
        }
      }
    }

    if (doContinue) {
      setSimpleData("wh", "Y");
      // setCurrentAPIItem runs only when exactly one identifier is held, which can only happen
      // after the tree path above.
      if (selectedItemIds != null && selectedItemIds.size() == 1) {
        setCurrentAPIItem();
      }
    } else {
      restoreDatacodes();
      setSimpleData("wh", "N");
    }
    close();
  }

  /**
   * Maps the calling mode to a label key. Several modes share one label, for example 4 and 12, and
   * any unlisted mode, including the default -1, gets the OK label.
   */
  private String getContinueButton() {
    String buttonLabel = "";
    switch (calledFrom) {
      case 4:
      case 12:
      buttonLabel = ("$<checkout_item>");
      break;

      case 1:
      buttonLabel = ("$<use_this_item_in_bill>");
      break;

      case 3:
      buttonLabel = ("$<change_item_barcode>");
      break;

      case 13:
      buttonLabel = "$<inventory_item>";
      break;

      case 8:
      case 45:
      case 50:
      buttonLabel = "$<discharge_item_balloon_help>";
      break;

      case 17:
      buttonLabel = "$<nsbutton_modify:u>";
      break;

      case 28:
      buttonLabel = "$<renew_this_item>";
      break;

      case 24:
      buttonLabel = "$<place_hold:u>";
      break;

      case 23:
      buttonLabel = "$<place_hold_on_selected_item:u>";
      break;

      case 25:
      case 27:
      buttonLabel = "$<remove_holds>";
      break;

      case 33:
      buttonLabel = "$<trap_holds>";
      break;

      case 11:
      buttonLabel = "$<display_this_users_holds>";
      break;

      case 10:
      buttonLabel = "$<display_this_item_holds>";
      break;

      case 15:
      buttonLabel = "$<mark_item_missing>";
      break;

      case 14:
      buttonLabel = "$<mark_item_lost>";
      break;

      case 16:
      buttonLabel = "$<mark_item_used>";
      break;

      case 34:
      buttonLabel = "$<receive>";
      break;

      case 41:
      buttonLabel = "$<add_items_to_item_list:u>";
      break;

      case 48:
      buttonLabel = "$<bkng_crea_wfsf_balloon>";
      break;

      default:
      buttonLabel = "$<nsbutton_ok>";
      break;
    }
    return buttonLabel;
  }

  private void saveDatacodes() {
    // Each call builds a new list, so only the most recent start's values can be restored.
    itemCodesToRestore = new DataList(null);
    itemCodesToRestore.add(new SimpleData("NQ", getSimpleData("NQ")));
    itemCodesToRestore.add(new SimpleData("IQ", getSimpleData("IQ")));

    itemCodesToRestore.add(new SimpleData("IS", getSimpleData("IS")));
    itemCodesToRestore.add(new SimpleData("IB", getSimpleData("IB")));
    itemCodesToRestore.add(new SimpleData("IA", getSimpleData("IA")));
  }

  /**
   * Requires saveDatacodes to have run, since the list is created only there. The codes are
   * written back in the order they were saved.
   */
  private void restoreDatacodes() {

    /**
     * loads all the previous data codes into the dataspace.
     */
    Enumeration enumCodes = itemCodesToRestore.elements();
    while (enumCodes.hasMoreElements()) {
      SimpleData simpleData = ((SimpleData) enumCodes.nextElement());
      setSimpleData(simpleData.getCode(), simpleData.getData());
    }
  }

  private void setCurrentAPIItem() {

    // Collect the current item data codes, blank where not present.
    boolean currentItemSet = false;

    Hashtable<String, String> currentItemInfo = new Hashtable<String, String>();
    // currentItemSet becomes true only when NQ is present. Absent IB and I4 are entered as empty
    // strings, the same as an absent NQ.
    if (isSimpleDataPresent("NQ")) {
      currentItemInfo.put("NQ", getSimpleData("NQ"));
      currentItemSet = true;
    } else
      currentItemInfo.put("NQ", "");

    if (isSimpleDataPresent("IB"))
      currentItemInfo.put("IB", getSimpleData("IB"));
    else
      currentItemInfo.put("IB", "");

    if (isSimpleDataPresent("I4"))
      currentItemInfo.put("I4", getSimpleData("I4"));
    else
      currentItemInfo.put("I4", "");
  }


  /**
   * Handle actions triggered by tool bar buttons.
   */
  public void handleUserAction(ActionObject action) {
    // Menu item actions are toolbar buttons. Clicking the matching component runs the same listeners
    // as a mouse click. The cast requires the container to be a JInternalFrame.
    if (getActionType(action) == ActionObject.ACTION_MENU_ITEM) {
      Container cntPane = ((JInternalFrame) container).getContentPane();
      if (cntPane instanceof BasicWizardPanel) {
        // The MenuAction id selects the toolbar component. Components other than JButton and
        // JToggleButton, or no component, leave the action unhandled.
        JComponent comp = ((BasicWizardPanel) cntPane).getToolBarComponent(((MenuAction) action).getActionId());
        if (comp instanceof JButton) {
          ((JButton) comp).doClick();
        } else if (comp instanceof JToggleButton) {
          ((JToggleButton) comp).doClick();
        }
      }
    }
  }

  /**
   * Always reports support, whatever the mode or selection.
   */
  public boolean isSupported() {
    return true;
  }

  /**
   * Returns null when no element is selected or when sendDisplay1Item fails. The helper shares
   * this state's wizard and container, but works on its own empty stack.
   */
  public VelsanixScreenPrintTemplate getPrintTemplate() {
    ItemInformationPrintTemplate template = null;

    IRecordSetElement selectedRecSetElem = m_basicLookupPanel.getSelectedElement();

    if (selectedRecSetElem != null) {
      //Retrieve and print the Information for the selected Item
      ItemIdentifier displayTarget =
          new ItemIdentifier(selectedRecSetElem.getField("NQ"), selectedRecSetElem.getField("IQ"));
      BibliographicDescriptionHelper bibDisplayHelper = new BibliographicDescriptionHelper(displayTarget);
      bibDisplayHelper.setStack(new StackSpace(null)); // don't change our stack
      bibDisplayHelper.setWizard(wizard);
      bibDisplayHelper.setContainer(container);
      if (bibDisplayHelper.sendDisplay1Item()) {
        template = new ItemInformationPrintTemplate(bibDisplayHelper);
      }
    }

    return template;
  }

  public void printScreen(BufferedWriter screenWriter) throws Exception {
    // Casts the container to JInternalFrame without the instanceof check used in reset.
    Container cntPane = ((JInternalFrame) container).getContentPane();
    if (cntPane instanceof BasicWizardPanel) {
      ((BasicWizardPanel) cntPane).printScreen(screenWriter);
    }
  }


  /**
   * Returns the field itself, which may be null and changes with later selection events.
   */
  public List getSelectedItemIds() {
    return selectedItemIds;
  }

  /**
   * An inner class, so it reads the outer calledFrom, allowCallNumberSelection and
   * m_basicLookupPanel at call time rather than copying them.
   */
  class CircVolumeCopiesCorePanel extends VolumeCopiesCorePanel {
    public CircVolumeCopiesCorePanel() {
      super(LOOKUP_ITEM_HELPER);
    }

    public CircVolumeCopiesCorePanel(CatalogingTreePanel treePanel, TitleVolumeCopiesViewer infoViewPanel){
      super(LOOKUP_ITEM_HELPER, infoViewPanel, false, 2, treePanel);
    }

    private boolean allowCallNumberSelection() {
      // For example, a helper built with allowCallNumberSelection true still returns false when
      // calledFrom is 23.
      return (allowCallNumberSelection && calledFrom != 23);
    }

    /**
     * Select the item in the item tree.
     * If item identifier is null, do nothing.
     * If item ID is specified, then specified item is looked for.
     * If item ID is null, then call number node is looked for when call number
     * selection is allowed and orders are displayed, otherwise the first item is selected.
     * @param selIdentifier
     */
    public void selectItem(ItemIdentifier selIdentifier) {
      if (selIdentifier == null) {
        return;
      }
      String callNumID = selIdentifier.getItemID();
      CatalogingTreeNode curNode = null;
      if (callNumID != null && callNumID.length() > 0) {
        // if the item ID is available, then use it
        curNode = findItem(selIdentifier);
      } else {
        // otherwise check orders folder and look for call number
        DisplayItemTabPanel dispItemTabPanel = (DisplayItemTabPanel)m_basicLookupPanel.getLookupResultPanel().getRecordViewer();
        if (allowCallNumberSelection() && dispItemTabPanel.hasOrders()) {
          curNode = findCallNumber(selIdentifier.getCallNumber());
        } else {
          // no call number id - select first item available
          curNode = getFirstItemNode();
        }
      }

      // if we found a node, select it
      if (curNode != null) {
        // x is reset to 0 so the scroll brings the node's row into view without shifting the tree
        // sideways to the node's indent.
        JTree itemTree = m_pnlCatalogingTree.getTree();
        TreePath selPath = new TreePath(curNode.getPath());
        itemTree.setSelectionPath(selPath);
        Rectangle itemBounds = itemTree.getPathBounds(selPath);
        itemBounds.x = 0;
        itemTree.scrollRectToVisible(itemBounds);
      }
    }

    /**
     * Get the first available item node (item leaf node).
     */
    protected CatalogingTreeNode getFirstItemNode() {
      // Searches only the first group under the root. It walks that group's call number nodes in
      // order and takes the first child of the first one that has children. For example, call
      // numbers A with no items and B with two items yield B's first item. It returns null when
      // the root or that group has no items.
      CatalogingTreeNode firstItemNode = null;
      TreeModel model = m_pnlCatalogingTree.getTree().getModel();
      Object root = model.getRoot();
      if (model.getChildCount(root) > 0) {
        CatalogingTreeNode group = (CatalogingTreeNode)model.getChild(root, 0);
        for (int i = 0; i < model.getChildCount(group) && firstItemNode == null; i++) {
          CatalogingTreeNode callNumNode = (CatalogingTreeNode)model.getChild(group, i);
          if (model.getChildCount(callNumNode) > 0) {
            firstItemNode = (CatalogingTreeNode)model.getChild(callNumNode, 0);
          }
        }
      }

      return firstItemNode;
    }

    /**
    * Builds a list of <CODE>ItemIdentifier</CODE> objects, or of the tree paths
    * themselves, from the array of tree paths.
    * @param treePaths Array of selected tree paths in the <CODE>JTree</CODE> panel.
    * @param makeSelectedItemIds Whether to build item identifiers instead of tree paths.
    * @return List of <CODE>ItemIdentifier</CODE> objects or tree paths, or null if empty.
    */
    protected List buildListFromTreePaths(TreePath[] treePaths, boolean makeSelectedItemIds) {
      // A null array yields null, and so does a list that ends up empty, so callers never receive
      // an empty list.
      if (treePaths == null)
        return null;

      List selItemIds = new ArrayList();
      for (int i = 0; i < treePaths.length; i++) {
        TreePath treePath = treePaths[i];
        if (makeSelectedItemIds) {
          // An item node's parent is taken to be a call number node. Identifiers that find already
          // matches in the list are skipped, so a path selected twice counts once.
          CatalogingTreeNode node = (CatalogingTreeNode)treePaths[i].getLastPathComponent();
          Object userObj = node.getUserObject();
          if (userObj instanceof CatalogingTreeItemElement) {
            String itemID = ((CatalogingTreeItemElement)userObj).getItemID();
            String callNumber = ((CatalogingTreeCallNumberElement)((CatalogingTreeNode)node.getParent()).getUserObject()).getCallNumber();
            ItemIdentifier selItemId = new ItemIdentifier(itemID, callNumber);
            if (!find(selItemIds, selItemId)) {
              selItemIds.add(selItemId);
            }
          } else if (allowCallNumberSelection() && userObj instanceof CatalogingTreeCallNumberElement) {
            CatalogingTreeNode callNumNode = node;
            // a call number without items can be selected when orders are displayed
            if (callNumNode.getChildCount() == 0) {
              DisplayItemTabPanel dispItemTabPanel = (DisplayItemTabPanel)m_basicLookupPanel.getLookupResultPanel().getRecordViewer();
              if (dispItemTabPanel.hasOrders()) {
                // The item ID is null here, which onContinue and selectItem treat as "no item ID"
                // and handle by call number alone.
                ItemIdentifier selItemId = new ItemIdentifier(null, ((CatalogingTreeCallNumberElement)userObj).getCallNumber());
                selItemIds.add(selItemId);
              }
            }
          }
        } else {
          // When identifiers are not requested, each path is added as is, with no duplicate check.
          selItemIds.add(treePath);
        }
      }

      return (selItemIds.size() != 0 ? selItemIds : null);
    }
  }

  /**
   * Class for booking panel when called from booking_creawfsf_balloon.
   */
  protected class BookingTreePanel extends CatalogingTreePanel {
    /**
     * Cache from item type to booking profile, filled by getBookingProfile and never cleared while
     * the panel lives. A type without a "ui" value maps to "***NONE***", so two such types compare
     * as the same profile.
     */
    private HashMap<String, String> itemTypeToBookingProfileMap;

    public BookingTreePanel() {
      super(0, 4);
      itemTypeToBookingProfileMap = new HashMap<String, String>();
    }

    /**
     * Mark the selected items for booking.
     */
    public void retainForBooking() {
      // Marks the rows currently selected in the JTree. getRetainedForBooking reads these marks,
      // not the JTree selection, so marks persist after the selection moves.
      selectNode(tree.getSelectionRows(), CatalogingTreeNode.NODE_SELECTED);
    }

    /**
     * Unmark the selected items for booking.
     */
    public void releaseFromBooking() {
      selectNode(tree.getSelectionRows(), CatalogingTreeNode.NODE_UNSELECTED);
    }

    /**
     * Starts from the node at row 0 and scans the direct children of each group. A child counts
     * when it is marked NODE_SELECTED and its element type is 2, and its call number is read from
     * its parent's element. The method returns null when nothing is marked or the tree has no
     * rows.
     */
    public List getRetainedForBooking() {
      List selectedItemIds = new ArrayList();
      TreePath treePath = tree.getPathForRow(0);
      CatalogingTreeNode rootNode = (treePath != null ? (CatalogingTreeNode)treePath.getLastPathComponent() : null);
      if (rootNode != null) {
        for (int groupCtr = 0; groupCtr < rootNode.getChildCount(); groupCtr++) {
          CatalogingTreeNode group = (CatalogingTreeNode)rootNode.getChildAt(groupCtr);
          for (int callNumCtr = 0; callNumCtr < group.getChildCount(); callNumCtr++) {
            CatalogingTreeNode callNumNode = (CatalogingTreeNode)group.getChildAt(callNumCtr);
            CatalogingTreeElement element = (CatalogingTreeElement)callNumNode.getUserObject();
            if (callNumNode.getSelected() == CatalogingTreeNode.NODE_SELECTED && element.getType() == 2) {
              String itemID = ((CatalogingTreeItemElement)element).getItemID();
              String callNumber = ((CatalogingTreeCallNumberElement)((CatalogingTreeNode)callNumNode.getParent()).getUserObject()).getCallNumber();
              selectedItemIds.add(new ItemIdentifier(itemID, callNumber));
            }
          }
        }
      }

      return (selectedItemIds.size() != 0 ? selectedItemIds : null);
    }

    /**
     * Look up and cache the booking profile for an item type; returns the command status.
     */
    private int getBookingProfile(String itemType) {
      // A cached type returns 0 without a command. On a non-zero status the error is shown and
      // nothing is cached, so the next call for that type sends the command again.
      int status = 0;
      if (itemTypeToBookingProfileMap.get(itemType) == null) {
        setSimpleData("WQ", "ITYP");
        setSimpleData("WP", itemType);
        setSimpleData("Wz", "BOOKING");
        if ((status = sendCommand("mp")) != 0) {
          displayExceptionMessage(status);
        } else {
          itemTypeToBookingProfileMap.put(itemType,
              (missingRequiredSimpleData("ui") ? "***NONE***" : getSimpleData("ui")));
        }
      }
      return status;
    }

    /**
     * Check whether the retained items have different booking profiles.
     */
    public boolean multipleBookingProfiles() {
      // Keeps the first marked item type from IG and compares later ones to it. On a differing
      // type it looks up both profiles and clears the flag only if both lookups succeed and the
      // profiles match. For example, types A, A, B with A and B both mapping to P give false; if B
      // maps to Q the result is true and both loops stop. A failed lookup also gives true.
      boolean multipleBookingProfiles = false;

      TreePath treePath = tree.getPathForRow(0);
      CatalogingTreeNode rootNode = (treePath != null ? (CatalogingTreeNode)treePath.getLastPathComponent() : null);
      String uniqueItemType = null;

      if (rootNode != null) {
        // the booking profile will be maintained for each item type.
        // store this data in the helper and query it if necessary.
        for (int groupCtr = 0; groupCtr < rootNode.getChildCount() && !multipleBookingProfiles; groupCtr++) {
          CatalogingTreeNode group = (CatalogingTreeNode)rootNode.getChildAt(groupCtr);
          for (int callNumCtr = 0; callNumCtr < group.getChildCount() && !multipleBookingProfiles; callNumCtr++) {
            CatalogingTreeNode callNumNode = (CatalogingTreeNode)group.getChildAt(callNumCtr);
            CatalogingTreeElement element = (CatalogingTreeElement)callNumNode.getUserObject();
            if (callNumNode.getSelected() == CatalogingTreeNode.NODE_SELECTED && element.getType() == 2) {
              String itemType = ((CatalogingTreeItemElement)element).getData("IG");
              if (uniqueItemType == null)
                uniqueItemType = itemType;
              else if (!Clib.strEqual(uniqueItemType, itemType)) {
                multipleBookingProfiles = true;
                // uniqueItemType will be the selected item type
                if(getBookingProfile(uniqueItemType) == 0 && getBookingProfile(itemType) == 0 &&
                    Clib.strEqual(itemTypeToBookingProfileMap.get(uniqueItemType), itemTypeToBookingProfileMap.get(itemType))) {
                  multipleBookingProfiles = false;
                }
              }
            }
          }
        }
      }

      return multipleBookingProfiles;
    }

    /**
     * Update the display (cell renderer) to reflect the new selection type.
     * @param nodeType The new node type.
     */
    public void updateNodeType(int nodeType) {
      // Old listeners are removed before new ones are added, so each rebuild leaves exactly one
      // mouse and one key listener from this panel.
      this.nodeType = nodeType;

      if (currentNodeSelectionListener != null) {
        tree.removeKeyListener(currentNodeSelectionListener);
        tree.removeMouseListener(currentNodeSelectionListener);
      }

      BookingTreeCellRenderer bookingTreeCellRenderer = new BookingTreeCellRenderer();
      tree.setCellRenderer(bookingTreeCellRenderer);

      // add listeners once again
      currentNodeSelectionListener = new NodeSelectionListener(this);
      tree.addMouseListener(currentNodeSelectionListener);
      tree.addKeyListener(currentNodeSelectionListener);
    }

    /**
     * Cell renderer to display tree labels
     */
    protected class BookingTreeCellRenderer extends DefaultTreeCellRenderer {
      public BookingTreeCellRenderer() {
        super();
      }

      /**
       * @see DefaultTreeCellRenderer#getTreeCellRendererComponent
       */
      public Component getTreeCellRendererComponent(JTree tree,
          Object value, boolean selected,
          boolean expanded, boolean leaf,
          int row, boolean hasFocus)
      {
        // The super call sets the label text and colours first; the icon and font set afterwards
        // override its defaults.
        super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
        CatalogingTreeElement element = (CatalogingTreeElement) ((CatalogingTreeNode)value).getUserObject();
        setSelectable(((CatalogingTreeNode)value), element);
        setIcon(element.getIcon());
        // Marked item nodes (type 2) are drawn bold italic, and all other nodes plain.
        if (((CatalogingTreeNode)value).getSelected() == CatalogingTreeNode.NODE_SELECTED && element.getType() == 2) {
          setFont(getFont().deriveFont(Font.ITALIC | Font.BOLD));
        } else {
          setFont(getFont().deriveFont(Font.PLAIN));
        }
        return this;
      }
    }
  }

  /**
   * Class for booking panel when called from booking_creawfsf_balloon.
   */
  class BookingVolumeCopiesCorePanel extends CircVolumeCopiesCorePanel {

    /**
     * Builds the core panel with a BookingTreePanel, which keeps the casts of m_pnlCatalogingTree
     * in this class valid.
     */
    public BookingVolumeCopiesCorePanel() {
      super(new BookingTreePanel(), new BookingInfoViewPanel(0));
    }

    public void retainForBooking() {
      ((BookingTreePanel)m_pnlCatalogingTree).retainForBooking();
    }

    public void releaseFromBooking() {
      if(m_pnlCatalogingTree != null) {
        ((BookingTreePanel)m_pnlCatalogingTree).releaseFromBooking();
      }
    }

    /**
     * Returns null when the tree panel is absent or no copies are marked.
     */
    public List getRetainedForBooking() {
      List selItemIds = null;
      if(m_pnlCatalogingTree != null) {
        selItemIds = ((BookingTreePanel)m_pnlCatalogingTree).getRetainedForBooking();
      }
      return selItemIds;
    }

    /**
     * Delegates to the booking profile check, so copies of different item types that share one
     * profile count as not multiple.
     */
    public boolean multipleItemTypesRetained() {
      boolean multipleItemTypesRetained = false;
      if(m_pnlCatalogingTree != null) {
        multipleItemTypesRetained = ((BookingTreePanel)m_pnlCatalogingTree).multipleBookingProfiles();
      }
      return multipleItemTypesRetained;
    }

    /**
     * Always false for this booking panel.
     */
    public boolean isDefaultViewer() {
      return false;
    }
  }
}
