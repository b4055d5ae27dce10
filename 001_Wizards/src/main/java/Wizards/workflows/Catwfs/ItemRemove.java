package Wizards.workflows.Catwfs;

import Wizards.shared.BibliographicDescriptionHelper;

import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.CatalogingTreeTitleElement;
import com.velsanix.components.lookup.DisplayItemTabPanel;
import com.velsanix.components.lookup.ItemLookupResultPanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSet;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.adapters.DataSpaceAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.ItemRemoveInfo;
import com.velsanix.hatwrapper.item.browse.HeadingBrowseResultSet;
import com.velsanix.hatwrapper.item.remove.RemoveItemPartB;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.font.FontPropertyFile;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.WFUIManager;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;

/**
 * workflow state used to implement an item remove in the cataloging workflow.
 */
public final class ItemRemove extends AbstractCatWizardWSearch
{
  private static final int DELETE_BUTTON = 1;
  private DisplayItemTabPanel m_viewer = null;
  private ActionListener m_itemSelListener;

  /**
   * wizardStart - start remove item
   */
  protected StateObject wizardStart()
  {
    m_State = new ItemRemoveAdapter();
    setReturnState(m_State);
    return m_State;
  }

  protected BasicLookupPanel createBasicLookupPanel(RecordType owningRecType, int numberOfInputFields)
  {
    BasicLookupPanel theLookupPanel = null;
    ConfigureProperties.ConfigurePropertyEntry pbe = getHelperEntry("BIBLIOGRAPHIC_DESCRIPTION");
    
    if (pbe != null && pbe.isSelected())
    {
      boolean hasDefaultSubjectName = getDefaultValueAsBoolean("DSN");
      boolean hasDefaultPublisherName = getDefaultValueAsBoolean("DPN");
      
      theLookupPanel =
        new RemoveItemWizardPanel(owningRecType, numberOfInputFields, "Lookup",
        ((hasDefaultSubjectName? 1: 0) |
        (hasDefaultPublisherName? 2: 0)));
    }
    else
    {
      theLookupPanel = super.createBasicLookupPanel(owningRecType, numberOfInputFields);
    }
    return theLookupPanel;
  }

