package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.SavedFileDetailsScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
   *
   * <pre>
   * Purpose:        Initializing different objects and invoking the screen.
   * </pre>
   *
   */

  public class SavedFileDetails extends StateObject {

      /**
       * Instantiates the components required for this Screen.
       */
      protected void startState() {

          setScreenTitle("$<saved_file_details>");
          addButtons();
          drawScreen(new SavedFileDetailsScreen(), true);

      };

      /**
       * Adds the buttons required for this screen.
       */
      protected void addButtons() {
          // OK is the only step and no dismiss button is set, so this screen closes only through
          // OK.
          addNextStep(10003, "$<nsbutton_ok:u>");

      }

      /**
       * Method to handle user actions like button click, dropdown item select,
       * etc.
       *
       * @param actionObj the action to handle
       */
      public void handleUserAction(ActionObject actionObj) {

          switch(getActionType(actionObj)) {
          case ActionObject.ACTION_NEXT_STEP_BUTTON:
              int actionId = getNextStepActionId(actionObj);
              if (actionId == 10003) {
                  fetchScreenData();
                  // sfd is set to "Y" only here, after the screen data is fetched, so it is set
                  // only when OK closes the screen.
                  setSimpleData("sfd","Y");
                  close();
              }
              break; 
          }
      }
  }
