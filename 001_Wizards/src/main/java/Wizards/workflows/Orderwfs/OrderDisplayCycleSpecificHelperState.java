/*
 * Shows a single order or order line, and is also reused by the receive and duplicate workflows to
 * let the user pick a line. startState loads the record and then either draws the composite screen
 * or closes at once with a line already chosen. Through selectedEntry, getOrderlinesNum and
 * getErrorDataEntry, the parent state reads the outcome after the child state closes. The mode
 * flags are set in startState, and addButtons, addHelpers and the action handlers read them
 * afterwards.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderCompositeScreen;

import Wizards.workflows.Orderwfs.print.OrderPrintTemplate;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.NextStepButton;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.NextStepActionObject;
import com.velsanix.platform.wizard.TableRowAction;

public class OrderDisplayCycleSpecificHelperState
  extends OrderDisplayCycleSpecificState
{
  protected DataList entry;
  private int nOrderlines;
  protected DataList selectedEntry;
  boolean bOrder;
  boolean bCalledFromReceive = false;
  boolean bCalledFromDuplicate = false;
  private DataList errorDataEntry;
/**
 * Reads "wa" from the given entry to decide whether the entry stands for a whole order. Every
 * later button, helper and startState branch depends on bOrder.
 */
public OrderDisplayCycleSpecificHelperState(DataList entry, int action, int which) {
	super(action, which);
	this.entry = entry;
	bOrder = Clib.strEqual(getEntryData(entry, "wa"), "ORDER");
}

/**
 * Holds the "MN" and "MA" values when the record lookup failed, or null when it did not.
 */
public DataList getErrorDataEntry() {
	return errorDataEntry;
}

public int getOrderlinesNum() {
	return nOrderlines;
}

/**
 * Returns the line the caller should use after close, or null if none was chosen.
 */
public DataList getSelectedOrderline() {
	return selectedEntry;
}

