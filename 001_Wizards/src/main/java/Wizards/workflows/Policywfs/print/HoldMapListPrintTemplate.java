/*
 * Lays out a list screen directly on VelsanixScreenPrintTemplate: three labelled header values
 * keyed q0 to q2, a blank line, then a five-column table drawn from list "Lp".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class HoldMapListPrintTemplate extends VelsanixScreenPrintTemplate {

    public void prepareDocument(VelsanixScreenPrintDocument doc) {
        String cols[] = new String[5];
        String keys[] = new String[5];

        doc.addLabelledData("$<library:u1>", "q0");
        doc.addLabelledData("$<item_type:u1>", "q1");
        doc.addLabelledData("$<P1218:u1>", "q2");
        doc.addEmptyLine();

        cols[0] = "$<name:u>";
        cols[1] = "$<description:u>";
        cols[2] = "$<library:u>";
        cols[3] = "$<item_type:c>";
        cols[4] = "$<user_uprf:c>";

        keys[0] = "uc";
        keys[1] = "ud";
        keys[2] = "ue";
        keys[3] = "uf";
        keys[4] = "ug";

        // cols and keys pair by index, so cols[3] "$<item_type:c>" reads key "uf" and cols[4]
        // reads "ug". Both arrays must keep the same length and order.
        doc.addListCodeTable("Lp", cols, keys, true);
    }
}
