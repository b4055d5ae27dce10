package Screens.workflows.Policywfs;

/**
 * A bibliographic map policy (ModifyBiblioMapPolicy): record type ("ue"), bibliographic level
 * ("uf") and the catalog format they map to ("ug").
 */
public class DisplayBiblioMap extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<P960:3u>", "ue", "*RECTYPE");
		addChoiceRow("$<bib_level:3u>", "uf", "*BIBLEVEL");
		addChoiceRow("$<catalog_format:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.CatalogFORM");
	}
}
