/*
 * Supplies SelectAllPolicies with a label token, the CLRN policy type and ":1" as third argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAllPolicies;

public class SelectAllPolicies_CLRN extends SelectAllPolicies
{

  public SelectAllPolicies_CLRN()
  {
    super("$<clrnc:u>", "CLRN", ":1");
  }
}
