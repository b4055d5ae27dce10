package Wizards.workflows.Invoicewfs;

import Wizards.shared.SharedFileChooser;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.translation.Translation;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * This class implements a chooser for saving the invoice funds summary.
 */
public class InvoicewfsFileChooser extends SharedFileChooser {

private static String header;
private static ArrayList codeArrayList = new ArrayList();

  /** Data to be saved in the file. */
  public final static String[] saveColumnCodes = {"AC", 
      "AH",
      "Ad",
      "AR",
      "AE"};

  /** Header labels corresponding to the column codes. */
  public final static String[] saveColumnHeaders = {"$<fundID_cs>", "$<fiscyc_cs>", 
      "$<P18_cs>", "$<P47:c>", "$<amount_paid:c>"};

static {
  // The header is translated once when the class loads. Every label is followed by a comma, the
  // last one included, for example "A,B,C,D,E,".
  StringBuffer csv = new StringBuffer();

  // The codes and headers are paired by index, so saveColumnHeaders must be at least as long as
  // saveColumnCodes.
  for (int i = 0; i < saveColumnCodes.length; i++) {
    codeArrayList.add(saveColumnCodes[i]);
    csv.append(Translation.translate(saveColumnHeaders[i]));
    csv.append(",");
  }
  header = csv.toString();
  csv.setLength(0);
}  
  
  private StackSpace stack;

  /**
   * Creates an InvoicewfsFileChooser object.
   * 
   * @param newStack
   *          the StackSpace object
   */
  public InvoicewfsFileChooser(StackSpace newStack) {
    stack = newStack;
  }

  /**
   * Sets up the dialog.
   */
  public void initialize() {
    String dialogTitle = Translation.translate("$<save_funds_summary_helper>");
    super.initialize();
    setDialogTitle(dialogTitle);
  }

  /**
   * Saves the fund summary data to the user specified file.
   * 
   * @param writer
   *          the PrintWriter object
   */
  protected void saveData(PrintWriter writer) {
    // add the headings
    SimpleData simpleData;
    // The first line joins "if", "VA" and "QT" with "--", skipping absent codes. With only "VA"
    // and "QT" set, it reads "V--Q".
    StringBuffer line = new StringBuffer();
    simpleData = stack.finddata("if");
    if (simpleData != null) {
      line.append(simpleData.getData());
      line.append("--");
    }
    simpleData = stack.finddata("VA");
    if (simpleData != null) {
      line.append(simpleData.getData());
      line.append("--");
    }
    simpleData = stack.finddata("QT");
    if (simpleData != null) {
      line.append(simpleData.getData());
    }
    writer.println(line.toString());
    writer.println(header);
    
    // add the fund summary
    ListData listData = stack.findlist("LH");
    // Without an "LH" list the file holds only the two heading lines.
    if (listData != null) {
      line.setLength(0);
      DataList dl;
      StringBuffer row;
      for (int i = 0; i < listData.size(); i++) {
        dl = listData.getEntry(i);
        row = new StringBuffer();
        formatRow(dl, codeArrayList, row);
        writer.println(row.toString());
      }
    }
  }
}
