/*
 * Configures MultiplePolicy for the NDTK code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_NDTK extends MultiplePolicy
{
  public PolicyList_NDTK()
  {
    super("$<D673>", "NDTK", null);
  }
}
