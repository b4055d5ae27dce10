package Wizards.workflows.Serctlwfs;

import Wizards.shared.BuildSearchMethod;

/**
 * Workflow specific build search method state.
 */
public class BuildSerctlLookupList extends BuildSearchMethod {

    /**
     * Passes the fixed name SERIALS to the base for this class and its subclasses.
     */
    public BuildSerctlLookupList() {
        super("SERIALS");
    }
}
