/*
 * Shows one report's options as folder tabs: a basic-info tab plus one tab per tool entry in the
 * lists lD, lE, lG and lF, where each entry's "ox" value names its tool. startState builds the
 * title, the buttons and the folders, and records every tool screen it creates in screenList.
 * handleUserAction then swaps screens on folder clicks, opens the notice helper, and, when a field
 * changes, rewrites the related entry fields of that tool and refreshes the screen. Subclasses
 * supply the buttons and the next-step handling, and call the protected methods to check the
 * screens, clean fields and send two-letter commands. The field screen holds the screen now shown;
 * getContext and the load branches read it.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayBasicInfo;
import Screens.workflows.Reportwfs.DisplaySorting;
import Screens.workflows.Reportwfs.custom.CustomLoad;
import Screens.workflows.Reportwfs.custom.CustomOrderLoad;
import Screens.workflows.Reportwfs.misc.MiscMailerCirc;
import Screens.workflows.Reportwfs.misc.MiscMailerTest;
import Screens.workflows.Reportwfs.ntc.NtcBill;
import Screens.workflows.Reportwfs.ntc.NtcBooking;
import Screens.workflows.Reportwfs.ntc.NtcCancelHold;
import Screens.workflows.Reportwfs.ntc.NtcCharge;
import Screens.workflows.Reportwfs.ntc.NtcCirc;
import Screens.workflows.Reportwfs.ntc.NtcClaim;
import Screens.workflows.Reportwfs.ntc.NtcDist;
import Screens.workflows.Reportwfs.ntc.NtcFavorite;
import Screens.workflows.Reportwfs.ntc.NtcGeneral;
import Screens.workflows.Reportwfs.ntc.NtcHold;
import Screens.workflows.Reportwfs.ntc.NtcOrderId;
import Screens.workflows.Reportwfs.ntc.NtcOrderUser;
import Screens.workflows.Reportwfs.ntc.NtcOrderVendor;
import Screens.workflows.Reportwfs.ntc.NtcOutreach;
import Screens.workflows.Reportwfs.ntc.NtcReserve;
import Screens.workflows.Reportwfs.ntc.NtcSerialClaim;
import Screens.workflows.Reportwfs.ntc.NtcUserPin;

import Wizards.workflows.Customwfs.CustomReport;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TransparencyActionObject;

import java.util.ArrayList;

/**
 * Subclasses implement addButtons, which startState calls before the folders are added, and
 * handleNextStepButtons, which handles every next-step action.
 */
public abstract class DisplaySingleReport extends StateObject {

    //  ID for the top tab
    public static final int TITLE_FOLDER_ID = 100;
    /**
     * Phase folder IDs are the base plus the entry's index in its list, so index 3 of lD gets 203
     * and index 3 of lE gets 503. Ranges are 100 apart, so an ID maps back to its own list only
     * while that list has fewer than 100 entries.
     */
    public static final int SELECTION_FOLDER_ID_START = 200;
    public static final int SORT_FOLDER_ID_START = 300;
    public static final int OUTPUT_FOLDER_ID_START = 400;
    public static final int EDIT_FOLDER_ID_START = 500;

    /**
     * The one helper ID this class uses: addHelperPerTool adds it, checkHelperButtons toggles it,
     * and handleHelpers matches it.
     */
    public static final int NOTICE_HELPER_ID = 1;

    /**
     * Set by the constructor and left for subclasses to use.
     */
    protected int mode;

    /**
     * The screen most recently drawn or selected. It starts as DisplayBasicInfo and is replaced on
     * every folder click.
     */
    private BasicScreen screen = null;
    /**
     * Tool screens created by addPhaseFolders, in the order their folders were added.
     * resetOptionDataForDisplay, resetOptionDataForSchedule and errorChecking walk this list. The
     * screens that selectCurrentScreen builds on a folder click are not added to it.
     */
    protected ArrayList<BasicScreen> screenList;

    protected abstract void addButtons();

    protected abstract void handleNextStepButtons ( ActionObject action );

