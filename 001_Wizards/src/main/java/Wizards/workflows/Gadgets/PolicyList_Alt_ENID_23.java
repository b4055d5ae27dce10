package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_23 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_23() {
        // Passes subset 0, so the extra is ":23:0", not ":23:".
        super(23, 0);
    }
}
