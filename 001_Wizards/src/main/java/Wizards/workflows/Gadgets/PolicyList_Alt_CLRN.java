/*
 * Alternative-display policy list for CLRN that passes the extra string ':1'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_CLRN extends PolicyList_Alt {

    public PolicyList_Alt_CLRN() {
        super("$<P389>", "CLRN", ":1");
    }
}
