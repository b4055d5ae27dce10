/*
 * Lists BIB_AUTH_MAP policies in one folder and opens ModifyBibAuthMapPolicy for both modify and
 * display, passing true and false respectively.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBibAuthMapPolicy
 * (Policy类型：BIB_AUTH_MAP)
 */
public class ListBibAuthMapPolicy extends ListPolicies {
   //~ Static fields/initializers -----------------------------------------------------
	
	public static final int AUTHORITY_MAP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

	public ListBibAuthMapPolicy() {
        super("BIB_AUTH_MAP");
    }

	/**
	 * AUTHORITY_MAP_ID here is this class's own constant, also 1, and is separate from the one in
	 * ListAuthorityMapPolicy.
	 */
	protected void addFolders() {
		addFolder(AUTHORITY_MAP_ID, "$<propose_auth_map_policy>");
	}

    protected void modify() {
        call(new ModifyBibAuthMapPolicy(true));
    }

    protected void display() {
        call(new ModifyBibAuthMapPolicy(false));
    }
}
