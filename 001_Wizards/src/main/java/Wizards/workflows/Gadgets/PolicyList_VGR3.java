/*
 * Configures MultiplePolicy for the VGR3 code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_VGR3 extends MultiplePolicy
{
  public PolicyList_VGR3()
  {
    super("$<vendor_group_3>", "VGR3", null);
  }
}
