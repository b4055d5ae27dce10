/*
 * FORM policy gadget whose start state runs the inherited list fetch twice, once with extra ':7'
 * and once with ':41'. It then joins the two results with a pipe.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.MultiplePolicy;

public class PolicyList_CatalogFORM extends MultiplePolicy {

    public PolicyList_CatalogFORM(){
        super("$<format:u>", "FORM", ":7");
    }

    protected GadgetStateObject gadgetStart(){
        return new SelectCatalogCommInfoPoliciesStart();
    }

    protected class SelectCatalogCommInfoPoliciesStart extends MultiplePolicyStart {

        protected SelectCatalogCommInfoPoliciesStart(){
            super(PolicyList_CatalogFORM.this);
        }

        /**
         * First fetches with ':7' and keeps that result. It then fetches again with ':41' and sets
         * extraInfo back to ':7', the constructor value. Finally it builds verifyList as the ':7'
         * result, then '|', then the ':41' result.
         */
        protected void getPolicyList() {
            super.getPolicyList();
            Object rightVerifyList = PolicyList_CatalogFORM.this.verifyList;
            PolicyList_CatalogFORM.this.extraInfo = ":41";
            super.getPolicyList();
            PolicyList_CatalogFORM.this.extraInfo = ":7";
            PolicyList_CatalogFORM.this.verifyList = rightVerifyList + "|" +PolicyList_CatalogFORM.this.verifyList;
        }
    }
}
