/*
 * Runs a manual withdrawal from a patron's credit account. startState checks that a patron is
 * loaded, enables either the withdraw or the close-account button from the balance in Z5, and
 * preloads z1 and z2 from the withdrawal properties. A withdrawal sends "ad" only when z4 is above
 * zero; if Z5 then reads zero, the user is asked whether to close the account, which sends "af".
 * After a successful withdrawal a payment entry is placed first in LI before the state closes, and
 * isAccountClosed tells the caller whether "af" succeeded.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.PatronCreditManualWithdrawalScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class PatronCreditManualWithdrawalState extends StateObject {

    private INewUser iGetUser = null;
    /**
     * Set only after "af" succeeds, from either the withdrawal prompt or the close-account button;
     * read through isAccountClosed().
     */
    private boolean isAccountClosed = false;
    
    public PatronCreditManualWithdrawalState(INewUser iFowardPatronID) {
        iGetUser = iFowardPatronID;
    }
    
    protected void startState () {
    	if (iGetUser == null) {
            displayExceptionMessage(16015);
            close();
            return;
        }

        // Runs before the UO check; if UO is still empty afterwards, the state closes with code
        // 16015.
        iGetUser.getCurrentUser();
        
        if (Clib.strLength(getSimpleData("UO")) <= 0) {
            displayExceptionMessage(16015);
            close();
            return;
        }

        
    	addButtons();
    	// Button states are set only here, from Z5 as it reads when the state starts.
    	updateButtons();
    	
        setScreenTitle("$<manual_withdrawal_helper:c>");
        // These defaults come from the properties that PatronCreditManualWithdrawalHelperProperty
        // edits.
        setSimpleData("z1",getProperty("PROP_SR_PATRONCREDIT_WITHDRAWAL_PTYP"));
        setSimpleData("z2",getProperty("PROP_SR_PATRONCREDIT_WITHDRAWAL_CRSN"));

        drawScreen(new PatronCreditManualWithdrawalScreen(), true);
    }
    
    protected void addButtons() {
        addNextStep(10003, "$<withdraw_funds:c>");
        addNextStep(10009, "$<close_account:c>");
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDismissButton(10008);
    }
    
    private void updateButtons() {
        // Only exactly zero enables close-account; any other value, negative included, enables
        // only withdraw, e.g. Z5 "0.00" enables 10009 and "12.00" enables 10003.
        double availableBalance = Subroutine.parseAmount(stack, getSimpleData("Z5"));
        if (availableBalance == 0) {
            setNextStepEditable(10009, true);
            setNextStepEditable(10003, false);
        } else {
            setNextStepEditable(10009, false);
            setNextStepEditable(10003, true);
        }
    }
    
    public void handleUserAction(ActionObject action) {

    	int errCode = 0;
        String[] okOnly = {"$<nsbutton_ok:u>"};

        switch (getActionType(action)) {

            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {

                    case 10003:
                        fetchScreenData();
                        errCode = withdrawRefund();

                        if (errCode == 0) {
                        	// Z5 is read again after "ad"; a zero balance leads to the
                        	// close-account prompt instead of the plain balance message.
                        	if(Subroutine.parseAmount(stack, getSimpleData("Z5")) == 0){
                        		StringBuffer closeAccountMsg = new StringBuffer();
                        		closeAccountMsg.append("<html><p>");
                        		closeAccountMsg.append(Translation.translate("$<account_balance_now:1>"));
                        		closeAccountMsg.append(getSimpleData("Z5"));
                        		closeAccountMsg.append("<br><br>");
                        		closeAccountMsg.append(Translation.translate("$(21032)"));
                        		closeAccountMsg.append("</p></html>");
                        		
                        		// Only the "$<yes:u>" answer closes the account; any other answer
                        		// leaves it open, and the payment is still recorded below.
                        		String answer = displayYesNoMessage(closeAccountMsg.toString());
                        		if(Clib.strEqual(answer, "$<yes:u>")){
                        			errCode = closeAccount();
                        			if(errCode == 0){
                                		isAccountClosed = true;
                        				displayMessage("$<manual_withdrawal_helper>",
                                            "$(21033)");
                        			}
                        			else{
                        				displayExceptionMessage(errCode);
                        			}
                        		}
                        	}
                        	else{
                        		displayMessage("$<manual_withdrawal_helper>", 
           								 	 "$<account_balance_now:1>" + getSimpleData("Z5"));
                        	}
                        	//attach payment information
                            DataList newListEntry = createListEntry("LI", FIRST);
                            // The payment entry is added whatever the close-account outcome, as
                            // long as the withdrawal itself returned 0; Z3 takes its value from
                            // the simple field Z4.
                            setEntryData(newListEntry, "z4", getSimpleData("z4"));
                            setEntryData(newListEntry, "z2", getSimpleData("z2"));
                            setEntryData(newListEntry, "z1", getSimpleData("z1"));
                            setEntryData(newListEntry, "Z3", getSimpleData("Z4"));
                            close();
                        }
                        else {
                            displayExceptionMessage(errCode);
                            refreshScreen();
                        }
                        break;

                    case 10009:
                    	// No screen data is fetched before "af", and the state closes whether or
                    	// not the command succeeds.
                    	errCode = closeAccount();
                        if (errCode == 0) {
                    		isAccountClosed = true;
                            displayMessage("$<manual_withdrawal_helper>",
                                            "$(21033)");
                            
                        } else {
                            displayExceptionMessage(errCode);
                        }
                        close();
                    	break;
                        
                    case 10008:
                        close();
                        break;
                    default:
                    break;
                }
                break;
                    
            default:
            //do nothing
        }
    }

    private int withdrawRefund() {
		int errCode = 0;
		// Amounts of zero or less never reach "ad": e.g. z4 "0.00" returns 21003, which
		// handleUserAction shows before refreshing the screen.
		if(Subroutine.parseAmount(stack, getSimpleData("z4")) > 0)
			errCode = sendCommand("ad");
		else
			errCode = 21003;
		return errCode;
	}
    
    private int closeAccount() {
    	int errCode = 0;
    	// Returns the code from "af" unchanged; both callers treat 0 as success.
    	errCode = sendCommand("af");
		return errCode;
	}

	/**
	 * Return whether the account has been closed due to no remaining money.
	 * 
	 * @return True if the account was closed, otherwise false.
	 */
	public boolean isAccountClosed() {
		return isAccountClosed;
	}
}
