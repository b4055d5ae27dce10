package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

// Multiple policy wizard for the ACQ_INVLINE policy type.
public class LinkType extends MultiplePolicy
{

	public LinkType()
	{
		// Passes the title token and the ACQ_INVLINE policy type; the third argument is null.
		super("$<P591:u>", "ACQ_INVLINE", null);
	}
}
