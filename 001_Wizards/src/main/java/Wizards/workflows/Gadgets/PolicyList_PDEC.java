/*
 * Configures MultiplePolicy for the PDEC code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_PDEC extends MultiplePolicy
{
  public PolicyList_PDEC()
  {
    super("$<datacode_F4:c>", "PDEC", null);
  }
}
