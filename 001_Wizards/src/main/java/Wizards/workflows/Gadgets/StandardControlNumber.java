/*
 * Collects an ordered list of two-field entries into list lq and returns it as gadget data. On
 * start the state clears the fields, rebuilds lq from any incoming gadget data, draws the screen,
 * and disables Update, Remove and the up and down buttons. Selecting a table row loads that entry
 * into the fields and enables those four controls. Add, Update and Remove each clear the fields
 * and disable them again, so these controls are live only while a row is selected. OK refuses an
 * empty list.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayStandardControlNumber;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Collect a list of standard control number entries.
**/
public class StandardControlNumber extends BasicGadget
{
   // NextStep Action Ids
   public static final int NEXT_STEP_ACTION_UPDATE = 1;
   // Scroll Menu Text
   public static final String UPDATE = "$<update:u>";
   // Screen Button Action IDs    
   public static final int BUTTON_ACTION_UP = 1;
   public static final int BUTTON_ACTION_DOWN = 2;
   // Screen Data Codes
   private String[] datacodes = {"qa","qb"};

   protected GadgetStateObject gadgetStart() {
      return(new StandardControlNumberStartState());
   }

   // ------------------------------------------------------------
   // ------------ StandardControlNumberStartState Class ---------
   // ------------------------------------------------------------
   protected class StandardControlNumberStartState extends GadgetStateObject
   {
      public StandardControlNumberStartState() {} // constructor

      // --------------------------------------------------------
      protected void gadgetStartState()
      {
         setScreenTitle("$<standard_control_num:c>");
         parseGadgetData();
         drawScreen(new DisplayStandardControlNumber(), true);
         // Focus goes to the first of the two data codes, qa.
         focusSimpleDataField(datacodes[0]);
         // Makes the add action, 10004, the default button.
         setDefaultButton(10004);
         setNextStepEditable(NEXT_STEP_ACTION_UPDATE,false);
         setNextStepEditable(10007,false);
         setScreenButtonEditable(BUTTON_ACTION_UP,false);
         setScreenButtonEditable(BUTTON_ACTION_DOWN,false);
      } // gadgetStartState()

      // --------------------------------------------------------
      protected void addButtons()
      {
         addNextStep(10004, "$<nsbutton_add:u>");
         addNextStep(10003, "$<nsbutton_ok:u>");
         addNextStep(NEXT_STEP_ACTION_UPDATE, UPDATE);
         addNextStep(10007, "$<nsbutton_remove:u>");
         addNextStep(10008, "$<nsbutton_cancel:u>");
      } // addButtons()

      // --------------------------------------------------------
      private void parseGadgetData() {
         // Fields are cleared and lq is created before parsing, so a start with no gadget data
         // shows an empty list and blank fields.
         clearSimpleData(datacodes[0]);
         clearSimpleData(datacodes[1]);
         createList("lq");
         if (isGadgetDataPresent()) {
            // Splits the incoming gadget data into entries of lq using the ',' and '/' delimiters,
            // filling the codes in datacodes.
            parseEntry(getGadgetData(),"lq",",","/",datacodes);
         }
      } // parseGadgetData()


