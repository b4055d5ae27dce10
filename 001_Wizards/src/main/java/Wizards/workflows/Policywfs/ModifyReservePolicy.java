package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayRsv;

import Wizards.workflows.Policywfs.print.ReservePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Modify Policy controls the data passing between the policy
 * menu state objects and the table lists that the user selects the policy from.
 */

public class ModifyReservePolicy
    extends ModifyPolicy {

  public ModifyReservePolicy(boolean b) {
    super(b);
  } //constructor

    //actionID's for the helper buttons
    private static final int LIBRARY_FOLDER = 101;
    /**
     * Each action id here must match a case in handleActionHelpers.
     */
    private static final int MARC_FOLDER = 102;


    protected void startState() {
        addButtons();
        addHelpers();
        drawScreen(new DisplayRsv(), writable);
    } //startState

    protected void addHelpers() {
        addActionHelper(LIBRARY_FOLDER, "0locationpolicy", "$<locn:u>");
    }

    protected void handleActionHelpers(ActionObject a) {

        switch (this.getNextStepActionId(a)) {

            case LIBRARY_FOLDER: {
                flushCacheSimpleData("uf");
                startChildState(new ListLocationPolicy());
                break;
            }

            case MARC_FOLDER: {
                flushCacheSimpleData("ug");
                startChildState(new ListLibraryPolicy());
                break;
            }
        }
    } //end of handleActionHelpers method

    /**
     * When ui is "N", uj is forced from "Y" to "N", so uj never stays "Y" while ui is "N". The
     * screen is refreshed only when that change is made.
     */
    protected void handleTransparentAction(ActionObject a) {
        // Screen values are fetched first, so the checks read what the user has just entered.
        fetchScreenData();
        if (Clib.strEqual(getSimpleData("ui"), "N") && Clib.strEqual(getSimpleData("uj"), "Y"))
        {
            setSimpleData("uj", "N");
            refreshScreen();
        }
    }

  public boolean isSupported() {
    return true;
  }

  public VelsanixScreenPrintTemplate getPrintTemplate() {
    return new ReservePrintTemplate();
  }


} //end ModifyReservePolicy class
