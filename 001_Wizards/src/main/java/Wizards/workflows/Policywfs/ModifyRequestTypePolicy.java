package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReqType;

import Wizards.workflows.Policywfs.print.RequestTypePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyRequestTypePolicy
    extends ModifyPolicy {

  public ModifyRequestTypePolicy(boolean b) {
        super(b);
    } //constructor

    //actionID's for the helper buttons
    private static final int REQUEST_FORMAT = 111;
    /**
     * Each action id here must match a case in handleActionHelpers. An id with no matching case
     * does nothing.
     */
    private static final int REQUEST_STATUS = 128;


    protected void startState() {
        addButtons();
        addHelpers();
        drawScreen(new DisplayReqType(), writable);
    } //startState

    protected void addHelpers() {
        addActionHelper(REQUEST_FORMAT, "0requestformat", "$<request_format:c>");
        addActionHelper(REQUEST_STATUS, "0requeststatus", "$<request_status>");
    } //addHelpers

    protected void handleActionHelpers(ActionObject a) {

        // Before its child list starts, each helper flushes the cached codes for that helper. The
        // format helper flushes ue and uf, and the status helper flushes uj.
        switch (this.getNextStepActionId(a)) {

            case REQUEST_FORMAT: {
                flushCacheSimpleData("ue");
                flushCacheSimpleData("uf");
                startChildState(new ListRequestFormatPolicy());
                break;
            }

            case REQUEST_STATUS: {
                flushCacheSimpleData("uj");
                startChildState(new ListRequestStatusPolicy());
                break;
            }
        }
    } //end of handleActionHelpers method

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new RequestTypePrintTemplate();
  }


} //end ModifyRequestTypePolicy class
