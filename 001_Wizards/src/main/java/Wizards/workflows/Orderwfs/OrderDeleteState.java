/*
 * Runs the order-delete workflow: a search panel finds an order, a confirm child state asks the
 * user, and on return either the whole order or only the checked order lines are removed. The list
 * "LL" holds the order lines, and its per-row "wa" value of "Y" marks a checked line. Simple data
 * "wo" set to "A" means no per-line selection is needed, and "QO" holds the order's line count.
 * remapWindow chooses between removeOrder and deleteSelectedOrderlines once
 * ConfirmOrderDeleteState returns, and each line is deleted by its own "fR" command.
 */
package Wizards.workflows.Orderwfs;

import Wizards.shared.AcqSessionState;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class OrderDeleteState
  extends OrderDisplayCycleSpecificState
{
  public OrderDeleteState()
  {
    super(4);
  }
  /**
   * Adds the delete button with id 12, which handleUserAction routes to confirmation, and then the
   * inherited buttons.
   */
  protected void addButtons()
  {
    addNextStep(12, "$<delete_order_btn>");
    super.addButtons();
  }
  protected void addHelpers()
  {
    addHelper(1, "PROP_ORDERDELETE_BIBDESC_H", "0bib", "$<display_description:c>");
    addHelper(2, "PROP_ORDERDELETE_ALL_LINES_H", "0ordlindisall", "$<display_all_orderlines>");
    addHelper(17, "PROP_ORDERDELETE_ORDERLINE_SAVE_TO_FILE_H", "0orddatasav", "$<save_to_file>");
    updateHelpers();
  }
  protected void showPanel()
  {
    // Free lookup is switched on only when the session's library type equals 2.
    boolean freeLookupInSearch = AcqSessionState.getLibraryType(getAssociatedWizard()) == 2;
    searchPanel = new OrderStateObject.OrderSearchPanel(new OrderStateObject.SearchPreferences(getProperty("PROP_ORDERDELETE_LKUP_RBD"), getProperty("PROP_ORDERDELETE_LKUPTYPE_D"), getProperty("PROP_ORDERDELETE_LKUP_LIBR_D")), new OrderStateObject.ButtonInfo("$<order_ordrem_wfsf_balloon>", "$<order_ordrem_wfsf_balloon>", "$<order_ordrem_wfsf_balloon_mnm>"), freeLookupInSearch);
    if (searchPanel != null)
    {
      searchPanel.addListeners();
      activate(searchPanel);
    }
  }
  protected void callOrderlineState() {
    callOrderlineState(null, 4);
  }
  protected String getScreenTitle()
  {
    return "$<order_ordrem_wfsf_balloon>";
  }
  protected boolean getRecord(DataList anEntry)
  {
    // setRecurringOrderline runs even when the lookup fails, and the lookup's result is still
    // returned unchanged.
    boolean result = super.getRecord(anEntry);
    setRecurringOrderline();
    return result;
  }
  /**
   * Sends one "fR" command per checked line, passing that line's "SA" through simple data, and
   * gathers the failures. If any line fails, only the errors are shown and the success count is
   * dropped: with 3 lines checked and 1 failing, the user sees one error block and no "2 deleted"
   * message. Returns true when at least one line was deleted.
   */
  protected boolean deleteSelectedOrderlines()
  {
    boolean hasDeletedOneOrderLine = false;
    StringBuffer errorMessage = new StringBuffer("");
    int orderlineCount = getListSize("LL");
    int numberOfDeletedLine = 0;
    for (int i = 0; i < orderlineCount; i++)
    {
      DataList table = getListEntry("LL", i);
      // Rows with no "wa" value or a value other than "Y" were not checked and are skipped.
      if (missingRequiredEntryData(table, "wa"))
        continue;
      if (!Clib.strEqual(getEntryData(table, "wa"), "Y"))
        continue;
      setSimpleData("SA", getEntryData(table, "SA"));
      // When auto-cancel on order hold is on, "Qm" is sent as "Y" along with the command.
      boolean isAuto = OrderCommon.isAutoCancelOnOrderHold();
      if (isAuto) {
        setSimpleData("Qm", "Y");
      }
      int estat = sendCommand("fR");
      // Removes the per-line values right after the command so the next row or any later command
      // does not pick them up.
      deleteSimpleData("SA");
      if (isAuto) {
        deleteSimpleData("Qm");
      }
      if (estat == 0)
      {
        numberOfDeletedLine++;
        hasDeletedOneOrderLine = true;
      }
      else
      {
        errorMessage.append(Translation.translate("$<could_not_delete_orderline>"));
        if (!missingRequiredEntryData(table, "SA")) {
          errorMessage.append(getEntryData(table, "SA"));
        }
        errorMessage.append("\n");
        if (!missingRequiredSimpleData("MA")) {
          errorMessage.append(getSimpleData("MA"));
          errorMessage.append("\n");
        }
      }
    }
    // Order info and helpers are refreshed before the message so the screen shows what is left
    // after the deletions.
    refreshOrderInfo();
    updateHelpers();
    refreshScreen();
    if (errorMessage.toString().length() > 0)
    {
      displayErrorMessage(errorMessage.toString());
    }
    else
    {
      StringBuffer message = new StringBuffer(Ulib.itoa(numberOfDeletedLine));
      message.append("  ");
      message.append(Translation.translate("$<orderline_deleted>"));
      displayMessage("$<complete:u>", message.toString());
    }
    return hasDeletedOneOrderLine;
  }
  /**
   * Counts the rows whose "wa" is "Y", reading the list size again on each pass.
   */
  private int countLinesSelected()
  {
    int result = 0;
    for (int i = 0; i < getListSize("LL"); i++)
    {
      if (Clib.strEqual(getEntryData(getListEntry("LL", i), "wa"), "Y"))
        result++;
    }
    return result;
  }
  /**
   * Blocks confirmation only when per-line mode is active ("wo" not "A"), the list exists and
   * nothing is checked.
   */
  private boolean isSelectionMade()
  {
    boolean selectionIsFine = true;
    if (!Clib.strEqual(getSimpleData("wo"), "A") && isListPresent("LL") && (countLinesSelected() == 0))
    {
      selectionIsFine = false;
      displayErrorMessage("$<please_select>");
      refreshScreen();
    }
    return selectionIsFine;
  }
  /**
   * True when some lines but not all are checked. For example, with "QO" = 3, checking 2 lines
   * gives true and only those lines are deleted, while checking 3 gives false and the whole order
   * is removed.
   */
  private boolean isOrderline()
  {
    int checked = countLinesSelected();
    return !Clib.strEqual(getSimpleData("wo"), "A") && isListPresent("LL") && (checked > 0) && (checked < Ulib.atoi(getSimpleData("QO")));
  }
  protected void handleUserAction(ActionObject actionObj)
  {
    // Both next-step and transparent actions go on to the fetch and refresh below. Any other
    // action returns right after the superclass handles it.
    switch (getActionType(actionObj))
    {
    case ActionObject.ACTION_NEXT_STEP_BUTTON:
      switch (getNextStepActionId(actionObj))
      {
      case 12:
        fetchScreenData();
        if (isSelectionMade()) {
          startChildState(new ConfirmOrderDeleteState(getRecurringOrderline(), orderType));
        }
        break;
      default:
        super.handleUserAction(actionObj);
      }
    case ActionObject.ACTION_TRANSPARENT:
      break;
    default:
      super.handleUserAction(actionObj);
      return;
    }
    fetchScreenData();
    String dataCode = "";
    if ((actionObj instanceof TransparencyActionObject)) {
      dataCode = ((TransparencyActionObject)actionObj).getActionDatacode();
    }
    // The screen is redrawn only when the transparent field that changed is "wo", so the
    // line-selection display follows the mode.
    if (Clib.strEqual(dataCode, "wo"))
      refreshScreen();
  }
  /**
   * A line is blocked from removal when "St" or "Su" parses above 0, or "Sx" or "Sy" parses above
   * 0.0. A missing row, where the entry is null, counts as removable.
   */
  public boolean canRemoveOrderline(int index)
  {
    boolean result = true;
    DataList listFields = getListEntry("LL", index);

    if (listFields != null)
    {
      if ((Ulib.atoi(getEntryData(listFields, "St")) > 0) || (Ulib.atof(getEntryData(listFields, "Sx")) > 0.0D) || (Ulib.atoi(getEntryData(listFields, "Su")) > 0) || (Ulib.atof(getEntryData(listFields, "Sy")) > 0.0D))
      {
        result = false;
      }
    }

    return result;
  }
  protected void handleTableRowAction(ActionObject actionObj)
  {
    switch (getTableRowActionId(actionObj))
    {
    case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
      // A double-click works only on tab 2 and on a removable row. A single-line order goes
      // straight to confirmation, and otherwise the orderline state is opened.
      if ((getTopTab() == 2) && (canRemoveOrderline(getSelectedIndex("LL"))))
      {
        if (getListSize("LL") == 1)
          startChildState(new ConfirmOrderDeleteState(getRecurringOrderline(), orderType));
        else
          callOrderlineState(null, 4);
      }
      break;
    }
  }
  /**
   * Acts only on a confirmation that allowed the delete. A full delete shows the server's "MA"
   * message and starts a new search, and a partial delete removes just the checked lines.
   */
  public void remapWindow()
  {
    StateObject child = getReturnedFromState();
    if ((child instanceof ConfirmOrderDeleteState))
    {
      if (((ConfirmOrderDeleteState)child).isOKtoDelete())
      {
        if (!isOrderline())
        {
          if (removeOrder()) {
            displayMessage("$<complete:u>", getSimpleData("MA"));
            onNewSearch();
          }
        }
        else {
          deleteSelectedOrderlines();
        }
      }
    }
    super.remapWindow();
  }
}
