/*
 * Lists the controls in "Ln" and lets the user act on one; the constructor's action decides which
 * action buttons appear. Buttons that need a row store it in entry and close, and the caller then
 * reads getSelectedEntry and getNextStepActionId. Action helper 9 instead opens a display state
 * for the row as a child while this list stays open.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SelectSerctlScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectSerctlState extends StateObject {

  public static final int NEXT_STEP_ACTION_DISPLAY = 1;
  
  private DataList entry = null;
  private int action = -1;
  private int nextStepActionId = -1;
  
  public SelectSerctlState(int action) {
    super();
    this.action = action;
  }

  protected void startState() {
    this.setScreenTitle("$<list_of_controls_found_on_lookup>");
    this.addButtons();
    this.addActionHelper(9, "0ctldispm", "$<display_serial_control>");
    this.drawScreen(new SelectSerctlScreen(),true);
    this.setSelectedIndex("Ln",0);
  }

  public int getNextStepActionId(){ return nextStepActionId; }
  public DataList getSelectedEntry() { return this.entry; }

  /**
   * Example: action 2 adds the duplicate and create buttons, and actions 1, 3, 4 and 5 each add
   * one 10003 button with its own label. Any other value adds only the lookup and close buttons.
   */
  protected void addButtons() {
    switch(this.action) {
      case 1:
        this.addNextStep(10003,"$<check_in_issues_button>");
        break;
      case 2:
        this.addNextStep(10001,"$<duplicate_control_button>");
        this.addNextStep(10013,"$<create_new_control_button>");
        break;
      case 3:
        this.addNextStep(10003,"$<view_serial_info_button>");
        break;
      case 4:
        this.addNextStep(10003,"$<modify_control_button>");
        break;
      case 5:
        this.addNextStep(10003,"$<remove_control_button>");
        break;
      default:
        break;
    }
    this.addNextStep(10015,"$<new_lookup_button>");
    this.addNextStep(10009,"$<nsbutton_close:u>");
    this.setDefaultButton(10003);
  }

  protected void handleUserAction(ActionObject userAction) {
    switch(this.getActionType(userAction)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        this.nextStepActionId = this.getNextStepActionId(userAction);
        switch(this.nextStepActionId) {
          // These close without needing a selected row.
          case 10009:
          case 10013:
          case 10015:
            this.close();
            break;
          case 10003:
          case NEXT_STEP_ACTION_DISPLAY:
          case 10001:
            entry = this.getSelected("Ln");
            // With no row selected, an error shows and the state stays open.
            if (entry == null) {
              displayErrorMessage("$(17126)"); 
              refreshScreen();
            } 
            else
              this.close();
          default:
            break;
        }
        break;
      // Only next-step button and action helper types reach the helper check below; other types return.
      case ActionObject.ACTION_ACTION_HELPER:
        break;
      default:
        return;
    }
    // Helper 9 needs a selected "Ln" row, like the buttons above, and passes it to the child
    // state.
    switch(this.getHelperActionId(userAction)) {
      case 9:	// Display Selected Serial Control
        entry = this.getSelected("Ln");
        if (entry == null) {
          displayErrorMessage("$(17126)"); 
          refreshScreen();
        } 
        else {
          this.startChildState(new SerctlDisplayState(entry));
        }
      default:
        break;
    }
  }
  

}
