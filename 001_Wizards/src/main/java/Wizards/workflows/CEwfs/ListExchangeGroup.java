/*
 * Lists exchange-group policies through the inherited ListPolicies flow, set up with "XRULESGROUP"
 * and one library-group folder. Modify and display load the selected "Lp" entry into an
 * ExchangeGroupPolicy and pass it to ModifyExchangeGroupState, and getPolicyList fetches the list
 * with the "gq" command.
 */
package Wizards.workflows.CEwfs;

import Wizards.workflows.Policywfs.ListPolicies;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.ExchangeGroupPolicy;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;

public class ListExchangeGroup extends ListPolicies {
    private static final int LIBRARY_GROUP = 1;
    
    public ListExchangeGroup() {
        super("XRULESGROUP");
    }
    
    protected void addFolders() {
        addFolder(LIBRARY_GROUP, "$<exchange_libraries_group>");
    }
    
    protected void modify() {
        try {
            DataList l = getSelected("Lp");
            ExchangeGroupPolicy policy = null;
            String copyType = null;
            int numCopies = -1;
            // With no selection, or wc equal to "$<create:u>", policy stays null. For "$<copy:u>"
            // the copy type is read from "Wo" and the count from "ub"; otherwise copyType stays
            // null and numCopies stays -1.
            if (l != null && !Clib.strEqual(getSimpleData("wc"), "$<create:u>")) {
                policy = new ExchangeGroupPolicy();
                policy.getValues(null, l);
                if (Clib.strEqual(getSimpleData("wc"), "$<copy:u>")) {
                    copyType = getSimpleData("Wo");
                    numCopies = Ulib.atoi(getSimpleData("ub"));
                }
            }
            call(new ModifyExchangeGroupState(policy, false, copyType, numCopies));
        } catch (HatWrapperException e) {
            e.printStackTrace();
        }
    }
    
    protected void display() {
        try {
            DataList l = getSelected("Lp");
            ExchangeGroupPolicy policy = null;
            if (l != null) {
                policy = new ExchangeGroupPolicy();
                policy.getValues(null, l);
            }
            call(new ModifyExchangeGroupState(policy, true));
        } catch (HatWrapperException e) {
            e.printStackTrace();
        }
    }
    
    protected String getWarningMessage() {
        return "$(18165)";
    }

    protected int getPolicyList(String policyName) {
        // Wu, Wf and WQ are set before sendCommand so that "gq" sees them, and its status code is
        // returned unchanged.
        setSimpleData("Wu", "Y");
        setSimpleData("Wf", "Y");
        setSimpleData("WQ", policyName);
        return sendCommand("gq");
    }
}
