/*
 * Adds the parent template's fields, then overrides under "uf" passing "*OVERRIDES", and
 * user_access under "ug" checked by VerifyUACS. Key "ue" is not used.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class OperatorPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<overrides:1>", "uf", "*OVERRIDES");
        doc.addLabelledData("$<user_access:1u>", "ug", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyUACS");
	}
}
