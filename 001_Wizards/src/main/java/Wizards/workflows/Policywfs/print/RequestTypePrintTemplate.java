/*
 * Adds the special-use entry "uk" after the parent's entries, then chooses further entries by the
 * value read back for "uk". IMMEDIATE and ENH_HOLD add nothing more. MESSAGE adds only "uf" to
 * "uj", and any other value also adds "ue".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class RequestTypePrintTemplate extends DescriptionPrintTemplate {
    public RequestTypePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Request Type
        document.addLabelledData("$<special_use:1>", "uk", "*RTYPE_USE");

        // Example: "uk" = MESSAGE fails this test but passes the next one, so "ue" is skipped
        // while "uf" to "uj" are printed.
        if (!Clib.strEqual(getSimpleData("uk"),"IMMEDIATE") && !Clib.strEqual(getSimpleData("uk"), "MESSAGE")
                && !Clib.strEqual(getSimpleData("uk"), "ENH_HOLD")) {
            document.addLabelledData("$<request_format:1>", "ue", "FLOW:Wizards.workflows.Verifywfs.RequestFORM");
        }

        if (!Clib.strEqual(getSimpleData("uk"), "IMMEDIATE") && !Clib.strEqual(getSimpleData("uk"), "ENH_HOLD")) {
            document.addLabelledData("$<response_format:1>", "uf", "FLOW:Wizards.workflows.Verifywfs.RequestFORM");

            document.addLabelledData("$<user_key_required:1>", "ug", "*RTYPE_KEY");
            document.addLabelledData("$<catalog_key_required:1>", "uh", "*RTYPE_KEY");
            document.addLabelledData("$<request_text_required:1>", "ui", "*RTYPE_KEY");

            document.addLabelledData("$<status:1u>", "uj", "FLOW:Wizards.workflows.Verifywfs.VerifyRQST");
        }
    }
}
