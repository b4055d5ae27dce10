/*
 * Supplies SelectAllPolicies with a label token and the ORGA policy type, inheriting everything
 * else.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAllPolicies;

public class SelectAllPolicies_ORGA extends SelectAllPolicies
{
   public SelectAllPolicies_ORGA()
   {
      super("$<organizational_unit>", "ORGA", null);
   }
}
