package Screens.workflows.Policywfs;

/**
 * A hierarchy policy, the fields its print template lists: navigate ("uf"), create ("ug"), modify
 * ("uk"), delete ("ul"), catalog call number search ("uh"), print ("ui"), download ("uj").
 */
public class DisplayHierarchy extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<navigate:3u>", "uf", YES_NO);
		addChoiceRow("$<create:3u>", "ug", YES_NO);
		addChoiceRow("$<modify:3u>", "uk", YES_NO);
		addChoiceRow("$<delete:3u>", "ul", YES_NO);
		addChoiceRow("$<cat_vcn_search:3u>", "uh", YES_NO);
		addChoiceRow("$<print:3u>", "ui", YES_NO);
		addChoiceRow("$<download:3u>", "uj", YES_NO);
	}
}
