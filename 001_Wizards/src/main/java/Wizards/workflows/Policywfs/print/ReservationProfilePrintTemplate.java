/*
 * Adds six reservation-profile entries after the parent's entries, with no third argument and no
 * conditions. The codes used are "ue", "uf", "ui", "uk", "um" and "uo".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class ReservationProfilePrintTemplate extends DescriptionPrintTemplate {
    public ReservationProfilePrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Reservation Profile
        document.addLabelledData("$<fixed_time_slots:1>", "ue");
        document.addLabelledData("$<advanced_reservation:1>", "uf");
        document.addLabelledData("$<min_loan_period:1>", "ui");
        document.addLabelledData("$<early_return_time:1>", "uk");
        document.addLabelledData("$<expiration:1>", "um");
        document.addLabelledData("$<message_display:1u>", "uo");
    }
}
