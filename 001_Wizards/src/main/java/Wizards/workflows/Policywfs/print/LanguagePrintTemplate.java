/*
 * Adds the parent template's fields, then six language settings under keys ue to uk, skipping
 * "ui".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class LanguagePrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<language_code:1>", "ue");
        // default_language uses the yes/no list, which maps to Y and N.
        doc.addLabelledData("$<default_language:1>", "uf", "+$<yes:u>;Y|+$<no:u>;N");
        // writing_direction maps its three labels to LEFT_RIGHT, RIGHT_LEFT and TOP_BOTTOM.
        doc.addLabelledData("$<writing_direction:1>", "ug", "+$<left_to_right>;LEFT_RIGHT|+$<right_to_left>;RIGHT_LEFT|+$<top_to_bottom>;TOP_BOTTOM");
        doc.addLabelledData("$<dictionary:1>", "uh");
        doc.addLabelledData("$<internet_id:1>", "uj");
        doc.addLabelledData("$<char_set:u1>", "uk");
	}
}
