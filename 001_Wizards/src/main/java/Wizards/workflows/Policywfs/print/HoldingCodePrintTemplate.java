/*
 * Adds the parent template's fields, then an ignore_item flag under key "ul". The remaining eight
 * fields are added only when that flag's value is "N".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class HoldingCodePrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        // The third argument lists label;value pairs separated by "|", here mapping the yes label
        // to Y and the no label to N.
        doc.addLabelledData("$<ignore_item:1>", "ul", "+$<yes:u>;Y|+$<no:u>;N");
        // Compares the value getSimpleData returns for "ul" with "N". Any other value, including
        // Y, skips every field below, so the output ends after the flag.
        if (Clib.strEqual(getSimpleData("ul"), "N")) {
            // Get all data associated with Holding Code
            doc.addLabelledData("$<code:1u>", "ue");
            doc.addLabelledData("$<library:1u>", "uf", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLIBR");
            doc.addLabelledData("$<locn:1u>", "ug", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLOCN");
            doc.addLabelledData("$<item_type:1u>", "uh", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyITYP");
            doc.addLabelledData("$<P530:1>", "ui", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyICT1");
            doc.addLabelledData("$<P531:1>", "uj", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyICT2");
            doc.addLabelledData("$<D117:1u>", "uk", "+$<yes:u>;Y|+$<no:u>;N");
            doc.addLabelledData("$<permanent:1u>", "um", "+$<yes:u>;Y|+$<no:u>;N");
            doc.addLabelledData("$<price:1u>", "un");
        }
	}
}
