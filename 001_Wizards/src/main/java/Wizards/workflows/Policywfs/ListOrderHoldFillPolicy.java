/*
 * Lists HLDF policies under a single folder, and routes both modify and display to
 * ModifyOrderHoldFillPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListOrderHoldFillPolicy extends ListPolicies {
	
    public static final int ORDER_HOLD_FILL_ID = 1;
    public ListOrderHoldFillPolicy() {
        super("HLDF");
    }
    
    protected void addFolders() {
        addFolder(ORDER_HOLD_FILL_ID,"$<order_hold_fill_policy:c>");
    }
    
    protected void modify() {
        // Modify and display share one state class, and the boolean is the only difference between
        // the two calls.
        call(new ModifyOrderHoldFillPolicy(true));
    }
    
    protected void display() {
        call(new ModifyOrderHoldFillPolicy(false));
    }
}
