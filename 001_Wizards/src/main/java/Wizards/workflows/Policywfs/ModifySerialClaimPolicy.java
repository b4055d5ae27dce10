package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialClaimReason;

import Wizards.workflows.Policywfs.print.SerialClaimPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySerialClaimPolicy
    extends ModifyPolicy {

  public ModifySerialClaimPolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the serial claim reason screen with the inherited
   * writable flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplaySerialClaimReason(), writable);
  } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SerialClaimPrintTemplate();
  }


} //end ModifySerialClaimPolicy class
