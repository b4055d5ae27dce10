/*
 * Abstract base for hold-removal states, built on TransitCommands. copyListOfHoldRecords copies
 * list "LD" into a working list "ld", gives each entry a status text in "wm" and pre-checks
 * entries in "wa". removeSelectedHoldRecords sends "zL" for each checked entry (or every entry
 * when cancelling all) and rebuilds "LD" and "LS" from the successful responses. For each removed
 * hold it runs checkItemStatus, which may route the item through handleTransit, send "fZ", or
 * record the item id in one of the hash sets. The prop* flags start false and are only read here.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemStatusDisplayScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

import java.util.HashSet;

public abstract class RemoveHoldState extends TransitCommands {

    /**
     * Set true by the constructor only when _CFG_RESERVES equals exactly "1".
     */
    protected boolean isCFGReserves = false;
    protected boolean propMakeNextHoldAvailable = false;
    protected boolean propRemoveAllDefault = false;
    protected boolean propRemoveFromShelf = false;
    protected boolean propDisplaySummary = false;

    /**
     * Cleared from simple data before each "zL", so an entry that lacks one of these fields does
     * not send the value left over from the previous entry.
     */
    static final String[] codesToClearBeforeRemove = {"HB", "HD", "HI", "IL","HJ", "IS"};
    /**
     * Copied from simple data into each "LS" response entry after a successful "zL"; the same
     * entry is also appended to "LD".
     */
    static final String[] codesToAddAfterRemove = {"IQ", "NQ", "IB", "HK", "HI", "IL", "UO", "LS"};

    /*--------------------------Constructors-------------------------------*/

    public RemoveHoldState(){
        if(Clib.strEqual(ConfigLib.getConfig("_CFG_RESERVES"), "1"))
            isCFGReserves = true;

    }


    /*----------------------Start of copyListOfHoldRecords()-----------------------------------*/

    protected void copyListOfHoldRecords() {
        // With no item id or call number, pre-selection depends only on "wr".
        copyListOfHoldRecords(null, null);
    }
    protected void copyListOfHoldRecords(String itemID, String callNum) {

        // The old "ld" is dropped so the working copy mirrors the current "LD";
        // removeSelectedHoldRecords later iterates "ld" while it rebuilds "LD".
        removeList("ld");
        copyList("LD", "ld");

        // "HV" is cleared first so that, under demand management "2", the first entry carrying
        // "HV" supplies it. Later entries are skipped because the value is then present.
        deleteSimpleData("HV");
        for(int i = 0; i< getListSize("ld"); i++) {
            DataList listEntry = getListEntry("ld", i);

            if(ConfigLib.isConfigured("_CFG_DEMAND_MANAGEMENT", "2") &&
               !missingRequiredEntryData(listEntry, "HV") && missingRequiredSimpleData("HV"))
            {
                copyFromEntry(listEntry, "HV");
            }

            // if it's reserve
            if(isCFGReserves && !Clib.strEqual(getEntryData(listEntry, "HI"), "Y"))
                setEntryData(listEntry, "HI", "N");

            // set item status
            if(Clib.strEqual(getEntryData(listEntry, "h6"), "Y"))
                setEntryData(listEntry, "wm", " ($<P1103>)");
            else if (isEntryDataPresent(listEntry, "HJ")) {
                if(Clib.strEqual(getEntryData(listEntry, "4M"), "Y"))
                    setEntryData(listEntry, "wm", " ($<available_for_mail:u>)");
                else
                    setEntryData(listEntry, "wm", " ($<available>)");
            } else
                setEntryData(listEntry, "wm", " ($<unavailable>)");


            // If itemID and callNumber are passed in, we need to check them to see if they match those
            // in the list entry.  If not, select them all when "wr" is set.
            if ( (itemID != null )&& (callNum != null ) ) {

                if (Clib.strEqual(itemID, getEntryData(listEntry, "NQ")) &&
                    Clib.strEqual(callNum, getEntryData(listEntry, "IQ")) )
                    setEntryData(listEntry, "wa", "Y");
            }
            else if(Clib.strEqual(getSimpleData("wr"), "Y"))
                setEntryData(listEntry, "wa", "Y");
        }
    }
    /*----------------------End of copyListOfHoldRecords()-----------------------------------*/

    /*----------------------Start of removeSelectedHoldRecords()-----------------------------------*/
    public int removeSelectedHoldRecords() {
        // Passes false, so only entries whose "wa" is "Y" are removed.
        return removeSelectedHoldRecords(false);
    }

    /**
     * Removes the entry from the user's hold list
     * and then the hold record of the item.
     * Returns the number of holds removed.
     */
    public int removeSelectedHoldRecords(boolean isCancelAll) {

        // Check to see if any records were selected
        boolean recordSelected = false;
        int holdsRemoved = 0;
        // "LD" restarts empty and gains one entry for each successful removal. After the loop it
        // holds only the removed holds, while "ld" keeps the original list.
        removeList("LS");
        removeList("LD");
        createList("LD");
        // Saved because copyFromEntry("_ALL") and the per-item commands overwrite these fields.
        // They are restored at the end unless the wizard is PlaceHoldWizard.
        String savedUserKey = getSimpleData("UO");
        String savedItemID = getSimpleData("NQ");
        String savedCallNumber = getSimpleData("IQ");

        for(int i=0; i < getListSize("ld"); i++) {

            DataList listEntry = getListEntry("ld", i);

            // In cancel-all mode each entry's "UO" is set before the selection test, and every
            // entry is processed whatever its "wa" value.
            if (isCancelAll) {
            	setSimpleData("UO", getEntryData(listEntry, "UO"));
            }
            
            if(Clib.strEqual(getEntryData(listEntry, "wa"), "Y") || isCancelAll) {
                recordSelected = true;
                clearSimpleData(codesToClearBeforeRemove);

                // For RemoveUserHoldWizard, "NQ" and "IQ" are deleted first, so only values from
                // the entry itself remain.
                if(Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RemoveUserHoldWizard")) {
                    deleteSimpleData("NQ");
                    deleteSimpleData("IQ");
                }

                copyFromEntry(listEntry, "_ALL");
                // "IL" is removed even if the entry supplied it, so "zL" is sent without it.
                deleteSimpleData("IL");

                int error = sendCommand("zL");

                if (error == 0) {
                    // "HO" and "NS" are captured before checkItemStatus sends further commands,
                    // and are passed to it as fe and ns.
                    String fe = getSimpleData("HO");
                    String ns = getSimpleData("NS");
                    createList("LS");
                    holdsRemoved++;
                    DataList responseEntry = createListEntry("LS", FIRST);
                    copyToEntry(responseEntry, codesToAddAfterRemove);
                    getList("LD").add(responseEntry);

                    // The status check is skipped under PlaceHoldWizard, or when the removal left
                    // no "NQ".
                    if (!Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.PlaceHoldWizard")
                        && !missingRequiredSimpleData("NQ")) {
                        checkItemStatus(fe,ns);
                        // In these two wizards "UO" is put back to the saved key after each item
                        // check.
                        if(Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RemoveUserHoldWizard") ||
                           Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.RemoveUserWizard"))
                            setSimpleData("UO", savedUserKey);
                    }
                }
                else {
                    displayExceptionMessage(error);
                }
            }
        }

        // With nothing selected, message 16207 is shown, the screen is refreshed and 0 is
        // returned.
        if(!recordSelected) {
            displayExceptionMessage(16207);
            refreshScreen();
        }
        else if (!Clib.strEqual(getAssociatedWizard(), "Wizards.workflows.Circwfs.PlaceHoldWizard")){

            // Receipts, the optional summary dialog and the restoring of "UO", "NQ" and "IQ" are
            // all skipped under PlaceHoldWizard.
            printReceipts();

           if(propDisplaySummary)
                startChildDialog(new ConfirmHoldRemovedState("$<remove_holds>"), true);

           setSimpleData("UO", savedUserKey);
           setSimpleData("NQ", savedItemID);
           setSimpleData("IQ", savedCallNumber);
        }
        // Counts only successful "zL" calls. For example, with 3 entries selected and 1 failing,
        // the result is 2.
        return holdsRemoved;
    }

    protected void setupReceipts() {
    }



    /*-----------Start of checkItemStatus(String fe, String nsNSItem)---------------*/
    /*
     * Check the FE of the item to see if we have the right item in hand.
     * If not, then transfer item to the correct branch
     */
    private void checkItemStatus(String fe, String nsNSItem) {

        // The "hM" path runs only when the status call returns 0, the hold was cancelled and
        // remove-from-shelf is on. Otherwise an on-shelf item just joins the reshelve set.
        if(getItemStatus(null) == 0 && isHoldCancelled && propRemoveFromShelf){
            int error = sendCommand("hM"); // get item status
            if(error == 0) {
                String nsNPSItem;
                // The destination is "nu" if present, otherwise "HO". In single-library setups fe
                // also becomes "HO", so fe equals the destination and the hold-transit branch
                // below cannot be taken.
                if(getItemStatus(null) == 0 && isOnHold) {
                    if(!missingRequiredSimpleData("nu"))
                        nsNPSItem = getSimpleData("nu");
                    else {
                        nsNPSItem = getSimpleData("HO");
                        if(!ConfigLib.isConfiguredToOne("_CFG_MULTI"))
                            fe = nsNPSItem;
                    }
                }
                else
                    nsNPSItem = nsNSItem;

                // Branch order: transit to the hold's library if it differs from fe; "fZ" if it
                // matches; multi-library transit toward "NS"; reshelving-slip recording; otherwise
                // a routing announcement only. The first two branches require
                // propMakeNextHoldAvailable.
                if(isOnHold && nsNPSItem!=null && !Clib.strEqual(fe, nsNPSItem) &&
                   !Clib.strEqual(ConfigLib.getSystem("transit_global"), "NO") && propMakeNextHoldAvailable)
                    handleTransit(fe, nsNPSItem, "HOLD");
                else if(isOnHold && nsNPSItem!=null && Clib.strEqual(fe, nsNPSItem) && propMakeNextHoldAvailable) {
                    error = sendCommand("fZ");

                    // error 9265 is neither reported nor treated as a new available hold
                    if(error != 0 && error != 9265) {
                        displayExceptionMessage(error);
                    }
                    else if(error == 0) {
                        showHoldAvailable();
                        // The set is created on first use; it collects "NQ" ids of items whose
                        // next hold became available.
                        if(hashAvailableHolds == null)
                            hashAvailableHolds = new HashSet();
                        hashAvailableHolds.add(getSimpleData("NQ"));
                    }
                }

                else if (ConfigLib.isConfiguredToOne("_CFG_MULTI")       &&
                         !Clib.strEqual( fe, getSimpleData( "NS"))       &&
                         !Clib.strEqual(ConfigLib.getSystem( "transit_global"), "NO"))
                {
                        StringBuffer stbFE = new StringBuffer();
                        String localNS =  getSimpleData("NS");
                        // The owning-library text is put in "pa" only when "NS" is non-empty and
                        // equals "FE".
                        if(	localNS != null && !localNS.equals("") &&
                         Clib.strEqual(getSimpleData("NS"),getSimpleData("FE"))){
                            stbFE.append("$<owning_library:3u> ");
                            stbFE.append(localNS);
                            setSimpleData("pa", stbFE.toString());
                        }
                    // Called even when "NS" is null or empty, with that value as the destination.
                    handleTransit(fe, localNS, "LIBRARY");
                }
                else if(propPrintReshelvingSlip) {

                    routingAnnouncement();
                    if(hashReshelveItems == null)
                        hashReshelveItems = new HashSet();

                    hashReshelveItems.add(getSimpleData("NQ"));
                }
                else
                    routingAnnouncement();
            }
            else
                displayExceptionMessage(error);
        }
        else  if(isOnShelf) {
            // Reached when the status branch above is not taken; on-shelf items are recorded for
            // reshelving without any command.
            if(hashReshelveItems == null)
                hashReshelveItems = new HashSet();

            hashReshelveItems.add(getSimpleData("NQ"));
        }
    }
    /*---------------Start of handleTransit()-------------------*/

    /**
     * Shows the transit dialog and then either puts the item in transit (hE)
     * or, when "jx" is set, overrides the transit (zQ).
     *
     * @param nsIn library the item is at
     * @param nsOut library the item is routed to
     * @param transitLevel transit level passed to the dialog
     */
    protected void handleTransit(String nsIn, String nsOut, String transitLevel){
        // Only a dialog result of 0 leads to a command. Any other result leaves response at 0, so
        // nothing is sent and, with error still 0, nothing is shown.
        int transitType = 0;
        int response = 0; // 1: put in transit, 2: override
        int error = 0;

        // Set up the transit dialog properties within the wizard.
        setSimpleData("nt", nsIn);    // FE
        setSimpleData("nu", nsOut);    // ToLBY
        setSimpleData("nx", transitLevel);

        transitType = showTransitDialog();
        if(transitType == 0) {
            if(Clib.strEqual(getSimpleData("jx"), "Y"))
            response = 2;
            else
                response = 1;
        }

        if (response == 1){
            // "OM" is set to empty before "hE" is sent.
            setSimpleData("OM", "");
            error = sendCommand("hE");
            if(error == 0) {
                routingAnnouncement();  // print routing announcement with item record
                if(propPrintTransitSlip) {
                    if(hashTransitItems == null)
                        hashTransitItems = new HashSet();
                    hashTransitItems.add(getSimpleData("NQ"));
                }
            }
        }
        else if(response == 2) {
            // Before "zQ", "nN" takes the value of "FE" and "Ok" is emptied.
            setSimpleData("nN", getSimpleData("FE"));
            setSimpleData("Ok", "");

            error = sendCommand("zQ");

        }
        // A message in "MA" is shown in preference to the numeric error code.
        if (error != 0) {
            if(isSimpleDataPresent("MA"))
                displayErrorMessage(getSimpleData("MA"));
            else
                displayExceptionMessage(error);
        }
    }

    protected int showTransitDialog() {
        int transitType = 0;

        //Item Record Screen
        String msg = "$<current_status_of_item> " + getSimpleData("NQ");

        //Put in Transit button Options
        String [] labels = new String[2];

        // The first label follows "jx", matching how handleTransit maps that same button to "zQ"
        // when "jx" is "Y" and to "hE" otherwise.
        if(Clib.strEqual(getSimpleData("jx"), "Y")) {
            labels[0] = "$<cmdcode_OV>";
        }
        else
            labels[0] = "$<put_item_in_transit>";

        labels[1] = "$<nsbutton_cancel:u>";

        transitType = displayComplexMessageDialog(msg, new ItemStatusDisplayScreen(), labels);

        return transitType;
    }

    private void routingAnnouncement() {
        //Routing Announcement
        StringBuffer stbRoutingAnnou = new StringBuffer();
        stbRoutingAnnou.append("\n");
        stbRoutingAnnou.append("      $<itemID:1c>");
        stbRoutingAnnou.append(getSimpleData("NQ"));//itemID
        stbRoutingAnnou.append("\n");
        stbRoutingAnnou.append("$<call_num:1c>");
        stbRoutingAnnou.append(getSimpleData("IQ"));//call number
        stbRoutingAnnou.append("                            ");
        stbRoutingAnnou.append("$<copy:1c>");
        stbRoutingAnnou.append(getSimpleData("IS"));//copy
        stbRoutingAnnou.append("\n");
        stbRoutingAnnou.append("$<title:1c>");
        stbRoutingAnnou.append(getSimpleData("IB"));//title
        stbRoutingAnnou.append("\n");
        stbRoutingAnnou.append("$<author:1c>");
        stbRoutingAnnou.append(getSimpleData("IA"));//author
        stbRoutingAnnou.append("\n\n\n");
        stbRoutingAnnou.append("$<routing_info:c>");
        stbRoutingAnnou.append("\n");
        stbRoutingAnnou.append("$<route_transit_to_c> ");
        // The destination printed is "nu" when present, otherwise "IL".
        if (!missingRequiredSimpleData("nu"))
            stbRoutingAnnou.append(getSimpleData("nu"));
        else
            stbRoutingAnnou.append(getSimpleData("IL"));


        displayMessage("$<item_in_transit>", stbRoutingAnnou.toString());
    }

    /**
     * For each entry in setup list, check the check box
     */
    protected void selectAll() {
        int fordev = 0;
        // Works on the working list "ld", not on "LD", and sets every entry to "Y".
        for(int i = 0; i < getListSize("ld"); i++) {
            DataList listEntry = getListEntry("ld", i);
            setEntryData(listEntry, "wa", "Y");
        }
    }

    /**
     * For each entry in setup list, uncheck the check box
     */
    protected void uncheckSelectedEntries() {
        for(int i = 0; i < getListSize("ld"); i++) {
            DataList listEntry = getListEntry("ld", i);
            // Only "Y" entries become "N"; entries with other values are left unchanged.
            if(Clib.strEqual(getEntryData(listEntry, "wa"), "Y"))
                setEntryData(listEntry, "wa", "N");
        }
    }
}