protected boolean displayGetOrderInfoError()
{
  return !bCalledFromReceive;
}
protected void startState() {
	boolean ret = true;

	enablePrintMenu(false);
	enablePrintToolbarButton(false);

	// The receive mode is found by comparing the owning wizard's class name, and action 10 marks
	// the duplicate mode.
	bCalledFromReceive = Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Orderwfs.OrderReceiveWizard");
	if (action == 10) {
		bCalledFromDuplicate = true;
	}

	// Clears all simple data and the line list so values from earlier use do not mix with the new
	// record.
	deleteSimpleDataExcept((String) null);
	removeList("LL");

	if (entry != null) {
		copyFromEntry(entry, "_ALL");
		setScreenTitle(formatScreenTitle(getScreenTitle()));

		if (getRecord(entry)) {
			enablePrintMenu(true);
			enablePrintToolbarButton(true);
			displayHeader = true;
			nOrderlines = Ulib.atoi(getSimpleData("QO"));
			// The screen is skipped only for a one-line order opened from receive. In that case
			// the single line is picked on its own and the state closes, while for example a
			// 3-line order from receive shows the screen.
			if ( ! bCalledFromReceive || nOrderlines > 1 || ! bOrder) {
				if (bCalledFromDuplicate && nOrderlines == 1) {
					selectedEntry = entry;
					setEntryData(selectedEntry, "SA", getSimpleData("SA"));
				}
				
				/*
				 * display all orderlines
				 */
				setOrderlineNumber(getEntryData(entry, "SA"));
				setOrderlineIndex();
				// Clearing ret keeps the state open once the screen is drawn. Every other path
				// reaches close().
				ret = false;
				addHelpers();
				addButtons();
				drawScreen(new OrderCompositeScreen(), true);
				if (!isListEmpty("LL")) {
					setSelectedIndex("LL", selectedIndex);
				}
				showInvalidSegmentWarning();
			}
			else {
				if (nOrderlines == 1) {
					selectedEntry = entry;
					setEntryData(selectedEntry, "SA", getSimpleData("SA"));
				}
			}
		}
		else {
			// A failed lookup saves "MN" and "MA" into a new entry so the caller can report them
			// after close.
			errorDataEntry = new DataList(null);
			copyToEntry(errorDataEntry, "MN");
			copyToEntry(errorDataEntry, "MA");
		}
	}

	if (ret)
		close();
}
  protected String getScreenTitle()
  {
    return "$<display_orderline>";
  }
  /**
   * In receive mode only an order gets the receive button (8). In duplicate mode the label of
   * button 14 depends on whether "wb" is "ORDER". Close (10009) is always added and is labelled
   * "return to order" for a line opened from receive.
   */
  protected void addButtons() {
    if (bCalledFromReceive) {
      if (bOrder) {
        addNextStep(8, "$<recv_orderlin_button>");
        setDefaultButton(8);
      }
    } else if (bCalledFromDuplicate && !missingRequiredEntryData(entry, "wb")) {
      if (Clib.strEqual(getEntryData(entry, "wb"), "ORDER"))
        addNextStep(14, "$<duplicate_order_button>");
      else {
        addNextStep(14, "$<duplicate_orderline_button>");
      }
      setDefaultButton(14);
    }
    addNextStep(10009, (bCalledFromReceive) && (!bOrder) ? "$<return_to_order_button>" : "$<nsbutton_close:u>");
    setDismissButton(10009);
  }

  protected void addHelpers() {
    // A multi-line order offers only the all-lines helper. A single line instead gets the
    // description and save-to-file helpers.
    if ((bOrder) && (nOrderlines > 1))
      addHelper(2, null, "0ordlindisall", "$<display_all_orderlines>");
    else {
      addHelper(1, "PROP_ORDERDISPLAY_BIBDESC_H", "0bib", "$<display_description:c>");

      addHelper(17, "PROP_ORDERDISPLAY_ORDERLINE_SAVE_TO_FILE_H", "0orddatasav", "$<save_to_file:c>");
    }

    updateHelpers();
  }

  protected void updateHelpers() {
    // The description helper can be used only when the line is linked to the catalog.
    setHelperEditable(1, isOrderlineLinkedToCatalog());
  }

  protected void handleUserAction(ActionObject actionObj)
  {
    switch (getActionType(actionObj)) {
    case ActionObject.ACTION_NEXT_STEP_BUTTON:
      switch (getNextStepActionId(actionObj)) {
      case 8:
        // Needs a selected row, or shows exception 6928. The listed values are copied into that
        // row before close so the caller can read them from getSelectedOrderline.
        selectedEntry = getSelected("LL");
        if (selectedEntry == null) {
          displayExceptionMessage(6928);
          refreshScreen();
          break;
        }
        copyToEntry(selectedEntry, "QAAHQT");
        close();
        break;
      case 14:
        if (!isListEmpty("LL")) {
          selectedEntry = getSelected("LL");
          if (selectedEntry == null) {
            displayExceptionMessage(6928);
            refreshScreen();
            break;
          }
          copyToEntry(selectedEntry, "QAAHQTQHwbVA");
          close();
        }
        else {
          copyToEntry(selectedEntry, "QAAHQTQHwbVA");
          close();
        }
        break;
      default:
        // Any other button drops a previously chosen entry that carries "wb" before the superclass
        // handles the button.
        if ((selectedEntry != null) && (!missingRequiredEntryData(selectedEntry, "wb"))) {
          selectedEntry = null;
        }
        super.handleUserAction(actionObj);
      }
      break;
    default:
      super.handleUserAction(actionObj);
    }
  }

  protected void handleTableRowAction(ActionObject actionObj)
  {
    switch (getTableRowActionId(actionObj)) {
    case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
      // On tab 2 a double-click acts like pressing the receive or duplicate button, whichever this
      // mode has added.
      if (getTopTab() == 2)
        if (bCalledFromReceive) {
          if (bOrder)
            handleUserAction(new NextStepActionObject(new NextStepButton(8, "")));
        }
        else if (bCalledFromDuplicate)
          handleUserAction(new NextStepActionObject(new NextStepButton(14, "")));
      break;
    }
  }

  public boolean isSupported()
  {
    return true;
  }
  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new OrderPrintTemplate(entry);
  }
}
