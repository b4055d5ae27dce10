/*
 * Adds the parent template's fields, then the date field under key "ue", with no value list or
 * workflow argument.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class HolidayPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<date:1u>", "ue");
	}
}
