/*
 * Adds the parent template's fields, then six location settings under keys ue to uj, in the order
 * listed.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class LocationPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        // holdable, shadow and available use the yes/no list, type passes "*LOCN_TYPE", and the
        // two reshelving fields are checked through verify workflows.
        doc.addLabelledData("$<holdable:1>", "ue", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<type:1u>", "uf", "*LOCN_TYPE");
        doc.addLabelledData("$<shadow:1u>", "ug", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<reshelving_period:1>", "uh", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLPRD");
        doc.addLabelledData("$<reshelving_location:1>", "ui", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLOCN");
        doc.addLabelledData("$<available:1u>", "uj", "+$<yes:u>;Y|+$<no:u>;N");
	}
}
