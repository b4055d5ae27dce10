/*
 * Copies the NS, DX and HO values of the chosen glossary entry into simple data under the same
 * codes, then draws the routing glossary screen for that list.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserRoutingGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Summary information gathering for User Routing Glossary.
 *
 */
public class UserRoutingGlossaryInfo extends TableGlossaryObject {

  protected void startGlossary(DataList list) {
      String entryData;
    
      // Move Need to know information
      entryData = getEntryData(list, "NS");
      // No presence check is made, so each code is overwritten with whatever getEntryData returns.
      setSimpleData("NS", entryData);
      
      entryData = getEntryData(list, "DX");
      setSimpleData("DX", entryData);

      entryData = getEntryData(list, "HO");
      setSimpleData("HO", entryData);

      drawScreen(new UserRoutingGlossaryScreen(list));
  }
  
}
