package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayFrequency;

import Wizards.workflows.Policywfs.print.SerialFrequencyPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySerialFrequencyPolicy
    extends ModifyPolicy {

  public ModifySerialFrequencyPolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the serial frequency screen with the inherited writable
   * flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplayFrequency(), writable);
  } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SerialFrequencyPrintTemplate();
  }


} //end ModifySerialFrequencyPolicy class
