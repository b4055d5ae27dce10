/*
 * Configures MultiplePolicy for the VGR2 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_VGR2 extends MultiplePolicy
{
  public PolicyList_VGR2()
  {
    super("$<vendor_group_2>", "VGR2", null);
  }
}
