/*
 * Adds a decision and shows it on DecisionScreen. startState clears old data and lists and seeds
 * defaults from properties. It then either asks for a selector first through
 * PromptForSelectorState, or creates the decision at once; remapWindow resumes creation when the
 * prompt returns. createDecision reports whether the decision was added, already existed or
 * failed. After an add, makeNewDecision builds the segment tree, or hands off to
 * OrderMapsHelperState when several segment templates match. actionCompleted records whether a
 * decision was stored, so closing without one sends yh.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.DecisionScreen;

import Wizards.workflows.Gadgets.SingleUserWizard;
import Wizards.workflows.Orderwfs.OrderMapsHelperState;

import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashMap;

public class AddDecisionState extends CommonDecisionState {

	private boolean actionCompleted = false;

	private static final int ADDING = 1;

	private static final int EDITING = 2;

	private static final int FAILING = 3;

	public AddDecisionState(HashMap map)
	{
		super(null, map, true);
		screenTitle = new StringBuffer("$<add_decision>");
	}

	protected void startState()
	{
		disablePrinting();
		deleteSimpleDataExcept(retainDataCodes);
		removeList("LC");
		removeList("l2");
		setDefaults();
		setScreenTitle(getScreenTitle());
		addButtons();
		addFolders();
		addHelpers();
		if (Clib.strEqual(getPropertyValue("PROMPT_SELECTOR"), "Y"))
		{
			startChildState(new PromptForSelectorState());
		}
		else
		{
			makeNewDecision();
			drawScreen(new DecisionScreen(true), true);
		}
	}

	/**
	 * Blank or whitespace-only properties count as unset: DECISION falls back to MAYBE, SELECTOR
	 * to the FW value and DECISION_QUANTITY to 0. For example, DECISION set to two spaces gives F4
	 * = MAYBE.
	 */
	private void setDefaults()
	{
		String s = getPropertyValue("DECISION");
		if (s == null || s.trim().length() == 0)
			setSimpleData("F4", "MAYBE");
		else
			setSimpleData("F4", s);

		s = getPropertyValue("SELECTOR");
		if (s == null || s.trim().length() == 0)
			setSimpleData("F3", getSimpleData("FW"));
		else
			setSimpleData("F3", s);

		s = getPropertyValue("DECISION_QUANTITY");
		if (s == null || s.trim().length() == 0)
			setSimpleData("F5", "0");
		else
			setSimpleData("F5", getPropertyValue("DECISION_QUANTITY"));
		setSimpleData("F8", getSimpleData("FW"));
		setSimpleData("F6", "$<today_uc>");
		setSimpleData("F7", "$<never>");

	}

	protected void addButtons()
	{
		addNextStep(1, "$<add_decision>");
		setDefaultButton(1);
		this.addCommonButtons();
	}

	protected void addHelpers()
	{
		if (Clib.strEqual(getPropertyValue("SHOW_BIBDESCRIPTION_HELPER"), "Y"))
			addActionHelper(1, "0bib", "$<display_description:c>");
	}

	/**
	 * Tries command yc first, and a zero result means the decision already exists (EDITING).
	 * Otherwise updateDecision either stores a new one (ADDING) or fails (FAILING).
	 * actionCompleted is set in both success cases.
	 */
	private int createDecision()
	{
		int result;
		if (checkDecisionExists())
		{
			result = EDITING;
			actionCompleted = true;
		}
		else if (updateDecision())
		{
			actionCompleted = true;
			result = ADDING;
		}
		else
		{
			result = FAILING;
		}

		return result;
	}

	private boolean checkDecisionExists()
	{
		boolean hasDeci = false;
		if (sendCommand("yc") == 0)
		{
			hasDeci = true;
			if (!Clib.strEqual(getSimpleData("F4"), "DONTBUY"))
				createSegmentTree();
			if (!isListEmpty("LC"))
			{
				addFolder(7, "$<ext_info_s_cs>");
				setTopTab(6);
			}
		}
		return hasDeci;
	}

	private void makeNewDecision()
	{
		// FAILING matches no case, so nothing more happens and the caller draws the screen without
		// a new decision.
		switch (createDecision())
		{
		case ADDING:
			getDecision();
			if (!Clib.strEqual(getSimpleData("F4"), "DONTBUY"))
			{
				String s = null;
				boolean createSegmentTree = true;
				if (Clib.strEqual(getPropertyValue("SEGMENTTEMPLATE"), "Y"))
				{
					s = findDecisionSegmentsTemplate();
					// When several templates match, the segment tree is not built here;
					// OrderMapsHelperState is started as a child with the F5 quantity parsed as an
					// int.
					if (Clib.strEqual(s, "MULTI"))
					{
						createSegmentTree = false;
						OrderMapsHelperState helper = new OrderMapsHelperState(Ulib.atoi(getSimpleData("F5")));
						this.startChildState(helper);
					}
				}

				if (createSegmentTree)
				{
					// s is null when SEGMENTTEMPLATE is not Y or no single template was found, and
					// it is passed through unchanged.
					defaultDecisionSegments(s);
					createSegmentTree();
					this.setTopTab(6);
					this.refreshScreen();
				}
			}
			break;
		case EDITING:
			displayWarningMessage("$(17647)");
			break;
		}
	}

	protected boolean onWizardAction()
	{
		fetchScreenData(); // Copy screen data to state data
		actionCompleted = updateDecision();
		return actionCompleted;
	}

	protected void handleUserAction(ActionObject ao)
	{
		switch (getActionType(ao))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			currentButton = getNextStepActionId(ao);
			switch (currentButton)
			{
			case 10008:
			case 10009:
				// If no decision was stored in this state, yh is sent before closing; a non-zero
				// result goes through handleError, but the state closes either way.
				if (!actionCompleted)
				{
					int result = sendCommand("yh");
					if (result != 0)
					{
						handleError(result);
					}
				}
				this.close();
				break;
			default:
				super.handleUserAction(ao);
				break;
			}
			break;
		default:
			super.handleUserAction(ao);
		}
	}

	/**
	 * Builds a request of the form COPIES|F5:LIBRARY|QT in Wb and runs mq; for example, F5 3 and
	 * QT MAIN give COPIES|3:LIBRARY|MAIN. Lp is cleared first so its size reflects only this call.
	 * Returns null when the command fails (after showing MA) or nothing matches, the uf value of a
	 * single entry, or MULTI for two or more entries.
	 */
	protected String findDecisionSegmentsTemplate()
	{
		String result = null;
		setSimpleData("WQ", "ORDDISTMAP");
		StringBuffer buffer = new StringBuffer("COPIES|");
		buffer.append(getSimpleData("F5"));
		buffer.append(":LIBRARY|");
		buffer.append(getSimpleData("QT"));
		setSimpleData("Wb", buffer.toString());
		setSimpleData("Wz", "DISTLIST");
		removeList("Lp");
		if (sendCommand("mq") != 0)
		{
			displayErrorMessage(getSimpleData("MA"));
			refreshScreen();
		}
		else
		{
			switch (getListSize("Lp"))
			{
			case 0:
				break;
			case 1:
				DataList dl = getList("Lp").getEntry(0);
				if (dl != null)
					result = getEntryData(dl, "uf");
				break;
			default:
				result = "MULTI";
			}
		}
		return result;

	}

	public void remapWindow()
	{
		// Only a returning PromptForSelectorState is handled here. Its cancel closes this state;
		// otherwise its selector replaces F3 before the decision is created and drawn. The base
		// remapWindow runs in every case.
		StateObject state = getReturnedFromState();
		if (state instanceof PromptForSelectorState)
		{
			if (!((PromptForSelectorState) state).continueDecision())
				close();
			else
			{
				setSimpleData("F3", ((PromptForSelectorState) state).getSelectorId());
				makeNewDecision();
				drawScreen(new DecisionScreen(true), true);
			}
		}
		super.remapWindow();
	}

	class PromptForSelectorState extends StateObject {

		private boolean continueDecision = true;

		private String selectorId = null;

		protected void startState()
		{
			StringBuffer buffer = new StringBuffer("$<enter_decision_info_for>");
			enablePrintMenu(false);
			enablePrintToolbarButton(false);
			if (!missingRequiredSimpleData("IB"))
				buffer.append(getSimpleData("IB"));
			setScreenTitle(buffer.toString());
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
			drawScreen(new PromptForSelectorScreen(), true);
		}

		public boolean continueDecision()
		{
			return continueDecision;
		}

		public String getSelectorId()
		{
			return selectorId;
		}

		protected void handleUserAction(ActionObject ao)
		{
			switch (getActionType(ao))
			{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
				// Only OK and Cancel do anything. OK leaves continueDecision true and captures F3
				// from the screen.
				switch (getNextStepActionId(ao))
				{
				case 10003:
					fetchScreenData();
					selectorId = getSimpleData("F3");
					close();
					break;
				case 10008:
					continueDecision = false;
					close();
					break;
				}
			}
		}

		class PromptForSelectorScreen extends BasicScreen {

			protected void drawScreen()
			{
				WriteFieldUnit wfd = new WriteFieldUnit(24, 20);
				addLabeledComponent("$<selector_id:3>", 17, null, "F3", wfd);
				setGadgetWriteField(wfd, new SingleUserWizard());
				upperCaseWriteField(wfd);
				newline();
			}
		}
	}
}
