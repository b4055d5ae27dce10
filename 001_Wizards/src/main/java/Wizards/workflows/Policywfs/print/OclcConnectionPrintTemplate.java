/*
 * Adds the parent template's fields, then five connection settings under keys ue to ui. Each label
 * carries a 3 where most templates here use 1.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class OclcConnectionPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<domain_name:3>", "ue");
        doc.addLabelledData("$<port_number:3>", "uf");
        doc.addLabelledData("$<login_id:3>", "ug");
        doc.addLabelledData("$<authorization_key:3>", "uh");
        doc.addLabelledData("$<PASSWORD:u3>", "ui");
	}
}
