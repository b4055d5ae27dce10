/*
 * ENID alternative policy list for entity 19 with subset 0, which gives ':19:0'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_19_0 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_19_0() {
        super(19,0);
    }
}
