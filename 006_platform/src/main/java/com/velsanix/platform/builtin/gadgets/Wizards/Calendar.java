package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayCalendar;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Date-picker gadget. Subclasses replace only the start state to change the title or screen.
 */
public class Calendar extends BasicGadget
{

   protected DisplayCalendar screen;

   public static final int NEXT_MONTH = 1;
   public static final int PREVIOUS_MONTH = 2;

   public Calendar() {
      runOffLineMode(true);
   }
   
   protected GadgetStateObject gadgetStart() {
      return (new CalendarStartState());
   }


   protected class CalendarStartState extends GadgetStateObject
   {

      protected void gadgetStartState() {
         setScreenTitle("$<calendar:u>");
         screen = new DisplayCalendar();
         drawScreen(screen, true);
      }  // END gadgetStartState()


      /**
       * Only next-step button actions are handled: 10003 fetches the screen data and returns it, and 10008
       * closes without returning anything. All other actions are ignored.
       */
      protected void gadgetHandleUserAction(ActionObject aObj) {

         switch (getActionType(aObj)) { 

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
               switch (getNextStepActionId(aObj)) {

                  case 10003:
                     fetchScreenData();
                     setGadgetData();
                     break;

                  case 10008:
                     close();
                     break;

               }  // END inner switch
               break;

         }  // END outer switch
      }  // END gadgetHandleUserAction()

   }  // END CalendarStartState

}
