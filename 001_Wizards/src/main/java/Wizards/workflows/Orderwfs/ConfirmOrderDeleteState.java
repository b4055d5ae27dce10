/*
 * Asks the user to confirm deleting an order or order lines, and records the answer for the caller
 * to read through isOKtoDelete after the state closes. startState first builds the "l6" list of
 * lines that carry title holds, and finds out whether a recurring-line warning is needed. It then
 * draws ConfirmDeleteScreen, which reads that list and the "LL" selections to choose its layout
 * and question. The OK and Cancel buttons only set the flag and close.
 */
package Wizards.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * ConfirmOrderDeleteState state displays a warning message before deleting an
 * order or order lines.
 * 
 */
public class ConfirmOrderDeleteState extends StateObject
{
   // boolean to control the flow of whether to continue the 
   // acquisitions line deletion process
   private boolean bOKtoDelete = false;
   /**
    * When null, the screen and the warnings work from the "LL" list and the "QO" quantity instead
    * of a single line.
    */
   private DataList orderlineEntry;
   /**
    * Compared with each line's "SA" value to spot the recurring order line.
    */
   private String recurringOrderline;
   /**
    * Only a value of 3 can trigger the recurring-line warning.
    */
   private int orderType = 0;

   /**
    * ConfirmOrderDeleteState - Constructor
    */
   public ConfirmOrderDeleteState(String recurringOrderline, int orderType)
   {
      // Passes a null entry, so the state takes the multi-line path.
      this(recurringOrderline, orderType, null);
   }

   public ConfirmOrderDeleteState(String recurringOrderline, int orderType, DataList orderlineEntry)
   {
      this.orderlineEntry = orderlineEntry;
      this.recurringOrderline = recurringOrderline;
      this.orderType = orderType;
   }

   /**
    * isOKtoDelete
    */
   public boolean isOKtoDelete()
   {
      return bOKtoDelete;
   }

   /**
    * ConfirmDeleteScreen
    */
   public class ConfirmDeleteScreen extends BasicScreen
   {
      private boolean bRecurringOrderline = false;
      

      public ConfirmDeleteScreen(boolean bRecurringOrderline)
      {
         super();
         this.bRecurringOrderline = bRecurringOrderline;
      }

      @Override
      protected void drawScreen()
      {
         String questionStr = "";
         // Counts the "LL" entries flagged "Y" in "wa"; it is read before the question is chosen.
         int numToDelete = getNumToDelete();
         int orderQty = Ulib.atoi(getSimpleData("QO"));

         if (orderlineEntry != null)
         { 
            // remove this order line from order
            questionStr = "$<delete_this_orderline_qstn>";
         }
         else
         {
            // The whole-order question is used for "wo" = "A", no "LL" list, nothing selected, or
            // every line selected. For example, QO=5 with 5 selected asks about the whole order,
            // while 2 of 5 asks about the selected lines.
            if (Clib.strEqual(getSimpleData("wo"), "A")
               || !isListPresent("LL")
               || numToDelete == 0
               || numToDelete >= orderQty)
            {
               // remove all order lines from order
               questionStr = "$<delete_order_orderline_qstn>";
            }
            else
            { 
               // remove selected order lines from order
               questionStr = "$<delete_selected_orderline_qstn>";
            }
         }
         
         // Group Box order
         GroupBoxUnit group1 = createGroupBox(null, GROUPBOX_STYLE_NONE);
         setExpandableGroupBox(group1);
         addGroupBox(group1);
         
         // Set from displayWarningMessages, so the two warning labels appear only when a recurring
         // line is among those being deleted.
         if (bRecurringOrderline)
         {
            GroupBoxUnit group2 = createGroupBoxInGroupBox(group1, null, GROUPBOX_STYLE_NONE);
            group2.setAnchor(LEFT);
            addGroupBox(group2);

            LabelFieldUnit labelField = createLabelFieldInGroupBox(group2, "$(19960)");
            labelField.setAnchor(LEFT);
            addLabelField(labelField);
            newlineToGroupBox(group2);
            
            labelField = createLabelFieldInGroupBox(group2, "$(19961)");
            labelField.setAnchor(LEFT);
            addLabelField(labelField);
            newlineToGroupBox(group1);
         }

         // "l6" was filled by displayWarningMessages before this screen was built, so the holds
         // table appears only when at least one line has a title hold.
         if (!isListEmpty("l6"))
         {
            GroupBoxUnit group2 = createGroupBoxInGroupBox(group1, "$<holds_cs:3>", GROUPBOX_STYLE_FLAT);
            setExpandableGroupBox(group2);
            addGroupBox(group2);
            
            TableUnit table1 = createTableInGroupBox(group2, "l6", getListSize("l6"));
            setExpandableTable(table1);
            sortTable(table1, false);

            addColumnTable(table1, "SA", "$<order_line:c>", 0, false);
            addColumnTable(table1, "IB", "$<title_cs>", 0, false);
            addTable(table1);
            setTableColumnWidth(table1, 1, 30);
         }
         newlineToGroupBox(group1);
         
         GroupBoxUnit group3 = createGroupBoxInGroupBox(group1, null, GROUPBOX_STYLE_NONE);
         group3.setAnchor(CENTER);
         addGroupBox(group3);

         LabelFieldUnit labelField = createLabelFieldInGroupBox(group3, questionStr);
         addLabelField(labelField);
      }
   }

