/*
 * Adds the parent template's fields, then a type field under key "uf" whose value picks which
 * other fields follow. sort_index is added in every case.
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

public class KeywordIndexPrintTemplate extends DescriptionPrintTemplate {
    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);
        // The value list has four label;value pairs: SEARCHABLE, SYN_LIST, NON_SRCHBL and
        // INT_SYNONM.
        doc.addLabelledData("$<type:1u>", "uf", "+$<searchable>;SEARCHABLE|+$<synonym_list>;SYN_LIST|$<non_searchable>;NON_SRCHBL|$<internal_synonym>;INT_SYNONM");

        // Exactly one of internal_name or synonyms is added: synonyms for SYN_LIST, internal_name
        // for any other value.
        if (!Clib.strEqual (getSimpleData("uf"), "SYN_LIST")) {
            doc.addLabelledData("$<internal_name:1>", "ue", "FLOW:"+"Wizards.workflows.Verifywfs.ShortNames");
        }
        else {
            doc.addLabelledData("$<synonyms:1>", "ug", "FLOW:"+"Wizards.workflows.Verifywfs.SearchableKIND");
        }

        doc.addLabelledData("$<sort_index:1>", "uh", "FLOW:"+"Wizards.workflows.Verifywfs.SrchAndNonsrchKIND");

        // use_attribute is left out only when the type is NON_SRCHBL.
        if (!Clib.strEqual (getSimpleData("uf"), "NON_SRCHBL")) {
            doc.addLabelledData("$<use_attribute:1>", "ui", "FLOW:"+"Wizards.workflows.Verifywfs.VerifyUseAttribute");
        }
    }
}
