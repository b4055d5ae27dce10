/*
 * Amount-range editor gadget that, on start, splits the incoming gadget data into an operator in
 * q1 and up to two amounts in q2 to q5, then draws an AmountRangeScreen with focus on q2. Each
 * amount is held as a whole part and a two-digit cents part. parseGadgetData reads the prefix
 * ("=", ">", "<", "<>", or a dash between two amounts) and passes each amount string to
 * parseAmountData, which splits it at DECIMAL_POINT_SYMBOL. All values travel through simple data
 * codes, so parsing runs before the screen is drawn.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.AmountRangeScreen;
import com.velsanix.platform.subroutine.Clib;

public class AmountRangeWizard extends NumberRangeWizard
{

   public static final String DECIMAL_POINT_SYMBOL = ".";

   public AmountRangeWizard() {
      runOffLineMode(true);
   }
   
   protected GadgetStateObject gadgetStart() {
      return (new AmountRangeStartState());
   }


   protected class AmountRangeStartState extends 
                                     NumberRangeWizard.NumberRangeStartState
   {

      public AmountRangeStartState() {
         super();
      }


      // Parse data & initiate screen.
      protected void gadgetStartState() {
         setScreenTitle("$<P55>");
         setSimpleData("q3", "00");
         setSimpleData("q5", "00");
         parseGadgetData();
         focusSimpleDataField("q2");
         drawScreen(new AmountRangeScreen(9), true);
      }  // END gadgetStartState()


      // Parse the amount data into a string amount and cents.
      protected void parseAmountData(String amountDatacode, 
                                                   String centsDatacode,
                                                   String numberRangeData) {
         // A negative index means there is no decimal point, so "250" gives amount "250" and cents
         // "00".
         int SEPARATOR = Clib.strIndex(numberRangeData, DECIMAL_POINT_SYMBOL);

         if (SEPARATOR < 0) {
            setSimpleData(amountDatacode, numberRangeData);
            setSimpleData(centsDatacode, "00");
            return;
         }

         // Text before the point becomes the amount and text from just past it becomes the cents,
         // so "12.5" gives "12" and "5".
         setSimpleData(amountDatacode, 
                            Clib.substring(numberRangeData, 0, SEPARATOR));
         setSimpleData(centsDatacode, 
                                 Clib.substring(numberRangeData, SEPARATOR + 1,
                                                                      - 1));

         // Cents are padded to two characters: empty cents become "00" and a single digit gets a
         // trailing zero, so "5" ends as "50". Longer cents are kept unchanged.
         if (Clib.strLength(getSimpleData(centsDatacode)) < 1)
            setSimpleData(centsDatacode, "00");
         else if (Clib.strLength(getSimpleData(centsDatacode)) < 2)
            setSimpleData(centsDatacode, getSimpleData(centsDatacode) + "0");
      }  // END parseAmountData()


      /**
       * Fields are reset first so values from an earlier parse do not survive. q1 is set on every
       * path and falls back to "=" when there is no data or the data is invalid.
       */
      protected void parseGadgetData() {
         clearSimpleData("q2");
         setSimpleData("q3", "00");
         clearSimpleData("q4");
         setSimpleData("q5", "00");

         if (isGadgetDataPresent()) {

            String gadgetReturnData = getGadgetData();

            char ch = Clib.charAt(gadgetReturnData, 0);

            if (ch == '=') {
               setSimpleData("q1", "=");
               parseAmountData("q2", "q3", 
                                   Clib.substring(gadgetReturnData, 1, - 1));
            }
            else 
               if (ch == '>') {
                  setSimpleData("q1", ">");
                  parseAmountData("q2", "q3", 
                                   Clib.substring(gadgetReturnData, 1, - 1));
               }
               else if (ch == '<') {
                  // A second character of '>' makes the operator "<>", so the amount starts two
                  // characters in; "<>100.25" gives "100" and "25".
                  if (Clib.charAt(gadgetReturnData, 1) == '>') {
                     setSimpleData("q1", "<>");
                     parseAmountData("q2", "q3", 
                                   Clib.substring(gadgetReturnData, 2, - 1));
                  }
                  else {
                     setSimpleData("q1", "<");
                     parseAmountData("q2", "q3", 
                                   Clib.substring(gadgetReturnData, 1, - 1));
                  }
               }
               else {
                  // Any other data must be a "from-to" range. A dash at index 0 fails the > 0 test
                  // and is reported as invalid. "10.5-20" gives q2 "10", q3 "50", q4 "20" and q5
                  // "00".
                  int SEPARATOR = Clib.strIndex(gadgetReturnData, "-");

                  if (SEPARATOR > 0) {
                     setSimpleData("q1", "x-y");

                     parseAmountData("q2", "q3", 
                              Clib.substring(gadgetReturnData, 0, SEPARATOR));

                     parseAmountData("q4", "q5", 
                     Clib.substring(gadgetReturnData, SEPARATOR + 1, - 1));
                  }
                  else {
                     displayErrorMessage("$<invalid_number_range_data>");
                     setSimpleData("q1", "=");
                  }
               }
         }
         else 
            setSimpleData("q1", "=");
      }  // END parseGadgetData()

   }  // END class AmountRangeStartState

}
