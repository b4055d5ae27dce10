/*
 * Shows an item-info screen with two buttons that both close it. Only goto_tree sets "yes" to
 * "YES" first, so that value is the only difference between the two exits.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.SearchDisplayScreen;

import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class SearchDisplay extends StateObject
{
  /* Constructor for SearchDisplay
   */
   public SearchDisplay()
   {
   }

 
   protected void startState()
   {
      setScreenTitle("$<item_info:u>");
      addButtons();
      drawScreen(new SearchDisplayScreen(),true);
   }

/************************************************************/


   protected void addButtons()
   {
      addNextStep(10003, "$<goto_tree:c>");
      addNextStep(10008, "$<goto_search:c>");
   }

/************************************************************/


   public void handleUserAction(ActionObject action)
   {

      // Only next-step button actions are handled; any other action is ignored.
      switch(getActionType(action))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:

            // Any other button id matches no case, so nothing happens and the screen stays open.
            switch(getNextStepActionId(action))
            {
               case 10008:

                  /* goto_search button */
                  close();
                  break;

               case 10003:

                  /* goto_tree button */
                  setSimpleData("yes","YES");
                  close();
                  break;
            }

      }   
   }  
}  /* end of SearchDisplay.java */
