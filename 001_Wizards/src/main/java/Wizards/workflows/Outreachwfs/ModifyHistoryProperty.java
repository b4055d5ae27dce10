/*
 * Property state for the modify-history workflow. It pairs six data codes with six properties,
 * loading them into screen data on initialize and writing them back on finalize.
 */
package Wizards.workflows.Outreachwfs;

public class ModifyHistoryProperty extends HistoryProperty {
    /**
     * Pairing is by position, so 'wa' goes with the display property and 'wx' with the
     * create-history property.
     */
    protected String[] dataCodeList = new String[]{"wa", "cn", "wy", "wz", "wg", "wx"};
    protected String[] propertyList = new String[]{"PROP_ORCHHISTMODIFY_DISPLAY_RBD", "PROP_ORCHHISTMODIFY_USER_LKUP_RBD", "PROP_ORCHHISTMODIFY_USER_LKUP_LIBR_D", "PROP_ORCHHISTMODIFY_USER_LOST_CARD_H", "PROP_ORCHHISTMODIFY_CREATE_OUTREACH", "PROP_ORCHHISTMODIFY_CREATE_HISTORY"};

    public ModifyHistoryProperty() {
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
