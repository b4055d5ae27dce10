package Wizards.workflows.Policywfs;

/**
 * Summary description for ListClassSchemePolicy.
 */
public class ListClassSchemePolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CLASS_SCHEME_ID */
   public static final int CLASS_SCHEME_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CLAS.
    */
   public ListClassSchemePolicy() {
      // Policy type code for this list is "CLAS".
      super("CLAS");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id CLASS_SCHEME_ID (1), with the class label key.
		addFolder(CLASS_SCHEME_ID, "$<class:u>");
	}
	
	protected void modify() {
		// The same workflow class serves modify and display; only the flag differs.
		call(new ModifyClassSchemePolicy(true));
	}

	protected void display() {
		call(new ModifyClassSchemePolicy(false));
	}
}
