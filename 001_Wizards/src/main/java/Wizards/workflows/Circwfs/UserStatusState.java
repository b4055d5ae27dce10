package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserOverrideScreen;
import Screens.workflows.Circwfs.UserStatusScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
* This class displays the user status.
*/

public class UserStatusState extends StateObject {

   /**
    * Ids 1 to 3 are this state's own next steps. Cancel uses 10008 in the same switch in
    * handleUserAction, so a new id must not reuse any of these.
    */
   protected static final int NEXT_STEP_STATE_ACTION  = 1;
   protected static final int NEXT_STEP_ACTION_INVESTIGATE = 2;
   protected static final int NEXT_STEP_ACTION_PAY_BILLS = 3;
   
   /**
    * Cleared whenever the state is left through the state action, through cancel, or on return
    * from PayBills.
    */
   protected String[] statusInfoDataCodes = {"Uq", "Up"};

   /**
    * Stays -1 until a constructor sets it. The caller number selects the title, the buttons, the
    * action label and the pay-bills property.
    */
   private int m_calledFrom = -1;
   private String notesListCode = "LC";

	/**
	* Default constructor.
	* @param calledFrom where state action was requested from
	*/
	public UserStatusState(int calledFrom) {
		// A null list code keeps the default LC notes list.
		this(calledFrom, null);
	}

   /**
    * Constructor with additional list code to change which list is displayed on
    * USER STATUS screen.
    * @param calledFrom
    * @param listCode
    */
   public UserStatusState(int calledFrom, String listCode) {
   	m_calledFrom = calledFrom;
      if (listCode != null) {
         notesListCode = listCode;
      }
   }

	/**
	* Called to start the state.  Displays the user status information screen.
	*/
	protected void startState() {
      
      //set default title
      if (m_calledFrom == 793) {
         // Caller 793 gets a charge-history title built from UA. Every other caller uses aC.
         setScreenTitle(getSimpleData("UA")+"  $<charge_history>");
      }
      else {
		   setScreenTitle(getSimpleData("aC"));
      }

      addButtons();
		// Next steps are registered before the screen is drawn.
		drawScreen(new UserStatusScreen(m_calledFrom, notesListCode), true);   
   }
   
   protected void addButtons() {
      // An empty label means there is no state action step, and no default button is set.
      String stateAction = stateActionButton();      
      
      // Add state action (if any)
      if (!Clib.strEqual(stateAction, "")) {
         addNextStep(NEXT_STEP_STATE_ACTION, stateAction);
         setDefaultButton(NEXT_STEP_STATE_ACTION);
      }

      // Add 'Investigate' or 'Loan History' next steps
      if (m_calledFrom == 793) {
         addNextStep(NEXT_STEP_ACTION_INVESTIGATE, "$<loan_history_wfsf_balloon>");
      }
      else {
         addNextStep(NEXT_STEP_ACTION_INVESTIGATE, "$<investigate>");
      }

      // Add 'pay bills' next step. But first check site properties.
      if (Clib.strEqual(getPayBillPropertyValue(), "Y") && billsExist() && m_calledFrom != 2) {
         addNextStep(NEXT_STEP_ACTION_PAY_BILLS, "$<pay_bills_behavior>");
      }

      // The discharge callers 2, 8, 45 and 50 get no cancel step, so no dismiss button is set for
      // them.
      if (m_calledFrom != 8 && m_calledFrom != 45 &&
            m_calledFrom != 2 && m_calledFrom != 50) {
               
         // Add cancel button
         addNextStep(10008, "$<nsbutton_cancel>");
         setDismissButton(10008);
      }
   }

   /**
    * Returns the label for the button that will invoke some logic when clicked. If
    * logic will be invoked, the next step will be added in the <code>addButtons</code> method.
    * @return the label if there's a button which invokes some logic when clicked, or
    * an empty string
    */
   protected String stateActionButton() {
      // For example, a blocked user at caller 4 gives "$<enter_override_and>;$<checkout_to_user>".
      // For a caller not listed in the switch, the result is empty, or only the override prefix
      // when blocked.
      StringBuffer action = new StringBuffer();

      // Append OVERRIDE&, if necessary
      if ((m_calledFrom != 8 &&
            m_calledFrom != 45 &&
            m_calledFrom != 2 &&
            m_calledFrom != 50 &&
            Clib.strEqual(getSimpleData("aD"), "BLOCKED")) ||
            Clib.strEqual(getSimpleData("4t"), "BLOCKED")) {
         action.append("$<enter_override_and>;");
      }         

      switch (m_calledFrom) {
         case 2:
         case 8:
         case 45:
         case 50:
            action.append("$<discharge:u>");
            break;

         case 4:
         case 12:
         case 51:
         case 793:
            action.append("$<checkout_to_user>");
            break;

         case 23:
         case 41:
            action.append("$<return_to_place_hold>");
            break;

         case 28:
            action.append("$<renew_items>");
            break;            

         case 30:
            action.append("$<renew_items>");
            break;            

         case 48:
            action.append("$<bkng_crea_wfsf_balloon>");
            break;
            
         case 49:
            action.append("Checkout Booking");
            break;
      }

   	return action.toString();
   }

