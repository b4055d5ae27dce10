package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/**
 * An Option list gadget that lists of all DistributionTypes.
 */
public class SelectionDistributionType extends MultiplePolicy {

    /**
     * Every instance is built with the same three fixed arguments; none vary at runtime.
     */
    public SelectionDistributionType()	{
            super(    "$<type:u>",	// always uses this prompt
                    "ACQ_DISTRIBTYPE", 	// this is the key used to locate it in wizard_strings
                    "PARTIAL_RECEIPT|N");

	}
}
