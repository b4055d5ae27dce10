/*
 * Collects, from a small dialog, how many funding and distribution clusters to add, along with the
 * funding type and the distribution type. startState seeds the fields with defaults and session
 * properties, draws the inner screen and focuses the fundings count. On OK, handleUserAction
 * parses the fields into private fields, and validateData then either closes the state or shows an
 * error and keeps it open. Cancel closes the state with cancelled set. Callers read the results
 * through the getters once the state has closed.
 */
package Wizards.workflows.Selectionwfs;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.graphics.DisableComparator;
import com.velsanix.platform.graphics.WholeNumberField;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class AddDecisionFundDistState extends StateObject {
	private boolean cancelled = false;

	private boolean singleFunding = false;

	/**
	 * Parsed from wb on OK; zero until the first OK press.
	 */
	private int numberOfClusters;

	/**
	 * Updated only when funding is not single, so after a single-funding OK it keeps the value
	 * from any earlier OK, or zero.
	 */
	private int numberOfSplits;

	private boolean holdingDistribution = false;

	private int numberOfDistributions;

	private int insertionPoint;

	private static final String NUMBER_OF_FUNDINGS = "1";

	private static final String NUMBER_OF_SPLITS = "2";

	private static final String NUMBER_OF_DISTRIBUTIONS = "1";

	public AddDecisionFundDistState()
	{
		super();
		insertionPoint = -1;
	}

	public AddDecisionFundDistState(int insertionPoint)
	{
		super();
		// Only insertion points 0 and 1 are accepted
		if (insertionPoint == 0 || 
			insertionPoint == 1)
			this.insertionPoint = insertionPoint;
	}

	protected void startState()
	{
		// Defaults are set before drawScreen so the new screen shows them: fundings 1, splits 2,
		// distributions 1, and the funding and distribution types taken from the PROP_ACQSESSION
		// properties.
		setDefaults();
		setScreenTitle("$<add_fund_dist_cluster>");
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDismissButton(10008);
		drawScreen(new AddDecisionFundDistScreen(), true);
		focusSimpleDataField("wb");
	}

	private void setDefaults()
	{
		setSimpleData("wb", NUMBER_OF_FUNDINGS);
		setSimpleData("wd", NUMBER_OF_SPLITS);
		setSimpleData("wf", NUMBER_OF_DISTRIBUTIONS);
		setSimpleData("wa", getProperty("PROP_ACQSESSION_FUNDING_D"));
		setSimpleData("we", getProperty("PROP_ACQSESSION_DISTRIBUTION_D"));
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public boolean isSingleFundingCluster()
	{
		return singleFunding;
	}

	public int getNumberOfClusters()
	{
		return numberOfClusters;
	}

	public int getNumberOfSplits()
	{
		return numberOfSplits;
	}

	public boolean isHoldingDistribution()
	{
		return holdingDistribution;
	}

	public int getNumberOfDistributions()
	{
		return numberOfDistributions;
	}

	public int getInsertionPoint()
	{
		return insertionPoint;
	}

	protected void handleUserAction(ActionObject ao)
	{
		switch (getActionType(ao))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(ao))
			{
			case 10003:
				fetchScreenData();
				cancelled = false;
				singleFunding = Clib.strEqual(getSimpleData("wa"), "S");
				numberOfClusters = Ulib.atoi(getSimpleData("wb"));
				// Splits are read only for multiple funding, which matches the screen, where wd is
				// disabled when wa is S.
				if (!singleFunding)
					numberOfSplits = Ulib.atoi(getSimpleData("wd"));
				holdingDistribution = Clib.strEqual(getSimpleData("we"), "H");
				numberOfDistributions = Ulib.atoi(getSimpleData("wf"));
				// On failure, validateData has already shown the error and moved the focus, so the
				// state stays open for another try.
				if (validateData())
					close(); // Finish
				break;
			// Any button other than OK sets cancelled and closes, so isCancelled returns true.
			default: // Cancel
				cancelled = true;
				close();
			}
		}

	}

	/**
	 * Checks run in a fixed order, and only the first failure is reported. Negative counts are
	 * checked first. Then a missing funding type is caught when fundings are wanted, a split count
	 * of exactly one for multiple funding, and a missing distribution type when distributions are
	 * wanted. Example: wb 2, wa S, wf 0 passes. wb 2, wa M, wd 1, wf 0 fails with the
	 * at-least-two-splits message and focus on wd.
	 */
	private boolean validateData()
	{
		String focusCode = "";
		String message = "";
		boolean valid = false;

		if (numberOfClusters < 0)
		{
			focusCode = "wb";
			message = "$<invalid_number_of_funding> ";
		}
		else if (!singleFunding && numberOfSplits < 0)
		{
			focusCode = "wd";
			message = "$<invalid_nunber_of_splits_for_funding> ";
		}
		else if (numberOfDistributions < 0)
		{
			focusCode = "wf";
			message = "$<invalid_number_of_distribution> ";
		}
		else if (numberOfClusters > 0 && missingRequiredSimpleData("wa"))
		{
			focusCode = "wa";
			message = "$<please_select_funding>";
		}
		else if (!singleFunding && numberOfSplits > 0 && numberOfSplits < 2)
		{
			focusCode = "wd";
			message = "$<must_be_at_least_two_splits>";
		}
		else if (numberOfDistributions > 0 && missingRequiredSimpleData("we"))
		{
			focusCode = "we";
			message = "$<please_select_distribution>";
		}
		else
		{
			valid = true;
		}

		if (!valid)
		{
			displayErrorMessage(message);
			refreshScreen();
			focusSimpleDataField(focusCode);
		}

		return valid;
	}

	class AddDecisionFundDistScreen extends BasicScreen
	{

		public AddDecisionFundDistScreen()
		{
			super();
		}

		/**
		 * Lays out one group box that holds, in order, the fundings count, the funding type
		 * drop-down (S for single), splits per funding, distributions per funding and the
		 * distribution type drop-down (H or U), each bound to its simple-data code.
		 */
		protected void drawScreen()
		{
			final GroupBoxUnit groupBox1 = createGroupBox(null, GROUPBOX_STYLE_NONE);
			groupBox1.setAnchor(LEFT);
			addGroupBox(groupBox1);

			final GroupBoxUnit groupBoxFund = createGroupBox(null, GROUPBOX_STYLE_NONE);
			groupBoxFund.setAnchor(LEFT);
			addGroupBox(groupBoxFund);

			// Number of Fundings

			addLabeledComponentToGroupBox(groupBoxFund, "Number of fundings:", LEFT, null, "wb", createComponentInGroupBox(
					groupBoxFund, new WholeNumberField(0, 3)));

			addLabelField(createLabelFieldInGroupBox(groupBoxFund, "   "));

			// Funding drop-down
			VerifyFieldUnit wfe1 = new VerifyFieldUnit(stack, "+$<single_funding:c>;S|+$<multiple_funding:c>; M", 12);
			wfe1.setTransparent(state);
			addLabeledComponentToGroupBox(groupBoxFund, "$<funding:3u>", LEFT, null, "wa", wfe1);

			newlineToGroupBox(groupBoxFund);

			// Number of Splits
			ComponentUnit component = createComponentInGroupBox(groupBoxFund, new WholeNumberField(0, 3));
			// Evaluated against the state's current wa value, so the splits field is disabled
			// whenever single funding is selected.
			component.setDisableIf(new DisableComparator() {
				public boolean disable()
				{
					boolean disable = false;
					if (Clib.strEqual(getSimpleData("wa"), "S"))
						disable = true;
					return disable;
				}
			});

			addLabeledComponentToGroupBox(groupBoxFund, "Number of splits per funding:", LEFT, null, "wd", component);

			addLabelField(createLabelFieldInGroupBox(groupBoxFund, "   "));

			// Number of Distributions
			addLabeledComponentToGroupBox(groupBoxFund, "Number of distributions per funding:", LEFT, null, "wf", createComponentInGroupBox(
					groupBoxFund, new WholeNumberField(0, 3)));

			addLabelField(createLabelFieldInGroupBox(groupBoxFund, "   "));

			// Dist drop-down
			VerifyFieldUnit wfe2 = new VerifyFieldUnit(stack, "+$<holding_distribution:c>;H|+$<user_distribution:c>;U|", 12);
			addLabeledComponentToGroupBox(groupBoxFund, "$<dist:3u>", LEFT, null, "we", wfe2);

			newlineToGroupBox(groupBoxFund);
		}
	}
}
