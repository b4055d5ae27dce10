/*
 * Configures MultiplePolicy for the LST2 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LST2 extends MultiplePolicy
{
  public PolicyList_LST2()
  {
    super("$<selectlist_cat2:c>", "LST2", null);
  }
}
