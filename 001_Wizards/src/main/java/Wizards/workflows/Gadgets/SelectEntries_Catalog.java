/*
 * Selects entries using the ":7:0" argument and replaces the start state so the entry list appears
 * on a DisplayPolicies screen.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectEntries;

public class SelectEntries_Catalog extends SelectEntries
{
  public SelectEntries_Catalog()
  {
    super(":7:0");
  }

  protected GadgetStateObject gadgetStart()
  {
    return new SelectCatalogEntriesStart();
  }

  protected class SelectCatalogEntriesStart extends SelectEntriesStart
  {
    public SelectCatalogEntriesStart()
    {
      super();
    }

    protected void gadgetStartState()
    {
      setScreenTitle(name);
      // The list has to be built before DisplayPolicies is constructed, since the screen is
      // created from verifyList.
      getPolicyList();
      screen = new DisplayPolicies(verifyList);
      drawScreen(screen, true);
    }
  }
}