   /**
    * startState
    */
   @Override
   protected void startState()
   {
      setScreenTitle(" $<confirmation:u>");
      addButtons();
      // The argument is evaluated before the screen is constructed, so "l6" is rebuilt before
      // drawScreen reads it.
      drawScreen(new ConfirmDeleteScreen(displayWarningMessages()), true);
   }

   /**
    * addButtons
    */
   protected void addButtons()
   {
      addNextStep(10003, "$<nsbutton_ok:u>");
      setDefaultButton(10003);
      addNextStep(10008, "$<nsbutton_cancel:u>");
      // Making Cancel the dismiss button lets closing the window take the same path as Cancel.
      setDismissButton(10008);
   }

   /**
    * processTitleHold
    * @param orderlineEntry
    */
   private void processTitleHold(DataList orderlineEntry)
   {
      ListData holdList = getList("l6");
      // A line counts as holding a title hold only when "IE" is present and not "0" and a title
      // ("IB") exists. Lines that fail this check are skipped silently.
      if (orderlineEntry != null && holdList != null
         && !missingRequiredEntryData(orderlineEntry, "IE")
         && !Clib.strEqual(getEntryData(orderlineEntry, "IE"), "0")
         && !missingRequiredEntryData(orderlineEntry, "IB"))
      {
         holdList.add(orderlineEntry);
      }
   }

   /**
    * displayWarningMessages
    */
   private boolean displayWarningMessages()
   {
      boolean bHasRecurringOrderline = false;
      // Removing and recreating the list drops any entries left from an earlier run, so holds are
      // never listed twice.
      removeList("l6");
      createList("l6");

      // title hold warning
      if (Ulib.atoi(getSimpleData("QO")) == 1)
      {
         // copy bibitem entry and process title hold for singular order line
         DataList poEntry = new DataList(null);
         // With a quantity of exactly one, the line data is read from simple data rather than from
         // "LL" or the passed entry.
         copyToEntry(poEntry, "IE");
         copyToEntry(poEntry, "SA");
         copyToEntry(poEntry, "IB");
         processTitleHold(poEntry);
         bHasRecurringOrderline = false;
      }
      else if (orderlineEntry != null)
      { 
         // delete a single order line from a PO
         bHasRecurringOrderline = showRecurringWarning(orderlineEntry);
         processTitleHold(orderlineEntry);
      }
      else if (getListSize("LL") > 0 && orderlineEntry == null)
      { 
         // the order lines are expected in the "LL" list
         boolean bAll = Clib.strEqual(getSimpleData("wo"), "A");

         // This loop runs only when no single entry was passed and "LL" has entries.
         for (int ix = 0; ix < getListSize("LL"); ix++)
         {
            DataList obj = getListEntry("LL", ix);
            
            // With "wo" = "A" every line is checked; otherwise only lines whose "wa" is "Y".
            if (bAll || Clib.strEqual(getEntryData(obj, "wa"), "Y"))
            {
               processTitleHold(obj);
              
               // The recurring check is skipped when deleting all lines, including when the
               // selected count equals "QO". Once one match is found, the earlier condition stops
               // any further checks.
               if (!bHasRecurringOrderline
                  && !bAll 
                  && getNumToDelete() != Ulib.atoi(getSimpleData("QO")))
               {
                  bHasRecurringOrderline = showRecurringWarning(obj);
               }
            }
         }
      }

      // clean up the list if it's empty
      if (getListSize("l6") == 0)
         removeList("l6");
      
      // An empty "l6" was removed just above, so the screen finds no holds list.
      return bHasRecurringOrderline;
   }

   /**
    * handleUserAction
    * 
    * @param actionObj
    */
   @Override
   protected void handleUserAction(ActionObject actionObj)
   {
      switch (getActionType(actionObj))
      {
         case ActionObject.ACTION_NEXT_STEP_BUTTON:
         {
            switch (getNextStepActionId(actionObj))
            {
               case 10003:
               {
                  // Callers read this flag only after close; Cancel leaves it false.
                  bOKtoDelete = true;
                  close();
                  break;
               }
               case 10008:
               {
                  bOKtoDelete = false;
                  close();
                  break;
               }
            }
            break;
         }
      }
   }

   /**
    * showRecurringWarning
    * @param orderlineEntry
    * @return true if this is the recurring orderline and the user must be warned
    */
   private boolean showRecurringWarning(DataList orderlineEntry)
   {
      boolean bShowRecurringWarning = false;
      
      // if there's no QH data to check, there's no need to continue
      if (orderlineEntry != null
         && !missingRequiredSimpleData("QH"))
      {
         // Needs "QH" in simple data, order type 3, and the line's "SA" equal to the recurring
         // line; for example, "SA" = "2" with recurringOrderline "2" and type 3 gives true.
         bShowRecurringWarning = (orderType == 3)
            && Clib.strEqual(getEntryData(orderlineEntry, "SA"), recurringOrderline);      
      }
      
      return bShowRecurringWarning;
   }

   /**
    * getNumToDelete
    * 
    * @return number of selected order lines
    */
   private int getNumToDelete()
   {
      int remainingOrderLines = 0;

      for (int ix = 0; ix < getListSize("LL"); ix++)
      {
         // Counts the selected lines, not the remaining ones; with no "LL" list the loop does not
         // run and the result is 0.
         if (Clib.strEqual(getEntryData(getListEntry("LL", ix), "wa"), "Y"))
            remainingOrderLines++;
      }
      return remainingOrderLines;
   }

}
