package Screens.workflows.Policywfs;

/**
 * A publication pattern load map policy: its chronology type ("ue") and the levels of chronology ("uf" to "uj").
 */
public class DisplayPubPatternLoadMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<chronology_type:3>", "ue", "FLOW:Wizards.workflows.Verifywfs.VerifySRNT");
		addWriteRow("$<hsqldb_first_level_of_chronology:3>", "uf", 20);
		addWriteRow("$<hsqldb_second_level_of_chronology:3>", "ug", 20);
		addWriteRow("$<hsqldb_third_level_of_chronology:3>", "uh", 20);
		addWriteRow("$<hsqldb_fourth_level_of_chronology:3>", "ui", 20);
		addWriteRow("$<hsqldb_alternative_numbering_scheme_chronology:3>", "uj", 20);
	}
}
