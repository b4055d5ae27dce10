/*
 * Lists KIND policies using a colon-joined pair of TYPE entries as the filter, and sets Wr to 1
 * before each inherited policy request.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class SrchAndNonsrchKIND extends NonCachePolicyList {
    public SrchAndNonsrchKIND() {
        super("KIND", "TYPE|SEARCHABLE:TYPE|NON_SRCHBL");
    }
    protected int sendGetPolicy() {
        setSimpleData("Wr","1");
        return super.sendGetPolicy();
    }
}
