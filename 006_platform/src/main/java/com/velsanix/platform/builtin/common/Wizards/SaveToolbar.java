package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.builtin.common.Screens.SaveToolbarScreen;
import com.velsanix.platform.property.ToolBarFile;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;

/**
 * Save the current toolbar. Show a file dialog box and enter an optional description. Optionally
 * prompt a warning message if the toolbar is already there
 * 
 */
public class SaveToolbar extends StateObject {
  /** Save Current Toolbar Screen Object. */
  protected SaveToolbarScreen screen;
  private String desc = null;
  /** Tool Bar File Object. */
  protected ToolBarFile toolbarFile;
  /** Tool Bar Information Object. */
  protected ToolBarInfo toolbarInfo = null;
  protected String checkMacro;
  protected String directory;
  private boolean prompt = false;
  /**
   * Starts true, so isToolbarFileReplaced reports true before any OK.
   */
  private boolean replaced = true;

  /**
   * Constructor
   * 
   * @param toolbarFile
   */
  SaveToolbar(ToolBarFile toolbarFile) {
    // Defaults: no check macro, directory "ToolLocal", no replace prompt.
    this(toolbarFile, null);
  }

  SaveToolbar(ToolBarFile toolbarFile, boolean prompt) {
    this(toolbarFile, null, "ToolLocal", prompt);
  }

  SaveToolbar(ToolBarFile toolbarFile, String checkMacro) {
    this(toolbarFile, checkMacro, "ToolLocal");
  }

  SaveToolbar(ToolBarFile toolbarFile, String checkMacro, String directory) {
    this(toolbarFile, checkMacro, directory, false);

  }

  SaveToolbar(ToolBarFile toolbarFile, String checkMacro, String directory, boolean prompt) {
    this.toolbarFile = toolbarFile;
    this.checkMacro = checkMacro;
    this.directory = directory;
    this.prompt = prompt;
  }

  protected void startState() {
    this.setScreenTitle("$<save_current_toolbar>");
    screen = new SaveToolbarScreen(directory);
    drawScreen(screen, true);
  }

  private boolean isFileNameSelected() {
    if (screen.getSelectedFile() == null) {
      return false;
    } else {
      return true;
    }
  }

  public void handleUserAction(ActionObject action) {
    switch (getActionType(action)) {
    case ActionObject.ACTION_NEXT_STEP_BUTTON: // button action
      switch (getNextStepActionId(action)) {
      case 10003: // OK button
      // Action 10002 is handled the same as OK.
      case 10002:
        File selectedFile = screen.getSelectedFile();

        // is this file valid

        if (isFileNameSelected() && FileLib.isValidFilename(selectedFile.getName())) {
          // Without the prompt flag an existing file is overwritten without asking.
          if (selectedFile.exists() && prompt) {
            // A toolbar with the same name exists. Wish to replace it?
            String msg = displayYesNoMessage("$<toolbar_name_exists_wish_to_replace>");
            // Any answer other than yes counts as declining the replacement.
            if (Clib.strEqual(msg, "$<yes:u>")) {
              replaced = true;
            } else {
              replaced = false;
            }
          } else {
            // file does not exist, save it.
            replaced = true;
          }

          if (replaced) {
            // The description is asked for before saving because addToolbarList reads it.
            desc = displayInputDialog("$<save_current_toolbar>", "$<enter_description>");
            saveToolbar(selectedFile);
          }

          // Runs whether or not the user agreed to replace the file.
          finalStep();
        } else {

          displayErrorMessage("$(18184)");// File name is not valid.
        }
        break;
      case 10008: // CANCEL button
        close();
        break;
      }

      ;
      break;
    }
  }

  /**
   * clean up
   */
  protected void finalStep() {
    this.switchToPreviousState();
  }

  /**
   * Save current toolbar
   */
  public void saveToolbar(File selectedFile) {
    toolbarFile.saveToFile(selectedFile);
    addToolbarList(selectedFile);
  }

  protected void addToolbarList(File selectedFile) {
    ToolBarListFile toolbarListFile;
    ToolBarInfo tool = null;

    // A null directory falls back to "ToolLocal".
    if (directory == null) {
      toolbarListFile = new ToolBarListFile("ToolLocal");
    } else {
      toolbarListFile = new ToolBarListFile(directory);
    }

    if (toolbarListFile != null) {
      // is the toolbar already in the list
      tool = toolbarListFile.findTool(selectedFile.getName());
    }

    // insert a tool
    if ((desc != null) && (desc.length() > 0) && (!desc.equals("uninitializedValue"))) {
      toolbarListFile.addToolBarFile(desc, selectedFile.getName());
      if (tool == null) {
        toolbarInfo = new ToolBarInfo(desc, selectedFile.getName(), checkMacro);
      } else {
        // An existing entry keeps its check macro; a new entry gets the supplied one.
        toolbarInfo = new ToolBarInfo(desc, selectedFile.getName(), tool.getCheckMacro());
      }
    } else {
      toolbarListFile.addToolBarFile(selectedFile.getName(), selectedFile.getName());
      if (tool == null) {
        toolbarInfo = new ToolBarInfo(selectedFile.getName(), selectedFile.getName(), checkMacro);
      } else {
        toolbarInfo = new ToolBarInfo(selectedFile.getName(), selectedFile.getName(), tool.getCheckMacro());
      }
    }

    // Save new file
    toolbarListFile.save();

  }

  /**
   * Get tooBarInfo object for Tool Local/user
   * 
   * @return ToolBarInfo toolbarInfo object
   */
  public ToolBarInfo getNewToolBarInfo() {
    // Null until a save has run.
    return toolbarInfo;
  }

  /**
   * Test if toolbar file is replaced
   * 
   * @return <code>true</code> if the toolbar file exists and it is replaced, <code>false</code>
   *         otherwise.
   */
  public boolean isToolbarFileReplaced() {
    return replaced;
  }
}
