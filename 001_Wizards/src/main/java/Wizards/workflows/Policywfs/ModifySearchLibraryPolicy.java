package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplaySearchLibrary;

import Wizards.workflows.Policywfs.print.SearchLibraryPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifySearchLibraryPolicy
    extends ModifyPolicy {

  public ModifySearchLibraryPolicy(boolean b) {
    super(b);
  } //constructor

  protected void startState() {
    addButtons();
    drawScreen(new DisplaySearchLibrary(), writable);
  } //startState

  /**
   * Validation fails when the "gp" command, sent with WQ set to "LIBR", returns 0. In that case MA
   * is set to "$(908) LIBR".
   */
  protected boolean errorChecking() {
    boolean check = true;

    int err = 0;
    // WQ is set only between pushStack and popStack, and popStack runs whatever the command
    // returns.
    pushStack();
    setSimpleData("WQ", "LIBR");
    if (sendCommand("gp") == 0)
      check = false;
    popStack();
    if (!check)
      setSimpleData("MA", "$(908) LIBR");
    return check;
  }

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new SearchLibraryPrintTemplate();
  }


} //end ModifySearchLibraryPolicy class
