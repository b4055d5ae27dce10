package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.CopiesTab;
import Screens.workflows.Fundwfs.FinancialTab;
import Screens.workflows.Fundwfs.PerformanceTab;

import Wizards.shared.SharedFileChooser;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * File chooser that saves the fund review lists as comma separated rows.
 */

public class FundwfsFileChooser extends SharedFileChooser {
  /*
   * Constant codeArrayList1 & codeArrayList2 this link the column names to the
   * DataList codes
   */

  private static ArrayList codeArrayList1;
  /**
   * Column code lists kept in the same order as the header columns. The first static block creates
   * them before the header block below fills them.
   */
  private static ArrayList codeArrayList2;
  static {
    codeArrayList1 = new ArrayList();
    codeArrayList2 = new ArrayList();
  }

  /* Private config variables */
  private static String header1;
  private static String header2;
  private StackSpace stack;
  private int helperId;

  /**
   * Generate static headers for the report.
   */
  static {
    // header1 holds the financial columns followed by the copies columns from index 2 on. For
    // example, 3 financial and 4 copies columns give 5 headers. Every header ends with a comma, so
    // each line carries a trailing comma.
    final StringBuffer buffer = new StringBuffer();

    // Generate Table header for FINANCIAL_S columns
    for (int i = 0; i < FinancialTab.reviewAllColumns.length; i++) {
      final String colCode = FinancialTab.reviewAllColumns[i];

      codeArrayList1.add(colCode);
      buffer.append(FinancialTab.getHeader(colCode));
      buffer.append(",");
    }

    // Generate Table header for COPIES columns, skipping the first two columns
    for (int i = 2; i < CopiesTab.reviewAllColumns.length; i++) {
      final String colCode = CopiesTab.reviewAllColumns[i];
      codeArrayList1.add(colCode);
      buffer.append(CopiesTab.getHeader(colCode));
      buffer.append(",");
    }

    header1 = buffer.toString();
    buffer.setLength(0); // reset

    // Generate Table header for PERFORMANCE_S columns
    for (int i = 0; i < PerformanceTab.reviewAllColumns.length; i++) {
      final String colCode = PerformanceTab.reviewAllColumns[i];
      codeArrayList2.add(colCode);
      buffer.append(PerformanceTab.getHeader(colCode));
      buffer.append(",");
    }

    header2 = buffer.toString();
  }

  /**
   * helperId 6 selects header1 and the financial/copies columns. 7 selects header2 and the
   * performance columns.
   */
  public FundwfsFileChooser(StackSpace stack, int helperId) {
    this.stack = stack;
    this.helperId = helperId;

  }


  /**
   * initialize the filechooser
   * 
   */
  @Override
  public void initialize() {
    String title = "";
    // Any id other than 6 gets the second title.
    if (helperId == 6) {
      title = Translation.translate("$<fund_frvw_wfs1_balloon>");
    } else {
      title = Translation.translate("$<fund_frvw_wfs2_balloon>");
    }
    super.initialize();
    setDialogTitle(title);
  }


  /**
   * create the file to be saved using the column codes
   * 
   * @param out
   *          - file to be written
   */
  @Override
  protected void saveData(PrintWriter out) {
    // Any id other than 6 writes header2. Data rows are written only for 6 or 7.
    out.println((helperId == 6 ? header1 : header2));

    // LL is preferred and LH is the fallback. With neither list, only the header line is written.
    ListData list = stack.findlist("LL");
    if (list == null) {
      list = stack.findlist("LH");
    }

    // generate content based on LL List in DataSpace
    if (list != null) {
      for (int i = 0; i < list.size(); i++) {

        final DataList entry = list.getEntry(i);
        final StringBuffer buffer = new StringBuffer();

        switch (helperId) {
        case 6:
          formatRow(entry, codeArrayList1, buffer);
          out.println(buffer.toString());
          break;
        case 7:
          formatRow(entry, codeArrayList2, buffer);
          out.println(buffer.toString());
          break;
        }
      }

      // Total rows follow the data rows and are written only when a main list exists.
      final ListData totalList = stack.findlist("lt");
      if (totalList != null) {
        for (int i = 0; i < totalList.size(); i++) {
          final DataList totalEntry = totalList.getEntry(i);
          final StringBuffer buffer = new StringBuffer();

          SimpleData id;
          // The AC field of the stored total entry is overwritten with the translated total or
          // average label, so the stack's data changes too.
          id = totalEntry.finddata("AC");
          switch (helperId) {
          case 6:

            if (id != null) {
              id.setData(Translation.translate("$<total:u>"));
            }

            formatRow(totalEntry, codeArrayList1, buffer);
            out.println(buffer.toString());
            break;
          case 7:

            if (id != null) {
              id.setData(Translation.translate("$<average:u>"));
            }

            formatRow(totalEntry, codeArrayList2, buffer);
            out.println(buffer.toString());
            break;
          }
        }
      }
    }
  }
}
