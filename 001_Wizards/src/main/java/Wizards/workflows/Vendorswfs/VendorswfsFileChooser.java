/*
 * Writes a vendor review list to a text file as comma-separated rows, through the
 * SharedFileChooser save path. A static block builds two header and data-code pairs once: amounts
 * (CountsTab plus AmountsTab) and averages (AveragesTab). helperId picks the pair, 1 for averages
 * and 2 for amounts. saveData writes the header and lets setProperList pick a list from the stack
 * and flag the first row through Total and Averages. It then formats each row and resets the first
 * row's VA label from those flags.
 */
package Wizards.workflows.Vendorswfs;

import Wizards.shared.SharedFileChooser;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;

import java.io.PrintWriter;
import java.util.ArrayList;

public class VendorswfsFileChooser extends SharedFileChooser
{
  /**
   * setFirstEnty sets these from the first row's VA value, and saveData reads them back to restore
   * that value. Each setProperList call clears both.
   */
  boolean Total = false;
  boolean Averages = false;
  private ListData ProperList = null;
  private StackSpace stack = null;
  /**
   * Selects the export: 1 for averages, 2 for amounts. Any other value gives a null dialog title
   * and writes no header and no rows.
   */
  private int helperId;

  //Will contain the headers of File that will be created 
  private static String AmountsHeader;
  private static ArrayList AmountsDataCodes;
  private static String AveragesHeader;
  private static ArrayList AveragesDataCodes;

  static {
	  AmountsDataCodes = new ArrayList();
	  AveragesDataCodes = new ArrayList();
	  StringBuffer sb = new StringBuffer();
      // A label and code are kept only when both are non-null, so the header columns and
      // AmountsDataCodes stay aligned one to one. Each label is followed by a comma, including the
      // last one.
      for(int idx = 0, lenData = Screens.workflows.Vendorswfs.CountsTab.ReviewAllDataCodes.length;idx < lenData;idx++){
    	  if ((Screens.workflows.Vendorswfs.CountsTab.ReviewAllLabels[idx] != null) && (Screens.workflows.Vendorswfs.CountsTab.ReviewAllDataCodes[idx] != null) )
    	  {
    		  AmountsDataCodes.add(Screens.workflows.Vendorswfs.CountsTab.ReviewAllDataCodes[idx]);
    		  sb.append(Translation.translate(Screens.workflows.Vendorswfs.CountsTab.ReviewAllLabels[idx]));
    		  sb.append(",");
    	  }
      }
      // The loop starts at index 2, so the first two AmountsTab entries never join the export.
      for(int idx = 2, lenData = Screens.workflows.Vendorswfs.AmountsTab.ReviewAllDataCodes.length;idx < lenData;idx++){
    	  if ((Screens.workflows.Vendorswfs.AmountsTab.ReviewAllLabels[idx] != null) && (Screens.workflows.Vendorswfs.AmountsTab.ReviewAllDataCodes[idx] != null) )
    	  {
    		  AmountsDataCodes.add(Screens.workflows.Vendorswfs.AmountsTab.ReviewAllDataCodes[idx]);
    		  sb.append(Translation.translate(Screens.workflows.Vendorswfs.AmountsTab.ReviewAllLabels[idx]));
    		  sb.append(",");
    	  }
      }
      AmountsHeader = sb.toString();
      // Clears the buffer so the averages header does not repeat the amounts columns.
      sb.setLength(0);
      for(int idx = 0, lenData = Screens.workflows.Vendorswfs.AveragesTab.ReviewAllDataCodes.length;idx < lenData;idx++){
    	  if ((Screens.workflows.Vendorswfs.AveragesTab.ReviewAllLabels[idx] != null) && (Screens.workflows.Vendorswfs.AveragesTab.ReviewAllDataCodes[idx] != null) )
    	  {
    		  AveragesDataCodes.add(Screens.workflows.Vendorswfs.AveragesTab.ReviewAllDataCodes[idx]);
    		  sb.append(Translation.translate(Screens.workflows.Vendorswfs.AveragesTab.ReviewAllLabels[idx]));
    		  sb.append(",");
    	  }
      }
      AveragesHeader = sb.toString();
  }
	  
