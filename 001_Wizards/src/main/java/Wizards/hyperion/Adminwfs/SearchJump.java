/*
 * Asks for a hit number and closes only when the entry is usable or the user cancels. OK reads the
 * screen, rejects an empty "Ca", and then requires "Ca" to lie between 1 and the count in "DO". On
 * either error a message appears and the screen stays open.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.SearchJumpScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class SearchJump extends StateObject
{
  /* Constructor for SearchJump
   */
   public SearchJump()
   {
   }

 
   protected void startState()
   {
      setScreenTitle("$<jump_hit:u>");
      addButtons();
      drawScreen(new SearchJumpScreen(),true);
   }

/************************************************************/


   protected void addButtons()
   {
      addNextStep(10003, "$<nsbutton_ok:u>");
      addNextStep(10008, "$<nsbutton_cancel:u>");
   }

/************************************************************/


   public void handleUserAction(ActionObject action)
   {

      switch(getActionType(action))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:

            switch(getNextStepActionId(action))
            {
               case 10008:

                  /* cancel button */
                  close();
                  break;

               case 10003:

                  /* ok button */
                  fetchScreenData();
                  // An empty entry is rejected without clearing "Ca"; only an out-of-range number
                  // clears it below.
                  if ((isSimpleDataEmpty("Ca")) || (Clib.strEqual(getSimpleData("Ca"),"")))
                  {
                      displayMessage("$<error:u>", "$<enter_valid_number:u>");
                      break;
                  }
                   // With "DO" at 5, entering 3 closes the screen. Entering 0 or 6 shows the
                   // message and clears "Ca", so the field is blank for another try.
                   int hitNumber=  Ulib.atoi(getSimpleData("Ca"));
                   int hitCount=  Ulib.atoi(getSimpleData("DO")); 
                   if ((hitNumber < 1) || (hitNumber > hitCount))
                   {
                     displayMessage("$<error:u>", "$<enter_valid_number:u>");
                     clearSimpleData("Ca");
                     break;
                   }
                  close();
                  break;
            }

      }   
   }  
}  /* end of SearchJump.java */
