/*
 * Lays out a list screen: the library header under "q0", a blank line, then a five-column table
 * from list "Lp".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class MailRuleListPrintTemplate extends VelsanixScreenPrintTemplate {
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        // Labels and keys pair by index, so user_uprf reads key "uf" and item_type reads "ug".
        String cols[] = { "$<name:u>", "$<description:u>", "$<library:u>",
            "$<user_uprf:c>", "$<item_type:c>" };
        String keys[] = { "uc", "ud", "ue", "uf", "ug" };
        doc.addLabelledData("$<library:u1>", "q0");
        doc.addEmptyLine();
        doc.addListCodeTable("Lp", cols, keys, true);
    }
}
