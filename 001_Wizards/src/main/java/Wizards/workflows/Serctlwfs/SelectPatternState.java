/*
 * Reuses the pattern chooser without fetching at start, showing what "Lp" already holds, with OK,
 * complete-list and close buttons.
 */
package Wizards.workflows.Serctlwfs;

public class SelectPatternState
  extends SelectPatternHelperState
{
  protected void startState()
  {
    startSelectPatternState();
  }
  
  protected void addButtons()
  {
    addNextStep(10003, "$<nsbutton_ok:u>");
    if (getListSize("Lp") > 1) {
      addNextStep(1, "$<display_complete_list_button>");
    }
    addNextStep(10009, "$<nsbutton_close:u>");
  }
}
