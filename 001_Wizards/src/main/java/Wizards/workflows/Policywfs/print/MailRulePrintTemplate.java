/*
 * Adds the parent template's fields, then library, user_uprf and item_type under keys ue to ug,
 * each checked through a verify workflow.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class MailRulePrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        // Only the library check uses the IncludeAll workflow variant.
        doc.addLabelledData("$<library:u1>", "ue", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        doc.addLabelledData("$<user_uprf:u1>", "uf", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyUPRF");
        doc.addLabelledData("$<item_type:u1>", "ug", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyITYP");
	}
}
