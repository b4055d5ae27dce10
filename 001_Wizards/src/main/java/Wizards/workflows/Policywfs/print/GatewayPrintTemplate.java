/*
 * Prints the Gateway entry screen as titled groups after the inherited name and description:
 * general, WWW information, search and custom buttons, each preceded by an empty line. The yes/no
 * flags use an option list that maps the labels to Y and N, and the destination rows pass a FLOW
 * reference. The reserve destination row depends on the _CFG_RESERVES setting. The custom button
 * rows take their labels from screen data rather than from fixed label keys.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * This class represents the print template for the Gateway entry screen.<br>
 * </p>
 */

public class GatewayPrintTemplate extends DescriptionPrintTemplate
{
    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        super.prepareDocument(document);

        //General
        document.addEmptyLine();
        document.addGroupTitle("$<general:u>");

        document.addLabelledData("$<available:u>", "uj",
                "+$<yes:u>;Y|+$<no:u>;N");

        // WWW Information
        document.addEmptyLine();
        document.addGroupTitle("$<www_information:u>");

        document.addLabelledData("$<use_web>", "ue",
                "+$<yes:u>;Y|+$<no:u>;N");

        document.addLabelledData("$<display_icon>", "uh",
                "+$<yes:u>;Y|+$<no:u>;N");

        document.addLabelledData("$<display_description>", "ug",
                "+$<yes:u>;Y|+$<no:u>;N");

        document.addLabelledData("$<home_page:1>", "ui");

        // This key is uI with a capital I, which is a different string from the home page key ui
        // on the row above.
        document.addLabelledData("$<start_element:1>", "uI",
                "FLOW:Wizards.workflows.Verifywfs.WebDestination");

        //Search
        document.addEmptyLine();
        document.addGroupTitle("$<search:u>");

        document.addLabelledData("$<allow_parallel_search>", "un",
                "+$<yes:u>;Y|+$<no:u>;N");

        // The search and browse destinations use the bare FLOW:Destination target, while the
        // custom buttons below use the full Wizards.workflows.Verifywfs.Destination path.
        document.addLabelledData("$<search_item_destination:1>", "uk",
                "FLOW:Destination");

        document.addLabelledData("$<browse_item_destination:1>", "ul",
                "FLOW:Destination");

        // The browse reserve row is printed only when the _CFG_RESERVES config value equals the
        // string "1"; any other value skips it.
        if (Clib.strEqual(ConfigLib.getConfig("_CFG_RESERVES"),"1"))
        {
            document.addLabelledData("$<browse_reserve_destination:1>", "um",
                    "FLOW:Destination");
        }

        //Custom Buttons
        document.addEmptyLine();
        document.addGroupTitle("$<custom_buttons:u>");

        // Each of the ten custom button rows uses the value stored under one key as its label and
        // prints the value under the following key. For example, the label comes from "uo" and the
        // destination from "up". The pairs run from uo/up through uG/uH.
        document.addLabelledData(getSimpleData("uo"), "up",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uq"), "ur",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("us"), "ut",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uu"), "uv",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uw"), "ux",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uy"), "uz",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uA"), "uB",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uC"), "uD",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uE"), "uF",
                "FLOW:Wizards.workflows.Verifywfs.Destination");

        document.addLabelledData(getSimpleData("uG"), "uH",
                "FLOW:Wizards.workflows.Verifywfs.Destination");
    }
}
