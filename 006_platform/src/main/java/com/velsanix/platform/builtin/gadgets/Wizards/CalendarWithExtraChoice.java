/*
 * Calendar gadget whose start screen is DisplayCalendarWithExtraChoice, built from the string
 * passed to the constructor. Action handling comes unchanged from Calendar: 10003 returns the
 * fetched data and 10008 closes.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayCalendarWithExtraChoice;

public class CalendarWithExtraChoice extends Calendar
{

   /**
    * Kept until start so the screen can be built with it.
    */
   private String choiceString;


   public CalendarWithExtraChoice(String extract) {
      choiceString = extract;
      runOffLineMode(true);
   }
   

   protected GadgetStateObject gadgetStart() {
      return (new StartState());
   }


   class StartState extends CalendarStartState
   {

      public StartState() {
         super();
      }


      protected void gadgetStartState() {
         setScreenTitle("$<calendar:u>");
         screen = new DisplayCalendarWithExtraChoice(choiceString);
         drawScreen(screen, true);
      }  // END gadgetStartState()

   }  // END StartState

}
