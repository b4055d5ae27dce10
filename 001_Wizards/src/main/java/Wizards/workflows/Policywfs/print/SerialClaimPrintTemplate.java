/*
 * Adds the claim-type entry "ug" first. It then adds "ue" only when the value read back for "ug"
 * is not DONT, and always adds "uf".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class SerialClaimPrintTemplate extends DescriptionPrintTemplate {
    public SerialClaimPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Claim Type
        document.addLabelledData("$<type:1u>", "ug", "*CLAIM_TYPE");

        // Example: "ug" = DONT prints "ug" and then "uf", with no "ue".
        if (!Clib.strEqual(getSimpleData("ug"), "DONT")) {
            document.addLabelledData("$<code:1u>", "ue");
        }

        document.addLabelledData("$<text:1u>", "uf");
    }
}
