/*
 * Gadget for choosing subfields, held as a gadget data string. On start it sends command gq with
 * WQ set to SUBFIELD_LIST; a nonzero code shows the error and closes the gadget. Otherwise it sets
 * the wa and wb flags of each list Lp entry from the gadget data and draws
 * DisplayLegalClassSubfields. On next step 10003 it fetches the screen data and writes the gadget
 * data with no further checks.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayLegalClassSubfields;

import com.velsanix.platform.api.ResetListCode;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

//=================================================
// class: LegalClassSubfields
//=================================================
public class LegalClassSubfields extends BasicGadget {
  protected GadgetStateObject gadgetStart() {
    return new LegalClassSubfieldsStartState();
  }

  protected class LegalClassSubfieldsStartState extends GadgetStateObject {
    public LegalClassSubfieldsStartState() { }

    protected void gadgetStartState() {
      setScreenTitle("$<display_legal_class_subfields>");
      // Any nonzero gq code closes the gadget before parsing or drawing; the message is already
      // shown by getValidLegalClassSubfields.
      if (getValidLegalClassSubfields() != 0) {
        close();
      }
      else {
        parseGadgetData();
        drawScreen(new DisplayLegalClassSubfields(), true);
      }
    }

    private int getValidLegalClassSubfields() {
      int returnCode = 0;
      // WQ and Wu are set and Wb cleared before gq so it runs with these inputs; 0 means success
      // and any other code is shown and returned.
      setSimpleData("WQ", "SUBFIELD_LIST");
      setSimpleData("Wu", "N");
      clearSimpleData("Wb");
      if ((returnCode = sendCommand("gq")) != 0) {
        displayExceptionMessage(returnCode);
      }
      return returnCode;
    }

    private void parseGadgetData() {
      // With no gadget data, markListEntries is never called, so no Lp entry is reset here.
      if (isGadgetDataPresent()) {
        String indicators = getGadgetData();
        markListEntries("Lp", new InitializeSubfields(indicators));
      }
    }

    protected void gadgetHandleUserAction(ActionObject action) {
      switch (getActionType(action)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
          switch (getNextStepActionId(action)) {
            case 10003:
              fetchScreenData();
              setGadgetData();
              break;
          }
          break;
      }
    }

    //=================================================
    // class: InitializeSubfields
    //=================================================
    class InitializeSubfields implements ResetListCode {
      private String indicators;

      InitializeSubfields(String indicators) {
        this.indicators = indicators;
      }

      public void reset(DataList dl) {
        // Both flags are reset to N first so an entry whose ue is absent from the data ends up
        // unmarked.
        StackSpaceAPI.setEntryData(dl, "wa", "N");
        StackSpaceAPI.setEntryData(dl, "wb", "N");

        // wa becomes Y when ue is found; wb becomes Y only if the character right after the match
        // start is *. The bounds test skips charAt at the last position: with data of length 3, a
        // match at index 1 passes 1 < 2 and index 2 is read, while a match at index 2 leaves wb at
        // N.
        int indx = Clib.strIndex(indicators, StackSpaceAPI.getEntryData(dl, "ue"));
        if (indx >= 0) {
          StackSpaceAPI.setEntryData(dl, "wa", "Y");
          if (indx < Clib.strLength(indicators) - 1) {
            if (Clib.charAt(indicators, indx + 1) == '*') {
              StackSpaceAPI.setEntryData(dl, "wb", "Y");
            }
          }
        }
      }
    }
  }
}
