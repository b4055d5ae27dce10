/*
 * Lists RSTR policies, inheriting modify and display from ListDescriptionPolicy and adding only
 * its folder.
 */
package Wizards.workflows.Policywfs;

/**
 * List all Restriction Policies
 *
 **/
public class ListRestrictionPolicy extends ListDescriptionPolicy {

    public static final int RESTRICTION_ID = 1;
    public ListRestrictionPolicy() {
	super("RSTR");
    }
    protected void addFolders() {
	addFolder(RESTRICTION_ID,"$<restrict:u>");
    }
}
