/*
 * Gadget that edits an indicator selection held as its gadget data string. On start it sends
 * command gq with WQ set to IND_VALID_STR; if that fails it shows the error and closes. Otherwise
 * it sets q0 to NONE, ANY or OTHER from the gadget data, marks each entry of list Lp in field wa
 * for OTHER, and draws DisplayIndicatorList. On next step 10003 it fetches the screen data and
 * writes the gadget data.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayIndicatorList;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

//=================================================
// class: IndicatorList
//=================================================
public class IndicatorList extends BasicGadget {
  protected GadgetStateObject gadgetStart() {
    return new IndicatorListStartState();
  }

  protected class IndicatorListStartState extends GadgetStateObject {
    public IndicatorListStartState() { }

    protected void gadgetStartState() {
      setScreenTitle("$<display_indicatorlist>");
      // A nonzero code from gq ends the gadget at once, before any data is parsed or the screen
      // drawn; the error has already been shown inside getValidIndicatorList.
      if (getValidIndicatorList() != 0) {
        close();
      }
      else {
        parseGadgetData();
        drawScreen(new DisplayIndicatorList(), true);
      }
    }

    private int getValidIndicatorList() {
      int returnCode = 0;
      // WQ and Wu are set and Wb cleared before gq so the command runs with exactly these inputs;
      // the return code is both shown on failure and returned, with 0 meaning success.
      setSimpleData("WQ", "IND_VALID_STR");
      setSimpleData("Wu", "N");
      clearSimpleData("Wb");
      if ((returnCode = sendCommand("gq")) != 0) {
        displayExceptionMessage(returnCode);
      }
      return returnCode;
    }

    private void parseGadgetData() {
      //default selection
      setSimpleData("q0", "NONE");

      // q0 was already preset to NONE, so with no gadget data at all the choice stays NONE and no
      // list entry is marked.
      if (isGadgetDataPresent()) {
        String indicators = getGadgetData();
        // Empty data maps to NONE and a lone * to ANY; any other string means OTHER and is checked
        // against every Lp entry.
        if (Clib.strLength(indicators) == 0) {
          setSimpleData("q0", "NONE");
        }
        else if (Clib.strEqual(indicators, "*")) {
          setSimpleData("q0", "ANY");
        }
        else {
          setSimpleData("q0", "OTHER");
          // Each Lp entry is handed to SelectedIndicators, which sets its wa flag from the gadget
          // data string.
          markListEntries("Lp", new SelectedIndicators(indicators));
        }
      }
    }

    /**
     * The gadget data is written only on a next-step button action with next step 10003. With OTHER, at least
     * one entry must be marked, otherwise message 16430 is shown and nothing is written.
     */
    protected void gadgetHandleUserAction(ActionObject action) {
      switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action)) {
            case 10003:
              // Screen values are fetched first so q0 and the wa marks reflect the user's edits
              // before they are checked.
              fetchScreenData();

              if (Clib.strEqual(getSimpleData("q0"), "OTHER")) {
                if (isAnyIndicatorSelected()) {
                  setGadgetData();
                }
                else {
                  displayExceptionMessage(16430);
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

    private boolean isAnyIndicatorSelected() {
      // True when at least one Lp entry has wa equal to Y; a null result from selectEntryFromList
      // means no entry matched.
      return selectEntryFromList("Lp", new CheckIndicators()) != null;
    }

    //=================================================
    // class: CheckIndicators
    //=================================================
    class CheckIndicators implements SelectComparator {
      /**
       * Picks entries whose wa field is exactly Y; any other value, including N, is treated as not
       * selected.
       */
      public boolean select(DataList dl) {
          return Clib.strEqual(StackSpaceAPI.getEntryData(dl, "wa"), "Y");
      }
    }


    //=================================================
    // class: SelectedIndicators
    //=================================================
    class SelectedIndicators implements ResetListCode {
      /**
       * Raw gadget data string that each entry's ue value is looked up in.
       */
      private String indicators;

      SelectedIndicators(String indicators) {
        this.indicators = indicators;
      }

      public void reset(DataList dl) {
          // wa becomes Y when Clib.strIndex finds the entry's ue value in the data (non-negative
          // index) and N otherwise, so entries absent from the data are explicitly cleared rather
          // than left as they were.
          if (Clib.strIndex(indicators, StackSpaceAPI.getEntryData(dl, "ue")) < 0) {
            StackSpaceAPI.setEntryData(dl, "wa", "N");
          }
          else {
            StackSpaceAPI.setEntryData(dl, "wa", "Y");
          }
      }
    }
  }
}
