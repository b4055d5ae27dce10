package Wizards.workflows.Invoicewfs;

import Screens.workflows.Invoicewfs.InvoiceOrderlinesPanel;

import Wizards.workflows.Orderwfs.ModifyExtInfoState;
import Wizards.workflows.Orderwfs.OrderlineModifyHelperState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.screen.CompositeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import javax.swing.JRootPane;
import javax.swing.tree.DefaultMutableTreeNode;

/*
 * InvoiceSelectedOrderlinesState invoices the orderlines selected
 * in the orderlines tree.
 */
public class InvoiceSelectedOrderlinesState extends InvoiceOrderlinesState {
	
    /* invoice library id */
    protected String invoiceLibrary = null;
    
    /* Orderline Tree*/
    protected InvoiceOrderlinesTree orderlinesTree;
 
	/** List of codes to be retained in the data space */
	private static final String[] retainOrderDataCodes = { 
			"QT", "QA", "AH", "if", "P2", "P1", "PH", "PG", "PF", "PO",
			"PP", "PQ", "PR", "PW", "PY", "PZ", "P5", "P6", "P7"
        };
    
    /** List of codes to be retained in the data space for session data */
    private static String[] retainSessionCodes = {
    		"if", "P2", "P1", "PH", "PG", "PF", "PO", "PP", "PQ", "PR", "PW",
    		"PY", "PZ", "P5", "P6", "P7"
        };
    
    /** Data codes used to clear invoice related data */
    public static final String[] deleteInvoicelineDataCodes = { 
        "SZ", "SN", "Sa", "SY", "ik", "ip", "ia", "ie", "in",
        "im", "ir"
    };
	
	/** Orderline data list codes. */
	private static final String[] orderLineDataCodes = { 
			"QT", "QA", "SA", "AH"
	};
	
    /** Display category keys for order detail screen. */
    private static final String[] displayCatKeyCodes = { 
            "Q7", "tJ", "IU"
    };
	
    /** Template for the invoiceline extended info, loaded on first use. */
    private ListData extInfoTemplate;
	
    /**
     * Creates an <code>InvoiceSelectedOrderlinesState</code> object.
     * 
     * @param titleKey   Title key
     * @param helpKey    Help key
     * @param iconName   Icon
     */
    public InvoiceSelectedOrderlinesState(String titleKey, String helpKey, String iconName) {
        this(titleKey, helpKey, iconName, false);
    }

    /**
     * Creates an <code>InvoiceSelectedOrderlinesState</code> object.
     * 
     * @param titleKey  Title key
     * @param helpKey   Help key
     * @param iconName  Icon
     * @param isHelper  Helper flag
     */
    public InvoiceSelectedOrderlinesState(String titleKey, String helpKey, String iconName, boolean isHelper) {
        super(titleKey, helpKey, iconName, isHelper);
    }

    /**
     * Starts the state.
     */
    protected void startState() {
    	// The library is captured before the parent start runs, and getRecord rejects any record
    	// whose "QT" differs from it.
    	invoiceLibrary = getSimpleData("QT");
        
    	super.startState();
    }

    /**
     * Processes helper options.
     */
    protected void processHelperOption() {
		addButtons();
		drawHelperScreen();
    }
    
    /**
     * Draws the state screen.
     */
    protected void drawHelperScreen() {
        drawScreen(new InvoiceSelectedOrderlinesScreen(), true);
    }
    
    /**
     * Retrieves the order information and, when there is a single invoiceline,
     * adds an entry for it to the invoice data list.
     * 
     * @param key record key
     * @return true if the order information was retrieved
     */
    protected boolean getOrderInfo(DataList key) {
        boolean found = false;
        
        setSimpleData("Q6", "Y"); 
        
        // "tJ" and "IU" are cleared before the lookup so the values copied into the entry below
        // come from this lookup and not an earlier record.
        deleteSimpleData(displayCatKeyCodes);
        setSimpleData("Q7", "Y");
        
        found = super.getOrderInfo(key);
        // An entry is added only when "QO" parses to exactly 1; it goes in at FIRST, and "LL" is
        // created only if it is empty.
        if (found && Ulib.atoi(getSimpleData("QO")) == 1) { 
            if (isListEmpty("LL")) {
				createList("LL");
			}

			DataList invoicelineEntry =
				createListEntry("LL", FIRST);
            copyToEntry(invoicelineEntry, "Qv");
            copyToEntry(invoicelineEntry, orderLineData);
            copyToEntry(invoicelineEntry, "IU");
            copyToEntry(invoicelineEntry, "tJ"); 
        }
        
        return found;
    }

