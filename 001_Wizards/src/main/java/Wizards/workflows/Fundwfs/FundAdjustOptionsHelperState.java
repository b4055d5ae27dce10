/*
 * Collects an adjustment choice and an amount in a helper screen, then applies them to every entry
 * of the "LL" list, or of "LH" when "LL" is empty. Each entry gets an adjustment type code in "wc"
 * and a formatted amount in "wb". startState pushes the data stack before drawing. Both the OK and
 * close buttons pop it before closing, but a rejected amount leaves it pushed and the helper open.
 * The inner screen binds the radio buttons to "wa" and the amount field to "wb", which
 * handleUserAction reads back.
 */
package Wizards.workflows.Fundwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * State that handles user actions for selecting an option and an amount to apply to selected total list entries
 * that require a budget adjustment.
 */
public class FundAdjustOptionsHelperState extends StateObject {
    // The adjustment types stored in each list entry depending on which options are selected.
    private static final String OPTION_REPLACE                  = "R";
    /**
     * The stored codes are not the selection codes: both increase choices store "A" and both
     * decrease choices store "S", so whether an entry was adjusted by an amount or a percentage is
     * not kept.
     */
    private static final String OPTION_INCREASE                 = "A";
    private static final String OPTION_DECREASE                 = "S";
    // The options available for selection in the helper.
    private static final String REPLACE_AMOUNT                  = "R";
    /**
     * Selection codes stored in "wa" by the radio buttons and compared in setHelperAdjustOptions.
     */
    private static final String INCREASE_AMOUNT                 = "A";
    private static final String INCREASE_PERCENTAGE             = "P";
    private static final String DECREASE_AMOUNT                 = "M";
    private static final String DECREASE_PERCENTAGE             = "D";

    /**
     * Sets up the helper screen and places the focus on the amount field.
     */
    protected void startState() {
        setScreenTitle("$<display_fund_adjust_options>");
        addButtons();
        // The stack pushed here is popped only on the OK path after the amount passes validation,
        // or on the close path.
        pushStack();
        drawScreen(new FundAdjustOptionsHelperScreen(), true);
        // Focus starts on the amount field, which is bound to "wb".
        focusSimpleDataField("wb");
    }

    /**
     * Adds buttons to the helper.  For this screen, the OK button is the default button, and the close button
     * is the dismiss button.
     */
    private void addButtons() {
        // 10003 and 10009 are the ids handleUserAction switches on; any other id is ignored.
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(10003);
        setDismissButton(10009);
    }

