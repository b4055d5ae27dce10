/*
 * Builds the barcode-format verify list from a "gq" query run with WQ set to "BARF" and Wb
 * cleared, adding one segment for each entry the query leaves in list Lp.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

/**
 * List description for barcode formats. Each entry is appended
 * as "+ud;uc|".
 */
public class BarcodeFormatListDesc extends BuildVerifyList
{
  public Object buildVerifyList()
  {
    StringBuffer buffer = new StringBuffer();

    setSimpleData("WQ", "BARF");
    clearSimpleData("Wb");

    // A non-zero query result yields an empty string. Example: entries (ud "A", uc "1") and (ud
    // "B", uc "2") produce "+A;1|+B;2|".
    if ( sendCommand("gq") == 0 )
    {
      for (int i = 0; i < getListSize("Lp"); i++)
      {
        DataList entry = getListEntry("Lp", i);

        buffer.append("+");
        buffer.append( getEntryData(entry, "ud") );
        buffer.append(";");
        buffer.append( getEntryData(entry, "uc") );
        buffer.append("|");
      }
    }

    return buffer.toString();
  }
}
