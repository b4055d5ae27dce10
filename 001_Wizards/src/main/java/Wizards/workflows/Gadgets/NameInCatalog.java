package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * Select from a list of catalog name policies.
 * 
 * @see com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy
 * 
 */
public class NameInCatalog extends MultiplePolicy
{
	// constructor
	public NameInCatalog()
	{
		// Choices come from CATALOG_NAME policies; the third argument is left null.
		super("$<P645:c>", "CATALOG_NAME", null);
	} // constructor
}
