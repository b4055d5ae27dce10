/*
 * Lays out a library record: the parent template's fields, a few fixed settings, and a closed-days
 * group with one yes/no field per weekday. Blocks of fields follow that appear only when ConfigLib
 * reports certain configuration values. The checks run one after another and do not depend on each
 * other, so any mix of blocks can appear. The three fields after the last check, and the K12 field
 * when that check passes, are added regardless of the earlier checks.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Ulib;

public class LibraryPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);

        doc.addLabelledData("$<userID:1u>", "uv");
        doc.addLabelledData("$<P607:1>", "ug", "*LPRD");
        doc.addLabelledData("$<accrue_fine:1>", "uh", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<hold_location:1>", "uj", "*LOCN");

        // The blank line and group title set the seven weekday flags, keys um to us, apart from
        // the fields above.
        doc.addEmptyLine();
        doc.addGroupTitle ("$<closed_days>");
        doc.addLabelledData("$<sunday:u>", "um", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<monday:u>", "un", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<tuesday:u>", "uo", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<wednesday:u>", "up", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<thursday:u>", "uq", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<friday:u>", "ur", "+$<yes:u>;Y|+$<no:u>;N");
        doc.addLabelledData("$<saturday:u>", "us", "+$<yes:u>;Y|+$<no:u>;N");
        // closed_dates uses key "wd", the same key the media desk template uses for its closed
        // dates.
        doc.addLabelledData("$<closed_dates:1>", "wd");

        // These two fields are added unless _CFG_UNICORN_TYPE equals "1", "7" or "5". getConfig is
        // called once for each comparison.
        if (!Clib.strEqual (ConfigLib.getConfig ("_CFG_UNICORN_TYPE"), "1") &&
            !Clib.strEqual (ConfigLib.getConfig ("_CFG_UNICORN_TYPE"), "7") &&
            !Clib.strEqual (ConfigLib.getConfig ("_CFG_UNICORN_TYPE"), "5"))
        {
            doc.addLabelledData("$<text_index_name:1>", "ut");
            doc.addLabelledData("$<nuc_symbol:1>", "uw");
        }

        // library_id appears only when _CFG_CONSORTIUM is "1".
        if (Clib.strEqual (ConfigLib.getConfig ("_CFG_CONSORTIUM"), "1")) {
            doc.addLabelledData("$<library_id:1>", "uA");
        }

        // Every field in this block needs _CFG_MULTI to be "1". The inner acquisitions and serials
        // checks add fields only inside this block.
        if (Clib.strEqual (ConfigLib.getConfig ("_CFG_MULTI"), "1")) {
            if (Clib.strEqual (ConfigLib.getConfig ("_CFG_ACQUISITIONS"), "1"))
            {
                doc.addLabelledData("$<acquisition_display_libraries:1>", "ux", "*LIBR");
                doc.addLabelledData("$<acquisition_maintenance_libraries:1>", "uy", "*LIBR");
            }
            // The bill, call number, cataloging, circulation and user fields pass "*LIBG". The
            // acquisition and item maintenance fields pass "*LIBR".
            doc.addLabelledData("$<bill_display_libraries:1>", "uJ", "*LIBG");
            doc.addLabelledData("$<bill_maintenance_libraries:1>", "uK", "*LIBG");
            doc.addLabelledData("$<call_num_maint:1>", "uQ", "*LIBG");
            doc.addLabelledData("$<cataloging_display_libraries:1>", "uF", "*LIBG");
            doc.addLabelledData("$<cataloging_maintenance_libraries:1>", "uG", "*LIBG");
            doc.addLabelledData("$<circulation_display_libraries:1>", "uD", "*LIBG");
            doc.addLabelledData("$<circulation_maintenance_libraries:1>", "uE", "*LIBG");
            // hold_libraries and hold_group are checked through the VerifyLIBG workflow rather
            // than a "*" list.
            doc.addLabelledData("$<hold_libraries:1>", "uz", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLIBG");
            doc.addLabelledData("$<hold_group:1>", "uM", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyLIBG");
            doc.addLabelledData("$<item_maint_libr:1>", "uR", "*LIBR");
            doc.addLabelledData("$<marc_hold_maint_libr:1>", "uS");
            // The serial fields carry no third argument, unlike the fields around them.
            if (Clib.strEqual (ConfigLib.getConfig ("_CFG_SERIALS_CONTROL"), "1")) {
                doc.addLabelledData("$<serial_display_libraries:1>", "uB");
                doc.addLabelledData("$<serial_maintenance_libraries:1>", "uC");
            }
            doc.addLabelledData("$<user_display_libraries:1>", "uH", "*LIBG");
            doc.addLabelledData("$<user_maintenance_libraries:1>", "uI", "*LIBG");
        }

        // Uses atoi, so any nonzero integer in _CFG_DEMAND_MANAGEMENT turns this field on, not
        // just "1". Its argument appends an ALL value after the "*LIBR" list.
        if ((Ulib.atoi (ConfigLib.getConfig ("_CFG_DEMAND_MANAGEMENT"))) != 0) {
            doc.addLabelledData("$<hold_avail_item_libraries:1>", "uL", "*LIBR|+$<all:u>;ALL");
        }
        doc.addLabelledData("$<san:1>", "uN");
        doc.addLabelledData("$<closed_dates_list_onshelf_hold:1>", "uO", "+$<yes:u>;Y|+$<no:u>;N");
        // library_num depends on isConfigK12 rather than on a string comparison.
        if (ConfigLib.isConfigK12()) {
            doc.addLabelledData("$<library_num:1>", "uP");
        }
	}
}
