/*
 * Edits one toolbar tool entry in create, modify or copy mode. startState adds OK and Cancel, sets
 * a title for the mode, clears the data keys q0 to q4, fills q0 to q3 from the tool's key map and
 * draws a ToolScreen. A change to q0 to q3 re-reads the screen and rejects reserved or already
 * used key strokes by writing a message to q4, setting q0 to NONE and putting back the tool's
 * earlier key map. OK checks the names and writes the toolbar file, and Cancel marks the tool
 * removed and closes.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.ToolScreen;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolInfo;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FunctionKeyMapping;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

import java.util.Hashtable;

/**
 * Wizard to edit a tool.
 */
public class ModifyTool extends StateObject {
  /** Tool Bar File */
  private ToolBarFile toolbarFile;

  /**
   * The entry being edited. The MODIFY title, Cancel and handleTransparentAction call methods on
   * it directly, while initFunctionKeyMapping treats null as key map 0.
   */
  private ToolInfo tool;
  private ToolScreen screen;
  /** Work mode is TOOL_MODE_MODIFY by default. */
  private int mode = TOOL_MODE_MODIFY;
  /** By default it is cancelled */
  private boolean cancelled = true;
  private Hashtable functionKeys = null;
  /**
   * The mode is passed on to ToolScreen. startState sets a title only for these three values, and
   * any other value leaves the title unset.
   */
  public static final int TOOL_MODE_CREATE = 1;
  public static final int TOOL_MODE_MODIFY = 2;
  public static final int TOOL_MODE_COPY = 3;

  /**
   * Constructor
   * 
   * @param toolbarFile a ToolbarFile object
   * @param tool a ToolInfo object
   * @param mode Work mode to be one of the TOOL_MODE_ static values
   */
  public ModifyTool(ToolBarFile toolbarFile, ToolInfo tool, int mode) {
    super();
    this.tool = tool;
    this.mode = mode;
    this.toolbarFile = toolbarFile;
    // The function key table is created only when a toolbar file is given.
    if (toolbarFile != null) {
      functionKeys = new Hashtable();
      loadFunctionKeys();
    }
  }

  /** Currently loads no function keys. */
  private void loadFunctionKeys() {
  }

  protected void startState() {
    // q0 holds the key name, q1, q2 and q3 hold Alt, Control and Shift as "Y" or "N", and q4 holds
    // the message shown when a mapping is rejected.
    String[] dataKeys = { "q0", "q1", "q2", "q3", "q4" };

    addButtons();

    switch (mode) {
    case TOOL_MODE_CREATE:
      setScreenTitle("$<create:u>");
      break;
    case TOOL_MODE_MODIFY:
      setScreenTitle(tool.getDisplayName());
      break;
    case TOOL_MODE_COPY:
      setScreenTitle("$<nsbutton_copy:u>");
      break;
    default:
    }

    clearSimpleData(dataKeys);

    // This must come after clearSimpleData, so q0 to q3 get the tool's current mapping while q4
    // stays empty.
    initFunctionKeyMapping();

    screen = new ToolScreen(toolbarFile, tool, mode);
    drawScreen(screen, true);
  }

  /**
   * Restore the transparent items for function key controls.
   */
  private void initFunctionKeyMapping() {
    // A null tool counts as key map 0.
    int keyMap = 0;
    if (tool != null)
      keyMap = tool.getKeyMap();
    if (FunctionKeyMapping.isMaskAlt(keyMap))
      setSimpleData("q1", "Y");
    else
      setSimpleData("q1", "N");
    if (FunctionKeyMapping.isMaskControl(keyMap))
      setSimpleData("q2", "Y");
    else
      setSimpleData("q2", "N");
    if (FunctionKeyMapping.isMaskShift(keyMap))
      setSimpleData("q3", "Y");
    else
      setSimpleData("q3", "N");

    // q0 gets the key part of the map as text.
    setSimpleData("q0", FunctionKeyMapping.getKeyString(keyMap));
  }

  public void handleUserAction(ActionObject action) {
    switch (getActionType(action)) {
    case ActionObject.ACTION_NEXT_STEP_BUTTON: // button action
      switch (getNextStepActionId(action)) {
      case 10003: // OK button
        // Cleared before save(); a later Cancel sets it again.
        cancelled = false;
        save();
        break;
      case 10008: // CANCEL button
        cancelled = true;
        // Cancel also marks the edited tool removed, and isCancelled then reports true.
        tool.setRemoved();
        close();
        break;
      default:
      }
      ;
      break;
    case ActionObject.ACTION_TRANSPARENT: // transparency action
      handleTransparentAction((TransparencyActionObject) action);
      break;
    }
  }

  private void addButtons() {
    addNextStep(10003, "$<nsbutton_ok:u>");
    addNextStep(10008, "$<nsbutton_cancel:u>");

    // OK is the default button.
    setDefaultButton(10003);

  }

