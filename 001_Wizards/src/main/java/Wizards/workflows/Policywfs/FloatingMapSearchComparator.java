package Wizards.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;

/**
 * Search over the "Lp" policy list. Every constructor fixes the list name and passes the remaining
 * arguments unchanged.
 */
public class FloatingMapSearchComparator extends SearchPolicyComparator {

    /**
     * constructor - search floating maps within policy 'list'
     * 
     * @param stack
     */
    public FloatingMapSearchComparator(StackSpace stack) {
        super(stack, "Lp");
    }

    /**
     * constructor - search floating maps within policy 'list'
     * 
     * @param stack
     */
    public FloatingMapSearchComparator(StackSpace stack, int res) {
        super(stack, "Lp", res);
    }

    /**
     * constructor - search floating maps within policy 'list'
     * 
     * @param stack
     */
    public FloatingMapSearchComparator(StackSpace stack, int res, boolean includeCode) {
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
        String locationCode = null;

        mediaType = stack.finddata("q0").getData();
        locationCode = stack.finddata("q1").getData();
        // "q0" must match "ue". Only then is "q1" checked with contains against the entry's "ug"
        // list.
        returnResult = compare(mediaType, StackSpaceAPI.getEntryData(entry, "ue"));
        if (returnResult) {
            returnResult = contains(locationCode, StackSpaceAPI.getEntryData(entry, "ug"));
            // When "uf" is "EXCLUDE", the containment result is inverted, so the entry matches
            // when the location is absent from "ug". An entry whose media type fails never matches
            // either way.
            if (Clib.strEqual(StackSpaceAPI.getEntryData(entry, "uf"), "EXCLUDE")) {
                returnResult = (!returnResult);
            }
        }

        return (returnResult);
    }

}
