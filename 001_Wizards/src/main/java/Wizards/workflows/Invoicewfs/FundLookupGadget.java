/*
 * Fund lookup state used by the invoice workflows that hands one fund entry back to its caller.
 * startState registers next steps 100, 101 and cancel plus helper 8, then draws the fund screen.
 * Step 100 and helper 8 stay disabled while list LH is empty. After the state closes, the caller
 * reads getSelectedFundEntry: the selected LH row (step 100), an entry built from the current fund
 * (screen button 103), or null. Helper 8 opens a cycle-specific fund display as a child state, and
 * remapWindow restores the LH row saved then.
 */
package Wizards.workflows.Invoicewfs;

import Screens.workflows.Fundwfs.FundCompositeScreen;

import Wizards.workflows.Fundwfs.FundDisplayCycleSpecificState;
import Wizards.workflows.Fundwfs.FundLookupState;

import com.velsanix.platform.api.CurrentAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.wizard.ActionObject;

// Acquisition Invoicewfs Fund Lookup State
public class FundLookupGadget extends FundLookupState 
{	
	/**
	 * Result for the caller; null until step 100 finds a selected row or button 103 finds a
	 * current fund, so a cancelled lookup returns null.
	 */
	private DataList selectedFundEntry = null;
	/**
	 * LH row index saved before helper 8 starts its child state, put back by remapWindow.
	 */
	private int      selectedIndex     = 0;
    /**
     * Cleared before helper 8 copies a fund, so no AC, AH or QT value from an earlier selection
     * survives when the new entry lacks one.
     */
    private static  final  String [] fundCodes =
    {
        "AC", "AH", "QT"
    };
	
	// Constructor
	public FundLookupGadget()
	{
        super(4);
	}
	
	// Get Functions
	public DataList getSelectedFundEntry() { return selectedFundEntry; }

	// Get the Fund Lookup screen started
	protected void startState()
	{
	    addButtons();
	    addHelpers();
	    setLookupPreferences();
        drawScreen(new FundCompositeScreen(true), true);
	}
	
	// Set Wizard Fund Rbd and Lookup type from the properties
	protected void setSearchSimpleDataFromProperties()
	{
		setSimpleData("k0", getProperty("PROP_INVOICEADD_LINE_FUNDGADGET_LKP_RBD_D"));
		setSimpleData("k2", getProperty("PROP_INVOICEADD_LINE_FUNDGADGET_LKUPTYPE_D"));
	}
	
	// Add side buttons onto the panel
	protected void addButtons()
	{
        addNextStepWithToolTip(100, "$<invoice_fund>", "$<invoice_fund_tooltip>");
		// Starts disabled; updateButtons enables it once LH holds at least one entry.
		setNextStepEditable(100, false);
		addNextStepWithToolTip(101, "$<invoice_another_fund>", "$<start_over_tooltip>");
		addNextStepWithToolTip(10008, "$<nsbutton_cancel:u>", "$<invoice_fund_cancel_tooltip>" );
	}

	// Add helpers to toolbar
	protected void addHelpers()
	{
		addActionHelper(8,  "0fndcyc", "$<fund_fdsps_wfsf_balloon>");
		// Called here so the helper starts out matching the list: with LH empty it is disabled.
		updateHelpers();
	}
	
	protected void updateHelpers()
	{
	    setHelperEditable(8, getListSize("LH") > 0);
	}

    // Turn side buttons on/off
    protected void updateButtons()
    {        
        setNextStepEditable(100, !isListEmpty( "LH" ) );
    }

    // Update the screen
    protected void updateScreen()
    {
        updateButtons();
        updateHelpers();
        updateScreenTitle();
    }
    
    // Clear out the old wfsf lists Lv and LL
    protected void clearDataSpace()
    {
        super.clearDataSpace();
        removeList("Lv");
        removeList("LL");
    }
	
	// Update the screen title (no counts)
	protected void updateScreenTitle()
	{
		setScreenTitle( "$<fund_lookup>" );
		drawScreenTitle();
	}

	protected void handleUserAction( ActionObject theAction )
	{
	    switch( getActionType( theAction ) )
	    {
			case ActionObject.ACTION_ACTION_HELPER:
				// Helper ids other than 8 fall out of this switch and are not passed to the
				// superclass.
				switch(getHelperActionId(theAction))
				{
					case 8:
						fetchScreenData();
						selectedIndex = getSelectedIndex( "LH" );
						DataList fund = getSelected( "LH" );
						deleteSimpleData( fundCodes );
						copyFromEntry( fund, "AC" );
						copyFromEntry( fund, "AH" );
						// QT is not copied from the entry but taken from the k4 criterion of the
						// last search.
						setSimpleData( "QT", getLastSearchCriterion( "k4" ) );
						startChildState( new FundDisplayCycleSpecificState( 4 ) );
						break;			    
				}
				break;
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch(getNextStepActionId(theAction))
				{
					case 100:
						selectedFundEntry = getSelected( "LH" );
						// With no row selected the state stays open and refreshes its screen
						// instead of closing with a null result.
						if ( null != selectedFundEntry )
					        close();
						else
							updateScreen();
						break;
					default:
						super.handleUserAction(theAction);
						break;
				}
				break;
	        case ActionObject.ACTION_SCREEN_BUTTON:
	            switch( getScreenButtonActionId( theAction ) )
	            {
	                case 103:
	                    CurrentAPI.Fund currentFund = CurrentAPI.getCurrentFund();
	                    // With no current fund nothing happens and the lookup stays open.
	                    if ( null != currentFund )
	                    {
	                        // Entry carries the fund ID under AC, the fiscal cycle under AH and
	                        // the acquisition library under QT.
	                        selectedFundEntry = new DataList(null);
	                        selectedFundEntry.add( new SimpleData( "AC", currentFund.getFundID() ) );
	                        selectedFundEntry.add( new SimpleData( "AH", currentFund.getFiscalCycle() ) );
	                        selectedFundEntry.add( new SimpleData( "QT", currentFund.getAcqLibrary() ) );
	                        close();
	                    }
	                    break;
	                default:
	                    super.handleUserAction( theAction );
	                    break;
	            }
	            break;
	        default:
	            super.handleUserAction( theAction );
	            break;
	    }
	}

    public void  remapWindow()
    {
        super.remapWindow();
        // Reselects the row saved when helper 8 was used; before that it is row 0.
        setSelectedIndex( "LH", selectedIndex);
    }
}
