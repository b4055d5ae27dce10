package Wizards.workflows.Policywfs;

/**
 * Summary description for ListClearancePolicy.
 */
public class ListClearancePolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CLEARANCE_ID */
   public static final int CLEARANCE_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CLRN.
    */
   public ListClearancePolicy() {
      // Policy type code for this list is "CLRN".
      super("CLRN");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id CLEARANCE_ID (1).
		addFolder(CLEARANCE_ID, "$<clrnc:u>");
	}
	
	protected void modify() {
		// ModifyClearancePolicy gets true here and false in display.
		call(new ModifyClearancePolicy(true));
	}

	protected void display() {
		call(new ModifyClearancePolicy(false));
	}
}
