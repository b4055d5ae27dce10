package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBindingPolicy.
 */
public class ListBindingPolicy extends ListDescriptionPolicy {

   //~ Static fields/initializers -----------------------------------------------------

   /** BINDING_ID */
   public static final int BINDING_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BNDG.
    */
   public ListBindingPolicy() {
      // Type code "BNDG". Modify and display come from ListDescriptionPolicy, since this class
      // does not override them.
      super("BNDG");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
 		// The folder label key is passed as it stands.
 		addFolder(BINDING_ID, "$<C23:c>");
	}

}
