/*
 * Shows a filter screen for report lists and turns the user's owner and date choices into action
 * parameters. initializeDatacode puts the defaults in q1 to q4, and the Clear button reuses it. OK
 * reads the screen and checks that q2 is filled when q1 is "o" and q4 when q3 is "d". If both
 * checks pass, it writes the parameters from q1 to q4 and listType, then closes. Cancel closes and
 * writes nothing.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportFilters;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ReportFilter extends StateObject {

  /**
   *  This is the report actions filter. It is used to set the action parameters
   *  o7, oP and os.
   */

  private String userlistGadget;
  private String dateFilterLabel;
  private int listType;

  /**
   * userlistGadget and dateFilterLabel only go to the screen. listType only picks the value
   * written to os when a date filter is applied.
   */
  public ReportFilter(String userlistGadget, String dateFilterLabel, int listType) {
    super();
    this.userlistGadget = userlistGadget;
    this.dateFilterLabel = dateFilterLabel;
    this.listType = listType;
  }

  /**
   * Buttons are registered before the screen is drawn.
   */
  protected void startState() {
    addButtons();
    setScreenTitle("$<filter:u>");
    drawScreen(new DisplayReportFilters(userlistGadget, dateFilterLabel), true);
  }

  public static final int NEXT_STEP_ACTION_CLEAR = 1;
  public static final String CLEAR = "$<clear:u>";

  // listType constants
  public static final int REPORT_TEMPLATE = 1;
  public static final int REPORT_SCHEDULED = 2;
  public static final int REPORT_FINISHED = 3;

  /**
   * Also runs on Clear, so q2 and q4 are emptied as well. Otherwise old owner or date text would
   * stay when the filter switches back to "all" or "none".
   */
  protected void initializeDatacode() {
    // default 'Filter Owner=all'
    setSimpleData("q1", "a");
    clearSimpleData("q2");
    // default 'Filter Date = none'
    setSimpleData("q3", "n");
    clearSimpleData("q4");
  }

  protected void handleUserAction(ActionObject action) {
    boolean valid = true;
    switch (getActionType(action)) {
    case ActionObject.ACTION_NEXT_STEP_BUTTON:
      switch (getNextStepActionId(action)) {
      // Screen values are fetched before any check. Both checks always run, so with both fields
      // missing two errors show and focus ends on q4.
      case 10003:
        fetchScreenData();
        if (Clib.strEqual(getSimpleData("q1"), "o")) {
          if(missingRequiredSimpleData("q2")) {
            valid = false;
            displayErrorMessage("error");
            focusSimpleDataField("q2");
          }
        }
        if (Clib.strEqual(getSimpleData("q3"), "d")) {
          if(missingRequiredSimpleData("q4")) {
            valid = false;
            displayErrorMessage("error");
            focusSimpleDataField("q4");
          }
        }
        // Example: q1="o", q2="u1", q3="d", q4=D, listType=REPORT_SCHEDULED gives o7="u1", oP=D,
        // os="m". With q1="a" and q3="n", o7, oP and os are all cleared.
        if(valid) {
          if (Clib.strEqual(getSimpleData("q1"), "a")) {
              clearSimpleData("o7");
          } else {
              setSimpleData("o7", getSimpleData("q2"));
          }
          if (Clib.strEqual(getSimpleData("q3"), "d")) {
              setSimpleData("oP", getSimpleData("q4"));
              // Any listType other than the three constants leaves os as it was.
              switch ( listType ) {
                  case REPORT_TEMPLATE:
                      setSimpleData( "os", "n" );
                      break;
                  case REPORT_SCHEDULED:
                      setSimpleData( "os", "m" );
                      break;
                  case REPORT_FINISHED:
                      setSimpleData( "os", "d" );
                      break;
              }
          } else {
              clearSimpleData("os");
              clearSimpleData("oP");
          }
          removeList("lB");
          close();
        }
        break;

      // Clear resets to the defaults and redraws, and keeps the screen open.
      case NEXT_STEP_ACTION_CLEAR:
        initializeDatacode();
        refreshScreen();
        break;

      // Cancel closes without touching o7, oP or os.
      case 10008:
        close();
        break;
      }

    default:
      break;

    }
  }

  protected void addButtons() {
    addNextStep(10003, "$<nsbutton_ok:u>");
    addNextStep(NEXT_STEP_ACTION_CLEAR, CLEAR);
    addNextStep(10008, "$<nsbutton_cancel:u>");
    setDefaultButton(10003);
    setDismissButton(10008);
  }
}
