package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

/**
 * Sets only the title key and policy type ICT1; all behaviour is inherited.
 */
public class SelectPolicies_ICT1 extends SelectPolicies
{
  public SelectPolicies_ICT1()
    { super("$<P530:c>",
        "ICT1",
	null); }
}
