/*
 * Adds at most one entry after the parent's: a yes/no entry "ue", added only when the
 * configuration value _CFG_ACQUISITIONS equals "1". Any other value leaves only the parent's
 * entries.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

public class SerialsControlPrintTemplate extends DescriptionPrintTemplate {
    // Serials Control Tab
    public SerialsControlPrintTemplate() {
    }

    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        super.prepareDocument(document);

        // Serial Options
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_ACQUISITIONS"), "1")) {
            document.addLabelledData("$<serials_control_record_linked_to_orderline_items>", "ue",
                    "+$<yes:u>;Y|+$<no:u>;N");
        }
    }
}
