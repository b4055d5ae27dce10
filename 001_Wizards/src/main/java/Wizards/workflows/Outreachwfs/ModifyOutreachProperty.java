/*
 * Property state for the modify-outreach workflow, built on OutreachProperty. It pairs four data
 * codes with four properties, loads them on initialize and saves them on finalize, and reports
 * behaviors as present.
 */
package Wizards.workflows.Outreachwfs;

public class ModifyOutreachProperty extends OutreachProperty {
    /**
     * Pairing is by position, so 'ws' goes with the user lookup library property and 'wy' with the
     * lost-card property.
     */
    protected String[] dataCodeList = new String[]{"cn", "ws", "wg", "wy"};
    protected String[] propertyList = new String[]{"PROP_ORCHMODIFY_USER_LKUP_RBD", "PROP_ORCHMODIFY_USER_LKUP_LIBR_D", "PROP_ORCHMODIFY_CREATE_OUTREACH", "PROP_ORCHMODIFY_USER_LOST_CARD_H"};

    public ModifyOutreachProperty() {
    }

    @Override
    public boolean isPresentBehaviors() {
        return true;
    }

    @Override
    public void initializeProperty() {
        this.getProperties(this.dataCodeList, this.propertyList);
    }

    @Override
    protected boolean finalizeProperty() {
        this.setProperties(this.dataCodeList, this.propertyList);
        return true;
    }
}
