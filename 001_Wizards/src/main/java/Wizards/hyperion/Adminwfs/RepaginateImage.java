/*
 * Runs one dialog state for moving images. On start it copies "key" into "Pl", clears the entry
 * fields, draws the screen and focuses "Cg". OK checks "Cg", "Cf" and the range of "Cf", then
 * sends command "sg" and closes only when that returns zero. Cancel sets "can" and closes.
 */
package Wizards.hyperion.Adminwfs;

import Screens.hyperion.Adminwfs.RepaginateScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

class RepaginateImage extends StateObject
{
  /* Constructor for RepaginateImage
   */
   public RepaginateImage()
   {
   }

 
   protected void startState()
   {
      setSimpleData("Pl",getSimpleData("key"));
      setScreenTitle("$<repaginate_image:c>");
      addButtons();
      // This runs before drawScreen, so any earlier "Cf", "Cg" and "He" values are gone when the
      // screen appears.
      clearDataValues();       
      drawScreen(new RepaginateScreen(),true);
      focusSimpleDataField("Cg");
   }

/************************************************************/


   protected void addButtons()
   {
      addNextStep(10003, "$<nsbutton_ok:u>");
      addNextStep(10008, "$<nsbutton_cancel:u>");
   }

    private void clearDataValues()
   {
      clearSimpleData("Cf");
      clearSimpleData("Cg");
      clearSimpleData("He");

   }
/************************************************************/


   public void handleUserAction(ActionObject action)
   {

      switch(getActionType(action))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:

            switch(getNextStepActionId(action))
            {
            
               // Only the cancel path sets "can"; the OK path never does.
               case 10008:

                  /* cancel button */
                  setSimpleData("can","cancel");
                  close();
                  break;

               case 10003:

                  /* ok button */
                  fetchScreenData();
                  // Each failed check shows an error and breaks out without closing, so the user
                  // can correct the entry and press OK again.
                  if ((isSimpleDataEmpty("Cg")) || (Clib.strEqual(getSimpleData("Cg"),"")))
                  {
                    displayMessage("$<error:u>", "$<enter_move_images:u>");
                    break;
                  }

                  if ((isSimpleDataEmpty("Cf")) || (Clib.strEqual(getSimpleData("Cf"),"")))
                  {
                    displayMessage("$<error:u>", "$<enter_destination_image:u>");
                    break;
                  }
                  // "Cd" is the upper bound. With "Cd" at 12, a "Cf" of 0 or 13 is rejected and 1
                  // through 12 passes.
                  if ((Ulib.atoi(getSimpleData("Cf"))< 1) || (Ulib.atoi(getSimpleData("Cf"))> Ulib.atoi(getSimpleData("Cd"))))
                  { 
                     displayMessage("$<error:u>", "$<valid_destination_image_range:u>");
                     break;
                  }
               
                  // "sg" is sent only after every check passes. A nonzero code shows the exception
                  // message and keeps the dialog open.
                  int retCode = sendCommand("sg");

                  if (retCode != 0)
                  {
                     displayExceptionMessage(retCode);
                     break;
                  }
                  displayStatusMessage("$<images_moved:c>");
                  close();
                  break;
            }
      }   
   }  
}  /* end of RepaginateImage.java */
