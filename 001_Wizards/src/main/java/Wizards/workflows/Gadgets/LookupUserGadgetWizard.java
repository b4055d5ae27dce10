/*
 * Runs a user search from a text field and returns the picked result. The start state presets the
 * search kind wb and the library UM from properties. Next either returns a selected LA row or runs
 * a search. The search copies the text into the field matching wb and sends the "eR" command, with
 * display options taken from properties.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.LookupUserGadgetScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class LookupUserGadgetWizard extends BasicGadget
{

	protected GadgetStateObject gadgetStart() 
	{
		return new LookupUserGadgetState();
	}
	
	class LookupUserGadgetState extends GadgetStateObject
	{		
	  public LookupUserGadgetState()
		{
		}
	  
		protected void gadgetStartState()
		{
			setScreenTitle("$<lookup_user>");
			setSimpleData("wb",getProperty("PROP_SR_USERLOOKUP_RBD"));
			// UM starts from the library property and is refilled from it again before each lookup
			// if it is empty.
			setSimpleData("UM",getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
			
			drawScreen(new LookupUserGadgetScreen(), true);
			focusSimpleDataField("wa");
		}
		
		protected void gadgetHandleUserAction(ActionObject actionObject)
		{	
			switch (getActionType(actionObject)) 
      {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
        	switch (getNextStepActionId(actionObject))
        	{
					case 10003:
						fetchScreenData();
						
						if (getSelected("LA") != null) // If an item is selected in the list
						{					
					  	setGadgetData();
					  } 
					  else if(!missingRequiredSimpleData("wa")) // If valid data in the search field
					  {
					    performSearch();
					  } 
					  else if (getListSize("LA") > 0)
					  {
					  	displayExceptionMessage(16311);
					  }
					  break;
					case 10008: 
						close();
						break;
					}
					break;
        case ActionObject.ACTION_SCREEN_BUTTON:
          fetchScreenData();
          switch (getScreenButtonActionId(actionObject))
          {
            case 50:
              performSearch();
              break;
          }
           break;
        case ActionObject.ACTION_TRANSPARENT:
        	// Transparent controls only refresh the screen with the fetched values.
        	fetchScreenData();
          refreshScreen();
          break;
      }
		}
		
	  private void performSearch()
		{
		  String rbd    = getSimpleData("wb");
			String name   = getSimpleData("wa");
			boolean keepGoing = true;
			
			// Blank text is refused unless wb is "C", the one kind that searches without text.
			if(Clib.strEqual(name.trim(), "") && (!Clib.strEqual(rbd,"C")))
			{
				displayExceptionMessage(16020);
				refreshScreen();
			}
			else
			{		  	
		  	 if(!(Clib.strEqual(rbd,"C")))
		  	 {
		  		// N, U, A and G each put the text into a different field; any other wb besides C
		  		// shows 16005 and skips the lookup.
		  		if(Clib.strEqual(rbd,"N")) 
		  	  	setSimpleData("UA",name);
		  	 else if(Clib.strEqual(rbd,"U"))
		  	  	setSimpleData("UO",name);
		  	 else if(Clib.strEqual(rbd,"A"))
		  	  	setSimpleData("Uk",name);
		  	 else if(Clib.strEqual(rbd,"G"))
		  	 	setSimpleData("UC",name);
		  	 else
		  	 {
		  	 	keepGoing = false;
		  	 	displayExceptionMessage(16005);
		  	 }
		  	}
		  	if(keepGoing)
		  	{
		  	  getUserLookup();
		  		refreshScreen();
		  	}
		 	}
		 	
			return; 
		}
		
		private boolean getUserLookup()
		{			
			if (missingRequiredSimpleData("UM")) 
				setSimpleData("UM", getProperty("PROP_SR_USERLOOKUP_LIBR_D"));
					 	
			setSimpleData("gx", getProperty("PROP_SR_USERLOOKUP_ACNT_D"));
			setSimpleData("DK", getProperty("PROP_SR_USERLOOKUP_ADDR_D"));
			setSimpleData("DD", getProperty("PROP_SR_USERLOOKUP_BILLS_D"));
			setSimpleData("DF", getProperty("PROP_SR_USERLOOKUP_CHARGES_D"));
			setSimpleData("DG", getProperty("PROP_SR_USERLOOKUP_HOLDS_D")); 
			setSimpleData("d6", getProperty("PROP_SR_USERLOOKUP_ORINT_D"));
			setSimpleData("d7", getProperty("PROP_SR_USERLOOKUP_ORHIST"));
			setSimpleData("DP", getProperty("PROP_SR_USERLOOKUP_ORDREQ_D"));
			setSimpleData("dd", getProperty("PROP_SR_USERLOOKUP_ORDDIST_D"));
			setSimpleData("Dn", getProperty("PROP_SR_USERLOOKUP_BOOKING_D"));
			setSimpleData("Dz", getProperty("PROP_SR_USERLOOKUP_ROUTING_D"));
			setSimpleData("de", getProperty("PROP_SR_USERLOOKUP_EXTNINFO_D"));			
			setSimpleData("d8", "Y");
			
			// "ALL" is cleared from UM before the command is sent.
			if (Clib.strEqual(getSimpleData("UM"), "ALL"))
				clearSimpleData("UM");
			
			// Positive results are error numbers shown to the user; zero or negative counts as
			// success.
			int err = sendCommand("eR"); ///User lookup command
		
			if(err > 0) displayExceptionMessage(err); 

			return (err <= 0); 
		}
		
	}
}