   /**
    * Returns true if there are bills that exist for the patron in the status screen
    * @return wether or not there are bills for the patron
    */
   protected boolean billsExist() {
      // A missing UI counts as no bills. The total is compared as text, so only the exact string 0
      // counts as zero.
      boolean billsExist = false;

         // check if the total bills is missing or has an amount other than 0
         if (!missingRequiredSimpleData("UI") && !Clib.strEqual(getSimpleData("UI"),"0")){
            billsExist = true;
         }

         return billsExist;
   }

   /**
    * Returns the value for the property of the pay bills source
    * (as passed to this screen). 
    * @return value of property
    */
   protected String getPayBillPropertyValue() {
      // Unmapped callers such as 28, 48, 51 and 793 leave the name empty and get "Y", which allows
      // pay bills for them.
      String propertyName = new String("");

      // map the calling program with the correct "pay bills" property
      switch (m_calledFrom) {
         case 2:
            propertyName = "PROP_DISCBKDROP_BILLALERT_NS";
            break;
         case 4:
            propertyName = "PROP_CHECKOUT_PAYBILL_NS";
            break;
         case 8:
            propertyName = "PROP_DISCHARGING_PAYBILL_NS";
            break;
         case 12:
            propertyName = "PROP_EPHCHECKOUT_PAYBILL_NS";
            break;
         case 23:
            propertyName = "PROP_HOLDPLACE_PAYBILL_NS";
            break;
         case 30:
            propertyName = "PROP_RENEWUSER_PAYBILL_NS";
            break;
         case 41:
            propertyName = "PROP_HOLDBLANKET_PAYBILL_NS";
            break;
         case 45:
            propertyName = "PROP_DISCHARGINGFF_PAYBILL_NS";
            break;
         case 49:
            propertyName = "PROP_BOOKINGCHECKOUT_PAYBILL_NS";
            break;
         case 50:
            propertyName = "PROP_BOOKINGDISCHARGE_PAYBILL_NS";
            break;
      }

      if (!Clib.strEqual(propertyName, "")) {
         return getProperty(propertyName);
      }
      else
         return "Y";
   }

   /**
    * When returning from PayBills, close the status window if the user
    * is still blocked, otherwise carry on with the state action.
    */
   @Override
   public void remapWindow() {
   	// After PayBills, aD is checked again. A user who is still blocked closes the state; otherwise
   	// the state action runs. super.remapWindow is reached in every case.
   	if (getReturnedFromState() instanceof PayBillsState) {
         setSimpleData("wh", "Y");
         clearSimpleData(statusInfoDataCodes);
         if (Clib.strEqual(getSimpleData("aD"), "BLOCKED")) {
         	close(); // cancel
         }
         else {
         	performNextStepStateAction();
         }
   	}
      super.remapWindow();
   }

   /**
    * If BLOCKED and it is an Operator level threshold override, allow them to override
    * user block with a dialog.
    * @return true if block has been overridden, false if not
    */
   private boolean userBlockedOverride() {
      // The code OC selects the blocked-user wording in showOverrideDialog.
      UserOverrideScreen userOverrideScreen = new UserOverrideScreen("OC");
      return (showOverrideDialog(userOverrideScreen));
   }

    /**
    * Display a complex override dialog with a user level threshold.
    */
   protected boolean showOverrideDialog(UserOverrideScreen userOverrideScreen)
   {
        // The dialog repeats until an override succeeds or any choice other than OK (index 0) is
        // made. An override code other than OC or OW gives an empty request text.
        boolean overridden = false;        
        String overrideCode = userOverrideScreen.getOverrideDatacode();
        String[] overrideChoices = new String[2];
        overrideChoices[0] = "$<nsbutton_ok:u>";
        overrideChoices[1] = "$<nsbutton_cancel:u>";

        int complexReturn = 0;
        do{
	        StringBuffer requestText = new StringBuffer();
	        if (Clib.strEqual(overrideCode, "OC")) {
                // Display the User Status Override Block Dialog
                requestText.append(getSimpleData("UA"));
                requestText.append(" $<is_blocked>");
            }
            else if (Clib.strEqual(overrideCode, "OW")) {
                // Display the User Booking Limit Override Dialog
                requestText.append("$<override_booking_limit_for_user>");
                requestText.append(getSimpleData("UA"));
            }
	        complexReturn = displayComplexOverrideDialog(requestText.toString(), userOverrideScreen, overrideChoices);
	        if (complexReturn == 0) {
	            // Check required data.
	            if (missingRequiredSimpleData(overrideCode)) {
	                // An empty override value shows 16014 and reopens the dialog.
	                displayExceptionMessage(16014);

	            // Do an override
	            } else {

	                // WQ and WP carry the operator level and the entered value for ZP. A result
	                // above zero is a failure.
	                setSimpleData("WQ", "OPER");
	                setSimpleData("WP", getSimpleData(overrideCode));

	                if (sendCommand("ZP") > 0) {
	                    // The rejected value is cleared so the reopened dialog starts empty.
	                    displayExceptionMessage(16002);
	                    clearSimpleData(overrideCode);
	                } else {
	                    overridden = true;
	                }
	            }
	        }
        } while(!overridden && complexReturn == 0);
        return overridden;
    }

