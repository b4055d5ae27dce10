package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

/**
 * Remove state: loads a fund and its cycles. It then removes either the fund with every cycle, or
 * only marked cycles that have no orders.
 */
public class FundRemoveState extends FundLookupState
{
    
   /**
    * This field is used to indicate whether the "Remove Fund/Cycles (N)" 
    * button is enabled on the Fund Remove screen.
    */
    private boolean activateRemoveButton = true;
    /**
     * Data codes copied into the single LH entry that getFund builds when the fund has exactly one
     * cycle.
     */
    protected static final String[] singleCycleCodes = new String[] {
			"AH", "AA", "AB", "AR", "AE", "Af", "AU", "Ao", "An", "Ag",
			"Ah", "AF", "AD", "AW", "AT", "Aj", "Ak", "AQ", "AZ", "AP",
			"AY" };
	
	/**
	 * Count shown in the completion message; deleteFund sets it back to zero after each run.
	 */
	private int cyclesRemoved = 0;
	
	/**
	 * Marked cycles without orders; counted only when wo is S, and reset after a successful
	 * removal.
	 */
	private int cyclesSelected = 0;

	/**
	 * This is the verification message that will display for the selected 
	 * function of the screen.
	 */
	private String verifyMessage;
    

	/**
	 * Constructor.
	 * 
	 * @param action - the current action code
	 */
	public FundRemoveState(int action)
	{
		super(action);
	} //end constructor
    
    
    /**
     * Prepares data and screen for display.
     */
	protected void startState()
	{
		addButtons();

		setLookupPreferences();

		FundCompositeScreen screen = new FundCompositeScreen();
		drawScreen(screen, true);
		updateScreen();
		focusSimpleDataField("k1");
	} //end startState()
    
	
	
	/**
	 * Adds buttons to active deck.
	 */
	protected void addButtons()
	{
		addNextStepWithToolTip(100, "$<remove_fund_cycles_btn>", 
                               "$<remove_fund_cycles_tooltip>");

		setNextStepEditable(100, false);
		addNextStepWithToolTip(101,
							   "$<remove_another_fund_btn>", "$<start_over_tooltip>");

		addNextStepWithToolTip(10009,
							   "$<nsbutton_close:u>", "$<close_tooltip>");
	} //end addButtons()
    
    
	/**
	 * Displays the appropriate folder, overriding the non-default version to 
     * display the Fund Cycle folder, back by default on start-over.
	 */
	protected void addFolders() 
	{  
	  /* the basic behavior is changed so the activeFolderId and 
		* visibleFolderId match on start-over */ 

		activeFolderId = 2;

		addTab(1, null);
		addTab(2, null);
		addTab(8, null);
		setTopTab(activeFolderId);
	} //end addFolders()
  
    
	/**
	 * Updates the screen title with the title for this wizard.
	 */
	protected void updateScreenTitle()
	{
		if (!missingFundId())
		{
			StringBuffer buffer = new StringBuffer(
												   " $<removing_information_for> ");
			buffer.append(getSimpleData("AC"));
			setScreenTitle(buffer.toString());
		}
		else
		{
			setScreenTitle("$<fund_lookup>");
		} //end if-else
		drawScreenTitle();
	} //end updateScreenTitle()
    
    
	/**
	 * Updates the state of buttons and fields on the screen.
	 */
	protected void updateScreen()
	{
		setNextStepEditable(100, !missingFundId());
		updateScreenTitle();
	} //end updateScreen()

	
	
