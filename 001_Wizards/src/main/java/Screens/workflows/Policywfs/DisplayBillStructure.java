package Screens.workflows.Policywfs;

import Wizards.workflows.Policywfs.ModifyBillStructurePolicy;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.StateObject;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A bill structure policy, in the groups its print template lists: the maximum fee ("uk");
 * overdue checkouts, either a user suspension ("uq" SUSPENSION: "un" every "up", up to "ur") or
 * a flat or graduated fee structure ("wa", sent to the state when changed) of fines ("Lf": a fee
 * "ue" every "uf", for "ug" periods when graduated) that buttons insert and remove; overdue
 * recall billing ("ui" every "um"); the hold fulfilment and charge fees ("uh", "uj").
 */
public class DisplayBillStructure extends PolicyScreen {

	/**
	 * The periods a fee or a suspension is counted in.
	 */
	public static final String PERIODS =
		"+$<hour:u>;HOURLY|+$<day:u>;DAILY|+$<week:u>;WEEKLY|+$<month:u>;MONTHLY";

	/**
	 * The fields of each fine, in list order.
	 */
	private List<Component[]> fines = new ArrayList<Component[]>();

	protected void drawFields() {
		addWriteRow("$<maximum_fee:3u>", "uk", 10);

		GroupBoxUnit overdue = addGroup("$<overdue_checkouts:c>");
		CheckBoxUnit suspension = createCheckBoxInGroupBox(overdue, "N");
		suspension.setCheckedValue("SUSPENSION");
		suspension.setUncheckedValue("");
		setDatacodeCheckBox(suspension, "uq");
		suspension.setLabel("$<suspension:u>");
		setTransparentCheckBox(suspension);
		addCheckBox(suspension);
		newlineToGroupBox(overdue);
		if (Clib.strEqual(getSimpleData("uq"), "SUSPENSION")) {
			addLabeledComponentToGroupBox(overdue, "$<user_suspended_for:3u>", LEFT, null, "un",
				new WriteFieldUnit(4, 4));
			addLabeledComponentToGroupBox(overdue, " ", LEFT, null, "up",
				new VerifyFieldUnit(stack, PERIODS, 10));
			newlineToGroupBox(overdue);
			addLabeledComponentToGroupBox(overdue, "$<max_susp_amount:3u>", LEFT, null, "ur",
				new WriteFieldUnit(10, 10));
			newlineToGroupBox(overdue);
		} else {
			drawFines(overdue);
		}

		if (!ConfigLib.isConfigK12() && !ConfigLib.isConfigQuickstart()) {
			GroupBoxUnit recall = addGroup("$<overdue_recall_billing:c>");
			addLabeledComponentToGroupBox(recall, "$<accrue:3u>", LEFT, null, "ui",
				new WriteFieldUnit(10, 10));
			addLabeledComponentToGroupBox(recall, "$<every:u>", LEFT, null, "um",
				new VerifyFieldUnit(stack, PERIODS, 10));
			newlineToGroupBox(recall);
		}

		GroupBoxUnit transaction = addGroup("$<transaction_fee_billing:c>");
		addLabeledComponentToGroupBox(transaction, "$<hold_fulfill_fee:3u>", LEFT, null, "uh",
			new WriteFieldUnit(10, 10));
		newlineToGroupBox(transaction);
		addLabeledComponentToGroupBox(transaction, "$<BRSN_desc_charge:3u>", LEFT, null, "uj",
			new WriteFieldUnit(10, 10));
		newlineToGroupBox(transaction);
	}

