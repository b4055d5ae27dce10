package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySearchCategoryEntry;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySearchCategoryEntryPolicy
    extends ModifyPolicy {

  public ModifySearchCategoryEntryPolicy(boolean b) {
    super(b);
  } //constructor

  /**
   * This class overrides neither isSupported nor getPrintTemplate, so the inherited versions
   * apply.
   */
  protected void startState() {
    addButtons();
    drawScreen(new DisplaySearchCategoryEntry(), writable);
  } //startState


} //end ModifySearchCategoryEntryPolicy class