	/**
	 * Verifies the selected cycles to be deleted.
	 * 
	 * @return true if verification is successful
	 */
	private boolean verifyRemove()
	{
		boolean verified = true;
		int status = 0;
		
		// An FH error stops here, before any selection checks or confirmation.
		status = sendCommand("FH");
		
		if (status > 0)
		{
			verified = false;
			displayExceptionMessage(status);

			refreshScreen();
		}
		else
		{
			// isRemoveAll must run before displayYesNoMessage, because it sets verifyMessage.
			// Message 135 is shown when every cycle has an order, otherwise 16535.
			if (!isRemoveAll() && cyclesSelected == 0)
			{
				verified = false;
				int errorId = 16535;
			    if (allCyclesWithOrder()) 
			    {
				  errorId = 135;
			    }
				displayExceptionMessage(errorId);

				refreshScreen();
			}
			else
			{
				// Only when D0 is Y is the user asked; otherwise removal goes ahead with no
				// prompt.
				if (Clib.strEqual(getSimpleData("D0"), "Y"))
				{
         
					String answer = displayYesNoMessage(verifyMessage);

					refreshScreen();
              
					// Any answer other than yes cancels the removal.
					if (!Clib.strEqual(answer, "$<yes:u>"))
					{
						verified = false;
					} 
				} 
			}
		} //end if-else

		return verified;
	} //end verifyRemove()
    
   
	/**
	 * Determines if the user is to remove all cycles attached to the fund or
	 * just the selected (marked) cycles.
	 * 
	 * @return true if all cycles attached to the fund is selected for removal
	 */
	private boolean isRemoveAll()
	{
		
		boolean removeAll = false;
		
        // With one cycle or none, everything is removed whatever wo holds. For example, Al "1"
        // gives removeAll true.
        int cycleCount = Ulib.atoi(getSimpleData("Al"));

		if (cycleCount > 1)
		{
			if (!missingRequiredSimpleData("wo"))
			{
				getSimpleData("wo");

				if (Clib.strEqual(getSimpleData("wo"),
								  "A"))
				{
					removeAll = true;
				}
				else
				{
					if (Clib.strEqual(getSimpleData("wo"),
									  "S"))
					{
						// For example, 3 selected of 3 cycles removes the fund too; 2 of 3 removes
						// only those cycles.
						removeAll = (cyclesSelected == cycleCount);
					}
					else
					{
						// Any other wo value shows 16520 and leaves removeAll false.
						displayExceptionMessage(16520);

						refreshScreen();
					} 
				} 
			} 
		}
		else
		{
			removeAll = true;
		} 

		if (removeAll)
		{
			verifyMessage = "$<remove_fund_and_all_cycles:u>?";
		}
		else
		{
			verifyMessage = "$<remove_selected_cycles:u>?";
		} 
        
		return removeAll ;
	} //end isRemoveAll()
    
    private void countCyclesSelected()
    {
    	int numSelected = 0;
    	DataList conList;

        int listSize = getListSize("LH");

		for (int i = 0; i < listSize; i++)
		{
			conList = getListEntry("LH", i);

			// Cycles with orders are never counted, so they cannot make a removal look like "all".
			if (isEntryMarked(conList) && !isOrderAttached(conList))
			{
			  numSelected++;
			} 
		}
		
		cyclesSelected = numSelected;
    	
    }
    
    private boolean allCyclesWithOrder() {
        
     boolean allWithOrder = true;
     int numWithOrder = 0;
     int cycleCount = Ulib.atoi(getSimpleData("Al"));
     DataList conList;
     
     for (int i = 0; i < getListSize("LH"); i++)  {
        conList = getListEntry("LH", i);
        if (isOrderAttached(conList)) {
          numWithOrder++;  
        }          
     }
     
     // True only when the number of LH entries with orders equals Al.
     if (numWithOrder != cycleCount) {
       allWithOrder = false;  
     } 
     
     return allWithOrder;
     
    }
   
