/*
 * Receives copies of orderlines in a wizard window. getRecord loads the order picked on the search
 * panel and shows one of three views: a single orderline, a summary list 'LL' that opens a
 * ReceiveLineState per row, or a ReceiveOrderTree whose marked orderlines are received together.
 * Receiving sends command 'rO' through sendReceiveOrderLine to load the distribution list 'Ls'.
 * sendDistributionsList then sends 'ro' for each eligible distribution and reduces the replies to
 * a C, P or E status. Nested child states report back through remapWindow, and all steps share the
 * wizard's simple data, its named lists and the packingListID and packingListCopies fields.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderModifyScreen;
import Screens.workflows.Orderwfs.OrderReceiveScreen;

import Wizards.shared.AcqSessionState;
import Wizards.workflows.Invoicewfs.AddInvoiceHelperState;
import Wizards.workflows.Invoicewfs.AddInvoicelinesHelperState;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.uiextensions.utils.BasicWizardPanel;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JRootPane;
import javax.swing.JToggleButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The nested states below are inner classes, so they can call this instance's helpers such as
 * sendDistributionsList and checkDistributionValues directly, and PromptForPackingListState writes
 * this instance's packingListID.
 */
public class OrderReceiveState extends OrderStateObject {

   /*
    * Constants for next step actions 
    */
   public  static final int NEXT_STEP_ACTION_RECVORDER      = 1;
   /**
    * Opens ReceiveAnotherState so another order can be picked; updateButtons also makes it the
    * default button when nothing can be received.
    */
   public  static final int NEXT_STEP_ACTION_SEARCH         = 2;
   /**
    * Used only in the summary view, where it opens a ReceiveLineState for the selected row of
    * 'LL'.
    */
   public  static final int NEXT_STEP_ACTION_RECVLINE_CHILD = 3;

   /*
    * Data codes for receiving orderlines
    */
   final static String [] orderLineDataCodes = { "QT", "QA", "SA", "AH" };

   /*
    * Data codes to display categorie information on order receive screen
    */
   private static final String [] displayCatKeyCodes = { "Q7", "tJ", "IU" };

   /*
    * Map for accessing receive status
    */
   private static final HashMap<String, String> receiveStatusMap = new HashMap<String, String>();
   static {
      // Keys are the status flags produced by sendDistributionsList and PartialReceiveState.
      // addOrderlineToReceivedList stores the mapped text in the new entry's 'SH' field. ERROR has
      // no key, and every caller shown checks for ERROR before adding an entry.
      receiveStatusMap.put("C", "$<complete:c>");
      receiveStatusMap.put("P", "$<partial:c>");
      receiveStatusMap.put("D", "$<ACQSEGST_desc_COMPLEX>");
      receiveStatusMap.put(" ", "$<ACQSEGST_desc_CLAIMONLY>");
   }

   /*
    * Flags indicating the status of a receipt 
    */
   private static final String COMPLETE = "C";
   /**
    * Status flags are compared with equals against these constants, so any new flag needs a
    * constant here and, if it should be shown, a key in receiveStatusMap.
    */
   private static final String ERROR = "E";
   private static final String PARTIAL = "P";
   /**
    * checkDistributionValues returns UNDEFINED when the receiving count equals the expected count.
    * Callers only test for NO_DATA, OVER_DISTRIBUTED and UNDER_DISTRIBUTED, so an exact match
    * counts as valid.
    */
   private static final int UNDEFINED = -99;
   private static final int NO_DATA = 0;
   private static final int OVER_DISTRIBUTED = -1;
   private static final int UNDER_DISTRIBUTED = -2;

   /**
    * The screen's level string ('ORDER', 'SUMMARY' or 'ORDERLINE') records which view is shown.
    * callOrderlineState, getOrderlineForReceive, showRecord and remapWindow all branch on it.
    */
   protected OrderReceiveScreen recvScreen;
   /**
    * Created only by setupTreeDisplay and null until then; showRecord uses that to tell the tree
    * view from the other two views.
    */
   protected ReceiveOrderTree orderlinesTree;

   /**
    * Index of the selected orderline before the user leaves the summary view.  The 
    * information is restored after loading more details and returning to summary 
    * view again 
    */
   private int selectedOrderlineIndex = -1;

   /**
    * Current packing list
    */
   private String packingListID = null;

   /**
    * Total number of copies added to the packing list
    */
   private int packingListCopies;

   public OrderReceiveState () {
      super(3);
   }

   /**
    * Helpers, folders and buttons are first built for the ORDERLINE level; getRecord later
    * rebuilds them for the level actually loaded.
    */
   @Override
   protected void startState() {
      setScreenTitle("$<item_lookup>");
      addHelpers();
      addFolders("ORDERLINE");
      addButtons("ORDERLINE");

      recvScreen = new OrderReceiveScreen("ORDER", 
            getProperty("PROP_ORDERRECEIVE_SHOW_ADDINVOICE_HELPER_S"),
            getProperty("PROP_ORDERRECEIVE_SHOW_ADDINVLINES_HELPER_S"));

      // 'wt' carries packingListCopies as text for the screen. Clearing it before the first draw
      // keeps any earlier count out of the new window.
      deleteSimpleData("wt");
      drawScreen(recvScreen, true);
      showPanel();

      /*
       * When started without a parent state, ask for a new packing list 
       * to assign incoming orderlines to.  
       */
      if (getParentState()==null)
         setNewPackingList(true);
   }

   public ReceiveOrderTree getReceiveOrderTree() {
      return orderlinesTree;
   }

   /**
    * The ids registered here are the ones handleHelperAction switches on (1, 5, 9, 10, 12).
    * updateHelpers only toggles 1, 9 and 10. Helper 12 gets no property name, unlike the other
    * four.
    */
   protected void addHelpers() {
      addHelper(1,
            "PROP_ORDERRECEIVE_SHOW_BIB_DESC_HELPER_S",
            "0bib",
            "$<display_description>");

      addHelper(5, 
            "PROP_ORDERRECEIVE_SHOW_MOD_ORDER_HELPER_S",
            "0ordmod2",
            "$<modify_this_ordlin_helper>");

      addHelper(9,
            "PROP_ORDERRECEIVE_SHOW_ADDINVOICE_HELPER_S",
            "0invcre",
            "$<add_invoice:c>");

      addHelper(10,
            "PROP_ORDERRECEIVE_SHOW_ADDINVLINES_HELPER_S",
            "0invlinadd",
            "$<add_invoicelines:c>");

      addHelper(12,
            null,
            "0disppacklist1",
            "$<disp_packlist_helper>");
   }

   /**
    * Folder ids are tested elsewhere: 10 is the receiving tab, 2 the summary tab holding list
    * 'LL', and 11 the received-items tab showing 'ListOfReceivedOrderlines'. Any level string
    * other than SUMMARY gets the receiving folder. Folder 11 is added only when its list already
    * has entries.
    */
   protected void addFolders(String level) {
      if (Clib.strEqual(level, "SUMMARY")) {
         addFolder(1, "$<order:u>");
         addFolder(2, "$<ordlins:u>");
      } else {
         addFolder(10, "$<receiving:u>");
      }

      /*
       * Add the received orderline folder, if there is something in it 
       */
      if (!isListEmpty("ListOfReceivedOrderlines"))
         addFolder(11, "$<recd_items:u>");
   }

   protected String getScreenTitle () {
      return ("$<receive_copies>");
   }

   /**
    * Three button layouts exist. ORDER (the tree view) receives all marked orderlines, SUMMARY
    * opens a child per line, and every other level, ORDERLINE included, receives the loaded line
    * with id 10003 and offers a new packing list with id 4. The close button 10009 is added for
    * each layout and made the dismiss button.
    */
   protected void addButtons (String level) {
      if (Clib.strEqual(level, "ORDER"))  {
         addNextStep(NEXT_STEP_ACTION_RECVORDER, "$<recv_sel_ordlins_button>");
         addNextStep(NEXT_STEP_ACTION_SEARCH, "$<receive_another>");
         setDefaultButton(NEXT_STEP_ACTION_RECVORDER);
      } else if (Clib.strEqual(level, "SUMMARY"))  {
         addNextStep(NEXT_STEP_ACTION_RECVLINE_CHILD, "$<recv_orderlin_button>");
         setDefaultButton(NEXT_STEP_ACTION_RECVLINE_CHILD);
      } else {
         addNextStep(10003, "$<recv_orderlin_button>");
         addNextStep(NEXT_STEP_ACTION_SEARCH, "$<receive_another>");
         addNextStep(4, "$<new_pack_list>");
         setDefaultButton(10003);
      }

      addNextStep(10009, "$<nsbutton_close:u>");
      setDismissButton(10009);
   }

   /**
    * The description and both invoice helpers can be used only while the receiving folder (10) is
    * on top.
    */
   protected void updateHelpers () {
      setHelperEditable(1,isTopTab(10));
      setHelperEditable(9,isTopTab(10));
      setHelperEditable(10,isTopTab(10));
   }

   /**
    * 'QE' is the order's remaining-copies value, as receiveSelectedOrderlines also treats it. A
    * receive button is enabled only when its folder is on top and 'QE' is above zero. Otherwise
    * both receive buttons are disabled and Receive another becomes the default. The true branches
    * enable one button without disabling the other.
    */
   protected void updateButtons() {
      if (isTopTab(10)&&(Ulib.atoi(getSimpleData("QE"))>0) )
         setNextStepEditable(10003,true);
      else if (isTopTab(2)&&(Ulib.atoi(getSimpleData("QE"))>0) )
         setNextStepEditable(NEXT_STEP_ACTION_RECVLINE_CHILD,true);
      else
      {
         setNextStepEditable(10003,false);
         setNextStepEditable(NEXT_STEP_ACTION_RECVLINE_CHILD,false);
         setDefaultButton(NEXT_STEP_ACTION_SEARCH);
      }
   }

   /*
    * In the summary view, start receiving the selected orderline
    */
   protected void callOrderlineState() {
      // Builds a synthetic next-step action for the summary receive button and routes it through
      // handleUserAction, so the same path runs as for a real click. At any other level nothing
      // happens.
      if (Clib.strEqual(recvScreen.getLevel(), "SUMMARY")) {
         NextStepActionObject initActionObject = new NextStepActionObject(
               new NextStepButton(NEXT_STEP_ACTION_RECVLINE_CHILD,""));
         handleUserAction(initActionObject);
      }
   }

   /**
    * Dispatches on the action type. Menu items go to the parent class, and unknown types are
    * ignored.
    */
   protected void handleUserAction (ActionObject action) {
      switch (getActionType(action)) {
      case ActionObject.ACTION_ACTION_HELPER:
         handleHelperAction(action);
         break;
      case ActionObject.ACTION_FOLDER:
         changeFolder(getFolderActionId(action));
         updateButtons();
         updateHelpers();  // to refresh helper active status

         // After a folder switch the selection is restored: the first, and newest, received
         // orderline for folder 11, or the remembered summary row for folder 2.
         if (getTopTab() == 11)
            setSelectedIndex("ListOfReceivedOrderlines", 0);
         else if (getTopTab() == 2)
            setSelectedIndex("LL",selectedOrderlineIndex);

         break;
      case ActionObject.ACTION_SCREEN_BUTTON:
         handleImageButtons(getScreenButtonActionId(action));
         break;
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
         handleNextStepAction(action);
         break;
      case ActionObject.ACTION_TRANSPARENT:
         handleTransparentAction();
         break;
      case ActionObject.ACTION_MENU_ITEM:
         super.handleUserAction(action);
         break;
      case ActionObject.ACTION_FOCUS:
         // A focus action carries an Integer entry number. A positive number names an orderline
         // whose 'sF' field gets focus; zero or below returns focus to the tree so another node
         // can be picked.
         int selectedEntryNumber = ((Integer) action.getActionObject()).intValue();
         if (selectedEntryNumber > 0) {
            // Focus is moved to the Rcvd Copies field for the orderline selected
            BasicScreen.requestFocus( 
                  focusEntryDataField(orderlinesTree.getOrderlinesListEntry(selectedEntryNumber), "sF"));
         } else {
            // Set focus to the tree so that the user can make a new selection
            orderlinesTree.setFocus();
         }
         break;
      default: break;
      }
   }

