package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;

/**
 * Sets only the title key and policy type ICT2; all behaviour is inherited.
 */
public class SelectPolicies_ICT2 extends SelectPolicies
{
  public SelectPolicies_ICT2()
    { super("$<P531:c>",
        "ICT2",
	null); }
}
