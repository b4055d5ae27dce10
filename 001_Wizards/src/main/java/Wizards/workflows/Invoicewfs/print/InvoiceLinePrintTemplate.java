/*
 * Prints an invoice line screen to a VelsanixScreenPrintDocument, using one of three layouts
 * chosen from the entry and the two flags given to the constructor. prepareDocument stores the
 * document in a field that every print helper writes to, so it must run before any of them, and it
 * stops at once when missingRequiredSimpleData("if") is true. The modify and editable layouts walk
 * the "Lv" list and print fields for each entry, grouped by the type code in "ir". The display
 * layout reads simple data and branches on the link value in "ip". The modify and display layouts
 * both end with the "LC" list, shown as a table with codes "NP" and "NE" or as a single none row
 * when the list is empty.
 */
package Wizards.workflows.Invoicewfs.print;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

public class InvoiceLinePrintTemplate extends VelsanixScreenPrintTemplate {

    /**
     * Only tested against null in prepareDocument to pick a layout; its contents are never read
     * here, so the printed data comes from the screen and its lists instead.
     */
    protected DataList entry = null;
    /**
     * Together with entry, selects the layout: non-null entry with editable and modify gives the
     * modify printout, and non-null entry that is not editable gives the display printout.
     */
    protected boolean bModify = false;
    /**
     * A null entry prints the editable layout only when this is true and bModify is false; the
     * other combinations, such as a non-null entry that is editable but not modify, print nothing
     * at all.
     */
    protected boolean bEditable = false;
    /**
     * Static, so it is translated once when the class loads rather than on each print; printList
     * uses it as the label of the row shown for an empty list.
     */
    protected static final String NONE =
            Translation.translate("$<none_cs>");
    /**
     * Null until prepareDocument assigns it, so calling any print helper before prepareDocument
     * would throw a NullPointerException.
     */
    protected VelsanixScreenPrintDocument Document = null;

    /**
     * Passed as the header argument to addListCodeTable, so the extended info table is printed
     * without a header row.
     */
    public static final String[] NoHeader = null;
    /**
     * The column data codes printed for each row of the "LC" extended info table.
     */
    public static final String[] vedDataCodes = { "NP", "NE" };

    /**
     * Creates a new InvoiceLinePrintTemplate object.
     *
     * @param entry
     *            DataList
     * @param bEditable
     *            boolean
     * @param bModify
     *            boolean
     */
    public InvoiceLinePrintTemplate(DataList entry, boolean bEditable,
                                    boolean bModify) {
        // Only stores the arguments; nothing is printed until the platform calls prepareDocument.
        this.entry = entry;
        this.bEditable = bEditable;
        this.bModify = bModify;
    }

    /**
     * The print output for an Invoice line.
     *
     * @param document
     *            VelsanixScreenPrintDocument
     */
    @Override
    public void prepareDocument(VelsanixScreenPrintDocument document) {
        // Must be stored before the guard and the layout methods, because every helper writes
        // through this field.
        this.Document = document;
        // When the check on "if" reports missing, the method returns and the document is left
        // untouched, whatever the flags are.
        if (missingRequiredSimpleData("if")) {
            return;
        }
        // Example: entry set, bEditable true and bModify false matches neither inner branch, so
        // nothing is printed.
        if (entry != null) {
            if (bEditable) {
                if (bModify) {
                    printModifyInvoiceLineInfo();
                }
            } else {
                printDisplayInvoiceLineInfo();
            }
        } else {
            // With no entry the list-driven editable layout is the only output; a null entry with
            // bModify true prints nothing.
            if (bEditable && !bModify) {
                printEditableInvoiceline();
            }
        }
    }

