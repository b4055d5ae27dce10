package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

/**
 * Sets only the title key and policy type ITYP; all behaviour is inherited.
 */
public class SelectPolicies_ITYP extends SelectPolicies
{
  public SelectPolicies_ITYP()
    { super("$<item_type:c>",
        "ITYP",
	null); }
}
