/*
 * Adds the parent template's fields first, then five labelled fields keyed ue to ui.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class HoldMapPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        // Runs first so the parent's fields are added before the ones below.
        super.prepareDocument (doc);
        // The third argument joins "FLOW:" with a verify workflow class name. The last two fields
        // pass names starting with "*" instead.
        doc.addLabelledData("$<P539:u1>", "ue", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLIBRIncludeAll");
        doc.addLabelledData("$<item_type:u1>", "uf", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyITYPIncludeAll");
        doc.addLabelledData("$<P1218:u1>", "ug", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyUPRFIncludeAll");
        doc.addLabelledData("$<permission:u1>", "uh", "*HMAP_PERMISSIONS");
        doc.addLabelledData("$<priority:u1>", "ui", "*HMAP_PRIORITY");
	}
}
