/*
 * Shows entries from two SelectEntries queries on one DisplayPolicies screen. It builds the
 * inherited list with ":7:0", builds it again with ":41:0", and joins the two results before
 * drawing.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectEntries;

public class SelectEntries_CatalogCommInfo extends SelectEntries
{
  public SelectEntries_CatalogCommInfo()
  {
    super(":7:0");
  }

  protected GadgetStateObject gadgetStart()
  {
    return new SelectCatalogCommInfoEntriesStart();
  }

  protected class SelectCatalogCommInfoEntriesStart extends SelectEntriesStart
  {
    public SelectCatalogCommInfoEntriesStart()
    {
      super();
    }

    protected void getPolicyList()
    {
      Object currentList;
      
      // The first pass uses the current extraInfo; its result is held in currentList because the
      // second pass overwrites verifyList.
      super.getPolicyList();
      currentList = verifyList;
      extraInfo = ":41:0";
      super.getPolicyList();
      // Restored to ":7:0" so that any later call starts its first pass with ":7:0" again.
      extraInfo = ":7:0";
      // The two lists are joined with an extra "|", so results "A" and "B" become "A|B".
      verifyList = currentList + "|" + verifyList;
    }

    protected void gadgetStartState()
    {
      setScreenTitle(name);
      // Calls the two-pass override above, so the screen receives the combined list.
      getPolicyList();
      screen = new DisplayPolicies(verifyList);
      drawScreen(screen, true);
    }
  }
}
