package Screens.workflows.Circwfs;

import com.velsanix.platform.api.TableUnit;

/**
 * The rows of CircRows with tables of lists between them, and the user rows most circulation
 * screens start with.
 */
public abstract class TableRows extends CircRows {

	/**
	 * A table of the list below the rows so far; the rows after it go into a new box. Each column
	 * is its datacode and label, the datacode starting with "+" where the cell takes input.
	 */
	public TableUnit table(String list, String[][] columns) {
		newline();
		TableUnit table = createTable(list, 0);
		for (String[] column : columns) {
			boolean editable = column[0].startsWith("+");
			addColumnTable(table, editable ? column[0].substring(1) : column[0], column[1], 0,
				editable);
		}
		setExpandableTable(table);
		addTable(table);
		group(null);
		return table;
	}

	/**
	 * The user id entry (idField, UO or the alternate id Uk) and the user's name (UA).
	 */
	public void user(String idField) {
		write("$<user_id:3u>", idField, 20);
		read("$<name:3u>", "UA", 40);
	}

	/**
	 * The standing of the user found: status (UJ), profile (PE), library (UM), privilege expiry
	 * (UQ), checkouts (UH), holds (UG), bills (UI) and the amount owed (BH).
	 */
	public void summary() {
		read("$<status:3u>", "UJ", 20);
		read("$<profile:3u>", "PE", 20);
		read("$<library:3u>", "UM", 20);
		read("$<privilege_expires:3u>", "UQ", 20);
		read("$<checkouts:3u>", "UH", 8);
		read("$<holds:3u>", "UG", 8);
		read("$<unpaid_bills:3u>", "UI", 8);
		read("$<amount_owed:3u>", "BH", 12);
	}

	/**
	 * The user found: id (UO) and name (UA), read only.
	 */
	public void userRead() {
		read("$<user_id:3u>", "UO", 20);
		read("$<name:3u>", "UA", 40);
	}
}
