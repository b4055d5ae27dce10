package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.RemoveUserHoldPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Subroutine to provided defaults, helpers, and behaviors
 * for the remove hold workflow.
 */
public class RemoveUserHoldProperty extends SubroutineProperty
{
	/**
	 * This constructor is called as a state on the property wizard,
	 * so it starts up as its own state here for our subroutine.
	 * 
	 * @param owner the owning state
	 */
	public RemoveUserHoldProperty(StateObject owner)
	{
	}

	
	/**
	 * Needs to be defined by those who extend of this class. 
	 */
	public void initializeProperty()
	{
	    // Here we update the screen data based on the values from pac
	    setSimpleData("wj", getProperty("PROP_HOLDREMVU_MAKE_NEXT_AVAIL_NS"));
	    // Each screen field maps to the same property written back in finalizeProperty. For
	    // example, "wj" pairs with the make-next-available property; keep both lists in step.
	    setSimpleData("wn", getProperty("PROP_HOLDREMVU_MAKE_UNAVAIL_NS"));
	    setSimpleData("ys", getProperty("PROP_HOLDREMVU_SHELVING_PRT"));
	    setSimpleData("wk", getProperty("PROP_HOLDREMVU_SUMMARY_NS"));
	    setSimpleData("yq", getProperty("PROP_HOLDREMVU_AVAILHOLD_PRT"));
	    setSimpleData("yu", getProperty("PROP_HOLDREMVU_HOLD_WRAPPER_PRT"));
	    
	    setSimpleData("wo", getProperty("PROP_HOLDREMVU_REMVALL_D"));
	    setSimpleData("yr", getProperty("PROP_HOLDREMVU_TRANSIT_PRT"));
	    setSimpleData("wl", getProperty("PROP_HOLDREMVU_USERALERTS_H"));
	    setSimpleData("wm", getProperty("PROP_HOLDREMVU_USERLOOKUP_H"));
	    setSimpleData("wd", getProperty("PROP_HOLDREMVU_USERDISP_H"));
	    setSimpleData("wp", getProperty("PROP_HOLDREMVU_UGRPTREE_H"));
	}
	
	
	/**
	 * This method should be unique to every subroutine and draw 
	 * the property screen defined for the subroutine.
	 */
	protected void drawPropertyScreen()
	{
	    setScreenTitle("$<set_properties>");
	    drawScreen(new RemoveUserHoldPropertyScreen(), true);
	    
	}
	
	
	/**
	 * When using SubroutineProperty, we just need to over-ride finalizeProperty 
	 * in each extending class, and return a true boolean.
	 */
	protected boolean finalizeProperty()
	{
	    // Property variables we write back into pac
	    setProperty("PROP_HOLDREMVU_MAKE_NEXT_AVAIL_NS", getSimpleData("wj"));
	    setProperty("PROP_HOLDREMVU_MAKE_UNAVAIL_NS", getSimpleData("wn"));
	    setProperty("PROP_HOLDREMVU_SHELVING_PRT", getSimpleData("ys"));
	    setProperty("PROP_HOLDREMVU_SUMMARY_NS", getSimpleData("wk"));
	    setProperty("PROP_HOLDREMVU_AVAILHOLD_PRT", getSimpleData("yq"));
	    setProperty("PROP_HOLDREMVU_HOLD_WRAPPER_PRT", getSimpleData("yu"));
	    
	    setProperty("PROP_HOLDREMVU_REMVALL_D", getSimpleData("wo"));
	    setProperty("PROP_HOLDREMVU_TRANSIT_PRT", getSimpleData("yr"));
	    setProperty("PROP_HOLDREMVU_USERALERTS_H", getSimpleData("wl"));
	    setProperty("PROP_HOLDREMVU_USERLOOKUP_H", getSimpleData("wm"));
	    setProperty("PROP_HOLDREMVU_USERDISP_H", getSimpleData("wd"));
	    setProperty("PROP_HOLDREMVU_UGRPTREE_H", getSimpleData("wp"));
	    
	    return true;
	}
	
	
	/**
	 * There are only a few out of scope actions, so here we handle them, and do base handling of the others.
	 */
	protected void handleUserAction(ActionObject action)
	{
	    // Base handling runs first. The screen buttons below then start child property states.
	    super.handleUserAction( action );
	    
	    switch (getActionType( action ))
	    {
		    case ActionObject.ACTION_SCREEN_BUTTON : // screen button
		        // Fetched first so current edits are in the wizard before a child state starts.
		        fetchScreenData();
		        
		        switch (getScreenButtonActionId( action ))
		        {
			        case 1 :
			            startChildState( new LookupUserHelperProperty() );
			            break;
			            
			        // Buttons 200 to 203 open the property states for the hold, transit,
			        // reshelving and hold wrapper slips.
			        case 200:
			            startChildState( new HoldSlipProperty() );
			            break;
			            
			        case 201:
			            startChildState( new TransitSlipProperty() );
			            break;
			            
			        case 202:
			            startChildState( new ReshelvingSlipProperty() );
			            break;
			            
			        case 203:
			            startChildState( new HoldWrapperSlipProperty() );
			            break;
			    }
		        break;

		    case ActionObject.ACTION_TRANSPARENT : // checkbox
		        // We first check whether the make item unavailable has been enabled
		        if ( Clib.strEqual( getSimpleData("wn"), "N" ) )
		        {
		            // If disabled, we also disable the make next hold available
		            if ( Clib.strEqual( getSimpleData("wj"), "Y" ) )
		            {
		            	// Only an exact "N" in "wn" forces this; a blank or other value leaves
		            	// "wj" unchanged. The screen is redrawn only when "wj" actually changes.
		            	setSimpleData("wj", "N");
		                refreshScreen();
		            }
		        }
		    break;
	    }
	}
	
	
	/**
	 * All three sections apply: defaults, helpers and behaviors.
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
