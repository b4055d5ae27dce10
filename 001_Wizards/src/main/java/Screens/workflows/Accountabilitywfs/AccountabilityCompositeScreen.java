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
				reads(new String[][] {{"$<title:3u>", "IB"}, {"$<author:3u>", "IA"}, {"$<itemID:3u>", "NQ"},
					{"$<call_number:3u>", "IQ"}});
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
				reads(new String[][] {{"$<created_by:3u>", "gC"}, {"$<date_created:3u>", "gA"}, {"$<modified_by:3u>", "gD"},
					{"$<date_modified:3u>", "gB"}});
				verify("$<classification:3u>", "gE", "*CLRN");
				reads(new String[][] {{"$<N17:3u>", "ho"}, {"$<P852:3u>", "gI"}, {"$<N36:3u>", "gH"}, {"$<N37:3u>", "hX"}});
				verify("$<P95:3u>", "hm", "*CLRN");
				group("$<notes:u>");
				columns("Lm", new String[] {"hI", "gv"}, new String[] {"$<N25:u>", "$<note:u>"}, 1);
			}

			private void reads(String[][] rows) {
				for (String[] row : rows)
					read(row[0], row[1], 20);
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
				reads(new String[][] {{"$<created_by:3u>", "gM"}, {"$<date_created:3u>", "gK"}, {"$<classification:3u>", "gO"},
					{"$<num_copies:3u>", "gg"}, {"$<received_from:3u>", "gV"}, {"$<date_received:3u>", "gW"},
					{"$<charge_to:3u>", "gc"}, {"$<date_charged:3u>", "hV"}});
			}
		}, true);
	}
}
