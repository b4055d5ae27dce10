package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReqStatus;

import Wizards.workflows.Policywfs.print.RequestStatusPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyRequestStatusPolicy
    extends ModifyPolicy {

  public ModifyRequestStatusPolicy(boolean w) {
    super(w);
  } //constructor

  /**
   * Adds the standard buttons, then draws the request status screen with the inherited writable
   * flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplayReqStatus(), writable);
  } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new RequestStatusPrintTemplate();
  }


} //end ModifyRequestStatusPolicy class
