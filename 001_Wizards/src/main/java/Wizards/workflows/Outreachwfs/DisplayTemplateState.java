/*
 * Shows a single template profile from a hit list, building on TemplateState. addButtons creates
 * three next-step buttons and sets which are enabled at the start. updateButtons resets them from
 * the inherited displayed flag, so button 55 is on before a record is shown and button 66 is on
 * after. The two setSimpleData overrides turn Y/N codes in a line's 've' and 'vi' entries into
 * display tokens. A table double-click runs onDisplay only while nothing is displayed yet.
 */
package Wizards.workflows.Outreachwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

public class DisplayTemplateState extends TemplateState {
    public DisplayTemplateState() {
        // The superclass receives this class's own fully qualified name as a string.
        super("Wizards.workflows.Outreachwfs.DisplayTemplateState");
        this.screenTitle = "$<display_template_profile>";
    }

    @Override
    protected void addButtons() {
        this.removeNextStepButtons();
        this.addNextStep(55, "$<display_template>");
        this.addNextStep(66, "$<return_to_template_list_button>");
        this.addNextStep(10009, "$<nsbutton_close:u>");
        // With a hit list of exactly one entry, button 55 starts disabled; with more entries it
        // starts enabled. With no hit list, it keeps whatever state addNextStep gave it.
        if (this.isListPresent(this.hitList)) {
            if (this.getListSize(this.hitList) == 1) {
                this.setNextStepEditable(55, false);
            } else {
                this.setNextStepEditable(55, true);
            }
        }
        this.setNextStepEditable(66, false);
        this.setNextStepEditable(10009, true);
        this.setDismissButton(10009);
        // Once a record is displayed, close is the default button; before that, 55 is.
        if (this.displayed) {
            this.setDefaultButton(10009);
        } else {
            this.setDefaultButton(55);
        }
    }

    @Override
    protected void updateButtons() {
        this.setNextStepEditable(10015, true);
        this.setNextStepEditable(10009, true);
        this.setDismissButton(10009);
        // Buttons 55 and 66 are mutually exclusive. Before display, 55 is on and is the default;
        // after display, 66 is on and is the default.
        if (this.displayed) {
            this.setNextStepEditable(55, false);
            this.setNextStepEditable(66, true);
            this.setDefaultButton(66);
        } else {
            this.setNextStepEditable(55, true);
            this.setNextStepEditable(66, false);
            this.setDefaultButton(55);
        }
    }

    @Override
    protected void setSimpleDataStatus(DataList line) {
        Object entry = null;
        // A null line, or a line without a 've' entry, clears the field so an older value does not
        // remain. 'Y' maps to the active token and 'N' to the inactive token. Any other value is
        // shown unchanged, so 'X' stays 'X'.
        if (line != null) {
            if (!this.missingRequiredEntryData(line, "ve")) {
                entry = this.getEntryData(line, "ve");

                if (Clib.strEqual((String)entry, "Y")) {
                    this.setSimpleData("ve", "$<active_uc>");
                } else if (Clib.strEqual((String)entry, "N")) {
                    this.setSimpleData("ve", "$<inactive_uc>");
                } else {
                    this.setSimpleData("ve", (String)entry);
                }
            } else {
                this.clearSimpleData("ve");
            }
        } else {
            this.clearSimpleData("ve");
        }
    }

    @Override
    protected void setSimpleDataRepeat(DataList line) {
        Object entry = null;
        // Follows the same rules as setSimpleDataStatus, but for the 'vi' entry, which maps Y/N to
        // the yes/no tokens.
        if (line != null) {
            if (!this.missingRequiredEntryData(line, "vi")) {
                entry = this.getEntryData(line, "vi");
                if (Clib.strEqual((String)entry, "Y")) {
                    this.setSimpleData("vi", "$<yes_uc>");
                } else if (Clib.strEqual((String)entry, "N")) {
                    this.setSimpleData("vi", "$<no_uc>");
                } else {
                    this.setSimpleData("vi", (String)entry);
                }
            } else {
                this.clearSimpleData("vi");
            }
        } else {
            this.clearSimpleData("vi");
        }
    }

    @Override
    protected void handleTableDoubleClick() {
        // Double-clicking after a record is already displayed does nothing.
        if (!this.displayed) {
            this.onDisplay();
        }
    }
}
