/*
 * Adds nine labelled entries with no third argument, grouped by the inline comments into property,
 * payment and self-registration sections. The codes run "uf" to "un", with "um" placed in the
 * property group rather than in letter order.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ResponsibilityPolicyPrintTemplate extends DescriptionPrintTemplate {
    public ResponsibilityPolicyPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // PROPERTY INFORMATION
        document.addLabelledData("$<resp_level_tt:1u>", "uf");
        document.addLabelledData("$<resp_type_tt:1u>", "um");

        // PAYMENT OPTIONS TAB
        document.addLabelledData("$<display_charges_tt:1u>", "ug");
        document.addLabelledData("$<display_holds_tt:1u>", "uh");
        document.addLabelledData("$<checkout_holds_tt:1u>", "ui");
        document.addLabelledData("$<remove_holds_tt:1u>", "uj");
        document.addLabelledData("$<display_bills_tt:1u>", "uk");
        document.addLabelledData("$<pay_bills:1u>", "ul");

        // SELF-REGISTRATION OPTIONS TAB
        document.addLabelledData("$<allow_group_choice_tt:1u>", "un");
    }
}
