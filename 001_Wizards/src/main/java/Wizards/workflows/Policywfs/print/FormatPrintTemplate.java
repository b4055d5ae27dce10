/*
 * Prints the Format Profile screen in this order: name and description, then form type, purpose
 * and attached holdings. Next come rows that depend on server configuration and on the purpose
 * value. It ends with a titled two-column table of entry id synonyms. The purpose read at the
 * start decides whether the three entry rows appear, and it also completes the names of their FLOW
 * targets.
 */
package Wizards.workflows.Policywfs.print;

import Wizards.workflows.Policywfs.Policy;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * This class represents the print template for the Format Profile screen.<br>
 * </p>
 *
 *  
 */

public class FormatPrintTemplate extends DescriptionPrintTemplate
{

    /**
     * This methods prepareDocument() prepares the document
     *
     * @param document VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document)
    {
        // Purpose is read from key "ui" before any row is added, because both the condition below
        // and the workflow class names built from it need it.
        final String purpose = getSimpleData("ui");
        
        super.prepareDocument(document);

        document.addLabelledData("$<P960:1>", "ue",
                "*FORM_TYPE_LIST");
        document.addLabelledData("$<purpose:1>", "ui",
                "*PURPOSE_LIST");
        document.addLabelledData("$<attached_holdings:1>", "uj",
                "+$<yes:u>;Y|+$<no:u>;N");

        // show the following if server running under gbk
        if (ConfigLib.isConfigCharacterSetGBK())
        {
            document.addLabelledData("$<marking_characters:1>", "ur",
                    "FLOW:Wizards.workflows.Verifywfs.VerifyMARK");
        }

        // don't display these fields for load or rim purposes
        if (!Policy.isLoadPurpose(purpose) &&
            !Policy.isRimPurpose(purpose))
        {
            // The FLOW target is built by appending the purpose, so a purpose value P yields
            // Wizards.workflows.Verifywfs.SynonymENID_P for all three entry rows.
            document.addLabelledData("$<full_entries:1>", "uf",
                    "FLOW:Wizards.workflows.Verifywfs.SynonymENID_" + purpose);
            document.addLabelledData("$<brief_entries:1>", "ug",
                    "FLOW:Wizards.workflows.Verifywfs.SynonymENID_" + purpose);
            document.addLabelledData("$<template_entries:1>", "uh",
                    "FLOW:Wizards.workflows.Verifywfs.SynonymENID_" + purpose);
        }
        
        document.addEmptyLine();
        
        document.addGroupTitle("$<entry_id_synonym_list>");

        final String[] headers =
        {
            "$<entry_id:u>", "$<description>"
        };
        
        final String[] fieldKeys =
        {
            "u4", "ud"
        };

        // The synonym table takes its rows from list "Lp" and shows the entry id from key "u4" and
        // the description from key "ud".
        document.addListCodeTable("Lp", headers, fieldKeys, true);
    }
}
