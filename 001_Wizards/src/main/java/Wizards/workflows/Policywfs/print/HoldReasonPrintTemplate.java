/*
 * Adds the parent template's fields, then one field under key "ue" that is passed the
 * "*HOLD_REASON_TYPE" argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class HoldReasonPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<hold_reason_type:u1>", "ue", "*HOLD_REASON_TYPE");
	}
}
