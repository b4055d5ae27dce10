/*
 * Fetches the pattern templates into "Lp", labels each row, and lets the user choose one. The
 * chosen row is kept for getSelectedPatternEntry and the pressed button for getNextStepActionId.
 * If the first fetch fails, the state closes at once without drawing.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SelectPatternScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectPatternHelperState
  extends StateObject
{
  private DataList selectedPatternEntry = null;
  
  public static final int NEXT_STEP_ACTION_LIST = 1;
  
  private int nextStepActionId = -1;
  
  public int getNextStepActionId()
  {
    return this.nextStepActionId;
  }
  
  protected void startState()
  {
    if (getPatternList()) {
      startSelectPatternState();
    } else {
      close();
    }
  }
  
  protected void addButtons()
  {
    addNextStep(10003, "$<replace_patterns_btn>");
    // The return button is offered only when the property is "Y" and "Lv" has rows.
    if ((Clib.strEqual(getProperty("PROP_SR_REPLACEPATTERNS_LOADPATTERN_D"), "Y")) && (getListSize("Lv") > 0)) {
      addNextStep(10015, "$<return_to_bib_entry_btn>");
    }
    addNextStep(10009, "$<nsbutton_close:u>");
  }
  
  protected void startSelectPatternState()
  {
    initializeList();
    addButtons();
    setScreenTitle("$<select_a_pattern_template>");
    drawScreen(new SelectPatternScreen(), true);
    setSelectedIndex("Lp", 0);
  }
  
  public DataList getSelectedPatternEntry()
  {
    return this.selectedPatternEntry;
  }
  
  protected boolean getPatternList()
  {
    setSimpleData("Wb", "");
    setSimpleData("WQ", "SERIAL_PATTERN");
    int command_status = sendCommand("gq");
    if (command_status > 0) {
      displayExceptionMessage(17062);
    }
    // Only an exact zero counts as success; a negative status returns false without a message.
    return command_status == 0;
  }
  
  private void initializeList()
  {
    for (int i = 0; i < getListSize("Lp"); i++)
    {
      DataList entry = getListEntry("Lp", i);
      copyToEntry(entry, "wn");
      String desc;
      // A row without "ud" gets a placeholder label, so every row ends up with a "wn" value.
      if (!missingRequiredEntryData(entry, "ud")) {
        desc = getEntryData(entry, "ud");
      } else {
        desc = "$<no_desc>";
      }
      setEntryData(entry, "wn", desc);
    }
  }
  
  protected void handleUserAction(ActionObject userAction)
  {
    switch (getActionType(userAction))
    {
    case ActionObject.ACTION_NEXT_STEP_BUTTON: 
      switch (this.nextStepActionId = getNextStepActionId(userAction))
      {
      // Button 1 is added only by subclasses; it refetches the list, reselects the first row and
      // then disables itself.
      case 1: 
        if (getPatternList()) {
          initializeList();
        }
        refreshScreen();
        setSelectedIndex("Lp", 0);
        setNextStepEditable(1, false);
        break;
      case 10015: 
        close();
        break;
      case 10009: 
        close();
        break;
      case 10003: 
        fetchScreenData();
        // With no row chosen, 17110 is shown and the state stays open.
        this.selectedPatternEntry = getSelected("Lp");
        if (this.selectedPatternEntry == null)
        {
          displayExceptionMessage(17110);
          refreshScreen();
        }
        else
        {
          close();
        }
        break;
      default: 
        break;
      }
      break;
    default: 
      break;
    }
  }
}
