/*
 * Property state for the modify-interest workflow. It pairs six data codes with six properties,
 * loading them on initialize and saving them on finalize.
 */
package Wizards.workflows.Outreachwfs;

public class ModifyInterestProperty extends InterestProperty {
    /**
     * The order differs from ModifyHistoryProperty's. Pairing is by position, so here 'cn' goes
     * with the user lookup property and 'wa' with the display property.
     */
    protected String[] dataCodeList = new String[]{"cn", "wy", "wa", "wg", "wz", "wx"};
    protected String[] propertyList = new String[]{"PROP_ORCHINTMODIFY_USER_LKUP_RBD", "PROP_ORCHINTMODIFY_USER_LKUP_LIBR_D", "PROP_ORCHINTMODIFY_DISPLAY_RBD", "PROP_ORCHINTMODIFY_CREATE_OUTREACH", "PROP_ORCHINTMODIFY_USER_LOST_CARD_H", "PROP_ORCHINTMODIFY_CREATE_INTEREST"};

    public ModifyInterestProperty() {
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
