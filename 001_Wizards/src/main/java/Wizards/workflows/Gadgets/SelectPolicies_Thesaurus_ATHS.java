/*
 * Configures SelectPolicies for ATHS policies, passing 'TYPE|THESAURUS' as the third argument to
 * the base.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_Thesaurus_ATHS extends SelectPolicies
{
  public SelectPolicies_Thesaurus_ATHS()
    { super("$<authority_thesaurus:u>",
        "ATHS",
	"TYPE|THESAURUS"); }
}
