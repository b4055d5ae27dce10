package Wizards.shared;

/**
 * Builds the search method list for the "ACQ" tag name.
 *
 */
public class BuildAcqLookupList extends BuildSearchMethod {
    
    /**
     * Search method with a list for the given tag name.
     */
    public BuildAcqLookupList() {
        // This passes the fixed tag name "ACQ" to BuildSearchMethod.
        super("ACQ");
    }
}
