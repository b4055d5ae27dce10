/*
 * Prints an outreach route's delivery schedule below the parent's entries. The rest of the layout
 * depends on the stored schedule value for "ue". A date list gets its own labelled entry plus
 * seven blank-labelled rows, and any other schedule gets one labelled "uf" entry.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class OutreachRoutePrintTemplate extends DescriptionPrintTemplate {
    public OutreachRoutePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Outreach Route
        StringBuffer deliverySched = new StringBuffer();
        deliverySched.append("+$<P288>;DAILY|");
        deliverySched.append("+$<P1263>;WEEKLY|");
        deliverySched.append("+$<P642>;MONTHLY|");
        deliverySched.append("+$<delivery_dates>;DATELIST");
        document.addLabelledData(" ", "ue", deliverySched.toString());
        // DATELIST matches the value of the last choice built above. For example, a stored WEEKLY
        // takes the else branch and prints only "uf".
        if (Clib.strEqual(getSimpleData("ue"), "DATELIST")) {
            document.addLabelledData("$<delivery_dates>", "ug");
            document.addLabelledData(" ", "uh");
            document.addLabelledData(" ", "ui");
            document.addLabelledData(" ", "uj");
            document.addLabelledData(" ", "uk");
            document.addLabelledData(" ", "ul");
            document.addLabelledData(" ", "um");
            document.addLabelledData(" ", "un");
        } else {
            document.addLabelledData("$<delivery_dates_are_every> ", "uf");
        }
    }
}
