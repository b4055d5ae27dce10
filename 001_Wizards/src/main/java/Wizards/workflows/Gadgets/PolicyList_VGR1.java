/*
 * Configures MultiplePolicy for the VGR1 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_VGR1 extends MultiplePolicy
{
  public PolicyList_VGR1()
  {
    super("$<vendor_group_1>", "VGR1", null);
  }
}
