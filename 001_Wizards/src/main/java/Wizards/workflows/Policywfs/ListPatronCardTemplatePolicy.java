/*
 * Lists PATRON_CARD_TEMPLATE policies under one folder, and both display and modify open
 * ModifyPatronCardTemplatePolicy, differing only by the false or true flag.
 */
package Wizards.workflows.Policywfs;

public class ListPatronCardTemplatePolicy extends ListPolicies {

    /**
     * The label and id are private here, so unlike the sibling list classes, no other class can
     * refer to this folder's id.
     */
    private static final String PATRON_CARD_TEMPLATE_LABEL = "$<patron_card_template:c>";
    
    private static final int PATRON_CARD_TEMPLATE_ID = 1;

    public ListPatronCardTemplatePolicy() {
        super("PATRON_CARD_TEMPLATE");
    }

    protected void addFolders() {
        addFolder(PATRON_CARD_TEMPLATE_ID, PATRON_CARD_TEMPLATE_LABEL);
    }
    
    protected void display() {
        call(new ModifyPatronCardTemplatePolicy(false));
    }

    protected void modify() {
        call(new ModifyPatronCardTemplatePolicy(true));
    }
}
