/*
 * Modify-interest state built on InterestState. The constructor points the inherited property-name
 * fields at the modify-interest properties that ModifyInterestProperty edits. addButtons adds the
 * create-outreach button only when its property is 'Y', and starts with only 10015 and close
 * enabled. updateButtons enables modify and return based on whether folders are shown, the 'LA'
 * list, the hit list and the displayed flag. Double-clicking the table starts onModify while no
 * record is shown.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.subroutine.Clib;

public class ModifyInterestState extends InterestState {
    public ModifyInterestState() {
        this.screenTitle = "$<modify_interest_profile>";
        this.displayProperty = "PROP_ORCHINTMODIFY_DISPLAY_RBD";
        this.indexProperty = "PROP_ORCHINTMODIFY_USER_LKUP_RBD";
        this.libraryProperty = "PROP_ORCHINTMODIFY_USER_LKUP_LIBR_D";
        this.lostCardHelperProperty = "PROP_ORCHINTMODIFY_USER_LOST_CARD_H";
        this.createOutreachUserProperty = "PROP_ORCHINTMODIFY_CREATE_OUTREACH";
        this.createInterestProperty = "PROP_ORCHINTMODIFY_CREATE_INTEREST";
    }

    @Override
    protected void addButtons() {
        this.removeNextStepButtons();
        this.addNextStep(10005, "$<modify_interest>");
        // The property must be exactly "Y" for the button to be added; any other value, including
        // a missing one, leaves it out.
        if (Clib.strEqual(this.getProperty(this.createOutreachUserProperty), "Y")) {
            this.addNextStep(10013, "$<create_outreach>");
        }

        this.addNextStep(10015, "$<modify_another_interest_button>");
        this.addNextStep(66, "$<return_to_interest_list_button>");
        this.addNextStep(10009, "$<nsbutton_close:u>");
        this.setNextStepEditable(10013, false);
        this.setNextStepEditable(10005, false);
        this.setNextStepEditable(66, false);
        this.setNextStepEditable(10015, true);
        this.setNextStepEditable(10009, true);
        this.setDismissButton(10009);
        this.setDefaultButton(50);
    }

    @Override
    protected void updateButtons() {
        this.setNextStepEditable(10015, true);
        this.setNextStepEditable(10009, true);
        this.setDismissButton(10009);
        if (this.currentScreen.getShowFolders()) {
            // Button 10013 is disabled here only when the property is 'Y' and the OutreachUser
            // flag is set; otherwise it keeps its earlier state.
            if (Clib.strEqual(this.getProperty(this.createOutreachUserProperty), "Y") && this.OutreachUser) {
                this.setNextStepEditable(10013, false);
            }

            if (!this.isListEmpty("LA")) {
                this.setNextStepEditable(66, true);
            }

            // With a hit list present, 10005 is enabled and is the default whether or not a record
            // is displayed. Button 66 is on once a record is displayed, or before that when 'LA'
            // is present. With no hit list, 10005 and the default keep their earlier settings.
            if (this.isListPresent(this.hitList)) {
                if (this.displayed) {
                    this.setNextStepEditable(10005, true);
                    this.setNextStepEditable(66, true);
                    this.setDefaultButton(10005);
                } else {
                    this.setNextStepEditable(10005, true);
                    if (this.isListPresent("LA")) {
                        this.setNextStepEditable(66, true);
                    } else {
                        this.setNextStepEditable(66, false);
                    }

                    this.setDefaultButton(10005);
                }
            }
        } else {
            // When folders are hidden, 66 is off. Button 10005 and the default depend on whether
            // 'LA' is present: 10005 is the default when it is, and 50 is the default when it is
            // not.
            this.setNextStepEditable(66, false);
            if (Clib.strEqual(this.getProperty(this.createOutreachUserProperty), "Y")) {
                this.setNextStepEditable(10013, false);
            }

            if (this.isListPresent("LA")) {
                this.setNextStepEditable(10005, true);
                this.setDefaultButton(10005);
            } else {
                this.setNextStepEditable(10005, false);
                this.setDefaultButton(50);
            }
        }

    }

    @Override
    protected boolean displaySelectedRecord() {
        // The displayed flag is read after the inherited display runs and is also the return
        // value. The title set here is the same one the constructor uses.
        super.displaySelectedRecord();
        if (this.displayed) {
            this.screenTitle = "$<modify_interest_profile>";
        }

        return this.displayed;
    }

    @Override
    protected void handleTableDoubleClick() {
        // A double-click starts modify only before a record is shown; after that it does nothing.
        if (!this.displayed) {
            this.onModify();
        }

    }
}