    public DisplaySingleReport (int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Order matters here: screenList must exist before addFolders, because addPhaseFolders appends
     * to it. resetOptionDataForDisplay must come after addFolders, so that it converts every
     * screen just created.
     */
    protected void startState () {        
        String title = getSimpleData ("oc");

        //if the report title is null, this means we have no screen data,
        //which means it is initial created
        if (title != null) {
            setScreenTitle ("$<P1028> " + title);
        } else {
            setScreenTitle ("$<rpt_schedule_title:u>");
        }
        
        // A new list on each start, so screens from an earlier start are not checked or converted
        // again.
        screenList = new ArrayList<BasicScreen> ();
        addButtons ();

        //add folders
        addFolders ();
        resetOptionDataForDisplay ();
        screen = new DisplayBasicInfo ();
        drawScreen (screen, true);
    }

    /**
     * Acts only when PROP_REPORT_DISP_NOTICE_HELPER is "Y". It makes the notice helper editable
     * for the notice and mailer screens listed and read-only for every other screen, including a
     * null screen. When the property is anything else, the helper is left as it is.
     */
    private void checkHelperButtons (BasicScreen screen) {
        if (Clib.strEqual (getProperty("PROP_REPORT_DISP_NOTICE_HELPER"), "Y")) {
            if ( !(screen instanceof NtcBill)
                && !(screen instanceof NtcFavorite)
                && !(screen instanceof NtcOutreach)
                && !(screen instanceof NtcBooking)
                && !(screen instanceof NtcGeneral)
                && !(screen instanceof NtcReserve)
                && !(screen instanceof NtcCancelHold)
                && !(screen instanceof NtcHold)
                && !(screen instanceof NtcSerialClaim)
                && !(screen instanceof NtcCharge)
                && !(screen instanceof NtcOrderId)
                && !(screen instanceof NtcUserPin)
                && !(screen instanceof NtcClaim)
                && !(screen instanceof NtcOrderUser)
                && !(screen instanceof NtcDist)
                && !(screen instanceof NtcOrderVendor)
                && !(screen instanceof NtcCirc)
                && !(screen instanceof MiscMailerCirc)
                && !(screen instanceof MiscMailerTest)
            ) {
                setHelperEditable (NOTICE_HELPER_ID, false);
            } else {
                setHelperEditable (NOTICE_HELPER_ID, true);
            }
        }
    }

    /**
     * Action types handled: helper button, next step, folder clicked, transparent (table column
     * changed); any other type is ignored.
     */
    protected void handleUserAction (ActionObject action) {
        // Only the transparent branch sets or reads this flag.
        boolean needRefresh = false;

        switch (getActionType(action)) {
            case ActionObject.ACTION_ACTION_HELPER: //helper button clicked
                handleHelpers (action);
                break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON: //next step clicked
                //go to the confirm review
                handleNextStepButtons (action);
                break;
            case ActionObject.ACTION_FOLDER: //folder clicked
                // Builds a new screen for the clicked folder ID. The result is null for IDs below
                // 200 other than the title ID.
                screen = selectCurrentScreen (getFolderActionId(action));

                //if possible, enable the notice helper
                checkHelperButtons (screen);

                // The same folder ID is passed back, so the new screen replaces the content of the
                // clicked tab.
                setFolderScreen (getFolderActionId(action), screen, true);
                break;
            case ActionObject.ACTION_TRANSPARENT: //table column changed
                // On a transparent action, the payload is the changed SimpleData. Its parent
                // DataList is the tool's list entry, so each branch below keys on that entry's
                // "ox" value and reads and writes sibling fields of the same entry.
                Object obj = action.getActionObject ();
                if (obj instanceof SimpleData) {
                    SimpleData sd = (SimpleData)obj;
                    Object parent = sd.getParentObject ();
                    if (parent != null && parent instanceof DataList) {
                        DataList dl = (DataList)parent;

                        String ox = getEntryData (dl, "ox");
                        // For these tools, the screen values are only pulled into the data and the
                        // whole screen is redrawn, so fields that depend on the edit are shown
                        // again.
                        if (Clib.strEqual(ox, "printform")
                            || Clib.strEqual(ox, "seltranstat")
                            || Clib.strEqual(ox, "gatestat")
                            || Clib.strEqual(ox, "transtat")
                            || Clib.strEqual(ox, "user")
                            || Clib.strEqual(ox, "sorting")
                            || Clib.strEqual(ox, "generate")
                        ) {
                            fetchScreenData ();
                            needRefresh = true;
                        } else if ( Clib.strEqual(ox, "load") ) {
                            // fetchScreenData runs first, so the getEntryData calls below see the
                            // value just edited.
                            fetchScreenData ();
                            // The datacode names the field that changed. pU passes the new value
                            // to the CustomLoad screen. pH rebuilds pM, and only that one field is
                            // refreshed, with no full redraw.
                            if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pU") ) {
                                ((CustomLoad)screen).setCopyProcessing(sd.getData());
                            } else if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pH") ) {
                                String existingLoadRules = getEntryData (dl, "pH");
                                String callnoLoadRules = getEntryData (dl, "pM");

                                // The pH value goes in as the first argument, which is parsed as a
                                // comma list of ids. The pM value goes in as the second, which is
                                // split on "/". The combined rule string replaces pM.
                                String newLoadRules = constructCallNumberLoadRule (existingLoadRules, callnoLoadRules);
                                setEntryData (dl, "pM", newLoadRules);
                                refreshEntryDataField(dl, "pM");
                            }
                        } else if ( Clib.strEqual(ox, "orderload") ) {
                            // Unlike "load", this branch neither fetches screen data nor
                            // refreshes. It only forwards p1 (library) or p2 (fiscal cycle) when
                            // the current screen is a CustomOrderLoad.
                            if ( screen instanceof CustomOrderLoad ) {
                                if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "p1") ) {
                                    ((CustomOrderLoad)screen).setLibrary(sd.getData());
                                }
                                else if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "p2") ) {
                                    ((CustomOrderLoad)screen).setFiscalCycle(sd.getData());
                                }
                            }
                        } else if ( Clib.strEqual(ox, "ntcbill") ) {
                            // Setting pM to N, or setting p2 to N while pM is Y, clears pN and
                            // turns pP off. Setting pP to Y only clears pN. Any other change
                            // leaves the entry alone and does not refresh.
                            if ( (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pM") && Clib.strEqual(getEntryData(dl, "pM"), "N"))
                                    || (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "p2") && Clib.strEqual(getEntryData(dl, "pM"), "Y") && Clib.strEqual(getEntryData(dl, "p2"), "N")) ) {
                                setEntryData (dl, "pN", "");
                                setEntryData (dl, "pP", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pP") && Clib.strEqual(getEntryData(dl, "pP"), "Y") ) {
                                setEntryData (dl, "pN", "");
                                needRefresh = true;
                            }
                        } else if ( Clib.strEqual(ox, "ntccharge") ) {
                            // Same rule as ntcbill, with pO and p1 taking the roles of pM and p2;
                            // pN and pP are again the fields reset.
                            if ( (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pO") && Clib.strEqual(getEntryData(dl, "pO"), "N"))
                                    || (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "p1") && Clib.strEqual(getEntryData(dl, "pO"), "Y") && Clib.strEqual(getEntryData(dl, "p1"), "N")) ) {
                                setEntryData (dl, "pN", "");
                                setEntryData (dl, "pP", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pP") && Clib.strEqual(getEntryData(dl, "pP"), "Y") ) {
                                setEntryData (dl, "pN", "");
                                needRefresh = true;
                            }
                        } else if ( Clib.strEqual(ox, "ntchold") ) {
                            // Same pattern: turning pB off, or turning p2 off while pB is on,
                            // clears pD and turns pC off. Turning pC on clears pD.
                            if ( (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pB") && Clib.strEqual(getEntryData(dl, "pB"), "N"))
                                    || (Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "p2") && Clib.strEqual(getEntryData(dl, "pB"), "Y") && Clib.strEqual(getEntryData(dl, "p2"), "N")) ) {
                                setEntryData (dl, "pD", "");
                                setEntryData (dl, "pC", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pC") && Clib.strEqual(getEntryData(dl, "pC"), "Y") ) {
                                setEntryData (dl, "pD", "");
                                needRefresh = true;
                            }
                        } else if ( Clib.strEqual(ox, "mlrcirc") ) {
                            // Turning pA off clears pC and turns pB off. Turning pB on clears pC.
                            if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pA") && Clib.strEqual(getEntryData(dl, "pA"), "N") ) {
                                setEntryData (dl, "pC", "");
                                setEntryData (dl, "pB", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(((TransparencyActionObject)action).getActionDatacode(), "pB") && Clib.strEqual(getEntryData(dl, "pB"), "Y") ) {
                                setEntryData (dl, "pC", "");
                                needRefresh = true;
                            }
                        } else if ( Clib.strEqual(ox, "itemlist") ) {
                            // Same handling as the first tool group: fetch, then redraw.
                            fetchScreenData ();
                            needRefresh = true;
                        } else if ( Clib.strEqual(ox, "postload") ) {
                            fetchScreenData ();
                            needRefresh = true;
                        } else if ( Clib.strEqual(ox, "prtinvoice") ) {
                            // The flags pI, pJ, pK, pL and pM drive the other option flags. Four
                            // separate if-chains follow, keyed on pJ, pK, pL and pM, and each one
                            // reads the values left by the chains before it. For example, with pI
                            // Y, pJ Y and pK, pL, pM all N, the pJ chain sets its full set; the pK
                            // chain matches nothing; the pL chain turns pG and pH off; the pM
                            // chain turns p7 and pA off.
                            fetchScreenData ();
                            
                            // With pI off, pJ to pM are all forced off, so the later chains see
                            // four N values. Only the pL and pM fallbacks then match, turning pG,
                            // pH, p7 and pA off; the rest keep their values.
                            if ( Clib.strEqual(getEntryData (dl, "pI"), "N") ) {
                                setEntryData (dl, "pJ", "N");
                                setEntryData (dl, "pK", "N");
                                setEntryData (dl, "pL", "N");
                                setEntryData (dl, "pM", "N");
                                needRefresh = true;
                            }
                            
                            // pJ alone and pJ with another flag set the same thirteen fields. Only
                            // the alone case also turns pG, pH, p9, p7 and pA off; in the other
                            // case, the pL and pM chains below decide those.
                            if ( Clib.strEqual(getEntryData (dl, "pJ"), "Y") && Clib.strEqual(getEntryData (dl, "pL"), "N") && Clib.strEqual(getEntryData (dl, "pM"), "N") && Clib.strEqual(getEntryData (dl, "pK"), "N") ) {
                                setEntryData (dl, "p0", "Y");
                                setEntryData (dl, "p1", "Y");
                                setEntryData (dl, "p2", "N");
                                setEntryData (dl, "pB", "Y");
                                setEntryData (dl, "p3", "Y");
                                setEntryData (dl, "pD", "Y");
                                setEntryData (dl, "pC", "Y");
                                setEntryData (dl, "p4", "Y");
                                setEntryData (dl, "p5", "Y");
                                setEntryData (dl, "p6", "N");
                                setEntryData (dl, "p8", "Y");
                                setEntryData (dl, "pE", "N");
                                setEntryData (dl, "pF", "Y");
                                setEntryData (dl, "pG", "N");
                                setEntryData (dl, "pH", "N");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "N");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pJ"), "Y") && (Clib.strEqual(getEntryData (dl, "pL"), "Y") || Clib.strEqual(getEntryData (dl, "pM"), "Y") || Clib.strEqual(getEntryData (dl, "pK"), "Y")) ) {
                                setEntryData (dl, "p0", "Y");
                                setEntryData (dl, "p1", "Y");
                                setEntryData (dl, "p2", "N");
                                setEntryData (dl, "pB", "Y");
                                setEntryData (dl, "p3", "Y");
                                setEntryData (dl, "pD", "Y");
                                setEntryData (dl, "pC", "Y");
                                setEntryData (dl, "p4", "Y");
                                setEntryData (dl, "p5", "Y");
                                setEntryData (dl, "p6", "N");
                                setEntryData (dl, "p8", "Y");
                                setEntryData (dl, "pE", "N");
                                setEntryData (dl, "pF", "Y");
                                needRefresh = true;
                            }
                            
                            // pK without pJ sets the same values whether or not pL or pM is on:
                            // everything off except pD. When pJ is also on, this chain does
                            // nothing, and the pJ chain's values stand. For example, pK Y, pL Y,
                            // pJ N, pM N takes the second branch here; the pL chain then turns pG
                            // and pH back on.
                            if ( Clib.strEqual(getEntryData (dl, "pK"), "Y") && Clib.strEqual(getEntryData (dl, "pJ"), "N") && Clib.strEqual(getEntryData (dl, "pL"), "N") && Clib.strEqual(getEntryData (dl, "pM"), "N") ) {
                                setEntryData (dl, "p0", "N");
                                setEntryData (dl, "p1", "N");
                                setEntryData (dl, "p2", "N");
                                setEntryData (dl, "pB", "N");
                                setEntryData (dl, "p3", "N");
                                setEntryData (dl, "pD", "Y");
                                setEntryData (dl, "pC", "N");
                                setEntryData (dl, "p4", "N");
                                setEntryData (dl, "p5", "N");
                                setEntryData (dl, "p6", "N");
                                setEntryData (dl, "p8", "N");
                                setEntryData (dl, "pE", "N");
                                setEntryData (dl, "pF", "N");
                                setEntryData (dl, "pG", "N");
                                setEntryData (dl, "pH", "N");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "N");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pK"), "Y") && Clib.strEqual(getEntryData (dl, "pJ"), "N") && (Clib.strEqual(getEntryData (dl, "pL"), "Y") || Clib.strEqual(getEntryData (dl, "pM"), "Y")) ) {
                                setEntryData (dl, "p0", "N");
                                setEntryData (dl, "p1", "N");
                                setEntryData (dl, "p2", "N");
                                setEntryData (dl, "pB", "N");
                                setEntryData (dl, "p3", "N");
                                setEntryData (dl, "pD", "Y");
                                setEntryData (dl, "pC", "N");
                                setEntryData (dl, "p4", "N");
                                setEntryData (dl, "p5", "N");
                                setEntryData (dl, "p6", "N");
                                setEntryData (dl, "p8", "N");
                                setEntryData (dl, "pE", "N");
                                setEntryData (dl, "pF", "N");
                                setEntryData (dl, "pG", "N");
                                setEntryData (dl, "pH", "N");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "N");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            }

                            // pL alone turns everything off except pG and pH. pL with any other
                            // flag only turns pG and pH on. pL off always turns pG and pH off.
                            if ( Clib.strEqual(getEntryData (dl, "pL"), "Y") && Clib.strEqual(getEntryData (dl, "pM"), "N") && Clib.strEqual(getEntryData (dl, "pK"), "N") && Clib.strEqual(getEntryData (dl, "pJ"), "N") ) {
                                setEntryData (dl, "p0", "N");
                                setEntryData (dl, "p1", "N");
                                setEntryData (dl, "p2", "N");
                                setEntryData (dl, "pB", "N");
                                setEntryData (dl, "p3", "N");
                                setEntryData (dl, "pD", "N");
                                setEntryData (dl, "pC", "N");
                                setEntryData (dl, "p4", "N");
                                setEntryData (dl, "p5", "N");
                                setEntryData (dl, "p6", "N");
                                setEntryData (dl, "p8", "N");
                                setEntryData (dl, "pE", "N");
                                setEntryData (dl, "pF", "N");
                                setEntryData (dl, "pG", "Y");
                                setEntryData (dl, "pH", "Y");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "N");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pL"), "Y") && (Clib.strEqual(getEntryData (dl, "pM"), "Y") || Clib.strEqual(getEntryData (dl, "pK"), "Y") || Clib.strEqual(getEntryData (dl, "pJ"), "Y")) ) {
                                setEntryData (dl, "pG", "Y");
                                setEntryData (dl, "pH", "Y");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pL"), "N") ) {
                                setEntryData (dl, "pG", "N");
                                setEntryData (dl, "pH", "N");
                                needRefresh = true;
                            }
                            
                            // pM alone turns everything off except p7. pM with pJ or pK sets pG,
                            // pH, p9 and pA off and p7 on, or pG and pH on when pL is also on. pM
                            // off turns p7 and pA off. With pL and pM both on but pJ and pK both
                            // off, no branch here matches, so p7 and pA keep their values.
                            if ( Clib.strEqual(getEntryData (dl, "pL"), "N") && Clib.strEqual(getEntryData (dl, "pM"), "Y") && Clib.strEqual(getEntryData (dl, "pK"), "N") && Clib.strEqual(getEntryData (dl, "pJ"), "N") ) {
                                setEntryData (dl, "p0", "N");
                                setEntryData (dl, "p1", "N");
                                setEntryData (dl, "p2", "N");
                                setEntryData (dl, "pB", "N");
                                setEntryData (dl, "p3", "N");
                                setEntryData (dl, "pD", "N");
                                setEntryData (dl, "pC", "N");
                                setEntryData (dl, "p4", "N");
                                setEntryData (dl, "p5", "N");
                                setEntryData (dl, "p6", "N");
                                setEntryData (dl, "p8", "N");
                                setEntryData (dl, "pE", "N");
                                setEntryData (dl, "pF", "N");
                                setEntryData (dl, "pG", "N");
                                setEntryData (dl, "pH", "N");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "Y");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pM"), "Y") && Clib.strEqual(getEntryData (dl, "pL"), "N") && (Clib.strEqual(getEntryData (dl, "pK"), "Y") || Clib.strEqual(getEntryData (dl, "pJ"), "Y")) ) {
                                setEntryData (dl, "pG", "N");
                                setEntryData (dl, "pH", "N");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "Y");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pL"), "Y") && Clib.strEqual(getEntryData (dl, "pM"), "Y") && (Clib.strEqual(getEntryData (dl, "pK"), "Y") || Clib.strEqual(getEntryData (dl, "pJ"), "Y")) ) {
                                setEntryData (dl, "pG", "Y");
                                setEntryData (dl, "pH", "Y");
                                setEntryData (dl, "p9", "N");
                                setEntryData (dl, "p7", "Y");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            } else if ( Clib.strEqual(getEntryData (dl, "pM"), "N") ) {
                                setEntryData (dl, "p7", "N");
                                setEntryData (dl, "pA", "N");
                                needRefresh = true;
                            }
                        }
                        
                        // A single redraw covers every change made in the branches above. It is
                        // reached only when the payload's parent was a DataList.
                        if ( needRefresh ) {
                            refreshScreen ();
                        }
                    }
                }
                break;
        }
    }
    
    /**
     * Builds a "/"-separated rule list. First, each comma-separated id in newRules, read from
     * position 1 on, becomes "LC,<id>,a,Y", skipping ids whose rule was already built. Then every
     * "/" piece of existingRules is appended unchecked. For example, if the ids read are "A,B,A"
     * and existingRules is "R1/R2", the result is "LC,A,a,Y/LC,B,a,Y/R1/R2".
     */
    private String constructCallNumberLoadRule ( String newRules, String existingRules ) {
        StringBuffer loadRule = new StringBuffer();
        StringBuffer newRule = new StringBuffer();
        
        ArrayList rules = new ArrayList();
        
        int count = 0;
        
        // When newRules is one character or shorter, no LC rules are built, and the result is just
        // existingRules split and joined again.
        if ( Clib.strLength(newRules) > 1 ) {
            ScanToken idListToken = new ScanToken(Clib.substring(newRules, 1, -1), ",");
            
            while ( idListToken.more() ) {
                boolean duplicated = false;
                
                // The buffer is reused for each id, so it is reset before the rule is built.
                newRule.setLength(0);
                newRule.append("LC,");
                newRule.append(idListToken.getString());
                newRule.append(",a,Y");
                
                // Stops at the first match. Only rules built from earlier ids are compared,
                // because existingRules are added after this loop.
                for ( count = 0; duplicated == false && count < rules.size(); count++ ) {
                    if ( Clib.strEqual((String)rules.get(count), newRule.toString()) ) {
                        duplicated = true;
                    }
                }
                
                if ( !duplicated ) {
                    rules.add(newRule.toString());
                }
            }
        }
        
        // Pieces from existingRules are added without the duplicate check, so a rule also built
        // above can appear twice in the result.
        ScanToken ruleListToken = new ScanToken(existingRules, "/");
        
        while ( ruleListToken.more() ) {
            rules.add(ruleListToken.getString());
        }
        
        for ( count = 0; count < rules.size(); count++ ) {
            if ( loadRule.length() > 0 ) {
                loadRule.append("/");
            }
            
            loadRule.append((String)rules.get(count));
        }
        
        return loadRule.toString();
    }

    /**
     * Only the notice helper ID opens an action helper, the notice manager. Any other helper ID is
     * ignored.
     */
    protected void handleHelpers (ActionObject action) {
        switch (getHelperActionId(action)) {
            case NOTICE_HELPER_ID :
                this.startActionHelper (new ManageReportNotices());
                break;
        }//switch
    }

    /**
     * Calls convertForDisplay on each screen in screenList that implements ConvertDataOption.
     * Other screens are skipped.
     */
    protected void resetOptionDataForDisplay () {
        for (int i=0; i<screenList.size(); i++) {
            BasicScreen basicScreen = screenList.get(i);
            if (basicScreen instanceof ConvertDataOption) {
                ((ConvertDataOption)basicScreen).convertForDisplay();
            }
        }//for basic screen
    }

    /**
     * Same walk as resetOptionDataForDisplay, but calls convertForSchedule on each
     * ConvertDataOption screen.
     */
    protected void resetOptionDataForSchedule () {
        for (int i=0; i<screenList.size(); i++) {
            BasicScreen basicScreen = screenList.get(i);
            if (basicScreen instanceof ConvertDataOption) {
                ((ConvertDataOption)basicScreen).convertForSchedule();
            }
        }//for basic screen
    }

    /**
     * The title folder is always added. A phase's folders are added only when its list is present,
     * in the order selection, edit, sort, output. The title tab is then put on top.
     */
    protected void addFolders () {

        addTitleFolder ();

        if (this.isListPresent("lD")) {
            addSelectionFolders ();
        }

        if (this.isListPresent("lE")) {
            addEditFolders ();
        }

        if (this.isListPresent("lG")) {
            addSortFolders ();
        }

        if (this.isListPresent("lF")) {
            addOutputFolders ();
        }

        setTopTab (TITLE_FOLDER_ID);
    }

    protected void addTitleFolder () {
        addFolder (TITLE_FOLDER_ID, "$<basic:u>");
    }

    protected void addSelectionFolders () {
        addPhaseFolders ("lD", SELECTION_FOLDER_ID_START );
    }

    protected void addEditFolders () {
        addPhaseFolders ("lE", EDIT_FOLDER_ID_START );
    }

    protected void addOutputFolders () {
        addPhaseFolders ("lF", OUTPUT_FOLDER_ID_START );
    }

    protected void addSortFolders () {
        addPhaseFolders ("lG", SORT_FOLDER_ID_START );
    }

    /**
     * Adds the notice helper, read-only at first, when the property is "Y" and the tool is one of
     * the notice or mailer tools listed. It runs once per included tool, so a report with several
     * such tools adds the same helper ID again for each one.
     */
    private void addHelperPerTool (String tool) {
        if ( Clib.strEqual (getProperty("PROP_REPORT_DISP_NOTICE_HELPER"), "Y") ) {
            if ( Clib.strEqual(tool, "ntccharge")
                    || Clib.strEqual(tool, "ntcclaim")
                    || Clib.strEqual(tool, "ntcdist")
                    || Clib.strEqual(tool, "ntcfavorite")
                    || Clib.strEqual(tool, "ntchold")
                    || Clib.strEqual(tool, "ntcgeneral")
                    || Clib.strEqual(tool, "ntcorderid")
                    || Clib.strEqual(tool, "ntcorderuser")
                    || Clib.strEqual(tool, "ntcorderven")
                    || Clib.strEqual(tool, "ntcoutreach")
                    || Clib.strEqual(tool, "ntcreserve")
                    || Clib.strEqual(tool, "ntcserclaim")
                    || Clib.strEqual(tool, "ntcbill")
                    || Clib.strEqual(tool, "ntccancelhold")
                    || Clib.strEqual(tool, "ntcuserpin")
                    || Clib.strEqual(tool, "ntcbooking")
                    || Clib.strEqual(tool, "mlrcirc")
                    || Clib.strEqual(tool, "ntccirc")
                    || Clib.strEqual(tool, "mlrtest")
                ) {
                // It starts read-only; checkHelperButtons makes it editable when a matching screen
                // is selected.
                this.addActionHelper (NOTICE_HELPER_ID, "1addr", "$<notices:u>");
                this.setHelperEditable (NOTICE_HELPER_ID, false);
            }
        }
    }

    /**
     * Any tool not listed here is shown. Listed tools are shown only when their feature's config
     * allows it. For example, "selfavorite" is shown when _CFG_IBISTRO_LEVEL parses to 2 or more,
     * so "2" shows it and "1" hides it. "selholdblanket" needs _CFG_DEMAND_MANAGEMENT to parse to
     * exactly 2. Static, so callers need no instance.
     */
    protected static boolean includeScreen ( String tool ) {
        boolean showScreen = true;
        if ( Clib.strEqual(tool, "selbooking")
                || Clib.strEqual(tool, "ntcbooking") ) { //Booking
            showScreen = ConfigLib.isConfiguredToOne("_CFG_BOOKING");
        } else if ( Clib.strEqual(tool, "selcatacnt")
                || Clib.strEqual(tool, "selitemacnt")
                || Clib.strEqual(tool, "selrestrict")
                || Clib.strEqual(tool, "seluseracnt")
                || Clib.strEqual(tool, "editcatacnt")
                || Clib.strEqual(tool, "edititemacnt")
                || Clib.strEqual(tool, "edituseracnt") ) { //Accountability
            showScreen = ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY");
        } else if ( Clib.strEqual(tool, "selauthority")
                || Clib.strEqual(tool, "prtauthority")
                || Clib.strEqual(tool, "editauthority") ) { //Authority Control
            showScreen = ConfigLib.isConfiguredToOne("_CFG_AUTHORITIES");
        } else if ( Clib.strEqual(tool, "selfavorite")
                || Clib.strEqual(tool, "selmybistro") ) { //iBistro
            showScreen = Ulib.atoi(ConfigLib.getConfig("_CFG_IBISTRO_LEVEL")) > 1;
        } else if ( Clib.strEqual(tool, "selholdblanket") ) { //Demand management
            showScreen = Ulib.atoi(ConfigLib.getConfig("_CFG_DEMAND_MANAGEMENT")) == 2;
        } else if ( Clib.strEqual(tool, "selrequest")
                || Clib.strEqual(tool, "editrequest")
                || Clib.strEqual(tool, "prtrequest") ) { //Requests
            showScreen = ConfigLib.isConfiguredToOne("_CFG_REQUESTS");
        } else if ( Clib.strEqual(tool, "selresctl")
                || Clib.strEqual(tool, "selreserve")
                || Clib.strEqual(tool, "editresctl")
                || Clib.strEqual(tool, "editreserve")
                || Clib.strEqual(tool, "ntcreserve")
                || Clib.strEqual(tool, "prtresctl")
                || Clib.strEqual(tool, "prtreserve") ) { //Reserves
            showScreen = ConfigLib.isConfiguredToOne("_CFG_RESERVES");
        } else if ( Clib.strEqual(tool, "selserctl")
                || Clib.strEqual(tool, "selserdist")
                || Clib.strEqual(tool, "selserclaim")
                || Clib.strEqual(tool, "selreceipt")
                || Clib.strEqual(tool, "selprediction")
                || Clib.strEqual(tool, "editserctl")
                || Clib.strEqual(tool, "ntcserclaim") ) { //Serial Control
            showScreen = ConfigLib.isConfiguredToOne("_CFG_SERIALS_CONTROL");
        } else if ( Clib.strEqual(tool, "seluserpasswd") ) { //Passwords
            showScreen = ConfigLib.isConfiguredToOne("_CFG_USE_PASSWORD");
        } else if ( Clib.strEqual(tool, "selmail")
                || Clib.strEqual(tool, "editmail")
                || Clib.strEqual(tool, "prtmail") ) { //Mail
            showScreen = ConfigLib.isConfiguredToOne("_CFG_MAIL");
        } else if ( Clib.strEqual(tool, "selorchhist")
                || Clib.strEqual(tool, "selorchint")
                || Clib.strEqual(tool, "selorchuser")
                || Clib.strEqual(tool, "editorchhist")
                || Clib.strEqual(tool, "editorchint")
                || Clib.strEqual(tool, "editorchuser")
                || Clib.strEqual(tool, "ntcoutreach") ) { //Outreach
            showScreen = ConfigLib.isConfiguredToOne("_CFG_OUTREACH");
        } else if ( Clib.strEqual(tool, "multi_libe") ) { //Multi Library Enhancements
            showScreen = ConfigLib.isConfiguredToOne("_CFG_MULTI");
        } 
        
        return showScreen;
    }

    /**
     * Adds one folder per entry of the list whose tool passes includeScreen. The folder ID uses
     * the entry's position i in the full list, not a count of folders added, so a skipped entry
     * leaves a gap: with entry 1 of lD excluded, the folders are 200 and 202. That keeps the ID
     * minus the base equal to the list index, which selectCurrentScreen depends on.
     */
    protected void addPhaseFolders (String listName, int folderID) {

        int size = getListSize(listName);

        for (int i = 0; i< size; i++) {

            DataList listItem = getListEntry(listName, i);
            String tool = getEntryData (listItem, "ox");

            if ( !includeScreen(tool) ) {
                continue;
            }

            // Runs before the screen is built, so the notice helper exists before any folder for a
            // notice tool does.
            addHelperPerTool (tool);

            BasicScreen screen;
            String displayTitle;

            //check if we can get the custom screen
            screen = CustomReport.getCustomScreen (tool, listItem);
            if (screen == null) {
                //we do not have custom screen, so look up the standard report tool screen
                displayTitle = Report.getDisplayString (tool);
                screen = Report.getScreen (tool, listItem);
            } else {
                displayTitle = CustomReport.getCustomDisplayString (tool);
            }
            screenList.add(screen);

            addFolderWithScreen (folderID+i, displayTitle, screen);
        }//while there is a list entry
    }

    /**
     * Tests the bases from highest to lowest, so each ID falls into the range just above its base.
     * For example, 502 is lE index 2 and 402 is lF index 2. Any ID from 300 to 399 gives a new
     * DisplaySorting, whatever its index. The title ID, 100, is checked first, and any other ID
     * below 200 returns null. Each call builds a new screen instance.
     */
    protected BasicScreen selectCurrentScreen (int folderID) {
        BasicScreen screen = null;
        if ( folderID == TITLE_FOLDER_ID ) {
            screen = new DisplayBasicInfo ();
        } else if ( folderID >= EDIT_FOLDER_ID_START ) {
            screen = getToolScreen ("lE", (folderID - EDIT_FOLDER_ID_START));
        } else if (folderID >= OUTPUT_FOLDER_ID_START ) {
            int index = folderID - OUTPUT_FOLDER_ID_START;
            screen = getToolScreen ("lF", index);
        } else if (folderID >= SORT_FOLDER_ID_START ) {
            screen = new DisplaySorting ();
        } else if (folderID >= SELECTION_FOLDER_ID_START ) {
            int index = folderID - SELECTION_FOLDER_ID_START;
            screen = getToolScreen ("lD", index);
        }
        return screen;
    }

    /**
     * The index comes from a folder ID. If it is past the end of the list, both listItem and tool
     * stay null and are passed on as null.
     */
    protected BasicScreen getToolScreen (String listName, int index) {
        BasicScreen screen = null;
        String tool = null;
        DataList listItem = getCurrentEntry(listName, index);

        if (listItem != null) {
            tool = getEntryData(listItem, "ox");
        }

        //check if we can get the custom screen
        screen = CustomReport.getCustomScreen (tool, listItem);

        if (screen == null) { //we do not have custom screen, so look up the standard report tool screen
            screen = Report.getScreen (tool, listItem);
        }
        return screen;
    }

    /**
     * Returns null when the index is at or past the list size. Only the upper bound is checked.
     */
    protected DataList getCurrentEntry(String listName, int index) {
        DataList listItem = null;
        if (index < getListSize(listName)) {
            listItem = getListEntry(listName, index);
        }
        return listItem;
    }
    
    /**
     * Sends the lists in a fixed order: lH, lD, lE, lF, lG. It stops at the first nonzero status
     * and returns it, so 0 means all five were sent.
     */
    protected int sendReportOptions () {
        int rval = sendListCommand ("go", "lH", true);
        
        if ( rval == 0 ) {
            rval = sendListCommand ("go", "lD", true);
        }
    
        if ( rval == 0 ) {
            rval = sendListCommand ("go", "lE", true);
        }
    
        if ( rval == 0 ) {
            rval = sendListCommand ("go", "lF", true);
        }
    
        if ( rval == 0 ) {
            rval = sendListCommand ("go", "lG", true);
        }

        return rval;
    }

    /**
     * Sets oL to "Y", then sends gg and returns its status.
     */
    protected int modifyReport () {
        setSimpleData ("oL", "Y");
        return sendCommand ("gg");
    }
    
    /**
     * Marks the report with od "n", clears the schedule-day and output-file fields listed, sets oL
     * to "Y", then sends the same ge command as createScheduledReport.
     */
    protected int createTemplateReport () {
        //screen clean up
        String[] flds = new String[5];
        flds[0] = "o3"; //days of whole month
        flds[1] = "o4"; //checkboxes to schedule weekly on particular days
        flds[2] = "o5"; //days to run daily report on if occurring monthly
        flds[3] = "oi"; //clear output filename
        flds[4] = "oh"; //clear output path
    
        setSimpleData ("od", "n");
        clearSimpleData (flds);
        setSimpleData ("oL", "Y");
        return sendCommand ("ge");
    }
    
    /**
     * Clears the day fields that do not apply to the frequency in od. For o it clears o3, o4 and
     * o5; for d it clears o3 and o4; for w it clears o4 and o5; for m it clears o3 and o5. Any
     * other value clears nothing. The output name and path are then cleared when yi or yh is "N",
     * before oL is set and ge is sent.
     */
    protected int createScheduledReport () {
    
        //perform bookkeeping on parameters that may be unnecessary
        String[] allflds = new String[3];
        allflds[0] = "o3"; //days of whole month
        allflds[1] = "o4"; //checkboxes to schedule weekly on particular days
        allflds[2] = "o5"; //days to run daily report on if occurring monthly
    
        String[] dayflds = new String[2];
        dayflds[0] = "o3";
        dayflds[1] = "o4";
    
        String[] weekflds = new String[2];
        weekflds[0] = "o4";
        weekflds[1] = "o5";
    
        String[] monthflds = new String[2];
        monthflds[0] = "o3";
        monthflds[1] = "o5";
    
        String[] ynflds = new String[1];
        ynflds[0] = "oi";
    
        String[] ynhflds = new String[1];
        ynhflds[0] = "oh";
    
        if (Clib.strEqual(getSimpleData("od"), "o")) { //once-only report
            clearSimpleData (allflds);
        } else if (Clib.strEqual(getSimpleData("od"), "d")) { //perhaps daily
            clearSimpleData (dayflds);
            // o5 is not among the fields cleared for d, so it still holds the user's value here.
            // For example, od "d" with o5 "3" clears o3 and o4 and changes od to "p", while o5
            // keeps "3".
            if (!Clib.strEqual(getSimpleData("o5"), "1")) { //report is not daily; only schedule on specified months of year
                setSimpleData("od", "p"); //set as special
            }
        } else if (Clib.strEqual(getSimpleData("od"), "w")) { //weekly report
            clearSimpleData (weekflds);
        } else if (Clib.strEqual(getSimpleData("od"), "m")) { //monthly report
            clearSimpleData (monthflds);
        }
    
        if (Clib.strEqual(getSimpleData("yi"), "N")) {
            clearSimpleData (ynflds);
        }
    
        if (Clib.strEqual(getSimpleData("yh"), "N")) {
            clearSimpleData (ynhflds);
        }
    
        setSimpleData ("oL", "Y");
        return sendCommand ("ge");
    }

    /**
     * Status 89 repeats the password prompt and the request; a cancelled dialog returns null and
     * ends the loop. The password in oT is cleared once the loop ends.
     */
    protected void checkPasswordedSystemReport (String title) {
        String[] pwdrem = new String[1];
        pwdrem[0] = "oT";
    
        int status = getSingleSystemReport (title);
    
        // getSingleSystemReport is called again with the same title each time, now with oT filled
        // in.
        while (status == 89) {
            String password =
                displayInputDialog("Report",
                                    "Enter report password");
    
            if (password != null) {
                setSimpleData ("oT", password);
                status = getSingleSystemReport (title);
            } else {
                break;
            }
        }
    
        clearSimpleData (pwdrem);
    }

    /**
     * Clears oa, puts the title in ob, and sets the simple-data field "ox" to "Y". That field is
     * separate from the per-entry "ox" tool names used elsewhere. It then sends gl and returns its
     * status.
     */
    protected int getSingleSystemReport (String title) {
        String[] flds = new String[1];
        flds[0] = "oa";

        clearSimpleData (flds);
        setSimpleData("ob", title);

        //indicates it is only used for displaying report
        setSimpleData("ox", "Y");
        return sendCommand ("gl");
    }

    /**
     * Same request as getSingleSystemReport, except "ox" is set to "N".
     */
    protected int getReportInformation (String title) {
        String[] flds = new String[1];
        flds[0] = "oa";

        clearSimpleData (flds);
        setSimpleData("ob", title);

        //indicates it is only used for update, NOT for display
        setSimpleData("ox", "N");
        return sendCommand ("gl");
    }

    /**
     * For a phase tab, the context is the phase prefix plus the class name of the current screen.
     * For example, top tab 203 gives "sel." plus that screen's class name, and any sort tab gives
     * "sort." plus the DisplaySorting class name. The title tab, or any ID below 200, gives the
     * parent context, a dot, and the report value ob.
     */
    @Override
    public String getContext () {
        //get top tab
        int topTab = getTopTab ();
        String context;
        if (topTab >= EDIT_FOLDER_ID_START ) {
            context = "edit." + screen.getClass ().getName ();
        } else if (topTab >= OUTPUT_FOLDER_ID_START ) {
            context = "format." + screen.getClass ().getName ();
        } else if (topTab >= SORT_FOLDER_ID_START ) {
            context = "sort." + screen.getClass ().getName ();
        } else if (topTab >= SELECTION_FOLDER_ID_START) {
            context = "sel." + screen.getClass ().getName ();
        } else {
            context = super.getContext () + "." + getSimpleData("ob");
        }
        return context;
    }

    /**
     * Removes the four phase lists; lH, which sendReportOptions also sends, is left in place.
     */
    protected void removeReportList () {
        removeList ("lD");
        removeList ("lE");
        removeList ("lF");
        removeList ("lG");
    }

    /**
     * Walks screenList in order and stops at the first nonzero status from a ReportErrorChecking
     * screen. Status 3 shows the MA text as a yes/no question: yes turns it into 0 and the walk
     * continues; no replaces MA and returns 1. Status 4 becomes 1, and any other nonzero status is
     * returned as it is. For example, statuses 0, then 3 answered yes, then 2 return 2.
     */
    protected int errorChecking () {
        int rval = 0;
        for (int i = 0; (rval == 0) && (i < screenList.size()); i++) {
            BasicScreen basicScreen = screenList.get(i);
            if (basicScreen instanceof ReportErrorChecking) {
                rval = ((ReportErrorChecking)basicScreen).errorChecking ();
                if (rval == 3) {
                    String title = getSimpleData("MA");
                    String dlg = displayYesNoMessage (title);
                    if (Clib.strEqual (dlg, "$<yes:u>")) {
                    	rval = 0;
                    } else {
                        setSimpleData("MA", "$<rpt_will_not_shdl:>");
                        rval = 1;
                    }

                } else if (rval == 4) {
                    rval = 1;
                }
            }
        }
        return rval;
    }

    /**
     * Shows the MA text when one is present, such as the text errorChecking stores on a "no"
     * answer. Otherwise it shows the message for the given code.
     */
    protected void displayError (int exccode) {
        if (isSimpleDataPresent("MA")) {
            displayErrorMessage (getSimpleData("MA"));
        } else {
            displayExceptionMessage (exccode);
        }
    }

}
