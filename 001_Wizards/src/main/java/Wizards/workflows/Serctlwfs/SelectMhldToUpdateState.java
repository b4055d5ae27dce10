/*
 * Shows the rows of "Lz" as radio buttons so the user can pick one holding, and on OK stores that
 * row's "nU" value in "tN" for getSelectedMhld. The first and last entries of "Lz" are skipped
 * throughout, so rows 1 through size-2 are the choices. The field selected tracks the chosen row
 * and is resynced from the radio data after each next-step or transparent radio action.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlHeaderBlock;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class SelectMhldToUpdateState extends StateObject {

  /**
   * Starts at row 1, matching the row that initializeList marks "Y".
   */
  private int selected = 1;
  
  protected void startState() {
    this.initializeList();
    this.addButtons();
    this.setScreenTitle("$<select_holdings_to_update>");
    this.drawScreen(new SelectMhldToUpdateScreen(), true);
  }

  /**
   * Example: with 5 entries, rows 1, 2 and 3 are prepared; a row without "nU" gets neither a radio
   * code nor a label.
   */
  private void initializeList() {
    for (int i = 1; i < this.getListSize("Lz") - 1; i++) {
      DataList entry = this.getListEntry("Lz", i);
      if (this.isEntryDataPresent(entry, "nU")) {
        this.copyToEntry(entry, "rb");
        if (i == 1)
          this.setEntryData(entry, "rb", "Y");
        else
          this.setEntryData(entry, "rb", "N");
        StringBuffer descr = new StringBuffer();
        // Example: with the option on, a "DJ" of A and an "nT" of B give the label "A -- B"; with
        // it off the label is just B.
        if (ConfigLib.isConfiguredToOne("_CFG_MULTI")) {
          descr = new StringBuffer(this.getEntryData(entry, "DJ"));
          descr.append(" -- ");
          descr.append(this.getEntryData(entry, "nT"));
        }
        else {
          descr = new StringBuffer(this.getEntryData(entry, "nT"));
        }
        this.copyToEntry(entry, "wt");
        this.setEntryData(entry, "wt",descr.toString());
      }
    }
  }
  
  public String getSelectedMhld() {
    return this.getSimpleData("tN");
  }

  protected void addButtons() {
    this.addNextStep(10003,"$<nsbutton_ok:u>");
  }

  protected void handleUserAction(ActionObject userAction) {
    DataList entry;
    switch (this.getActionType(userAction)) {
      case ActionObject.ACTION_NEXT_STEP_BUTTON:
        switch (this.getNextStepActionId(userAction)) {
          case 10003:
            this.fetchScreenData();
            // A null row or one without "nU" shows 17138 and keeps the state open.
            entry = this.getListEntry("Lz", selected);
            if (entry == null) {
              this.displayExceptionMessage(17138);
              break;
            }
            if (missingRequiredEntryData(entry,"nU")) {
              this.displayExceptionMessage(17138);
              break;
            }
            this.setSimpleData("tN", this.getEntryData(entry,"nU"));
            this.close();
            break;
          default:
            break;
        }
        break;
      case ActionObject.ACTION_SCREEN_BUTTON: // SubScreen Button Action
        entry = this.getListEntry("Lz", this.getScreenButtonActionId(userAction)); 
        switch(this.getScreenButtonActionId(userAction)) {
          default:
            break;
        }
        this.displayMessage("TEMPORARY", "THIS FUNCTIONALITY IS NOT IMPLEMENTED YET");
        return;
      // A transparent action falls out to resync the radio selection; unhandled types return without touching
      // it.
      case ActionObject.ACTION_TRANSPARENT:
        break;
      default:
        return;
    }
    // Next-step actions land here too, after the OK branch has shown its message or closed.
    this.fetchScreenData();
    // The old row is cleared first because the scan keeps the last row marked "Y"; example: with
    // row 3 selected and row 1 clicked, row 3 becomes "N" and the scan sets selected to 1.
    this.setEntryData(this.getListEntry("Lz", selected), "rb", "N");
    // find the select in the list
    for (int i = 1; i < this.getListSize("Lz") - 1; i++) {
      entry = this.getListEntry("Lz", i);
       if (Clib.strEqual(this.getEntryData(entry, "rb"), "Y"))
        selected = i;
    }
    this.refreshScreen();
  }
  
  public class SelectMhldToUpdateScreen extends BasicScreen {
    
    protected void drawScreen() {
      String title = getSimpleData("MA");
      this.addScreenBlock(this.createScreenBlock(new SerctlHeaderBlock()));
      this.newline();
      ReadFieldUnit readField = this.createReadField(20);
      readField.setFill(SIZE_HORIZONTAL);
      this.addReadField(readField);
      this.newline();
      GroupBoxUnit groupbox = this.createGroupBox(title,0);
      this.setExpandableGroupBox(groupbox);
      this.addGroupBox(groupbox);
      groupbox = this.createGroupBoxInGroupBox(groupbox,null,3);
      this.addGroupBox(groupbox);
      for (int i = 1; i < this.getListSize("Lz") - 1; i++) {
        DataList entry = this.getListEntry("Lz", i);
        // Each radio is tied to the row's "rb" code and made transparent, so a click arrives as a
        // transparent action that drives the resync in handleUserAction.
        RadioButtonUnit button = this.createRadioButtonInGroupBox(groupbox,";Y",null,true);
        this.setEntryCodeRadioButton(button, entry, "rb");
        this.setTransparentRadioButton(button);
        this.addRadioButton(button);
        // The button's action id is the row index i, which the screen button branch uses as the "Lz"
        // index.
        this.addButton(this.createButtonInGroupBox(groupbox, i, this.getEntryData(entry,"wt")));
        this.newlineToGroupBox(groupbox);
      }
    }
  } 

}
