package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySearchMap;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySearchCategoryMapPolicy
    extends ModifyPolicy {

  public ModifySearchCategoryMapPolicy(boolean b) {
    super(b);
  } //constructor

  //actionID's for the helper buttons
  private static final int SEARCH_CATEGORY = 124;
  /**
   * Each action id here must match a case in handleActionHelpers. Both helpers are registered with
   * the same second argument, "1library".
   */
  private static final int SEARCH_CATEGORY_ENTRYLIST = 125;

  protected void startState() {
    addButtons();
    addHelpers();
    drawScreen(new DisplaySearchMap(), writable);
  } //startState

  /**
   * Adds the available helper buttons to the wizard state.
   *
   */
  protected void addHelpers() {
    addActionHelper(SEARCH_CATEGORY, "1library", "$<search_category:u>");
    addActionHelper(SEARCH_CATEGORY_ENTRYLIST, "1library", "$<search_category_entrylist:u>");
  } //addHelpers

  /**
   * Constructs the wizard lists and depending on the users choice to launch a new list.
   * @param a Contains the helper action that was chosen by the user.
   *
   */
  protected void handleActionHelpers(ActionObject a) {

    // Each helper flushes its own code before its child list starts: uf for the search category
    // and ug for the entry list. An unmatched id does nothing.
    switch (this.getNextStepActionId(a)) {

      case SEARCH_CATEGORY: {
        flushCacheSimpleData("uf");
        startChildState(new ListSearchCategoryPolicy());
        break;
      }

      case SEARCH_CATEGORY_ENTRYLIST: {
        flushCacheSimpleData("ug");
        startChildState(new ListSearchCategoryEntryPolicy());
        break;
      }
    }
  } //end of handleActionHelpers method

} //end ModifySearchCategoryMapPolicy class
