/*
 * Lists BARL policies in one folder and routes modify and display to ModifyBarcodeValPolicy with
 * true and false. It also replaces the button row with its own three steps.
 */
package Wizards.workflows.Policywfs;

/**
 * ListBarcodeValPolicy
 * (Policy类型：BARL)
 */
public class ListBarcodeValPolicy extends ListPolicies {
   //~ Static fields/initializers -----------------------------------------------------
   
    public static final int BARCODE_VAL_ID = 1;
    
   //~ Constructors -------------------------------------------------------------------

	public ListBarcodeValPolicy() {
        super("BARL");
    }

	protected void addFolders() {
		addFolder(BARCODE_VAL_ID, "$<barcode_valid:u>");
	}

    protected void modify() {
        call(new ModifyBarcodeValPolicy(true));
    }

    protected void display() {
        call(new ModifyBarcodeValPolicy(false));
    }
    
    /**
     * The default button is step 10005 (modify) and the dismiss button is 10009 (close), so
     * changing an id in addNextStep means changing the matching setter argument too.
     */
    protected void addButtons() {
        addNextStep(1, "$<display:c>");
        addNextStep(10005, "$<nsbutton_modify:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10005);
        setDismissButton(10009);
    }
}
