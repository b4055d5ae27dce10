/*
 * Adds the parent template's fields, then a four-column table drawn from list "lM".
 */
package Wizards.workflows.Policywfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;

public class NameMappingPrintTemplate extends DescriptionPrintTemplate
{

    @Override
    public void prepareDocument (VelsanixScreenPrintDocument doc) {
        super.prepareDocument (doc);

        String cols[] = new String[4];
        cols[0] = "$<search_name:c>";
        cols[1] = "$<search_use_attributes:c>";
        cols[2] = "$<scan_use_attributes:c>";
        cols[3] = "$<sort_use_attributes:c>";

        String keys[] = new String[4];
        keys[0] = "ue";
        keys[1] = "uf";
        keys[2] = "ug";
        keys[3] = "uh";

        // Columns pair with keys by index, so scan_use_attributes reads "ug". The two arrays must
        // stay the same length.
        doc.addListCodeTable("lM", cols, keys, true);
    }
}
