/*
 * Multiple-policy gadget for FORM with the extra string ':8'. PolicyList_CatalogFORM uses ':7' and
 * ':41' for the same code.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

/** FORM Gadget for Authority Records. */

public class PolicyList_AuthorityFORM extends MultiplePolicy {

    public PolicyList_AuthorityFORM() {
        super("$<format:u>", "FORM", ":8");
    }
}