	/**
	 * Handles all deletions.
	 */
	private void deleteFund()
	{
		// Let's use subroutines wa data to force a yes answer in subroutine
		// because we've already been asked the question.
		setSimpleData("wa", "Y");

		// Recomputed here with cyclesSelected from this request, which also resets verifyMessage.
		if (isRemoveAll())
		{
			// AH is set to ALL for the whole-fund removal, the same value getFund sends with eT.
			setSimpleData("AH", "ALL");
			// remove the fund record since all cycles were being removed
			if (removeFundPartB())
			{
				displayMessage("$<complete:u>", "$(623)");
				clearDataSpace();
				// The removed fund must no longer be the current fund.
				CurrentAPI.updateCurrentFund(null);
				performAnotherFundActions();
			} 
		}
		else
		{
			processSelectedCycles();
			
			// For example, two removed cycles give "2  $(16510)".
			StringBuffer cycles = new StringBuffer(Ulib.itoa(cyclesRemoved));
			
			cycles.append("  $(16510)");
			
			displayMessage("$<complete:u>", cycles.toString());
		
		} 

		cyclesRemoved = 0;
	
		refreshScreen();

	} //end deleteFund()
    
    private boolean removeFundPartB() {
        
      int status = 0;
      boolean pass;
      status = sendCommand("eV");

      if (status > 0)
      {
          handleStandardError(status);
      } 

      // Same rule as elsewhere: only a positive status is a failure.
      pass = (status <= 0);
      return pass;
    }
    
    private void processSelectedCycles() {
    	
    	DataList listFund;
    	boolean orderAttached = false;

		
    	int listSize = getListSize("LH");

		for (int i = 0; i < listSize; i++)
		{
			listFund = getListEntry("LH", i);
			
			if (isEntryMarked(listFund))
			{
			  // Marked cycles that have orders are skipped; one 135 message after the loop reports
			  // them.
			  if (!isOrderAttached(listFund))
			  {
				getEntryData(listFund, "AH");
				setSimpleData("AH", getEntryData(listFund, "AH"));
				if (removeFundPartB())
				{
					removeEntry("LH", i);
					cyclesRemoved++;
					// The removed entry shifts the next one down to i, so i and listSize both
					// drop. For example, removing index 1 of 4 rechecks the old index 2 at 1 and
					// stops after index 2.
					i--;
					listSize--;
				}
			  } else {
			  	// set flag so that the number of cycles not removed can be
			  	// displayed on a warning message.
			  	orderAttached = true;  	  
			  }
			}
		}
		
		if (orderAttached) 
		{
		  displayExceptionMessage(135);
		  refreshScreen();
		}  
    }
    
    
    
    private boolean isEntryMarked(DataList record) {
    	boolean marked = false;
    	
    	// An entry counts as marked only when wa is present and exactly Y.
    	marked = ! missingRequiredEntryData(record, "wa");    	
		if (marked) {
			marked = Clib.strEqual(getEntryData(record, "wa"), "Y");
		}	
		return marked;
    }
    
    
    
    private boolean isOrderAttached(DataList record) {
    	    	
    	return (getNumberOfOrders(record) > 0);
    }
    
    
    
    private int getNumberOfOrders(DataList record) {
    	
		int numOrders = 0;
    	numOrders = Ulib.atoi(getEntryData(record, "AF"));
    	
    	return numOrders;
    	
    }

    
	
