/*
 * Edit-mode form of the single-report dialog. OK (10003) reads the screen, validates it, sets "o6"
 * to "N", resets the schedule option data, sends the report options and then modifies the report.
 * It starts over only if every step returns 0. Cancel (10008) removes the report list and returns
 * to the previous state.
 */
package Wizards.workflows.Reportwfs;

import com.velsanix.platform.wizard.ActionObject;

public class ModifySingleReport extends DisplaySingleReport {

    public ModifySingleReport(int selected) {
        super(selected);
    }

    protected void handleNextStepButtons(ActionObject action) {

        switch (getNextStepActionId(action)) {

            case 10003:
                fetchScreenData();
                int result = errorChecking();
                if (result == 0) {
                    setSimpleData("o6", "N");
                    resetOptionDataForSchedule();
                    result = sendReportOptions();
                }
                // Each step runs only while result is still 0, so result holds the first nonzero
                // code; "MA" text, when present, is shown instead of the message for that code.
                if (result == 0) {
                    result = modifyReport();
                }
                if (result == 0) {
                    startOver();
                } else if (isSimpleDataPresent("MA")) {
                    displayErrorMessage(getSimpleData("MA"));
                } else {
                    displayExceptionMessage(result);
                }
                break;

            case 10008:
                removeReportList();
                switchToPreviousState();
                break;

            default:
                break;
        }
    }

    /**
     * OK is the default button and Cancel the dismiss button.
     */
    protected void addButtons() {

        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDefaultButton(10003);
        setDismissButton(10008);
    }

}
