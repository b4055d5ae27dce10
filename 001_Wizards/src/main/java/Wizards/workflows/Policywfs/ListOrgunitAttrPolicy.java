/*
 * Lists ORGA policies under one folder, opening ModifyOrgunitAttrPolicy with true from modify and
 * false from display.
 */
package Wizards.workflows.Policywfs;

public class ListOrgunitAttrPolicy extends ListPolicies {

    public static final int ORGUNIT_ATTR_ID = 1;

    public ListOrgunitAttrPolicy() {
        super("ORGA");
    }

    protected void addFolders() {
        addFolder(ORGUNIT_ATTR_ID, "$<orgunit_attributes>");
    }

    protected void modify() {
        call(new ModifyOrgunitAttrPolicy(true));
    }

    protected void display() {
        call(new ModifyOrgunitAttrPolicy(false));
    }
}
