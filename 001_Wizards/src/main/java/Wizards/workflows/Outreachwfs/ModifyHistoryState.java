/*
 * Modify-history state built on HistoryState. The constructor points the inherited property-name
 * fields at the same modify-history properties that ModifyHistoryProperty edits. addButtons adds
 * five next-step buttons and enables only 10015 and close. updateButtons then switches 10003,
 * 10005 and 66 based on four things: whether folders are shown, whether list 'LA' has entries,
 * whether list 'LY' is present, and whether a history is selected. displaySelectedRecord changes
 * the title while a history is being displayed.
 */
package Wizards.workflows.Outreachwfs;

public class ModifyHistoryState extends HistoryState {
    public ModifyHistoryState() {
        this.screenTitle = "$<lookup_user>";
        this.displayProperty = "PROP_ORCHHISTMODIFY_DISPLAY_RBD";
        this.indexProperty = "PROP_ORCHHISTMODIFY_USER_LKUP_RBD";
        this.libraryProperty = "PROP_ORCHHISTMODIFY_USER_LKUP_LIBR_D";
        this.createOutreachUserProperty = "PROP_ORCHHISTMODIFY_CREATE_OUTREACH";
        this.createHistoryProperty = "PROP_ORCHHISTMODIFY_CREATE_HISTORY";
        this.lostCardHelperProperty = "PROP_ORCHHISTMODIFY_USER_LOST_CARD_H";
    }

    @Override
    protected void addButtons() {
        this.removeNextStepButtons();
        this.addNextStep(10003, "$<modify_history_for_selected_user_button>");
        this.addNextStep(10005, "$<modify_history>");
        this.addNextStep(10015, "$<another:u>");
        this.addNextStep(66, "$<return_to_list>");
        this.addNextStep(10009, "$<nsbutton_close:u>");
        this.setNextStepEditable(10003, false);
        this.setNextStepEditable(10005, false);
        this.setNextStepEditable(66, false);
        this.setNextStepEditable(10015, true);
        this.setNextStepEditable(10009, true);
        this.setDismissButton(10009);
        this.setDefaultButton(50);
    }

    @Override
    protected void updateButtons() {
        // These three lines run before the branches, so any branch that does not touch 66 leaves
        // it off.
        this.setNextStepEditable(66, false);
        this.setNextStepEditable(10015, true);
        this.setNextStepEditable(10009, true);
        // When folders are shown, 10005 is always enabled and is the default, and 10003 ends up
        // disabled in every branch. Button 66 is on when 'LA' is non-empty, or when 'LY' is
        // present and a history is selected; otherwise it stays off.
        if (this.currentScreen.getShowFolders()) {
            if (!this.isListEmpty("LA")) {
                this.setNextStepEditable(66, true);
                this.setNextStepEditable(10003, false);
                this.setNextStepEditable(10005, true);
                this.setDefaultButton(10005);
            } else if (this.isListPresent("LY")) {
                if (this.selectedHistory != null) {
                    this.setNextStepEditable(66, true);
                    this.setNextStepEditable(10003, false);
                    this.setNextStepEditable(10005, true);
                    this.setDefaultButton(10005);
                } else {
                    this.setNextStepEditable(10003, true);
                    this.setNextStepEditable(10003, false);
                    this.setNextStepEditable(10005, true);
                    this.setDefaultButton(10005);
                }
            } else {
                this.setNextStepEditable(66, false);
                this.setNextStepEditable(10003, false);
                this.setNextStepEditable(10005, true);
                this.setDefaultButton(10005);
            }
        } else if (!this.isListEmpty("LA")) {
            this.setNextStepEditable(10003, true);
            this.setNextStepEditable(10005, false);
            this.setDefaultButton(10003);
        } else {
            this.setNextStepEditable(10003, false);
            this.setNextStepEditable(10005, false);
            this.setDefaultButton(50);
        }
    }

    @Override
    protected boolean displaySelectedRecord() {
        // The displayingHistory flag is read only after the inherited display has run. The method
        // returns that flag, and when it is false the earlier title stays.
        super.displaySelectedRecord();
        if (this.displayingHistory) {
            this.screenTitle = "$<modify_history_information>";
        }

        return this.displayingHistory;
    }
}
