package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemOverrideScreen;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;

/**
 * An override state that will be seen by staff when several different circulation 
 * transaction exceptions occur in Circulation Workflows Services. 
 */

public class ItemOverrideState extends StateObject {
	/**
	 * Button order matters: overrideException reads the dialog result as an index, with 0 as the
	 * override button and the last entry as the do-not button.
	 */
	private ArrayList m_arrayLstButtons = new ArrayList();
	
	private int m_nException; //the exception number code
	private String m_strTitle; //text to display on the top line blue box
	private boolean m_bOverrideCancelled = false; //if no to do not override was selected
	private boolean m_bOverrideAndCancelHold = false;
	private boolean m_proxyButton = false;
	private boolean m_transferHoldButton = false;
	private int m_nCalledFrom ;
	
	public ItemOverrideState(int nException, int nCalledFrom ) {
		m_nException = nException;
		m_nCalledFrom = nCalledFrom;
	}//end constructor
	
	/**
	 * Builds the buttons and title for m_nException, shows the dialog, restores any saved lists
	 * and closes on every path.
	 */
	protected void startState() {
		
		boolean bcopyList = false;
		
		if (! missingRequiredSimpleData("NQ")) {
			
			// If the ItemID is specified but the item barcode or catalog data is missing, check the item status
			
			if (missingRequiredSimpleData("IQ") || missingRequiredSimpleData("IB")) {	

				// With global user lists on, LE, LF and LD are copied to lu, lv and ly here and
				// copied back at the end of this method.
				if (Clib.strEqual(ConfigLib.getSystem("dspuserlists_global"), "Y")) {
						//store the global settings	
					
					bcopyList = true;	
					copyList("LE", "lu");  //Message List
					copyList("LF", "lv");  //Patron List
					copyList("LD", "ly");  //Detail List
				}
				
				// UO, MA and MN are saved here and put back after zA, so the status check does not
				// replace the user or the pending message.
				String strUserID = getSimpleData("UO");
				
				String errorMessage = getSimpleData("MA");
				String msgSeverity = getSimpleData("MN");
				setSimpleData("DE", "N");	//set the suppress popup windows
						
				int nReturn = sendCommand("zA");
				if (nReturn > 0) {
					displayExceptionMessage(nReturn);
				}
				setSimpleData("UO", strUserID);	//put the user ID back
				
				// restore the message that was present before the status check
				setSimpleData("MA", errorMessage);
				setSimpleData("MN", msgSeverity);
				
			}				
		} 

		String strCheckCalledFrom;
		
		// Maps the caller code to the label used in the button text. Any caller not listed gets
		// the return label. Case 4 uses the item wording when NQ is present and the user wording
		// otherwise.
		switch (m_nCalledFrom) {
		case 4:
			if (!missingRequiredSimpleData("NQ")) {
				strCheckCalledFrom = "$<checkout_item>";
			}
			else {
				strCheckCalledFrom = "$<checkout_to_user>";
			}
			break;
		case 14:
			strCheckCalledFrom = "$<mark_item_lost>";
			break;
		case 15:
			strCheckCalledFrom = "$<mark_item_missing>";
			break;
		case 28: //renew_item
			strCheckCalledFrom = "$<renew_item>";
			break;
		case 29: //renew_reserve
			strCheckCalledFrom = "$<renew_reserve>";
			break;
		case 30: //renew_items
			strCheckCalledFrom = "$<renew_items>";
			break;
		case 51: //mail_item
			strCheckCalledFrom = "$<mail_item>";
			break;
		default:
			strCheckCalledFrom = "$<return:c>";
			
		}
		
		switch (m_nException) {
		// Only renew_item (28) gets the OK, clear date and cancel buttons for 844. Other callers
		// use the standard override buttons.
		case 844: //alt due date info
			if (m_nCalledFrom == 28) { //special due date for renewal
				m_arrayLstButtons.add("$<nsbutton_ok>");
				m_arrayLstButtons.add("$<clear_date>");
				m_arrayLstButtons.add("$<nsbutton_cancel>");
				break;
			}
			// otherwise falls through to the standard override buttons
		case 18: //nonrecirculate item
		case 19: //not charable item
		case 141: //renew limit
		case 145: //number of item charges limit
		case 218: //borrower block
		case 230:
		case 238:
		case 252: //hold on item for proxy or available sent to branch
		case 18198:
		case 442: //itemtype checkout limit
		case 490:
		case 491:
		case 492:
		case 493:
		case 494:
		case 495:
		case 496:
		case 497:
		case 560:
		case 807:
		case 830: //renewable reserve needs to be charged
		case 831:
		case 1090: //Item Has Been Marked Lost. Use Lost Item Service For Payment 
		case 7703:
			// The layout is override first, then the optional override-and-cancel-hold and send-to
			// buttons, and do-not always last. For 490 with Op present the override prefix is
			// dropped.
			StringBuffer strButton;
			if (m_nException == 490 && isSimpleDataPresent("Op")) {
				strButton = new StringBuffer(strCheckCalledFrom);
			}
			else {
				strButton = new StringBuffer("$<override_and>;");
				strButton.append(strCheckCalledFrom);
			}
			
			m_arrayLstButtons.add(strButton.toString());	
			if ( m_nException == 252 || m_nException == 18198 ) {
				// The proxy button is never added for renew_items (30).
				if (Clib.strEqual(getProperty("PROP_CHECKOUT_PROXY_NS"), "Y") && m_nCalledFrom != 30) { //not for renew_items
					strButton.setLength(0);
					strButton.append("$<override:u>");
					strButton.append(" ");
					strButton.append(strCheckCalledFrom);
					strButton.append(";");
					strButton.append("$<and_cancel_hold>");
					m_arrayLstButtons.add(strButton.toString());
					m_proxyButton = true;
				}
				// Send-to carries the HO value after the separator.
				if (isSimpleDataPresent("HO")) {  //show only when the library which the item is available is different from the user's lib
					if (!Clib.strEqual((getSimpleData("HO")), getSimpleData("FE"))){ 
						strButton.setLength(0);
						strButton.append("$<send_to>");
						strButton.append(";");
						strButton.append(getSimpleData("HO"));
						m_arrayLstButtons.add(strButton.toString());
						m_transferHoldButton = true;
					} //if (!Clib.strEqual
				} //if (isSimpleDataPresent("HO"))
			} //if ( m_nException == 252 || m_nException == 18198 )
			strButton.setLength(0);
			strButton.append("$<do_not>");
			strButton.append(";");
			strButton.append(strCheckCalledFrom);
			m_arrayLstButtons.add(strButton.toString());
			
			break;
			
		case 792:
				m_arrayLstButtons.add("$<renew_this_item_as_seen>");
				m_arrayLstButtons.add("$<renew_this_item_not_seen>");
				m_arrayLstButtons.add("$<do_not_renew_button>");
				break;
		case 485:
			m_arrayLstButtons.add("$<release_item_button>");
			StringBuffer buffer = new StringBuffer();
			buffer.append("$<do_not>");
			buffer.append(";");
			buffer.append(strCheckCalledFrom);
			m_arrayLstButtons.add(buffer.toString());
			break;
		default:
			// Unknown codes only show their message. Setting -1 skips the dialog, but the lists
			// are still restored and the state still closes.
			displayExceptionMessage(m_nException);
			m_nException = -1;
			break;
		}
	
		if (m_nException != -1) {
			switch (m_nException) {
			case 18: //nonrecirculate item
				m_strTitle = "$<no_recirculate_item_override>";
				break;
			case 19: //not charable item
				m_strTitle = "$<noncirc_item_override>";
				break;
			case 141: //user renew limit
				m_strTitle = "$<renew_limit_override:c>";
				break;
			case 145: //number of item charges limit
				m_strTitle = "$<has_too_many_charges:c>";
				break;
			case 218: //borrower block
				m_strTitle = "$<user_block_override:c>";
				break;
			case 230:
				m_strTitle = "$<datacode_Og:c>";
				break;
			case 238:
				m_strTitle = "$<nonchargable_item_override>";
				break;
			case 252: //Hold on item for proxy or available sent to branch
				m_strTitle = "$<D269:c>";
				break;
			case 442: //itemtype checkout limit
				m_strTitle = "$<itemtype_limit_override:c>";
				break;
			case 485:
				// For 485 the title is the current MA message text.
				m_strTitle = getSimpleData("MA");	
				break;
			case 490:
			case 491:
			case 492:
			case 493:
			case 494:
			case 495:
			case 496:
			case 497:
				m_strTitle = "$<accountable_item_override>";
				break;
			case 560:
				m_strTitle = "$<clear_charge_override:c>";
				break;
			case 792:
				m_strTitle = "$<cannot_continue>";
				break;
			case 807:
				m_strTitle = "$<confirm_number_of_pieces>";
				break;
			case 830: //renewable reserve needs to be charged
			case 831: //renewable reserve needs to be charged		
				m_strTitle = "$<charge_reserve_override>";
				break;
			case 844: //check the renew due date
				if (m_nCalledFrom == 28) { //if called from renew_item
						m_strTitle = "$<enter_special_due_date>";
				} else {
					m_strTitle = "$<alt_due_date_override>";
				}
				break;
			case 1090: //Item Has Been Marked Lost. Use Lost Item Service For Payment 
				m_strTitle = "$<item_lost_override:c>";
			break;
			case 7703:
				m_strTitle = "$<renew_unseen_items_override:c>";
				break;
			case 18198:
				m_strTitle = "$<avail_hold_block_override:c>";
				break;
			default:
				displayExceptionMessage(m_nException);
				break;
			}
			
			// 792 picks how to renew and needs no override code, so it uses the simpler prompt.
			if (m_nException == 792) {
				renewPrompt();
			} else {
				overrideException();
			}
		}
		if (bcopyList) {
			copyList("lu", "LE");
			copyList("lv", "LF");
			copyList("ly", "LD");
		}
		// Runs on every path, including unknown exceptions.
		this.close();
	}
	
	
	/**
	 * A result of 0 sets PY to Y and 1 sets PY to N. Any other result also sets PY to N and marks
	 * the override cancelled.
	 */
	private void renewPrompt() {
		ItemOverrideScreen screen = new ItemOverrideScreen(m_nException, m_nCalledFrom);
		
		int nReturn = 0;
		int nSize = m_arrayLstButtons.size();
		String arrayButtons[] = new String[nSize];
	
		for (int nCount = 0; nCount < m_arrayLstButtons.size(); ++nCount ) {
			arrayButtons[nCount] = (String)m_arrayLstButtons.get(nCount);		
		}
		
		nReturn = displayComplexMessageDialog(m_strTitle, screen, arrayButtons);
		if (nReturn != 0 && nReturn != 1) {
			m_bOverrideCancelled = true;
		}
		if (nReturn == 0) { //if override
			setSimpleData("PY", "Y");
		}
		else {
			setSimpleData("PY", "N");
		}
	}
	
