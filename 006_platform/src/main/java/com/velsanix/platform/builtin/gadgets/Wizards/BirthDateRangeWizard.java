/*
 * Birth-date form of DateRangeWizard. gadgetStart has the inherited determineDateType set
 * dateRangeType, then opens the fixed-range state when it is 1 and the sliding-range state
 * otherwise. Each state's switch method calls the other birthday state, passing true to mark that
 * it was entered from another state. The fixed state draws its own screen and validates qA to qC
 * in checkError.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.BirthdayFixedDateRangeScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeBirthDate;

public class BirthDateRangeWizard extends DateRangeWizard
{

   protected GadgetStateObject gadgetStart() {
      determineDateType();

      if (dateRangeType == 1)
         return (new BirthdayFixedDateRange(false));
      else 
         return (new BirthdaySlidingDateRange(false));
   }  // END gadgetStart()


   protected class BirthdaySlidingDateRange extends 
                                                 DateRangeWizard.SlidingDateRange
   {

      public BirthdaySlidingDateRange(boolean calledFromOtherState) {
         super(calledFromOtherState);
      }


      protected void switchToFixedDateRange() {
         call(new BirthdayFixedDateRange(true));
      }  // END switchToFixedDateRange()

   }  // END BirthdaySlidingDateRange


   protected class BirthdayFixedDateRange extends 
                                                DateRangeWizard.FixedDateRange
   {

      public BirthdayFixedDateRange(boolean calledFromOtherState) {
         super(calledFromOtherState);
      }


      protected void drawDateRangeScreen() {
         drawScreen(new BirthdayFixedDateRangeScreen(), true);
      }  // END drawDateRangeScreen()


      protected void switchToSlidingDateRange() {
         call(new BirthdaySlidingDateRange(true));
      }  // END switchToSlidingDateRange()


      /**
       * qA picks the mode. "$<P946>" needs both qB and qC, while any value other than "$<any:u>"
       * and "$<P672>" needs only qB. A missing value shows message 22 and makes the result false.
       */
      protected boolean checkError() {
         boolean isValid = true;

         if (Clib.strEqual(getSimpleData("qA"), "$<P946>")) {

            if (missingRequiredSimpleData("qB") || 
                    missingRequiredSimpleData("qC")) {
               displayExceptionMessage(22);
               isValid = false;
            }

         }
         else 
            if (!Clib.strEqual(getSimpleData("qA"), 
                                                     "$<any:u>") && !
                           Clib.strEqual(getSimpleData("qA"), 
                                                     "$<P672>") && 
                   missingRequiredSimpleData("qB")) {
               displayExceptionMessage(22);
               isValid = false;
            }
         // Only the two-date mode is checked further. Both values must pass birth-date validation,
         // or message 1049 is shown. After parsing, a from date that compares after the to date
         // shows message 3613, so equal dates are accepted.
         if (isValid && 
                   Clib.strEqual(getSimpleData("qA"), "$<P946>")) {

            // Separate objects hold the from and to dates so compareTo can order them.
            DataTypeBirthDate fromDate = new DataTypeBirthDate();
            DataTypeBirthDate toDate = new DataTypeBirthDate();

            if (!fromDate.validateData(
                                   getSimpleData("qB")) || 
                          !toDate.validateData(
                                   getSimpleData("qC"))) {
               displayExceptionMessage(1049);
               isValid = false;
            }
            else {
               fromDate.parseData(getSimpleData("qB"));
               toDate.parseData(getSimpleData("qC"));

               if (fromDate.compareTo(toDate) > 0) {
                  displayExceptionMessage(3613);
                  isValid = false;
               }
            }
         }
         return (isValid);
      }  // END checkError()

   }  // END BirthdayFixedDateRange

}