	/**
	 * Call subroutine to retrieve fund record.
	 * 
	 * @return true if successful
	 */
	private boolean getFund()
	{
		int status = 0;
        int cycleCount = 0;

		clearDataSpace();
		setFundIdData();

		setSimpleData("de", "Y");
		setSimpleData("df", "Y");
		setSimpleData("dg", "Y");
		setSimpleData("dl", "Y");
		setSimpleData("dm", "Y");

		// Al is read only if eU returns zero. Otherwise cycleCount stays 0, eT is skipped and the
		// error reaches the else branch.
		status = sendCommand("eU"); //use quick check
		if (status == 0)
		{
			cycleCount = Ulib.atoi(getSimpleData("Al"));
		} 

		//ONLY GET CYCLES IF THERE ARE ANY
		if (cycleCount > 0)
		{
			// clearDataSpace wipes the fund ID and the flags, so all are set again before eT.
			clearDataSpace();
			setFundIdData();

			setSimpleData("de", "Y");
			setSimpleData("df", "Y");
			setSimpleData("dg", "Y");
			setSimpleData("dl", "Y");
			setSimpleData("dm", "Y");
			setSimpleData("AH", "ALL");	
			setSimpleData("dj", "Y"); 
			setSimpleData("dn", "Y"); 

			status = sendCommand("eT");
		} 

		if (status == 0)
		{
			// With exactly one cycle, its codes are copied into a new first LH entry so the table
			// and removal loops see it.
			if (cycleCount == 1)
			{
				if (!isListPresent("LH"))
				{
					createList("LH");
				} 
					
				
				copyToEntry(createListEntry("LH", FIRST),singleCycleCodes);
				
			}	
		}
		else
		{
			clearDataSpace();
			removeFolders();
			setHitlist(true);
			handleStandardError(status);

		} //end if-else

		return status == 0;
	} //end getFund()

    
  /**
   * Handles remote actions.
   * 
   * @param action - the action to be handled
   */
  protected void handleUserAction(ActionObject action)
	{

	  switch (getActionType(action))
		{
	   	
	  	case ActionObject.ACTION_NEXT_STEP_BUTTON:
			{
				switch (getNextStepActionId(action))
				{

					// Exit the wizard
					case 10009:
					{
						close();	
						break;
					}
				    case 100:
              		{
              				
					//Remove a Fund
					super.handleUserAction(action);
					if (Clib.strEqual(getSimpleData("wh"), "Y"))
					{
						if (getFund())
						{
							// wo goes back to the stored property each time a fund is loaded.
							setSimpleData("wo", getProperty("PROP_FUNDREMOVE_ALL_SEL_RBD")); 
							removeFolders();
			addFolders();
						} 
					}
					else
					{
					    fetchScreenData(); 
                        // calculate the number of selected cycles
                        // using the screen table
                        if(Clib.strEqual(getSimpleData("wo"), "S"))
                        { 
                          countCyclesSelected();
                        }    
						if (verifyRemove())
						{
							deleteFund();
							cyclesSelected = 0;
						}      
					} //end if-else
                    
					// always refresh because the remove subroutine may have been called
					refreshScreen();
					updateScreen();
                         
                         
					break;
				} //end case remove fund
				
					
					default:
					{
						super.handleUserAction(action);
						break;
					}
				} //end switch(next step action)
				break;
			} /* end case next step action */
			
            case ActionObject.ACTION_TRANSPARENT:
            {
                super.handleUserAction(action);
                
                // get the name of the data that caused the event
                String dataCode = "";
        		// Other action types leave dataCode empty, so no response is made.
        		if (action instanceof TransparencyActionObject)
        		{
                   dataCode =  ((TransparencyActionObject)action).getActionDatacode();
        		}

                // determine if we need to respond to the event
                if (Clib.strEqual(dataCode, "wo"))
                {
               	 /**
               	  * change the state of the Remove Fund/Cycle button to 
               	  * enabled when the "Remove Selected Cycle(s) (R)" radio 
               	  * button is selected
               	  */
               	 if (Clib.strEqual(getSimpleData("wo"), "S"))
               	    {
               		 // if the fund is not loaded, then disable the button
               		 setNextStepEditable(100, !missingFundId());
               	    }
                 
               	 refreshScreen();
                   
                } //end if
             
                break;
            } /* end Event triggered */
			
			default:
			{
				super.handleUserAction(action);
				break;
			}
		} //end switch(action type)
	} // end handleUserAction(ActionObject)

	
    /**
     * Sets the fund ID and fund QT data from the first entry in the  fund ID 
     * list, if any.
     */
    protected void setFundIdData()
    {
        // With no fundIdEntry, AC and QT keep their current values; each is copied only when
        // present.
        if (fundIdEntry != null)
        {
            if (!missingRequiredEntryData(fundIdEntry, "AC"))
            {
                setSimpleData("AC", getEntryData(fundIdEntry, "AC"));
            } //end if AC

            if (!missingRequiredEntryData(fundIdEntry, "QT"))
            {
                setSimpleData("QT", getEntryData(fundIdEntry, "QT"));
            } //end if QT
        } //end if fundIdEntry

    }// end setFundIdData
   

} //end class
