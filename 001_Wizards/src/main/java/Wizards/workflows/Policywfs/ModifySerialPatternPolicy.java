package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySerialPattern;

import Wizards.workflows.Policywfs.print.SerialPatternPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySerialPatternPolicy
    extends ModifyPolicy {

  public ModifySerialPatternPolicy(boolean b) {
    super(b);
  } //constructor

  //actionID's for the helper buttons
  private static final int SERIAL_FREQUENCY = 129;
  private static final int SERIAL_NAMETYPE = 130;
  /**
   * Each action id here must match a case in handleActionHelpers.
   */
  private static final int SERIAL_LABEL = 131;

  protected void startState() {
    addButtons();
    addHelpers();
    drawScreen(new DisplaySerialPattern(), writable);
  } //startState

  protected void addHelpers() {
    addActionHelper(SERIAL_FREQUENCY, "0serialfrequency", "$<P443>");
    addActionHelper(SERIAL_NAMETYPE, "0serialnametype", "$<chronology_type:u>");
    addActionHelper(SERIAL_LABEL, "0serialnamelabel", "$<serial_name_label>");
  } //end addHelpers method

  protected void handleActionHelpers(ActionObject a) {

    // Each helper flushes its cached codes before its child list starts. The codes are used
    // exactly as written, including their letter case.
    switch (this.getNextStepActionId(a)) {

      case SERIAL_FREQUENCY: {
        flushCacheSimpleData("ue");
        startChildState(new ListSerialFrequencyPolicy());
        break;
      }
      case SERIAL_NAMETYPE: {
        flushCacheSimpleData("uJ");
        startChildState(new ListSerialNameTypePolicy());
        break;
      }
      // The label helper flushes seven codes rather than one: ug, ul, uq, uv, uA, uF and uP.
      case SERIAL_LABEL: {
        flushCacheSimpleData("ug");
        flushCacheSimpleData("ul");
        flushCacheSimpleData("uq");
        flushCacheSimpleData("uv");
        flushCacheSimpleData("uA");
        flushCacheSimpleData("uF");
        flushCacheSimpleData("uP");
        startChildState(new ListSerialLabelPolicy());
        break;
      }

    } //end switch block
  } //end of handleActionHelpers method

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SerialPatternPrintTemplate();
  }


} //end ModifySerialPatternPolicy class
