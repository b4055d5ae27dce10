package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySearchName;

import Wizards.workflows.Policywfs.print.SearchNamePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySearchNamePolicy
    extends ModifyPolicy  {

  public ModifySearchNamePolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the search name screen with the inherited writable flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplaySearchName(), writable);
 } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SearchNamePrintTemplate();
  }


} //end ModifySearchNamePolicy class
