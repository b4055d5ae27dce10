package Screens.workflows.Serctlwfs;

/**
 * The patterns of the bibliographic entries (Lv: pattern id NE); for the one selected, its
 * chronology types (Lw: Rg) and publication cycles (Lx: Ri).
 */
public class SelectConserScreen extends SerctlScreen {

	public SelectConserScreen() {
		super(false, false);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<patterns>");
		rows.table("Lv", null, new String[] { "NE" }, new String[] { "$<pattern:u>" }, -1);
		rows.group("$<chronology_pattern>");
		rows.table("Lw", null, new String[] { "Rg" }, new String[] { "$<chronology_type>" }, -1);
		rows.group("$<publication_pattern>");
		rows.table("Lx", null, new String[] { "Ri" }, new String[] { "$<pub_cycle>" }, -1);
	}
}
