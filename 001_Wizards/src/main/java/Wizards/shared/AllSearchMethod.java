package Wizards.shared;

/**
 * The <code>AllSearchMethod</code> is a special case of <code>BuildSearchMethod</code>.
 * 
 */
public class AllSearchMethod extends BuildSearchMethod {

    /** 
     * Search method with a list for the "ALL" tag name.
     */
    public AllSearchMethod() {
        // The fixed tag name "ALL" is the only thing this adds to BuildSearchMethod.
        super("ALL");
    }

}