	/**
	 * Loops while the dialog returns 0 and nothing has been accepted. A non-zero result ends the
	 * loop unless a branch resets nReturn to 0. A continue jumps to the loop test, so it only
	 * reopens the dialog when nReturn is 0.
	 */
	private void overrideException() {
		boolean bOverride = false;
		int nReturn = 0;
		String overrideCode;
		String arrayButtons[] = new String[m_arrayLstButtons.size()];
		ItemOverrideScreen screen = new ItemOverrideScreen(m_nException, m_nCalledFrom);

		// The button count tells a two-button dialog, where any non-zero result means do-not, from
		// a three-button one.
		int nSize = m_arrayLstButtons.size();

		for (int nCount = 0; nCount < m_arrayLstButtons.size(); ++nCount ) {
			arrayButtons[nCount] = (String)m_arrayLstButtons.get(nCount);		
		}

		// the do-while loop allows the screen to reopen and stay open
		do {
			nReturn = displayComplexOverrideDialog(m_strTitle, screen, arrayButtons);
			if (screen.getNotImplemented()) {
				continue;
			}
			if (nReturn == 0) {  // override options was selected
				overrideCode = screen.getOverrideCode();
				// An empty override field is an error unless the code is Op. Op sends no command
				// and is accepted with a return of 0.
				if (missingRequiredSimpleData(overrideCode) && !Clib.strEqual(overrideCode, "Op")) { //error if override code is empty
					displayExceptionMessage(16014);
				}
				else {  //user provided OVRD for online or Op for offline
					int nCommandReturn = 0;
					// For 485 the hF command runs whatever override code was entered.
					if (m_nException == 485) {
						nCommandReturn = sendCommand("hF");
					}
					else if (!Clib.strEqual(overrideCode, "Op")) { //online
						// ZP validates the operator override: WQ holds the type and WP holds the
						// entered value.
						setSimpleData("WQ", "OPER");
						setSimpleData("WP", getSimpleData(screen.getOverrideCode()));
						nCommandReturn = sendCommand("ZP");
					}  //end if (!Clib.strEqual(overrideCode, "Op"))
				
					if (nCommandReturn > 0) { //if return message other than 0, override was incorrect
						
						if(!missingRequiredSimpleData("MA")) {
							displayErrorMessage(getSimpleData("MA"));
						}
						else {
							displayExceptionMessage(nCommandReturn); 
						}
						// A rejected override is blanked. nReturn is still 0, so the dialog
						// reopens empty.
						setSimpleData(screen.getOverrideCode(), "");
					}
					else { //Op ok or no error (online) returned
						bOverride = true;
					}
				}
			}  //end if (nReturn == 0)
			else { //do not option chosen; 2 button dialog
				// The do-not choice cancels and removes the entered override code.
				if (nSize <= 2) { //exiting without overriding
					m_bOverrideCancelled = true; // don't continue
					deleteSimpleData(screen.getOverrideCode());
					bOverride = true; //forces screen to close
				}
				else { // three button dialog
					// 252 and 18198 handle their three-button results below; 844 from renew_item
					// clears the special due date (button 1) or cancels (the last button).
					if (m_nException == 252 || m_nException == 18198) {
						if (m_proxyButton) {
							// Index 1 is the override-and-cancel-hold button, which needs a
							// non-empty override.
							if (nReturn == 1) { // Override and Cancel Hold 
								if (missingRequiredSimpleData(screen.getOverrideCode())) {
									displayExceptionMessage(16014);  //empty override//
									nReturn = 0;
									continue;
								}
								else {
									bOverride = overrideAndCancelHold();
									if (bOverride) {
										m_bOverrideAndCancelHold = true;
										}
									else {
										nReturn = 0;
										continue;
									} //end else
								} //end else
							} //end if
							else if (nReturn == m_arrayLstButtons.size() -1) { //do not                      
								m_bOverrideCancelled = true;   // override button
								bOverride = true; 
							} //end else  
							else { //send item to user's branch
								bOverride = processHoldTransit();
								if (!bOverride) {
									nReturn = 0;
									continue;
								} //end if
							} //end else
						}   //end if (m_proxyButton)
						else if (nReturn == m_arrayLstButtons.size() -1) { //do not                 
							m_bOverrideCancelled = true;  // override button
							bOverride = true; 
						} //end else  
						else { //send item to user's branch
							bOverride = processHoldTransit();
							if (!bOverride) {
								nReturn = 0;
								continue;
							} //end if
						} //end else
					} //end if (m_nException == 252 || m_nException == 18198)
					else if (m_nException == 844) {
						if (nReturn == 1) { // clear date, as the special due date helper clears it
							setSimpleData("wf", "N");
							setSimpleData("OI", "");
							deleteSimpleData("CF");
						}
						else { // cancel
							m_bOverrideCancelled = true;
							deleteSimpleData(screen.getOverrideCode());
						}
						bOverride = true;
					}
					
				}  //end else
			} //else 
	
		} while (!bOverride && nReturn == 0);
		
		
	} //end overrideException()
	

