/*
 * Configures SelectPolicies for BEST_SELLERS_LIST policies, passing a label token and a null third
 * argument.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_BestSellersList extends SelectPolicies
{
  public SelectPolicies_BestSellersList()
    { super("$<best_sellers_list:c>",
        "BEST_SELLERS_LIST",
	null); }
}
