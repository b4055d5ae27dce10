/*
 * Adds the parent template's fields, the hold threshold and the multi_circ flag, plus two fields
 * whose presence depends on configuration values.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class ItemTypePrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        doc.addLabelledData("$<hold_threshold:1>", "ug");
        // The booking profile is added only when _CFG_BOOKING equals the string "1".
        if (Clib.strEqual (ConfigLib.getConfig ("_CFG_BOOKING"), "1")) {
            doc.addLabelledData("$<booking_profile:1>", "ui", "FLOW:"+"Wizards.workflows.Verifywfs.SingleBKIN");
        }
        // The floating field appears only when isConfiguredToOne returns false for
        // _CFG_FLOATING_GROUPS.
        if (!ConfigLib.isConfiguredToOne("_CFG_FLOATING_GROUPS")) {
	        doc.addLabelledData("$<floating:1>", "ue", "+$<yes:u>;Y|+$<no:u>;N");
        }
        doc.addLabelledData("$<multi_circ:1>", "uk", "+$<yes:u>;Y|+$<no:u>;N");
   	}
}
