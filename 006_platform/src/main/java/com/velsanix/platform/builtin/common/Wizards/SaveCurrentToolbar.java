package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.property.ToolBarListFile;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.File;

/**
 * Save the current toolbar. Show a file dialog box and enter an optional description. Prompts
 * before replacing an existing file of the same name.
 * 
 */
public class SaveCurrentToolbar extends SaveToolbar {

  public SaveCurrentToolbar(String checkMacro) {
    // No toolbar file is passed; it is taken from the current toolbar at save time. Prompt is on,
    // so an existing file asks before replacing.
    super(null, checkMacro, "ToolLocal", true);
  }

  public void saveToolbar(File file) {
    // the file chosen on the screen is used rather than the argument
    File selectedFile = screen.getSelectedFile();
    toolbarFile = Subroutine.getCurrentToolbar();
    toolbarFile.saveToFile(selectedFile);

    // add the saved toolbar file to the toolbar list with its description
    addToolbarList(selectedFile);

  }

  /** Close and clear the cached toolbar table */
  protected void finalStep() {
    this.close();
    // The shared toolbar table is cleared after closing, not before.
    ToolBarListFile.clearToolbarTable();
  }
}
