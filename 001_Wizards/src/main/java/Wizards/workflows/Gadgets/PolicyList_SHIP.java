/*
 * Configures MultiplePolicy for the SHIP code, with a label token and a null third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_SHIP extends MultiplePolicy
{
  public PolicyList_SHIP()
  {
    super("$<acquisition_shipping_information>", "SHIP", null);
  }
}
