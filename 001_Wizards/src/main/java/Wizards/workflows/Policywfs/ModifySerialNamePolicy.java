package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialName;

import Wizards.workflows.Policywfs.print.SerialNamePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySerialNamePolicy
    extends ModifyPolicy  {

  public ModifySerialNamePolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the serial name screen with the inherited writable flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplaySerialName(), writable);
 } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SerialNamePrintTemplate();
  }


} //end ModifySerialNamePolicy class
