/*
 * Lists PPLM policies on the shared policy list screen; the base state calls modify after locking
 * the chosen policy, and display without a lock.
 */
package Wizards.workflows.Policywfs;

public class ListPubPatternLoadMapPolicy extends ListPolicies {
    public static final int PUB_PATTERN_LOAD_MAP_ID = 1;

    public ListPubPatternLoadMapPolicy() {
	super("PPLM");
    }

    protected void addFolders() {
	addFolder(PUB_PATTERN_LOAD_MAP_ID,"$<pub_pattern_load_map>");
    }
    protected void modify() {
	call(new ModifyPubPatternLoadMapPolicy(true));
    }

    protected void display() {
	call(new ModifyPubPatternLoadMapPolicy(false));
    }
}
