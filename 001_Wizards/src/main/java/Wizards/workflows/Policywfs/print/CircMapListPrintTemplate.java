/*
 * Builds a list printout directly on VelsanixScreenPrintTemplate, with no parent call. It prints
 * four header rows on q0 to q3, a blank line, and then a six-column table drawn from list Lp.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class CircMapListPrintTemplate extends VelsanixScreenPrintTemplate
{
    public void prepareDocument(VelsanixScreenPrintDocument printDoc)
    {
        printDoc.addLabelledData("$<library:u1>", "q0");
        printDoc.addLabelledData("$<P1218:u1>", "q1");
        printDoc.addLabelledData("$<item_type:u1>", "q2");
        printDoc.addLabelledData("$<circ_rule:u1>", "q3");

        printDoc.addEmptyLine();
        // The two arrays line up by position, so header i labels field key i, with six entries in
        // each.
        printDoc.addListCodeTable("Lp", new String[] { "$<name:u>", "$<description:u>", "$<library:u>", "$<user_uprf:c>", "$<item_type:c>", "$<circ_rule:u>" },
                                        new String[] { "uc", "ud", "ue", "uf", "ug", "uh"}, true);
    }
}