   /**
    * When the content pane is a BasicWizardPanel, the helper is forwarded by clicking the matching
    * toolbar button programmatically, so that panel's listeners handle it. Otherwise screen data
    * is fetched and the helper id is handled here.
    */
   private void handleHelperAction(ActionObject action) { 
      Container cont = ((JInternalFrame)container).getContentPane();
      if(cont instanceof BasicWizardPanel) {
         JComponent btn = ((BasicWizardPanel)cont).getToolBarComponent(action.getActionId());
         if (btn instanceof JButton) {
            ((JButton)btn).doClick();
         } else if (btn instanceof JToggleButton) {
            ((JToggleButton)btn).doClick();
         }
      } else {
         fetchScreenData();
         switch (getHelperActionId(action))  {
         case 5:
            DataList currentList = null;

            /*
             * Needs the data from the orderline entry of before the user leaves 
             * the OrderReceiveState 
             */
            if (Clib.strEqual(recvScreen.getLevel(),"ORDERLINE")) {
               // create a shell list for current orderline for modify orderline state to use
               removeList("DummyList");
               // At ORDERLINE level the current orderline sits in simple data, not in a list. A
               // one-entry 'DummyList' is therefore rebuilt, removed first so no earlier entry
               // survives, and filled below for the modify state.
               createList("DummyList");
               currentList = createListEntry("DummyList", FIRST);
               setSelectedIndex("DummyList",0);
            } else {
               // In the tree, a selected child node stands for its orderline, so the parent is
               // used. Type 1 is the orderline node type tested throughout this class. Any other
               // node, or a null user object, leaves currentList null and no modify state is
               // opened.
               DefaultMutableTreeNode node = orderlinesTree.getSelectedNode();
               if (node!=null) {
                  if (orderlinesTree.getNodeType(node)!=1)
                     node = (DefaultMutableTreeNode) node.getParent();

                  if (orderlinesTree.getNodeType(node)==1) {
                     ReceiveOrderTree.OrderlineNode orderlineNode = 
                        (ReceiveOrderTree.OrderlineNode) node.getUserObject();
                     if (orderlineNode!=null) {
                        int lineNumber = orderlineNode.getLineNumber();
                        // 'SA' carries the selected line number into simple data next to the entry
                        // passed to the modify state.
                        setSimpleData("SA",String.valueOf(lineNumber));
                        currentList  = orderlinesTree.getOrderlinesListEntry(lineNumber);
                     }
                  }
               }
            }

            if (currentList!=null) {
               // The four orderLineDataCodes are copied from simple data into the entry, so the
               // modify state starts from the values currently loaded.
               copyToEntry(currentList,orderLineDataCodes);
               startChildState( new OrderlineModifyHelperState(
                     currentList,orderType,this.action,null));
            }
            break;

         case 1:
            displayBibDescription(getSimpleData("IQ"),getSimpleData("NQ"));
            break;

         case 9:
            startChildState(new AddInvoiceHelperState());
            break;

         case 10:
            startChildState(new AddInvoicelinesHelperState());
            break;

         case 12:
            // Passes the current packingListID, which is null when none has been chosen or
            // generated yet. DisplayPackingListState then shows the bare title and skips the
            // lookup.
            startChildState(new DisplayPackingListState(this.packingListID));
            break;

         default: break;
         }
      }
   }

   /**
    * Picks the list behind the visible folder: received orderlines for 11, the summary list for 2.
    * Otherwise listName stays null and, in the tree view, the tree's root pane is kept for
    * dialogs. Buttons 1, 3, 5, 7 and 8 act on the selected entry of that list and store its index
    * in selectedOrderlineIndex, so the summary selection can be restored later. Nothing happens
    * for them when no entry is selected.
    */
   protected void handleImageButtons(int actionId) {
      DefaultMutableTreeNode selectedNode;
      String listName = null; 
      DataList DL = null;
      JRootPane rootPane = null;

      if (isTopTab(11)) {
         listName = "ListOfReceivedOrderlines";
      }
      else if (isTopTab(2) ){
         listName = "LL";
      }else if (orderlinesTree != null) {
         rootPane = orderlinesTree.tree.getRootPane();
      }

      selectedIndex = getSelectedIndex(listName);
      switch (actionId) {
      case 1:                // Details
         selectedOrderlineIndex = getSelectedIndex(listName);
         if (selectedOrderlineIndex >=0)
            callOrderlineState(listName, actionId);
         break;
      case 3:                // Receive orderline
         selectedOrderlineIndex = getSelectedIndex(listName);
         if (selectedOrderlineIndex >=0)
            callOrderlineState(listName, actionId);
         break;
      case 5:                // Description
         selectedOrderlineIndex = getSelectedIndex(listName);
         if (selectedOrderlineIndex >=0) {
            DL = getSelected(listName);
            displayBibDescription(getEntryData(DL, "IQ"),getEntryData(DL, "NQ"));
         }
         break;
      case 7:                // Invoice
         selectedOrderlineIndex = getSelectedIndex(listName);
         if (selectedOrderlineIndex >=0) {
            DL = getSelected(listName);
            if (DL!=null) {
               startChildState(new AddInvoiceHelperState(DL));
            }
         }
         break;
      case 8:                // Invoice lines
         selectedOrderlineIndex = getSelectedIndex(listName);
         if (selectedOrderlineIndex >=0) {
            DL = getSelected(listName);
            if (DL!=null) {
               startChildState(new AddInvoicelinesHelperState(DL));
            }
         }
         break;
      case 17:   
         // Order level ext info button (no line number)
         setSimpleData("SA", "NO");
         // ModifyExtInfoState gets list 'Ly', the list getRecord clears before each order load.
         // Button 18 passes 'LC' instead.
         startChildState(new ModifyExtInfoState("Ly"));
         break;
      case 18:    
         // Orderline ext info button
         selectedNode = orderlinesTree.getSelectedNode();
         if (selectedNode!=null) {
            // The selected node's user object is cast to ReceiveListNode. A line number of 0 is
            // rejected with exception message 6928; any other number is put in 'SA' before the
            // ext-info editor opens.
            ReceiveOrderTree.ReceiveListNode rcvListNode=(ReceiveOrderTree.ReceiveListNode)selectedNode.getUserObject();
            if (rcvListNode!=null) {
               int lineNumber = rcvListNode.getLineNumber();         
               if (lineNumber==0)
                  BuiltinDialog.displayExceptionMessage(rootPane , null, 6928);
               else {
                  setSimpleData("SA", String.valueOf(lineNumber));  
                  startChildState(new ModifyExtInfoState("LC"));
               }
            }
         }
         break;
      default:
         break;
      }
   }

   protected void handleNextStepAction(ActionObject action) {
      switch (getNextStepActionId(action)) {
      case NEXT_STEP_ACTION_RECVORDER:    // Receive marked orderlines
         // Screen data is fetched first, so the copy counts typed into the tree are in the data
         // before isReceiveInfoValid checks them.
         fetchScreenData();
         // if received info valid, then 
         if (isReceiveInfoValid()) {
            receiveSelectedOrderlines();              
         }
         break;
      case NEXT_STEP_ACTION_SEARCH:      // Receive another
         startChildState( new ReceiveAnotherState());
         break;
      case NEXT_STEP_ACTION_RECVLINE_CHILD:    // Receive
         // The selected summary row is remembered so remapWindow can reselect it when the child
         // state returns.
         selectedOrderlineIndex = getSelectedIndex("LL");
         if (selectedOrderlineIndex>-1) {
            DataList DL = getListEntry("LL", selectedOrderlineIndex);
            if (DL != null) {

               /*
                * Check to see is there is sufficient information to populate the
                * current item.  If not do not update the current item. 
                */
               if (!missingRequiredEntryData(DL,"IQ")||!missingRequiredEntryData(DL, "NQ")) {
                  CurrentAPI.updateCurrentItem(getEntryData(DL,"NQ"),
                        getEntryData(DL,"IQ"),
                        getEntryData(DL,"IB"),
                        getEntryData(DL,"IA"),
                        getEntryData(DL,"IS"),
                        getEntryData(DL,"IU"));
               }

               // The child starts whether or not the current item was updated. Its result comes
               // back through the ReceiveLineState branch of remapWindow.
               startChildState(new ReceiveLineState(DL));
            }
         }
         break;
      case 4:    // New packing list
         // The parent handles the new-packing-list action before the local reset of the copy
         // count.
         super.handleUserAction(action);
         updateButtons();

         // Reset line counter and packing list before prompting user for a new packing list
         packingListCopies = 0;
         setSimpleData("wt",Integer.toString(packingListCopies));
         deleteSimpleData("wt");

         // hideWindow false keeps this window visible while PromptForPackingListState is open.
         // With auto-generation on, a number is fetched from the server at once instead.
         setNewPackingList(false);
         break;
      case 10003:    // Receive orderline
      {
         boolean validReceiveInfo = false;
         fetchScreenData();
         // A multi-part orderline of an order that is not type 3 was already sent by
         // getOrderlineForReceive, which calls receiveOrderLine for that case, so only its
         // distributions are left to send. Any other line has its typed count checked and is sent
         // now.
         if (isMultiPartOrderLine() && orderType != 3)
            validReceiveInfo = true;
         else if (isReceiveCopiesValid())
            validReceiveInfo = receiveOrderLine();

         // receiveDistributions may open PartialReceiveState and return false; the result then
         // arrives through remapWindow. On success, type 3 orders go on to
         // ModifyNewOrderlineState. Other orders switch to the received-items folder and select
         // its first entry, where addOrderlineToReceivedList puts the newest receipt.
         if (validReceiveInfo && receiveDistributions()) {
            if (orderType == 3) {
               startChildState(new ModifyNewOrderlineState());
            } else {
               removeFolders();
               addFolder(11, "$<recd_items:u>");
               refreshScreen();
               updateHelpers();
               updateButtons();
               setSelectedIndex("ListOfReceivedOrderlines", 0);
            }
         }
         break;
      }
      case 10009:
         close();             // Close the window and clean up associated variables
         break;
      default:
         break;
      }
   }

   /**
    * Treats a transparent action as marking the orderline under the selection. A child node is
    * mapped to its parent orderline, and a selectable, unmarked orderline is marked and redrawn
    * through the tree model. This method never unmarks a node.
    */
   protected void handleTransparentAction() {
      DefaultMutableTreeNode selectedNode = orderlinesTree.getSelectedNode();
      ReceiveOrderTree.OrderlineNode orderlineNode;

      fetchScreenData();
      if (selectedNode!=null) {
         if (orderlinesTree.getNodeType(selectedNode)!=1)
            selectedNode = (DefaultMutableTreeNode) selectedNode.getParent();
         orderlineNode = (ReceiveOrderTree.OrderlineNode) selectedNode.getUserObject();
         if (orderlineNode != null) {
            if (orderlineNode.isSelectable() && !orderlineNode.isSelected()) {
               orderlineNode.setSelected(true);
               // need to tell the tree that the node changed
              ((DefaultTreeModel)orderlinesTree.tree.getModel()).nodeChanged(selectedNode);
            }
         }
      }
   }

   /**
    * After the parent clears its data, deleteSimpleDataExcept is given no code to keep and the
    * received-orderlines list is dropped, so the next load starts without the previous receipt
    * history.
    */
   protected void clearDataSpace(boolean isForRemap) {
      super.clearDataSpace(isForRemap);
      deleteSimpleDataExcept((String)null);
      removeList("ListOfReceivedOrderlines");
   }

   /**
    * A missing 'Sf' counts as not multi-part; only the exact value 'Y' marks a multi-part line.
    */
   protected boolean isMultiPartOrderLine() {
      String sf = getSimpleData("Sf");
      return (sf!=null && Clib.strEqual(sf,"Y"));
   }

   /**
    * Returns one of four possible flags that are set dependent on the number of copies 
    * received and the number of copies expected for an order.  
    * 
    * @param numberReceiving  the number of copies received for an order.
    * @param numberExpected   the number of copies expected for an order.
    * 
    * @return a field status flag indicating the amount of data is present
    */
   private int checkDistributionValues(int numberReceiving, int numberExpected) {
      // Example: receiving 0 of 5 gives NO_DATA, 6 of 5 OVER_DISTRIBUTED, 3 of 5
      // UNDER_DISTRIBUTED, and 5 of 5 leaves UNDEFINED. Zero is tested first, so 0 of 0 is
      // NO_DATA, not UNDEFINED.
      int statusCode = UNDEFINED;  // the first test is a equal test so set the default
      if (numberReceiving == 0)
         statusCode = NO_DATA;
      else if (numberReceiving > numberExpected)
         statusCode = OVER_DISTRIBUTED;
      else if (numberReceiving < numberExpected)
         statusCode = UNDER_DISTRIBUTED;

      return statusCode;
   }