  /** Handle functions key mapping action */
  protected void handleTransparentAction(TransparencyActionObject transAction) {
    // The key map is read before any checks so it can be put back if the new choice is rejected.
    int keyMap = tool.getKeyMap();

    boolean restoreOldMap = false;

    // Only changes to the key name or a modifier are checked.
    if (Clib.strEqual(transAction.getActionDatacode(), "q0") || Clib.strEqual(transAction.getActionDatacode(), "q1")
        || Clib.strEqual(transAction.getActionDatacode(), "q2") || Clib.strEqual(transAction.getActionDatacode(), "q3")) {

      fetchScreenData(); // screen data has not be refreshed at this point.
      // q4 is cleared first, so an old message goes away once an accepted choice is made.
      clearSimpleData("q4");
      // Plain F1 (help), Alt+F4 (close), plain F6, F8 or F10, and Shift+F10 are rejected. For
      // example, q1=N, q2=N, q3=Y and q0=F10 match the third branch and give q4 "F10 :
      // $<hsqldb_reserved:u>" and q0 "NONE".
      if (Clib.strEqual(getSimpleData("q1"), "N") && Clib.strEqual(getSimpleData("q2"), "N") && Clib.strEqual(getSimpleData("q3"), "N")
          && Clib.strEqual(getSimpleData("q0"), "F1")) {
        setSimpleData("q4", "F1 : $<help:u>");
        setSimpleData("q0", "NONE");
        restoreOldMap = true;
      } else if (Clib.strEqual(getSimpleData("q1"), "Y") && Clib.strEqual(getSimpleData("q2"), "N") && Clib.strEqual(getSimpleData("q3"), "N")
          && Clib.strEqual(getSimpleData("q0"), "F4")) {
        setSimpleData("q4", "ALT + F4 : $<close:u>");
        setSimpleData("q0", "NONE");
        restoreOldMap = true;
      } else if ((Clib.strEqual(getSimpleData("q1"), "N") && Clib.strEqual(getSimpleData("q2"), "N") && Clib.strEqual(getSimpleData("q3"), "N") && (Clib.strEqual(
          getSimpleData("q0"), "F6")
          || Clib.strEqual(getSimpleData("q0"), "F8") || Clib.strEqual(getSimpleData("q0"), "F10")))
          || (Clib.strEqual(getSimpleData("q1"), "N") && Clib.strEqual(getSimpleData("q2"), "N") && Clib.strEqual(getSimpleData("q3"), "Y") && Clib.strEqual(
              getSimpleData("q0"), "F10"))) {

        // The message is built from q0 before q0 is overwritten with NONE.
        setSimpleData("q4", getSimpleData("q0") + " : $<hsqldb_reserved:u>");
        setSimpleData("q0", "NONE");
        restoreOldMap = true;
      } else if (checkForDuplicateMapping()) {
        restoreOldMap = true;
      }

      // The screen is refreshed so the new q4 message and q0 value are shown.
      refreshScreen();
    }
    if (restoreOldMap)
      tool.setKeyMap(keyMap);
  }

  /**
   * Check for duplicate function key mapping. If one is found, display description and disable
   * record.
   */
  private boolean checkForDuplicateMapping() {
    boolean duplicate = false;

    // The arguments are the key name, then Alt (q1), Shift (q3) and Control (q2), in that order.
    int keyCode = FunctionKeyMapping.getKeyCode(getSimpleData("q0"), Clib.strEqual(getSimpleData("q1"), "Y"), Clib.strEqual(
        getSimpleData("q3"), "Y"), Clib.strEqual(getSimpleData("q2"), "Y"));
    // initTool resets the walk, so getNextTool starts again from the first tool.
    toolbarFile.initTool();

    ToolInfo t = toolbarFile.getNextTool();
    while (!duplicate && t != null) {
      // The edited tool is skipped by reference, so its own current mapping never counts as a
      // duplicate.
      if (tool != t) {
        if (keyCode == t.getKeyMap()) {
          duplicate = true;
        }
      }
      // The loop stops moving on once a match is found, so t still points to the clashing tool for
      // the message below.
      if (!duplicate) {
        t = toolbarFile.getNextTool();
      }
    }

    if (duplicate) {
      setSimpleData("q4", FunctionKeyMapping.getKeyStrokeString(keyCode) + " : " + t.getDisplayName());
      setSimpleData("q0", "NONE");
    }

    return duplicate;
  }

  /** Check data entries and save */
  private void save() {
    // Screen data is fetched first so screen.getTool returns the user's edits.
    fetchScreenData();

    ToolInfo saveTool = screen.getTool();

    if (!saveTool.isSeparator()) {
      // The alias name and then the display name must each be non-empty and must not contain "**".
      // On error the method returns before writeFile, leaving the wizard open with focus on the
      // bad field.
      if (Clib.strLength(saveTool.getAliasWizardName()) > 0 && Clib.strIndex(saveTool.getAliasWizardName(), "**") < 0) {
        if (Clib.strLength(saveTool.getDisplayName()) > 0 && Clib.strIndex(saveTool.getDisplayName(), "**") < 0) {
          // close() comes before the file is written, and the write below still runs after it.
          close();
        } else {
          displayErrorMessage("$(18186)"); // "$(18186) Display name in tool window
          screen.focusOnDisplayName();
          return;
        }
      } else {
        displayErrorMessage("$(18185)"); // $(18185)Hidden Name in General Tab of Initool
        screen.focusOnAlias();
        return;
      }
    } else {
      close();
    }
    // Runs only when the entries are valid or the tool is a separator.
    toolbarFile.writeFile();

  }

  /**
   * This is true until OK is pressed and becomes true again after Cancel.
   */
  public boolean isCancelled() {
    return cancelled;
  }

}