    /**
     * Handles the action OK and close buttons for the helper.
     * @param action   The object containing information about the action
     */
    protected void handleUserAction(ActionObject action) {
        // Only next-step button actions are handled; any other action leaves the helper open and unchanged.
        switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case 10003:
                        fetchScreenData();
                        String wb = getSimpleData("wb");
                        // "NOLIMIT" skips the amount check entirely. Any other text must pass
                        // isValidAmount, or the error is shown with the entered text appended and
                        // the method returns before popStack, so the user can correct the amount.
                        if (!AcqCommon.isNOLIMIT(wb) && !Subroutine.isValidAmount(stack, wb)) {
                            StringBuffer errorText = new StringBuffer(Translation.translate("$<invalid_amount_entered:3> "));
                            errorText.append(wb);
                            displayErrorMessage(errorText.toString());
                            refreshScreen();
                            return;
                        }
                        // Both the selection and the amount are captured in locals before
                        // popStack, and only those locals are passed to setHelperAdjustOptions.
                        String wa = getSimpleData("wa");
                        popStack();
                        setHelperAdjustOptions(wa, wb);
                        close();
                        break;
                    case 10009:
                        popStack();
                        close();
                        break;
                }  // switch next step action.
                break;
        }  // switch getActionType
    }
    
    /**
     * Sets the helper adjust options based on the options selected and the amount entered.
     * @param selection     The radio button that was selected for the helper options
     * @param amount        The amount entered for the helper options
     */
    private void setHelperAdjustOptions(String selection, String amount) {
        // Applies to "LL" when it has entries, otherwise to "LH". Null entries are skipped.
        String list = isListEmpty("LL") ? "LH" : "LL";
        DataList entry;
        double parsedAmount;
        double fundDist;
        int listSize = getListSize(list);
        for (int i = 0; i < listSize; i++) {
            entry = getListEntry(list, i);
            if (entry != null) {
                // "NOLIMIT" overrides any selection: every entry becomes a replace with the
                // literal "NOLIMIT" amount.
                if (AcqCommon.isNOLIMIT(amount)) {
                    setEntryData(entry, "wc", OPTION_REPLACE);
                    setEntryData(entry, "wb", "NOLIMIT");
                }
                else {
                    // The amount is parsed again for each entry, so every entry starts from the
                    // same value before any percentage scaling.
                    parsedAmount = Subroutine.parseAmount(stack, amount);
                    // A selection that matches none of the five codes, such as "S" from the
                    // rollover screen's "same" option, leaves the entry unchanged unless the
                    // amount is "NOLIMIT".
                    if (Clib.strEqual(selection, REPLACE_AMOUNT)) {
                        setEntryData(entry, "wc", OPTION_REPLACE);
                        // Amounts are passed through roundBase10 before formatting for every
                        // non-NOLIMIT option.
                        setEntryData(entry, "wb", Subroutine.formatAmount(stack, AcqCommon.roundBase10(parsedAmount)));
                    }
                    else if (Clib.strEqual(selection, INCREASE_AMOUNT)) {
                        setEntryData(entry, "wc", OPTION_INCREASE);
                        setEntryData(entry, "wb", Subroutine.formatAmount(stack, AcqCommon.roundBase10(parsedAmount)));
                    }
                    else if (Clib.strEqual(selection, INCREASE_PERCENTAGE)) {
                        setEntryData(entry, "wc", OPTION_INCREASE);
                        // Percentages apply to each entry's own "AA" value. For example, "AA" 2000
                        // with 10 gives 2000 * (10 / 100) = 200, which is stored with code "A".
                        fundDist = Subroutine.parseAmount(stack, getEntryData(entry, "AA"));
                        // A zero percentage stores 0 directly instead of multiplying by "AA".
                        if (parsedAmount == 0) {
                            parsedAmount = 0;
                        }
                        else {
                            parsedAmount = fundDist * (parsedAmount / 100);
                        }
                        setEntryData(entry, "wb", Subroutine.formatAmount(stack, AcqCommon.roundBase10(parsedAmount)));
                    }
                    else if (Clib.strEqual(selection, DECREASE_AMOUNT)) {
                        setEntryData(entry, "wc", OPTION_DECREASE);
                        setEntryData(entry, "wb", Subroutine.formatAmount(stack, AcqCommon.roundBase10(parsedAmount)));
                    }
                    else if (Clib.strEqual(selection, DECREASE_PERCENTAGE)) {
                        // Decrease percentage works the same way: "AA" 500 with 20 gives 100,
                        // which is stored with code "S". The stored amount stays positive, and the
                        // direction is carried only by "wc".
                        setEntryData(entry, "wc", OPTION_DECREASE);
                        fundDist = Subroutine.parseAmount(stack, getEntryData(entry, "AA"));
                        if (parsedAmount == 0) {
                            parsedAmount = 0;
                        }
                        else {
                            parsedAmount = fundDist * (parsedAmount / 100);
                        }
                        setEntryData(entry, "wb", Subroutine.formatAmount(stack, AcqCommon.roundBase10(parsedAmount)));
                    }
                }
            }
        }
    }

    /**
     * Displays the FundAdjustOptionsHelperState options available for choose
     */
    private class FundAdjustOptionsHelperScreen extends BasicScreen {
        public FundAdjustOptionsHelperScreen() {
            super();
        }

        /**
         * Lays out a label and the option radio buttons in one inner box, and the amount field in
         * a second box, both inside an expandable outer box.
         */
        protected void drawScreen() {
            GroupBoxUnit outerGroup;
            GroupBoxUnit group;
            LabelFieldUnit label;
            RadioButtonUnit radioButtons;
            String radioOptions;
            String defaultOption;
            VerifyFieldUnit field;

            outerGroup = createGroupBox(" $<options:u> ", GROUPBOX_STYLE_FLAT);
            setExpandableGroupBox(outerGroup);
            addGroupBox(outerGroup);
            
            group = createGroupBoxInGroupBox(outerGroup, null, GROUPBOX_STYLE_NONE);
            setExpandableGroupBox(group);
            addGroupBox(group);
            label = createLabelFieldInGroupBox(group, "$<adjust:u> $<budget_amounts_as_follows:3>");
            setAnchorLabelField(label, LEFT);
            addLabelField(label);
            newlineToGroupBox(group);
            
            // When the helper belongs to FundRolloverWizard, a "same" option coded "S" is added
            // first and becomes the default. Otherwise replace is the default.
            if (Clib.strEqual(FundAdjustOptionsHelperState.this.getAssociatedWizard(),
                              "Wizards.workflows.Fundwfs.FundRolloverWizard")) {
                radioOptions = "$<same:u>;" + "S"
                                + "|$<replace:u>;" + REPLACE_AMOUNT
                                + "|$<increase_amount:u>;" + INCREASE_AMOUNT
                                + "|$<increase_percentage:u>;" + INCREASE_PERCENTAGE
                                + "|$<decrease_amount:u>;" + DECREASE_AMOUNT
                                + "|$<decrease_percentage:u>;" + DECREASE_PERCENTAGE;
                defaultOption = "S";
            }
            else {
                radioOptions = "$<replace:u>;" + REPLACE_AMOUNT
                                + "|$<increase_amount:u>;" + INCREASE_AMOUNT
                                + "|$<increase_percentage:u>;" + INCREASE_PERCENTAGE
                                + "|$<decrease_amount:u>;" + DECREASE_AMOUNT
                                + "|$<decrease_percentage:u>;" + DECREASE_PERCENTAGE;
                defaultOption = REPLACE_AMOUNT;
            }
            // "wa" is set to the default on every draw, so OK without touching the radios sends
            // the default selection.
            setSimpleData("wa", defaultOption);
            radioButtons = createRadioButtonInGroupBox(group, radioOptions, defaultOption,
                                                                        false);
            setDatacodeRadioButton(radioButtons, "wa");
            addRadioButton(radioButtons);

            group = createGroupBoxInGroupBox(outerGroup, null, GROUPBOX_STYLE_NONE);
            setExpandableGroupBox(group);
            addGroupBox(group);
            // The field offers a "NOLIMIT" choice alongside free entry, with a length of 16.
            field = createVerifyFieldInGroupBox(group,
                                                                 "+$<nolimit>;NOLIMIT",
                                                                 16);
            setDatacodeVerifyField(field, "wb");
            field.upperCase();
            field.setGridSize(5, 1);
            setEditableVerifyField(field);
            addVerifyField(field);
        }
    }
}