	private void setOverrideHoldData() {
		
	}
	
	/**
	 * Sends the item in transit to the HO library with a hold slip. Returns true only when hE
	 * returns 0. A negative return gives false with no message.
	 */
	private boolean processHoldTransit() {
		setSimpleData("nr", "Y");//should process the hold transit
		setSimpleData("nt", getSimpleData("FE")); //copy home enterprise to enterprise
		setSimpleData("nu", getSimpleData("HO")); //copy home organization to organization
		setSimpleData("nx", "HOLD");  //hold slip instruction tag
		
		int nReturn = sendCommand("hE");
		if (nReturn > 0) {
			displayExceptionMessage(nReturn);
		}
		return nReturn == 0;
		
	}
	/**
	 * Validates the override held in Oe. On failure Oe is blanked, and a return of 23 also clears
	 * WP.
	 */
	private boolean overrideAndCancelHold() {
		setSimpleData("WP", getSimpleData("Oe"));
		setSimpleData("WQ", "OPER");
		
		int nReturn = sendCommand("ZP");
		if (nReturn > 0) {
			if (nReturn == 23) {
				clearSimpleData("WP");
			}
			setSimpleData("Oe", "");
			displayError(nReturn);
		}
		return nReturn == 0;
	}
	
	/**
	 * Shows the MA text when present, otherwise the message for the code.
	 */
	private void displayError(int nException ) {
		if(!missingRequiredSimpleData("MA")) {
			displayErrorMessage(getSimpleData("MA"));
		}
		else {
			displayExceptionMessage(nException); 
		}
	}
	
	protected void handleUserAction(ActionObject ao) {
		switch (getActionType(ao)) {
		case ActionObject.ACTION_SCREEN_BUTTON:
			switch (getScreenButtonActionId(ao)) {
			case 0: //Override
				setSimpleData("PY", "Y");
				break;
			case 1:	//Change User Address
				// UO is switched to HL only while the address state runs, then put back.
				String strUserID = getSimpleData("UO");
				//hopefully the Update User Address will still know what to do
				//with the message list e("LE")
				setSimpleData("UO", getSimpleData("HL"));
				startChildState(new UserAddressState(false));
				setSimpleData("UO", strUserID);
				break;
			default:
				break;
			}
			break;
			
		}
		
	}
	
	public boolean isOverrideCancelled() {
		return m_bOverrideCancelled; 
	}
	
	public boolean isOverrideAndCancelHold() {
		return m_bOverrideAndCancelHold; 
	}
	
}
