/*
 * Decides whether a list entry matches the current search: the stack's "q0" value is checked
 * against the entry's "ue" field, then "q1" against "uf", using the parent's compare. Every
 * constructor passes list name "Lp" to the parent, forwarding any flags unchanged.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Comparator matching credit rule entries against the searched type and name.
 */

public class CreditRuleSearchComparator extends SearchPolicyComparator {

    public CreditRuleSearchComparator(StackSpace stack) {

        super(stack, "Lp");
    }
    public CreditRuleSearchComparator(StackSpace stack, int listFlag) {

        super(stack, "Lp", listFlag);
    }

    public CreditRuleSearchComparator(StackSpace stack, int listFlag, boolean pathFlag) {

        super(stack, "Lp", listFlag, pathFlag);
    }

    @Override
    protected boolean matchEntry(DataList entry)  {
        boolean mayBeEqual = false;
        String type = null;
        String name = null;
        type = stack.finddata("q0").getData();
        name = stack.finddata("q1").getData();
        mayBeEqual = compare(type, StackSpaceAPI.getEntryData(entry, "ue"));
        // The name check runs only after the type check succeeds, so an entry matches only when
        // both agree.
        if (mayBeEqual) {
            mayBeEqual = compare(name, StackSpaceAPI.getEntryData(entry, "uf"));
        }
        return mayBeEqual;
    }
}
