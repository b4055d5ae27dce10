/*
 * ENID alternative policy list for entity 7 with no subset, which gives ':7:'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_7 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_7() {
        super(7);
    }
}
