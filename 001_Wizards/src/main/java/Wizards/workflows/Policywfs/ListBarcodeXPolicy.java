/*
 * Lists BARX policies in a single folder keyed by BARCODE_NOVAL_ID and opens ModifyBarcodeXPolicy
 * from both modify and display, passing true and false respectively.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBarcodeXPolicy
 * (Policy类型：BARX)
 */
public class ListBarcodeXPolicy extends ListPolicies{
   //~ Static fields/initializers -----------------------------------------------------
   
    public static final int BARCODE_NOVAL_ID = 1;
    
   //~ Constructors -------------------------------------------------------------------

	public ListBarcodeXPolicy() {
        super("BARX");
    }

	/**
	 * BARCODE_NOVAL_ID is 1, the one folder for this list.
	 */
	protected void addFolders() {
		addFolder(BARCODE_NOVAL_ID, "$<barcode_exempt:u>");
	}

    protected void modify() {
        call(new ModifyBarcodeXPolicy(true));
    }

    protected void display() {
        call(new ModifyBarcodeXPolicy(false));
    }
}
