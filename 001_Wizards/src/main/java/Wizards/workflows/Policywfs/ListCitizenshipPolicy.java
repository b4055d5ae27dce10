package Wizards.workflows.Policywfs;

/**
 * Summary description for ListCitizenshipPolicy.
 */
public class ListCitizenshipPolicy extends ListDescriptionPolicy {

   //~ Static fields/initializers -----------------------------------------------------

   /** CITIZENSHIP_ID */
   public static final int CITIZENSHIP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is CITZ.
    */
   public ListCitizenshipPolicy() {
      // Type code "CITZ". Modify and display come from ListDescriptionPolicy, since this class
      // does not override them.
      super("CITZ");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
   protected void addFolders() {
      // Single folder, id CITIZENSHIP_ID (1).
      addFolder(CITIZENSHIP_ID, "$<citizenship:u>");
   }
}
