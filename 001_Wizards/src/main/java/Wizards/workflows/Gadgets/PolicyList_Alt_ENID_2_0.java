/*
 * ENID alternative policy list for entity 2 with subset 0, which gives ':2:0'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_2_0 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_2_0() {
        super(2,0);
    }
}
