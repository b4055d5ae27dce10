package Wizards.workflows.Gadgets;

public class PolicyList_Alt_ENID_23 extends PolicyList_Alt_ENID {

    public PolicyList_Alt_ENID_23() {
        // No subset is given, so the extra is ":23:" with a trailing colon.
        super(23);
    }
}
