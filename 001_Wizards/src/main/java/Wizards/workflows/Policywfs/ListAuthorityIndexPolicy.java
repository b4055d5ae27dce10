package Wizards.workflows.Policywfs;

/**
 * Summary description for ListAuthorityIndexPolicy.
 */
public class ListAuthorityIndexPolicy extends ListDescriptionPolicy {

   //~ Static fields/initializers -----------------------------------------------------

   /** AUTHORITY_INDEX_ID */
   public static final int AUTHORITY_INDEX_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is AIND.
    */
   public ListAuthorityIndexPolicy() {
      // Fixes the policy type for this list as "AIND". There are no modify or display overrides,
      // so ListDescriptionPolicy's versions apply.
      super("AIND");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
   protected void addFolders() {
      // Registers the one folder under id 1 with the authority index label key.
      addFolder(AUTHORITY_INDEX_ID, "$<authority_index:c>");
   }
}
