/*
 * Shows the special instructions to follow when checking in an issue: the base call number, the
 * enumeration and chronology, notes from list LC, and the issue notes in JC and JA. startState
 * closes at once, without drawing, when three things all hold: no LC entry has non-null NH
 * together with non-empty NE, JA is empty, and JC is empty. Otherwise it draws the screen with a
 * single OK button, which also acts as the dismiss button and closes the state. The bSelectedIssue
 * flag is only stored and returned.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ReadVarlenFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * The system displays any items identified as comments.
 */
public class DisplayCommentsState extends StateObject
{
   private int holdRemovesAttempted = 0;
   private int holdRemoves = 0;
   /**
    * Set by the constructor (false from the no-argument form) and only read back through
    * isSelectedIssue.
    */
   private boolean bSelectedIssue = false;

   public DisplayCommentsState()   {     this(false);   }
   public DisplayCommentsState(boolean bSelectedIssue)
   {
      this.bSelectedIssue = bSelectedIssue;
   }

   public boolean isSelectedIssue()
   {
      return bSelectedIssue;
   }

   protected void startState()
   {
      // Nothing to show means no qualifying LC note and no JA or JC data, so the state closes
      // without drawing a screen.
      if (!extendedInfoPresent() && missingRequiredSimpleData("JA") && missingRequiredSimpleData("JC"))
         close();
      else
      {
         addButtons();
         setScreenTitle("$<special_instructions:u>");
         drawScreen(new DisplayCommentsScreen(), true);
      }
   } // startState

   protected void addButtons()
   {
      addNextStep(10003, "$<nsbutton_ok:u>");
      // OK also acts as the dismiss button, so dismissing the screen goes through the same close
      // as pressing OK.
      setDismissButton(10003);
   } // addButtons

