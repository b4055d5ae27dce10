/*
 * Abstract state that looks up an item's circulation status and acts on it, and queues item ids
 * for printed slips. getItemStatus sends hD after clearing leftover data, sets the status flags
 * from the entries of the lt list, then calls setupReceipts to file the item's NQ into one of
 * three slip sets. The helpers ask the user to confirm, then send hF (with a ZP override retry),
 * hE or zQ, or fZ. The flags and sets are shared fields that each lookup resets. Because of that,
 * printReceipts has to run before the next getItemStatus, or the queued ids are lost.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemStatusScreen;
import Screens.workflows.Circwfs.TransitOverrideScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;

public abstract class TransitCommands extends StateObject
{
	
	protected static final String ITEMS_RECEIVED_DATACODES = "NQIQISIAIBHJHLHMHNHOILI8RJnrntnunv";

	/**
	 * These simple-data codes are deleted by getItemStatus before each hD call, so values left
	 * from an earlier lookup are not read as this item's results.
	 */
	static final String[] codesToClearBeforeItemStatusCheck = {
		 "BH", "CA", "CB", "CC", "CD", "CE", "CI", "CJ", "CK", "CL", "CQ", "CV", "HB",
		 "HD", "HI", "HJ", "HL", "HM", "HN", "I8", "IE", "IY", "N1", "NX", "NY", "Nm",
		 "Ob", "UI", "UO", "Ub", "nt", "nu", "nv" 
	};

	//holds the state attibutes of an item
	protected boolean isInTransit = false;
	protected boolean isBooked = false;
	protected boolean isCharged = false;
	protected boolean isOnHold = false;
	protected boolean isHoldCancelled = false;
    protected boolean isOnReserve = false;
    protected boolean isOnShelf = false;
    /**
     * needTransit is set from nr equal to Y, not from the lt list. When it is true, held and
     * on-shelf items are kept out of the available-hold and reshelve sets.
     */
    protected boolean needTransit = false;
    protected boolean isAvailableSoon = false;
    
    //lists that hold items needing to print
    protected HashSet hashAvailableHolds = null;
    /**
     * Each set is created on its first add and holds NQ values, so an item queued twice appears
     * once. Null and empty both mean nothing to print.
     */
    protected HashSet hashTransitItems = null;
    protected HashSet hashReshelveItems = null;
    
    //print properties
	protected boolean propPrintTransitSlip = false;
	/**
	 * Nothing in this class assigns these flags, so they stay false unless set elsewhere.
	 * printReceipts still empties a set when its flag is off.
	 */
	protected boolean propPrintAvailableHoldSlip = false;
	protected boolean propPrintReshelvingSlip = false;
	protected boolean propPrintHoldWrapperSlip = false;
	
	//instruction properties
	protected boolean propShowInstructions = false;
	protected boolean propShowHoldInstructions = false;
	protected boolean propShowTransitInstructions = false;

	protected abstract void startState();
	protected abstract void handleUserAction(ActionObject oAction);

	/**
	 * <div class="title">TransitOverride()</div> 
	 * 
	 * <p>Displays the override prompt, validates the user's override
	 * and issues the ZP command.
	 * 
	 * @return True is the override was successful, false otherwise.
	 */
	protected boolean TransitOverride()
	{		
		boolean bResult = false;
		
		int iResult = 0;
		TransitOverrideScreen currentScreen = new TransitOverrideScreen();
		
		String[] sButtons = new String[2];
		sButtons[0] = "$<nsbutton_ok:u>";
		sButtons[1] = "$<nsbutton_cancel:u>";
		
		
		// The loop repeats until ZP succeeds or the user picks something other than the first
		// button. A missing Ob or a failed ZP shows a message and prompts again.
		do
		{
			//prompts the user for override
			iResult = displayComplexOverrideDialog("$<override_required>", currentScreen, sButtons);
			
			if (iResult == 0)
			{
				if (missingRequiredSimpleData("Ob")) 
				{
					displayExceptionMessage(16014); //override id not entered
				}
				else 
				{
					//issue ZP
					setSimpleData("WQ", "OPER");
					setSimpleData("WP", getSimpleData("Ob"));

					int iCommand = sendCommand("ZP");
					// A positive ZP result is a failure. The MA text, when present, is shown in
					// preference to the numeric code.
					if (iCommand > 0) 
					{
						if (!missingRequiredSimpleData("MA")) 
						{
							displayErrorMessage(getSimpleData("MA"));
						}
						else 
						{
							displayExceptionMessage(iCommand);
						}
					}
					else
					{
						bResult = true;
					}
				}
			}
		}
        while (!bResult && iResult == 0);
		
		return bResult;
	}

	protected boolean untransitItem(DataList oRequest)
	{
		boolean bResult = false;
		
		int iResult = 0;
		
		 //copies data from the incoming request, if present
	    if (oRequest != null)
	    {	    		
	    	setSimpleData("NQ", getEntryData(oRequest, "NQ"));
	    	setSimpleData("IQ", getEntryData(oRequest, "IQ"));
	    	setSimpleData("IS", getEntryData(oRequest, "IS"));
	    }
	    
		// hF is sent once. A 1069 result opens the override dialog, and if the override succeeds a
		// second hF is sent whose result replaces the first.
		iResult = sendCommand("hF");
		
		//if missing override
		if (iResult == 1069)
		{
			//display the override dialog
			boolean bOverride = TransitOverride();
			
			//if sucessfull
			if (bOverride)
			{
				iResult = sendCommand("hF");
			}
			else
			{
				// When the override is abandoned, Ob is removed so no entered id is left in the
				// data space.
				deleteSimpleData("Ob");
			}
		}

		if (iResult == 0)
		{ 
			bResult = true;
		}
		else if (iResult != 1069)
		{ 
			if (isSimpleDataPresent("MA"))
			{
				displayErrorMessage(getSimpleData("MA"));
			}
			else
			{
				displayExceptionMessage(iResult);
			}
		}
		
		return bResult;
	}
	
	protected int getItemStatus(DataList oRequest) 
	{
		//clear out any old data
		removeList("lt");
		deleteSimpleData(codesToClearBeforeItemStatusCheck);
		clearReceiptTransitData();		
		
	    if (oRequest != null)
	    {	    		
	    	setSimpleData("NQ", getEntryData(oRequest, "NQ"));
	    }
	    
	    //issue command
		int iReturn = sendCommand("hD");
		
		//if bad command call, then display exception
		if (iReturn > 0)
		{ 
			displayExceptionMessage(iReturn);
		} 
		else 
		{
            //get the status attributes
			needTransit = Clib.strEqual(getSimpleData("nr"), "Y");

			// Each lt entry's nq status turns on at most one flag, and unknown statuses are
			// ignored. Flags here only go from false to true.
			for (int i = 0, listSize = getListSize("lt"); i < listSize; i++) 
			{
				String status = getEntryData(getListEntry("lt", i), "nq");
				
				if (Clib.strEqual(status, "INTRANSIT")) 
				{
					isInTransit = true;
				} 
				else if (Clib.strEqual(status, "BOOKED")) 
				{ 
					isBooked = true;
				}
                else if (Clib.strEqual(status, "CHARGED"))
                { 
                	isCharged = true;
                }
                else if (Clib.strEqual(status, "ONHOLD"))
                { 
                	isOnHold = true;
                }
                else if (Clib.strEqual(status, "HOLD_CANCELLED"))
                { 
                	isHoldCancelled = true;
                }
                else if (Clib.strEqual(status, "ONRESERVE"))
                { 
                	isOnReserve = true;
                }
                else if (Clib.strEqual(status, "ONSHELF"))
                { 
                	isOnShelf = true;
                }
                else if (Clib.strEqual(status, "AVAILABLE_SOON"))
                { 
                	isAvailableSoon = true;
                }	
            }

            // Slip sets are filled only when hD did not fail.
            setupReceipts();
		}

		// The raw hD code is returned: a positive value means an error that has already been shown
		// to the user.
		return iReturn;
	}
	
	protected void setupReceipts()
	{
		// The branches are exclusive and checked in order. For example, INTRANSIT plus ONHOLD goes
		// to the transit set only, and ONHOLD with nr equal to Y goes to no set.
		if (isInTransit)
        {
        	if (hashTransitItems == null) {hashTransitItems = new HashSet();}
            hashTransitItems.add(getSimpleData("NQ"));
        }
        else if (isOnHold && !needTransit)
        {
            if (hashAvailableHolds == null) {hashAvailableHolds = new HashSet();}
            hashAvailableHolds.add(getSimpleData("NQ"));
        }	
        else if (isOnShelf && !needTransit)
        {
            if (hashReshelveItems == null) {hashReshelveItems = new HashSet();}
            hashReshelveItems.add(getSimpleData("NQ"));
        }				
	}
	
	protected void printReceipts()
	{
            
        //if receipt printer is set
        if (StationPreference.getReceiptPrinter())
        {
            if (hashAvailableHolds != null && hashAvailableHolds.size() > 0)
            {
                if (propPrintAvailableHoldSlip) 
                {
                    startChildState(new PrintAvailableHoldSlips(hashAvailableHolds));
                }
                    
                // The hold wrapper slip starts only when available-hold items exist. Its header,
                // footer and fields come from properties rather than from the set.
                if(propPrintHoldWrapperSlip)
                {
                	startChildState(new HoldWrapperSlipState(getProperty("PROP_HOLD_WRAPPER_RECEIPT_HEADER"), 
                		getProperty("PROP_HOLD_WRAPPER_RECEIPT_FOOTER"), getProperty("PROP_HOLD_WRAPPER_RECEIPT_FIELDS")));		
                }
                
                hashAvailableHolds.clear();
            }
            
            if (hashTransitItems != null && hashTransitItems.size() > 0)
            {
                if (propPrintTransitSlip) 
                {
                    startChildState(new PrintTransitSlips(hashTransitItems));
                }
                
                hashTransitItems.clear();
            }
            
            if (hashReshelveItems != null && hashReshelveItems.size() > 0)
            {
                if(propPrintReshelvingSlip)
                {
                    startChildState(new PrintReshelvingSlips(hashReshelveItems));
                }
                
                hashReshelveItems.clear();
            }
        }
        else
        {
            clearReceiptTransitData();
        }
	}
	
	protected void clearReceiptTransitData()
	{
        //clear slip lists
        if (hashAvailableHolds != null) {hashAvailableHolds.clear();}
        if (hashTransitItems != null) {hashTransitItems.clear();}
        if (hashReshelveItems != null) {hashReshelveItems.clear();}

        //reset input item state data
        isInTransit = false;
        isBooked = false;
        isCharged = false;
        isOnHold = false;
        isHoldCancelled = false;
        isOnReserve = false;
        isOnShelf = false;
        needTransit = false;
        isAvailableSoon = false;
	}
	
	protected boolean displayInstructions()
	{
		boolean bShow = false;
		
		// Instructions show in three cases: general ones when the item is not charged, not on hold
		// and not in transit; hold ones whenever it is on hold; transit ones when it is in transit
		// but not on hold. For example, an item in transit and on hold, with only the transit flag
		// on, gives false.
		if (((!isCharged) && (!isOnHold) && (!isInTransit) && propShowInstructions) ||
		    (isOnHold && propShowHoldInstructions) ||
		    ((!isOnHold) && isInTransit && propShowTransitInstructions))
		{
			bShow = true;
		}
		
		return bShow;
	}
	
	protected int putItemInTransit(DataList oRequest)
	{
		int iReturn = 0;
		
	    // The dialog appears only when nr or jx is Y. Otherwise 0 is returned and no command is
	    // sent.
	    if (Clib.strEqual(getSimpleData("nr"), "Y") || Clib.strEqual(getSimpleData("jx"), "Y")) 
	    {
	    	//display screen with transit reason
	        StringBuffer sb = new StringBuffer();

			String[] sButtons = new String[2];
			
	        // nr takes priority: it picks both the first button and the command, so jx matters
	        // only when nr is not Y.
	        if (Clib.strEqual(getSimpleData("nr"), "Y"))
	        {
	        	sButtons[0] = "$<put_item_in_transit>";
	        }
	        else
	        {
	        	sButtons[0] = "$<cmdcode_OV>";
	        }
			
			sButtons[1] = "$<nsbutton_cancel:u>";
			
	        sb.append("$<current_status_of_item> ");	
			
	        sb.append(getSimpleData("NQ"));
	        
	        setSimpleData("wo", "$<route_transit_to_c> " + getSimpleData("nu"));
			
	        // Only the first button (result 0) goes on to send a command. Any other dialog result
	        // is returned unchanged.
	        iReturn = displayComplexMessageDialog(sb.toString(), new ItemStatusScreen(),  sButtons );
	        
	        //if ok
	        if (iReturn == 0)
	        { 
	        	//issue the hE or zQ command
	        	if (Clib.strEqual(getSimpleData("nr"), "Y"))
				{

                	// For hE, FE is copied into nt. For zQ it goes into nN instead, and Ok is
                	// emptied.
                	setSimpleData("nt", getSimpleData("FE"));
					
					iReturn = sendCommand("hE");
				}
				else
				{

                	setSimpleData("nN", getSimpleData("FE"));
                	
            		setSimpleData("Ok", "");
					
					iReturn = sendCommand("zQ");
				}
				
				//if there was a problem with the command
				if (iReturn > 0)
				{
					displayExceptionMessage(iReturn);
				}
				else{
				    copyToEntry(oRequest, "ILHLnrntnunvnx");
				}
				
				if (hashTransitItems == null) 
				{
					hashTransitItems = new HashSet();	
				}
	            // The transit set is created even when the command fails, but NQ is added only
	            // when it did not fail.
	            if (iReturn <= 0) {hashTransitItems.add(getSimpleData("NQ"));}
	        }
	    }
	    
	    return iReturn;
	}
	
	protected int makeHoldAvailable(DataList oRequest)
	{
		int iReturn = 0;
		
	    //display screen with transit reason
	    StringBuffer sb = new StringBuffer();

		String[] sButtons = new String[2];
		
   		sButtons[0] = "$<make_hold_available>";
		
		sButtons[1] = "$<nsbutton_cancel:u>";
		
        sb.append("$<current_status_of_item> ");		
        sb.append(getSimpleData("NQ"));
		
		setSimpleData("wo", "$<make_hold_available>");
		
        iReturn = displayComplexMessageDialog(sb.toString(), new ItemStatusScreen(),  sButtons );
        
        //if ok
        if (iReturn == 0) 
        {
        	//issue the fZ command        		
			iReturn = sendCommand("fZ");
						
			//if there was a problem with the command
			if (iReturn > 0)
			{
				displayExceptionMessage(iReturn);
			}
			else
			{
			    copyToEntry(oRequest, "ILHLnrntnunvnx");
			}
			
			if (hashAvailableHolds == null)
			{
				hashAvailableHolds = new HashSet();
			}
	        if (iReturn <= 0) {hashAvailableHolds.add(getSimpleData("NQ"));}
	    }
	    
	    return iReturn;	    
	}
	
	protected void showHoldAvailable()
	{
        StringBuffer sb = new StringBuffer();

		String[] sButtons = new String[1];
		
		sButtons[0] = "$<nsbutton_ok:u>";
		
        sb.append("$<current_status_of_item> ");		
        sb.append(getSimpleData("NQ"));
		
        // This is informational only: one OK button, the dialog result is ignored, and no command
        // is sent.
        setSimpleData("wo", "$<route_to:u> HOLDS");
 		
        displayComplexMessageDialog(sb.toString(), new ItemStatusScreen(),  sButtons );	
	}
	
	protected boolean isStatusFound(String sStatusCode, boolean bCheckStatus)
	{
        boolean bIsFound = false;
        int iReturn = 0;

        // When bCheckStatus is false, the lt list from the last lookup is reused. When it is true,
        // getItemStatus runs again, which also resets the flags and slip sets.
        if (bCheckStatus)
            iReturn = getItemStatus(null);

        if (iReturn == 0)
        {
            boolean matchFound = false;

            // The loop stops at the first entry whose nq equals sStatusCode. Any nonzero lookup
            // result, negative included, gives false.
            for (int i = 0, listSize = getListSize("lt"); i < listSize && !matchFound; i++)
            {

               	String status = getEntryData(getListEntry("lt", i), "nq");
               	
                if(Clib.strEqual(status, sStatusCode))
                {
                    bIsFound = true;
                    matchFound = true;
                }
            }
        }
        return bIsFound;
	}

	protected void displayError(int iReturn)
	{
		if (isSimpleDataPresent("MA"))
		{
			displayErrorMessage(getSimpleData("MA"));
		}
		else
		{
			// The message choice is the same MA-first one used elsewhere. Calling super skips any
			// displayExceptionMessage override in a subclass.
			super.displayExceptionMessage(iReturn);
		}		
	}
}
