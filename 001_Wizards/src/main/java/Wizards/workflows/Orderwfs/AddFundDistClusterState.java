/*
 * Shows a dialog that asks how many funding clusters, splits and distributions to add, then reads
 * and checks the answers when OK is pressed. startState fills the simple-data fields "wa" to "wf"
 * with fixed counts and stored properties, adds the OK (10003) and Cancel (10008) steps, draws the
 * screen and focuses "wb". On OK, handleUserAction copies the fields into the private flags and
 * counts, and validateData checks them; the state closes only when they pass. Any other step
 * closes the state with cancelled set. A caller reads the outcome through the getters once the
 * state has closed.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.AddFundDistClusterBlock;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class AddFundDistClusterState extends StateObject {
	
	/**
	 * Stays false after a valid OK and becomes true on any other next-step press, so callers
	 * should check it before using the counts.
	 */
	private boolean cancelled          = false;
	
	private boolean singleFunding      = false;
	private int     numberOfClusters;
	
	private boolean amountSplit        = false;
	/**
	 * Assigned only when funding is not single, so in the single case it keeps its earlier value,
	 * which is 0 until a previous OK press sets it.
	 */
	private int     numberOfSplits;
	
	private boolean holdingDistribution = false;
	private int     numberOfDistributions;
	
	/**
	 * The no-arg constructor sets -1; the int constructor stores only 0 or 1.
	 */
	private int     insertionPoint;
	
	private static final String NUMBER_OF_FUNDINGS       = "1";
	private static final String NUMBER_OF_SPLITS         = "2";
	private static final String NUMBER_OF_DISTRIBUTIONS  = "1";
	
	public AddFundDistClusterState() {
		insertionPoint = -1;
	}
	
	/**
	 * Any argument other than 0 or 1 is ignored, which leaves insertionPoint at the int default 0,
	 * not the -1 the no-arg constructor uses.
	 */
	public AddFundDistClusterState(int insertionPoint) {
		if( insertionPoint == 0 || insertionPoint == 1 ) {
			this.insertionPoint = insertionPoint;
		}
	}

	protected void startState() {
		setDefaults();
		setScreenTitle("$<add_fund_dist_cluster>");
		// These step ids must match the cases in handleUserAction; only 10003 counts as OK there.
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		drawScreen(new AddFundDistClusterState.AddFundDistClusterScreen(), true);				
		focusSimpleDataField("wb");
	}
	
	private void setDefaults() {
		setSimpleData("wb", "1"); // One funding by default
		setSimpleData("wd", "2"); // Minimum number of splits
		setSimpleData("wf", "1"); // One distribution by default
		
		// Set the defaults for the simple fields
		setSimpleData("wa", getProperty("PROP_ACQSESSION_FUNDING_D"));
		setSimpleData("wc", getProperty("PROP_ACQSESSION_SPLITFUNDING_D"));
		setSimpleData("we", getProperty("PROP_ACQSESSION_DISTRIBUTION_D"));
		
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public boolean isSingleFundingCluster() {
		return singleFunding;
	}

	public int getNumberOfClusters() {
		return numberOfClusters;
	}

	public boolean isAmountSplit() {
		return amountSplit;
	}

	public int getNumberOfSplits() {
		return numberOfSplits;
	}

	public boolean isHoldingDistribution() {
		return holdingDistribution;
	}

	public int getNumberOfDistributions() {
		return numberOfDistributions;
	}
	
	public int getInsertionPoint() {
		return insertionPoint;
	}

	/**
	 * Only next-step presses are handled. 10003 is OK; every other step id, 10008
	 * included, closes as cancelled.
	 */
	protected void handleUserAction(ActionObject actionObject) {
		switch( getActionType(actionObject) ) {
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch( getNextStepActionId(actionObject) ) {
					case 10003:
						// Screen values must be pulled into simple data first, so the reads below
						// see what the user entered rather than the defaults.
						fetchScreenData();
						// Load up the simple fields
						singleFunding = Clib.strEqual(getSimpleData("wa"), "S");
						numberOfClusters = Ulib.atoi(getSimpleData("wb"));
						// Split type and count are read only for non-single funding. After a
						// failed OK, values from that earlier press stay in the fields until the
						// next OK overwrites them.
						if( !singleFunding ) {
							amountSplit        = Clib.strEqual(getSimpleData("wc"), "A");
							numberOfSplits = Ulib.atoi(getSimpleData("wd"));
						}
						holdingDistribution = Clib.strEqual(getSimpleData("we"), "H");
						numberOfDistributions = Ulib.atoi(getSimpleData("wf"));

						// If validation fails, the state stays open with the error shown, so the
						// user can correct the field and press OK again.
						if ( validateData() ) {
							cancelled = false;
							close();
						}
						break;
					default:
						cancelled = true;
						close();
						break;			
				}				
				break;
		}			
	}
	
	/**
	 * Checks run in a fixed order, and only the first failure is reported. Negative counts come
	 * first, then missing selections for any count above zero. For example, wb = "2" with "wa"
	 * empty fails on "wa" even when other fields are also wrong.
	 */
	private boolean validateData() {
		String errorField = "";
		String errorMessage = "";
		boolean isValid = false;
		
		if ( numberOfClusters < 0 ) {
			errorField = "wb";
			errorMessage = "$<invalid_number_of_funding> ";
		} else if ( numberOfSplits < 0 ) {
			errorField = "wd";
			errorMessage = "$<invalid_nunber_of_splits_for_funding> ";
		} else if ( numberOfDistributions < 0 ) {
			errorField = "wf";
			errorMessage = "$<invalid_number_of_distribution> ";
		} else if ( numberOfClusters > 0 && missingRequiredSimpleData("wa") ) {
			errorField = "wa";
			errorMessage = "$<please_select_funding>";
		} else if ( !singleFunding && numberOfSplits > 0 && missingRequiredSimpleData("wc") ) {
			errorField = "wc";
			errorMessage = "$<please_select_split_funding>";
		} else if ( !singleFunding && numberOfSplits > 0 && numberOfSplits < 2) {
			errorField = "wd";
			errorMessage = "$<must_be_at_least_two_splits>";
		} else if ( numberOfDistributions > 0 && missingRequiredSimpleData("we") ) {
			errorField = "we";
			errorMessage = "$<please_select_distribution>";
		} else {
			isValid = true;
		}
		
		// Shows the message, redraws, and moves focus to the offending field so the user lands on
		// what needs fixing.
		if( !isValid ) {
			displayErrorMessage(errorMessage);
			refreshScreen();
			focusSimpleDataField(errorField);
		}

		return isValid;
	}

	/**
	 * Draws one unstyled group box anchored left and puts AddFundDistClusterBlock inside it; that
	 * block supplies the fields.
	 */
	class AddFundDistClusterScreen extends BasicScreen {
		protected void drawScreen() {
			GroupBoxUnit fundDistClusterGroup = createGroupBox(null, GROUPBOX_STYLE_NONE);
			fundDistClusterGroup.setAnchor(LEFT);
			addGroupBox(fundDistClusterGroup);
			addScreenBlock(createScreenBlockInGroupBox(fundDistClusterGroup, new AddFundDistClusterBlock()));
		}


	}

}
