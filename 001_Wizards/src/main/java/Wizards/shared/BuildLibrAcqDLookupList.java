package Wizards.shared;

/**
 * Extension of <code>BuildLibrAcqLookupList</code> to create a 
 * list of libraries from the "li" list.
 * 
 */
public class BuildLibrAcqDLookupList extends BuildLibrAcqLookupList {

    /**
     * Calls super constructor.
     */
    public BuildLibrAcqDLookupList() {
        // In BuildLibrAcqLookupList, the value 1 selects the "li" list.
        super(1);
    }    
}
