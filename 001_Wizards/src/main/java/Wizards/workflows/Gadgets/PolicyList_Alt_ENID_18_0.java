/*
 * ENID alternative policy list for entity 18 with subset 0, which gives ':18:0'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_18_0 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_18_0() {
        super(18,0);
    }
}