    /**
     * The printout for an invoice line that is being modified.
     */
    private void printModifyInvoiceLineInfo() {
        // Holds the size of "Lv" so the loop bound is read only once.
        int num = 0;

        // One group title for the whole printout, mixing $<...> label tokens with the values of
        // "if", "ik", "VA" and "QT"; for example "if" 1001 and "ik" 3 put "1001/3" after the first
        // label.
        StringBuffer buf = new StringBuffer();
        buf.append("$<P518_cs:3u>  ").append(getSimpleData("if"));
        buf.append("/").append(getSimpleData("ik")); // display
        // invoice/line
        // num
        buf.append("  $<P1240_cs:3u> ").append(getSimpleData("VA")); // vendor
        buf.append("  $<library:3u> ").append(getSimpleData("QT"));
        Document.addGroupTitle(buf.toString());

        // Each entry of "Lv" prints a block of labelled fields chosen by its "ir" type code.
        if (!isListEmpty("Lv")) {
            String type = null;
            DataList le = null;

            num = getListSize("Lv");
            for (int i = 0; i < num; i++) {
                le = getListEntry("Lv", i);
                // Reset for every entry so that an entry without "ir" does not reuse the previous
                // entry's type; an empty type then skips all the type-specific fields.
                type = "";
                if (!missingRequiredEntryData(le, "ir")) {
                    type = getEntryData(le, "ir");
                }

                // Only entries with a non-empty type reach the type blocks; each block compares
                // the same single string, so an entry matches at most one of I, T, X, O, F, A and
                // P.
                if (type != null && type.length() > 0) {
                    // When "iC" is "Y" the else branch runs, but in this layout it prints the same
                    // fields for each type, so "iC" does not change the output here.
                    if (!Clib.strEqual(getEntryData(le, "iC"), "Y")) {
                        if (Clib.strEqual(
                                    type, "I")) {
                            // fields for I
                            addEntryLine(
                                    "$<line:3u>", le,
                                    "ik");
                            addEntryLine("$<link:3u>", le,
                                         "ip");
                            addEntryLine(
                                    "$<amount:3u>", le,
                                    "ia");
                            addEntryLine("$<P394:3>", le,
                                         "Sa");
                            addEntryLine(
                                    "$<tax_1_exempt:3>", le,
                                    "PP");
                            addEntryLine(
                                    "$<tax_2_exempt:3>", le,
                                    "PQ");
                            addEntryLine(
                                    "$<tax_3_exempt:3>", le,
                                    "PR");
                            // Quantity is printed only when the link value "ip" is ORDER, ADJUST
                            // or TAXADJUST; any other link, such as FUND, omits it in this layout.
                            if (Clib.strEqual(getEntryData(le,
                                                           "ip"), "ORDER")
                                    || Clib.strEqual(getEntryData(
                                                    le,
                                                    "ip"),
                                                    "ADJUST")
                                    || Clib.strEqual(getEntryData(
                                                    le,
                                                    "ip"),
                                                    "TAXADJUST")) {
                                addEntryLine(
                                        "$<quantity:3>", le,
                                        "ie");
                            }
                            addEntryLine(
                                    "$<date_created:3u>", le, "PS");
                            addEntryLine(
                                    "$<created_by:3u>", le, "PU");
                            addEntryLine("$<date_modified:3u>", le,
                                         "PT");
                            addEntryLine("$<last_modified_by:3u>", le,
                                         "PV");
                        }
                        // Tax fields for type T; the natural tax amount in "P3" is added only when
                        // the foreign currency property equals "Y".
                        if (Clib.strEqual(type, "T")) {
                            // fields for T
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<hw_fiscal_cycle:3u>", le, "AH");
                            addEntryLine("$<tax_policy:3u>", le, "P0");
                            addEntryLine("$<calc_tax_cs:3u>", le,
                                         "P4");
                            // natural tax currency is only displayed when foreign
                            // currency is enabled
                            if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                                              "Y")) {
                                addEntryLine("$<nat_tax_cs:3u>", le, "P3");
                            }
                        }
                        if (Clib.strEqual(type, "X")) {
                            // fields for X
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine(
                                    "$<ordlin:3u>", le,
                                    "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                        if (Clib.strEqual(type, "O")) {
                            // fields for O
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine(
                                    "$<ordlin:3u>", le,
                                    "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                            addEntryLine("$<title_cs:3>", le, "za");
                            // The parts and coverage fields are printed only when present, and
                            // both follow the title line.
                            if (!missingRequiredEntryData(le,
                                                          "Sg")) {
                                addEntryLine(
                                        "$<parts:3u>", le,
                                        "Sg");
                            }
                            if (!missingRequiredEntryData(le,
                                                          "R9")) {
                                addEntryLine("$<coverage:3u>", le,
                                             "R9");
                            }
                        }
                        if (Clib.strEqual(type, "F")) {
                            // fields for F
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<copies:3u>", le,
                                         "sf");
                            addEntryLine("$<A62:3u>", le,
                                         "sa");
                            addEntryLine("$<A83_cs>", le,
                                         "sj");
                            addEntryLine("$<D480:3u>", le,
                                         "sd");
                        }
                        if (Clib.strEqual(type, "A")) {
                            // fields for A
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                    } else {
                        if (Clib.strEqual(
                                    type, "I")) {
                            // fields for I
                            addEntryLine(
                                    "$<line:3u>", le,
                                    "ik");
                            addEntryLine("$<link:3u>", le,
                                         "ip");
                            addEntryLine(
                                    "$<amount:3u>", le,
                                    "ia");
                            addEntryLine("$<P394:3>", le,
                                         "Sa");
                            addEntryLine(
                                    "$<tax_1_exempt:3>", le,
                                    "PP");
                            addEntryLine(
                                    "$<tax_2_exempt:3>", le,
                                    "PQ");
                            addEntryLine(
                                    "$<tax_3_exempt:3>", le,
                                    "PR");
                            if (Clib.strEqual(getEntryData(le,
                                                           "ip"), "ORDER")
                                    || Clib.strEqual(getEntryData(
                                                    le,
                                                    "ip"),
                                                    "ADJUST")
                                    || Clib.strEqual(getEntryData(
                                                    le,
                                                    "ip"),
                                                    "TAXADJUST")) {
                                addEntryLine(
                                        "$<quantity:3>", le,
                                        "ie");
                            }
                            addEntryLine(
                                    "$<date_created:3u>", le, "PS");
                            addEntryLine(
                                    "$<created_by:3u>", le, "PU");
                            addEntryLine("$<date_modified:3u>", le,
                                         "PT");
                            addEntryLine("$<last_modified_by:3u>", le,
                                         "PV");
                        }
                        if (Clib.strEqual(type, "T")) {
                            // fields for T
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<hw_fiscal_cycle:3u>", le, "AH");
                            addEntryLine("$<tax_policy:3u>", le, "P0");
                            addEntryLine("$<calc_tax_cs:3u>", le,
                                         "P4");
                            // natural tax currency is only displayed when foreign
                            // currency is enabled
                            if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"),
                                              "Y")) {
                                addEntryLine("$<nat_tax_cs:3u>", le, "P3");
                            }
                        }
                        if (Clib.strEqual(type, "X")) {
                            // fields for X
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine(
                                    "$<ordlin:3u>", le,
                                    "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                        if (Clib.strEqual(type, "O")) {
                            // fields for O
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine(
                                    "$<ordlin:3u>", le,
                                    "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                            addEntryLine("$<title_cs:3>", le, "za");
                            if (!missingRequiredEntryData(le,
                                                          "Sg")) {
                                addEntryLine(
                                        "$<parts:3u>", le,
                                        "Sg");
                            }
                            if (!missingRequiredEntryData(le,
                                                          "R9")) {
                                addEntryLine("$<coverage:3u>", le,
                                             "R9");
                            }
                        }
                        if (Clib.strEqual(type, "F")) {
                            // fields for F
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<copies:3u>", le,
                                         "sf");
                            addEntryLine("$<A62:3u>", le,
                                         "sa");
                            addEntryLine("$<A83_cs>", le,
                                         "sj");
                            addEntryLine("$<D480:3u>", le,
                                         "sd");
                        }
                        if (Clib.strEqual(type, "A")) {
                            // fields for A
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                    }
                    // Checked outside the "iC" branches, so paid entries of type P print the paid
                    // date and check number only when "iB" is "Y", whatever "iC" holds.
                    if (Clib.strEqual(type, "P")) {
                        if (Clib.strEqual(getEntryData(le, "iB"), "Y")) { // only
                            // when paid
                            addEntryLine("$<date_paid:3u>", le, "in");
                            addEntryLine("$<check_num:3u>", le, "im");
                        }
                    }
                }
                // Sits outside the type check, so a warning in "MW" is printed even for an entry
                // whose "ir" is empty; the editable layout prints it only for typed entries.
                if (!missingRequiredEntryData(le, "MW")) {
                    addEntryLine("$<warning_cs:3u>", le, "MW");
                }
            }
        }
        // The blank line separates the per-entry fields from the extended info group that
        // printList starts with its own title.
        Document.addEmptyLine();
        printList("$<invline_extended_info:c>", "LC",
                  NoHeader, vedDataCodes);
    }

