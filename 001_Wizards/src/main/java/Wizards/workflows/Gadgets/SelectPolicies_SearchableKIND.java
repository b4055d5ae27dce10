/*
 * Configures SelectPolicies for KIND policies, passing 'TYPE|SEARCHABLE' as the third argument to
 * the base.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_SearchableKIND extends SelectPolicies
{
  public SelectPolicies_SearchableKIND()
    { super("$<keyword_index:u>",
        "KIND",
	"TYPE|SEARCHABLE"); }
}
