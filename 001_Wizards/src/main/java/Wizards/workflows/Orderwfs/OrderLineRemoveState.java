/*
 * Shows one order line in a removal screen and removes it only after the user confirms in a child
 * state. startState loads the given list entry into the simple data store, fetches the line with
 * command "fk", and either draws the screen or closes the wizard. Button 10003 starts a
 * ConfirmOrderDeleteState. When that state returns, remapWindow checks its answer and calls
 * removeOrderLine, which sends "fR" and closes the wizard on success.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class OrderLineRemoveState extends OrderDisplayCycleSpecificState
{
	private DataList _orderlineListEntry;
    
    public OrderLineRemoveState(DataList orderlineListEntry, int orderType, int cycle)
    {
        super(orderType, cycle);
        _orderlineListEntry = orderlineListEntry;
    }
    
    protected void startState() 
    {
        // Starts true so that a null entry and a failed fetch both end in close(); only a
        // successful getOrderLine clears it.
        boolean closeWizard = true;
        
        if (_orderlineListEntry != null)
        {
        	// clear the simple data store before loading the orderline entry into it
        	//
        	setRecurringOrderline();
			deleteSimpleDataExcept((String) null);
			// Copies every field of the entry into the store, which is how SA, the line number
			// passed to getOrderLine below, gets there.
			copyFromEntry(_orderlineListEntry, "_ALL");        

	        setScreenTitle(formatScreenTitle(getScreenTitle()));
	        
	        if (getOrderLine(getSimpleData("SA")))
	        {
	        	displayHeader = true;
	        	closeWizard = false;
	        	
	        	addFolders();
	        	addButtons();
	        	
	            drawScreen(new OrderCompositeScreen(), true);
	        }
        }
        
        if(closeWizard)
        	close();
    }

    protected void addButtons()
    {
		addNextStep(10003, "$<remove_this_orderline_button>");
		addNextStep(10009, "$<do_not_remove_this_orderline_button>");
    }

    protected void addHelpers()
    {
	    addHelper(1, "PROP_ORDERDELETE_BIBDESC_H", "0bib", "$<display_description:c>");

	    updateHelpers();
    }
     
    protected String getScreenTitle() 
    {
        return "$<remove_orderline_from>";
    }
    
	protected void addFolders()
	{
		addFolder(3, "$<ordlin:u>");
	    addFolder(7, "$<segments:u>");

	    setTopTab(3);
	}
    
	protected boolean getOrderLine(String orderlineNumber)
	{
		boolean rc = false;

		// SA is stored before "fk" is sent. On success, IE and IB (each only when present) are
		// copied back into the caller's list entry, so that entry reflects the fetched data.
		setSimpleData("SA", orderlineNumber);
		
		int exCode = sendCommand("fk");
		if (exCode == 0)
		{
			if(!missingRequiredSimpleData("IE"))
				copyToEntry(_orderlineListEntry, "IE");
			if(!missingRequiredSimpleData("IB"))
				copyToEntry(_orderlineListEntry, "IB");

            rc = true;
            
            // create the segment tree for display
            //
            createSegmentTree(false);
		}
		else
		{
			// On failure, a message in MA takes priority over the generic message for the
			// exception code, and the screen is refreshed to show it.
			if (isSimpleDataPresent("MA"))
				displayErrorMessage(getSimpleData("MA"));
			else
				displayExceptionMessage(exCode);
			refreshScreen();
		}

		return rc;
	}
	
	protected boolean removeOrderLine()
	{
		boolean rc = false;
		
		// Qm is set only for the duration of the "fR" command and removed right after, so it is
		// not left in the store for later commands.
		boolean autoCancel = OrderCommon.isAutoCancelOnOrderHold();
		if (autoCancel)
			setSimpleData("Qm", "Y"); 

		int exCode = sendCommand("fR");

		if (autoCancel)
			deleteSimpleData("Qm");

		if (exCode == 0)
		{
			rc = true;
		}
		else
		{
			if (isSimpleDataPresent("MA"))
				displayErrorMessage(getSimpleData("MA"));
			else
				displayExceptionMessage(exCode);
			refreshScreen();
		}

		return rc;
	}

	protected void handleUserAction(ActionObject evnt) 
    {    	
    	switch (getActionType(evnt))
    	{
    		// next step button pressed
    		case ActionObject.ACTION_NEXT_STEP_BUTTON:
    			switch (getNextStepActionId(evnt))
        		{
	    			case 10003:
	    				// The removal itself does not happen here; it runs in remapWindow once the
	    				// confirmation state returns.
	    				startChildState(new ConfirmOrderDeleteState(getRecurringOrderline(), orderType, _orderlineListEntry));
	    				super.handleUserAction(evnt);
	    				break;

	    			default:
	    				super.handleUserAction(evnt);
	    				break;
        		}
    			break;

        	default:
        		super.handleUserAction(evnt);
        		break;
    	}
    }

    public void remapWindow()
    {
    	// Only a return from ConfirmOrderDeleteState that reports OK triggers removal. A failed
    	// removal leaves the screen open with its error shown, and super.remapWindow runs in every
    	// case.
    	StateObject obj = getReturnedFromState();
    	if (obj instanceof ConfirmOrderDeleteState)
    	{
    		if (((ConfirmOrderDeleteState)obj).isOKtoDelete())
    		{
    			if (removeOrderLine())
    			{
    				close();
    			}
    		}
    	}

    	super.remapWindow();
    }
}
