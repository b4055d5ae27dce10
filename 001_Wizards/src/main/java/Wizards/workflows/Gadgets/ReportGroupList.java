/*
 * Lets the user select GROUPLIST policies on a DisplayReportGroupList screen instead of the
 * inherited screen. On start it sets the title, builds verifyList from a "gq" query, and only then
 * draws the screen from that string. Each returned entry adds one "+...|" item, so the screen
 * receives one item per entry in "Lp".
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayReportGroupList;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class ReportGroupList extends SelectPolicies
{
  public ReportGroupList()
  {
    super("$<report_group_list_policy>", "GROUPLIST", null);
  }

  protected GadgetStateObject gadgetStart()
  {
    return new ReportGroupListStart();
  }

  protected class ReportGroupListStart extends SelectPoliciesStart
  {
    public ReportGroupListStart()
    {
      super();
    }

    protected void gadgetStartState()
    {
      // getPolicyList must run before the screen is built, because the DisplayReportGroupList
      // constructor is handed verifyList.
      setScreenTitle(name);
      getPolicyList();
      screen = new DisplayReportGroupList(verifyList);
      drawScreen(screen, true);
    }

    protected void getPolicyList()
    {
      StringBuffer list = new StringBuffer();
      DataList entry;
      int i;

      // Get the list of report groups
      setSimpleData("WQ", type);
      // Both are cleared so that any Wb or Wz value left by an earlier command does not go out
      // with this query.
      clearSimpleData("Wb");
      clearSimpleData("Wz");
      // If the command returns non-zero, no entries are appended and verifyList becomes an empty
      // string.
      if (sendCommand("gq") == 0)
      {
        for (i = 0; i < getListSize("Lp"); i++)
        {
          entry = getListEntry("Lp", i);
          list.append("+");
          // With "ue" set the item is "+ue;ud|", for example "+Sales;SG1|"; with it empty the item
          // is just "+ud|", for example "+SG1|".
          if (Clib.strLength(getEntryData(entry, "ue")) > 0)
          {
            list.append(getEntryData(entry, "ue"));
            list.append(";");
            list.append(getEntryData(entry, "ud"));
          }
          else
          {
            list.append(getEntryData(entry, "ud"));
          }
          list.append("|");
        }
      }
      verifyList = list.toString();
    }
  }
}
