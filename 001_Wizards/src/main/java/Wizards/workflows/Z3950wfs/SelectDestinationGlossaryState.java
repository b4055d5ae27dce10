/*
 * Copies "Mf" from the chosen entry, runs the "Si" command and draws the glossary screen only if
 * that command returns zero.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.SelectDestinationGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SelectDestinationGlossaryState 
    extends TableGlossaryObject
{
  protected void startGlossary(DataList data)
  {
    copyFromEntry(data,"Mf");
    if(sendCommand("Si") != 0)
      return;
      
    drawScreen(new SelectDestinationGlossaryScreen());
  }
}
