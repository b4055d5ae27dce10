/*
 * Configures MultiplePolicy for the LST1 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_LST1 extends MultiplePolicy
{
  public PolicyList_LST1()
  {
    super("$<selectlist_cat1:c>", "LST1", null);
  }
}
