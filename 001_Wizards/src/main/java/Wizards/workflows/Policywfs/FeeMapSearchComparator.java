package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;

/**
 * Search over the "Lp" policy list. Every constructor fixes the list name and passes the remaining
 * arguments unchanged.
 */
public class FeeMapSearchComparator extends SearchPolicyComparator {

    /**
     * constructor - search fee maps within policy 'list'
     * 
     * @param stack
     */
    public FeeMapSearchComparator(StackSpace stack) {
        super(stack, "Lp");
    }

    /**
     * constructor - search fee maps within policy 'list'
     * 
     * @param stack
     */
    public FeeMapSearchComparator(StackSpace stack, int res) {
        super(stack, "Lp", res);
    }

    /**
     * constructor - search fee maps within policy 'list'
     * 
     * @param stack
     */
    public FeeMapSearchComparator(StackSpace stack, int res, boolean includeCode) {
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
        String mediaType = null;
        String feeName = null;

        mediaType = stack.finddata("q0").getData();
        feeName = stack.finddata("q1").getData();
        // Here "q0" is compared with "ue" and "q1" with "uf", the opposite pairing to the default
        // price search. Both must match, and the second comparison runs only after the first
        // succeeds.
        returnResult = compare(mediaType, StackSpaceAPI.getEntryData(entry, "ue"));
        if (returnResult) {
            returnResult = compare(feeName, StackSpaceAPI.getEntryData(entry, "uf"));
        }

        return (returnResult);
    }

}
