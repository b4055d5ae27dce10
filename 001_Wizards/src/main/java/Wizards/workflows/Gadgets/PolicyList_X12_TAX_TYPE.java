/*
 * Configures MultiplePolicy for the X12_TAX_TYPE code, with a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_X12_TAX_TYPE extends MultiplePolicy
{
  public PolicyList_X12_TAX_TYPE()
  {
    super("$<x12_library_tax:u>", "X12_TAX_TYPE", null);
  }
}
