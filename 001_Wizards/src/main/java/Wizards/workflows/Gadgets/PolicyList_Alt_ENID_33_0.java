/*
 * ENID alternative policy list for entity 33 with subset 0, which gives ':33:0'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_33_0 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_33_0() {
        super(33,0);
    }
}
