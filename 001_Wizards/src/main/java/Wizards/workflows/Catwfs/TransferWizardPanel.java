/*
 * Drives a transfer wizard: the user looks up records, adds them to a transfer tree, marks titles,
 * call numbers or copies there, selects a destination node, and then sends one TransferItemB
 * request per marked unit. Button and tree events from the lookup panel and its TransferTreePanel
 * both come back through actionPerformed, which turns wizard buttons on and off.
 * transferSelectedElements walks the tree from the root down, calling transfer for each fully
 * selected node and sometimes removing a title that has been emptied. It then refreshes the tree
 * and hitlist from the collected TransferResult list and shows that list in a results dialog. The
 * allowTransferAll and confirmTitleRemoval flags are read during that walk, so they must be set
 * before a transfer starts.
 */
package Wizards.workflows.Catwfs;

import Wizards.shared.BibliographicDescriptionHelper;

import com.velsanix.components.lookup.CatalogingTreeCallNumberElement;
import com.velsanix.components.lookup.CatalogingTreeElement;
import com.velsanix.components.lookup.CatalogingTreeItemElement;
import com.velsanix.components.lookup.CatalogingTreeModel;
import com.velsanix.components.lookup.CatalogingTreeNode;
import com.velsanix.components.lookup.CatalogingTreeTitleElement;
import com.velsanix.components.lookup.ItemLookupPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsResultPanel;
import com.velsanix.components.lookup.SpecialCatFunctionsTreeNode;
import com.velsanix.components.lookup.TransferPanel;
import com.velsanix.components.lookup.TransferResult;
import com.velsanix.components.lookup.TransferTreePanel;
import com.velsanix.components.lookup.VolumeCopiesCorePanel;
import com.velsanix.hatwrapper.Flag;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.hatwrapper.RecordType;
import com.velsanix.hatwrapper.adapters.TransferItemBResultAdapter;
import com.velsanix.hatwrapper.item.ItemIdentifier;
import com.velsanix.hatwrapper.item.remove.RemoveItemPartB;
import com.velsanix.hatwrapper.item.transfer.TransferItemB;
import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.ConfigureProperties;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.uiextensions.utils.ButtonsPanel;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Wizard panel whose lookup results are a TransferPanel; it listens to that panel and to its tree
 * panel, so one actionPerformed sees events from both.
 */
public class TransferWizardPanel extends TreeBasedWizardPanel implements ActionListener {
    /**
     * Wizard button ids; initialize parses each button's action command back into one of these
     * values, and configureWizardButtons registers the buttons under the same ids.
     */
    public static final int ADD_TO_TRANSFERTREE_BUTTON = 1;
    public static final int REMOVE_FROM_TRANSFERTREE_BUTTON = 2;
    public static final int RETAIN_FOR_TRANSFER_BUTTON = 3;
    public static final int TRANSFER_BUTTON = 4;
    public static final int CLOSE_BUTTON = 5;