   protected void showViewer(final BasicLookupPanel wzrdLookup)
   {
      wzrdLookup.getLookupResultPanel().showViewer(true);
      final ItemLookupResultPanel lookupResultPanel = (ItemLookupResultPanel) wzrdLookup.getLookupResultPanel();
      m_viewer = (DisplayItemTabPanel) lookupResultPanel.getRecordViewer();
      m_viewer.setDisplayHoldsTab(true);
      m_viewer.getVolumeCopiesPanel().setSelectionMode(3);
      m_viewer.setSelectedTab(7);
      if (getBehaviorValue("RemoveOnlyCopies"))
      {
        m_viewer.getVolumeCopiesPanel().setAllowSelectionForLibraryOnly(true);
      }
      m_viewer.getVolumeCopiesPanel().setRemoveTitleWithLastCopy(getBehaviorValue("RemTitleWithLastCopy"));
      // The listener is kept in a field so dispose can detach it from the viewer.
      m_viewer.addItemSelectionListener(m_itemSelListener = new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          // Only events with ID 1 re-check the buttons; other events from the viewer are ignored.
          if (e.getID() == 1)
          {
            wzrdLookup.enableButtons();
          }
        }
      });
      lookupResultPanel.showViewer(true);
   }

   /**
   * enableButtons override.
   * Enable Buttons as appropriate for list and movement
   */
   protected void enableButtons()
   {
     int numItems = 0;
     boolean anyTitlesSelected = false;
     boolean bRemoveTitleWithLastCopy = getBehaviorValue("RemTitleWithLastCopy");

     if (m_viewer != null && m_viewer.getCurrentItem() != null)
     {
       VolumeCopiesCorePanel volPanel = m_viewer.getVolumeCopiesPanel();
       java.util.List selectedItems = volPanel.getCurrentSelectedItemsWithCheckMarks();
       if (selectedItems != null)
       {
         numItems = selectedItems.size();
       }
       anyTitlesSelected = volPanel.isTitleSelected();
     }
     ((Action)m_buttonsList.get(0)).setEnabled(
       (numItems > 0 || (bRemoveTitleWithLastCopy && anyTitlesSelected)) && m_basicLookupPanel.getLookupResultPanel().isViewerShown());
   }

   protected void addNextStepButtons(java.util.List nsButtons)
   {
     nsButtons.add(new NextStepButtonAction(DELETE_BUTTON, "$<cattb_tr_remove>", "$<cattb_tr_tt_remove>",
                                            "$<cattb_tr_mnm_remove>", false)
     {
       // result codes returned in the "MN" field of the remove transaction
       private final static int RI_NothingDone = 0;
       private final static int RI_ItemNotRemoved = 1;
       private final static int RI_ItemRemoved = 211;
       private final static int RI_CallNumberRemoved = 174;
       private final static int RI_CallNumberAndItemRemoved = 173;
       private final static int RI_TitleAndCallNumberRemoved = 172;
       private final static int RI_TitleAndCallNumberAndItemRemoved = 171;

       // item id / reason pairs for items that could not be removed
       private ArrayList<String[]> m_errors = null;
       // error code of the last failed remove transaction
       private int m_errorNum = 0;

       public void actionPerformed(ActionEvent e)
       {
         // Order matters. The tree is updated by the removes, the viewer is refreshed from what is
         // left, and the buttons are re-checked last because the selection has changed.
         removeSelectedItems();
         refreshViewerAfterDeletion();
         m_basicLookupPanel.enableButtons();
       }

       /**
        * removeSelectedItems - removes the selected call numbers and items
        * of the displayed title and reports any failures.
        */
       private void removeSelectedItems()
       {
         boolean bRemoveTitle = false;
         boolean bTitleRemoveConfirmed = false;
         boolean bConfirmBeforeTitleRemove = false;
         int lastRemoveResult = RI_NothingDone;
         int nodeCount = 0;
         // m_viewer is set only in showViewer, so this button is expected to be used only after
         // the viewer has been shown.
         VolumeCopiesCorePanel volPanel = m_viewer.getVolumeCopiesPanel();
         CatalogingTreeNode volumeCopiesPanelTreeRoot = volPanel.getTreeRoot();

         nodeCount = volumeCopiesPanelTreeRoot.getChildCount();

         // With no title or several titles under the root, nothing is removed and no message is
         // shown.
         if (nodeCount == 1)   // only a single title is handled
         {
           CatalogingTreeNode titleCopiesNode = (CatalogingTreeNode)volumeCopiesPanelTreeRoot.getFirstChild();
           boolean bTitleSelected = (titleCopiesNode.getSelected() == CatalogingTreeNode.NODE_SELECTED);
           bRemoveTitle = getBehaviorValue("RemTitleWithLastCopy");
           bConfirmBeforeTitleRemove = getBehaviorValue("ConfirmBeforeTitleRemove");

           // Asks only when the title is selected and both behaviors are on. Declining clears
           // bRemoveTitle, so the title and its last copy stay.
           if (bTitleSelected && bRemoveTitle && bConfirmBeforeTitleRemove)
           {
             String answer = BuiltinDialog.displayYesNoMessage(m_Wizard, "$<cattb_tr_can_delet_title>", "$<cattb_tr_can_delet_title>");

             if (answer.equals("$<yes:u>"))
             {
               bTitleRemoveConfirmed = true;
             }
             else
             {
               bRemoveTitle = false;
             }
           }

           lastRemoveResult = removeCallNumbersInTitle(titleCopiesNode,
                                                       bRemoveTitle,
                                                       bTitleRemoveConfirmed);
           // Only the code of the last remove is checked, so the panel is cleared only when that
           // last remove also took the title.
           switch (lastRemoveResult)
           {
             case RI_TitleAndCallNumberRemoved:
             case RI_TitleAndCallNumberAndItemRemoved:
             {
               // no title exists anymore so clear it
               volPanel.clear();
               break;
             }
             default:
               break;
           }
           // m_errors gathers failures from every node in this press. It is shown once and then
           // reset so the next press starts with an empty report.
           if (m_errors != null)   // display error explaining some failure
           {
             Object[] errorMsg = m_errors.toArray();
             JPanel theErrorPanel = formatErrorMessage(errorMsg);
             JOptionPane optionPane = BuiltinDialog.createOptionDialog(theErrorPanel);
             BuiltinDialog.displayOptionDialog(m_Wizard, optionPane, "$<Message>", null);
             m_errors = null;
           }
           else if (volumeCopiesPanelTreeRoot.getChildCount() > 0)
           {
             titleCopiesNode.setSelected(CatalogingTreeNode.NODE_UNSELECTED, false, true);
           }
         }
       }

       /**
        * removeCallNumbersInTitle - removes the selected call numbers and
        * items under the title node.
        *
        * @param titleCopiesNode - title node to remove call numbers on.
        *
        * @param bRemTitlePossible - boolean true if the title may be removed
        * together with its last copy.
        *
        * @param bRemoveTitleIfOkay - boolean true if the user confirmed the
        * title removal.
        *
        * @return int, result code of the last remove that changed the tree.
        */
       private int removeCallNumbersInTitle(CatalogingTreeNode titleCopiesNode,
                                            boolean bRemTitlePossible,
                                            boolean bRemoveTitleIfOkay)
       {
         int removeResult = RI_NothingDone;

         ItemRemoveInfo infoObj = new ItemRemoveInfo();
         CatalogingTreeNode nextSibling = null;
         CatalogingTreeNode callNumberNode = null;
         CatalogingTreeTitleElement userObject = null;
         VolumeCopiesCorePanel volPanel = m_viewer.getVolumeCopiesPanel();
         if (titleCopiesNode.getChildCount() > 0)
         {
           userObject = (CatalogingTreeTitleElement)titleCopiesNode.getUserObject();
           if (userObject != null)
           {
             infoObj.initializeTitleInfo(userObject.getDisplayItemDataSpace());
           }

           callNumberNode = (CatalogingTreeNode)titleCopiesNode.getFirstChild();
           while (callNumberNode != null)
           {
             // Read the next sibling before handling this node, because removeNode may take the
             // current node out of the tree, after which getNextSibling can no longer reach the
             // rest of the call numbers.
             nextSibling = (CatalogingTreeNode)callNumberNode.getNextSibling();
             // NODE_PARTIALLY_SELECTED means the call number selected itself
             // or something under it is selected.
             if (callNumberNode.getSelected() == CatalogingTreeNode.NODE_SELECTED ||
                 callNumberNode.getSelected() == CatalogingTreeNode.NODE_PARTIALLY_SELECTED)
             {
               // call numbers were selected or items were selected
               int callNumberResult = removeItemsInCallNumber(infoObj,
                                                              callNumberNode,
                                                              bRemTitlePossible);
               switch(callNumberResult)
               {
                 case RI_ItemNotRemoved:
                 case RI_ItemRemoved:
                 {
                   // the call number stays in the tree, so unselect it
                   callNumberNode.setSelected(CatalogingTreeNode.NODE_UNSELECTED, true, true);
                   // removeResult keeps only the code assigned last, so earlier outcomes are
                   // overwritten. The caller only checks whether the title went away.
                   removeResult = callNumberResult;
                   break;
                 }
                 case RI_TitleAndCallNumberAndItemRemoved:
                 case RI_CallNumberAndItemRemoved:
                 {
                   // call number is gone, remove its node
                   volPanel.removeNode(callNumberNode, 2, bRemTitlePossible);
                   removeResult = callNumberResult;
                   break;
                 }
                 case RI_NothingDone:
                 {
                   // no items were removed, the call number itself may be
                   if (callNumberNode.getWillBeRemoved())
                   {
                     // If no item under this call number was removed, it may still be marked for
                     // removal itself. Removing the only call number left on a title would also
                     // remove its last copy, so when title removal is not allowed it is just
                     // unselected and no transaction is sent.
                     if (titleCopiesNode.getChildCount() <= 1 && !bRemTitlePossible)
                     {
                       // singleton call numbers and didn't remove title
                       callNumberNode.setSelected(CatalogingTreeNode.NODE_UNSELECTED, false, true);
                     }
                     else
                     {
                       // Sends a remove for the call number node itself; removeItem leaves the
                       // item ID null for a call number element.
                       int itemResult = removeItem(infoObj, callNumberNode, bRemTitlePossible);
                       if (itemResult == RI_CallNumberRemoved ||
                           itemResult == RI_TitleAndCallNumberRemoved)
                       { // was removed so remove node
                         volPanel.removeNode(callNumberNode, 2, bRemTitlePossible);
                       }
                       removeResult = itemResult;
                     }
                   }
                   break;
                 }
                 default:
                   break;
               }
             }
             callNumberNode = nextSibling;
           }  // end while
         }  // end if callNumbers > 0
         return removeResult;
       }

       /**
        * removeItemsInCallNumber
        *
        * @param infoObj - ItemRemoveInfo data holder to put information
        * and interrogate about call numbers
        *
        * @param callNumberNode - CatalogingTreeNode users object is the CatalogingTreeCallNumberElement
        *
        * @param bRemoveTitleIfOkay - boolean true if the title may be removed with its last copy.
        *
        * @return int, the remove result of the last item removed, or
        *         RI_ItemNotRemoved if any marked item was kept.
        */
       private int removeItemsInCallNumber(ItemRemoveInfo infoObj,
                                           CatalogingTreeNode callNumberNode,
                                           boolean bRemoveTitleIfOkay)
       {
         int returnResult = RI_NothingDone;
         boolean bContinueRemove = true;
         VolumeCopiesCorePanel volPanel = m_viewer.getVolumeCopiesPanel();
         CatalogingTreeNode nextSibling = null;
         CatalogingTreeNode itemNode = null;

         if (callNumberNode.getChildCount() > 0)
         {
           itemNode = (CatalogingTreeNode)callNumberNode.getFirstChild();
           while (itemNode != null)
           {
             // Read the next sibling first, because a removed item's node is dropped from the tree
             // inside this loop.
             nextSibling = (CatalogingTreeNode)itemNode.getNextSibling();
             if (itemNode.getWillBeRemoved())
             {
               if (clearChargeHistory(itemNode))
               {
                 // it is okay to remove and so do it.
                 returnResult = removeItem(infoObj, itemNode, bRemoveTitleIfOkay);

                 switch(returnResult)
                 {
                   case RI_CallNumberAndItemRemoved:   // break intended
                   case RI_ItemRemoved:
                   {
                     // the item is gone, remove its node
                     volPanel.removeNode(itemNode, 3, bRemoveTitleIfOkay);
                     break;
                   }
                   default:
                     break;
                 }
               }
               else  // item was not removed due to a check failing
               {
                 bContinueRemove = false;
               }
             }
             itemNode = nextSibling;
           }
           if (!bContinueRemove)
           {
             // One item refused by the charge history check turns the whole call number result
             // into RI_ItemNotRemoved. The caller then keeps and unselects the call number instead
             // of removing its node.
             returnResult = RI_ItemNotRemoved;
           }
         }
         return returnResult;
       }

       /**
        * clearChargeHistory
        *    Checks whether an item with charge history may be removed. If
        *    removing such items is not allowed, the item is added to m_errors.
        *
        * @param itemNode - CatalogingTreeNode
        *
        * @return - boolean true if okay to remove item.
        */
       private boolean clearChargeHistory(CatalogingTreeNode itemNode)
       {
         // Only checked when loan history is configured to one and the item has a non-empty charge
         // library. Every other item passes.
         boolean result = true;  // assume okay to clear

         String chargeLibrary = null;
         if (ConfigLib.isConfiguredToOne("_CFG_LOAN_HISTORY"))
         {
           CatalogingTreeItemElement treeObject = (CatalogingTreeItemElement)itemNode.getUserObject();
           chargeLibrary = treeObject.getChargeLibrary();

           if (chargeLibrary != null && chargeLibrary.length() > 0)
           {
             boolean bGiveItUp = getBehaviorValue("RemItemsWithChargeHist");

             // With RemItemsWithChargeHist on, the user decides. Answering anything but yes keeps
             // the item but adds no line to the error report.
             if (bGiveItUp)
             {
               String answer = BuiltinDialog.displayYesNoMessage(m_Wizard, "$<cattb_tr_wizard_title>", "$(19731)");
               if (!answer.equals("$<yes:u>"))
               {
                 // do not wipe out the item history.
                 result = false;
               }
             }
             else   // not allowed, report the item
             {
              String[] pair = {"",""};
              if (m_errors == null)
              {
                m_errors = new ArrayList<String[]>();
              }
              // With the behavior off, the item is refused and listed in the report as its item ID
              // plus the translated reason.
              result = false;

              pair[0] = treeObject.getItemID();
              pair[1] = Translation.translate("$(19730)");
              m_errors.add(pair);
             }
           }
         }
         return result;  // return status of doing okay to remove.
       }

       /**
        * removeItem - remove item from system and return remove result
        * from DataSpace returned and write messages into collection if
        * appropriate, otherwise, deal with failure.
        *
        * @param infoObj - ItemRemoveInfo - struct to pass along cat info
        * @param itemNode - CatalogingTreeNode selected point of item to remove.
        * @param bRemoveTitle - boolean true to remove the title with the last copy
        */
       private int removeItem(ItemRemoveInfo infoObj,
                              CatalogingTreeNode itemNode,
                              boolean bRemoveTitle)
       {
         int rmResultValue = RI_NothingDone;
         DataSpace dataSpaceReturned = null;
         ItemIdentifier itmIdParameters = null;
         CatalogingTreeElement nodeUserObject = (CatalogingTreeElement)itemNode.getUserObject();
         String itemID = null;
         String callNumber = null;

         // A node of any other type leaves both the item ID and the call number null.
         if (nodeUserObject.getType() == 2)   // item element
         {
           callNumber = ((CatalogingTreeCallNumberElement)(
               (CatalogingTreeNode)itemNode.getParent()).getUserObject()).getCallNumber();

           itemID = ((CatalogingTreeItemElement)nodeUserObject).getItemID();
         }
         else if (nodeUserObject.getType() == 1)   // call number element
         {
           callNumber = ((CatalogingTreeCallNumberElement)nodeUserObject).getCallNumber();
         }

         itmIdParameters = new ItemIdentifier(itemID, callNumber);
         RemoveItemPartB removeObj = new RemoveItemPartB();
         removeObj.setItemIdentifier(itmIdParameters);
         removeObj.setRemoveTitle(bRemoveTitle);

         // set the remove info object
         infoObj.resetItemInfo();
         if (itemID != null && itemID.length() > 0)
         {
           CatalogingTreeItemElement viewerObj = (CatalogingTreeItemElement)itemNode.getUserObject();
           if (viewerObj != null)
           {
             DataList dl = viewerObj.getData();
             if (dl != null)
             {
               infoObj.initializeItemInfo(dl);
             }
           }
         }
         // infoObj is reused for every node and reset below for the next one, so the transaction
         // gets its own clone.
         removeObj.setRemoveInfo((ItemRemoveInfo)infoObj.clone());
         dataSpaceReturned = sendTransaction(removeObj, itmIdParameters);

         // Null reply: RI_ItemNotRemoved if the send threw, else RI_NothingDone. With a reply, MN
         // is parsed; any non-numeric value counts as RI_NothingDone.
         if (dataSpaceReturned != null)
         {
           // Codes counted as a successful remove. Any other MN code makes processMessage show the
           // reply's own message to the user.
           String[] resultValues = {String.valueOf(RI_ItemRemoved),
                                    String.valueOf(RI_TitleAndCallNumberAndItemRemoved),
                                    String.valueOf(RI_TitleAndCallNumberRemoved),
                                    String.valueOf(RI_CallNumberAndItemRemoved),
                                    String.valueOf(RI_CallNumberRemoved)};
           processMessage(dataSpaceReturned, resultValues);

           String resultValueStr = DataSpaceAdapter.getStringSafe(dataSpaceReturned, "MN");
           // MN holds the result code of the remove
           try
           {
             rmResultValue = Integer.parseInt(resultValueStr);
           }
           catch (NumberFormatException nfe)
           {
             rmResultValue = RI_NothingDone;
           }
         }  // end if we have results to process
         else if (m_errorNum != 0)
         { // no reply because the transaction failed
           rmResultValue = RI_ItemNotRemoved;
         }
         return rmResultValue;
       } // end removeItem

       /**
        * refreshViewerAfterDeletion - after the remove, shows the first
        * remaining call number (and its first item, if any) in the viewer,
        * or clears the viewer when no call number is left.
        */
       private void refreshViewerAfterDeletion()
       {
         VolumeCopiesCorePanel volPanel = m_viewer.getVolumeCopiesPanel();

         // Shows the first remaining call number in the viewer. Its first item is preferred when
         // there is one.
         if (volPanel.getFirstCallNumber() != null)
         {
           // There is still a call number
           String ciItemID = null;
           String ciCallNum = null;
           String ciSeries = null;
           String ciTitle = null;
           String ciAuthor = null;
           String ciControlNumber = null;   // IU <title control>
           ItemIdentifier itmIdParameters = null;

           // With an item, all fields come from that item's data. Without one, they come from the
           // parent title node, and the series stays null.
           ciItemID = volPanel.getFirstItem_ItemID();
           DataSpace itmDs = volPanel.getFirstItemAssociatedData();

           if (ciItemID != null)
           {
             // call number data available, the item exists in viewer
             ciCallNum = itmDs.finddata("I4").getData();

             ciSeries = itmDs.finddata("IS").getData();

             ciTitle = itmDs.finddata("IB").getData();
             ciAuthor = itmDs.finddata("IA").getData();
             ciControlNumber = itmDs.finddata("IU").getData();

             itmIdParameters = new ItemIdentifier(ciItemID, ciCallNum);
           }
           else
           {
             // call number data only available, the call number exists in viewer
             CatalogingTreeNode titleCopyLocation = (CatalogingTreeNode)volPanel.getFirstCallNumberNode().getParent();

             if (titleCopyLocation != null)
             {
               CatalogingTreeTitleElement treeObj = (CatalogingTreeTitleElement)titleCopyLocation.getUserObject();

               if (treeObj != null)
               {
                 ciCallNum = volPanel.getFirstCallNumber().getCallNumber();

                 itmIdParameters = new ItemIdentifier(null, ciCallNum);

                 ciTitle = treeObj.getTitle();
                 ciAuthor = treeObj.getAuthor();

                 ciControlNumber = treeObj.getTitleControlNumber();
               }
             }
           }
           // update label and viewer with first call number pair for
           // call number data at the system (no EI) or with EI data.
           updateCurrentItem(itmIdParameters,
                             ciTitle,
                             ciAuthor,
                             ciSeries,
                             ciControlNumber);
         }
         else
         {
           // no call number left -- blank out the current item
           IRecordSetElement theItem = m_viewer.getCurrentItem();
           theItem.setField("IB", com.velsanix.platform.translation.Translation.
                            translate("$<cattb_tr_unavailable_for_display>"));
           theItem.setField("IA", "");
           theItem.setField("IF", "");
           theItem.setField("IQ", "");
           theItem.setField("I4", "");
           theItem.setField("NQ", "");
           theItem.setField("IS", "");
           theItem.setField("IU", "");

           // remove just removed title from the screen to force
           // user to click new title in call list.
           m_viewer.clear();

           updateCurrentItem(null);
         }
         // The hitlist is repainted so it is drawn again after the current item fields changed.
         m_basicLookupPanel.getLookupResultPanel().getHitlist().repaint();
         volPanel.refreshViewer();
       }

       /**
        * sendTransaction
        * @param removeObject RemoveItemPartB
        * @param itmID ItemIdentifier
        * @return DataSpace
        */
       private DataSpace sendTransaction(RemoveItemPartB removeObject,
                                         ItemIdentifier itmID)
       {
         // m_errorNum is cleared before every send. After a null reply, removeItem reads it to
         // tell a failed send from an empty reply, so a code left from an earlier node would mark
         // this one as not removed.
         DataSpace theDs = null;
         // reset error - MUST be done here
         m_errorNum = 0;

         try
         {
           theDs = removeObject.sendAndReceive();
         }
         catch(HatWrapperException hw)
         {
           m_errorNum = hw.getErrorCode();

           // This list is shared with the charge history check, so its failures and transaction
           // failures appear in one report.
           String[] errPair = {"","",};
           if (m_errors == null)   // create if null, don't remove as it can mean
                                   // some items deleted and others not.
           {
             m_errors = new ArrayList<String[]>();
           }

           // Error code 49 gets a translated message. Any other code shows the exception's own
           // message.
           if (hw.getErrorCode() == 49)
           {
             // item call numbers would become duplicate so browse string could
             // never differentiate them.
             errPair[0] = itmID.getItemID();
             errPair[1] = Translation.translate("$<cat_remove_nonunique_callnum_error>");
           }
           else
           {
             // Not a clue what it is so tell user what Horizon said.
             errPair[0] = itmID.getItemID();
             errPair[1] = hw.getMessage();
           }
           m_errors.add(errPair);
         }
         return theDs;
       }

       /**
        * processMessage() - checks the "MN" code of the reply against the
        * expected codes and shows the reply message if it is not one of them.
        *
        * @param dataSpaceReturned DataSpace
        * @param reportIDs expected result codes
        * @return true if the code is one of the expected codes
        */
       private boolean processMessage(DataSpace dataSpaceReturned, String[] reportIDs)
       {
         boolean bResults = false;
         String nextStepID = DataSpaceAdapter.getStringSafe(dataSpaceReturned, "MN");

         // Returns false at once for an empty reportIDs array, so the reply message is shown.
         for (int i = 0; i < reportIDs.length; i++)
         {
           if (nextStepID.equals(reportIDs[i]))
           {
             bResults = true;
             break;
           }
         }
         if (!bResults && dataSpaceReturned != null)
         {
           String errormessage = DataSpaceAdapter.getMessageFromDataSpace(dataSpaceReturned);
           BuiltinDialog.displayMessage(m_Wizard, errormessage);
         }
         return bResults;
       } // end processMessage
     });
   }


  protected void selectionChanged()
  {
    m_basicLookupPanel.enableButtons();
  }

  /**
   * formatErrorMessage - format a dialog into a pretty report to the
   * users.
   * @param messageArray Object, an array of arrays of strings ["item id", "reason"].
   * @return JPanel properly formatted for the users.
   */
  public JPanel formatErrorMessage(Object[] messageArray)
  {
    JPanel returnPanel = new JPanel();
    Font boldFont = new Font(FontPropertyFile.getLabelFont().getName(),
                             Font.BOLD,
                             FontPropertyFile.getLabelFont().getSize());
    JLabel headerOne = new JLabel(Translation.translate("$<cat_remove_error_message_heading>"));
    JLabel labelItemID = null;
    JLabel labelReason = null;

    headerOne.setFont(boldFont);
    labelItemID =
        new JLabel(Translation.translate("$<cat_remove_error_message_subheading_item>"));
    labelItemID.setFont(boldFont);

    labelReason =
        new JLabel(Translation.translate("$<cat_remove_error_message_subheading_reason>"));
    labelReason.setFont(boldFont);

    returnPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.NONE;
    gbc.insets = new Insets(3, 5, 10, 5);
    // The heading spans the whole row. Each following row has an item ID cell with no extra width
    // and a reason cell that ends the row and takes the spare width.
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 1.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.WEST;
    returnPanel.add(headerOne, gbc);

    gbc.insets = new Insets(1, 5, 1, 5);
    gbc.weightx = 0.0;
    gbc.gridwidth = 1;
    returnPanel.add(labelItemID, gbc);

    gbc.weightx = 1;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    returnPanel.add(labelReason, gbc);

    for (int i = 0; i < messageArray.length; i++)
    {
      String[] templist = (String[]) (messageArray[i]);
      gbc.gridwidth = 1;
      gbc.weightx = 0.0;
      returnPanel.add(new JLabel(templist[0]), gbc);

      gbc.gridwidth = GridBagConstraints.REMAINDER;
      gbc.weightx = 1.0;
      returnPanel.add(new JLabel(templist[1]), gbc);
    }

    // This empty label takes all spare vertical space so the rows stay packed at the top.
    gbc.gridwidth = 2;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    returnPanel.add(new JLabel(), gbc);

    return returnPanel;
  }

  public void dispose()
  {
    // Detaches the listener before dropping the viewer so the viewer no longer calls back into
    // this state. Without a viewer there is nothing to detach.
    if(m_viewer != null)
    {
      m_viewer.removeItemSelectionListener(m_itemSelListener);
      m_itemSelListener = null;
      m_viewer = null;
    }

    super.dispose();
  }

  public void updateTheme()
  {
    super.updateTheme();
    // m_viewer is still null here if the viewer was never shown.
    WFUIManager.updateTheme(m_viewer);
  }

  public void updateFont()
  {
    super.updateFont();
    WFUIManager.updateFont(m_viewer);
  }

  /**
   * State adapter for the item remove wizard; always supported.
   */
  private class ItemRemoveAdapter extends ItemInfoAdapter
  {
    public boolean isSupported()
    {
      return true;
    }
  }

  private class RemoveItemWizardPanel extends BasicLookupPanel
  {
    public RemoveItemWizardPanel(RecordType owningRecType, int numberOfInputFields,
                                 String lookupPanelName, int lookupPanelOptions)
    {
        super(ItemRemove.this.getWizardName(), owningRecType, numberOfInputFields,
            lookupPanelName, lookupPanelOptions, 2);
    }

    protected void configureToolBarButtons(JToolBar toolBar)
    {
        super.configureToolBarButtons(toolBar);

        String helperPath = "Images/Helpers";

         // split between buttons in the toolbar

        toolBar.addSeparator();

        // bibliographic description button
        addToolBarButton(2048, helperPath,
                                      "0bib", "$<wfs_all_3_balloon>");

        // Add a listener toolbar buttons
        addToolBarButtonsActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            // Every action command must be a number, because Integer.parseInt throws on anything
            // else.
            int actionID = Integer.parseInt(e.getActionCommand());
            AbstractButton button = (AbstractButton)e.getSource();
            switch (actionID)
            {
              case 2048:
              {
                // With the viewer shown, the description is opened for the first call number and,
                // if it has one, its first item. With no call number node nothing opens.
                if (m_basicLookupPanel.getLookupResultPanel().isViewerShown())
                {
                  VolumeCopiesCorePanel volCopiesPanel;

                  if (m_viewer != null)
                  {
                    volCopiesPanel = m_viewer.getVolumeCopiesPanel();
                  }
                  else
                  {
                    volCopiesPanel = null;
                  }

                  if (volCopiesPanel != null)
                  {
                    ItemIdentifier itmID = null;
                    CatalogingTreeNode firstCallNumberNode = volCopiesPanel.getFirstCallNumberNode();
                    CatalogingTreeCallNumberElement elem = null;

                    if (firstCallNumberNode != null)
                    {
                      String callNumber;
                      itmID = new ItemIdentifier();
                      elem = (CatalogingTreeCallNumberElement)firstCallNumberNode.getUserObject();
                      callNumber = elem.getCallNumber();
                      if (firstCallNumberNode.getChildCount() > 0)
                      {
                        // Item exists at EI getItem
                        CatalogingTreeNode itemNode = (CatalogingTreeNode)firstCallNumberNode.getFirstChild();
                        CatalogingTreeItemElement treeObj =
                          (CatalogingTreeItemElement)itemNode.getUserObject();
                        itmID.setItemID(treeObj.getItemID());
                      }
                      itmID.setCallNumber(callNumber);
                      startWFState(new BibliographicDescriptionHelper(itmID));
                    }
                  }
                }
                else
                {
                  IRecordSet recordSet = m_basicLookupPanel.getRecordSet();
                  // In the hitlist, the row's IQ field gives the call number and NQ the item ID.
                  // Heading browse rows are skipped, and the helper starts only when the
                  // identifier is valid.
                  if (recordSet != null && !(recordSet instanceof HeadingBrowseResultSet))
                  {
                    IRecordSetElement selectedElement = m_basicLookupPanel.getSelectedElement();
                    // Represent the element as an ItemIdentifier
                    if (selectedElement != null)
                    {
                      ItemIdentifier itmID = new ItemIdentifier();
                      itmID.setCallNumber(selectedElement.getField("IQ"));
                      itmID.setItemID(selectedElement.getField("NQ"));
                      if(itmID.isValid())
                      {
                        startWFState(new BibliographicDescriptionHelper(itmID));
                      }
                    }
                  }
                }
                break;
              }
              default:
                break;
            }
          }
        });
    }


    protected void configureWizardButtons(ButtonsPanel buttonPanel)
    {
      // Next step buttons go in first so the remove button sits at index 0 of m_buttonsList. The
      // close button is added after them.
      m_buttonsList = new ArrayList();
      addNextStepButtons(m_buttonsList);
      int buttoncount = m_buttonsList.size();
      for (int i = 0; i < buttoncount; i++)
      {
        buttonPanel.addButton((Action)m_buttonsList.get(i));
      }
      buttonPanel.addButton(0,
                            "$<cat_close>", "$<cat_mnm_close_wizard>",
                            "$<cat_close_wizard>");
    }

    public void enableButtons()
    {
        // Without a viewer this only means the record set is not empty. Once a viewer exists, it
        // means the viewer has a current item.
        boolean isSelected = (m_recordSet != null && m_recordSet.getCount() > 0);

        // Adjust the isSelected value
        if (m_viewer != null)
        {
            isSelected = m_viewer.getCurrentItem() != null;
        }

        super.enableButtons();

        // When the hitlist is shown instead of the viewer, the selected row must give a valid
        // identifier before the description button is enabled.
        if (isSelected &&
            !getLookupResultPanel().isViewerShown() &&
            m_recordSet != null &&
            !(m_recordSet instanceof HeadingBrowseResultSet))
        {
            IRecordSetElement itemInfo = getSelectedElement();
            if (itemInfo != null)
            {
              // The user may select any data row that is not
              // an item record. May need to check the item itself.
              ItemIdentifier itmID = new ItemIdentifier();
              itmID.setCallNumber(itemInfo.getField("IQ"));
              itmID.setItemID(itemInfo.getField("NQ"));
              isSelected = itmID.isValid();
            }
        }

        enableToolBarControl(2048,
                     isSelected);

        // The remove button in the outer state is re-checked each time this panel updates its own
        // buttons.
        ItemRemove.this.enableButtons();
    }
  }
}
