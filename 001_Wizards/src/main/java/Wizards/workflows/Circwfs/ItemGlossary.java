/*
 * Loads one item's details with the "zA" command and shows them on a glossary screen, with a print
 * template that lists the same fields. The item id comes from the constructor when one is given,
 * otherwise from whatever "NQ" already holds. Stale "HQ" and "na" values are deleted before the
 * command is sent. On a command error only a line is written to standard output and no screen is
 * drawn.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemGlossaryScreen;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.GlossaryObject;

/**
 * The Glossary view of item
 */
public class ItemGlossary extends GlossaryObject
{
    /**
     * Stays null when the no-argument constructor is used, so the existing "NQ" value is kept.
     */
    private String itemId = null;

    public ItemGlossary()
    {
    }

    public ItemGlossary(String itemId)
    {
        super();
        this.itemId = itemId;
    }

    protected void startGlossary()
    {
        // An id passed to the constructor overrides any "NQ" already present.
        if (itemId != null) {
            setSimpleData("NQ", itemId);
        }

        // An empty "NQ" is deleted rather than kept as an empty id.
        if (Clib.strEqual(getSimpleData("NQ"), "")) {
            deleteSimpleData("NQ");
        }

        if (!missingRequiredSimpleData("HQ")) {
            deleteSimpleData("HQ");
        }

        if (!missingRequiredSimpleData("na")) {
            deleteSimpleData("na");
        }

        // A positive return code is an error, with the "MA" text preferred over the bare code;
        // zero or a negative code counts as success and draws the screen.
        int errorCode = sendCommand("zA");
        if (errorCode > 0) {
            if (this.isSimpleDataPresent("MA")) {
                System.out.println("ItemGlossaryssary error: " + this.getSimpleData("MA"));
            } else {
                System.out.println("ItemGlossary error: " + errorCode);
            }
        } else {
            drawScreen(new ItemGlossaryScreen());
        }
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        // Each call returns a new template instance.
        return new ItemGlossaryPrint();
    }

    public boolean isSupported()
    {
        return true;
    }

    /**
     * Prints title, author and call number when present, then the copy and item id, and the
     * holdings block only when "IS" holds a non-empty value.
     */
    public final static class ItemGlossaryPrint extends VelsanixScreenPrintTemplate
    {
        public void prepareDocument(VelsanixScreenPrintDocument document)
        {
            boolean printHoldingsInfo = true;


            if (!missingRequiredSimpleData("IB"))
                document.addLabelledData("$<title:u3>", "IB");

            if (!missingRequiredSimpleData("IA"))
                document.addLabelledData("$<author:u3>", "IA");

            if (!missingRequiredSimpleData("IQ"))
                document.addLabelledData("$<call_num:u3>", "IQ");

            // A missing or empty "IS" suppresses both the copy line and the whole holdings block,
            // so such an item prints at most title, author, call number and item id.
            if (missingRequiredSimpleData("IS") || Clib.strEqual(getSimpleData("IS"), ""))
                printHoldingsInfo = false;

            if (printHoldingsInfo)
                document.addLabelledData("$<copy:u3>", "IS");

            // The item id line is followed by a label-only line whose data code is null.
            if (!missingRequiredSimpleData("NQ") &&	!Clib.strEqual(getSimpleData("NQ"), "")) {
                document.addLabelledData("$<itemID:u3>", "NQ");
                document.addLabelledData("($<circ_summary>)", null);
            }

            if (printHoldingsInfo){

                if (!missingRequiredSimpleData("IP"))
                    document.addLabelledData("$<price:u3>", "IP");

                if (!missingRequiredSimpleData("IG"))
                    document.addLabelledData("$<type:u3>", "IG");

                if (!missingRequiredSimpleData("IN"))
                    document.addLabelledData("$<home_locn:u3>", "IN");

                new ReadFieldUnit(15);

                // Current location prefers "na" and falls back to "IL"; since startGlossary
                // deletes "na" before sending "zA", "na" is present here only if it was set after
                // that deletion.
                if (!missingRequiredSimpleData("na"))
                    document.addLabelledData("$<curr_locn:u3>", "na");
                else
                    document.addLabelledData("$<curr_locn:u3>", "IL");

                // From here on, fields are added without a presence check, unlike the guarded
                // fields above.
                document.addLabelledData("$<item_cat1:u3>", "NX");
                document.addLabelledData("$<item_cat2:u3>", "NY");

                document.addLabelledData("$<date_created:u3>", "Ie");

                document.addLabelledData("$<media_desk:u3>", "I8");
                document.addLabelledData("$<date_last_charged:u3>", "Ij");
                document.addLabelledData("$<previous_userID:u3>", "UO");
                document.addLabelledData("$<last_discharged:u3>", "Id");
                document.addLabelledData("$<last_activity:u3>", "IO");
                document.addLabelledData("$<date_inventoried:u3>", "Ih");
                document.addLabelledData("$<total_checkouts:u3>", "If");
                document.addLabelledData("$<times_inventoried:u3>", "Ii");
                document.addLabelledData("$<inhouse_uses:u3>", "Ig");
            }

        }

    }

}
