/*
 * Lists BCOD policies under one folder keyed by BARCODE_ID, and sends modify and display to
 * ModifyBarcodePolicy with true and false respectively.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBarcodePolicy
 * (Policy类型：BCOD)
 */
public class ListBarcodePolicy extends ListPolicies {
   //~ Static fields/initializers -----------------------------------------------------

   //BARCODE_ID
   public static final int BARCODE_ID = 1;

   //~ Constructors -------------------------------------------------------------------

    public ListBarcodePolicy() {
        super("BCOD");
    }

   /**
    * BARCODE_ID is 1, and it is the only folder this list registers.
    */
   protected void addFolders() {
	   addFolder(BARCODE_ID, "$<barcode:u>");
   }
   
   protected void modify() {
       call(new ModifyBarcodePolicy(true));
   }

   protected void display() {
       call(new ModifyBarcodePolicy(false));
   }
}
