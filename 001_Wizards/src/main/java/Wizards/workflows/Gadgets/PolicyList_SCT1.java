/*
 * Configures MultiplePolicy for the SCT1 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SCT1 extends MultiplePolicy
{
  public PolicyList_SCT1()
  {
    super("$<serials_control_category_1>", "SCT1", null);
  }
}
