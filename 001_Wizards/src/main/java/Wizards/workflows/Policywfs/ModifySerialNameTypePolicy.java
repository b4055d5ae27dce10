package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialNameType;

import Wizards.workflows.Policywfs.print.SerialNameTypePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySerialNameTypePolicy
    extends ModifyPolicy  {

  public ModifySerialNameTypePolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the serial name type screen with the inherited writable
   * flag.
   */
  protected void startState() {
    addButtons();
   drawScreen(new DisplaySerialNameType(), writable);
 } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SerialNameTypePrintTemplate();
  }


} //end ModifySerialNameTypePolicy class
