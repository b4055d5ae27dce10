/*
 * Extends VelsanixScreenPrintTemplate directly, unlike the neighbouring templates. It only sets up
 * list table "Lp" with two columns.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class PolicyListPrintTemplate extends VelsanixScreenPrintTemplate {
    public PolicyListPrintTemplate() {
    }

    public void prepareDocument(VelsanixScreenPrintDocument document) {
        // labels[i] goes with codes[i], so keep both arrays the same length and in the same order.
        String[] labels = new String[]{"$<name:u>", "$<description:u>"};
        String[] codes = new String[]{"uc", "ud"};
        document.addListCodeTable("Lp", labels, codes);
    }
}
