/*
 * Lets the user choose sections of a user record and print them. startState loads the nine
 * selection defaults from properties, saves the original "DF", "DD", "DG" and "Bq" values and
 * draws the screen. handleUserAction keeps a select-all flag ("wr") in step with the nine
 * checkboxes and, on the print button, fetches the screen data and calls printUserRecord.
 * printUserRecord maps the selections onto display codes, reads the user with "eR", prints through
 * UserInformationPrintTemplate and then restores the four saved values.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PrintUserHelperScreen;

import Wizards.workflows.Circwfs.print.UserInformationPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class PrintUserHelperState extends StateObject
{
   /**
    * Last "wr" value acted on; the nine checkboxes are overwritten only when "wr" differs from
    * this, so later single-box changes are kept.
    */
   private String currentSelectAll;
   /**
    * Baseline values of the four display codes, restored after each print so that a print does not
    * change what they held.
    */
   private String initialDisplayCharges;
   private String initialDisplayBills;
   private String initialDisplayHolds;
   private String initialDisplaySuspensions;

   /**
    * Previous-id lookup helper; when it is null, printUserRecord creates a NewUserImpl on the
    * first error 2.
    */
   private INewUser iGetUser = null;



   /**
    * Holds the same nine selection codes that startState and the select-all handler set one by
    * one.
    */
   static final String [] selectDataCodes = 
   {
      "wi",
      "wa",  
      "we",  
      "wc",  
      "wb",  
      "wh",  
      "ws",  
      "wk",
      "wl"
   };

   public PrintUserHelperState()
   {
   }

   /**
    * Lets the caller supply the user lookup used for previous-id retries.
    */
   public PrintUserHelperState(INewUser iGetUser)
   {
      this.iGetUser = iGetUser;
   }

   protected void startState()
   {
      //... Set title ...//   
      setScreenTitle("$<P919>");

      //... Set up buttons ...//
      addButtons();

      //... Set current SelectAll ...//
      currentSelectAll = "N";
      // Clears select-all so that the first transparent update with a "wr" value other than "N" is
      // applied to every checkbox.
      clearSimpleData("wr");

      //... Get the defaults from the Properties ...//
      setSimpleData("wi", getProperty("PROP_SR_PRINTUSER_SUMMARY"));
      setSimpleData("wa", getProperty("PROP_SR_PRINTUSER_ADDRESSES"));  
      setSimpleData("we", getProperty("PROP_SR_PRINTUSER_EXTINFO"));  
      setSimpleData("wc", getProperty("PROP_SR_PRINTUSER_CHECKOUTS"));  
      setSimpleData("wb", getProperty("PROP_SR_PRINTUSER_BILLS"));
      setSimpleData("wh", getProperty("PROP_SR_PRINTUSER_HOLDS"));  
      setSimpleData("ws", getProperty("PROP_SR_PRINTUSER_SUSPENSIONS"));  
      setSimpleData("wk", getProperty("PROP_SR_PRINTUSER_BOOKINGS"));
      setSimpleData("wl", getProperty("PROP_SR_PRINTUSER_ROUTINGS"));

      //... Save checkbox defaults ...//
      initialDisplayCharges = getSimpleData("DF");
      initialDisplayBills = getSimpleData("DD");
      initialDisplayHolds = getSimpleData("DG");
      initialDisplaySuspensions = getSimpleData("Bq");

      //... Draw screen ...//
      drawScreen(new PrintUserHelperScreen(), true);
   }

   protected void addButtons()
   {
      // 10010 = print, 10009 = close
      addNextStep(10010, "$<nsbutton_print:u>");
      addNextStep(10009, "$<nsbutton_close:u>");

      // Makes the close step the dismiss action as well.
      setDismissButton(10009);
   }

   protected void  handleUserAction(ActionObject aObj)
   {
      switch(getActionType(aObj))
      {
      case ActionObject.ACTION_NEXT_STEP_BUTTON: // button pressed
         switch(getNextStepActionId(aObj))
         {
         case 10009:
            close();
            break;

         case 10010:
            fetchScreenData();
            printUserRecord();
            break;
         }
         break;

      case ActionObject.ACTION_TRANSPARENT: // screen data updated
         fetchScreenData();
         // Example: ticking select-all gives "wr" = "Y", which differs from "N", so all nine codes
         // become "Y" and the screen refreshes. Unticking one box afterwards leaves "wr"
         // unchanged, so it is kept.
         if (!Clib.strEqual(getSimpleData("wr"), currentSelectAll))
         {
            // update currentSelectAll to follow new value
            currentSelectAll = getSimpleData("wr");

            String newSelect = getSimpleData("wr");
            //set all the checkbox values
            setSimpleData("wi", newSelect);  
            setSimpleData("wa", newSelect);  
            setSimpleData("we", newSelect);  
            setSimpleData("wc", newSelect);  
            setSimpleData("wb", newSelect);  
            setSimpleData("wh", newSelect);  
            setSimpleData("ws", newSelect);  
            setSimpleData("wk", newSelect);  
            setSimpleData("wl", newSelect);  

            //refresh screen
            refreshScreen();
         }
         break;
      }
   }

   /**
    * Prints only when the user read succeeds. When no selection or display code changed, the whole
    * mapping and read block is skipped, myResult stays 0, and the template prints the data already
    * present.
    */
   private void printUserRecord()
   {
      boolean myTryPreviousId;
      int myErr;
      // Set to the lookup error code only on failure; any non-zero value suppresses printing and
      // the restore.
      int myResult = 0;

      //check to see if there are selected options to print
      if (isSimpleDataEdited("wa") ||
          isSimpleDataEdited("we") ||
          isSimpleDataEdited("wc") ||
          isSimpleDataEdited("wb") ||
          isSimpleDataEdited("wh") ||
          isSimpleDataEdited("ws") ||
          isSimpleDataEdited("wk") ||
          isSimpleDataEdited("wl") ||
          !Clib.strEqual(initialDisplayCharges, getSimpleData("DF")) ||
          !Clib.strEqual(initialDisplayBills, getSimpleData("DD")) ||
          !Clib.strEqual(initialDisplayHolds, getSimpleData("DG")) ||
          !Clib.strEqual(initialDisplaySuspensions, getSimpleData("Bq")))
      {
          //save initial checkbox settings
          initialDisplayCharges = getSimpleData("DF");
          // Takes the current values as the new baseline before the mapping below overwrites them,
          // so the restore after printing returns to these.
          initialDisplayBills = getSimpleData("DD");
          initialDisplayHolds = getSimpleData("DG");
          initialDisplaySuspensions = getSimpleData("Bq");

         //set the selected options for printing
         if (Clib.strEqual(getSimpleData("wa"), "N"))
            setSimpleData("DK", "N");
         else if (Clib.strEqual(getSimpleData("wa"), "Y") && Clib.strEqual(getSimpleData("DK"), "N"))
            setSimpleData("DK", "Y");

         // Mapping rule shared by each section: "N" forces the display code to "N", and "Y" turns
         // it on only when it is currently "N". Any other value leaves it alone. Example: "we" =
         // "Y" and "de" = "N" gives "de" = "Y".
         if (Clib.strEqual(getSimpleData("we"), "N"))
            setSimpleData("de", "N");
         else if (Clib.strEqual(getSimpleData("we"), "Y") && Clib.strEqual(getSimpleData("de"), "N"))
            setSimpleData("de", "Y");

         if (Clib.strEqual(getSimpleData("wc"), "N"))
     	    setSimpleData("DF", "N");
         else if (Clib.strEqual(getSimpleData("wc"), "Y") && Clib.strEqual(getSimpleData("DF"), "N"))
            setSimpleData("DF", "Y");

         if (Clib.strEqual(getSimpleData("wb"), "N"))
     	    setSimpleData("DD", "N");
         else if (Clib.strEqual(getSimpleData("wb"), "Y") && Clib.strEqual(getSimpleData("DD"), "N"))
            setSimpleData("DD", "Y");

         if (Clib.strEqual(getSimpleData("wh"), "N"))
     	    setSimpleData("DG", "N");
         else if (Clib.strEqual(getSimpleData("wh"), "Y") && Clib.strEqual(getSimpleData("DG"), "N"))
            setSimpleData("DG", "Y");

         if (Clib.strEqual(getSimpleData("ws"), "N"))
     	    setSimpleData("Bq", "N");
         else if (Clib.strEqual(getSimpleData("ws"), "Y") && Clib.strEqual(getSimpleData("Bq"), "N"))
            setSimpleData("Bq", "Y");

         // Bookings are forced off unless _CFG_BOOKING is configured to one, whatever "wk" holds.
         if (Clib.strEqual(getSimpleData("wk"), "N") || !ConfigLib.isConfiguredToOne("_CFG_BOOKING") )
     	    setSimpleData("Dn", "N");
         else if (Clib.strEqual(getSimpleData("wk"), "Y") && Clib.strEqual(getSimpleData("Dn"), "N"))
            setSimpleData("Dn", "Y");
         
         if (Clib.strEqual(getSimpleData("wl"), "N"))
     	    setSimpleData("Dz", "N");
         else if (Clib.strEqual(getSimpleData("wl"), "Y") && Clib.strEqual(getSimpleData("Dz"), "N"))
            setSimpleData("Dz", "Y");

         // Read information regarding this user.
         myTryPreviousId = true;
         // Runs once, and again only after a previous-id lookup returns 0.
         while (myTryPreviousId)
         {
            myTryPreviousId = false;

            myErr = sendCommand("eR");
            if (myErr == 0)
            {
               //Convert credit type amount into description
               for (int i=0; i<getListSize("LN"); ++i)
               {
                  DataList myListEntry = getListEntry("LN", i);
                  // After a successful read, each "LN" entry with "am" equal to "0" gets the
                  // suspension label, and any other value gets the credit description.
                  if (Clib.strEqual(getEntryData(myListEntry, "am"), "0"))
                  {
                     setEntryData(myListEntry, "am", "$<suspension:u>");
                  }
                  else
                  {
                     setEntryData(myListEntry, "am", "$<CREDIT_DESC>");
                  }
               }
            }
            else
            {
               // On error 2, try to find the user by a previous user ID
               //  and read again if one was found.
               if (myErr == 2)
               {
                  if (iGetUser == null)
                  {
                     iGetUser = new NewUserImpl(stack);
                  }

                  // A result of 0 triggers another "eR" read; any other result falls through to
                  // the error report below.
                  myErr = iGetUser.findUserByPreviousId(2);
                  if (myErr == 0)
                  {
                     myTryPreviousId = true;
                  }
               }

               // Otherwise tell them the error.
               if (myErr != 0)
               {
                  // Recording the error stops the print step that follows.
                  myResult = myErr;

                  // A message returned in "MA" is shown in preference to the generic exception
                  // text for the code.
                  if (isSimpleDataPresent("MA"))
                     displayErrorMessage(getSimpleData("MA"));
                  else
                     displayExceptionMessage(myResult);
               }
            }
         }
      }

      //if there were no errors and there were options selected, print
      if (myResult == 0)
      {
         //print user record
         UserInformationPrintTemplate userInformationPrintTemplate = 
            new UserInformationPrintTemplate();
         userInformationPrintTemplate.print(this);

         //set optional data values back to original settings
         setSimpleData("DF",initialDisplayCharges);
         setSimpleData("DD",initialDisplayBills);
         setSimpleData("DG",initialDisplayHolds);
         setSimpleData("Bq",initialDisplaySuspensions);
      }
   }
}
