package Wizards.workflows.Policywfs;

/**
 * Summary description for ListAuthorityMapPolicy.
 */
public class ListAuthorityMapPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** AUTHORITY_MAP_ID */
   public static final int AUTHORITY_MAP_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is AMAP.
    */
   public ListAuthorityMapPolicy() {
      // Policy type code for this list is "AMAP".
      super("AMAP");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
   protected void addFolders() {
      addFolder(AUTHORITY_MAP_ID, "$<authority_map>");
   }

    protected void modify() {
        // Opens ModifyAuthorityMapPolicy with true; display opens the same class with false.
        call(new ModifyAuthorityMapPolicy(true));
    }

    protected void display() {
        // Same workflow class as modify; only the boolean flag differs.
        call(new ModifyAuthorityMapPolicy(false));
    }
}
