package Wizards.workflows.Policywfs;

/**
 * Summary description for ListClaimRespPolicy.
 */
public class ListClaimRespPolicy extends ListDescriptionPolicy {

   //~ Static fields/initializers -----------------------------------------------------

   /** CLAIM_RESP_ID */
   public static final int CLAIM_RESP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is VRES.
    */
   public ListClaimRespPolicy() {
      // Type code "VRES". Modify and display come from ListDescriptionPolicy, since this class
      // does not override them.
      super("VRES");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id CLAIM_RESP_ID (1).
		addFolder(CLAIM_RESP_ID, "$<claim_response:c>");
	}
}
