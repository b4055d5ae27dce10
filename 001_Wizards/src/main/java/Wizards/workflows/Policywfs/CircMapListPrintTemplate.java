package Wizards.workflows.Policywfs;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Detail print template for the circulation maps.
 */
public class CircMapListPrintTemplate extends VelsanixScreenPrintTemplate
{
  // CONSTRUCTORS ////////////////////////////////////////////////////////////

  /**
   * No-arg constructor to implement parent's start-up. No processing
   * takes place.
   */
  public CircMapListPrintTemplate()
  {
    super();
  }

  /**
   * Add detail data to the document.
   *
   * @param  doc  Print document object for the circulation maps.
   */
  public void prepareDocument(final VelsanixScreenPrintDocument doc)
  {
    String[] labels;
    String[] fieldCodes;

    int index;

    // load up the search values
    doc.addLabelledData("$<library:u1>", "q0");
    doc.addLabelledData("$<P1218:u1>", "q1");
    doc.addLabelledData("$<item_type:u1>", "q2");
    doc.addLabelledData("$<circ_rule:u1>", "q3");

    doc.addEmptyLine();  // put a space between questions and the answers

    // Both arrays must hold exactly six entries, with each label at the same position as its field
    // code. Adding a column means growing both arrays.
    labels = new String[6];
    fieldCodes = new String[6];

    index = 0;

    labels[index] = "$<name:u>";
    fieldCodes[index] = "uc";
    ++index;

    labels[index] = "$<description:u>";
    fieldCodes[index] = "ud";
    ++index;

    labels[index] = "$<library:u>";
    fieldCodes[index] = "ue";
    ++index;

    labels[index] = "$<user_uprf:c>";
    fieldCodes[index] = "uf";
    ++index;

    labels[index] = "$<item_type:c>";
    fieldCodes[index] = "ug";
    ++index;

    // This is the last slot, index 5, so index is not advanced again.
    labels[index] = "$<circ_rule:u>";
    fieldCodes[index] = "uh";

    // Columns print in array order: uc, ud, ue, uf, ug, uh.
    doc.addListCodeTable("Lp", labels, fieldCodes, true);
  }
}
