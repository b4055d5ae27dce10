/*
 * Runs a manual refund of patron credit. Once a patron is loaded, it fetches that patron's paid
 * bills into list LF, drops the bills whose BH and BI amounts match, and collects the credit
 * reasons of type DEPOSIT into refundReasons. The user ticks bills on
 * PatronCreditManualRefundScreen and presses OK. processRefund then sends "ac" for each ticked
 * bill and filters the LI payment entries against refundReasons through checkForRefundType. It
 * sends "ae" with the BI minus BH difference only when that filter leaves no entry, so
 * refundReasons must be filled in startState before any OK press.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DisplayRefundInfo;
import Screens.workflows.Circwfs.PatronCreditManualRefundScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

public class PatronCreditManualRefundState extends StateObject {

    private INewUser iGetUser = null;
    /**
     * Used as a set, with the uc code of each DEPOSIT reason as both key and value; filled by
     * getCreditReasons and read only by checkForRefundType.
     */
    private HashMap refundReasons = new HashMap();

    public PatronCreditManualRefundState(INewUser iForwardPatronID) {
        this.iGetUser = iForwardPatronID;
    }

    protected void startState() {
        int errCode = 0;
        
        //check for variable
        if (iGetUser == null) {
			displayExceptionMessage(16015);
			close();
            return;
        }

        // Runs before the UO check; if UO is still empty afterwards, the state closes with code
        // 16015.
        iGetUser.getCurrentUser();
        
        //check for patron id
        if (Clib.strLength(getSimpleData("UO")) <= 0) {
            displayExceptionMessage(16015);
            close();
            return;
        }
        //get all paid bill and refundable amount for a given user

        errCode = getAllPaidBill();
        
        // Credit reasons are loaded only if the bill query succeeded; either failure falls to the
        // else branch, which shows the message held in MA.
        if (errCode == 0) {
            errCode = getCreditReasons();
        }
        if (errCode == 0) {
            // An empty LF after filtering means no bill is left to refund, so the state closes
            // with code 16 instead of drawing an empty screen.
            if(getListSize("LF") <= 0){
                displayExceptionMessage(16); 
                close();
            }
            else {
            setScreenTitle("$<manual_refund_helper:c>");
            addButtons();

            drawScreen(new PatronCreditManualRefundScreen(), true);
            }
        }
        
        else {
            
            displayErrorMessage(getSimpleData("MA"));
            close();
        }
    }
    
    private int getCreditReasons(){
        int errCode = 0;
        
        // Inputs for command "gq": WQ and Wz are set, and Wb is cleared so the query runs with no
        // leftover value in it.
        setSimpleData("WQ", "CRSN");
        setSimpleData("Wz", "TYPE");
        clearSimpleData("Wb");
        errCode = sendCommand("gq");
        if (errCode == 0) {
            for (int i = 0; i < getListSize("Lp"); i++) {
                DataList tmp = getListEntry("Lp", i);
                // Only entries whose ue equals "DEPOSIT" are kept; a repeated uc code overwrites
                // the same key, so each code is stored once.
                if (Clib.strEqual(getEntryData(tmp, "ue"), "DEPOSIT")) {
                    refundReasons.put(getEntryData(tmp, "uc"), getEntryData(tmp, "uc"));
                }
            }
        }
        return errCode;
    }

    private int getAllPaidBill() {
        int errCode = 0;
        
        // Flags for command "zC": DD and By carry the values shown, every other field is set to N,
        // and the result is read from LF afterwards.
        setSimpleData("DD", "A");
        setSimpleData("By", "Y");
        setSimpleData("DK", "N");
        setSimpleData("de", "N");
        setSimpleData("DF", "N");
        setSimpleData("DG", "N");
        setSimpleData("Dn", "N");
        setSimpleData("Dz", "N");
        setSimpleData("dd", "N");
        setSimpleData("DP", "N");
        setSimpleData("gx", "N");
        setSimpleData("d6", "N");
        setSimpleData("d7", "N");
        setSimpleData("d8", "N");
        setSimpleData("dJ", "N");
        setSimpleData("dK", "N");
        setSimpleData("BR", "N");
        setSimpleData("VQ", "N");
        setSimpleData("HQ", "N");
        setSimpleData("HS", "N");
        setSimpleData("bg", "N");
        setSimpleData("P1", "N");

        setSimpleData("Bq", "N");
        setSimpleData("Br", "N");
        setSimpleData("R2", "N");
        setSimpleData("R4", "N");
        setSimpleData("P0", "N");

        errCode = sendCommand("zC");
        
        //Remove bills having a refundable amount of 0
        if (errCode == 0) {          
            for (int i = 0; i < getListSize("LF"); i++) {
                DataList refundList = getListEntry("LF", i);
                // Both amounts are parsed with Ulib.atof and compared exactly: BH 12.50 with BI
                // 12.50 removes the entry, while BH 10.00 with BI 12.50 keeps it.
                if (Ulib.atof(getEntryData(refundList, "BH")) == Ulib.atof(getEntryData(refundList, "BI"))) {
                    removeEntry("LF", i);
                    // removeEntry shifts the next entry into index i, so i is stepped back to test
                    // that entry instead of skipping it.
                    i--;
                }
            }
        }
        return errCode;
    }

    protected void addButtons() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        // Button ids 10003 and 10008 are the two cases handleUserAction switches on.
        setDismissButton(10008);
    }

    public void handleUserAction(ActionObject action) {

        String[] okOnly = {"$<nsbutton_ok:u>"};

        switch (getActionType(action)) {

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                    case 10003:
                        // Screen values, including each entry's wa tick, must be fetched before
                        // processRefund reads LF.
                        fetchScreenData();
                        int errCode = processRefund();
                        
                        if (errCode == 0) {
                            close();
                        } else if (errCode == 21031) {
                            DisplayRefundInfo refundInfo = new DisplayRefundInfo(errCode);
                            displayComplexMessageDialog("$<manual_refund_helper:c>", refundInfo, okOnly);
                            refreshScreen();
                        } else {
                            displayExceptionMessage(errCode);
                            refreshScreen();
                        }
                        break;
                    case 10008:
                        close();
                        break;
                    default:
                        break;
                }
                break;

            case ActionObject.ACTION_TRANSPARENT:
                // wa is read after fetchScreenData, so the new checkbox state drives the marking
                // of every LF entry.
                fetchScreenData();
                /* the checkbox was pressed, synchronize checkbox selection for all entries */
                if (Clib.strEqual(getSimpleData("wa"), "Y")) {
                    markListEntries("LF", new SelectAllEntries());
                } else {
                    markListEntries("LF", new UnselectAllEntries());
                }
                refreshScreen();
                break;

            default:
            //do nothing
        }
    }
 
    private int processRefund() {
        int errCode = 0;
        String billingFields[] = {"BJ"};

        //setting up the default Credit Reason and the Payment Type from the property
        setSimpleData("z2", getProperty("PROP_SR_PATRONCREDIT_MANUAL_CRSN"));
        // z2 and z1 supply the reason and payment type copied into each LI entry created below.
        setSimpleData("z1", getProperty("PROP_SR_PATRONCREDIT_MANUAL_PTYP"));
        // The loop stops at the first nonzero code, so later ticked bills are not processed after
        // a failure.
        for (int i = 0; errCode == 0 && i < getListSize("LF"); i++) {
            DataList tmp = getListEntry("LF", i);

            if (Clib.strEqual(getEntryData(tmp, "wa"), "Y")) {
                // Only BJ is copied into simple data before "ac", so the command works from that
                // one bill's BJ value.
                copyFromEntry(tmp, "BJ");
                errCode = sendCommand("ac");
                if (errCode == 0) {
                    errCode = checkForRefundType();
                }
                // 21001 from checkForRefundType, meaning no LI entry kept a DEPOSIT reason, is the
                // only route to command "ae".
                if (errCode == 21001) {
                    // Refund amount is BI minus BH, e.g. BI 25.00 and BH 10.00 give z4 15.00,
                    // formatted by Ulib.ftocurr.
                    setSimpleData("z4", Ulib.ftocurr(Ulib.atof(getEntryData(tmp, "BI")) - Ulib.atof(getEntryData(tmp, "BH"))));
                    errCode = sendCommand("ae");
                    if (errCode == 0) {
                        // The new payment entry is placed first in LI and takes Z3 from the simple
                        // field Z4.
                        DataList newListEntry = createListEntry("LI", FIRST);
                        
                        setEntryData(newListEntry, "z4", getSimpleData("z4"));
                        setEntryData(newListEntry, "z2", getSimpleData("z2"));
                        setEntryData(newListEntry, "z1", getSimpleData("z1"));
                        setEntryData(newListEntry, "Z3", getSimpleData("Z4"));
                    }
                } else if (errCode != 0) {
                    errCode = 21031;
                    setEntryData(tmp, "wa", "N");

                }
            }
        }
        return errCode;
    }

  /* drop payment entries without a deposit credit reason; 21001 if none is left */
  private int checkForRefundType(){
      
      // Default result, returned whenever at least one entry is kept.
      int errCode = 21031;
      int keptCount = 0;
      for(int i = 0; i< getListSize("LI");i++){
          DataList entry = getListEntry("LI",i);
          if (refundReasons.get(getEntryData(entry, "z2")) == null) {
              // Stepping i back after removeEntry re-tests the entry that moved into slot i.
              removeEntry("LI",i);
              i--;
          }
          else
              keptCount++;
      }
      // E.g. two LI entries whose z2 codes are both absent from refundReasons are both removed,
      // keptCount stays 0, and 21001 is returned.
      if(keptCount ==0)
      return errCode = 21001;
      return errCode;
  }
}
