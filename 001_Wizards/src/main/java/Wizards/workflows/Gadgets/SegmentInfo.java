/*
 * Edits a tag and three subfields held together in one gadget data string. The start state clears
 * q1 to q4, fills them from the existing gadget data where it parses, and draws SegmentInfoScreen.
 * On next-step action 10003 it reads the screen back, checks q1, q2, q3 and q4 in that order, and
 * stores gadget data only when all four are present.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.SegmentInfoScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class SegmentInfo extends BasicGadget
{
  protected GadgetStateObject gadgetStart()
  {
    return new SegmentInfoStartState();
  }

  protected class SegmentInfoStartState extends GadgetStateObject
  {
    public SegmentInfoStartState()
    {
      super();
    }

    protected void gadgetStartState()
    {
      setScreenTitle("$<P1041:c>");
      parseGadgetData();
      drawScreen(new SegmentInfoScreen(), true);
    }

    private void parseGadgetData()
    {
      // Field names handed to parseEntry for each parsed piece; only each piece's q1 value is read
      // back below.
      String segment[] = { "q0", "q1" };
      String gadgetData;
      int FullInputP1;

      // Clearing first keeps stale values off the screen when gadget data is absent or cannot be
      // parsed.
      clearSimpleData("q1");
      clearSimpleData("q2");
      clearSimpleData("q3");
      clearSimpleData("q4");
      // Split the gadget data into the tag before "@" and the subfields after it
      if (isGadgetDataPresent())
      {
        gadgetData = getGadgetData();
        FullInputP1 = Clib.strIndex(gadgetData, "@");
        // Requiring an index above 0 rejects data with no "@" and data with an empty tag before
        // it, such as "@a:b".
        if ((FullInputP1 > 0)
            && parseEntry(Clib.substring(gadgetData, FullInputP1 + 1, -1), "lt", "/", ":", segment))
        {
          // For gadget data "981@..." the "@" index is 3, so q1 becomes "981" and only the text
          // after the "@" is parsed.
          setSimpleData("q1", Clib.substring(gadgetData, 0, FullInputP1));
          // Subfields are copied only when at least three entries were parsed; otherwise q2 to q4
          // stay empty while q1 keeps the tag.
          if (getListSize("lt") > 2)
          {
            setSimpleData("q2", getEntryData(getListEntry("lt", 0), "q1"));
            setSimpleData("q3", getEntryData(getListEntry("lt", 1), "q1"));
            setSimpleData("q4", getEntryData(getListEntry("lt", 2), "q1"));
            removeList("lt");
          }
        }
      }
    }

    protected void gadgetHandleUserAction(ActionObject currentAction)
    {
      switch (getActionType(currentAction))
      {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (getNextStepActionId(currentAction))
        {
        // Only next-step action 10003 is acted on; any other action returns without doing
        // anything.
        case 10003:
          fetchScreenData();
          // Only the first missing field in q1 to q4 order gets the error message and the focus,
          // so the user fixes one field per attempt.
          if (missingRequiredSimpleData("q1"))
          {
            displayErrorMessage("$(22) : $<seg_info_tagnum:u>");
            refreshScreen();
            focusSimpleDataField("q1");
          }
          else if (missingRequiredSimpleData("q2"))
          {
            displayErrorMessage("$(22) : $<fundID_subfld:u>");
            refreshScreen();
            focusSimpleDataField("q2");
          }
          else if (missingRequiredSimpleData("q3"))
          {
            displayErrorMessage("$(22) : $<quantity_funded_subfld:u>");
            refreshScreen();
            focusSimpleDataField("q3");
          }
          else if (missingRequiredSimpleData("q4"))
          {
            displayErrorMessage("$(22) : $<hldc_subfld:u>");
            refreshScreen();
            focusSimpleDataField("q4");
          }
          else
          {
            // Reached only when all four fields are filled.
            setGadgetData();
          }
          break;
        }
        break;
      }
    }
  }
}
