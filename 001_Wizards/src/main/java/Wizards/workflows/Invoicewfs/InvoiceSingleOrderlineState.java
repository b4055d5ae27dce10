package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.subroutine.Ulib;

/** 
 * State used to invoice a single selected orderline
 */
public class InvoiceSingleOrderlineState extends ModifyInvoicelineState {
	
	private String invoiceId;					// id of the invoice to be updated
	private String vendorId;					// id of the vendor owner of the orderline
	ListData invlineInfoList;					// original invoiceline info for the splitting
	ListData invlineExtInfoList;				// invoiceline extended data
	
	// flags
	private boolean invlineDeleted = false;		// invoiceline deleted
	private boolean success = false;			// callers should use before getting a handle to updatedInvlineList
	private boolean invalidFunding = false;		// invoiceline was fail to be added due to invalid fund specified
	private boolean distributePartialInvoice = false;	// for partial funding the user should see splitting screen
	
    /** List of codes to be retained in the data space */
    private static final String[] invoiceDataCodes = { 
        "QT", "if", "im", "VA", "ik", "PH", "PW", "PY", "PZ", "PL", "P5",
        "P6", "P7", "P2", "P1"
    };
	
	
    /**
     * Creates an <code>InvoiceSingleOrderlineState</code> object.
     * 
     * @param invlineList        invoiceline info
     * @param invlineExtInfoList invoiceline extended info
     * @param invoiceId          id of the invoice
     * @param vendorId           id of the vendor
     */
	public InvoiceSingleOrderlineState(ListData invlineList, ListData invlineExtInfoList,
		String invoiceId, String vendorId) {
    // parent state initialization
    super(null, true, false);
    
    // remember data needed to create the invoiceline
    this.invoiceId = invoiceId;
    this.vendorId = vendorId;
    
    // keep track the data for the updating fund dialog screen 
    invlineInfoList = invlineList;
    this.invlineExtInfoList = invlineExtInfoList;
    }
	
    /**
     * Returns the status of the state.
     * 
     * @return true if the invoiceline was saved successfully
     */
    public boolean isSuccess() {
        return success;
    }

	/**
	 * Returns the status of the invoiceline being added
	 * 
	 * @return this.invlineDeleted, true if the invline for this state was
	 * removed after this state was initialized
	 */
    public boolean isInvlineDeleted() {
        return invlineDeleted;
    }
    
	/**
	 * Returns the status of the invoiceline being added
	 * 
	 * @return this.distributePartialInvoice, true if the screen for distributing 
	 * invoices need to be displayed
	 */
    public boolean distributePartialInvoice() {
        return distributePartialInvoice;
    }
    
    /**
     * Returns the list containing the invoiceline info with their assigned funds,
     * null if the invoiceline info was not updated.
     */
    public ListData getUpdatedInvlineList() {
        return invlineInfoList;
    }
    
	/**
	 * Returns the status of this state
	 * 
	 * @return this.invalidFunding, true if the invoiceline was fail to be added due to invalid fund specified
	 */
    public boolean invalidFunding() {
    	return invalidFunding;
    }
	
	/**
	 * Start this state and if it interactive its screen.
	 * If successful, the order is added
	 */
	protected void startState() {
		boolean bResult = false;
		// With no invoiceline info nothing is done and success stays false.
		if (invlineInfoList != null && invlineInfoList.size() > 0) {
	       	setSimpleData("if", invoiceId);
	        setSimpleData("VA", vendorId);
			
	    	DataList invlineEntry = invlineInfoList.getEntry(0);
	       	// An entry that already has an invoiceline number "is" skips creation and is saved
	       	// directly.
	       	bResult = !missingRequiredEntryData(invlineEntry, "is");
			
			if (!bResult) {
	        	// Create the invoiceline if it does not exist yet
				deleteSimpleData("is");
				
				// A new line number is fetched and stored in "ik", then all entry fields are
				// copied to the data space before "IF" creates the invoiceline.
				if (getNewInvlineNumber() && invlineEntry != null) {
					setEntryData(invlineEntry, "ik",
						getSimpleData("ik"));
					
					copyFromEntry(invlineEntry, "_ALL");

	            	int rc = sendCommand("IF");
		            bResult = (rc == 0);
		            if (!bResult) {
			    		// display error message
			    		BuiltinDialog.displayErrorMessage(parentWindow, getWizardTitle() + 
			    									  "$<error:u>",
			    									  getSimpleData("MA"));
			        	// After a failed create, only the invoice session codes are kept.
			        	deleteSimpleDataExcept(invoiceDataCodes);
		            } else {
		        		// The new "is" and "il" are written back so a later run finds the
		        		// invoiceline already created.
		        		copyToEntry(invlineEntry, "is");
		        		copyToEntry(invlineEntry,
							"il");
		            } // else not successfully invoice created
	            } // else not successfully invoice details fetched
	        }
			
			if (bResult) {
				success = saveNewInvline();
			}
		}	
		
		// The state always closes without showing a screen. Callers read isSuccess and the other
		// flags afterwards.
		close();
	}

