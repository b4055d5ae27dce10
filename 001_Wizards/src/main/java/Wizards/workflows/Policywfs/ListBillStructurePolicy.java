package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBillStructurePolicy.
 */
public class ListBillStructurePolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** BILL_STRUCTURE_ID */
   public static final int BILL_STRUCTURE_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BSTR.
    */
   public ListBillStructurePolicy() {
      // Policy type code for this list is "BSTR".
      super("BSTR");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id BILL_STRUCTURE_ID (1), with the billing structure label key.
		addFolder(BILL_STRUCTURE_ID, "$<billing_structure:c>");
	}

    protected void modify() {
        // The same workflow class serves modify and display; only the flag differs.
        call(new ModifyBillStructurePolicy(true));
    }

    protected void display() {
        call(new ModifyBillStructurePolicy(false));
    }
}
