package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Helper that duplicates the marked listlines of a source list into the current list. It restores
 * the current list's A1, A0 and A8 once that succeeds.
 */
public class SelectionlistDuplicateHelperState extends SelectionlistDuplicateState {
  private boolean bClosed = false;
  private boolean listlinesCreated = false;

  private String currentSelectionlistId = null;
  private String currentFiscalCycle = null;
  private String currentStatus = null;

  /**
   * Start/initialize this state.
   */
  protected void startState() {
    // preserve the current selectionlist ID
    currentSelectionlistId = getSimpleData("A1");
    // Captured before super.startState(); the duplicate loop overwrites A1 and A0, and remapWindow
    // puts these values back.
    currentFiscalCycle = getSimpleData("A0");
    currentStatus = getSimpleData("A8");

    super.startState();
  }

  /**
   * Get the title for the screen.
   */
  protected String getScreenTitle() {
    return "$<dup_selectlist>";
  }

  /**
   * Returns true if this duplicate was cancelled or closed without duplicating selected lines.
   * 
   * @return true if closed without duplicating
   */
  public boolean isClosed() {
    // Set only by the cancel button, and only while listlinesCreated is false.
    return bClosed;
  }

  /*
   * (non-Javadoc)
   * @see Wizards.workflows.Selectionwfs.SelectionlistChangeState#addButtons()
   */
  protected void addButtons() {
    // Notice this is a Helper therefore it does not call the super class.

    addNextStep(1, "$<dup_listlines>");

    addNextStep(10008, "$<nsbutton_cancel:u>");
    addNextStep(10009, "$<nsbutton_close:u>");

    // Since the buttons were just set, set the default button
    setDefaultButton(10003);

    // The only button that will RETURN from this screen is the CANCEL button
    setDismissButton(10008);
  }

  /*
   * (non-Javadoc)
   * @see Wizards.workflows.Selectionwfs.SelectionlistChangeState#handleNextStepButtons(com.velsanix.platform.wizard.ActionObject)
   */
  protected void handleNextStepButtons(ActionObject action) {
    // Only 10008 is handled here; every other id goes to the superclass.
    switch (getNextStepActionId(action)) {

      case 10008:
        if (!listlinesCreated) {
          bClosed = true;
        }
        // Runs whether or not bClosed was set.
        close();
        break;

      default:
        super.handleNextStepButtons(action);
    }
  }

  /**
   * Remap the window to handle the output from the helper.
   */
  public void remapWindow() {
    boolean dup_flag = false;

    String source_list_id = null;
    String source_fiscal_cycle = null;
    ListData source_list_data = null;

    StateObject stateObject = getReturnedFromState(); // should be SelectionlistDisplayHelperState

    // If returning from SelectionlistDisplayHelperState without continuing, we are done or cancelling.
    if (stateObject instanceof SelectionlistDisplayHelperState
        && ((SelectionlistDisplayHelperState) stateObject).continueDuplicate()) {
      source_list_id = ((SelectionlistDisplayHelperState) stateObject).getSourceListId();
      source_fiscal_cycle = ((SelectionlistDisplayHelperState) stateObject).getSourceListFiscalCycle();
      source_list_data = ((SelectionlistDisplayHelperState) stateObject).getSourceListlines();

      // All three source values must be non-null; any null, or a returned state that did not
      // choose to continue, closes without duplicating.
      if (source_list_id == null || source_fiscal_cycle == null || source_list_data == null) {
        dup_flag = false;
      }
      else {
        dup_flag = true;
      }
    }

    if (!dup_flag) {
      close();
    }

    // Get the selected listlines and duplicate them.
    else
    {
      // A1, A0 and A8 are restored and the helper closed only when at least one line was
      // duplicated.
      if (duplicateSelectedListlines(source_list_id, source_fiscal_cycle, source_list_data)) {
        setSimpleData("A1", currentSelectionlistId);
        setSimpleData("A0", currentFiscalCycle);
        setSimpleData("A8", currentStatus);
        setCurrentSelectionlistInfo(null);
        close();
      }
    }
  }

  /**
   * Duplicates only the selected (marked) listlines of the source list into the current selection list. Lines that could
   * not be duplicated are collected on the l6 list and reported.
   * 
   * @return true if at least one listline was duplicated
   */
  private boolean duplicateSelectedListlines(String source_list_id, String source_fiscal_cycle, ListData source_list_data) {
    boolean at_least_one_duplicated = false;

    // E6 and E8 keep the target list, because A1 and A0 are pointed at the source list for each
    // line.
    setSimpleData("E6", currentSelectionlistId);
    setSimpleData("E8", currentFiscalCycle);

    // Put returned list on the stack
    stack.addListData(source_list_data);

    // With l0 empty nothing is duplicated or reported and false is returned.
    if (!isListEmpty("l0")) {
      // Recreated so the report holds only failures from this run.
      removeList("l6");
      createList("l6");

      int listLineCount = getListSize("l0");
      int listLinesDuped = 0;
      int listLinesNotDuped = 0;

      for (int line = 0; line < listLineCount; line++) {
        // Null entries and unmarked lines are skipped and counted in neither total.
        DataList lineFields = getListEntry("l0", line);
        if (lineFields != null && isListlineMarked(lineFields)) // Only duplicate selected (marked) lines
        {
          // Copy the listline data fields from the l0 list entry and point at the source list
          copyFromEntry(lineFields, "B6");
          // Reset on every line, after the entry's fields are copied and before duplicateListline
          // runs.
          setSimpleData("A1", source_list_id);
          setSimpleData("A0", source_fiscal_cycle);

          if (duplicateListline()) {
            at_least_one_duplicated = true;
            listLinesDuped++;
          }
          else {
            // keep the failed listline on the l6 list for the error report
            listLinesNotDuped++;
            DataList temp = createListEntry("l6", FIRST);
            // A failure whose entry could not be created is still counted but does not appear in
            // the error list.
            if (temp != null) {
              copyToEntry(temp, listlineDataCodes);
            }
          }
        }
      }

      if (at_least_one_duplicated) {
        // Example: 3 duplicated and 1 failed gives "$<num_lines_duplicated>:
        // 3\n$<num_lines_not_duplicated>: 1".
        StringBuffer dbGroovyBuffer = new StringBuffer("$<num_lines_duplicated>");
        dbGroovyBuffer.append(": ");
        dbGroovyBuffer.append(Ulib.itoa(listLinesDuped));
        dbGroovyBuffer.append("\n");
        if (listLinesNotDuped > 0) {
          dbGroovyBuffer.append("$<num_lines_not_duplicated>");
          dbGroovyBuffer.append(": ");
          dbGroovyBuffer.append(Ulib.itoa(listLinesNotDuped));
          displayMessage("$<dup_selectlist>", dbGroovyBuffer.toString());
          if (!isListEmpty("l6")) {
            displayErrorMessageList();
            removeList("l6");
          }
        }
        else if (isListEmpty("l6")) {
          displayMessage("$<dup_selectlist>", dbGroovyBuffer.toString());
          removeList("l6");
        }

        refreshScreen();
        setDefaultButton(10007);
      }
      else { // difficulty duplicating...
        // Also reached when no line was marked, in which case l6 is empty and only this message
        // shows.
        displayErrorMessage("$<no_lines_duplicated>");
        if (isListEmpty("l6")) {
          removeList("l6");
        }
        else {
          displayErrorMessageList();
          removeList("l6");
        }
      }

    }

    return at_least_one_duplicated;
  }

}