    /**
     * Ends the state after the state action; a blocked user is first offered an override.
     */
   protected void performNextStepStateAction() {
      // Both branches close the state. A caller in neither list does nothing here, so the state
      // stays open.
      if (m_calledFrom == 4
            || m_calledFrom == 12
            || m_calledFrom == 30
            || m_calledFrom == 23
            || m_calledFrom == 41
            || m_calledFrom == 28
            || m_calledFrom == 793
            || m_calledFrom == 48
            || m_calledFrom == 51
            || m_calledFrom == 49) {
         if (Clib.strEqual(getSimpleData("aD"), "BLOCKED")) {
            if (!userBlockedOverride()) {
               // wh was already set to Y by the caller of this method. A refused override turns it
               // back to N.
               setSimpleData("wh", "N");
            }
            close();
         }
         else {
            close();
         }
      }
      else if (m_calledFrom == 8
            || m_calledFrom == 45
            || m_calledFrom == 2
            || m_calledFrom == 50) {
         close();
      }
   }

   /**
    * Called when the user performs some action.
    * @param actionObj the action object to be handled.
    */
	public void handleUserAction(ActionObject actionObj) {
		// Only a next step press is handled. Other action types are ignored.
		switch (getActionType(actionObj)) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(actionObj)) {

					case NEXT_STEP_STATE_ACTION:
                  setSimpleData("wh", "Y");
                  clearSimpleData(statusInfoDataCodes);
                  performNextStepStateAction();
						break;
					case NEXT_STEP_ACTION_INVESTIGATE:
                  onInvestigate();
						break;
					case NEXT_STEP_ACTION_PAY_BILLS:
						// PayBills runs as a child state. Its return is handled in remapWindow.
						startChildState(new PayBillsState(m_calledFrom,true));
						break;
               case 10008:
                  // Cancel marks wh as N and leaves without running the state action.
                  setSimpleData("wh", "N");
                  clearSimpleData(statusInfoDataCodes);
                  close();
						 break;

				}
				break;
		}
   }

   /**
    * Start the Investigate workflow, but 1st force the bills to be listed.
    */
    protected void onInvestigate() {
       // Caller 793 shows charge history instead of listing charges for investigation.
       if (m_calledFrom == 793) {
          startActionHelper(new ChargeHistoryHelperState());
       }
       else {
          // MN and MA are put back after the listing, so this detour leaves them as they were
          // before it.
          String savedMN = getSimpleData("MN");
          String savedMA = getSimpleData("MA");

          // Force switch for listing in the Investigate window.
          setSimpleData("DD", "Y");   // charges
          setSimpleData("DF", "O");   // billed only
          setSimpleData("gx", "N");   // don't include 'by date'
          setSimpleData("d6", "N");   // don't include charged items
          setSimpleData("d7", "N");   // don't include bills
          setSimpleData("d8", "N");   // don't include holds
          setSimpleData("DK", "N");   // don't include history
          setSimpleData("Dn", "N");   // don't include garb cpt
          setSimpleData("DG", "N");
          setSimpleData("dd", "N");
          setSimpleData("DP", "N");

          // Always list the bib information.
          setSimpleData("By", "Y");

          // Get the charges just for this user
          int exception = sendCommand("zC");

          if (exception > 0) {
             if (isSimpleDataPresent("MA")) {
                // MA text, when present, is shown in place of the bare exception number.
                displayErrorMessage(getSimpleData("MA"));
             }
             else {
                displayExceptionMessage(exception);
             }
          }
          else if (Clib.strEqual(getSimpleData("Uw"), "0")
                && Clib.strEqual(getSimpleData("Uv"), "0")
                 && !isListPresent("LC")) {
             displayExceptionMessage(16317 /*This user has no items checked out or on hold.*/);
             
          }
          else {
             startChildState(new InvestigateUserState());
          }

          setSimpleData("MN", savedMN);
          setSimpleData("MA", savedMA);
       }
    }

}
