/*
 * Lists BARF policies in a single folder and opens ModifyBarcodeFormatPolicy for both the modify
 * and display actions. The two actions differ only in the boolean they pass.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBarcodeFormatPolicy.java （Policy类型：BARF）
 */
public class ListBarcodeFormatPolicy extends ListPolicies {

   //~ Constructors -------------------------------------------------------------------

   /**
    * init Policy create type is BARF.
    */
   public ListBarcodeFormatPolicy() {
      super("BARF");
   }

   //~ Methods ------------------------------------------------------------------------

	protected void addFolders() {
		addFolder(1, "$<barcode_format:c>");
	}

   /**
    * Passes true here and false from display. Otherwise the two calls are the same.
    */
   protected void modify() {
       call(new ModifyBarcodeFormatPolicy(true));
   }

   protected void display() {
       call(new ModifyBarcodeFormatPolicy(false));
   }

}
