/*
 * Supplies SelectAllPolicies with a label token and the LOCN policy type, inheriting everything
 * else.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAllPolicies;

public class SelectAllPolicies_LOCN extends SelectAllPolicies
{

  public SelectAllPolicies_LOCN()
  {
    super("$<locn:u>", "LOCN", null);
  }
}
