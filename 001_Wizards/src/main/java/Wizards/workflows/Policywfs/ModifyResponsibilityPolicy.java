/*
 * Drives the edit screen for a responsibility policy: startState adds the standard buttons and one
 * folder, then draws the display. Each transparent action reads the screen back and keeps paired
 * Y/N fields consistent, where ui and uj may be Y only while uh is Y, and ul only while uk is Y.
 * errorChecking requires uf and then um, writing a message to MA for the first one missing.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayResponsibilityPolicy;

import Wizards.workflows.Policywfs.print.ResponsibilityPolicyPrintTemplate;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyResponsibilityPolicy
    extends ModifyPolicy  {

    /**
     * Folder identifier passed to addFolder in startState.
     */
    public static final int FOLDER_ID = 1;
  public ModifyResponsibilityPolicy(boolean b) {
    super(b);
  } //constructor

  protected void startState() {
    addButtons();
    addFolder(FOLDER_ID, "$<responsibility:u>");
    drawScreen(new DisplayResponsibilityPolicy(), writable);
 } //startState

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new ResponsibilityPolicyPrintTemplate();
  }

  protected void handleTransparentAction(ActionObject a) {
    // Screen values are fetched first so the checks below see what the user just entered.
    fetchScreenData();
    String datacode = null;
    // Only an action carrying a SimpleData supplies the code of the field that changed.
    Object obj = a.getActionObject();
    if (obj instanceof SimpleData) {
      datacode = ( (SimpleData) obj).getCode();
    }
    // Example: the user sets uh to N while ui is Y, so ui and uj are both forced to N and redrawn;
    // only the branch for the changed field runs.
    if (Clib.strEqual(datacode, "uh") && Clib.strEqual(getSimpleData("uh"), "N") &&
        (Clib.strEqual(getSimpleData("ui"), "Y") || Clib.strEqual(getSimpleData("uj"), "Y"))) {
      setSimpleData("ui", "N");
      setSimpleData("uj", "N");
      refreshSimpleDataField("ui");
      refreshSimpleDataField("uj");
    }

    else if (Clib.strEqual(datacode, "ui") && Clib.strEqual(getSimpleData("ui"), "Y") &&
        Clib.strEqual(getSimpleData("uh"), "N")) {
      setSimpleData("uh", "Y");
      refreshSimpleDataField("uh");
    }

    else if (Clib.strEqual(datacode, "uj") && Clib.strEqual(getSimpleData("uj"), "Y") &&
         Clib.strEqual(getSimpleData("uh"), "N")) {
      setSimpleData("uh", "Y");
      refreshSimpleDataField("uh");
    }

    else if (Clib.strEqual(datacode, "uk") && Clib.strEqual(getSimpleData("uk"), "N") &&
             Clib.strEqual(getSimpleData("ul"), "Y")) {
      setSimpleData("ul", "N");
      refreshSimpleDataField("ul");
    }

    else if (Clib.strEqual(datacode, "ul") && Clib.strEqual(getSimpleData("ul"), "Y") &&
             Clib.strEqual(getSimpleData("uk"), "N")) {
      setSimpleData("uk", "Y");
      refreshSimpleDataField("uk");
    }
  } //end of handleTransparentActions method

  protected boolean errorChecking() {
    boolean check = true;
    int err = 0;
    String str = null;

    // Because of the else-if, only the first missing field is reported; with both missing, MA
    // names uf.
    if (missingRequiredSimpleData("uf")) {
        err = 22;
        str = "$<resp_level_tt:c>";
    }

    else if (missingRequiredSimpleData("um")) {
        err = 22;
        str = "$<resp_type_tt:c>";
    }

    if (err > 0) {
      // Example: err 22 with the level message gives "$(22) : $<resp_level_tt:c>".
      setSimpleData("MA", "$(" + err + ") : " + str);
    }

    check = (err == 0);
    return check;
  }


} //end ModifyResponsibilityPolicy class
