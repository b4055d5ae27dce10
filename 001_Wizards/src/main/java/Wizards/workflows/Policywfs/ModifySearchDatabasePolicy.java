package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySearchDatabase;

import Wizards.workflows.Policywfs.print.SearchDatabasePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySearchDatabasePolicy
    extends ModifyPolicy {

  public ModifySearchDatabasePolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * Adds the standard buttons, then draws the search database screen with the inherited writable
   * flag.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplaySearchDatabase(), writable);
  } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SearchDatabasePrintTemplate();
  }


} //end ModifySearchDatabasePolicy class
