package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBookShippingPolicy.
 */
public class ListBookShippingPolicy extends ListPolicies {

   //~ Static fields/initializers -----------------------------------------------------

   /** BOOK_SHIPPING_ID */
   public static final int BOOK_SHIPPING_ID = 1;

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BKSP.
    */
   public ListBookShippingPolicy() {
      // Policy type code for this list is "BKSP".
      super("BKSP");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Single folder, id BOOK_SHIPPING_ID (1), with the shipping schedule label key.
		addFolder(BOOK_SHIPPING_ID, "$<shipping_schedule>");
	}
	
	protected void modify() {
		// The same workflow class serves modify and display; only the flag differs.
		call(new ModifyBookShippingPolicy(true));
	}

	protected void display() {
		call(new ModifyBookShippingPolicy(false));
	}
}
