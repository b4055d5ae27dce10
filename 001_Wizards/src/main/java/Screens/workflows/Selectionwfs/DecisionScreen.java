package Screens.workflows.Selectionwfs;

import Wizards.workflows.Selectionwfs.CommonDecisionState;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.WriteFieldUnit;

import javax.swing.JScrollPane;

/**
 * A decision on a list line. The header names the line (A1/B6) and its title (IB); folder 6 holds
 * the decision: selector (F3), decision (F4, a change redraws the segments), quantity (F5), dates
 * (F6 decided, F7 expires), who made it (F8), and unless it is DONTBUY the segments that fund and
 * distribute it: the state's tree beside their list (l2), with buttons to remove the marked
 * segments (11) and add funding (12), a split (13), a holding (14) or user (15) distribution.
 * Folder 7 holds the extended information (LC).
 */
public class DecisionScreen extends ListlineBaseScreen {

	public DecisionScreen(boolean editable) {
		super(editable);
	}

	protected SelectionlistBlock createCenter() {
		return new SelectionlistBlock(editable) {
			protected void drawRows() {
				if (isTopTab(7)) {
					extendedInfo("LC");
					return;
				}
				group("$<decision:u>");
				if (editable) {
					WriteFieldUnit selector = new WriteFieldUnit(24, 20);
					setGadgetWriteField(selector, "Wizards.workflows.Gadgets.SingleUserWizard");
					upperCaseWriteField(selector);
					row("$<selector_id:3>", "F3", selector);
					RadioButtonUnit decision = new RadioButtonUnit("$<buy:c>;BUY|$<maybe:c>;MAYBE|$<dont_buy:c>;DONTBUY", "MAYBE", false);
					setTransparentRadioButton(decision);
					row("$<decision:3u>", "F4", decision);
				} else {
					read("$<selector_id:3>", "F3", 20);
					read("$<decision:3u>", "F4", 10);
				}
				write("$<quantity:3u>", "F5", 5);
				write("$<date_decided:3u>", "F6", 12);
				write("$<expires:3u>", "F7", 12);
				read("$<user:3u>", "F8", 20);
				Object state = getCurrentState();
				if (!(state instanceof CommonDecisionState) || ((CommonDecisionState) state).getSegmentsTree() == null
						|| ((CommonDecisionState) state).getSegmentsTree().tree == null)
					return;
				group("$<segments:u>");
				component(new JScrollPane(((CommonDecisionState) state).getSegmentsTree().tree));
				table("l2", new String[] { "R0", "AC", "G4", "G5", "G7", "G8", "G9", "G6" },
					new String[] { "$<segment:u>", "$<fund_id:u>", "$<copies:u>", "$<percent:u>", "$<holding_code:u>",
						"$<user:u>", "$<copies:u>", "$<shipping:u>" }, 1);
				if (editable) {
					button(11, "$<remove_segments:u>");
					button(12, "$<add_funding:u>");
					button(13, "$<add_split:u>");
					button(14, "$<add_holding_distribution:u>");
					button(15, "$<add_user_distribution:u>");
				}
			}
		};
	}
}
