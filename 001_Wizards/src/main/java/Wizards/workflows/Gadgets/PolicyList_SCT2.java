/*
 * Configures MultiplePolicy for the SCT2 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SCT2 extends MultiplePolicy
{
  public PolicyList_SCT2()
  {
    super("$<serials_control_category_2>", "SCT2", null);
  }
}
