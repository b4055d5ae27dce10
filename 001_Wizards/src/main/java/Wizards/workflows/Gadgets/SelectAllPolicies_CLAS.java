/*
 * Supplies SelectAllPolicies with a label token and the CLAS policy type, inheriting everything
 * else.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectAllPolicies;

public class SelectAllPolicies_CLAS extends SelectAllPolicies
{
   public SelectAllPolicies_CLAS()
   {
      super("$<classification:u>", "CLAS", null);
   }
}
