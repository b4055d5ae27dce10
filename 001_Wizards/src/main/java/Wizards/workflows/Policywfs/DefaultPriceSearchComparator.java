package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Search over the "Lp" policy list. Every constructor fixes the list name and passes the remaining
 * arguments unchanged.
 */
public class DefaultPriceSearchComparator extends SearchPolicyComparator {

    /**
     * constructor - search default price policies within policy 'list'
     * 
     * @param stack
     */
    public DefaultPriceSearchComparator(StackSpace stack) {
        super(stack, "Lp");
    }

    /**
     * constructor - search default price policies within policy 'list'
     * 
     * @param stack
     */
    public DefaultPriceSearchComparator(StackSpace stack, int res) {
        super(stack, "Lp", res);
    }

    /**
     * constructor - search default price policies within policy 'list'
     * 
     * @param stack
     */
    public DefaultPriceSearchComparator(StackSpace stack, int res, boolean includeCode) {
        super(stack, "Lp", res, includeCode);
    }

    /**
     * determine if 'entry' should be added to the search
     * 
     * @param entry is the current list entry being examined
     * @return true if 'entry' is a match, false otherwise
     */
    @Override
    protected boolean matchEntry(DataList entry) {
        boolean returnResult = false;
        int returnCode = 0;
        String code = null;

        code = stack.finddata("q0").getData();
        // "q1" must match the entry's "ue" and "q0" its "uf". The second comparison runs only
        // after the first matches, so both must match.
        returnResult = compare(stack.finddata("q1").getData(), StackSpaceAPI.getEntryData(entry, "ue"));
        if (returnResult) {
            returnResult = compare(code, StackSpaceAPI.getEntryData(entry, "uf"));
        }

        return (returnResult);
    }

}
