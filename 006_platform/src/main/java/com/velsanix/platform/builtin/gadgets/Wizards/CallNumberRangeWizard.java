/*
 * Call-number-range gadget. Before drawing CallNumberRangeScreen, the start state turns the
 * incoming gadget data into an operator in q1 and one or two bounds in q2 and q3. When there is no
 * data, the operator defaults to "=".
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.CallNumberRangeScreen;
import com.velsanix.platform.subroutine.Clib;

public class CallNumberRangeWizard extends NumberRangeWizard
{

   protected GadgetStateObject gadgetStart() {
      return (new CallNumberRangeStartState());
   }


   class CallNumberRangeStartState extends NumberRangeStartState
   {

      public CallNumberRangeStartState() {
         super();
      }


      protected void gadgetStartState() {
         setScreenTitle("$<P139:c>");
         parseGadgetData();
         drawScreen(new CallNumberRangeScreen(), true);
      }  // END gadgetStartState()


      /**
       * Unlike the amount form, a range is written as ">from<to" rather than with a dash, and
       * bounds are kept as plain text with no decimal split.
       */
      private void parseGadgetData() {
         clearSimpleData("q2");
         clearSimpleData("q3");

         if (isGadgetDataPresent()) {

            String gadgetReturnData = getGadgetData();

            char ch = Clib.charAt(gadgetReturnData, 0);

            if (ch == '=') {
               setSimpleData("q1", "=");
               setSimpleData("q2", Clib.substring(gadgetReturnData, 1, - 1));
            }
            else 
               if (ch == '>') {
                  // Index 0 holds '>', so any '<' found lies past it. ">100<200" gives q1 "x-y",
                  // q2 "100" and q3 "200", while ">100" alone gives q1 ">" and q2 "100".
                  int SEPARATOR = Clib.strIndex(gadgetReturnData, "<");

                  if (SEPARATOR > 0) {
                     setSimpleData("q1", "x-y");
                     setSimpleData("q2", Clib.substring(gadgetReturnData, 1,
                                                              SEPARATOR));
                     setSimpleData("q3", 
                            Clib.substring(gadgetReturnData, SEPARATOR + 1, - 1));
                  }
                  else {
                     setSimpleData("q1", ">");
                     setSimpleData("q2", Clib.substring(gadgetReturnData, 1, - 1));
                  }
               }
               else 
                  if (ch == '<') {
                     setSimpleData("q1", "<");
                     setSimpleData("q2", Clib.substring(gadgetReturnData, 1, - 1));
                  }
                  else {
                     // Any other first character is reported as invalid, and the operator falls
                     // back to "=" with q2 and q3 left cleared.
                     displayErrorMessage("$<invalid_call_number_range_data>");
                     setSimpleData("q1", "=");
                  }
         }
         else 
            setSimpleData("q1", "=");
      }  // END parseGadgetData()

   }  // END CallNumberRangeStartState

}
