/*
 * Prints a summary of a set of invoices. A title carries the ij value, then a group of labelled
 * totals, then the Lv list three times with different column sets: amounts, dates and numbers.
 * prepareDocument stores the document in the field that every helper writes to, so it must be
 * called first. Parallel code and title arrays decide what each table or group shows.
 */
package Wizards.workflows.Invoicewfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.translation.Translation;

/**
 * Print template for reviewing invoices, laid out like the Print Invoices screen.
 */
public class InvoiceReviewPrintTemplate extends VelsanixScreenPrintTemplate
{
  /**
   * Label of the single row printed when the Lv list is empty.
   */
  protected static final String NONE = Translation.translate("$<none_cs>");

  public static final String NoHeader[] = null;

  /**
   * Assigned in prepareDocument; the helpers assume it is already set.
   */
  protected VelsanixScreenPrintDocument Document = null;

  /*** Invoice list columns */
  public static final String Numbers[] =
  {
    /* 0 */ "if",
    /* 1 */ "VA",
    /* 2 */ "id",
    /* 3 */ "iH",
    /* 4 */ "ih",
    /* 5 */ "iI"
  };

  /**
   * Column titles for the Numbers codes, matched by index; both arrays have six entries.
   */
  public static final String NumbersColumns[] =
  {
    /* 0 */ "$<P518:u>",
    /* 1 */ "$<P1240:u>",
    /* 2 */ "$<A82:u>",
    /* 3 */ "$<lines_paid:u>",
    /* 4 */ "$<quantity:u>",
    /* 5 */ "$<quantity_paid:u>"
  };

  /**
   * The three table layouts all open with the if and VA codes, so each table repeats those two
   * columns before its own fields.
   */
  public static final String Dates[] =
  {
    /* 0 */ "if",
    /* 1 */ "VA",
    /* 2 */ "ib",
    /* 3 */ "ig",
    /* 4 */ "ic"
  };

  public static final String DatesColumns[] =
  {
    /* 0 */ "$<P518:u>",
    /* 1 */ "$<P1240:u>",
    /* 2 */ "$<date_created:u>",
    /* 3 */ "$<P253:u>",
    /* 4 */ "$<date_modified:u>"
  };

  public static final String Amounts[] =
  {
    /* 0 */ "if",
    /* 1 */ "VA",
    /* 2 */ "iD",
    /* 3 */ "iE"
  };
  public static final String AmountsColumns[] =
  {
    /* 0 */ "$<P518:u>",
    /* 1 */ "$<P1240:u>",
    /* 2 */ "$<native_total_inv:u>",
    /* 3 */ "$<A115:u>"
  };

  /**
   * Paired with SummaryLabels by index, so "iD" prints under "$<native_total_inv:3u>". addGroup
   * reads labels[i] for every data index, which means SummaryLabels must be at least as long as
   * Summary.
   */
  public static final String Summary[] =
  {
    /* 0 */ "iD",
    /* 1 */ "iE",
    /* 2 */ "id",
    /* 3 */ "iH",
    /* 4 */ "ih",
    /* 5 */ "iI"
  };

  public static final String SummaryLabels[] =
  {
    /* 0 */ "$<native_total_inv:3u>",
    /* 1 */ "$<A115:3u>",
    /* 2 */ "$<A82:3u>",
    /* 3 */ "$<lines_paid:3u>",
    /* 4 */ "$<quantity:3u>",
    /* 5 */ "$<quantity_paid:3u>"
  };

  public void prepareDocument(VelsanixScreenPrintDocument document)
  {
    Document = document;
    // The title reads "$<A154> ", then the ij value, then " $<invoices_uc>".
    StringBuffer buffer = new StringBuffer("$<A154> ");
    buffer.append(getSimpleData("ij"));
    buffer.append(" $<invoices_uc>");
    Document.addGroupTitle(buffer.toString());

    addGroup(Summary, SummaryLabels);
    Document.addEmptyLine();

    // The same Lv list is printed three times. If it is empty, each section shows its title
    // followed by a NONE row.
    printList("$<amounts:c>", "Lv", AmountsColumns, Amounts);
    Document.addEmptyLine();

    printList("$<dates:c>", "Lv", DatesColumns, Dates);
    Document.addEmptyLine();

    printList("$<numbers:c>", "Lv", NumbersColumns, Numbers);

  }

  protected void addLabelledData(String label, String code)
  {
    if (label != null && code != null && !missingRequiredSimpleData(code))
    {
      Document.addLabelledData(label, code);
    }
  }

  protected void printList(String title, String listCode, String[] columns,
      String[] codes)
  {
    if (title != null)
    {
      Document.addGroupTitle(title);
    }
    if (!isListEmpty(listCode))
    {
      Document.addListCodeTable(listCode, columns, codes, true);
    }
    else
    {
      clearSimpleData("wx");
      Document.addLabelledData(NONE, "wx");
    }
  }

  /**
   * Adds one row for each index where both entries are non-null and the code has data. The
   * trailing empty line is added only if at least one row was printed, so an all-missing group
   * leaves no gap. A labels array shorter than data throws ArrayIndexOutOfBoundsException.
   */
  protected void addGroup(String[] data, String[] labels)
  {
    // handle the label, if any data are present...
    //
    boolean addedIt = false;
    int many = data.length;
    for (int i = 0; i < many; ++i)
    {
      if (labels[i] != null && data[i] != null
          && !missingRequiredSimpleData(data[i]))
      {
        Document.addLabelledData(labels[i], data[i]);
        addedIt = true;
      }
    }
    if (addedIt)
    {
      Document.addEmptyLine();
    }

  }

}
