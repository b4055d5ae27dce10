/*
 * Calendar gadget for entering a birth date. It replaces only the start screen, using a birth-date
 * title and DisplayBirthDateCalendar. It keeps Calendar's action handling, where 10003 returns the
 * fetched screen data and 10008 closes.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayBirthDateCalendar;

public class BirthDateCalendar extends Calendar
{

   public BirthDateCalendar() {
      runOffLineMode(true);
   }
   
   protected GadgetStateObject gadgetStart() {
      return (new BirthDateCalendarStartState());
   }


   protected class BirthDateCalendarStartState extends 
                                                 Calendar.CalendarStartState
   {

      protected BirthDateCalendarStartState() {
         super();
      }


      protected void gadgetStartState() {
         setScreenTitle("$<birth_date:c>");
         screen = new DisplayBirthDateCalendar();
         drawScreen(screen, true);
      }  // END gadgetStartState()

   }  // END BirthDateCalendarStartState

}