  public VendorswfsFileChooser(StackSpace stack,int helperId)
  {
    this.stack = stack;
    this.helperId = helperId;
  }

  @Override
public void initialize()
  {
    String dialogTitle = null;
    if (helperId == 2)
    {
        dialogTitle = Translation.translate("$<vendor_frvw_wfs1_balloon>");
    }
    else if (helperId == 1)
    {
        dialogTitle = Translation.translate("$<vendor_frvw_wfs2_balloon>");
    }

    super.initialize();
    setDialogTitle(dialogTitle);
  }

  @Override
protected void saveData(PrintWriter writer)
  {

    if (helperId == 1)
    {
      writer.println(AveragesHeader);
    }
    else if (helperId == 2)
    {
      writer.println(AmountsHeader);
    }
    // This must run before the loop. It sets ProperList and may relabel the first row's VA, so
    // that row prints under this export's label.
    setProperList();

    if (ProperList != null)
    {
      SimpleData simpleData = null;
      DataList entryData = null;
      StringBuffer sb = null;
      int size = ProperList.size();
      for (int x=0; x<size; x++)
      {
        sb = new StringBuffer();
        entryData = ProperList.getEntry(x);
        if (entryData != null)
        {
        	switch(helperId)
        	{
		        case 1:
		        	formatRow(entryData,AveragesDataCodes,sb);
		        	writer.println(sb.toString());
		        	break;
		        case 2:
		        	formatRow(entryData,AmountsDataCodes,sb);
		        	writer.println(sb.toString());
		        	break;
	        }
        }
      }
      // Restore the first line.
      entryData = ProperList.getEntry(0);
      if (entryData != null)
      {
        simpleData = entryData.finddata("VA");
        if (simpleData != null)
        {
          // Restores the VA value that setFirstEnty read. For example, with helperId 2 and a first
          // VA of "$<averages:u>", Averages is true; the row was written as "$<total:u>" and is
          // set back to "$<averages:u>".
          if (Total)
            simpleData.setData("$<total:u>");
          else if (Averages)
            simpleData.setData("$<averages:u>");
        }
      }

    }
  }

  /**
   *
   * The List is looked up in this order:
   * 1.) SelectedVendorList
   * 2.) SingleCycleList
   * 3.) LK
   *
   * @return the list found, or null
   */
  private ListData setProperList()
  {
    ProperList=null;
    Total = false; Averages = false;
    ProperList = stack.findlist("SelectedVendorList");
    if(ProperList != null)
    {
      setFirstEnty();
    }
    else
    {
      // SingleCycleList is taken without calling setFirstEnty, so Total and Averages stay false
      // and its first row is never relabelled or restored.
      ProperList  = stack.findlist("SingleCycleList");
      if(ProperList == null)
      {
        ProperList = stack.findlist("LK");
        if(ProperList != null)
        {
          setFirstEnty();
        }
      }
    }
    return ProperList;
  }


  private void setFirstEnty()
  {
    Total =false;
    Averages = false;
    SimpleData simpleData = null;
    DataList entryData = ProperList.getEntry(0);
    if (entryData != null)
    {
      simpleData = entryData.finddata("VA");
      if (simpleData != null)
      {
        String data = simpleData.getData();
        if (data != null)
        {
          if (Clib.strEqual(data, "$<averages:u>"))
          {
            Averages = true;
          }
          else if (Clib.strEqual(data, "$<total:u>"))
          {
            Total = true;
          }
        }

        // Relabels only when the first row carries the other export's marker. A row that already
        // matches, or that holds another value, is left as it is.
        switch(helperId)
        {
          case 1:
            if (Total)
            {
              simpleData.setData("$<averages:u>");
            }
            break;
          case 2:
            if (Averages)
            {
              simpleData.setData("$<total:u>");
            }
            break;
        }
      }
    }
  }
}
