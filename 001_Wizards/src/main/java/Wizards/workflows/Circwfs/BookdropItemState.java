/*
 * Adapts the discharge state to a date-driven screen where the discharge date in CO defaults to
 * today and appears in the title. Every user action first fetches the screen and captures CO into
 * dueDate. sendCmdEz checks that date before handing off to the parent discharge logic. Most
 * properties come from dedicated keys, while the sound properties reuse the general discharging
 * keys.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DischargeScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;

// Class to discharge item 'dropped off' at bookdrop style 'library'
public class BookdropItemState extends DischargeState {
  /**
   * Captured at the start of each action and written back into CO by sendCmdEz, so the value
   * checked and sent is the one on screen when the action began.
   */
  protected String dueDate = null;

  @Override
  protected void startState() {
    iNewItem = new NewItemImpl(stack);
    StringBuffer heading = new StringBuffer("$<discharge_items_for:c> ");

    // The date is added to the title only when CO is defaulted here; a CO that is already present
    // leaves the title without a date until updateScreenTitle runs.
    if (missingRequiredSimpleData("CO")) {
      setSimpleData("CO", Subroutine.getCurrentDateString());
      heading.append(getSimpleData("CO"));
    }
    setScreenTitle(heading.toString());
    setupProperties();
    addButtons();
    addHelpers();
    drawScreen(new DischargeScreen(false), true);
    focusSimpleDataField("NQ");
  }

  @Override
  protected int whatState() {
    return 0x2;
  }

  @Override
  protected void addHelpers() {
    if (Clib.strEqual(lookupItemProp, "Y"))
      addActionHelper(1, "1itmd1", "$<circ_all_wfs2_balloon>");
  }

  @Override
  protected void updateHelpers(){
    // Overridden for NOP in this state
  }

  @Override
  protected void deleteDataCodes() {
      // CO is kept so the chosen date persists from one discharged item to the next.
      deleteSimpleDataExcept("CO");
  }

  @Override
  protected void setupProperties() {
    availHoldPRTProp = getProperty("PROP_DISCBKDROP_AVAILHOLD_PRT");
    instrucIntransDischrgProp = getProperty("PROP_INSTRUCTION_INTRANSIT_DISCBKDROP");
    instructionHoldDschgProp = getProperty("PROP_INSTRUCTION_HOLD_DISCBKDROP");
    instructionNSProp = getProperty("PROP_DISCBKDROP_INSTRUCTIONS_NS");
    lookupItemProp = getProperty("PROP_DISCBKDROP_LOOKUPITEM_H");
    shelvingPRTProp = getProperty("PROP_DISCBKDROP_SHELVING_PRT");
    transitPRTProp = getProperty("PROP_DISCBKDROP_TRANSIT_PRT");
    printHoldWrapperProp = getProperty("PROP_DISCBKDROP_HOLD_WRAPPER_PRT");
    displayUserProp = getProperty("PROP_DISCBKDROP_DISPLAY_USER");
    dialogNotChargedProp = getProperty("PROP_DISCBKDROP_DIALOG_NOTCHARGED_NS");
    dispCircNoteProp = getProperty("PROP_DISCBKDROP_DISP_CIRC_NOTE");

    // These keys are shared with the general discharging properties.
    availHoldWavFileProp = getProperty("PROP_DISCHARGING_AVAILHOLD_WAVFILE");
    availHoldWavProp = getProperty("PROP_DISCHARGING_AVAILHOLD_WAV");
    delinqWavFileProp = getProperty("PROP_DISCHARGING_DELINQ_WAVFILE");
    delinqWavProp = getProperty("PROP_DISCHARGING_DELINQ_WAV");
    itmNotChrgWavFileProp = getProperty("PROP_DISCHARGING_ITEMNOTCHRG_WAVFILE");
    itmNotChrgWavProp = getProperty("PROP_DISCHARGING_ITEMNOTCHRG_WAV");
    itmNotClogWavFileProp = getProperty("PROP_DISCHARGING_ITEMNOTCLOG_WAVFILE");
    itmNotClogWavProp = getProperty("PROP_DISCHARGING_ITEMNOTCLOG_WAV");
    transitWavFileProp = getProperty("PROP_DISCHARGING_TRANSIT_WAVFILE");
    transitWavProp = getProperty("PROP_DISCHARGING_TRANSIT_WAV");
  }

  @Override
  protected boolean isDelinquentAlert() {
    return Clib.strEqual(getProperty("PROP_DISCBKDROP_BILLALERT_NS"), "Y");
  }

  /**
   * A missing CO gives 16201. When the future-dates property is N, an unparseable date gives 17992
   * and a date after today gives 18182. Example: tomorrow's date with the property set to N yields
   * 18182, shows the message and focuses CO. With any other property value, the date checks are
   * skipped.
   */
  @Override
  protected void sendCmdEz() {
    int result = 0;

    setSimpleData("CO", dueDate);

    if (missingRequiredSimpleData("CO")) {
      result = 16201;
    }
    else if (Clib.strEqual(getProperty("PROP_DISCBKDROP_FUTURE_DATES"), "N")) {
      DataTypeDateTime dtCO = new DataTypeDateTime();
      if (dtCO.validateData(getSimpleData("CO"))){
          dtCO.parseData(getSimpleData("CO"));
          DataTypeDateTime dtNow = new DataTypeDateTime();
          dtNow.parseData(Subroutine.getCurrentDateString());
          if (dtCO.compareTo(dtNow) > 0) {
              result = 18182;
          }
      }
      else
          result = 17992;
    }

    if (result == 0) {
        super.sendCmdEz();
    }
    else {
      displayExceptionMessage(result);
      focusSimpleDataField("CO");
      refreshScreen();
    }
  }

  private void updateScreenTitle() {
    StringBuffer heading = new StringBuffer("$<discharge_items_for:c> ");

    if (!missingRequiredSimpleData("CO")) {
      heading.append(getSimpleData("CO"));
    }
    setScreenTitle(heading.toString());
    drawScreenTitle();
  }

  @Override
  public void handleUserAction(ActionObject actionObject) {
    fetchScreenData();
    dueDate = getSimpleData("CO");

    switch (getActionType(actionObject)) {
      case ActionObject.ACTION_TRANSPARENT:
        updateScreenTitle(); // show the entered discharge date in the title
        break;
      default:
        super.handleUserAction(actionObject);
        break;
    }
  }
}