   /**
    * Returns the status of the quantity receiving field. The 
    * quantity receiving field cannot be empty, nor can it 
    *  contain a value greater than quantity ordered.
    *  
    * @return boolean indicating the receive copies field is 
    *         valid or not
    */
   protected boolean isReceiveCopiesValid()
   {
      boolean isValid = true;
      int statusFlag;
      String message = "";
      String fieldCode = "";

      // Compares 'sF', the copies typed in, with 'GD', the copies still expected as set by
      // getOrderlineForReceive. Only zero and over-receipt are rejected, so a partial count passes
      // here and receiveDistributions decides later whether the split must be asked for. Example:
      // 'GD' 4 and 'sF' 5 shows message 149.
      statusFlag = checkDistributionValues(Ulib.atoi(getSimpleData("sF")), 
            Ulib.atoi(getSimpleData("GD")));
      if (statusFlag == NO_DATA)
      {
         message = "$<no_copies_recvd:u>";
         fieldCode = "sF";
         isValid = false;

      } else if (statusFlag == OVER_DISTRIBUTED)
      {
         message = "$(149)";
         fieldCode = "sF";
         isValid = false;
      }

      if (!isValid)
      {
         // The message is shown, the screen redrawn and focus moved to 'sF' in that order, so the
         // user lands on the field to correct.
         displayErrorMessage(message);
         refreshScreen();
         focusSimpleDataField(fieldCode);
      }  
      return isValid;
   }


   /**
    * Returns the status of the quantity receiving field. The 
    * quantity receiving field cannot be empty or blank.
    *  
    * @return boolean indicating the receive copies field is 
    *         valid or not
    */
   protected boolean isReceiveCopiesValid(DefaultMutableTreeNode node,
         ReceiveOrderTree.OrderlineNode orderlineNode)
   {
      // Tree variant: reads the counts from the orderline's list entry, reports problems in
      // dialogs on the tree's root pane, and on success makes sure the node has its receive
      // segments loaded for receiveDistributions.
      boolean isValid = true;
      int statusFlag;
      JRootPane rootPane = orderlinesTree.tree.getRootPane();  
      ListData listData = orderlineNode.getReceiveSegments();
      int lineNumber = orderlineNode.getLineNumber();
      DataList orderlineList = orderlinesTree.getOrderlinesListEntry(lineNumber);

      if (orderlineList != null) {
         int numberOrdered = Ulib.atoi(getEntryData(orderlineList, "GD"));  
         int numberReceiving = Ulib.atoi(getEntryData(orderlineList, "sF"));
         statusFlag = checkDistributionValues(numberReceiving, numberOrdered);
         if (statusFlag == NO_DATA)
         {
            BuiltinDialog.displayErrorMessage(rootPane, null, "$<no_copies_recvd:u>");     
            isValid = false;

         } else if (statusFlag == OVER_DISTRIBUTED)
         {
            BuiltinDialog.displayExceptionMessage(rootPane, null, 149);
            isValid = false;

         } else if (statusFlag == UNDER_DISTRIBUTED)
         {
            // An under-receipt needs the segments to check the split. If none are cached yet, the
            // line is sent with receiveOrderLine(lineNumber) and the resulting 'Ls' list is cached
            // on the node.
            if (listData==null && receiveOrderLine(lineNumber)) {
               listData = getList("Ls");
               orderlineNode.setReceiveSegments(listData);
            }
               
            // Because && binds tighter than ||, this fails when there are no segments at all. It
            // also fails when more than one segment exists, auto-distribution is off and the typed
            // 'sF' values do not add up to the count received. Example: receiving 3 of 5 split 2
            // and 0 fails; 2 and 1 passes. The node is then marked partial, so
            // receiveDistributions skips the holding-based fill.
            if (listData == null || 
                  !partialReceiptDistributed(numberReceiving, listData)
                  && listData.size()>1 && !autoDistribute()) {
               BuiltinDialog.displayErrorMessage(rootPane, null, "$<dist_partial_receipt>");
               orderlineNode.setPartial(true);
               isValid = false;
            }
         }
      }

      // A valid node that still has no segments is sent now, so receiveSelectedOrderlines finds
      // its segments cached.
      if (isValid && listData==null && receiveOrderLine(lineNumber)) {
         orderlineNode.setReceiveSegments(getList("Ls"));
      }

      // focus on problem area
      if (!isValid) {
         // select the node with problem
         TreePath path = new TreePath(node.getPath());
         // The failing orderline is selected in the tree. Focus then goes to its first segment
         // when segments exist, or to the line's 'sF' field otherwise.
         orderlinesTree.tree.setSelectionPath(path);
         if (listData!=null) {
            refreshScreen();
            setDistributionListFocus(orderlineNode.getReceiveSegments());
         }
         else {
            refreshScreen();
            focusEntryDataField(orderlineList, "sF");
         }
      }

      return isValid;
   }  

   /**
    * Returns the status of the quantity receiving field. The 
    * quantity receiving field cannot be empty or blank.
    *  
    * @return boolean indicating the receive copies field is 
    *         valid or not
    */
   protected boolean isReceiveInfoValid()
   {
      // Walks only the root's direct children, validating each marked orderline and stopping at
      // the first failure. When no orderline is marked, or the tree has no root, message 17977 is
      // shown and the result is false.
      boolean isValid = true;
      boolean selected = false;
      DefaultMutableTreeNode node, root;
      ReceiveOrderTree.OrderlineNode orderlineNode;

      root = (DefaultMutableTreeNode) orderlinesTree.tree.getModel().getRoot();
      if (root != null) {
         for (int i=0;isValid && i<root.getChildCount();i++) {
            node = (DefaultMutableTreeNode) root.getChildAt(i);
            if (node!=null && orderlinesTree.getNodeType(node) == 1) {
               orderlineNode = (ReceiveOrderTree.OrderlineNode) node.getUserObject();
               if (orderlineNode!=null && orderlineNode.isSelected()) {
                  selected = true;
                  isValid = isReceiveCopiesValid(node, orderlineNode);
               }
            }
         }
      }
      
    if (!selected) {
    	isValid = false;
    	BuiltinDialog.displayExceptionMessage(orderlinesTree.tree.getRootPane(), null, 17977);
    }

      return isValid;
   }  

   /**
    * Builds the order search panel from three lookup properties. The library button is active only
    * when the session's library type is 2.
    */
   protected void showPanel() {
      boolean libButtonActive = 
         AcqSessionState.getLibraryType(getAssociatedWizard())==2; 

      SearchPreferences preferences = new SearchPreferences(
            getProperty("PROP_ORDERRECEIVE_LKUP_RBD"),
            getProperty("PROP_ORDERRECEIVE_LKUP_TYPE_D"),
            getProperty("PROP_ORDERRECEIVE_LKUP_LIB_D"));

      ButtonInfo buttonInfo = new ButtonInfo(
            "$<recv_orders>",
            "$<order_ordrecv_wfsf_balloon>",
            "$<display_orders_button1_mnm>"); 

      searchPanel = new OrderSearchPanel(preferences, buttonInfo, libButtonActive);
      if (searchPanel != null) {
         searchPanel.addListeners();
         activate(searchPanel);
      }
   }

   /**
    * Loads the order behind a search result. The entry's 'wa' value chooses the level, the
    * orderline codes and 'QH' are taken from the entry after the old values are deleted, request
    * flags are set, and then one orderline or all orderlines are fetched. Order type 3 always
    * takes the single-orderline path.
    */
   @Override
   protected boolean getRecord(DataList listEntry) {
      boolean rtn = false;
      String extInfoNumber = getProperty("PROP_ORDERRECEIVE_ORDER_EXT_INFO_FILTER_D");
      String level;

      copyFromEntry(listEntry,"wa");
      level = getSimpleData("wa");

      deleteSimpleData(orderLineDataCodes );
      deleteSimpleData("IQ");  
      deleteSimpleData("NQ");
      deleteSimpleData("QH");

      copyFromEntry(listEntry,"QH");
      copyFromEntry(listEntry,orderLineDataCodes );

      removeList("Ly");

      setSimpleData("df","Y");         // Get Order Totals
      setSimpleData("dg","Y");         //  Get vendor address
      setSimpleData("dh","Y");         //  Get financial data
      setSimpleData("dj","Y"); 

      setSimpleData("de","Y");        

      // 'Qu' takes the order ext-info filter property, or FULL when it is unset.
      if (extInfoNumber != null)
         setSimpleData("Qu",extInfoNumber);
      else
         setSimpleData("Qu","FULL");
      
      // orderType is set here and read by many methods below. The value 3 sends loading down the
      // single-orderline path and, after receipt, into ModifyNewOrderlineState.
      orderType = getOrderKind();
      if (Clib.strEqual(level, "ORDERLINE") || orderType == 3)
         rtn = getOrderlineForReceive();
      else 
         rtn = getAllOrderlinesForReceive();

      return rtn;
   }

   /**
    * Fetches one orderline with 'fk', then its copy counts with 'fB', and stores the remaining
    * copies in 'GD'. 'sF' is prefilled with that number for multi-part lines or when the
    * default-copies property is Y. Multi-part lines of orders other than type 3 are sent at once
    * through receiveOrderLine. On success the view is rebuilt at ORDERLINE level.
    */
   protected boolean getOrderlineForReceive() {
      String extInfoNumber = getProperty("PROP_ORDERRECEIVE_ORDERLINE_EXT_INFO_FILTER_D");
      int commandStatus;
      boolean rtn = false;

      // 'GD' and 'sF' are set again only after both requests succeed, so after a failure they stay
      // empty rather than holding the previous line's counts.
      deleteSimpleData("GD");
      deleteSimpleData("sF");
      removeList("LC");
      removeList("Ln");
      removeList("LT");
      removeList("Lu");
      removeList("Lv");

      deleteSimpleData(displayCatKeyCodes);

      // Get categories
      setSimpleData("Q7","Y");

      // Set extinfo data flag
      if (extInfoNumber!=null)
         setSimpleData("NF",extInfoNumber);
      else
         setSimpleData("NF","FULL");

      // Setup line number if serial 
      if (orderType == 3)
         setSimpleData("SA", "1");

      commandStatus = sendCommand("fk");
      if (commandStatus!=0)
         handleStandardError(commandStatus);
      else {
         setSimpleData("dq", "N");
         setSimpleData("dr", "N");        
         setSimpleData("ds", "N");         

         // Get Copies expected and received 
         commandStatus = sendCommand("fB");
         if (commandStatus!=0){
            handleStandardError(commandStatus);
         }
         else
         {
            // Example: 'SW' 10 and 'Sk' 4 give 6 copies still expected, stored in 'GD' and, when
            // prefilled, in 'sF'.
            int copiesOrdered = getOrderlineCopiesExpected();
            setSimpleData("GD",String.valueOf(copiesOrdered)); 

            // Assume that all copies coming in are being received for multi-part order lines
            if (isMultiPartOrderLine() || autoSetCopiesReceived()) 
               setSimpleData("sF",String.valueOf(copiesOrdered));

            // For order type 3, 'SA' is '1' for the fetch and becomes 'NEW' after it.
            if (orderType == 3)
               setSimpleData("SA", "NEW");

            if (isMultiPartOrderLine() && orderType != 3) {
               rtn = receiveOrderLine();
            } else {
               rtn = true;
            }
         }
      }

      // Make sure we display all info for currently selected orderline
      if (rtn) {
         removeFolders();
         addFolders("ORDERLINE");
         // Buttons are replaced only when the screen was at another level; an ORDERLINE screen
         // keeps its existing buttons.
         if (!Clib.strEqual(recvScreen.getLevel(), "ORDERLINE")) {
            removeNextStepButtons();
            addButtons("ORDERLINE");
         }

         // The receiving folder is brought to the top only when another tab sits beside it, which
         // addFolders allows only for the received-items folder.
         if (folders.getTabCount()>1)
         {
            setTopTab(10);
            updateHelpers();
         }
         updateButtons();
         recvScreen.setLevel("ORDERLINE");
      }
      return rtn;
   }

