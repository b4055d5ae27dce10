package Wizards.workflows.Policywfs;

/**
 * Lists ReviewStatus policies.
 *
 **/
public class ListReviewStatusPolicy extends ListPolicies {
    /**
     * Identifier for the folder to add to the list policy screen.
     */
    public static final int REVIEW_STATUS_ID = 1;
    /**
     * Initializes ListReviewStatusPolicy object.
     */
    public ListReviewStatusPolicy() {
	// RVST is the policy type sent with every lock, list and default-policy request from this
	// list.
	super("RVST");
    }
    /**
     * Adds the review status folder.
     */
    protected void addFolders() {
	addFolder(REVIEW_STATUS_ID,"$<D517:c>");
    }
	/**
	 * Modifies this policy.
	 */
	protected void modify() {
		// The same wizard serves both actions: true here, false in display().
		call(new ModifyReviewStatusPolicy(true));
	}
    /**
    * Displays this policy.
    */
    protected void display() {
	call(new ModifyReviewStatusPolicy(false));
    }

}