    /**
     * Clear the data space except for retained data.
     * 
     * @param clearRetained flag indicating whether to clear retained data
     */
    protected void clearDataSpace(boolean clearRetained) {
        selectedIndex = -1;
        displayHeader = false;
        removeList(orderListsToRemove);
		if (clearRetained) {
			deleteSimpleDataExcept(retainOrderDataCodes);
		} else {
			deleteSimpleDataExcept(retainSessionCodes);
		}
        setOrderlineNumber("");
        
        deleteSimpleData(deleteInvoicelineDataCodes);
    }

    /**
     * Adds the panel buttons.
     */
    protected void addButtons() {
        addNextStep(101, "$<invoice_selected_orderlines_button>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDismissButton(10008);
    }
    
    
    /**
     * Gets the orderline data for the selected invoice vendor.
     *
     * @param key  Key of the record to get.
     * @return true if the user-specified record could be queried in the state; false otherwise.
     */
	protected boolean getRecord(DataList key) {
		boolean found = true;
		
		// if the library differs from the invoice library, show an error to the user 
		if (!Clib.strEqual(invoiceLibrary, getEntryData(key, "QT"))) {
			displayExceptionMessage(21479);
			found = false;
		} else {
			// The vendor can only be compared after the lookup has filled "VA", and the tree is
			// built only when both library and vendor match.
			if (getOrderInfo(key)) {
		        
				// if the vendor differs from the invoice vendor, show an error to the user
				if (!Clib.strEqual(invoiceVendorId,
						getSimpleData("VA"))) {
					displayExceptionMessage(594);
					found = false;
				} else {
					createOrderlinesTree();
				}
			} else {
				found = false;
			}		        
		}
		return found;
	}

    /**
     * Shows the panel (the method can be or not implemented in subclasses).
     */
    protected void showRecord() {
    	super.showRecord();
    	
        // if the orderline tree exists, set start focus on it
        if (orderlinesTree != null) {
        	BasicScreen.requestFocus(orderlinesTree.tree);
        }
    }
    
    /**
     * Handles the button clicks on the main wall screen.
     *
     * @param actionInfo Object that holds information on user action
     */
    protected void handleUserAction(ActionObject actionInfo) {
    	int actionType = getActionType(actionInfo);
        switch (actionType) {
        	case ActionObject.ACTION_NEXT_STEP_BUTTON: // Handle next step.
        		switch (getNextStepActionId(actionInfo)) {
        			case 101:
                        // sync up with fields on screen
        				fetchScreenData();

					    // The node the tree reports for validation is checked first, then every
					    // selected orderline, before anything is saved.
					    if (isInvlineValid(orderlinesTree.getUserObjectForValidation())) {
                            // make sure all its invoicelines are initialized
                            if (!validateNotInitializedInvlines()) {
                                break;
                            } 
                            
                            if (invoiceSelectedOrderlines()) { // if selected orderlines where all invoiced successfully  
                                // "if" carries the invoice id only for the warnings dialog and is
                                // removed again before closing.
                                setSimpleData("if", invoiceId);   
                                
								boolean displayInvoiceWarnings =
									false;
								// Warnings are shown only when the property is exactly "Y".
								if (Clib.strEqual(
									getProperty("PROP_ACQSESSION_WARN_INVOICEQUANTITY_EXCEEDS_RECEIVEDQUANTITY_D"),
									"Y")) {
									displayInvoiceWarnings = true;
								}
								
                                startChildDialog(new DisplayInvoiceWarningsState(
                                	false, displayInvoiceWarnings), true); 

                                deleteSimpleData("if");
                                
                                // close screen
                                close();
                            } else { // some error occurred, might be checkboxes needing to be refreshed
                            	// The tree is reloaded so checkboxes reflect lines that were
                            	// re-selected or made unselectable during the loop.
                            	refreshScreen();
					            orderlinesTree.reload();
                            }
					    }
					    break;
                    case 10008:
                        cancelled = true;
                        close();
                        break;
				}
	        break;            	
        	case ActionObject.ACTION_SCREEN_BUTTON:
	            // sync up with fields on screen
        	 	fetchScreenData();
        			// Screen fields are fetched first so the button handlers see the values
        			// currently on screen.
        			handleImageButtons(getScreenButtonActionId(actionInfo));	
        			break;
			case ActionObject.ACTION_FOCUS:
				// The action object must be an Integer. A positive value moves focus to the "ia"
				// field of the focused entry; zero or less focuses the tree.
				int selectedEntry = ((Integer) actionInfo.getActionObject()).intValue();
				if (selectedEntry > 0) {
					DataList selectedEntryDataList = orderlinesTree.getFocusEntry();
					
					if (selectedEntryDataList != null) {
						BasicScreen.requestFocus(focusEntryDataField(selectedEntryDataList, "ia"));
					}
				} else {
					orderlinesTree.setFocus();
				}
				break;
			default:                // Pass on other actionTypes.
				super.handleUserAction(actionInfo);
				break;
        }   	
    }
    
	/**
	 * Gets the entry data list from the selected orderline node 
	 * @return the selected orderline node, null if no node exists
	 */
	private DataList getOrderlineNodeEntry() {
		DataList entryDataList = null;
		
		// Returns null when nothing is selected or the node has no user object.
		DefaultMutableTreeNode mutableNode = orderlinesTree.getSelectedNode();
		if (mutableNode != null) {
			InvoiceOrderlinesTree.OrderListNode userObj = (InvoiceOrderlinesTree.OrderListNode) mutableNode.getUserObject();
			if (userObj != null) {
				entryDataList = userObj.getEntry();
			}
		}
		
		return entryDataList;
	}

    /**
     * Handles button clicks from the orderlines list screen
     * 
     * @param buttonActionId action Id for the button clicked
     */
    protected void handleImageButtons(int buttonActionId) {
    	String selectedEntryCode = null;    	
        
    	DataList dataList = getOrderlineNodeEntry();
    	
		if (dataList != null) {
			selectedEntryCode = getEntryData(dataList, "SA");
		}
        
        JRootPane pane = null;
        if (orderlinesTree != null) {
        	pane = orderlinesTree.tree.getRootPane();
        }
        
        switch (buttonActionId) {
        case 3: // edit orderline record
            // A null or empty "SA" means no orderline is selected, and message 6928 is shown.
            if (selectedEntryCode == null || selectedEntryCode.length() == 0) {
            	displayExceptionMessage(6928);
            } else {
            	if (dataList != null) {
            		// The orderline codes are copied into the entry so the child state gets them
            		// with the entry.
            		copyToEntry(dataList, orderLineDataCodes);
            	}
				startChildState(new OrderlineModifyHelperState(
					dataList,
					orderType,
					action, null));
            }
            break;
        case 5: // display line item
            if (dataList == null) {
            	displayExceptionMessage(6928);
            	
                refreshScreen();
            } else {
                setCurrentItem(dataList);
            	
                displayBibDescription(getEntryData(dataList, "IQ"), 
						getEntryData(dataList, "NQ"));
            }
            break;
        case 17: // Modify extended info with no orderline.
            // Without a selected orderline, "SA" is set to "NO" and list "Ly" is used. Button 18
            // uses the real code and list "LC".
            setSimpleData("SA",
            	"NO"); 
            
            startChildState(new ModifyExtInfoState("Ly"));
            break;
        case 18: // Modify extended info.
            if (selectedEntryCode == null || selectedEntryCode.length() == 0) {
                displayExceptionMessage(6928);
            } else {          
            	setSimpleData("SA", selectedEntryCode);
            	
				startChildState(new ModifyExtInfoState(
					"LC"));
            }
            break;
            
        case 512: // display orderline invoices
        	if (selectedEntryCode == null || selectedEntryCode.length() == 0) {
				displayExceptionMessage(6928);
        	} else {
        		if (dataList != null) {
            		copyToEntry(dataList, orderLineDataCodes);
					// mark the entry as an orderline
        			setEntryData(dataList, "wa",
        				"ORDERLINE");
        		}
				startChildState(new DisplayOrderlineInvoicesHelperState(
					dataList,
					orderType, action));
        	}
			break;
		}
    }
	
    /**
     * Save the list of checked invoicing Orderlines for this vendor 
     * 
     * @return true if the save is successful 
     */
    private boolean invoiceSelectedOrderlines() {
    	DefaultMutableTreeNode rootNode = orderlinesTree.getRoot();
    	InvoiceSingleOrderlineState singleLineState;
    	boolean bResult = false, terminate = false;
    	
    	InvoiceOrderlinesTree.OrderlineNode orderlineNodeUserObj;
    	
    	// loop through the first level - orderlines
    	for (int i = 0; i < rootNode.getChildCount() && !terminate; ++i) {
    		DefaultMutableTreeNode mutableChildNode =
    			(DefaultMutableTreeNode) rootNode.getChildAt(i);
    		
    		if (mutableChildNode != null) {
    			// Only nodes of type 1 are treated as orderlines.
    			if (orderlinesTree.getNodeType(mutableChildNode) == 1) {
					orderlineNodeUserObj =
						(InvoiceOrderlinesTree.OrderlineNode) mutableChildNode.getUserObject();
    			
    				if (orderlineNodeUserObj != null && orderlineNodeUserObj.isSelected()) {
    		    		singleLineState = new InvoiceSingleOrderlineState(orderlineNodeUserObj.getInvlineInfo(), 
    		    				orderlineNodeUserObj.getInvlineExtInfo(), invoiceId, invoiceVendorId);
    		    		
    	                startChildDialog(singleLineState, true);  
    	               	                
    	                if ((terminate = !singleLineState.isSuccess())) {
    	                	bResult = false;
    	                	
    	                	// A failed line stays selected so the user can correct it and try
    	                	// again.
    	                	orderlineNodeUserObj.setSelected(true);

    	                	// if the invoiceline was deleted, reset the entry so it can be entered again
    	                	DataList invoicelineEntry =
    	                		orderlineNodeUserObj.getInvlineInfo().getEntry(0);
    	                	
							if (invoicelineEntry != null
								&& singleLineState.isInvlineDeleted()) {
								deleteEntryData(
									invoicelineEntry,
									"is");
								setEntryData(
									invoicelineEntry,
									"ik",
									"AUTO");
    	                		
    	                	}

                			// The failed line is selected and focus goes to its "ie" field.
                			orderlinesTree.setSelectedNode(mutableChildNode);
							refreshScreen(); // display updated list
							BasicScreen.requestFocus(
								focusEntryDataField(
									invoicelineEntry,
									"ie"));    	                	
    	                } else {  
        	                //update the flag that the entry was successfully invoiced
        	                bResult = true;
        					
        					// A successful line can no longer be selected, loses its child nodes
        					// and shows "?" copies to invoice.
        					orderlineNodeUserObj.setSelectable(false);
        					
        					//delete children affected by invoicing
        					mutableChildNode.removeAllChildren();
        					orderlineNodeUserObj.setCopiesToInvoice("?");
    	                }
    				}
    			}
    		}
    	}

    	return bResult;
    }
    
    
    /**
     * Validates that the orderlines that are selected from being invoiced have
     * been expanded so their invoicing information is available. This is to
     * prevent saving invoice records for orderlines where the user hasn't set
     * fund information
     * 
     * @return true if all the selected orderlines have had their invoicing information displayed
     * (successfully in the case of funding acquisitions). False otherwise.
     */
    private boolean validateNotInitializedInvlines() {
    	//go through the root node and get its list of children.
    	//for each of the children that is an orderline, determines if it is
    	//selected to be invoiced. 
    	boolean bResult = true;
    	DefaultMutableTreeNode rootNode = orderlinesTree.getRoot();
    	InvoiceOrderlinesTree.OrderlineNode orderlineNodeUserObj;
    	
    	// loop through the first level - orderlines
    	DefaultMutableTreeNode nodeToBeInitialized = null;
    	boolean amountInitialized;
    	for (int i = 0; i < rootNode.getChildCount(); ++i) {
    		// Looping stops at the first invalid orderline.
    		if (!bResult) { // if an invalid node was found, terminate looping
    			break;
    		}
    		
    		DefaultMutableTreeNode mutableChildNode =
    			(DefaultMutableTreeNode) rootNode.getChildAt(i);
    		
    		if (mutableChildNode != null) {
        		if (orderlinesTree.getNodeType(mutableChildNode) == 1) {
        			orderlineNodeUserObj =
        				(InvoiceOrderlinesTree.OrderlineNode) mutableChildNode.getUserObject();
        			
					// only selected orderlines need to be initialized
        			if (orderlineNodeUserObj != null && orderlineNodeUserObj.isSelected()) {
						// if the node is not initialized, initialize its invoiceline
        				if (!orderlineNodeUserObj.isInitialized()) {
    	        			orderlineNodeUserObj.initializeInvline(orderlineNodeUserObj.getEntry());
    	        			
    	        			amountInitialized = Clib.strEqual(orderlineAmount, "N");
    	        			
    	        			// validate the invoiceline
			        		if (amountInitialized) {
    	        				bResult = isInvlineValid(orderlineNodeUserObj);
			        		}
        				}
        				
        				// if it is not valid highlight the node
        				if (!bResult) {
        					orderlineNodeUserObj.setSelected(true);
        					nodeToBeInitialized = mutableChildNode;
        				}
        			}
        		}
    		}
    	}

    	// The invalid node is expanded so its invoicing fields are visible.
    	if (!bResult) {
        	// expand the node that was changed
        	orderlinesTree.expandOrderline(nodeToBeInitialized);
    	}
    	
        return bResult;    	
    }
	
	
    /**
     * Validates and populates the new invoiceline  
     * 
     * @param orderlineNodeUserObj orderline node being initialized
     * @return true if the initialization of the invoiceline should continue
     */
    public boolean isInvlineValid(InvoiceOrderlinesTree.OrderlineNode orderlineNodeUserObj) {
		boolean continueAdding = true;
		int errorCode = 0;
		DataList selectedInvlineEntry = null;
		String focusFieldKey = null;
		
		// A null node, list or first entry counts as valid and returns true.
		if (orderlineNodeUserObj != null) {
			ListData orderlineInvlineList = orderlineNodeUserObj.getInvlineInfo();
			
			if (orderlineInvlineList != null) {
				int copiesToInvoice = Ulib.atoi(orderlineNodeUserObj.getCopiesToInvoice());
				
		    	selectedInvlineEntry = orderlineInvlineList.getEntry(0);
				if (selectedInvlineEntry != null) {
					int invoicedAmount = Ulib.atoi(getEntryData(selectedInvlineEntry, "ie"));
					
					// Invoiced copies must be present and at least 1 (572), and no more than the
					// copies to invoice (522).
					if (missingRequiredEntryData(selectedInvlineEntry, "ie")
						|| invoicedAmount < 1) {
						continueAdding = false;
						errorCode = 572;
						focusFieldKey = "ie";
					} 
						
					if (continueAdding && invoicedAmount > copiesToInvoice) {
						continueAdding = false;
						errorCode =
							522;
						focusFieldKey = "ie";
					}
					
		    		// if not all the orderline copies are being invoiced, the invoicing fund
		    		// information may have to be processed first
		    		if (continueAdding && invoicedAmount < copiesToInvoice && !orderlineNodeUserObj.isInvlineCreated()) {
		    			continueAdding = !processInvlineFunding(orderlineNodeUserObj, orderlineInvlineList);
		    		}
		        	
		        	if (continueAdding && orderlineNodeUserObj.isInvlineCreated()) {
		    			// validate that the funded copies match the number of copies being invoiced
		        		int invoiceLineFundingTotal = getTotalFunding(orderlineNodeUserObj.getInvlineInfo());
		        		
		        		// Funding must match exactly. With 3 copies invoiced, funds of 2+2 give
		        		// 576 and a single fund of 2 gives 577.
		        		continueAdding = (invoiceLineFundingTotal == invoicedAmount);
		        		
		        		if (!continueAdding) {
			    			if (invoiceLineFundingTotal > invoicedAmount) {
			    				errorCode = 576;
			    			} else if (invoiceLineFundingTotal < invoicedAmount) {
			    				errorCode = 577;
			    			}
		        		}
		        	}
		        	
		    		// if an error occurred, display it and refresh the screen
		    		if (!continueAdding) {
		    			// With error code 0 no message is shown, but the screen is still
		    			// refreshed.
		    			if (errorCode > 0) {
		    				displayExceptionMessage(errorCode);
		    			}

						refreshScreen();
		    			
		    			if (focusFieldKey != null) {
							BasicScreen.requestFocus(
								focusEntryDataField(selectedInvlineEntry, focusFieldKey));
		    			}
		    			
		    		}
				}
			}
		}		
		return continueAdding;
    }
  
    
    /**
     * Iterates the funding list totaling the number of copies invoiced to
     * the different fund codes.
     * 
     * @param fundingList invoiceline funding list.
     * @return total number of copies contained in the funding records
     */
    private int getTotalFunding(ListData fundingList) {
    	int totalInvoicelineCopies = 0;
    	DataList fundEntry = null;
    	String fundEntryCopies = null;
    	
    	if (fundingList != null) {
        	for (int i = 0; i < fundingList.size(); ++i) {
        		fundEntry = fundingList.getEntry(i);
        		
    			// Only entries whose "ir" is "F" and whose "sf" is numeric count. For entries F/2,
    			// F/"x" and other/5 the total is 2.
    			if (Clib.strEqual(getEntryData(fundEntry, "ir"),
    				"F")) {
    				fundEntryCopies = getEntryData(fundEntry, "sf");
    			
    				if (fundEntryCopies != null && Ulib.isNumberString(fundEntryCopies)) {
						totalInvoicelineCopies +=
							Ulib.atoi(fundEntryCopies);
    				}
    			}
        	}
    	}
    	
    	return totalInvoicelineCopies;
    }
    
    
    /**
     * Saves the invoiceline of a multi funded orderline and takes over the
     * updated invoiceline info when the invoiced copies were distributed.
     * 
     * @param orderlineNodeUserObj current orderline node
     * @param orderlineInvlineList invoicelines existing for the orderline
     * @return true if the invoiced copies were distributed and the user has to review them
     */
    private boolean processInvlineFunding(InvoiceOrderlinesTree.OrderlineNode orderlineNodeUserObj,
    	ListData orderlineInvlineList) {
    	boolean validationFailed = false;

    	// only multi funded orderlines with invoiceline data are processed
    	if (orderlineNodeUserObj.isMultiFunding() &&
    		orderlineInvlineList != null && orderlineInvlineList.size() > 0) {
			InvoiceSingleOrderlineState invoiceMultiFundState =
				new InvoiceSingleOrderlineState(
					orderlineNodeUserObj.getInvlineInfo(),
					orderlineNodeUserObj.getInvlineExtInfo(), invoiceId,
					invoiceVendorId);
			
			startChildDialog(invoiceMultiFundState, true);
			
	        // if the invoiceline was saved, display the updated
	        // invoiceline funding in the main wall panel
	        if (invoiceMultiFundState.isSuccess()) {
				// A successful save marks the invoiceline as created even when nothing was
				// redistributed.
				orderlineNodeUserObj.setInvlineCreated(true);
				
	        	// update the data within the node
				if (invoiceMultiFundState.getUpdatedInvlineList() != null) {
	        		displayExceptionMessage(
						523);
					
					validationFailed = true;
					orderlineNodeUserObj.setInvlineInfo(
						invoiceMultiFundState.getUpdatedInvlineList());
					refreshScreen();
				}
	        }
    	}
    	
    	return validationFailed;
    }
    
    
    /**
     * Getter method for the InvoiceOrderlinesTree 
     * @return InvoiceOrderlinesTree object
     */
    public InvoiceOrderlinesTree getInvoiceSelectedOrderTree() {
    	return orderlinesTree;
    }
    
    
    /**
     * Creates the orderlines tree object for the given vendor and
     * adds it to the UI
     */
    private void createOrderlinesTree() {
    	orderlinesTree = new InvoiceOrderlinesTree(stack, this);

    	// create the invoice tree and select the first row
    	orderlinesTree.createInvoiceOrderTree().setSelectionRow(0);
    }

    
    /**
     * Gets a copy of the invoiceline extended info template. The template is
     * loaded on first use and cached afterwards.
     *   
     * @return copy of the template list, null if it is not available
     */
    public ListData getInvlineExtInfoTemplate() {
    	ListData invlineExtInfoTemplate = null;

    	// A null lookup result is not cached, so the dialog runs again on the next call.
    	if (extInfoTemplate == null) {
			InvlineExtInfoListState invlineExtInfoStateLookup =
				new InvlineExtInfoListState();
			startChildDialog(invlineExtInfoStateLookup, true);
			extInfoTemplate = invlineExtInfoStateLookup.getInvlineExtInfoList();
    	}
    	
		if (extInfoTemplate != null) {
			// Each call returns a new ListData built from the cached template.
			invlineExtInfoTemplate = new ListData(null, extInfoTemplate);
		}
    	
    	return invlineExtInfoTemplate;
    }
    
    
	/**
	 * Runs the order display for the given orderline. Displays any errors to the
	 * user.
	 * 
	 * @param orderNumber orderline to display
	 * @return true if the run is successful
	 */
	public boolean getOrderlineInfo(String orderNumber) {
		boolean orderlineFound = false;
		
		// clear up appropriate fields
        deleteSimpleDataExcept(retainOrderDataCodes);
		
		// The tree must already exist, because its root pane owns the error dialog.
		JRootPane pane = orderlinesTree.tree.getRootPane();
		
		// fields to retrieve orderline record
		setSimpleData("SA", orderNumber);
		
		if (executeDisplay2()) {
			orderlineFound = true;
		} else {
	        // The message number is read from "MN" after the display fails.
	        BuiltinDialog.displayExceptionMessage(pane, null, Ulib.atoi(getSimpleData("MN")));
		}
		
		return orderlineFound;
	}
	
    /**
     * @return true if the tax exempt property of the parent workflow is set,
     * false if not
     */
    public boolean isTaxExempt() {
        StateObject st = getParentState();
        String propertyToQuery = null;
        boolean isTaxExempt = false;
        
        // Only the add-invoice and add-invoicelines parents have a tax exempt property. Any other
        // parent gives false.
        if (st instanceof AddInvoiceState || 
        		st instanceof AddInvoiceHelperState) {
        	propertyToQuery = "PROP_INVOICEADD_TAX_EXEMPT_D";
        } else if (st instanceof AddInvoicelinesState || 
        		st instanceof AddInvoicelinesHelperState) {
        	propertyToQuery = "PROP_INVOICEADDLINES_TAX_EXEMPT_D";
        }
        
        if (propertyToQuery != null) {
        	isTaxExempt = Clib.strEqual(getProperty(propertyToQuery), "Y");
        }
        
        return isTaxExempt;
    }
	
    /**
     * This class defines the orderlines list screen.
     */
    class InvoiceSelectedOrderlinesScreen extends CompositeScreen {
        /**
         * Creates an <code>InvoiceSelectedOrderlinesScreen</code> object.
         */
        public InvoiceSelectedOrderlinesScreen() {
        }
		
        /**
         * Draws the screen.
         */
        public void drawScreen() {
            InvoiceOrderlinesPanel cPanel = new InvoiceOrderlinesPanel();

            if (cPanel != null) {
                addCenterBlock(cPanel, false);
			}
		}
	}
}