	private GroupBoxUnit addGroup(String title) {
		newline();
		GroupBoxUnit group = createGroupBox(title, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(group, LEFT);
		addGroupBox(group);
		return group;
	}

	/**
	 * The fee structure and one row per fine, with the buttons that insert a fine after or at
	 * the current one and remove it.
	 */
	private void drawFines(GroupBoxUnit group) {
		RadioButtonUnit structure = createRadioButtonInGroupBox(group,
			"$<flat_overdue_fee_structure:u>;FLAT|$<graduated_overdue_fee_structure:u>;GRADUATED",
			"FLAT", false);
		setDatacodeRadioButton(structure, "wa");
		setTransparentRadioButton(structure);
		addRadioButton(structure);
		newlineToGroupBox(group);

		boolean graduated = Clib.strEqual(getSimpleData("wa"), "GRADUATED");
		fines.clear();
		for (int i = 0; i < getListSize(ModifyBillStructurePolicy.LIST_FINE); i++) {
			DataList fine = getListEntry(ModifyBillStructurePolicy.LIST_FINE, i);
			List<Component> row = new ArrayList<Component>();
			WriteFieldUnit fee = new WriteFieldUnit(10, 10);
			addLabeledComponentToGroupBox(group, "$<accrue:3u>", LEFT, fine, "ue", fee);
			row.add(fee.getComponent());
			VerifyFieldUnit period = new VerifyFieldUnit(stack, PERIODS, 10);
			addLabeledComponentToGroupBox(group, "$<every:u>", LEFT, fine, "uf", period);
			row.add(period.getComponent());
			if (graduated) {
				WriteFieldUnit count = new WriteFieldUnit(4, 4);
				addLabeledComponentToGroupBox(group, "$<number_of_periods_at_this_rate:u>", LEFT,
					fine, "ug", count);
				row.add(count.getComponent());
			}
			newlineToGroupBox(group);
			fines.add(row.toArray(new Component[row.size()]));
		}
		if (graduated) {
			addFineButton(group, 10001, "$<insert_after:u>");
			addFineButton(group, 10002, "$<insert_before:u>");
			addFineButton(group, 10003, "$<nsbutton_remove:u>");
			newlineToGroupBox(group);
		}
	}

	private void addFineButton(GroupBoxUnit group, int id, String label) {
		ButtonUnit button = createButtonInGroupBox(group, id, label);
		addButton(button);
	}

	/**
	 * The fine whose field has the focus; the last one when none has.
	 */
	public int getCurrentEntryIndex() {
		Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		for (int i = 0; i < fines.size(); i++)
			for (Component field : fines.get(i))
				if (focused != null && SwingUtilities.isDescendingFrom(focused, field))
					return i;
		return fines.size() - 1;
	}

	/**
	 * Adds a fine at this place in the list and draws the screen again; returns the new fine's
	 * fee, to take the focus.
	 */
	public SimpleData addFineEntry(int index) {
		StateObject policy = (StateObject) state;
		policy.fetchScreenData();
		index = Math.max(0, Math.min(index, getListSize(ModifyBillStructurePolicy.LIST_FINE)));
		((ModifyBillStructurePolicy) policy).addFineEntry(index);
		policy.refreshScreen();
		return getListEntry(ModifyBillStructurePolicy.LIST_FINE, index).finddata("ue");
	}

	/**
	 * Removes this fine, unless it is the only one, and draws the screen again; returns the fee
	 * of the fine now in its place, to take the focus.
	 */
	public SimpleData removeFineEntry(int index) {
		StateObject policy = (StateObject) state;
		int size = getListSize(ModifyBillStructurePolicy.LIST_FINE);
		if (index < 0 || index >= size || size < 2)
			return null;
		policy.fetchScreenData();
		removeEntry(ModifyBillStructurePolicy.LIST_FINE, index);
		policy.refreshScreen();
		return getListEntry(ModifyBillStructurePolicy.LIST_FINE, Math.min(index, size - 2)).finddata("ue");
	}

	/**
	 * Scrolls the screen so this field shows.
	 */
	public void scrollToComponent(Component component) {
		if (component instanceof JComponent)
			((JComponent) component).scrollRectToVisible(new Rectangle(component.getSize()));
	}
}
