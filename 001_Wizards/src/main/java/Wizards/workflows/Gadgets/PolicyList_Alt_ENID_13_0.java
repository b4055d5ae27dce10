/*
 * ENID alternative policy list for entity 13 with subset 0, which gives ':13:0'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_13_0 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_13_0() {
        super(13,0);
    }
}
