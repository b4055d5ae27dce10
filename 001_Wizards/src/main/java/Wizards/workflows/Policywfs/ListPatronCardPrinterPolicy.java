/*
 * Lists PATRON_CARD_PRINTER policies under one folder, and sends display and modify to
 * ModifyPatronCardPrinterPolicy with false and true.
 */
package Wizards.workflows.Policywfs;

public class ListPatronCardPrinterPolicy extends ListPolicies {

    public static final int PRINTER_ID = 1;
        
    public ListPatronCardPrinterPolicy() {
        super("PATRON_CARD_PRINTER");
    }

    protected void addFolders() {
        addFolder(PRINTER_ID, "$<patron_card_printer>");
    }

    protected void display() {
        call(new ModifyPatronCardPrinterPolicy(false));
    }

    protected void modify() {
        call(new ModifyPatronCardPrinterPolicy(true));
    }
    
}