   /**
    * Asks for all lines with 'SA' ALL. When 'QO' reports exactly one line, that line is loaded as
    * a single orderline. Otherwise the interface property picks the summary list for 'Line' and
    * the tree for any other value.
    */
   protected boolean getAllOrderlinesForReceive() {
      boolean rtn = false;

      deleteSimpleData(displayCatKeyCodes);

      //  Get categories
      setSimpleData("Q7","Y");

      // Get all records
      setSimpleData("SA","ALL");

      int commandStatus = sendCommand("fk");

      if (commandStatus!=0)
         handleStandardError(commandStatus);
      else {

         // a single orderline is received directly
         if (Ulib.atoi(getSimpleData("QO"))==1)
            rtn = getOrderlineForReceive();
         else {
            // choose between line summary and tree display 
            String rbd = getProperty("PROP_ORDERRECEIVE_INTERFACE_RBD");
            rtn = true;
            if (Clib.strEqual(rbd,"Line")) {
               setupSummaryDisplay();
            } else {
               setupTreeDisplay();
            }
         }
      }
      return rtn;
   }

   /**
    * Switches to the SUMMARY level: helpers, folders and buttons are removed and rebuilt for the
    * summary, and the first row of 'LL' is selected.
    */
   private void setupSummaryDisplay() {
      // remove helper buttons and folders
      removeHelperButtons();
      removeFolders();
      removeNextStepButtons();

      addButtons("SUMMARY");
      addFolders("SUMMARY");
      recvScreen.setLevel("SUMMARY");

      // select the first orderline from the orderlines folder
      setSelectedIndex("LL",0);
   }

