/*
 * Adds seven unconditional entries after the parent's, where "ue" and "uJ" take FLOW: references
 * and the others take none. Apart from "ue", the codes use an upper-case second letter. As strings
 * they are distinct from lower-case codes such as "uj".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class SerialPatternPrintTemplate extends DescriptionPrintTemplate {
    public SerialPatternPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Property information
        document.addLabelledData("$<frequency_code:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifyFREQ");
        document.addLabelledData("$<chronology_type:1>", "uJ", "FLOW:Wizards.workflows.Verifywfs.VerifySRNT");
        document.addLabelledData("$<custom_chronology:1>", "uK");
        document.addLabelledData("$<pub_cycle:1>", "uL");
        document.addLabelledData("$<days_to_claim:1>", "uM");
        document.addLabelledData("$<days_to_subsequent_claim:1>", "uN");
        document.addLabelledData("$<C87:1u>", "uT");
    }
}
