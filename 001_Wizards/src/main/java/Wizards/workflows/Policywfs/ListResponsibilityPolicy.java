package Wizards.workflows.Policywfs;

/**
 * Lists Responsiblility policies.
 *
 **/
public class ListResponsibilityPolicy extends ListPolicies {
    /**
     * Identifier for the folders to add to the list policy screen.
     */
    public static final int RESPONSIBILITY_POLICY = 1;
    /**
     * Initializes ListResponsibilityPolicy object.
     */
    public ListResponsibilityPolicy() {
	// RSPB is the policy type sent with every lock, list and default-policy request from this
	// list.
	super("RSPB");
    }
    /**
     * Adds the responsibilty folder.
     */
    protected void addFolders() {
	addFolder(RESPONSIBILITY_POLICY,"$<responsibility:u>");
    }
	/**
	 * Calls the modify responsibilty wizard.
	 */
	protected void modify() {
		// The same wizard serves both actions; display passes false.
		call(new ModifyResponsibilityPolicy(true));
	}

    /**
    * Calls the modify responsibilty wizard in display mode.
    */
    protected void display() {
	call(new ModifyResponsibilityPolicy(false));
    }

}
