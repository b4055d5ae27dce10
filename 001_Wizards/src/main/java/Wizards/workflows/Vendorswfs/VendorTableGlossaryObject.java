package Wizards.workflows.Vendorswfs;

import Screens.workflows.Vendorswfs.VendorEntryGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Glossary for vendor table rows. Ordinary rows open a VendorEntryGlossaryScreen; summary rows and
 * missing data close it instead.
 */
public class VendorTableGlossaryObject extends TableGlossaryObject
{

  /*** **********************************************************************************
   * Create a Glossary Item if everything is okay.
   * Total and average rows get no glossary screen.
   *
   * @param tableData  DataList for which the glossary is to be created
   *
   */

  protected void startGlossary(DataList tableData)
  {
    // With no row data the glossary closes rather than drawing a screen.
    if (tableData != null)
    {
      String code = getEntryData(tableData, "LK");
      if ((Clib.strEqual(code, "$<total:u>")) || (Clib.strEqual(code, "$<average:u>")))
        close();
      else
        drawScreen(new VendorEntryGlossaryScreen(tableData));
    }
    else
      close();
  }

}
