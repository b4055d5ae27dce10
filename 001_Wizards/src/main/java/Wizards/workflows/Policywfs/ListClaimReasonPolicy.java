package Wizards.workflows.Policywfs;

/**
 * Summary description for ListClaimReasonPolicy.
 */
public class ListClaimReasonPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CLAIM_REASON_ID */
   public static final int CLAIM_REASON_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is ACRN.
    */
   public ListClaimReasonPolicy() {
      // Type code "ACRN"; this is the claim reason list, whatever the code's letters suggest.
      super("ACRN");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id CLAIM_REASON_ID (1).
		addFolder(CLAIM_REASON_ID, "$<claim_reason:c>");
	}
	
	protected void modify() {
		// The same workflow class serves modify and display; only the flag differs.
		call(new ModifyClaimReasonPolicy(true));
	}

	protected void display() {
		call(new ModifyClaimReasonPolicy(false));
	}
}