	/**
	 * When false, any transfer that would take the last child from a title is refused with a
	 * warning and never sent.
	 */
	private boolean allowTransferAll = false;
    /**
     * When true, the user must answer yes before a title is removed, both in transfer and in the
     * item-level removal inside transferSelectedElements.
     */
    private boolean confirmTitleRemoval = false;
    /**
     * May be null; then the bibliographic description helper button is neither added nor enabled.
     */
    private ItemTransfer m_itemTransfer;
	/**
	 * Key under which the results dialog size is stored per station.
	 */
	private String resultsDialogWizardName;

    
    /**
     * Order matters: the result panel must exist and have both listeners registered before
     * setWizardPanel and initialize run, because initialize and later events use
     * m_pnlLookupResults.
     */
    public TransferWizardPanel(String wizardName, RecordType recordType, int lookupType, int toolbarButtons, String title, ItemTransfer itemTransfer) {
        super(wizardName, title);
		m_nToolBarButtons = toolbarButtons;
        // A null itemTransfer gives the TransferPanel a null wizard name instead of failing.
        m_pnlLookupResults = new TransferPanel((itemTransfer == null) ? null : itemTransfer.getWizardName(), new ItemLookupPanel(lookupType, true));
        m_pnlLookupResults.addActionListener(this);
        ((TransferTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel()).addActionListener(this);
		m_itemTransfer = itemTransfer;
        setWizardPanel("", m_pnlLookupResults, false);
		// For example, a wizard named "Transfer" gives "TransferResultsDialog".
		resultsDialogWizardName = wizardName + "ResultsDialog";
		initialize();
    }
    

    /**
     * Maps wizard button clicks to the matching operation; an empty action command is ignored, and
     * CLOSE_BUTTON and any unlisted id fall through without action.
     */
    public void initialize() {
        addWizardButtonsActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String actionCommand = e.getActionCommand();
                if (actionCommand.length() > 0) {
                    switch (Integer.parseInt(actionCommand)) {
                        case ADD_TO_TRANSFERTREE_BUTTON :
                            addRecordToTransferTree();
                            break;
                        case REMOVE_FROM_TRANSFERTREE_BUTTON :
                            removeRecordFromTransferTree();
                            break;
                        case RETAIN_FOR_TRANSFER_BUTTON :
                            retainForTransfer();
                            break;
                        case TRANSFER_BUTTON :
                            transferSelectedElements();
                            break;
                    }
                }
            }
        });
    }


    /**
     * Events from the result panels are dispatched on their numeric event id; events from menu
     * items are matched by translated label; all other events go to the superclass.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() instanceof SpecialCatFunctionsResultPanel) {
            switch (e.getID()) {
                case 1 :
                case 3 :
                {
                    // The add button is enabled only when a selected element exists and its IQ and
                    // NQ fields together make a valid ItemIdentifier; an empty identifier stays
                    // invalid.
                    IRecordSetElement selectedElement = getSelectedElement();
                    boolean validElement = (selectedElement != null);

                    ItemIdentifier id = new ItemIdentifier();
                    if (validElement) {
                        id.setCallNumber(selectedElement.getField("IQ"));
                        id.setItemID(selectedElement.getField("NQ"));
                    }
                    enableWizardButton(ADD_TO_TRANSFERTREE_BUTTON, validElement && id.isValid());
                    // Runs after the add button is set so that the toolbar helper button is
                    // recalculated for the same selection.
                    enableButtons();
                    break;
                }
                case 4 :
                    addRecordToTransferTree();
                    break;
                case 5 :
                    enableWizardButton(ADD_TO_TRANSFERTREE_BUTTON, false);
                    break;
                case 6 :
                    // Remove and retain are enabled at once, but Transfer is enabled only if the
                    // tree panel reports its current selection can be transferred.
                    TransferTreePanel treePanel = (TransferTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel();
                    enableWizardButton(REMOVE_FROM_TRANSFERTREE_BUTTON, true);
                    enableWizardButton(RETAIN_FOR_TRANSFER_BUTTON, true);
                    enableWizardButton(TRANSFER_BUTTON, treePanel.isOkToTransfer());

                    break;
                case 7 :
                    enableWizardButton(REMOVE_FROM_TRANSFERTREE_BUTTON, false);
                    enableWizardButton(RETAIN_FOR_TRANSFER_BUTTON, false);
                    enableWizardButton(TRANSFER_BUTTON, false);
                    break;
            }
        } else if (e.getSource() instanceof JMenuItem) {
            // Menu items are recognised by their visible text, so these comparisons only work
            // while the menu labels use the same translation keys as the buttons.
            if (e.getActionCommand().equals(Translation.translate("$<cattb_it_transfer>"))) {
                transferSelectedElements();
            } else if(e.getActionCommand().equals(Translation.translate("$<cattb_it_retain_for_transfer>"))) {
				// Unlike retainForTransfer, this branch only disables Transfer and does not call
				// retainForOperation.
				enableWizardButton(TRANSFER_BUTTON, false);            
			}
		} else {
            super.actionPerformed(e);
        }
    }

    /**
     * Adds the five wizard buttons, each with a translated label, mnemonic and tooltip key; the
     * ids here are the ones parsed back in initialize.
     */
    public void configureWizardButtons(ButtonsPanel buttonsPanel) {
        buttonsPanel.addButton(
            ADD_TO_TRANSFERTREE_BUTTON,
            Translation.translate("$<cattb_it_addtotransfertree>"),
            Translation.translate("$<cattb_it_mnm_addtotransfertree>"),
            Translation.translate("$<cattb_it_tt_addtotransfertree>"));
        buttonsPanel.addButton(
            REMOVE_FROM_TRANSFERTREE_BUTTON,
            Translation.translate("$<cattb_it_removefromtransfertree>"),
            Translation.translate("$<cattb_it_mnm_removefromtransfertree>"),
            Translation.translate("$<cattb_it_tt_removefromtransfertree>"));
        buttonsPanel.addButton(
            RETAIN_FOR_TRANSFER_BUTTON,
            Translation.translate("$<cattb_it_retain_for_transfer>"),
            Translation.translate("$<cattb_it_mnm_retain_for_transfer>"),
            Translation.translate("$<cattb_it_tt_retain_for_transfer>"));
        buttonsPanel.addButton(
            TRANSFER_BUTTON,
            Translation.translate("$<cattb_it_transfer>"),
            Translation.translate("$<cattb_it_mnm_transfer>"),
            Translation.translate("$<cattb_it_tt_transfer>"));
        buttonsPanel.addButton(
            CLOSE_BUTTON,
            Translation.translate("$<cattb_close>"),
            Translation.translate("$<cattb_mnm_close>"),
            Translation.translate("$<cattb_tt_close>"));
    }
	
 	/**
 	 * Adds toolbar button 2048 only when the BIBLIOGRAPHIC_DESCRIPTION helper entry exists and is
 	 * selected; the same test in enableButtons decides whether it is enabled.
 	 */
 	protected void configureToolBarButtons(JToolBar tb) {
		super.configureToolBarButtons(tb);
		
		ConfigureProperties.ConfigurePropertyEntry helperConfig = (m_itemTransfer == null) ? null : m_itemTransfer.getHelperEntry("BIBLIOGRAPHIC_DESCRIPTION");
        if (helperConfig != null && helperConfig.isSelected()) {
			addToolBarButton(2048, "Images/Helpers", "0bib", "$<wfs_all_3_balloon>");
			addToolBarButtonsActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					// The listener parses every toolbar action command as an integer and acts only
					// on 2048; a non-numeric command would throw NumberFormatException.
					int actionCommand = Integer.parseInt(evt.getActionCommand());
					AbstractButton b = (AbstractButton)evt.getSource();
					switch(actionCommand) {
						case 2048 :
						{
							// The helper is started on the first call number node of the volume
							// copies panel; with no panel or no call number node nothing happens.
							VolumeCopiesCorePanel treePanel = ((TransferPanel)m_pnlLookupResults).getVolumeCopiesPanel();
							if (treePanel != null) {
								CatalogingTreeNode firstCallNode = treePanel.getFirstCallNumberNode();
								if (firstCallNode != null) {
									ItemIdentifier itemId = new ItemIdentifier();
									String callNumber = ((CatalogingTreeCallNumberElement)firstCallNode.getUserObject()).getCallNumber();
									// With no item under the call number, the identifier carries
									// only the call number.
									if (firstCallNode.getChildCount() > 0) {
										itemId.setItemID(((CatalogingTreeItemElement)((CatalogingTreeNode)firstCallNode.getFirstChild()).getUserObject()).getItemID());
									}
									itemId.setCallNumber(callNumber);
									m_itemTransfer.startWFState(new BibliographicDescriptionHelper(itemId));
								}
							}
						}
						break;
					}
				}
			});
		}
	}


	/**
	 * Extends the superclass button state with the helper toolbar button, which follows the same
	 * valid-identifier test used for the add button.
	 */
	public void enableButtons() {
		super.enableButtons();
		
		ConfigureProperties.ConfigurePropertyEntry helperConfig = (m_itemTransfer == null) ? null : m_itemTransfer.getHelperEntry("BIBLIOGRAPHIC_DESCRIPTION");
		if (helperConfig != null && helperConfig.isSelected()) {
			ItemIdentifier id = new ItemIdentifier();
			// Requires a non-empty record set and a visible viewer; if either is missing the
			// helper button is disabled.
			boolean validElement = m_recordSet != null && m_recordSet.getCount() > 0 && m_pnlLookupResults.isViewerShown();
			if (validElement) {
				IRecordSetElement selectedElement = m_pnlLookupResults.getSelectedElement();
				if(selectedElement != null) {
					id.setCallNumber(selectedElement.getField("IQ"));
					id.setItemID(selectedElement.getField("NQ"));
				}
			}
			enableToolBarControl(2048, validElement && id.isValid());
		}
	}
    

    /**
     * Adds the selected hit to the transfer tree by its NQ item id and IQ call number; failures
     * are shown in a dialog, and the cursor is reset afterwards because the exception is caught.
     */
    protected void addRecordToTransferTree() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        IRecordSetElement selectedElement = getSelectedElement();
        if (selectedElement != null) {
            String itemID = selectedElement.getField("NQ");
            String callNumber = selectedElement.getField("IQ");
            try {
				((TransferTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel()).addRecord(itemID, callNumber, "", -1);
            } catch (Exception e) {
                BuiltinDialog.displayErrorMessage(this, null, e.getMessage());
                e.printStackTrace();
            }
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Removes whatever records are currently selected in the transfer tree.
     */
    protected void removeRecordFromTransferTree() {
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		((TransferTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel()).removeSelectedRecords();

		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Asks the tree panel to retain the current selection and disables Transfer until a later tree
     * event enables it again.
     */
    protected void retainForTransfer() {
		((TransferTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel()).retainForOperation();
		enableWizardButton(TRANSFER_BUTTON, false);
    }


	/**
	 * Transfer any selected elements in the tree to the node currently selected as destination.
	 **/
	protected void transferSelectedElements() {
		// The wait cursor stays until the end, where it is reset after the results dialog is shown
		// or an error is reported.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		TransferTreePanel treePanel = (TransferTreePanel)((SpecialCatFunctionsResultPanel)m_pnlLookupResults).getTreePanel();
		CatalogingTreeModel treeModel = treePanel.getTreeModel();
		JTree tree = treePanel.getTree();
		List transferResultsList = new ArrayList();

		// The destination is the node selected in the tree at the moment Transfer is pressed, so a
		// selection path must exist.
		TreePath selectionPath = tree.getSelectionPath();
        CatalogingTreeNode destinationNode = (CatalogingTreeNode)selectionPath.getLastPathComponent();
		// Updates the current-item status from the destination before any request is sent.
		updateCurrentRecord(destinationNode);
		
        CatalogingTreeNode rootNode = (CatalogingTreeNode)treeModel.getRoot();
        // Only the top three levels are walked: title nodes under the root, call numbers under
        // titles, items under call numbers; fully selected nodes are sent as a whole and their
        // children are not visited.
        if (rootNode.getChildCount() > 0) {
            for (Enumeration e = rootNode.children(); e.hasMoreElements();) {
                SpecialCatFunctionsTreeNode titleNode = (SpecialCatFunctionsTreeNode)e.nextElement();

                if (titleNode.getSelected() == SpecialCatFunctionsTreeNode.NODE_SELECTED) {
					// A fully selected title is always its own last child, so lastChild is true
					// and the title-removal rules in transfer apply.
					transferResultsList.add(transfer(titleNode, -1, destinationNode, true));
                } else if (titleNode.getSelected() == SpecialCatFunctionsTreeNode.NODE_PARTIALLY_SELECTED) {
					TransferResult transferItemBResult = null;
					// Counts call numbers still left on this title; a call number is sent as the
					// last child only when this count is 1. Example: with 2 call numbers the first
					// is sent with false, and if it succeeds the count drops to 1, so the second
					// is sent with true.
					int callNumbersCount = titleNode.getChildCount();
					
                    for (Enumeration e1 = titleNode.children(); e1.hasMoreElements();) {
                        SpecialCatFunctionsTreeNode callNumberNode = (SpecialCatFunctionsTreeNode)e1.nextElement();

                        if (callNumberNode.getSelected() == SpecialCatFunctionsTreeNode.NODE_SELECTED) {
							transferItemBResult = transfer(callNumberNode, -1, destinationNode, callNumbersCount == 1);
							transferResultsList.add(transferItemBResult);		
                            if (transferItemBResult.hasSucceeded()) {
                                callNumbersCount--;
                            }
                        } else if (callNumberNode.getSelected() == SpecialCatFunctionsTreeNode.NODE_PARTIALLY_SELECTED) {
							int itemsCount = callNumberNode.getChildCount();
                            // childIndex counts every child, selected or not, and is 1-based, so
                            // it gives the copy's position under its call number; the third child
                            // is sent with copy sequence 3.
                            int childIndex = 0;
                            for (Enumeration e2 = callNumberNode.children(); e2.hasMoreElements();) {
                                SpecialCatFunctionsTreeNode itemNode = (SpecialCatFunctionsTreeNode)e2.nextElement();

                                childIndex++;
								if (itemNode.getSelected() == SpecialCatFunctionsTreeNode.NODE_SELECTED) {
                                    transferItemBResult = transfer(itemNode, childIndex, destinationNode, false);
                                    // A result whose message number is 9243 lowers the remaining
                                    // call number count rather than the item count.
                                    if (transferItemBResult.getTransferItemBResult() != null && transferItemBResult.getTransferItemBResult().getMessageNumber() == 9243) {
                                        callNumbersCount--;
                                    } else if (transferItemBResult.hasSucceeded()) {
										// The title is removed only when this is the last call
										// number, all its items have been transferred, and
										// allowTransferAll is set.
										itemsCount--;
										if ((callNumbersCount == 1) && (itemsCount == 0) && allowTransferAll) {
											// If all the elements have been transferred from this title record, automatically remove the title, 
											// but confirm first if set to do so.
											boolean doTitleRemoval = true;
											if(confirmTitleRemoval) {
												CatalogingTreeElement element = (CatalogingTreeElement)titleNode.getUserObject();
												StringBuffer sbConfirmDeletion = new StringBuffer("");
                                                if (element instanceof CatalogingTreeTitleElement) {
													sbConfirmDeletion.append(((CatalogingTreeTitleElement)element).toString());
													sbConfirmDeletion.append("\n");
                                                } 
                                                // The confirmation text is the title line, when the
                                                // element is a title element, followed by the
                                                // translated question key.
                                                sbConfirmDeletion.append("$<D706>?");
												String response = BuiltinDialog.displayYesNoMessage(m_pnlLookupResults, "$<cattb_tm_deletion_confirmation>", sbConfirmDeletion.toString());

												if(!response.equals("$<yes:u>")) {
													doTitleRemoval = false;
												}
                                            }
											if(doTitleRemoval) {
												// The title is removed with a separate RemoveItemPartB request.
												CatalogingTreeElement element = (CatalogingTreeElement)callNumberNode.getUserObject();
												if (element instanceof CatalogingTreeCallNumberElement) {
													TransferItemBResultAdapter tibResult = transferItemBResult.getTransferItemBResult();
													String callNumber = null;
													
													DataSpace ds = tibResult.getDataSpace();
													if (ds != null) {
														// The call number for removal is read from the NA
														// field of the transfer reply, falling back to the
														// tree element's call number when the reply has none
														// or an empty one.
														SimpleData simpleData = ds.finddata("NA");
														if (simpleData != null)
															callNumber = simpleData.getData();
                                                    }
													
													if (callNumber == null || callNumber.length() == 0) {
														CatalogingTreeCallNumberElement callElement = (CatalogingTreeCallNumberElement)element;
														callNumber = callElement.getCallNumber();
													}
													
													RemoveItemPartB removeItemPartB = new RemoveItemPartB();
													removeItemPartB.setItemIdentifier(new ItemIdentifier(null, callNumber));
													// Only the call number is set in the identifier,
													// with the item id left null, and the request asks
													// for the title to be removed.
													removeItemPartB.setRemoveTitle(true);
													try {
														removeItemPartB.sendAndReceive();
														// If the removal throws, an error is shown.
														// The result keeps its transfer outcome and the
														// title node stays in the tree.
														tibResult.titleRemoved();
														// Rebuild the result so that it reflects the title removal
														transferItemBResult = new TransferResult(tibResult, transferItemBResult.getSourceElement(), transferItemBResult.getDestinationElement());
														// The title node is removed only after the removal
														// request and the result rebuild succeed.
														treePanel.removeNode(titleNode);	
													} catch (HatWrapperException hwe) {
														BuiltinDialog.displayErrorMessage(m_pnlLookupResults, null, hwe.getMessage());
														hwe.printStackTrace();
													}																									
												}
											}
										}
									}
									// Added after any rebuild, so the list holds the result that
									// reflects a title removal.
									transferResultsList.add(transferItemBResult);
                                }
                            }
                        }
                    }
                }
            }
        }
	
		try {
			// Tree, hitlist and button state are all refreshed from the same results list before
			// the dialog shows it.
			treePanel.updateTree(transferResultsList);
			((TransferPanel)m_pnlLookupResults).updateHitlist(transferResultsList);

			enableButtons();

			// Show the results of the transfers in a dialog
            TransferResultsTableModel resultsTableModel = new TransferResultsTableModel(transferResultsList);

			Dimension wizardSize = m_pnlLookupResults.getSize();
			Point wizardLocation = m_pnlLookupResults.getLocationOnScreen();

			// A stored dimension of 0 falls back to a fraction of the wizard: for an 800 by 600
			// wizard with nothing stored, the dialog becomes 400 wide and 150 high.
			Dimension dlgSize = StationPreference.getWizardWindowSize(resultsDialogWizardName);
            if (dlgSize.height == 0)
                dlgSize.height = wizardSize.height / 4;
            if (dlgSize.width == 0)
                dlgSize.width = wizardSize.width / 2;

			ResultsDialog resultsDlg = new ResultsDialog(Subroutine.getApplicationFrame().getApplicationFrame(), resultsDialogWizardName, Translation.translate("$<transfer_results>"), resultsTableModel, dlgSize.height, dlgSize.width);
			// Centres the dialog over the wizard: with the wizard at x 100 and 800 wide and a
			// 400-wide dialog, x is 100 + 400 - 200 = 300.
			resultsDlg.setLocation(wizardLocation.x + wizardSize.width / 2 - resultsDlg.getSize().width / 2, wizardLocation.y + wizardSize.height / 2 - resultsDlg.getSize().height / 2);
			resultsDlg.setVisible(true);
		} catch (Exception e) {
			// Any failure while refreshing or showing results is reported, but the transfers
			// already sent are not undone.
			BuiltinDialog.displayErrorMessage(this, null, e.getMessage());
			e.printStackTrace();
		}
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Sends one TransferItemB for sourceNode to destinationNode and always returns a
	 * TransferResult: the server reply, a caught HatWrapperException, or a message key when the
	 * request is refused before sending. copySequenceNo is used only for item sources; lastChild
	 * turns on the title-removal rules.
	 */
	protected TransferResult transfer(CatalogingTreeNode sourceNode, int copySequenceNo, CatalogingTreeNode destinationNode, boolean lastChild) {
		TransferResult transferResult = null;
		TransferItemBResultAdapter transferItemBResult = null;
		CatalogingTreeElement sourceElement = (CatalogingTreeElement)sourceNode.getUserObject();
		CatalogingTreeElement destinationElement = (CatalogingTreeElement)destinationNode.getUserObject();
		int sourceType = sourceElement.getType();
		
		TransferItemB transferItemBRequest = new TransferItemB();
		
		// Starts true so that transfers that are not the last child go ahead without any prompt.
		boolean deletionConfirmed = true;

		// Set when the source title has unselectable children; the transfer is then not sent.
		int deletionBlockedByUnselectableNodes = 0; //false
		if (lastChild) {
			// The remove-title flag follows allowTransferAll only when the source is the last
			// child; otherwise it is always NO.
			transferItemBRequest.setRemoveTitle(allowTransferAll ? Flag.YES : Flag.NO);

			if (allowTransferAll) {
				if (confirmTitleRemoval) { 
					StringBuffer sbConfirmDeletion = new StringBuffer();
					// The confirmation names the owning title: the node itself for type 0, its
					// parent for type 1, its grandparent for type 2.
					switch(sourceType) {
						case 0 :
							sbConfirmDeletion.append( sourceElement.toString() );
							break;
						case 1 :
							CatalogingTreeElement parentElement = (CatalogingTreeElement)((CatalogingTreeNode)sourceNode.getParent()).getUserObject();
							sbConfirmDeletion.append( parentElement.toString() );
                            break;
                        case 2 :
                            parentElement = (CatalogingTreeElement)((CatalogingTreeNode)sourceNode.getParent().getParent()).getUserObject();
                            sbConfirmDeletion.append( parentElement.toString() );
                    }
					sbConfirmDeletion.append("\n$(18021)");
					String response = BuiltinDialog.displayYesNoMessage(m_pnlLookupResults, "$<cattb_tm_deletion_confirmation>", sbConfirmDeletion.toString());
					if(response.equals("$<yes:u>")) {
						deletionConfirmed = true;
					} else {
						deletionConfirmed = false;
					}
				}
			} else {
				// Without allowTransferAll a last-child transfer is refused after a warning,
				// giving the $(18002) result below.
				deletionConfirmed = false;
                BuiltinDialog.displayWarningMessage(m_pnlLookupResults, "$<warning:u>", "$(18022)");
            }

            if (deletionConfirmed) {
                // Only a title source is checked; the loop stops at the first child that is not
                // selectable, and the request is then never sent.
                if (sourceType == 0) {
                    // a title is only transferred when all of its children are selectable
                    for (int i = 0; i < sourceNode.getChildCount() && deletionBlockedByUnselectableNodes == 0; i++) {
                        if (!((SpecialCatFunctionsTreeNode)sourceNode.getChildAt(i)).isSelectable()) {
                            deletionBlockedByUnselectableNodes = 1;
                        }
                    }
                }
            }
        } else {
			transferItemBRequest.setRemoveTitle(Flag.NO);
		}

		// Keys are set source first, then destination; a bad source yields $(18000), a bad
		// destination $(18001), and a declined or refused removal $(18002).
		if(deletionConfirmed) {
			boolean validKeysSpecified = setSourceKey(transferItemBRequest, sourceElement, copySequenceNo);

			if (validKeysSpecified) {
				validKeysSpecified = setDestinationKey(transferItemBRequest, destinationElement, sourceType);
				if (validKeysSpecified) {
					try {
						if (deletionBlockedByUnselectableNodes == 0) {
							// The server call happens only here; a HatWrapperException becomes a
							// failed TransferResult instead of stopping the tree walk.
							DataSpace ds = transferItemBRequest.sendAndReceive();
							transferItemBResult = new TransferItemBResultAdapter(ds);
							transferResult = new TransferResult(transferItemBResult, sourceElement, destinationElement);
						} else
							transferResult = new TransferResult("$(9347)", sourceElement, destinationElement);
					} catch (HatWrapperException hwe) {
						transferResult = new TransferResult(hwe, sourceElement, destinationElement);
					}
				} else
					transferResult = new TransferResult("$(18001)", sourceElement, destinationElement);
			} else
				transferResult = new TransferResult("$(18000)", sourceElement, destinationElement);
		} else
			transferResult = new TransferResult("$(18002)", sourceElement, destinationElement);

		return transferResult;		
	}
	

    /**
     * Update the workflow specific current status panel with the info that's relevant
     * Also reset main tree lookup panel with the same selected record
     *
     */
    private void updateCurrentRecord(CatalogingTreeNode node) {
        // Fields left empty stay empty strings; only the item level supplies a barcode.
        String title = "";
        String author = "";
        String tcn = "";
        String barcode = "";
        ItemIdentifier id = null;
        CatalogingTreeElement element = (CatalogingTreeElement)node.getUserObject();
        int type = element.getType();
        switch (type) {
            case 0: {
                // For a title, the identifier comes from its first call number child; if there is
                // none, the current item is not updated.
                CatalogingTreeTitleElement titleElement = (CatalogingTreeTitleElement)element;
                title = titleElement.getTitle();
                author = titleElement.getAuthor();
                tcn = titleElement.getTitleControlNumber();
                CatalogingTreeCallNumberElement callNumberElement = 
					(CatalogingTreeCallNumberElement)titleElement.getChildElement(0);

                if (callNumberElement != null) {
                    id = callNumberElement.createItemIdentifier();
                }
                break;
            }
            case 1: {
                CatalogingTreeCallNumberElement callNumberElement = (CatalogingTreeCallNumberElement)element;
                id = callNumberElement.createItemIdentifier();
                CatalogingTreeTitleElement titleElement = 
					(CatalogingTreeTitleElement)((CatalogingTreeNode)node.getParent()).getUserObject();
                title = titleElement.getTitle();
                author = titleElement.getAuthor();
                tcn = titleElement.getTitleControlNumber();
                break;
            }
            case 2: {
                CatalogingTreeItemElement itemElement = (CatalogingTreeItemElement)element;
                id = itemElement.createItemIdentifier();
                barcode = itemElement.getCopyNumber();
                CatalogingTreeTitleElement titleElement = 
					(CatalogingTreeTitleElement)((CatalogingTreeNode)node.getPath()[1]).getUserObject();
                title = titleElement.getTitle();
                author = titleElement.getAuthor();
                tcn = titleElement.getTitleControlNumber();
                break;
            }
        }
        // The lookup panel is refreshed even when no identifier was found.
        if (id != null) {
            CurrentAPI.updateCurrentItem(id.getItemID(), id.getCallNumber(), title, author, barcode, tcn);
        }
        m_pnlLookupResults.getLookupPanel().updateCurrent();
    }
    
	/**
	 * Fills the transfer type and source fields from the element type: 2 sends an item with its
	 * copy sequence as text, 1 a call number plus its item id if one exists, and 0 a title key.
	 * Returns false for an invalid key or an unknown type.
	 */
	private boolean setSourceKey(TransferItemB transferItemBRequest, CatalogingTreeElement element, int copySequenceNo) {
		boolean validKeySpecified = true;
		
		int type = element.getType();
		if (type == 2) {
			// source is item object
			transferItemBRequest.setTransferType("COPY");
			transferItemBRequest.setSrcItemID(element.getKey());
			// For example, childIndex 3 becomes "3"; call number and title sources send "NO"
			// instead.
			transferItemBRequest.setSrcCopy(new Integer(copySequenceNo).toString());
		} else if (type == 1) {
			// source is call number
			transferItemBRequest.setTransferType("CALL");
			if (element.isKeyValid()) {
				transferItemBRequest.setSrcCallNumber(element.getKey());
				if (element instanceof CatalogingTreeCallNumberElement) {
					CatalogingTreeCallNumberElement callElement = (CatalogingTreeCallNumberElement)element;
					ItemIdentifier itemID = callElement.createItemIdentifier();
					String key = itemID.getItemID();
					// The source item id is added only when the call number element yields a
					// non-empty one.
					if (key != null && key.length() > 0) {
						transferItemBRequest.setSrcItemID(key);
					}					
				}
			} else {
				validKeySpecified = false;
			}
			transferItemBRequest.setSrcCopy("NO");
		} else if (type == 0) {
			// source is title object
			transferItemBRequest.setTransferType("TITLE");
			if (element.isKeyValid()) {
				transferItemBRequest.setSrcCatalogFlexibleKey(element.getKey());
			} else {
				validKeySpecified = false;
			}
			transferItemBRequest.setSrcCopy("NO");
		} else {
			// unknown type
			validKeySpecified = false;
		}
			
		return validKeySpecified;
	}
	
	/**
	 * Sets the destination fields by element type; an invalid key, an unknown type, or a title
	 * destination for an item source returns false, which makes the caller report $(18001).
	 */
	private boolean setDestinationKey(TransferItemB transferItemBRequest, CatalogingTreeElement element, int sourceType) {
		boolean validKeySpecified = true;
		
		if (element.isKeyValid()) {
			// destination key is valid
			int type = element.getType();
			if (type == 2) {
				// destination is item
				transferItemBRequest.setDestItemID(element.getKey());
			} else if (type == 1) {
				// destination is call number
				transferItemBRequest.setDestCallNumber(element.getKey());
				if (element instanceof CatalogingTreeCallNumberElement) {
					CatalogingTreeCallNumberElement callElement = (CatalogingTreeCallNumberElement)element;
					ItemIdentifier itemID = callElement.createItemIdentifier();
					String key = itemID.getItemID();
					if (key != null && key.length() > 0) {
						// As for the source, the item id is sent only when it is non-empty.
						transferItemBRequest.setDestItemID(key);
					}					
				}
			} else if (type == 0 && sourceType != 2) {
				// destination is title (items are not transferred directly to a title)
				transferItemBRequest.setDestCatalogFlexibleKey(element.getKey());
			} else {
				validKeySpecified = false;
			}
		} else {
			validKeySpecified = false;
		}
		
		return validKeySpecified;
	}	

	/**
	 * Read during transferSelectedElements and transfer, so it must be set before Transfer is
	 * pressed.
	 */
	public void setAllowTransferAll(boolean allowTransferAll) {
		this.allowTransferAll = allowTransferAll;
	}

	/**
	 * Also read during transfers, both for whole-title transfers and for removing an emptied
	 * title.
	 */
	public void setConfirmTitleRemoval(boolean confirmTitleRemoval) {
		this.confirmTitleRemoval = confirmTitleRemoval;
	}

    /**
     * Three-column table of TransferResult rows for the results dialog: status, source key and
     * message.
     */
    private class TransferResultsTableModel extends ResultsTableModel {
        private static final int COL_RESULT = 0;
        private static final int COL_SRCKEY = 1;
        private static final int COL_MSG = 2;
        private static final int COL_COUNT = 3;

        public TransferResultsTableModel(List transferResultsList) {
            super(transferResultsList);
        }

        protected void initRelativeColumnWidths() {
			// The relative widths add up to 1.0, so each column gets that share of the table
			// width.
			columnCount = COL_COUNT;
            relativeColumnWidths = new double[COL_COUNT];
            relativeColumnWidths[COL_RESULT] = 0.2;
            relativeColumnWidths[COL_SRCKEY] = 0.3;
            relativeColumnWidths[COL_MSG] = 0.5;
        }

        protected void initColumnNames() {
            columnNames = new String[COL_COUNT];
            columnNames[COL_RESULT] = "$<transfer_status>";
            columnNames[COL_SRCKEY] = "$<src_object_id>";
            columnNames[COL_MSG] = "$<reason_cs>";
        }

        /**
         * The status column holds translated success or failure text; any column index outside the
         * three returns null.
         */
        public Object getValueAt(int rowIndex, int columnIndex) {
            String value = null;
            TransferResult result = (TransferResult)data.get(rowIndex);

            switch (columnIndex) {
                case COL_RESULT :
                    value = Translation.translate(new String(result.hasSucceeded() ? "$<transfer_succeeded>" : "$<transfer_failed>"));
                    break;
                case COL_SRCKEY :
                    value = result.getSourceElement().getKey();
                    break;
                case COL_MSG :
                    value = result.getMessage();
            }
            return value;
        }
    }


}
