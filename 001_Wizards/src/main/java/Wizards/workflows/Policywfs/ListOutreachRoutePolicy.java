/*
 * Lists ORRT policies under one folder, opening ModifyOutreachRoutePolicy with true from modify
 * and false from display.
 */
package Wizards.workflows.Policywfs;

public class ListOutreachRoutePolicy extends ListPolicies {

    public static final int OUTREACH_ROUTE_ID = 1;

    public ListOutreachRoutePolicy() {
        super("ORRT");
    }

    protected void addFolders() {
        addFolder(OUTREACH_ROUTE_ID, "$<outreach_route>");
    }

    protected void modify() {
        call(new ModifyOutreachRoutePolicy(true));
    }

    protected void display() {
        call(new ModifyOutreachRoutePolicy(false));
    }
}
