/*
 * Prints the Servers information entry screen by appending rows after the inherited name and
 * description rows: screens directory, system logging, timeouts, search limits, gateway database,
 * search source group and language. Rows print in call order, not key order, so the host timeout
 * row (key "un") comes before the search output limit row (key "um"). Several rows pass a FLOW
 * reference to a Verifywfs class, and system logging uses a Y/N option list.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

/**
 * This class represents the print template for Servers information entry screen.<br>
 * </p>
 */

public class EnvironmentPrintTemplate extends DescriptionPrintTemplate
{
    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // The superclass rows must be added first so that name and description lead the printed
        // page.
        super.prepareDocument(document);

        document.addLabelledData("$<screens_directory:1>", "uf",
                "FLOW:Wizards.workflows.Verifywfs.ScreenFileList");
        document.addLabelledData("$<system_logging:1>", "uh",
                "+$<yes:u>;Y|+$<no:u>;N");
        document.addLabelledData("$<default_command:1>", "uk");
        document.addLabelledData("$<idle_timeout:1>", "ul");
        document.addLabelledData("$<host_timeout:1>", "un");
        document.addLabelledData("$<search_output_limit:1>", "um");
        document.addLabelledData("$<search_sort_limit:1>", "uo");
        document.addLabelledData("$<gateway_database:1>", "up",
                "FLOW:Wizards.workflows.Verifywfs.VerifyGATE");
        document.addLabelledData("$<search_source_group:1>", "uq",
                "FLOW:Wizards.workflows.Verifywfs.SearchSourceDestination");

        document.addLabelledData("$<language:1u>", "us",
                "FLOW:Wizards.workflows.Verifywfs.VerifyLANG");
    }
}
