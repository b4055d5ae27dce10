package Wizards.workflows.Policywfs.print;

import Wizards.workflows.Verifywfs.SimpleENID;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.subroutine.Clib;

/**
 * This class represents the print template for entry id screen.<br>
 * <br>
 * One should override this method to customize the print template for a screen.<br>
 *
 *
 */

public class EntryIdPrintTemplate extends DescriptionPrintTemplate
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

        document.addLabelledData("$<purpose:1>", "ue",
                "*PURPOSE_LIST");
        document.addLabelledData("$<type:1u>", "uf",
                "+$<simple_entry_id>;SIMPLE|+$<synonym_list_cs>;SYNONYMLST");

        // The type value decides the layout: only a synonym list prints the include or exclude
        // choice and its entries.
        final String type = getSimpleData("uf");
        if(Clib.strEqual(type, "SYNONYMLST"))
        {
            document.addLabelledData("$<P637:1>", "ug",
                    "+$<include_entries:u>;INCLUDE|+$<exclude_entries>;EXCLUDE");

            // Entry values are shown through a SimpleENID built from the purpose read here.
            final String purpose = getSimpleData("ue");
            document.addLabelledData("$<entries:u1>", "uh", new SimpleENID(
                    purpose));
        }
    }
}
