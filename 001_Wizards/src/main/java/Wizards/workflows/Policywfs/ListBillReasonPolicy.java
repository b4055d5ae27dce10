package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBillReasonPolicy.
 */
public class ListBillReasonPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** BILL_REASON_ID */
   public static final int BILL_REASON_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BRSN.
    */
   public ListBillReasonPolicy() {
      // Policy type code for this list is "BRSN".
      super("BRSN");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id BILL_REASON_ID (1), with the bill reason label key.
		addFolder(BILL_REASON_ID, "$<bill_reason:c>");
	}

    protected void modify() {
        // The same workflow class serves modify and display; only the flag differs.
        call(new ModifyBillReasonPolicy(true));
    }

    protected void display() {
        call(new ModifyBillReasonPolicy(false));
    }
}
