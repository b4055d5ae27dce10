/*
 * Print layout for the hold-map list: three labelled header values taken from q0, q1 and q2, a
 * blank line, then a five-column table of list Lp entries with a heading for each column.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

//=================================================
// class: HoldMapListPrintTemplate
//=================================================
public class HoldMapListPrintTemplate extends VelsanixScreenPrintTemplate {
  public void prepareDocument(VelsanixScreenPrintDocument document) {
    // fields and codes are parallel arrays, so fields[n] heads the column filled from entry code
    // codes[n]; adding a column means growing both arrays and setting the same index in each.
    String[] fields = new String[5];
    String[] codes = new String[5];

    //header-label and data-label
    document.addLabelledData("$<library:u1>","q0");
    document.addLabelledData("$<item_type:u1>","q1");
    document.addLabelledData("$<P1218:u1>","q2");

    //add empty line
    document.addEmptyLine();

    //list-codes
    fields[0] = "$<name:u>";  fields[1] = "$<description:u>";
    fields[2] = "$<library:u>";  fields[3] = "$<item_type:c>";
    fields[4] = "$<user_uprf:c>";

    codes[0] = "uc";  codes[1] = "ud";
    codes[2] = "ue";  codes[3] = "uf";
    codes[4] = "ug";

    // The table is built from entries of list code Lp, the same list the hold-map search
    // comparator filters.
    document.addListCodeTable("Lp", fields, codes, true);
  }
}