    /**
     * Runs the command 'IE' to get the invoiceline record from the ils.
     * 
     * @return the command return code
     */
    protected int getInvlineRecord() {
        // clear out list data and all lists before executing main command
    	removeList("Lv");
    	removeList("LC");
    	
        int rc = sendCommand("IE");
        // process the command return values
        if (rc != 0) {
            // display error message            	
        	displayErrorMessage(getSimpleData("MA"));
        } 
        
        return rc;
    }
    
    
	/**
	 * Runs the command to get the next available invoiceline number
	 * 
	 * @return true if command was run successfully
	 */
	private boolean getNewInvlineNumber() {
		boolean bResult = false;
		int rc = 0;
		
		setSimpleData("iO", "Y"); 
		setSimpleData("it", "Y");
		// "Ls" is removed so its first entry comes from this "iH" call. A return code of 0 with no
		// entry leaves "ik" unchanged.
		removeList("Ls");
		rc = sendCommand("iH");
		if (rc == 0) {
			DataList invoicelineLs =
				getListEntry(
					"Ls",
					FIRST);
			if (invoicelineLs != null) {
				copyFromEntry(
					invoicelineLs,
					"ik");
			}
		} else {
			BuiltinDialog.displayExceptionMessage(parentWindow, getWizardTitle() + 
				    "$<error:u>", rc);
		}
		
		bResult = (rc == 0);
		return bResult;
	}
	
    /**
     * Saves the invoiceline values entered by the user to the database.
     *
     * @return true if the invoiceline was successfully added to the database; false otherwise.
     */
    private boolean saveNewInvline() {
    	int rc = 0, splitId = 0;
    	DataList  itemEntry;
    	boolean saveSuccessful = false;
    	
    	// The "id" value is read before the save and decides whether a failed save is undone.
    	splitId = Ulib.atoi(getSimpleData(
    			"id"));
    	// copy the invoiceline info into the list to be saved
		if (invlineInfoList != null) {
			if (!isListPresent("Lv")) {
				createList("Lv");
			}

			for (int i = 0; i < invlineInfoList.size(); i++) {
				itemEntry = createListEntry("Lv", i);
				itemEntry.copy(invlineInfoList.getEntry(i));	
			}
		}
    	
 		// Save the new invoice if we have valid data.
		if (!isListEmpty("Lv")) {
			// save the invoiceline
			saveSuccessful = saveInvoiceline();
			
			// an invalid fund fails the save with message id 596;
			// distributed copies are reported with message id 523
			if (!saveSuccessful) { 
				// A failed save with message 596 only sets invalidFunding. Any other failure with
				// "id" above 1 sends "FF", and invlineDeleted is set when it returns 0.
				invalidFunding = (Ulib.atoi(getSimpleData("MN")) == 596 ? true : false);
				
				// undo the created invoiceline
				if (!invalidFunding && splitId > 1) {
					rc = sendCommand("FF");
					invlineDeleted = (rc == 0); 
				}
			} else {
				// After a successful save the list is cleared, so getUpdatedInvlineList returns
				// null unless the distributed copies are reloaded below.
				invlineInfoList = null;
				// The 523 marker is read from "MN" of the "Lv" entry at index 1.
				if (Ulib.atoi(getEntryData(
					getListEntry("Lv", 1),
					"MN")) == 523) {
					// reload the invoiceline info so the distributed copies can be shown
					distributePartialInvoice = true;
					rc = getInvlineRecord();
					// If the reload fails, the list stays null.
					if (rc == 0) {
						invlineInfoList = getList("Lv");
						removeList("LC");
					}
				}
			}
		} // else something else went wrong save was never attempted 
 		
		// add the new invoiceextended data if any was provided by the user
		if (saveSuccessful && !distributePartialInvoice) {
			if (invlineExtInfoList != null) {
				// "LC" is removed and recreated so only this invoiceline's extended info is saved.
				// With no extended info it stays empty.
				removeList("LC");
				if (!isListPresent("LC")) {
					createList("LC");
				}

				for (int i = 0; i < invlineExtInfoList.size(); i++) {
					itemEntry = createListEntry("LC", i);
					itemEntry.copy(invlineExtInfoList.getEntry(i));	
				}
			}

			setSimpleData("da",
					"LC"); 
			rc = saveVedEntryList("LC",
	                "iG", true);

			// return code 16072 is treated as success
			if (rc != 0 && rc != 16072) {
				handleError(rc);
				saveSuccessful = false;
			} else {
				saveSuccessful = true;
			}
		}
		
		return saveSuccessful;
    }
}
