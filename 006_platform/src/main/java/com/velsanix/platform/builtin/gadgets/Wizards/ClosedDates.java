/*
 * Wraps the DisplayClosedDates screen so the user can build a list of closed date ranges and
 * return it as gadget data. init parses any existing gadget data into the list lq, with one entry
 * per range holding q0 and q1. The user types a start date and an optional end date in q0 and q1,
 * and Add appends them to lq. Remove deletes the selected entry. OK pulls the screen values and
 * sets the gadget data, and Cancel closes the gadget.
 */
package com.velsanix.platform.builtin.gadgets.Wizards;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayClosedDates;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * wrapper for DisplayClosedDates; allows user to enter closed date ranges
 * onscreen data goes into GadgetData; it is a string which looks like date-date,date-date,etc.
 */
public class ClosedDates
extends BasicGadget
  {
  public ClosedDates()
    {
    runOffLineMode(true);
    }
    
  protected GadgetStateObject gadgetStart()
    {
    return new ClosedDatesStart();
    }
    
  protected class ClosedDatesStart
  extends GadgetStateObject
    {
    protected void addButtons()
      {
      addNextStep(10004,"$<nsbutton_add:u>");
      addNextStep(10003,"$<nsbutton_ok:u>");
      addNextStep(10007,"$<nsbutton_remove:u>");
      addNextStep(10008,"$<nsbutton_cancel:u>");
      // Add is the default button, so the default action appends the typed range instead of
      // confirming.
      setDefaultButton(10004);
      }
    
    protected void gadgetStartState()
      {
      setScreenTitle("$<date_range_display:c>");
      // The list must be rebuilt from gadget data before drawScreen, or the screen opens without
      // the saved ranges.
      init();
      DisplayClosedDates screen = new DisplayClosedDates();
      drawScreen(screen,true);
      }
      
    protected void init()
      {
      clearSimpleData("q0");
      clearSimpleData("q1");
      // lq is created fresh on each start, so entries from an earlier run are discarded before
      // parsing.
      createList("lq");
      if (isGadgetDataPresent())
        {
        parseDateList(getGadgetData());
        }
      }
      
    protected void parseDateList(String dateList)
      {
      // Comma is passed as the entry separator and dash as the pair separator, with q0 and q1 as
      // the two fields of each lq entry.
      parseEntry(dateList,"lq",",","-",new String[]{"q0","q1"});
      }
    
    protected void gadgetHandleUserAction(ActionObject action)
      {
      switch (getActionType(action))
        {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action))
            {
            case 10004: // add
              // This must run first so q0 and q1 hold what the user just typed.
              fetchScreenData();
              DataList entry = createListEntry("lq",LAST);
              copyToEntry(entry,"q0");
              // a single date is stored as a range ending on the same date
              if (Clib.strLength(getSimpleData("q1")) == 0)
                {
                // For example, entering q0 = X with q1 empty stores an entry whose q0 and q1 are
                // both X.
                setEntryData(entry,"q1",getSimpleData("q0"));
                }
              else
                {
                copyToEntry(entry,"q1");
                }
              // The input fields are cleared and focus returns to q0, ready for the next range.
              clearSimpleData("q0");
              clearSimpleData("q1");
              refreshScreen();
              focusSimpleDataField("q0");
              break;
            case 10007: // remove
              removeEntry("lq",getSelectedIndex("lq"));
              refreshScreen();
              break;
            case 10003: // ok
              fetchScreenData();
              setGadgetData();
              break;
            case 10008: // cancel
              close();
              break;
            }
          break;
        }
      }
    }
  }