    /**
     * The invoice line display print output.
     */
    private void printDisplayInvoiceLineInfo() {
        // Unlike the modify layout, this reads simple screen data rather than walking "Lv", so it
        // prints one line's fields under the same kind of title.
        StringBuffer buf = new StringBuffer();

        buf.append("$<P518_cs:3u>  ").append(getSimpleData("if"));
        buf.append("/").append(getSimpleData("ik"));
        buf.append("  $<P1240_cs:3u> ").append(getSimpleData("VA")); // vendor
        buf.append("  $<library:3u> ").append(getSimpleData("QT"));
        Document.addGroupTitle(buf.toString());
        // Each call goes through addLabelledData, so a field whose data check reports missing
        // produces no row instead of an empty one.
        addLabelledData("$<line:3u>", "ik");
        addLabelledData("$<link:3u>", "ip");
        addLabelledData("$<amount:3u>", "ia");
        addLabelledData("$<P394:3>", "Sa");
        addLabelledData("$<tax_1_exempt:3>", "PP");
        addLabelledData("$<tax_2_exempt:3>", "PQ");
        addLabelledData("$<tax_3_exempt:3>", "PR");

        // The link value picks the extra fields: ORDER, ADJUST and TAXADJUST add quantity and
        // order fields, FUND adds quantity and fund fields, TAXFUND adds tax fields, and any other
        // value adds none of these.
        String types = getSimpleData("ip");

        if (Clib.strEqual(types, "ORDER") || Clib.strEqual(types, "ADJUST") || Clib.strEqual(types, "TAXADJUST")) {
            addLabelledData("$<quantity:3>", "ie");
            addLabelledData("$<orderID:3u>", "QA");
            addLabelledData("$<ordlin:3u>", "SA");
            addLabelledData("$<fiscyc:3u>", "AH");
        } else {
            if (Clib.strEqual(types, "FUND")) {
                addLabelledData("$<quantity:3>", "ie");
                addLabelledData("$<fundID:3u>", "AC");
                addLabelledData("$<fiscyc:3u>", "AH");
            } else {
                // For TAXFUND, quantity is not printed; the natural tax row additionally needs the
                // foreign currency property to equal "Y".
                if (Clib.strEqual(types, "TAXFUND")) {
                    addLabelledData("$<fundID:3u>", "AC");
                    addLabelledData("$<hw_fiscal_cycle:3u>", "AH");
                    addLabelledData("$<tax_policy:3u>", "P0");
                    addLabelledData("$<calc_tax_cs:3u>", "P4");
                    // natural tax currency is only displayed when foreign currency
                    // is enabled
                    if (Clib.strEqual(getProperty("PROP_ACQSESSION_FOREIGN_CURRENCY_D"), "Y")) {
                        addLabelledData("$<nat_tax_cs:3u>", "P3");
                    }
                }
            }
        }

        // These trailing fields are tried for every link type and appear only where data exists,
        // so a line with no "in" shows no paid date row.
        addLabelledData("$<date_paid:3u>", "in");
        addLabelledData("$<P171:3>", "im");
        addLabelledData("$<date_created:3u>", "PS");
        addLabelledData("$<created_by:3u>", "PU");
        addLabelledData("$<date_modified:3u>", "PT");
        addLabelledData("$<last_modified_by:3u>", "PV");
        addLabelledData("$<title_cs:3>", "za");

        Document.addEmptyLine();
        printList("$<invline_extended_info:c>", "LC",
                  NoHeader, vedDataCodes);
    }

