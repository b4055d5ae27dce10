/*
 * Adds the special-processing entry "ue", then picks further entries by the value read back for
 * it. NONE adds "uf" and "ug", DATE or MONTH add only "uf", and any other value adds neither.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class SerialNameTypePrintTemplate extends DescriptionPrintTemplate {
    public SerialNameTypePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Serial Name Type
        document.addLabelledData("$<special_processing:1>", "ue", "*SRNT_SPECPROC");

        if (Clib.strEqual(getSimpleData("ue"), "NONE") || Clib.strEqual(getSimpleData("ue"), "DATE")
                || Clib.strEqual(getSimpleData("ue"), "MONTH")) {
            document.addLabelledData("$<name_list:1>", "uf");
        }

        // NONE passes both tests, so it is the only value that prints "ug".
        if (Clib.strEqual(getSimpleData("ue"), "NONE")) {
            document.addLabelledData("$<caption:1>", "ug");
        }
    }
}
