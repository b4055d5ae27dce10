/*
 * Builds the printed view of one invoice in a print document, using simple data codes and lists
 * read through the base template. prepareDocument stores the document in a field that
 * addLabelledData and printList then write to, so it must run before either helper. The order is:
 * a header line, then dated and numeric rows, then quantities and currency totals. A tax section
 * follows only when the config value is one, and its native-currency rows appear only when the
 * foreign currency property is "Y". Extended info and the invoice line table come last. Any row
 * whose data code is missing is dropped.
 */
package Wizards.workflows.Invoicewfs.print;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.translation.Translation;

/**
 * Print template for a single invoice, laid out like the Print Invoice screen.
 */
public class InvoicePrintTemplate 
  extends VelsanixScreenPrintTemplate 
{
  /**
   * Text printed as the label of the single row shown for an empty list; it is translated once,
   * when the class loads.
   */
  protected static final String NONE = Translation.translate("$<none_cs>");

  /**
   * Null column-title array handed to printList for the extended info table.
   */
  public static final String NoHeader[] = null;

  /**
   * Set by prepareDocument; the helpers below dereference it, so calling them before
   * prepareDocument throws NullPointerException.
   */
  protected VelsanixScreenPrintDocument Document=null;

  /*** Invoice extended info codes */
  public static final String vedDataCodes[] = { 
      /*  0 */ "NP",
      /*  1 */ "NE"
  };

  /**
   * Parallel with InvoiceLinesColumns: code i is printed under title i, so index 3 "ia" sits under
   * "$<amount:u>". Both arrays must keep the same order and length, which is eight.
   */
  public static final String InvoiceLines[] =
  {
    /*  0 */ "ik",
    /*  1 */ "ie",
    /*  2 */ "IB",
    /*  3 */ "ia",
    /*  4 */ "ip",
    /*  5 */ "wz",
    /*  6 */ "AH",
    /*  7 */ "in"
  };

  public static final String InvoiceLinesColumns[] = 
  {
    /*  0 */ "$<line:u>",
    /*  1 */ "$<quantity:u>",
    /*  2 */ "$<title:u>",
    /*  3 */ "$<amount:u>",
    /*  4 */ "$<link:u>",
    /*  5 */ "$<linked_to:c>",
    /*  6 */ "$<fiscyc:c>",
    /*  7 */ "$<date_paid:c>"
  };

  /**
   * Same as InvoiceLines plus "iF" and "Sa" at indexes 4 and 5, which pushes the later codes down
   * by two. NativeAmountColumns must keep the matching ten entries in the same order.
   */
  public static final String NativeAmount[] =
  {
    /*   0 */ "ik",
    /*   1 */ "ie",
    /*   2 */ "IB",
    /*   3 */ "ia",
    /*   4 */ "iF",
    /*   5 */ "Sa",
    /*   6 */ "ip",
    /*   7 */ "wz",
    /*   8 */ "AH",
    /*   9 */ "in"
  };

  public static final String NativeAmountColumns[] = 
  {
    /*   0 */ "$<line:u>",
    /*   1 */ "$<quantity:u>",
    /*   2 */ "$<title:u>",
    /*   3 */ "$<amount:u>",
    /*   4 */ "$<A109:u>",
    /*   5 */ "$<P394>",
    /*   6 */ "$<link:u>",
    /*   7 */ "$<linked_to:c>",
    /*   8 */ "$<fiscyc:c>",
    /*   9 */ "$<date_paid:c>"
  };

  /**
   * Writes every section straight into the document, top to bottom. Any section that is skipped
   * leaves no gap apart from the explicit empty lines.
   */
  public void prepareDocument(VelsanixScreenPrintDocument document)
  {
    Document = document;

    // Print nothing when the invoice data is missing
    //
    if ( !missingRequiredSimpleData("if") )
    {
      // The header joins the if, VA and QT values, each after its label token, with two spaces
      // between each pair.
      StringBuffer buffer = new StringBuffer();
      buffer.append("$<P518_cs:3u>  ");
      buffer.append(getSimpleData("if"));
      buffer.append("  $<P1240_cs:3u> ");
      buffer.append(getSimpleData("VA"));
      buffer.append("  $<library:3u> ");
      buffer.append(getSimpleData("QT"));

      Document.addGroupTitle(buffer.toString());

      Document.addEmptyLine();

      Document.addGroupTitle("$<P519:u>");

      // Each row goes through addLabelledData, so a missing code drops only that row.
      addLabelledData("$<created_fiscal_cycle:3u>", "Bz");
      addLabelledData("$<cntrnum:3u>", "hT");
      addLabelledData("$<check_num:3u>", "im");
      addLabelledData("$<date_paid:3u>", "in");
      addLabelledData("$<P253:3u>", "ig");
      addLabelledData("$<date_created:3u>", "ib");
      addLabelledData("$<created_by:3u>", "PI");
      addLabelledData("$<date_modified:3u>", "ic");
      addLabelledData("$<last_modified_by:3u>", "PJ");
      addLabelledData("$<P267:3u>", "PK");
      addLabelledData("$<date_locked:3u>", "PL");

      Document.addEmptyLine();

      addLabelledData("$<quantity> ", "ih");
      addLabelledData("$<A77:3u>", "id");

      Document.addEmptyLine();

      addLabelledData("$<currency:3u>", "iq");
      addLabelledData("$<native_total_inv:3u>", "iD");
      addLabelledData("$<A115:3u>", "iE");
      addLabelledData("$<total_amount_invoiced:3>", "ii");
      addLabelledData("$<P1149:3u>", "iG");

      Document.addEmptyLine();

      // Every tax row, including all the policy rows below, depends on this config value.
      if (ConfigLib.isConfiguredToOne("_CFG_ACQ_TAXRATE")) 
      {
        Document.addGroupTitle("$<tax_info:u>");

        addLabelledData("$<tax_structure:3u>", "PH");

        addLabelledData("$<tax_calc:3u>", "PF");

        addLabelledData("$<paid_to_vendor:3u>", "PG");
        Document.addEmptyLine();

        // Native subtotals print only for foreign-currency sessions, while the vendor subtotals
        // that follow always print.
        if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                "Y")) 
        {
          addLabelledData("$<native_subtotal:3u>", "iQ");
          addLabelledData("$<native_subtotal_amt_paid:3u>", "iS");
        }
        addLabelledData("$<vendor_subtotal:3u>", "iT");
        addLabelledData("$<vendor_subtotal_amt_paid:3u>", "iU");

        Document.addEmptyLine();

        if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                "Y")) 
        {
          addLabelledData("$<native_tax_total:3u>", "iV");
          addLabelledData("$<native_tax_total_amt_paid:3u>", "h8");
        }
        addLabelledData("$<vendor_tax_total:3u>", "i7");
        addLabelledData("$<vendor_tax_amt_paid:3u>", "i8");

        Document.addEmptyLine();

        // Add extended policy labels for the subtotal of tax and
        // subtotal of tax amount paid

        if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                "Y")) 
        {
          // A policy row needs the PW name, because CombineLabelPolicyName appends it to the
          // label. For example, with a PW value of "State" the first label becomes
          // "$<native_tax_total:u> State:".
          if (!missingRequiredSimpleData("PW")) 
          {
            addLabelledData(
                CombineLabelPolicyName("$<native_tax_total:u>", "PW"), "iX");
            addLabelledData(
                CombineLabelPolicyName("$<native_tax_total_amt_paid:u>", "PW"),
                "iZ");
          }
        }

        // The vendor rows for the PW policy, and their blank line, print only when the PW name is
        // present. The same pattern repeats for PY and PZ.
        if (!missingRequiredSimpleData("PW")) 
        {
          addLabelledData(
              CombineLabelPolicyName("$<vendor_tax_total:u>", "PW"), "i9");
          addLabelledData(CombineLabelPolicyName("$<P1149:u>", "PW"), "i8");

          Document.addEmptyLine();
        }

        if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                "Y")) 
        {
          if (!missingRequiredSimpleData("PY")) 
          {
            addLabelledData(
                CombineLabelPolicyName("$<native_tax_total:u>", "PY"), "i1");
            addLabelledData(
                CombineLabelPolicyName("$<native_tax_total_amt_paid:u>", "PY"),
                "i3");
          }
        }
        if (!missingRequiredSimpleData("PY")) 
        {
          addLabelledData(
              CombineLabelPolicyName("$<vendor_tax_total:u>", "PY"), "PA");
          addLabelledData(CombineLabelPolicyName("$<P1149:u>", "PY"), "PB");
          Document.addEmptyLine();
        }

        if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                "Y")) 
        {
          if (!missingRequiredSimpleData("PZ")) 
          {
            addLabelledData(
                CombineLabelPolicyName("$<native_tax_total:u>", "PZ"), "i4");
            addLabelledData(
                CombineLabelPolicyName("$<native_tax_total_amt_paid:u>", "PZ"),
                "i6");
          }
        }
        if (!missingRequiredSimpleData("PZ")) 
        {
          addLabelledData(
              CombineLabelPolicyName("$<vendor_tax_total:u>", "PZ"), "PC");
          addLabelledData(CombineLabelPolicyName("$<P1149:u>", "PZ"), "PD");
          Document.addEmptyLine();
        }
      }  // end if config taxrate is 1

      // Extended info always prints with its title; an empty Ly list yields a single NONE row.
      printList("$<inv_extended_info:c>", "Ly", NoHeader, vedDataCodes);
      Document.addEmptyLine();

      // The line table is added only when L1 has rows, so unlike printList's empty branch, no
      // title and no NONE row appear. The foreign currency property picks between the ten-column
      // and eight-column layouts.
      if (!isListEmpty("L1")) 
      {
        if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                "Y")) 
        {
          printList("$<A82:c>", "L1", NativeAmountColumns, NativeAmount);
        }
        else 
        {
          printList("$<A82:c>", "L1", InvoiceLinesColumns, InvoiceLines);
        }
      }
    }
  }

  /**
   * Skips a null label, a null code, or a code with no data, and only then passes the pair to the
   * document.
   */
  protected void addLabelledData(String label, String code)
  {
    if( label != null && code != null
      && !missingRequiredSimpleData(code) )
    {
      Document.addLabelledData(label, code);
    }
  }

  /**
   * A null title prints no heading. When the list has rows, a table of codes under the matching
   * column titles is added. When it is empty, wx is cleared and shown beside the NONE label, so
   * the row holds the label alone.
   */
  protected void printList(String title, String listCode,
          String[] columns, String[] codes) 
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

  /*** Appends the policy name to a policy label.
   * 
   * @param label
   * @param PolicyCode
   * @return the combined label
   */
  private String CombineLabelPolicyName(String label, String PolicyCode)
  {
    // For the label "$<vendor_tax_total:u>" with a PW value of "State", the result is
    // "$<vendor_tax_total:u> State:". A missing policy value is appended exactly as getSimpleData
    // returns it.
    StringBuffer buffer = new StringBuffer(label);
    buffer.append(" ");
    buffer.append(getSimpleData(PolicyCode));
    buffer.append(":");
    return buffer.toString();
  }

}