   public void handleUserAction(ActionObject action)
   {
      switch(getActionType(action))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
         {
            switch (getNextStepActionId(action))
            {
               case 10003:
                  close();
                  break;

               case 10009:
                  close();
                  break;
            }
         }
         break;
      }
   }

   private boolean extendedInfoPresent()
   {
      DataList entry;
      boolean found = false;

      // The loop stops at the first entry with non-null NH and non-empty NE.
      if (!isListEmpty("LC"))
         for (int i = 0; i < getListSize("LC") && !found; i++)
         {
            entry = getListEntry("LC", i);
            if (entry != null && getEntryData(entry, "NH") != null && !missingRequiredEntryData(entry, "NE"))
               found = true;
         }
      return (found);
   } // extendedInfoPresent


   /**
    * This screen displays the issue information entered by the user and any
    * items contained under the 'Comments' heading.
    */
   public class DisplayCommentsScreen extends BasicScreen
   {
      protected void drawScreen()
      {
         addScreenBlock(createScreenBlock(new SerctlHeaderBlock()));
         newline();

         ReadFieldUnit readField;


         GroupBoxUnit labelGroup = createGroupBox(null, GROUPBOX_STYLE_NONE);
         labelGroup.setAnchor(LEFT);
         addGroupBox(labelGroup);

         // Base call number
         int len = determineFieldLength(getSimpleData("Td"), 50);
         addLabeledComponentToGroupBox(labelGroup,
                                       "$<base_call_num:3u>",
                                       LEFT,
                                       null,
                                       "Td",
                                       new ReadFieldUnit(len));

         // Enumeration and chronology.
         String enumer = getSimpleData("Tv");
         String chron = getSimpleData("TZ");
         String expEnumer = getSimpleData("TL");
         // Enumeration (TL) is shown when Tv is "NUMERATION" or TZ differs from TL; chronology
         // (TZ) is shown unless Tv is "NUMERATION". For example, with Tv "NUMERATION" only the
         // enumeration line appears.
         if(Clib.strEqual(enumer, "NUMERATION") || !Clib.strEqual(chron, expEnumer))
         {
            newlineToGroupBox(labelGroup);
            len = determineFieldLength(getSimpleData("TL"), 50);
            addLabeledComponentToGroupBox(labelGroup,
                                          "$<enumeration:3>",
                                          LEFT,
                                          null,
                                          "TL",
                                          new ReadFieldUnit(len));
         }

         if(!Clib.strEqual(enumer, "NUMERATION"))
         {
            newlineToGroupBox(labelGroup);
            len = determineFieldLength(getSimpleData("TZ"), 50);
            addLabeledComponentToGroupBox(labelGroup,
                                  "$<chronology:3>",
                                  LEFT,
                                  null,
                                  "TZ",
                                  new ReadFieldUnit(len));
         }

         newline();
         addLabelField(createLabelField(" "));
         newline();

         LabelFieldUnit labelField = createLabelField("$<follow_the_special_instructions_below_when_checking_in_issues>");
         labelField.setAnchor(CENTER);
         addLabelField(labelField);
         newline();
         addLabelField(createLabelField(" "));
         newline();

         // Notes are drawn only for LC entries whose ND has data, which is a different test from
         // the NH and NE check in extendedInfoPresent.
         if(!isListEmpty("LC"))
         {
            // Label for field
            labelField = createLabelField("$<notes_for_this_serial:4>");
            labelField.setAnchor(LEFT);
            addLabelField(labelField);
            newline();

            // Group box to position the notes
            labelGroup = createGroupBox(null, GROUPBOX_STYLE_NONE);
            labelGroup.setAnchor(LEFT);
            addGroupBox(labelGroup);

            StringBuffer label = new StringBuffer();
            // Display each note entry
            for(int count = 0; count < getListSize("LC"); ++count)
            {
               DataList entry = getListEntry("LC", count);
               // If a note is to be shown
               if(!missingRequiredEntryData(entry, "ND"))
               {
                  // Indent
                  addLabelField(createLabelFieldInGroupBox(labelGroup, "        "));

                  // Build the label
                  label.setLength(0);
                  // The label is NP followed by a colon when NP has data and is empty otherwise.
                  // The buffer is cleared above for each entry because it is reused across
                  // entries.
                  if(!missingRequiredEntryData(entry, "NP"))
                  {
                     label.append(getEntryData(entry, "NP"));
                     label.append(":");
                  }
                  // Marc note field
                  len = determineFieldLength(getEntryData(entry, "NE"), 50);
                  // The width follows NE's length, capped at 50, while the field can hold up to
                  // 10000 characters of note text.
                  ReadVarlenFieldUnit text = new ReadVarlenFieldUnit(len, 10000);
                  addLabeledComponentToGroupBox(labelGroup, label.toString(), TOP_LEFT, entry, "NE", text);
                  newlineToGroupBox(labelGroup);
               } // end if
            } // end for count
         }

         // JC is drawn before JA, and each appears only when it has data.
         if (!missingRequiredSimpleData("JA") || !missingRequiredSimpleData("JC"))
         {
            newline();
            addLabelField(createLabelField(" "));
            newline();

            labelGroup = createGroupBox(null, GROUPBOX_STYLE_NONE);
            labelGroup.setAnchor(LEFT);
            addGroupBox(labelGroup);

            labelField = createLabelFieldInGroupBox(labelGroup,
                                                    "$<notes_specific_to_this_issue:4>");
            labelField.setAnchor(LEFT);
            labelField.setGridSize(2, 1);
            addLabelField(labelField);
            newlineToGroupBox(labelGroup);

            if (!missingRequiredSimpleData("JC"))
            {
               addLabelField(createLabelFieldInGroupBox(labelGroup, "        "));
               readField = createReadFieldInGroupBox(labelGroup,
                                                     determineFieldLength(getSimpleData("JC"), 75));
               readField.setAnchor(LEFT);
               setDatacodeReadField(readField, "JC");
               addReadField(readField);
            }

            if (!missingRequiredSimpleData("JA"))
            {
               addLabelField(createLabelFieldInGroupBox(labelGroup, "        "));
               readField = createReadFieldInGroupBox(labelGroup, determineFieldLength(getSimpleData("JA"), 75));
               readField.setAnchor(LEFT);
               setDatacodeReadField(readField, "JA");
               addReadField(readField);
            }
         } // end if
      } // drawScreen

      /**
       * determineFieldLength
       * Returns the data length plus 2, capped at maxSize; 2 when there is no data.
       *
       * @param data
       * @param maxSize
       */
      private int determineFieldLength(String data, int maxSize)
      {
         // Worked examples: null gives 2, "ABC" gives 5, a 60-character string with a cap of 50
         // gives 50, and a 49-character string gives 51, since only lengths above the cap are
         // clamped.
         int cardLength = 2;

         if (data != null)
         {
            cardLength = data.length();

            if (cardLength > maxSize)
            {
               cardLength = maxSize;
            }
            else
               cardLength += 2;
         }

         return (cardLength);
      } // determineFieldLength
   } // end declaration of class DisplayCommentsScreen
} // end declaration of class DisplayCommentsState
