package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCatZserverPolicy.
 */
public class ListCatZserverPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** CAT_ZSERVER_ID */
   public static final int CAT_ZSERVER_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CZSV.
    */
   public ListCatZserverPolicy() {
      // Policy type code for this list is "CZSV".
      super("CZSV");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id CAT_ZSERVER_ID (1), with the catalog zserver label key.
		addFolder(CAT_ZSERVER_ID, "$<catalog_zserver>");
	}
	
	protected void modify() {
		// The same workflow class serves modify and display; only the flag differs.
		call(new ModifyCatZserverPolicy(true));
	}

	protected void display() {
		call(new ModifyCatZserverPolicy(false));
	}
}
