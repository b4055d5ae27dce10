package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayShippingCost;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

import java.util.Iterator;

/**
 * Edits the list of MCST shipping cost policies whose numbers are kept as a comma-separated list
 * in "uh", for example "3,7,12".
 */
public class ModifyShippingCost extends ModifyPolicy {

	protected ListData list;
	protected ListData removeList;
	protected String oldPolName;

	/**
	 * Highest MCST number seen across every policy, not only the listed ones, so new numbers never
	 * reuse an existing one.
	 */
	protected int maxPolNum = 0;

	public ModifyShippingCost(boolean writable, String policyName) {
		super(writable);
		oldPolName = policyName;
	}

	/**
	 * Retrieve list of shipping cost policy names and create system policies
	 * for each name.
	 */
	@Override
	protected void startState() {
		addButtons();
		createList("w1");
		removeList = new ListData("w3", null);

		String list_data = getSimpleData("uh");

		// Retrieve policy list
		pushStack();
		setSimpleData("Wz", "POLNUM|NAME|POLDESC|COST|DISPLAY");
		getPolicyList("MCST", null);

		list = getList("Lp");
		list.setCode("w1");

		String polnum;
		Iterator<DataList> it = list.iterator();
		while (it.hasNext()) {
			DataList data = it.next();
			polnum = getEntryData(data, "ub");
			// Taken before filtering, so policies outside this list still raise the maximum. A
			// non-numeric "ub" throws NumberFormatException.
			maxPolNum = Math.max(maxPolNum, Integer.parseInt(polnum));

			// Keeps only rows whose number appears as a whole word in "uh". With "3,12", policy 12
			// stays but 1 is dropped. A null "uh" empties the list.
			if (list_data == null
					|| !list_data.matches(".*,?\\s*\\b" + polnum + "\\b\\s*,?.*")) {
				it.remove();
			}
		}
		popStack();
		// Added after popStack, so the filtered list is stored outside the frame used for the
		// policy lookup.
		stack.addListData(list);
		drawScreen(new DisplayShippingCost(writable), writable);
	}

	/**
	 * Handle the New and Remove buttons.
	 * 
	 * @param aob
	 *            The most recent ActionObject
	 */
	@Override
	protected void handleScreenButtonAction(ActionObject aob) {
		DataList listEntry;
		int index;
		switch (getScreenButtonActionId(aob)) {
		// New row. "w2" = Y marks it unsaved, so saveTableAction creates a policy for it.
		case 10:
			fetchScreenData();
			listEntry = createListEntry("w1", LAST);
			setEntryData(listEntry, "ud", "$<default:u>");
			setEntryData(listEntry, "ue", "0");
			setEntryData(listEntry, "uf", "N");
			setEntryData(listEntry, "w2", "Y");
			refreshScreen();
			focusSimpleDataField("Lp");
			break;

		case 11:
			index = getSelectedIndex("w1");
			if (index >= 0) {
				listEntry = getListEntry("w1", index);
				// The removed row is kept in removeList so saveTableAction can delete its policy.
				// Nothing happens when no row is selected.
				removeList.add(listEntry);
				removeEntry("w1", index);
				refreshScreen();
			}
			break;

		default:
			super.handleScreenButtonAction(aob);
			break;
		}
	}

	/**
	 * Perform error checking.
	 */
	@Override
	protected boolean errorChecking() {

		// Check that no error message is pending
		boolean error = false;
		String msg = null;
		msg = getSimpleData("MA");
		// The result is true only when "MA" is empty, that is, when no message is pending.
		if (msg != null && msg.length() > 0) {
			error = false;
		} else {
			error = true;
		}

		// Return false if the errorMessage is not empty
		return error;
	}

	/**
	 * Handle the data action.
	 */
	@Override
	protected void processDataAction() {

		// If the action to save the data to the database succeed,
		// set the shipping policies and return
		if (saveTableAction() == 0) {
			String data;
			DataList line;
			StringBuilder builder = new StringBuilder();
			int size = getListSize("w1");
			for (int i = 0; i < size; i++) {
				line = getListEntry("w1", i);
				data = getEntryData(line, "ub");
				builder.append(data);
				if (i != size - 1) {
					builder.append(",");
				}
			}
			// With no rows, "uh" is left unchanged rather than cleared.
			if (size > 0) {
				setSimpleData("uh", builder.toString());
			}
		}
	}

	/**
	 * Perform actions to save the data to the database. Saving involves
	 * creating a new system policy as well as editing the existing system
	 * policy.
	 * 
	 * @return Value of the command code. 0 if valid, something else if not.
	 */
	protected int saveTableAction() {
		String data;
		int ret = 0;

		ListData list = getList("w1");
		DataList curr;
		int size = getListSize("w1");
		data = getSimpleData("WP");

		// Without a policy name in "WP", nothing is saved or removed and 1024 is returned.
		if (data == null || data.length() == 0) {
			ret = 1024;
		} else {
			// Remove removed policies from DB
			curr = null;
			Iterator<DataList> it = removeList.iterator();
			while (it.hasNext()) {
				curr = it.next();
				data = getEntryData(curr, "ub");
				if (data != null && data.length() > 0) {
					pushStack();
					setSimpleData("Ws", data);
					setSimpleData("WQ", "MCST");
					sendCommand("gc");
					savePolicy();
					popStack();
				}
				// Every removed row is dropped, including rows never saved (empty "ub") that had
				// no policy to delete.
				it.remove();
			}

			// Stops at the first row that fails. Earlier rows stay saved.
			for (int i = 0; i < size && ret == 0; i++) {
				pushStack();
				curr = list.getEntry(i);

				data = getEntryData(curr, "w2");
				setSimpleData("WQ", "MCST");
				setSimpleData("ud", getEntryData(curr, "ud"));
				setSimpleData("ue", getEntryData(curr, "ue"));
				setSimpleData("uf", getEntryData(curr, "uf"));

				// Create new system policy if necessary
				if ((data != null && data.equals("Y")) || oldPolName != null) {
					// Pre-increment gives the next free number, e.g. 7 becomes "MCST-00008".
					data = String.format("%s-%05d", "MCST", ++maxPolNum);

					setSimpleData("WP", data);
					ret = createPolicy();
					if (ret == 0) {
						data = getSimpleData("ub");

						try {
							// The name is rebuilt from the number the create returned in "ub". A
							// non-numeric value yields 1043.
							setEntryData(curr, "uc",
									String.format("%s-%05d", "MCST",
											Integer.parseInt(data)));
							setEntryData(curr, "ub", data);
						} catch (NumberFormatException e) {
							ret = 1043;
						}
					}
				}

				// Check if fields have changed, if so an edit must be performed
				if (ret == 0 && isEntryEdited("w1", curr.getIndexPosition())) {
					data = getEntryData(curr, "uc");
					setSimpleData("WP", data);

					data = getEntryData(curr, "ub");
					setSimpleData("Ws", data);
					ret = editPolicy();
				}

				// If everything went ok
				if (ret == 0) {
					ret = savePolicy();

					if (ret == 0) {
						unlockPolicy();
					}

					// If there was a problem saving, discard
					if (ret != 0) {
						discardPolicy();
						unlockPolicy();
					}

					// If there was a problem with either create or edit,
					// discard
				} else if (!Clib.strEqual(getSimpleData("wc"),
						"$<copy:u>")) {
					discardPolicy();
				}
				popStack();
			}
		}
		return ret;
	}
}
