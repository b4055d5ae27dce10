/*
 * Alternative-display policy list for SRDB that passes the extra string ':UNION'.
 */
package Wizards.workflows.Gadgets;

public class PolicyList_Alt_UnionSRDB extends PolicyList_Alt {

    public PolicyList_Alt_UnionSRDB() {
        super("$<P389>", "SRDB", ":UNION");
    }
}