    /**
     * Print output when printing out the editable invoice lines.
     */
    private void printEditableInvoiceline() {
        // Builds a separate group per entry of "Lv" instead of one title for the whole printout.
        int num = 0;
        // Data code used for the line number in each entry's title; it stays "is" unless both the
        // screen and the entry lack "is", in which case "ik" is used.
        String invID = "is"; // the invoice line key for ID

        if (!isListEmpty("Lv")) {
            String type = null;
            DataList le = null;

            num = getListSize("Lv");
            for (int i = 0; i < num; i++) {
                le = getListEntry("Lv", i);
                type = "";
                // Reset for each entry so that a fallback to "ik" for one entry does not carry
                // over to the next.
                invID = "is";
                // Example: screen lacks "is" and this entry lacks "is" too, so invID becomes "ik";
                // if the entry has "is", invID stays "is".
                if (missingRequiredSimpleData("is")) {
                    if (missingRequiredEntryData(le, "is")) {
                        invID = "ik";
                    }
                }
                if (!missingRequiredEntryData(le, "ir")) {
                    type = getEntryData(le, "ir");
                }
                // The link value of the entry, kept as "" when missing, so the origin tests below
                // fail rather than compare against a stale value.
                String origin = "";
                if (!missingRequiredEntryData(le, "ip")) {
                    origin = getEntryData(le, "ip");
                }

                // Untyped entries print nothing in this layout, not even their warning.
                if (type != null && type.length() > 0) {
                    if (!Clib.strEqual(getEntryData(le, "iC"), "Y")) {
                        if (Clib.strEqual(
                                    type, "I")) {
                            StringBuffer buf = new StringBuffer();
                            buf.append("$<P518_cs:3u>  ").append(getSimpleData("if"));
                            // The "/line" part is appended only when the chosen code has data, so
                            // the title can show just the invoice id.
                            if (!missingRequiredEntryData(le, invID)) {
                                buf.append("/").append(getEntryData(le, invID)); // display
                                // invoice/line
                                // num
                            }
                            buf.append("  $<P1240_cs:3u> ").append(getSimpleData("VA")); // vendor
                            buf.append("  $<library:3u> ").append(getSimpleData("QT"));
                            Document.addGroupTitle(buf.toString());

                            // fields for I
                            addEntryLine("$<link:3u>", le, "ip");
                            addEntryLine("$<amount:3u>", le, "ia");
                            addEntryLine("$<P394:3>", le, "Sa");
                            addEntryLine("$<tax_1_exempt:3>", le, "PP");
                            addEntryLine("$<tax_2_exempt:3>", le, "PQ");
                            addEntryLine("$<tax_3_exempt:3>", le, "PR");

                            addEntryLine("$<date_created:3u>", le, "PS");
                            addEntryLine("$<created_by:3u>", le, "PU");
                            addEntryLine("$<date_modified:3u>", le, "PT");
                            addEntryLine("$<last_modified_by:3u>", le, "PV");
                            // This layout also prints quantity for FUND links, which the modify
                            // layout does not.
                            if (Clib.strEqual(getEntryData(le, "ip"), "ORDER")
                                    || Clib.strEqual(getEntryData(le, "ip"),
                                                     "ADJUST")
                                    || Clib.strEqual(getEntryData(le, "ip"),
                                                     "TAXADJUST")
                                    || Clib.strEqual(getEntryData(le, "ip"), "FUND")) {
                                addEntryLine("$<quantity:3>", le, "ie");
                            }
                        }
                        // X entries print order fields only in this branch; when "iC" is "Y" there
                        // is no X block, so such entries print no order fields.
                        if (Clib.strEqual(type, "X")) {
                            // fields for X
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine("$<ordlin:3u>", le, "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                        if (Clib.strEqual(type, "O")
                                || (missingRequiredSimpleData("is")
                                    && missingRequiredEntryData(le, "is")
                                    && (Clib.strEqual(origin, "ORDER") || Clib.strEqual(origin, "ADJUST")))) {
                            // fields for O
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine("$<ordlin:3u>", le, "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                            addEntryLine("$<title_cs:3>", le, "za");
                            if (!missingRequiredEntryData(le, "Sg")) {
                                addEntryLine("$<parts:3u>", le, "Sg");
                            }
                            if (!missingRequiredEntryData(le, "R9")) {
                                addEntryLine("$<coverage:3u>", le, "R9");
                            }
                        }
                        if (Clib.strEqual(type, "F")) {
                            // fields for F
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<copies:3u>", le, "sf");
                            addEntryLine("$<A62:3u>", le, "sa");
                            addEntryLine("$<A83_cs>", le, "sj");
                            addEntryLine("$<D480:3u>", le, "sd");
                        }
                        // Likewise, fund and fiscal cycle rows also print for any type when there
                        // is no "is" anywhere and the origin is FUND.
                        if (Clib.strEqual(type, "A") || (missingRequiredSimpleData("is")
                                                         && missingRequiredEntryData(le, "is")
                                                         && Clib.strEqual(origin, "FUND"))) {
                            // fields for A
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                    } else {
                        if (Clib.strEqual(
                                    type, "I")) {
                            StringBuffer buf = new StringBuffer();
                            buf.append("$<P518_cs:3u>  ").append(getSimpleData("if"));
                            // Here the "/line" part is appended without checking that the chosen
                            // code has data.
                            buf.append("/").append(getEntryData(le, invID)); // display
                            // invoice/line
                            // num
                            buf.append("  $<P1240_cs:3u> ").append(getSimpleData("VA")); // vendor
                            buf.append("  $<library:3u> ").append(getSimpleData("QT"));
                            Document.addGroupTitle(buf.toString());

                            // fields for I
                            addEntryLine("$<link:3u>", le, "ip");
                            addEntryLine("$<amount:3u>", le, "ia");
                            addEntryLine("$<P394:3>", le, "Sa");
                            addEntryLine("$<tax_1_exempt:3>", le, "PP");
                            addEntryLine("$<tax_2_exempt:3>", le, "PQ");
                            addEntryLine("$<tax_3_exempt:3>", le, "PR");

                            addEntryLine("$<date_created:3u>", le, "PS");
                            addEntryLine("$<created_by:3u>", le, "PU");
                            addEntryLine("$<date_modified:3u>", le, "PT");
                            addEntryLine("$<last_modified_by:3u>", le, "PV");
                            if (Clib.strEqual(getEntryData(le, "ip"), "ORDER")
                                    || Clib.strEqual(getEntryData(le, "ip"),
                                                     "ADJUST")
                                    || Clib.strEqual(getEntryData(le, "ip"),
                                                     "TAXADJUST")
                                    || Clib.strEqual(getEntryData(le, "ip"), "FUND")) {
                                addEntryLine("$<quantity:3>", le, "ie");
                            }
                        }
                        if (Clib.strEqual(type, "O")) {
                            // fields for O
                            addEntryLine("$<orderID:3u>", le, "QA");
                            addEntryLine("$<ordlin:3u>", le, "SA");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                            addEntryLine("$<title_cs:3>", le, "za");
                            if (!missingRequiredEntryData(le, "Sg")) {
                                addEntryLine("$<parts:3u>", le, "Sg");
                            }
                            if (!missingRequiredEntryData(le, "R9")) {
                                addEntryLine("$<coverage:3u>", le, "R9");
                            }
                        }
                        if (Clib.strEqual(type, "F")) {
                            // fields for F
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<copies:3u>", le, "sf");
                            addEntryLine("$<A62:3u>", le, "sa");
                            addEntryLine("$<A83_cs>", le, "sj");
                            addEntryLine("$<D480:3u>", le, "sd");
                        }
                        if (Clib.strEqual(type, "A")) {
                            // fields for A
                            addEntryLine("$<fundID:3u>", le, "AC");
                            addEntryLine("$<fiscyc:3u>", le, "AH");
                        }
                    }
                    // As in the modify layout, paid date and check number appear only for type P
                    // entries with "iB" equal to "Y".
                    if (Clib.strEqual(type, "P")) {
                        if (Clib.strEqual(getEntryData(le, "iB"), "Y")) { // only
                            // when paid
                            addEntryLine("$<date_paid:3u>", le, "in");
                            addEntryLine("$<check_num:3u>", le, "im");
                        }
                    }
                    // Inside the typed-entry check, so an entry with an empty "ir" never shows its
                    // warning here.
                    if (!missingRequiredEntryData(le, "MW")) {
                        addEntryLine("$<warning_cs:3u>", le, "MW");
                    }
                }
            }
        }
    }

    /**
     * helper method for adding data if it exists
     *
     * @param displayKey
     *            String
     * @param dataCode
     *            String
     */
    protected void addLabelledData(String displayKey, String dataCode) {
        // Null arguments and data the check reports missing both print nothing; the document
        // receives the data code, not a value, and resolves it itself.
        if (displayKey != null && dataCode != null) {
            if (!missingRequiredSimpleData(dataCode)) {
                Document.addLabelledData(displayKey, dataCode);
            }
        }
    }

    /**
     * @param sGroupTitle
     *            String
     * @param LC
     *            String
     * @param sHeader
     *            String[]
     * @param sDataCodes
     *            String[]
     */
    protected void printList(String sGroupTitle, String LC,
                             String[] sHeader, String[] sDataCodes) {
        // A null title skips the group title but still prints the list or the none row.
        if (sGroupTitle != null) {
            Document.addGroupTitle(sGroupTitle);
        }

        // A non-empty list becomes a code table with the given header and column codes.
        if (!isListEmpty(LC)) {
            Document.addListCodeTable(LC, sHeader, sDataCodes,
                                      true);
        } else {
            // "wx" is cleared through clearSimpleData before it is used as the data code of the
            // NONE row.
            clearSimpleData("wx");
            Document.addLabelledData(InvoiceLinePrintTemplate.NONE,
                                     "wx");
        }

    }

    /**
     * Wrapper for VelsanixScreenPrintDocument.addLabelledData on a list entry
     * that checks if there is data to print
     *
     * @param displayKey
     *            String
     * @param list
     *            DataList
     * @param dataCode
     *            String
     */
    protected void addEntryLine(String displayKey, DataList list, String dataCode) {
        // The list-entry form of addLabelledData: the entry is passed along with the code, the
        // last argument is null, and rows whose data check on the entry reports missing are
        // skipped.
        if (displayKey != null && dataCode != null) {
            if (!missingRequiredEntryData(list, dataCode)) {
                Document.addLabelledData(list, displayKey, dataCode, null);
            }
        }
    }
}
