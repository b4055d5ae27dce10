package Screens.workflows.Accountabilitywfs;

import Screens.shared.RowBlock;

import Wizards.workflows.Accountabilitywfs.AccountabilityState;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The accountability record of an item, the folder on top of it: the title's accountability
 * (1, with its notes "Lm"), the access restrictions ("Li", 2), the need to know ("Lj", 3) and
 * the copies (4: the state's tree of call numbers and items, and the copy picked in it). Read
 * only here; AccountabilityModifyScreen writes the classifications and the lists.
 */
public class AccountabilityCompositeScreen extends CompositeScreen {

	/**
	 * Whether the classifications and the lists can be written.
	 */
	protected boolean editable = false;

	/**
	 * True where nothing on the screen can be written.
	 */
	public boolean isReadOnly() {
		return !editable;
	}

	protected void drawScreen() {
		addCenterBlock(new RowBlock(editable) {
			protected void drawRows() {
				group(null);
				read("$<title:3u>", "IB", 60);
				read("$<author:3u>", "IA", 40);
				read("$<itemID:3u>", "NQ", 20);
				read("$<call_number:3u>", "IQ", 30);
				if (isTopTab(AccountabilityState.ACCESS_RESTRICTIONS_FOLDER_ID))
					list("Li", "hA", "$<acnt_access_restriction:u>");
				else if (isTopTab(AccountabilityState.NEED_TO_KNOW_FOLDER_ID))
					list("Lj", "hH", "$<need_to_know:u>");
				else if (isTopTab(AccountabilityState.COPY_FOLDER_ID))
					copy();
				else
					title();
			}

			private void title() {
				group("$<D600>");
				read("$<created_by:3u>", "gC", 20);
				read("$<date_created:3u>", "gA", 20);
				read("$<modified_by:3u>", "gD", 20);
				read("$<date_modified:3u>", "gB", 20);
				verify("$<classification:3u>", "gE", "*CLRN");
				read("$<N17:3u>", "ho", 20);
				read("$<P852:3u>", "gI", 20);
				read("$<N36:3u>", "gH", 20);
				read("$<N37:3u>", "hX", 20);
				verify("$<P95:3u>", "hm", "*CLRN");
				group("$<notes:u>");
				columns("Lm", new String[] {"hI", "gv"}, new String[] {"$<N25:u>", "$<note:u>"}, 1);
			}

			private void list(String list, String code, String label) {
				group(null);
				columns(list, new String[] {code, "hE", "hC", "hB"},
					new String[] {label, "$<review_date:u>", "$<modified_by:u>", "$<date_modified:u>"}, 2);
			}

			/**
			 * The table of a list whose first editable columns can be written.
			 */
			private void columns(String list, String[] codes, String[] labels, int editableColumns) {
				if (!isListPresent(list))
					createList(list);
				com.velsanix.platform.api.TableUnit table = createTableInGroupBox(box, list, 0);
				for (int i = 0; i < codes.length; i++)
					addColumnTable(table, codes[i], labels[i], 0, editable && i < editableColumns);
				setExpandableTable(table);
				addTable(table);
				newlineToGroupBox(box);
			}

			private void copy() {
				group("$<P538_cs>");
				if (state instanceof AccountabilityState
						&& ((AccountabilityState) state).getItemAcntTreePanel() != null)
					component(((AccountabilityState) state).getItemAcntTreePanel());
				read("$<created_by:3u>", "gM", 20);
				read("$<date_created:3u>", "gK", 20);
				read("$<classification:3u>", "gO", 20);
				read("$<num_copies:3u>", "gg", 8);
				read("$<received_from:3u>", "gV", 20);
				read("$<date_received:3u>", "gW", 20);
				read("$<charge_to:3u>", "gc", 20);
				read("$<date_charged:3u>", "hV", 20);
			}
		}, true);
	}
}
