/*
 * For the chosen row, clears all simple data except tz, copies the row's wt into TT and sends
 * "Ze"; the screen is drawn with that row only when the command returns zero.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlIDGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SerctlIDTableGlossary extends TableGlossaryObject{

 /**
 * startGlossary
 * @param DataList rowData
 * @return void
 *
 */
  protected void startGlossary(DataList rowData) {
    int errVal = 0;

    deleteSimpleDataExcept("tz");
    setSimpleData("TT", getEntryData(rowData, "wt") );
    if ( 0 == (errVal = sendCommand("Ze") ) )  {
      drawScreen (new SerctlIDGlossaryScreen(rowData));
    }
  }
}
