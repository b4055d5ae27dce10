/*
 * Lets a user view and change the renew-item workflow settings on a property screen.
 * initializeProperty copies each named property into a short screen data key, and finalizeProperty
 * writes every one of those keys back under the same property name and reports success.
 * drawPropertyScreen shows RenewItemPropertyScreen only when folders is set. handleUserAction
 * reads the screen data, then opens a child helper or slip property for the button pressed. The
 * key-to-property pairs in the two copy methods must stay matched, or an edited value is saved
 * under the wrong property.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RenewItemPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class RenewItemProperty extends SubroutineProperty
{
	/*
	 * 		Initialization Methods
	 */

	public RenewItemProperty(StateObject parent)
	{

	}
	
	
    @Override
    public void initializeProperty()
    {
        // Each key set here is read back under the same property name in finalizeProperty, so a
        // new setting needs a line in both methods.
        setSimpleData("wk", getProperty("PROP_RENEWITEM_RESV_NS"));
        setSimpleData("wl", getProperty("PROP_RENEWITEM_PRIVILEGE_NS"));
        setSimpleData("wm", getProperty("PROP_RENEWITEM_PROMPT_NS"));
        setSimpleData("yf", getProperty("PROP_RENEWITEM_SLIP_PRT"));
        setSimpleData("zb", getProperty("PROP_RENEWITEM_DISP_CIRC_NOTE"));
        setSimpleData("wb", getProperty("PROP_RENEWITEM_ACCUMULATE_FINES"));
        setSimpleData("yb", getProperty("PROP_RENEWITEM_ACCT_WARNING"));
        
        setSimpleData("wc", getProperty("PROP_RENEWITEM_SEEN_D"));
        setSimpleData("wd", getProperty("PROP_RENEWITEM_PAYMENT_TYPE"));
        setSimpleData("we", getProperty("PROP_RENEWITEM_CREDIT_REASON"));
        
        setSimpleData("wn", getProperty("PROP_RENEWITEM_LOOKUPITEM_H"));
        setSimpleData("wo", getProperty("PROP_RENEWITEM_BARCODE_H"));
        setSimpleData("wp", getProperty("PROP_RENEWITEM_DUEDATE_H"));
        setSimpleData("wq", getProperty("PROP_RENEWITEM_PAYBILL_H"));
    }

    @Override
    protected boolean finalizeProperty()
    {
        setProperty("PROP_RENEWITEM_RESV_NS", getSimpleData("wk"));
        setProperty("PROP_RENEWITEM_PRIVILEGE_NS", getSimpleData("wl"));
        setProperty("PROP_RENEWITEM_PROMPT_NS", getSimpleData("wm"));
        setProperty("PROP_RENEWITEM_SLIP_PRT", getSimpleData("yf"));
        setProperty("PROP_RENEWITEM_DISP_CIRC_NOTE", getSimpleData("zb"));
        setProperty("PROP_RENEWITEM_ACCUMULATE_FINES", getSimpleData("wb"));
        setProperty("PROP_RENEWITEM_ACCT_WARNING", getSimpleData("yb"));
        
        setProperty("PROP_RENEWITEM_SEEN_D", getSimpleData("wc"));
        setProperty("PROP_RENEWITEM_PAYMENT_TYPE", getSimpleData("wd"));
        setProperty("PROP_RENEWITEM_CREDIT_REASON", getSimpleData("we"));
        
        setProperty("PROP_RENEWITEM_LOOKUPITEM_H", getSimpleData("wn"));
        setProperty("PROP_RENEWITEM_BARCODE_H", getSimpleData("wo"));
        setProperty("PROP_RENEWITEM_DUEDATE_H", getSimpleData("wp"));
        setProperty("PROP_RENEWITEM_PAYBILL_H", getSimpleData("wq"));

        // Always returns true; nothing is checked before the values are written back.
        return true;
    }	
    
    
    /*
     * 		Screen Methods
     */

    @Override
    protected void drawPropertyScreen()
    {
        setScreenTitle("$<set_properties>");
        // With folders null, only the title is set and no screen is drawn.
        if (folders != null)
        {
           // show the top folder tab when present
           if (folders.getIndexById(2) > 0)
            {
                // Tab 2 is selected only when its index is above zero.
                setTopTab(2);
            }	
            drawScreen(new RenewItemPropertyScreen(), true);
        }
    }	
    
    
    /*
     * 		Handle Event Action Methods
     */

    @Override
    protected void handleUserAction(ActionObject userAction)
    {
        // The base handler runs first, before this class handles its own buttons.
        super.handleUserAction(userAction);
        switch (getActionType(userAction))
        {
            case ActionObject.ACTION_SCREEN_BUTTON:		// screen button action
                // Screen values are read here, before any child state starts, so edits already
                // made on this screen are taken in first.
                fetchScreenData();
                // Ids with no case, such as 4 or 101, do nothing.
                switch (getScreenButtonActionId(userAction))
                {
                    case 1:			// privilege helper
                        startChildState(new RenewPrivilegeHelperProperty());
                        break;

                    case 2:			// lookup item helper
                        startChildState(new LookupItemHelperProperty());
                        break;

                    case 3:			// change barcode helper
                        startChildState(new ChangeItemBarcodeHelperProperty());
                        break;

                    case 5:			// pay bill helper
                        startChildState(new PayingBillsHelperProperty());
                        break;

                    case 100:		// due date slip
                        startChildState(new DueDateSlipProperty(1));
                        break;
                        
                    case 102:		// accountability slip
                        startChildState(new AccountabilitySlipProperty());
                        break;
                }
                break;
        }
    }	 
    
    /**
     * Returns true unconditionally, as do isPresentHelpers and isPresentBehaviors below.
     */
    public boolean isPresentDefaults()
    {
        return true;
    }

    public boolean isPresentHelpers()
    {
        return true;
    }
    
    public boolean isPresentBehaviors()
    {
        return true;
    }

}
