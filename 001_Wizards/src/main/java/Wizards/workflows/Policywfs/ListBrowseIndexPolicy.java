package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBrowseIndexPolicy.
 */
public class ListBrowseIndexPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** BROWSE_INDEX_ID */
   public static final int BROWSE_INDEX_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BIND.
    */
   public ListBrowseIndexPolicy() {
      // Policy type code for this list is "BIND".
      super("BIND");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id BROWSE_INDEX_ID (1), with the browse index label key.
		addFolder(BROWSE_INDEX_ID, "$<browse_index:c>");
	}
	
	protected void modify() {
		// The same workflow class serves modify and display; only the flag differs.
		call(new ModifyBrowseIndexPolicy(true));
	}

	protected void display() {
		call(new ModifyBrowseIndexPolicy(false));
	}
}
