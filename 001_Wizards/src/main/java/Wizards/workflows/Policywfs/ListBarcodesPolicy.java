package Wizards.workflows.Policywfs;

/**
 * Summary description for ListBarcodesPolicy.
 */
public class ListBarcodesPolicy extends ListPolicies {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BARC.
    */
   public ListBarcodesPolicy() {
      // Type code "BARC", distinct from "BARF" in ListBarcodeFormatPolicy.
      super("BARC");
   }

   //~ Methods ------------------------------------------------------------------------

   /* (non-Javadoc)
    * add a folder(catalog) to this policy
    */
	protected void addFolders() {
		// Uses the same folder label key as ListBarcodeFormatPolicy even though the type code
		// differs.
		addFolder(1, "$<barcode_format:c>");
	}

   protected void modify() {
       call(new ModifyBarcodesPolicy(true));
   }

   protected void display() {
       call(new ModifyBarcodesPolicy(false));
   }
}