   /**
    * Creates a new tree on each call, replacing any earlier tree and its marks. Tree events with
    * id 1 run changeToNewNode. The first row is selected once the tree is built, and the view then
    * gets the ORDER buttons and level.
    */
   private void setupTreeDisplay() {
      orderlinesTree = new ReceiveOrderTree(stack,this);
      orderlinesTree.setActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            switch (event.getID()) {
            case 1:
               changeToNewNode();
               break;
            default:
            }
         }
      });
      orderlinesTree.createReceiveOrderTree().setSelectionRow(0);
      removeFolders();
      removeNextStepButtons();

      addButtons("ORDER");
      recvScreen.setLevel("ORDER");
   }

   /**
    * Runs for tree event 1. The previously selected orderline, if marked, is validated before the
    * selection may move on. Only then is the new orderline pushed to CurrentAPI and expanded on
    * its first visit. On a failed check nothing more happens here, because isReceiveCopiesValid
    * has already reselected the failing node.
    */
   private void changeToNewNode() {
      boolean nodeChangeValid = true;
      DefaultMutableTreeNode node = orderlinesTree.getSelectedNode();
      DefaultMutableTreeNode prevNode = orderlinesTree.getPreviouslySelectedNode();

      /*
       * Validate the previous node when the user is about to change nodes
       */
      if (prevNode!=null) {
         int nodeType = orderlinesTree.getNodeType(prevNode);
         // Type 0 nodes are not validated; any other type except the orderline type 1 is replaced
         // by its parent node first.
         if (nodeType != 0) {
            fetchScreenData();
            if (nodeType != 1) 
               prevNode = (DefaultMutableTreeNode) prevNode.getParent();

            ReceiveOrderTree.OrderlineNode orderlineNode = (ReceiveOrderTree.OrderlineNode) prevNode.getUserObject();
            if (orderlineNode != null) {
               if (orderlineNode.isSelectable() && orderlineNode.isSelected()) 
                  nodeChangeValid = isReceiveCopiesValid(prevNode, orderlineNode);
            }
         }
      }

      /*
       * The current node is only checked if the previous node did valdate
       */
      if (nodeChangeValid) {
         if (orderlinesTree.getNodeType(node)==1) { 
            ReceiveOrderTree.OrderlineNode orderlineNode = (ReceiveOrderTree.OrderlineNode) node.getUserObject();
            if (orderlineNode!=null) {
               DataList list = orderlineNode.getEntry();
               if (list!=null && !missingRequiredEntryData(list,"IQ")||!missingRequiredEntryData(list, "NQ")) {
                  CurrentAPI.updateCurrentItem(getEntryData(list,"NQ"),
                        getEntryData(list,"IQ"),
                        getEntryData(list,"IB"),
                        getEntryData(list,"IA"),
                        getEntryData(list,"IS"),
                        getEntryData(list,"IU"));
               }
               if (!orderlineNode.isExpanded())
                  expandOrderlineNode(node, orderlineNode);
            }
         } 
         refreshScreen();
         orderlinesTree.setFocus();
      }
   }

   /**
    * An unexpanded node is loaded with getOrderlineInfo and marked expanded only on success. An
    * expanded node has its child nodes removed and then rebuilt, so calling this on an expanded
    * node refreshes its children rather than collapsing it.
    */
   private void expandOrderlineNode(DefaultMutableTreeNode node, ReceiveOrderTree.OrderlineNode orderlineNode) {
      if (	orderlineNode!=null) {
         if (orderlineNode.isExpanded()) {
            orderlinesTree.removeTreeNodesForExpandedOrderline(node);
         } else {
            if (getOrderlineInfo(orderlineNode))
               orderlineNode.setExpanded(true);
         }
         if (orderlineNode.isExpanded()) {
            int lineNumber = orderlineNode.getLineNumber();
            orderlinesTree.createTreeNodesForExpandedOrderline(lineNumber,node,orderlineNode);

         }
      }
   }


   /**
    * Fetches one orderline's details with 'fk' for the tree. Per-line codes and lists are cleared,
    * the line number and request flags set, then the remaining copies go to 'GD' and 'Ls' becomes
    * the node's display segments. Errors appear in a dialog on the tree's root pane instead of
    * through handleStandardError.
    */
   private boolean getOrderlineInfo(ReceiveOrderTree.OrderlineNode node) {
      int lineNumber = node.getLineNumber();
      boolean rtn = false;
      int commandStatus;
      String extInfoNumber = getProperty("PROP_ORDERRECEIVE_ORDERLINE_EXT_INFO_FILTER_D");
      JRootPane rootPane = orderlinesTree.tree.getRootPane();

      deleteSimpleData("Sb");          // For volume receipt
      deleteSimpleData("UA");       
      deleteSimpleData("Q1");  
      deleteSimpleData("GD"); 
      deleteSimpleData("sF"); 
      deleteSimpleData("Q1");  
      removeList("LT");      
      removeList("LC");
      removeList("Ls");

      setSimpleData("SA", String.valueOf(lineNumber));     // Line number
      setSimpleData("Qb", "N");      //  Don't get budget summary
      setSimpleData("df","Y");      // Get Order Totals
      setSimpleData("dg","Y");      //  Get vendor address
      setSimpleData("dh","Y");      //  Get financial data
      setSimpleData("dj", "N");

      // Set extinfo data flag
      if (extInfoNumber!=null)
         setSimpleData("NF",extInfoNumber);
      else
         setSimpleData("NF","FULL");

      commandStatus = sendCommand("fk");
      if (commandStatus!=0) 
         BuiltinDialog.displayExceptionMessage(rootPane, null, commandStatus);
      else {        
         rtn = true;
         int copiesOrdered = getOrderlineCopiesExpected();
         setSimpleData("GD",String.valueOf(copiesOrdered));
         node.setDisplaySegments(getList("Ls"));

         // update list entry with missing Q1
         if (!missingRequiredSimpleData("Q1") && missingRequiredEntryData(node.getEntry(),"Q1"))
            setEntryData(node.getEntry(),"Q1",getSimpleData("Q1"));

         // Ext info is cached once per node, so later reloads keep the first 'LC' list.
         if (node.getExtInfo()==null)
            node.setExtInfo(getList("LC"));

         // A multi-part line with copies still expected gets 'sF' set to the full remaining count
         // and is sent at once, and the returned 'Ls' is cached as its receive segments. With
         // nothing remaining it is not sent.
         if (isMultiPartOrderLine()) {  // multipart orderline
            if (copiesOrdered>0) {
               setSimpleData("sF", String.valueOf(copiesOrdered));
               if (receiveOrderLine())
                  node.setReceiveSegments(getList("Ls"));
            }
         }
      }
      return rtn;
   }

   /**
    * Receives the marked orderlines among the root's direct children, in tree order. For each, the
    * line's counts are brought into simple data, its cached segments are sent, and on success it
    * is unmarked and reloaded. It is then made unselectable when no copies remain, or sent again
    * to get fresh segments. Afterwards the order node is locked when 'QE' is 0, and the tree is
    * reloaded.
    */
   protected void receiveSelectedOrderlines() {
      DefaultMutableTreeNode node, root;
      ReceiveOrderTree.OrderlineNode orderlineNode;
      ReceiveOrderTree.Order orderNode;
      DataList listEntry;

      root = (DefaultMutableTreeNode) orderlinesTree.tree.getModel().getRoot();
      if (root == null)
         return;

      for (int i=0;i<root.getChildCount();i++) {
         node = (DefaultMutableTreeNode) root.getChildAt(i);
         if (node==null)
            continue;

         // ignore non-orderline nodes
         if ( orderlinesTree.getNodeType(node) != 1)
            continue;

         orderlineNode = (ReceiveOrderTree.OrderlineNode) node.getUserObject();
         if (orderlineNode==null)
            continue;

         // receive only the selected orderlines
         if (orderlineNode.isSelected()) {
            // receive whole orderline
            int lineNumber = orderlineNode.getLineNumber();

            // expand orderline if not yet done 
            if (!orderlineNode.isExpanded()) {
               // A first expansion runs getOrderlineInfo, which puts this line's 'SA', 'GD' and
               // related values into simple data; an expanded line copies them from its list entry
               // instead.
               expandOrderlineNode(node, orderlineNode);
            } 
            else {
               // if already expanded, read current entry
               listEntry = orderlinesTree.getOrderlinesListEntry(lineNumber);
               if (listEntry != null) {
                  copyFromEntry(listEntry, "SA");     
                  copyFromEntry(listEntry, "GD");
                  copyFromEntry(listEntry, "Sk");
                  copyFromEntry(listEntry,"sF"); 
               }
            }

            if (receiveDistributions(orderlineNode)) {
               // deselect the received orderline and refresh its information
               orderlineNode.setSelected(false);
               // 'GD' is read before getOrderlineInfo overwrites it, so it holds the count left
               // after sendDistributionsList subtracted this receipt. Example: 5 expected and 5
               // received leave 0, and the line becomes unselectable; 3 received leave 2, and the
               // line is sent again.
               int copiesOrdered = Ulib.atoi(getSimpleData("GD"));
               if (getOrderlineInfo(orderlineNode))
                  updateOrderlineListEntry(lineNumber);

               if (copiesOrdered<=0) {
                  // turn off selectable flag for whole orderline as no further copies are expected
                  orderlineNode.setSelectable(false);
               } else {
                  if (receiveOrderLine(lineNumber))
                     orderlineNode.setReceiveSegments(getList("Ls"));
               }

               // An expanded orderline has its children rebuilt so they show the new counts.
               if (orderlineNode.isExpanded())
                  expandOrderlineNode(node, orderlineNode);
            }
         }

      }

      // disable the order node once no further copies are expected
      if (!missingRequiredSimpleData("QE")) {
         // The order node is the root's user object; it is only unmarked and locked when it was
         // marked.
         if (Ulib.atoi(getSimpleData("QE"))==0) {
            orderNode = (ReceiveOrderTree.Order) root.getUserObject();
            if (orderNode!=null) {
               if (orderNode.isSelected()) {
                  // deselect order node if no further copies expect
                  orderNode.setSelected(false);
                  orderNode.setSelectable(false);
               }
            }
         }
      }
      // refresh the order tree
      orderlinesTree.reload();
      refreshScreen();
      orderlinesTree.setFocus();
   }

   /**
    * After the parent shows the record, focus goes to the tree in the tree view, or to the copies
    * field or first distribution at ORDERLINE level. The summary level gets no focus change here.
    */
   protected void showRecord() {
      super.showRecord();
      if (orderlinesTree!=null)
         BasicScreen.requestFocus(orderlinesTree.tree);
      else if (Clib.strEqual(recvScreen.getLevel(), "ORDERLINE"))
      {
         setOrderlineFocus();
      }
   }

   /**
    * With 'GD' at 0, only the buttons are refreshed, so updateButtons picks the default. Otherwise
    * a single-part line focuses 'sF' and a multi-part line its first distribution.
    */
   private void setOrderlineFocus() {
      if (Ulib.atoi(getSimpleData("GD"))==0)  {
         // if no copies expected, activate another order button
         updateButtons();
      } else {
         if (!isMultiPartOrderLine())
            focusSimpleDataField("sF");
         else
            setDistributionListFocus(getList("Ls"));
      }
   }

   public void resetFocus() {
      // Intentionally left empty; the focus is not reset here
   }

   /**
    * Method to calculate the number of copies expected by subtracting the number of 
    * copies received from the total number of copies ordered
    * 
    * @return the number of copies expected for a particular orderline
    */
   protected int getOrderlineCopiesExpected() {
      // Example: 'SW' 3 and 'Sk' 5 give -2, so the result can be negative when more copies were
      // received than ordered.
      return (Ulib.atoi(getSimpleData("SW")) - Ulib.atoi(getSimpleData("Sk")));
   }

   /**
    * Returns a flag indicating if partial receipts of orderlines should be automatically distributed 
    * 
    * @return a boolean indicating if partial receipts of orderlines should be automatically distributed
    */
   protected boolean autoDistribute() {
      // Only the exact value 'Y' turns auto-distribution on; an unset property counts as 'N'.
      String autoDistributeFlag = getProperty ("PROP_ORDERRECEIVE_AUTODIST_PARTIAL_RCVD_ORDLINS_D"); 
      if (autoDistributeFlag == null)
         autoDistributeFlag = "N";

      return (Clib.strEqual(autoDistributeFlag, "Y"));
   }

   /**
    * Returns a flag indicating if the packing list number should be auto-generated for a 
    * received orderline 
    * 
    * @return a boolean indicating if this packing list should be auto-generated for a 
    * received orderline
    */
   protected boolean autoGeneratePackingList() {
      // Same rule as autoDistribute: only 'Y' turns it on, and an unset property counts as 'N'.
      String autoPackingListFlag = getProperty ("PROP_ORDERRECEIVE_AUTOGEN_PACKLIST_NUM_D"); 
      if (autoPackingListFlag == null)
         autoPackingListFlag = "N";

      return (Clib.strEqual(autoPackingListFlag, "Y"));
   }

   /**
    * When 'Y', getOrderlineForReceive prefills 'sF' with the full remaining count for single-part
    * lines as well.
    */
   protected boolean autoSetCopiesReceived() { 
      String autoSetCopiesReceivedFlag = getProperty("PROP_ORDERRECEIVE_DEF_VAL_NUM_COPY_RCVD_D");
      if (autoSetCopiesReceivedFlag == null)
         autoSetCopiesReceivedFlag = "N";

      return (Clib.strEqual(autoSetCopiesReceivedFlag, "Y"));
   }

   /**
    * Method to hide this state and call the next node state to prompt the user for a new packing list 
    */
   private void setNewPackingList(boolean hideWindow) {
      // The current packing list is cleared first. Until the prompt returns, a receipt would make
      // sendReceiveOrderLine generate a number itself.
      packingListID = null;

      if (!autoGeneratePackingList())
      {
         // When started without a parent, the window is hidden during the prompt. remapWindow
         // shows it again if the prompt continues and a search panel exists, and closes it if the
         // prompt is cancelled.
         if (hideWindow)
            setShowing(false);

         startChildState( new PromptForPackingListState());
      } else {
         // A failed request leaves packingListID null.
         packingListID = getAutoPackingList();
      }
   }

   /**
    * Method to command the server to auto-generate a packing list and return the new 
    * packing list number to the wizard.
    * 
    * @return The new auto-generated packing list number
    */
   protected String getAutoPackingList() {
      // Sends 'ri' with 'sC' set to AUTO and reads the new number back from 'sC'. On failure the
      // standard error is shown and null is returned.
      String sC = null;
      int commandStatus;

      setSimpleData("sC", "AUTO");
      commandStatus = sendCommand("ri");
      if (commandStatus!=0)
         handleStandardError(commandStatus);
      else {
         sC = getSimpleData("sC");
      }
      return sC;
   }

   /**
    * Tree variant: copies the line's 'SA', 'GD', 'Sk' and 'sF' from its list entry into simple
    * data and sends it, showing errors in a dialog. When the line has no list entry, nothing is
    * sent and false is returned.
    */
   protected boolean receiveOrderLine(int lineNumber) {
      boolean rtn = false;
      int commandStatus;
      DataList list;
      JRootPane rootPane = orderlinesTree.tree.getRootPane();  

      list = orderlinesTree.getOrderlinesListEntry(lineNumber);
      if (list!=null) {
         copyFromEntry(list, "SA");     
         copyFromEntry(list, "GD");
         copyFromEntry(list, "Sk");
         copyFromEntry(list,"sF"); 

         commandStatus = sendReceiveOrderLine();
         if (commandStatus==0)
         {
            rtn = true;
         } else
         {
            BuiltinDialog.displayExceptionMessage(rootPane, null, commandStatus);   		
         }
      }
      return rtn;
   }

   /**
    * Sends the orderline currently in simple data and makes sure the received-orderlines list
    * exists. For multi-part lines of type 3 orders, 'Ls' is read before sending; afterwards the
    * copies entered on each distribution are written into the new 'Ls', matched by 'ND'.
    */
   protected boolean receiveOrderLine() {
      boolean rtn = false;
      int commandStatus;      
      ListData origDistList = null;


      // check to ensure the received orderlines folder exists
      if (!isListPresent("ListOfReceivedOrderlines"))
         createList("ListOfReceivedOrderlines");

      /* Keep the distribution list as entered before receiving */
      if (isMultiPartOrderLine() && orderType==3) { 
         origDistList = getList("Ls");
      }

      commandStatus = sendReceiveOrderLine();
      if (commandStatus==0) {
         rtn = true;
         /* Restore the copies received entered on each distribution */
         if (isMultiPartOrderLine() && orderType==3)
            restoreDistCopiesReceived(origDistList);
      }
      else
         handleStandardError(commandStatus);

      return rtn;
   }

   /**
    * Copies 'sF' from each original entry to the current entry with the same 'ND'. Original
    * entries without 'sF', and those with no match, are skipped. Nothing happens when either list
    * is missing.
    */
   private void restoreDistCopiesReceived(ListData origList) {
      ListData currentList = getList("Ls");
      if (currentList==null || origList==null)
         return;

      DataList entry1, entry2;
      String targetCopies;
      int targetIndex = -1;
      int size = origList.size();

      for (int i=0;i<size;i++) {
         // Get a entry
         entry1 = origList.getEntry(i);
         if (missingRequiredEntryData(entry1,"sF"))
            continue;

         // Get copies entered information
         targetCopies = getEntryData(entry1, "sF");

         // Find the matching segment in the current list
         targetIndex = findSegmentByAbsEntry(currentList,getEntryData(entry1,"ND"));
         if (targetIndex!=-1) {
            entry2 = (currentList.getEntry(targetIndex));

            // now update it
            if (entry2!=null) 
               setEntryData(entry2,"sF",targetCopies);
         }
      }
   }

   /**
    * Linear search for the first entry whose 'ND' equals absEntry, stopping at the first hit.
    * Entries without 'ND' never match, and -1 means no match.
    */
   private int findSegmentByAbsEntry(ListData segments,String absEntry) {
      int foundIndex = -1;
      int size = segments.size();
      DataList entry;
      for (int i=0;foundIndex==-1&&i<size;i++) {
         entry = segments.getEntry(i);
         if (!missingRequiredEntryData(entry,"ND") && 
               Clib.strEqual(getEntryData(entry,"ND"),absEntry)) 
         {
            foundIndex = i;
         }
      }

      return foundIndex;
   }

   /**
    * Prepares and sends 'rO' for the orderline in simple data. 'Qh' takes the auto-claim property,
    * or Y when unset, and 'sE' the receipt date. When no packing list exists and none can be
    * generated, nothing is sent and 0 is returned.
    */
   protected int sendReceiveOrderLine(){
      int rtn = 0;
      String claim = getProperty("PROP_ORDERRECEIVE_AUTOCLAIM_UNRCVD_COPIES_D");
      if (claim==null)
         setSimpleData("Qh","Y");
      else
         setSimpleData("Qh",claim);

      setSimpleData("sE",getReceivedDate());  //defaults to today if property not set 
      // When packingListID is null here, getAutoPackingList below overwrites 'sC' before 'rO' is
      // sent.
      setSimpleData("sC",this.packingListID);

      // 'sG' and 'SH' are read after receiving, by addOrderlineToReceivedList and
      // sendDistributionsList, so they are cleared before the new request.
      deleteSimpleData("ND");
      deleteSimpleData("sG");
      deleteSimpleData("SH");

      // If no packing list has been set yet, auto-generate one before receiving
      if (this.packingListID==null)
      {
         this.packingListID = getAutoPackingList();
      }
      if (this.packingListID!=null)
         rtn = sendCommand("rO");

      return rtn; 
   }

   /**
    * Sends the distributions of the orderline in simple data. When fewer copies are received than
    * expected, more than one distribution exists and auto-distribution is off, PartialReceiveState
    * opens instead and false is returned. Example: 'GD' 5, 'sF' 3, two distributions. Otherwise
    * single-part lines get their copies spread over holdings first, the list is sent, and a
    * non-error result is added to the received-orderlines list.
    */
   protected boolean receiveDistributions() {
      boolean rtn = false;
      ListData distList = null;
      String fStatus = OrderReceiveState.ERROR;
      int sW = Ulib.atoi(getSimpleData("GD"));
      int Sk = Ulib.atoi(getSimpleData("Sk"));
      int sF = Ulib.atoi(getSimpleData("sF"));

      distList = getList("Ls");
      if (distList!=null) {
         if (sF<sW&&distList.size()>1 && !autoDistribute()) {      
            startChildState(new PartialReceiveState(sW, Sk,sF,distList));
         }
         else {      
            if (!isMultiPartOrderLine())
               prepareHoldingDistributionsForReceive(sF,distList);
            fStatus = sendDistributionsList(sW,Sk,distList);
            if (!fStatus.equals(OrderReceiveState.ERROR)) {
               rtn = true;
               addOrderlineToReceivedList(fStatus);
            }
         }
      }
      return rtn;
   }

   /**
    * Tree variant with no partial dialog, since isReceiveCopiesValid already checked the split.
    * Holdings are filled automatically only for nodes neither marked partial nor multi-part. On a
    * non-error result the segments stay on the node. Unlike the other variant, nothing is added to
    * the received-orderlines list.
    */
   protected boolean receiveDistributions(ReceiveOrderTree.OrderlineNode orderlineNode) {
      boolean rtn = false;
      ListData distList = null;
      String fStatus = OrderReceiveState.ERROR;
      int sW = Ulib.atoi(getSimpleData("GD"));
      int Sk = Ulib.atoi(getSimpleData("Sk"));
      int sF = Ulib.atoi(getSimpleData("sF"));

      distList = orderlineNode.getReceiveSegments();
      if (distList!=null) {
         if (!orderlineNode.isPartial() && !orderlineNode.isMultiPart()) {      
            prepareHoldingDistributionsForReceive(sF,distList);
         }
         fStatus = sendDistributionsList(sW,Sk,distList);
         if (!fStatus.equals(OrderReceiveState.ERROR)) {
            orderlineNode.setReceiveSegments(distList);
            rtn = true;
         }
      }

      return rtn;

   }

   /**
    * Sums 'sF' across the entries, skipping blanks. Example: 2, blank and 1 total 3, which matches
    * expectedCopies 3. A null list totals 0.
    */
   protected boolean partialReceiptDistributed(int expectedCopies, ListData distList) {
      DataList entry;
      int distSize = 0;
      if (distList!=null) {
         for (int index=0; index<distList.size(); index++) {
            entry = distList.getEntry(index);
            if (entry!=null&&!missingRequiredEntryData(entry,"sF"))
               distSize+=Ulib.atoi(getEntryData(entry,"sF"));
         }
      }
      return (distSize==expectedCopies);

   }
   /**
    * Fills 'sF' on entries with an 'sB' value, in list order, giving each at most its 'sB' count
    * until totalReceived is used up. Already received entries are skipped. Example: 5 received
    * over 'sB' 3 and 4 gives 3 and 2. Entries after the quota is used keep their 'sF'.
    */
   private void prepareHoldingDistributionsForReceive(int totalReceived, ListData distList) {
      int holdingCopies = 0;
      int targetCopies = totalReceived;
      int allocatedCopies;

      for (int index=0; index<distList.size() && targetCopies>0;index++) {
         DataList entry = distList.getEntry(index);
         if (!missingRequiredEntryData(entry,"sB")) {
            holdingCopies = Ulib.atoi(getEntryData(entry,"sB"));
            if (!alreadyReceived(entry)) {
               allocatedCopies = (holdingCopies>=targetCopies) ?targetCopies:holdingCopies;
               setEntryData(entry,"sF",String.valueOf(allocatedCopies));
               targetCopies=targetCopies-allocatedCopies;
            }
         }
      }
   }

   /**
    * Sends 'ro' once per distribution that checkDistForReceive accepts, with its codes loaded by
    * setDatacodesForReceive. Each successful reply sets the status to COMPLETE when 'SH' is C and
    * PARTIAL otherwise, so the last successful reply decides. A failed command sets ERROR for
    * good, yet later entries are still sent.
    */
   protected String sendDistributionsList(int numberOrdered,
         int numberReceived, 
         ListData distList){
      int totalReceived = 0;
      String fStatus = "";
      int commandStatus = 0;
      DataList entry;
      boolean autoSetLoadDate = Clib.strEqual(getProperty("PROP_ORDERRECEIVE_SETDATELOADED_D"),"Y");

      fStatus = OrderReceiveState.COMPLETE;

      for (int index=0; index<distList.size(); index++) {
         entry = distList.getEntry(index);
         if (entry!=null && checkDistForReceive(entry))
         {
            setDatacodesForReceive(entry,autoSetLoadDate);
            commandStatus = sendCommand ("ro");
            if (commandStatus==0)
            {
               // On a complete reply the received date and packing list are copied into the entry,
               // which makes alreadyReceived true for it on later passes.
               if (Clib.strEqual(getSimpleData("SH"),"C"))
               {
                  copyToEntry(entry,"sE");
                  copyToEntry(entry, "sC");
                  if (!fStatus.equals(OrderReceiveState.ERROR))
                     fStatus = OrderReceiveState.COMPLETE;
               }
               else if (!fStatus.equals(OrderReceiveState.ERROR))
                  fStatus = OrderReceiveState.PARTIAL;

               totalReceived = Ulib.atoi(getSimpleData("sF"));

               // Running counts change only when the reply has no 'sP': 'GD' drops and 'Sk' rises
               // by the reply's 'sF'. Example: 5 ordered and 0 received, with replies of 2 and 1,
               // leave 'GD' 2 and 'Sk' 3.
               if (missingRequiredSimpleData("sP"))
               {
                  numberOrdered -= totalReceived;
                  setSimpleData("GD",String.valueOf(numberOrdered));

                  numberReceived += totalReceived;
                  setSimpleData("Sk",String.valueOf(numberReceived));
                  deleteSimpleData("sF");
               }
            } else
            {
               fStatus = OrderReceiveState.ERROR;
               handleStandardError(commandStatus);
            }
         }

      }

      // Update the order values when the date loaded is set automatically
      if (autoSetLoadDate)
         updateOrderValues();

      // A last reply of C still yields PARTIAL while copies remain in 'GD'. Example: 5 expected
      // and 3 received completely leave 'GD' 2, giving PARTIAL.
      if (!fStatus.equals(OrderReceiveState.ERROR) && Clib.strEqual(getSimpleData("SH"),"C") && (Ulib.atoi(getSimpleData("GD")) > 0))
         fStatus = OrderReceiveState.PARTIAL;

      return fStatus;
   }

   /**
    * An unset or empty property falls back to TODAY.
    */
   private String  getReceivedDate() { 
      String rtn = getProperty("PROP_ORDERRECEIVE_DATE_RECEIVED_D");
      if (Clib.strIsEmpty(rtn))
         rtn = "TODAY";
      return rtn;
   }


   /**
    * Loads one distribution entry into simple data for 'ro'. Codes left over from the previous
    * entry are cleared before this entry's values are copied, then flags are derived from what was
    * copied.
    */
   private void setDatacodesForReceive(DataList entry,boolean autoSetLoadDate) {
      // getReceivedDate checks property and defaults to today if property not set 
      setSimpleData("sE",getReceivedDate());
      deleteSimpleData("ND");
      deleteSimpleData("Qg");
      deleteSimpleData("sS");
      deleteSimpleData("sI");   
      deleteSimpleData("sF");
      deleteSimpleData("sP");
      deleteSimpleData("sQ");
      copyFromEntry(entry,"NDQgsSsIsFsP");

      copyFromEntry(entry,"Qg");
      // An entry with 'sI' but no 'sS' gets 'sS' Y when 'sP' was copied in, and 'sQ' Y otherwise.
      if (!missingRequiredEntryData(entry,"sI")&&missingRequiredEntryData(entry,"sS"))
      {
         if (!missingRequiredSimpleData("sP"))
            setSimpleData("sS","Y");
         else
            setSimpleData("sQ","Y");
      }
      // 'sL' is set only when the load-date property is on and the entry's 'sJ' is NEVER.
      // Otherwise it is deleted, so a flag from the previous entry does not carry over.
      if (autoSetLoadDate && Clib.strEqual(getEntryData(entry,"sJ"),"NEVER"))
         setSimpleData("sL","Y");
      else
         deleteSimpleData("sL");
   }

   /**
    * 'Se' exists only for the 'iV' request and is deleted right after, whether or not the request
    * succeeded.
    */
   private void updateOrderValues(){
      setSimpleData("Se","Y");
      int commandStatus = sendCommand("iV");
      deleteSimpleData("Se");

      if (commandStatus!=0)
         handleStandardError(commandStatus);
   }

   /**
    * Accepts only holding, volume and user distributions not already received. Volume entries also
    * need 'sS' present and not N. Other accepted types are skipped when their 'sF' is 0 while 'Qg'
    * is above 0. A missing type is rejected.
    */
   private boolean checkDistForReceive(DataList entry) {
      boolean rtn = true;
      String type;

      type = getEntryData(entry,"SV");
      if (type==null) 
         rtn = false;
      else if (!Clib.strEqual(type,"HOLDING_DISTRIBUTION") && 
            !Clib.strEqual(type,"VOLUME_DISTRIBUTION") && 
            !Clib.strEqual(type,"USER_DISTRIBUTION")
      ) {
         rtn = false;
      }
      else if (alreadyReceived(entry))
         rtn = false;
      else if (Clib.strEqual(type, "VOLUME_DISTRIBUTION")) {
         if (missingRequiredEntryData(entry,"sS") || Clib.strEqual(getEntryData(entry, "sS"), "N"))
            rtn = false;
      }
      else if (Ulib.atoi(getEntryData(entry, "sF"))==0 && Ulib.atoi(getEntryData(entry, "Qg"))>0 )
         rtn = false;
      return rtn;
   }

   /**
    * An entry counts as received when it has a packing list in 'sC', or a received date in 'sE'
    * other than NEVER.
    */
   protected boolean alreadyReceived(DataList entry){
      boolean rtn = false;

      if (!missingRequiredEntryData(entry,"sC") ||
            !missingRequiredEntryData(entry, "sE")&&!Clib.strEqual(getEntryData(entry, "sE"),"NEVER") )
      {
         rtn = true;
      }
      else
         rtn = false;

      return rtn;
   }

   /**
    * Focuses the first entry's 'sP' field when present, otherwise its 'sF'. A missing list or
    * first entry changes nothing.
    */
   protected void setDistributionListFocus(ListData distList) {
      DataList entry;
      if (distList!=null) {
         entry = distList.getEntry(0);
         if (entry!=null) {
            if (!missingRequiredEntryData(entry,"sP"))
               focusEntryDataField(entry, "sP");
            else
               focusEntryDataField(entry, "sF");
         }
      }
   }

   /**
    * Adds the orderline in simple data as the first entry of 'ListOfReceivedOrderlines', so the
    * newest receipt comes first. 'qa' gets QA/SA (AH ), for example 'A1/2 (B )'. 'SH' gets the
    * mapped status text, 'qb' records whether the title has holds, and 'sG' from the last reply is
    * added to packingListCopies, which is mirrored into 'wt'.
    */
   protected void addOrderlineToReceivedList(String status) {
      DataList DL = createListEntry("ListOfReceivedOrderlines", FIRST);
      copyToEntry(DL, "IQ");
      copyToEntry(DL, "NQ");
      copyToEntry(DL, "IA");
      copyToEntry(DL, "IB");
      copyToEntry(DL,orderLineDataCodes);

      // Add the order / line number information
      StringBuffer sb = new StringBuffer(getSimpleData("QA"));
      sb.append("/");
      sb.append(getSimpleData("SA"));
      sb.append(" (");
      sb.append(getSimpleData("AH"));
      sb.append(" )");

      setEntryData(DL, "SH",receiveStatusMap.get(status));
      setEntryData(DL, "qa", sb.toString());

      if (recvScreen.titleHasHolds())
         setEntryData(DL, "qb", "Y");
      else
         setEntryData(DL, "qb", "N");

      packingListCopies += Ulib.atoi(getSimpleData("sG"));
      setSimpleData("wt",Integer.toString(packingListCopies));
   }

   /**
    * Same as the other variant, but the codes are first copied from the given summary row into
    * simple data, so the new entry is built from that row.
    */
   protected void addOrderlineToReceivedList(DataList listEntry, String status) {
      DataList DL;
      copyFromEntry(listEntry, "IQ");
      copyFromEntry(listEntry, "NQ");
      copyFromEntry(listEntry, "IA");
      copyFromEntry(listEntry, "IB");
      copyFromEntry(listEntry,orderLineDataCodes);
      DL = createListEntry("ListOfReceivedOrderlines", FIRST);

      copyToEntry(DL, "IQ");
      copyToEntry(DL, "NQ");
      copyToEntry(DL, "IA");
      copyToEntry(DL, "IB");
      copyToEntry(DL,orderLineDataCodes);

      // Add the order / line number information
      StringBuffer sb = new StringBuffer(getSimpleData("QA"));
      sb.append("/");
      sb.append(getSimpleData("SA"));
      sb.append(" (");
      sb.append(getSimpleData("AH"));
      sb.append(" )");

      setEntryData(DL, "SH",receiveStatusMap.get(status));
      setEntryData(DL, "qa", sb.toString());

      if (recvScreen.titleHasHolds())
         setEntryData(DL, "qb", "Y");
      else 
         setEntryData(DL, "qb", "N");
      packingListCopies += Ulib.atoi(getSimpleData("sG"));
      setSimpleData("wt",Integer.toString(packingListCopies));
   }

   /**
    * Writes the fresh 'Sk' and 'GD' into the line's entry and prefills its 'sF' with the remaining
    * count for the next receipt.
    */
   protected void updateOrderlineListEntry(int lineNumber) {
      DataList list = orderlinesTree.getOrderlinesListEntry(lineNumber);
      if (list!=null) {
         copyToEntry(list,"Sk");
         copyToEntry(list,"GD");
         setEntryData(list,"sF",getEntryData(list, "GD"));
      }
   }

   /**
    * Runs when a child state returns; getReturnedFromState tells which one it was. A partial
    * receipt adds its result at ORDERLINE level, the packing-list prompt continues or closes, a
    * new orderline or finished summary line refreshes folders, and Receive another loads the
    * chosen order. Then, unless returning from TitleOrderListState, the window is shown again or
    * focus and selection are restored by level.
    */
   @Override
   public void remapWindow() { 
      DataList listEntry;
      String fStatus, level;
      boolean needToShowParent = false;
      Object prevState = getReturnedFromState();
      // The level is read before any branch runs, so the focus handling at the end uses the level
      // from when the child returned, even if getRecord changed it.
      level = recvScreen.getLevel();

      // Partial receipt screen
      if (prevState instanceof PartialReceiveState) {
         // A cancelled partial receipt, or one finished outside the ORDERLINE level, changes
         // nothing here.
         if (!((PartialReceiveState)prevState).isCancelled() && Clib.strEqual(level,"ORDERLINE")) {
            removeFolders();
            addFolder(11,"$<recd_items:u>");

            fStatus = ((PartialReceiveState)prevState).getStatusCode();
            if (!fStatus.equals(OrderReceiveState.ERROR))
               addOrderlineToReceivedList(fStatus);

            updateButtons();
            updateHelpers();
         }
      }
      else if (prevState instanceof PromptForPackingListState) {
         if (((PromptForPackingListState)prevState).continueReceive()) {
            // The window is shown again below only when bPanel is set and a search panel exists.
            needToShowParent = bPanel && (searchPanel!=null);
            // AUTO entered in the prompt is replaced by a server-generated number; a failed
            // request leaves packingListID null.
            if (Clib.strEqual(this.packingListID,"AUTO"))
               this.packingListID = getAutoPackingList();
         }
         else               
            close();
      }
      else if (prevState instanceof ModifyNewOrderlineState) {
         removeFolders();
         addFolder(11,"$<recd_items:u>");  
         updateButtons();
         updateHelpers();
      }
      else if (prevState instanceof ReceiveAnotherState) {
         // ReceiveAnotherState keeps the picked entry and closes. getRecord then loads it into
         // this state, and the title is redrawn only when loading succeeds.
         DataList entry = ((ReceiveAnotherState)prevState).getEntry();
         if (entry!=null && getRecord(entry)) {       
            bPanel = false;           
            // Change the window title to indicate the last order received  
            setScreenTitle(formatScreenTitle(getScreenTitle()));
            drawScreenTitle();
         }
      }
      else if (prevState instanceof ReceiveLineState ) {
         if (!((ReceiveLineState) prevState).isCancelled()) {
            // check to ensure the received orderlines folder exists
            if (!isListPresent("ListOfReceivedOrderlines"))
               createList("ListOfReceivedOrderlines");

            // The summary row selected when the child opened supplies the data for the
            // received-list entry.
            int selectedIndex = getSelectedIndex("LL");
            if (selectedIndex>-1) {
               listEntry = getListEntry("LL", selectedIndex);
               if (listEntry != null) {
                  fStatus = ((ReceiveLineState) prevState).getStatusCode();
                  if (!fStatus.equals(OrderReceiveState.ERROR))
                     addOrderlineToReceivedList(listEntry, fStatus);
               }
            }

            // Once anything has been received, the summary folders are rebuilt so the
            // received-items folder appears.
            if (!isListEmpty("ListOfReceivedOrderlines")) {
               removeFolders();
               addFolders("SUMMARY");                  
            }

            refreshOrderInfo();
            updateButtons();
            updateHelpers();
         }
      }

      super.remapWindow();
      if (!(prevState instanceof TitleOrderListState)) {
         if (needToShowParent) {
            if (!isShowing())
               setShowing(true);
            // Selecting the frame can be vetoed through a PropertyVetoException, which is ignored
            // here.
            try {
               ((JInternalFrame)container).setSelected(true); 
            } catch (Exception ignored) {           
            }
         }
         else if (Clib.strEqual(level,"ORDERLINE")) {
            if (getTopTab() == 10)
               setOrderlineFocus();
            else
               setSelectedIndex("ListOfReceivedOrderlines",0);
         } 
         else if (Clib.strEqual(level,"SUMMARY")) {
            if (getTopTab() == 2)
               setSelectedIndex("LL",selectedOrderlineIndex);  
            else if (getTopTab() == 11)
               setSelectedIndex("ListOfReceivedOrderlines",0);  
         }
      }
   }


   /**
    * Asks for a packing list number in 'sC'. OK with a value writes it into the enclosing state's
    * packingListID and sets continueReceive. OK with an empty value keeps the prompt open. Cancel
    * leaves continueReceive false, and remapWindow then closes the receiving window.
    */
   class PromptForPackingListState extends StateObject {

      private boolean continueReceive = false;

      protected void startState() {
         setScreenTitle("$<new_pack_list:Lu>");
         addNextStep(10003, "$<recv_orders_button>");
         addNextStep(10008, "$<nsbutton_cancel:u>");
         setDefaultButton(10003);

         drawScreen(new PromptForPackingListScreen(),true);
         BasicScreen.requestFocus(focusSimpleDataField("sC"));
      }

      public boolean continueReceive() { 
         return continueReceive;
      }

      class PromptForPackingListScreen extends BasicScreen {

         protected void drawScreen() {
            String panelTitle = " $<new_pack_list> ";
            GroupBoxUnit gBox1 =  super.createGroupBox(panelTitle, 0);
            super.setExpandableGroupBox(gBox1);
            super.addGroupBox(gBox1);

            GroupBoxUnit gBox2 = super.createGroupBoxInGroupBox(gBox1, null, 3);
            gBox2.setAnchor(LEFT);
            addGroupBox(gBox2);

            // A typed AUTO is not kept as a number: remapWindow replaces it with a generated one.
            VerifyFieldUnit verify = new VerifyFieldUnit(stack,"|+$<auto:U>;AUTO",20);
            setEditableVerifyField(verify);
            verify.upperCase();
            super.addLabeledComponentToGroupBox(gBox2,"$<packlist:3>",17,null,"sC",verify);
            newlineToGroupBox(gBox2);    
         }
      }

      protected void handleUserAction(ActionObject action) {
         switch (getActionType(action)) {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) {
            case 10003:
               fetchScreenData();
               // An empty 'sC' keeps the prompt open without a message.
               if (!missingRequiredSimpleData("sC")) {
                  packingListID = getSimpleData("sC");
                  continueReceive = true;
                  close();
               }
               break;
            case 10008:
               close();
            }
            break;
         }
      }
   }

   /**
    * Reuses the receiving state only for its search panel. getRecord is overridden to keep the
    * picked entry, close at once and return false, so nothing is loaded here. Because it always
    * has a parent, startState does not ask for a packing list. The parent reads the entry in
    * remapWindow.
    */
   class ReceiveAnotherState extends OrderReceiveState{

      private DataList entry = null;
      protected boolean getRecord(DataList listEntry) {
         entry = listEntry;
         close();
         return false;
      }

      public DataList getEntry() {
         return entry;
      }
   }

   /**
    * Opens after a receipt on a type 3 order to edit the orderline. It fetches the line with 'iI'
    * and shows title info, orderline and segment folders. OK saves with updateOrderLine before
    * closing, and a failed fetch closes the state at once.
    */
   class ModifyNewOrderlineState extends OrderStateObject {

      public ModifyNewOrderlineState() {
         super(3);
      }

      protected void startState() {
         if (!getOrderLineForEdit())
            close();
         else {
            setScreenTitle("$<new_orderline_cs>");
            addButtons();
            addFolders();
            addHelpers();

            OrderModifyScreen screen = new OrderModifyScreen(3, 3, false);
            createSegmentTree(true);
            drawScreen(screen, true); 
         }
      }

      protected void addButtons() {
         addNextStep(10003, "$<nsbutton_ok:u>");
         addNextStep(10008, "$<nsbutton_cancel:u>");
         setDefaultButton(10003);
      }

      protected void addFolders() {
         addFolder(9, "$<title_info:u>");
         addFolder(3, "$<ordlin:u>");
         addFolder(7, "$<segments:u>");
         setTopTab(3);
      }

      protected void addHelpers() {
         addHelper(4, null, "0edlink", "$<order_ordmod_wfsf1_balloon>");
         addHelper(8, null, "0breaktitle", "$<break_title_link_helper>");
         updateHelpers();
      }

      /**
       * Helper 4 works only on folder 9; helper 8 also needs 'NQ' or 'IQ'.
       */
      protected void updateHelpers() {
         boolean helperActive = (topTab == 9) &&
         (!missingRequiredSimpleData("NQ") ||
               !missingRequiredSimpleData("IQ"));

         setHelperEditable(4,topTab == 9);
         setHelperEditable(8,helperActive);
      }

      protected void handleUserAction (ActionObject action) {
         switch (getActionType(action)) {
         case ActionObject.ACTION_FOLDER:
            changeFolder(getFolderActionId(action));
            enablePrinting();
            updateHelpers();
            setInitialFolderFocus();
            break;
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) {
            case 10003:
               fetchScreenData();
               updateOrderLine(true, true, true, true);              
               close();
               break;
            case 10008:
               close();
            }
            break;
         default:
            super.handleUserAction(action);
            break;
         }
      }


      /**
       * Clears per-line codes and lists and sets request flags before 'iI'. 'SA' is not set here.
       */
      protected boolean getOrderLineForEdit() {
         boolean rtn = false;
         int commandStatus;
         deleteSimpleData("Sb");          // For volume receipt
         deleteSimpleData("UA");       

         removeList("LT");      
         removeList("LC");
         removeList("Ls");

         setSimpleData("Qb", "N");      //  Don't get budget summary
         setSimpleData("df","Y");      // Get Order Totals
         setSimpleData("dg","Y");      //  Get vendor address
         setSimpleData("dh","Y");      //  Get financial data
         setSimpleData("dj", "N");

         commandStatus = sendCommand("iI");
         if (commandStatus==0) {
            rtn = true;
         }
         else
            handleStandardError(commandStatus);
         return rtn;
      }
   }

   /**
    * Shows the orderlines of one packing list in table 'Lz'. With no packing list id nothing is
    * fetched and the table is drawn as it is.
    */
   class DisplayPackingListState extends StateObject{
      private String packingListId = null;

      public DisplayPackingListState(String packingListId) {
         this.packingListId = packingListId;
      }

      protected void startState() {
         StringBuffer sb = new StringBuffer("$<disp_packlist_helper> ");
         if (packingListId!=null)
            sb.append(packingListId);
         setScreenTitle(sb.toString());
         addButtons();

         if (getPackingList())
            drawScreen(new DisplayPackingListScreen(), true);
         else
            close();
      }

      protected void addButtons() {
         addNextStep(10009,"$<nsbutton_ok:u>");
         setDefaultButton(10009);
         setDismissButton(10009);
      }

      class DisplayPackingListScreen extends BasicScreen
      {
         protected void drawScreen()
         {

            GroupBoxUnit gBox1 =  super.createGroupBox(null, 0);
            gBox1.setWeight(1.0,1.0);
            super.setExpandableGroupBox(gBox1);
            super.addGroupBox(gBox1);
            TableUnit table = super.createTableInGroupBox(gBox1, "Lz",0);
            super.setExpandableTable(table);
            table.setGridSize(5,1);
            addColumnTable(table, "QA", "$<orderID_cs>", 0, false);
            addColumnTable(table, "SA", "$<line:c>", 2, false);
            addColumnTable(table, "AH", "$<fiscyc_cs:c>",  2,  false);
            addColumnTable(table, "IB", "$<title_cs>", 0, false);
            addColumnTable(table, "VA", "$<P1240_cs>", 0, false);
            addColumnTable(table, "QH", "$<P810_cs>", 0, false);
            addColumnTable(table, "SW", "$<quantity>", 2, false);
            addColumnTable(table, "Sk", "$<received_cs>", 2, false);
            addColumnTable(table, "St", "$<A84_cs>", 2, false);
            addColumnTable(table, "Su", "$<paid_cs>", 2, false);
            table.retainFocus(true);  
            addTable(table);
         }

      }

      protected void handleUserAction(ActionObject action) {
         switch (getActionType(action)) {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)){
            case 10009:
               close();
               break;
            }
            break;
         }

      }

      protected boolean getPackingList() {
         boolean rtn = true;
         int commandStatus;
         if (packingListId!=null)
         {
            removeList("Lz");
            deleteSimpleData("QA");
            deleteSimpleData("Sd");

            setSimpleData("sC",packingListId);
            commandStatus = sendCommand("fk");
            if (commandStatus==0)
            {
               // When the reply has no 'Lz' list, a one-row 'Lz' is built from the returned simple
               // values so the table has a row to show.
               if (!isListPresent("Lz"))
               {
                  createList("Lz");
                  DataList DL = createListEntry( "Lz", FIRST);
                  copyToEntry(DL,"QA");
                  copyToEntry(DL,"SA");
                  copyToEntry(DL,"AH");
                  copyToEntry(DL,"IB");
                  copyToEntry(DL,"VA");
                  copyToEntry(DL,"QH");
                  copyToEntry(DL,"SW");
                  copyToEntry(DL,"Sk");
                  copyToEntry(DL,"St");
                  copyToEntry(DL,"Su");
               }
            }
            else if (commandStatus!=129)
            {
               // Status 129 passes silently and the screen is still drawn. Any other failure is
               // shown and the state closes without drawing.
               BuiltinDialog.displayExceptionMessage(parentWindow,null,commandStatus);
               rtn = false;
            }
         }

         return rtn;
      }

   }

   /**
    * Lets the user split a partial receipt over distributions. Each holding or user distribution
    * with a holding code or user shows its expected 'sB' and an editable 'sF'. OK validates the
    * split, sends it with sendDistributionsList and keeps the result in statusCode. Cancel sets
    * cancelled, and remapWindow then ignores the result.
    */
   class PartialReceiveState extends StateObject {

      private int totalExpected;            // total copies expected for an orderline
      private int totalReceived;            // total copies received for an orderline 
      private int totalReceiving;           // total copies being received for an orderline - the sum of copies receiving for each distribution 
      private ListData segmentsList;        // Target account differences list 

      private boolean cancelled = false;
      private String statusCode = OrderReceiveState.ERROR;

      /**
       * Standard constructor 
       */
      PartialReceiveState(int totalExpected, int totalReceived, int totalReceiving, ListData segmentsList) {
         // Callers pass 'GD', 'Sk' and 'sF' from simple data in that order.
         this.totalExpected = totalExpected;
         this.totalReceived = totalReceived;
         this.totalReceiving = totalReceiving;
         this.segmentsList = segmentsList;
      }

      protected void startState()
      {
         setScreenTitle("$<dist_partial_receipt>");

         addButtons();
         drawScreen(new PartialReceiveScreen(segmentsList),true);

      }

      /**
       * Returns status code 
       * 
       * @return status code
       */
      public String getStatusCode() {
         return statusCode;
      }

      /**
       * Returns a boolean indicating if user has cancelled the partial receive or not 
       *           
       * @return boolean indicating if user has cancelled the this or not 
       */
      public boolean isCancelled() {
         return cancelled;
      }

      protected void addButtons() {
         addNextStep(10003, "$<recv_orderlin_button>");
         addNextStep(10008, "$<nsbutton_cancel:u>");
         setDefaultButton(10003);
      }

      /**
       * Method to validate the distribution input data
       * 
       * @return boolean indicating if the distribution data is valid 
       */
      private boolean validateDistributionsInputData() {
         // Counts recognised distributions, entries left at zero, and copies spread. The check
         // fails on any entry above its expected 'sB', when the zero entries number as many as the
         // recognised distributions, or when the spread total differs from totalReceiving.
         // Example: 3 received over expected 2 and 4, entered as 1 and 2, passes; 2 and 2 fails as
         // a mismatch.
         int distributions = 0;
         int usedDistributions = 0;
         boolean isValid = true;
         int dataStatus;
         int totalDistributed = 0;
         int copies;
         String type;
         DataList entry;

         for (int index = 0; isValid && index < segmentsList.size(); index++)
         {
            entry = segmentsList.getEntry(index);
            type = getEntryData(entry,"SV");

            if (Clib.strEqual(type, "HOLDING_DISTRIBUTION") || Clib.strEqual(type,"VOLUME_DISTRIBUTION") ||
                  Clib.strEqual(type,"USER_DISTRIBUTION"))
               distributions++;
            if (entry != null)
            {
               copies = Ulib.atoi(getEntryData(entry, "sF"));
               dataStatus = checkDistributionValues(copies, 
                     Ulib.atoi(getEntryData(entry,"sB")));

               if (dataStatus == NO_DATA)
                  usedDistributions++;
               else if (dataStatus == OVER_DISTRIBUTED)
               {
                  isValid = false;
                  displayExceptionMessage(149);
                  refreshScreen();
                  focusEntryDataField(entry,"sF");
               } else
                  totalDistributed += copies;
            }
         }

         if (isValid) {
            if (usedDistributions == distributions) {
               isValid = false;
               displayErrorMessage("$<no_copies_recvd:u>");
               refreshScreen();
               focusEntryDataField(segmentsList.getEntry(0),"sF");
            } else if (totalDistributed!=totalReceiving) {
               isValid = false;
               displayErrorMessage("$<order_mismatch_dist_recv>");
               refreshScreen();
               focusEntryDataField(segmentsList.getEntry(0),"sF");
            }
         }
         return isValid;
      }

      protected void handleUserAction(ActionObject action) {
         switch (getActionType(action)) {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(action)) {
            case 10003:
               fetchScreenData();
               if (validateDistributionsInputData()) {
                  // The enclosing state's sendDistributionsList sends the split. This state closes
                  // even when the result is ERROR, and remapWindow then skips adding it.
                  statusCode = sendDistributionsList(totalExpected, totalReceived, segmentsList);
                  close();
               }
               break;
            case  10008:
               cancelled = true;
               close();
            }
            break;
         }
      }

      /**
       * Draws the total being received, then one row per holding or user distribution that has a
       * holding code or user.
       */
      class PartialReceiveScreen extends BasicScreen {

         private ListData segmentsList;

         PartialReceiveScreen(ListData segmentsList) {
            this.segmentsList = segmentsList;
         }

         protected void drawScreen()
         {
            String type=null;
            GroupBoxUnit gBox1 =  super.createGroupBox("$<distributions:u>", 0);
            super.setExpandableGroupBox(gBox1);
            super.addGroupBox(gBox1);

            GroupBoxUnit gBox2 =  super.createGroupBoxInGroupBox(gBox1, null, 3);
            addGroupBox(gBox2);
            LabelFieldUnit LF = super.createLabelFieldInGroupBox(gBox2, "$<total_receiving:3>");
            LF.setGridPosition(4,0);
            super.addLabelField(LF);
            addLabelField(createLabelFieldInGroupBox(gBox2,Ulib.itoa(totalReceiving)));
            newlineToGroupBox(gBox2);           

            if (segmentsList != null && segmentsList.size() > 0) {		
               for (int index = 0; index < getListSize("Ls"); index++)
               {
                  DataList entry=null;
                  entry = segmentsList.getEntry(index);
                  if (entry != null)
                     type = getEntryData(entry,"SV");

                  if (entry!=null && (Clib.strEqual(type,"HOLDING_DISTRIBUTION") ||
                        Clib.strEqual(type, "USER_DISTRIBUTION")))
                  {  
                     if (!missingRequiredEntryData(entry, "sA"))
                     {
                        addLabeledComponentToGroupBox(gBox2,"$<holding_code:3L>", LEFT, entry,"sA", new ReadFieldUnit(12));
                     }

                     if (!missingRequiredEntryData(entry, "sD"))
                     {
                        addLabeledComponentToGroupBox(gBox2,"$<user:3u>", LEFT, entry,"sD", new ReadFieldUnit(20));
                     }

                     if (!missingRequiredEntryData(entry, "sA")||!missingRequiredEntryData(entry, "sD"))
                     {
                        addLabeledComponentToGroupBox(gBox2,"$<quantity_expect:3u>", LEFT, entry, "sB", new ReadFieldUnit(5));
                        addLabeledComponentToGroupBox(gBox2,"$<quantity_recving:3u>", LEFT, entry, "sF",new WriteFieldUnit(5 ,5));			

                     }

                     newlineToGroupBox(gBox2);
                  }
               }
            }
         }
      }
   }

   /**
    * Receives a single summary row in its own window. As an OrderReceiveState it reuses the
    * receiving screen and methods but has its own fields: its packingListID starts null, so
    * sendReceiveOrderLine generates one. Its statusCode and cancelled flag are read by the summary
    * state's remapWindow.
    */
   class ReceiveLineState extends OrderReceiveState {

      private boolean cancelled = false;
      private DataList entry = null;
      private String statusCode = OrderReceiveState.ERROR;

      public ReceiveLineState(DataList entry)
      {
         this.entry = entry;
      }

      protected void startState() {
         if (entry==null)
            close();
         else if (Ulib.atoi(getEntryData(entry,"SW"))<=0) {
            String title = getWizardTitle();
            StringBuffer sb = new StringBuffer(title==null?"":title);
            if (sb.length()>0)
               sb.append(" : ");
            sb.append("$<error:u>");
            BuiltinDialog.displayErrorMessage(parentWindow, sb.toString(), "$(16624)");
            close();
         }
         else {

            // Only orderLineDataCodes survive: they are copied from the row, and all other simple
            // data is deleted before the orderline is fetched.
            copyFromEntry(entry,orderLineDataCodes );
            deleteSimpleDataExcept(orderLineDataCodes);

            setScreenTitle("$<receive_copies>"); 
            addHelpers();
            addFolders("ORDERLINE");
            addButtons();

            if (getOrderlineForReceive()) {
               recvScreen = new OrderReceiveScreen("ORDERLINE");
               drawScreen(recvScreen, true);            
               setOrderlineFocus();
            }
            else {
               displayErrorMessage("$<cannot_retrieve_orderline>");
               close();
            }
         }
      }

      protected void addButtons() {
         addNextStep(10003,"$<recv_orderlin_button>");
         addNextStep(10009, "$<nsbutton_close:u>");
         setDefaultButton(10003);
      }

      public String getStatusCode() {
         return statusCode;
      }

      public boolean isCancelled() {
         return cancelled;
      }

      protected void handleNextStepAction(ActionObject action) {
         switch (getNextStepActionId(action)) {
         case 10003:
            // A multi-part line counts as already sent regardless of order type, because this
            // class's getOrderlineForReceive sends every multi-part line.
            boolean validReceiveInfo = false;
            fetchScreenData();
            if (isMultiPartOrderLine())
               validReceiveInfo = true;
            else if (isReceiveCopiesValid())
               validReceiveInfo = receiveOrderLine();

            // The window closes only after distributions were sent without error. When
            // receiveDistributions opens PartialReceiveState, the window stays open until
            // remapWindow closes it.
            if (validReceiveInfo) {
               if (receiveDistributions())
                  close();
            }
            break;
         case  10009:
            cancelled = true;
            close();  
            break;
         }
      }

      /**
       * Unlike the parent version, it never rebuilds folders or buttons or changes the screen
       * level, and it sends every multi-part line, type 3 included.
       */
      protected boolean getOrderlineForReceive() {
         String extInfoNumber = getProperty("PROP_ORDERRECEIVE_ORDERLINE_EXT_INFO_FILTER_D");
         int commandStatus;
         boolean rtn = false;

         deleteSimpleData("sF");          
         deleteSimpleData("GD");
         removeList("LC");
         removeList("Ln");
         removeList("LT");
         removeList("Lu");
         removeList("Lv");

         deleteSimpleData(displayCatKeyCodes);

         // Get categories
         setSimpleData("Q7","Y");

         // Set extinfo data flag
         if (extInfoNumber!=null)
            setSimpleData("NF",extInfoNumber);
         else
            setSimpleData("NF","FULL");

         // Setup line number if serial 
         if (orderType == 3)
            setSimpleData("SA", "1");

         commandStatus = sendCommand("fk");
         if (commandStatus!=0)
            handleStandardError(commandStatus);
         else {
            setSimpleData("dq", "N");
            setSimpleData("dr", "N");        
            setSimpleData("ds", "N");         

            // Get Copies expected and received 
            commandStatus = sendCommand("fB");
            if (commandStatus!=0){
               handleStandardError(commandStatus);
            }
            else
            {
               int copiesOrdered = getOrderlineCopiesExpected();
               setSimpleData("GD",String.valueOf(copiesOrdered)); 

               // Assume that all copies coming in are being received for multi-part order lines
               if (isMultiPartOrderLine() || autoSetCopiesReceived()) 
                  setSimpleData("sF",String.valueOf(copiesOrdered));

               if (orderType == 3)
                  setSimpleData("SA", "NEW");

               if (!isMultiPartOrderLine())
                  rtn = true;
               else
               {
                  if (receiveOrderLine())
                     rtn = true;
               }
            }
         }

         // Make sure we display all info for currently selected orderline
         if (rtn) {

            if (folders.getTabCount()>1)
            {
               setTopTab(10);
               updateHelpers();
            }
            updateButtons();
         }
         return rtn;
      }

      // On return from a partial receipt, keep its status and close
      public void remapWindow() { 
         Object prevState = getReturnedFromState();
         if (prevState instanceof PartialReceiveState) {
            if (!((PartialReceiveState)prevState).isCancelled()) {
               statusCode = ((PartialReceiveState)prevState).getStatusCode();
               // Only a finished partial receipt closes this window; after a cancel the user stays
               // on the line.
               close();
            }
         } else
            super.remapWindow();
      }

      /**
       * Same as the parent version, except the status, ERROR included, goes to statusCode for the
       * summary state instead of the received-orderlines list.
       */
      protected boolean receiveDistributions() {
         boolean rtn = false;
         ListData distList = null;
         String fStatus = OrderReceiveState.ERROR;
         int sW = Ulib.atoi(getSimpleData("GD"));
         int Sk = Ulib.atoi(getSimpleData("Sk"));
         int sF = Ulib.atoi(getSimpleData("sF"));

         distList = getList("Ls");
         if (distList!=null) {
            if (sF<sW&&distList.size()>1 && !autoDistribute()) {      
               startChildState(new PartialReceiveState(sW, Sk,sF,distList));
            }
            else {      
               if (!isMultiPartOrderLine())
                  prepareHoldingDistributionsForReceive(sF,distList);
               fStatus = sendDistributionsList(sW,Sk,distList);
               statusCode = fStatus;
               if (!fStatus.equals(OrderReceiveState.ERROR)) {
                  rtn = true;
               }
            }
         }

         return rtn;
      }
   }
}
