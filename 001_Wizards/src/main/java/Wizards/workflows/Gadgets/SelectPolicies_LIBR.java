/*
 * Configures SelectPolicies for LIBR policies with no third argument; SelectPolicies_LIBRSorted
 * extends it.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

public class SelectPolicies_LIBR extends SelectPolicies
{
  public SelectPolicies_LIBR()
    { super("$<library:u>",
        "LIBR",
	null); }
}
