package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBulletinListPolicy.
 */
public class ListBulletinListPolicy extends ListDescriptionPolicy {

   //~ Static fields/initializers -----------------------------------------------------

   /** BULLETIN_LIST_ID */
   public static final int BULLETIN_LIST_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BLST.
    */
   public ListBulletinListPolicy() {
      // Type code "BLST". Modify and display come from ListDescriptionPolicy, since this class
      // does not override them.
      super("BLST");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id BULLETIN_LIST_ID (1).
		addFolder(BULLETIN_LIST_ID, "$<information_desk>");
	}
}
