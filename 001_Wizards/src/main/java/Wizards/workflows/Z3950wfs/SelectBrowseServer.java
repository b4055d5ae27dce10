/*
 * A wizard state that asks the user to pick a server for browsing. On start it runs the "Si"
 * command once for each server in the selected vector and fills list "l3" with its "Ma" and "Mf"
 * values; any failure shows the error and the screen is not drawn. On OK it reruns "Si" for the
 * chosen entry and sets "sbs" to "Y" only when "mY" is "Y".
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.SelectBrowseServerScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.Vector;

class SelectBrowseServer 
    extends StateObject
{
  Vector selected = null;

  public SelectBrowseServer (Vector l_selected)
  {
    selected = l_selected;
  }

  protected void startState()
  {
    setScreenTitle("$<select_browse_server:u>");
    addButtons();
    if(createConnectedServerListForBrowse() != 0)
      return;
    
    drawScreen(new SelectBrowseServerScreen(),true);
  }
  
  protected void addButtons()
  {
    addNextStep(10003, "$<nsbutton_ok:u>");
  }
  private int createConnectedServerListForBrowse()
  {
    
    int rc;
    // The list is removed and recreated, so entries left from an earlier start are dropped.
    removeList("l3");
    createList("l3");
    for (int i = 0; i < selected.size(); i++)
    {
      setSimpleData("Mf",(String)selected.get(i));
      if((rc = sendCommand("Si")) != 0)
      {
        displayExceptionMessage(rc);
        return -1;
      }	
      DataList dl = createListEntry("l3",i);
      setEntryData(dl, "Ma", getSimpleData("Ma"));
      setEntryData(dl, "Mf", getSimpleData("Mf"));
    }
    return 0;
  }
  
  public void handleUserAction(ActionObject action)
  {
    int rc;
    switch(getActionType(action))
    {
      // next step
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch(getNextStepActionId(action))
        {
          // OK button
          case 10003:
            fetchScreenData();
            if((rc=sendCommand("Si")) != 0)
            {
              displayExceptionMessage(rc);
              return;
            }
            if(!Clib.strEqual(this.getSimpleData("mY"),"Y"))
               displayErrorMessage(this.getSimpleData("Ma") + " $<does_not_support_browse>");
            else    
               setSimpleData("sbs","Y");
            // Closes whether or not browse is supported; only "sbs" records the result.
            close();
           break;
        }    // select browse server            
     
		 break;
    }
  }
}
