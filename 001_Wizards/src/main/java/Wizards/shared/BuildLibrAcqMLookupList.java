package Wizards.shared;

/**
 * Extension of <code>BuildLibrAcqLookupList</code> to create a 
 * list of libraries from the "lj" list.
 * 
 */
public class BuildLibrAcqMLookupList extends BuildLibrAcqLookupList {

    /**
     * Calls super constructor.
     */
    public BuildLibrAcqMLookupList() {
        // Any value other than 1 selects the "lj" list.
        super(2);
    }
}
