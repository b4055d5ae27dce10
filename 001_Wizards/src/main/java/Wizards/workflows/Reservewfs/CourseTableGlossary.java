package Wizards.workflows.Reservewfs;

import Screens.workflows.Reservewfs.CourseGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class CourseTableGlossary extends TableGlossaryObject {
  /**
   * Start the glossary for the selected table entry.
   */
  protected void startGlossary(DataList dataList) {
    // Look up by course ID if present, otherwise by course name.
    setSimpleData("kA", getEntryData(dataList, "kA"));
    setSimpleData("kB", getEntryData(dataList, "kB"));
    // If both keys are missing, neither is cleared and "Dw" is still sent. The screen is drawn
    // only on return code 0.
    if (!missingRequiredSimpleData("kA")) {
      clearSimpleData("kB");
    }
    else if (!missingRequiredSimpleData("kB")) {
      clearSimpleData("kA");
    }
    int retCode = sendCommand( "Dw");
    if (retCode == 0) {
      drawScreen(new CourseGlossaryScreen());
    }
  }
}