      // --------------------------------------------------------
      protected void gadgetHandleUserAction(ActionObject userAction)
      {
         switch (getActionType(userAction))
         {
            // Next step action
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
            {
               switch (getNextStepActionId(userAction))
               {
                  // Add the data to the list
                  case 10004:
                     // Screen values are fetched before copying, or the new entry would get stale
                     // field values.
                     fetchScreenData();
                     // Appends a new entry at the end of lq holding the current qa and qb values.
                     copyToEntry(createListEntry("lq", LAST),datacodes);
                     clearSimpleData(datacodes);
                     refreshScreen();
                     setNextStepEditable(NEXT_STEP_ACTION_UPDATE,false);
                     setNextStepEditable(10007,false);
                     setScreenButtonEditable(BUTTON_ACTION_UP,false);
                     setScreenButtonEditable(BUTTON_ACTION_DOWN,false);
                     break;
                  // Update the list with the data
                  case NEXT_STEP_ACTION_UPDATE:
                     // Overwrites the selected entry in place, so its position in lq does not
                     // change.
                     fetchScreenData();
                     // Get the selected record, and copy the new values into it
                     copyToEntry(getSelected("lq"),datacodes);
                     // We're all done...clear out the entered data, 
                     // redraw the screen and set the focus back to the top.
                     clearSimpleData(datacodes);
                     refreshScreen();
                     setNextStepEditable(NEXT_STEP_ACTION_UPDATE,false);
                     setNextStepEditable(10007,false);
                     setScreenButtonEditable(BUTTON_ACTION_UP,false);
                     setScreenButtonEditable(BUTTON_ACTION_DOWN,false);
                     break;
                  // OK
                  case 10003:
                     fetchScreenData();
                     // An empty list shows message 16311 and keeps the gadget open with focus on
                     // qa; a list of one or more entries is returned through setGadgetData.
                     if (getListSize("lq") < 1)
                     {
                     	displayExceptionMessage (16311);
                     	refreshScreen();
                     	focusSimpleDataField(datacodes[0]);
                     	break;
                     } 
                     setGadgetData();
                     break;
                  // Remove the selected entry
                  case 10007:
                     // Removes the entry at the selected index; the fields are cleared because
                     // they may still show the removed entry.
                     removeEntry("lq",getSelectedIndex("lq"));
                     clearSimpleData(datacodes);
                     refreshScreen();
                     setNextStepEditable(NEXT_STEP_ACTION_UPDATE,false);
                     setNextStepEditable(10007,false);
                     setScreenButtonEditable(BUTTON_ACTION_UP,false);
                     setScreenButtonEditable(BUTTON_ACTION_DOWN,false);
                     break;
               } // switch (getNextStepActionId(userAction))
               // Ends the outer case; without it control would fall into the screen button case.
               break;
            } // next step action

            // Screen button action
            case ActionObject.ACTION_SCREEN_BUTTON:
            {
               switch (getScreenButtonActionId(userAction))
               {
                  // User moved a row up/down
                  case BUTTON_ACTION_UP: {
                     // true moves the selected row up and false moves it down; these buttons are
                     // enabled only after a row is selected.
                     moveSelectedTableRow("lq", true); break;
                  }
                  case BUTTON_ACTION_DOWN: {
                     moveSelectedTableRow("lq", false); break;
                  }
               } // switch (getScreenButtonActionId(userAction))
               break;
            } // screen button action

            // Table action
            case ActionObject.ACTION_TABLE_ROW:
            {
               // Only row selection is handled; other table row actions do nothing here.
               switch (getTableRowActionId(userAction))
               {
                  // User wanted to select a row
                  case TableRowAction.TABLE_ROW_ACTION_SELECT:
                  {
                    // Get the index of the selected row
                    int idx = getSelectedIndex("lq");
                    // Load the fields from that row's entry
                    copyFromEntry(getListEntry("lq", idx), datacodes);
                    refreshScreen();
                    setNextStepEditable(NEXT_STEP_ACTION_UPDATE,true);
                    setNextStepEditable(10007,true);
                    setScreenButtonEditable(BUTTON_ACTION_UP,true);
                    setScreenButtonEditable(BUTTON_ACTION_DOWN,true);
                    // Re-applies the index read before the refresh, so the row stays selected for
                    // the Update, Remove and move actions now enabled.
                    setSelectedIndex("lq", idx);
                    break;
                  } // Row was selected
               } // switch (getTableRowActionId(userAction))
               break;
            } // table action
         } // switch (getActionType(userAction))
      } // gadgetHandleUserAction()
   } // class StandardControlNumberStartState
} // class StandardControlNumber
