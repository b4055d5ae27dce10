/*
 * Gadget that edits a single indicator, whose number is fixed by the constructor and passed to
 * DisplayIndicatorSelection. On start it derives q0 from the gadget data and draws the screen; on
 * next step 10003 it fetches the screen data and writes the gadget data, requiring q1 first
 * whenever q0 is Y.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayIndicatorSelection;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

//=================================================
// class: IndicatorSelection
//=================================================
public class IndicatorSelection extends BasicGadget {
  /**
   * Indicator number set once at construction and handed to the screen each time the start state
   * draws it.
   */
  private int indicatorNumber;

  public IndicatorSelection(int indicatorNumber) {
    this.indicatorNumber = indicatorNumber;
  }

  protected GadgetStateObject gadgetStart() {
    return new IndicatorSelectionStartState();
  }

  protected class IndicatorSelectionStartState extends GadgetStateObject {
    public IndicatorSelectionStartState() { }

    protected void gadgetStartState() {
      setScreenTitle("$<display_indicatorlist>");
      parseGadgetData();
      drawScreen(new DisplayIndicatorSelection(indicatorNumber), true);
    }

    private void parseGadgetData() {
      // q0 is cleared first, so when no gadget data is present it stays empty instead of N or Y.
      clearSimpleData("q0");
      if (isGadgetDataPresent()) {
        String indicator = getGadgetData();
        // Empty data and a lone * both give N; any other value gives Y.
        if (Clib.strLength(indicator) == 0) {
          setSimpleData("q0", "N");
        }
        else if (Clib.strEqual(indicator, "*")) {
          setSimpleData("q0", "N");
        }
        else {
          setSimpleData("q0", "Y");
        }
      }
    }

    /**
     * The gadget data is written only on a next-step button action with next step 10003. When q0 is Y, q1 is
     * required: if it is missing, message 16430 is shown and nothing is written.
     */
    protected void gadgetHandleUserAction(ActionObject action) {
      switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action)) {
            case 10003:
              // Screen values are fetched before q0 and q1 are tested, so the check sees what the
              // user entered.
              fetchScreenData();

              if (Clib.strEqual(getSimpleData("q0"), "Y")) {
                if (missingRequiredSimpleData("q1")) {
                  displayExceptionMessage(16430);
                }
                else {
                  setGadgetData();
                }
              }
              else {
                setGadgetData();
              }
              break;
          }
          break;
      }
    }
  }
}
