package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBiblioMapPolicy.
 */
public class ListBiblioMapPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** BIBLIO_MAP_ID */
   public static final int BIBLIO_MAP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BMAP.
    */
   public ListBiblioMapPolicy() {
      // Type code for this list is "BMAP".
      super("BMAP");
      // Turns table sorting off. It is set after super, so it replaces whatever value the base
      // constructor left.
      sortTable = false;
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		addFolder(BIBLIO_MAP_ID, "$<bibliographic_map>");
	}

    protected void modify() {
        // ModifyBiblioMapPolicy gets true here and false in display.
        call(new ModifyBiblioMapPolicy(true));
    }

    protected void display() {
        call(new ModifyBiblioMapPolicy(false));
    }

}
